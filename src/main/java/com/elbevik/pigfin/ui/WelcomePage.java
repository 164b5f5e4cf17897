package com.elbevik.pigfin.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.elbevik.pigfin.app.GlobalAppComponent;
import com.elbevik.pigfin.base.Common;
import com.elbevik.pigfin.base.IUserInfoCallBack;
import com.elbevik.pigfin.base.params.UpdateParams;
import com.elbevik.pigfin.constant.Constant;
import com.elbevik.pigfin.di.component.DaggerActivityComponent;
import com.elbevik.pigfin.di.module.ActivityModule;
import com.elbevik.pigfin.entity.UpdateEntity;
import com.elbevik.pigfin.presenter.WelcomePresenter;
import com.elbevik.pigfin.presenter.contact.CheckUpInter;
import com.elbevik.pigfin.util.OneKeyConfig;
import com.elbevik.pigfin.util.SensorsUtils;
import com.elbevik.pigfin.widget.UpdateDialog;
import com.elbevik.pigfin.widget.UpdateProgressDialog;
import com.elbevik.pigfin.widget.dialog.YgConfirmDialog;
import com.elbevik.pigfin.xm.XMHolder;
import com.gold.ahms.R;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.laulee.baseframe.base.RxBaseActivity;
import com.laulee.baseframe.utils.SharedPreferencesUtil;
import com.laulee.baseframe.utils.SystemUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 启动页
 */

public class WelcomePage extends RxBaseActivity<WelcomePresenter> {

    /**
     * Download address from the update response, set only in the "0" and "1" cases and handed to
     * the progress dialog in createDownLoadDialog.
     */
    private String updateUrl;
    /**
     * "1" means a forced update and "0" an optional one, as set in init's switch; showUpDialog
     * calls equals on it, so it must be set before that dialog is built, which the switch does.
     */
    private String mustUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initParams() {
        // The flag defaults to false, so a fresh install or cleared app data always shows the
        // consent dialog first.
        boolean isApply = SPUtils.getInstance("WELCOME").getBoolean("isApply", false);
        if (isApply) {
            init();
        } else {
            new YgConfirmDialog.Builder(this)
                    .title("系统提示")
                    .content(new Function1<TextView, Unit>() {
                        @Override
                        public Unit invoke(TextView textView) {
                            // Builds the consent text into the dialog's TextView; each bold
                            // agreement link opens DownloadWebViewActivity with a url extra
                            // (H5HOST plus that agreement's page path) and a title extra.
                            SpanUtils.with(textView)
                                    .append("《注册协议》、《隐私协议》用于用户注册及使用。若不同意该协议则不能使用相应的页面、App，同意该协议并注册的用户，须严格遵守本协议中所有条款的约定，否则将依法追究相关人员的法律责任")
                                    .appendLine()
                                    .append("如您同意")
                                    .append("《用户注册协议》").setClickSpan(Color.parseColor("#000000"),true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent protocol = new Intent(WelcomePage.this, DownloadWebViewActivity.class);
                                            protocol.putExtra("url", Common.H5HOST + "/#/pages/xieyi/fuwu");
                                            protocol.putExtra("title", "用户注册协议");
                                            startActivity(protocol);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }).setBold()
                                    .append("和").append("《用户隐私政策》").setClickSpan(Color.parseColor("#000000"), true,new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent protocol = new Intent(WelcomePage.this, DownloadWebViewActivity.class);
                                            protocol.putExtra("url", Common.H5HOST + "/#/pages/xieyi/yinsi");
                                            protocol.putExtra("title", "用户隐私政策");
                                            startActivity(protocol);
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }).setBold()
                                    .append("，请点击“同意”开始使用我们的产品和服务").
                                    create();
                            // Function1 is typed to return Kotlin Unit, so the Java side returns
                            // null.
                            return null;
                        }
                    })
                    .apply(new Function0<Boolean>() {
                        @Override
                        public Boolean invoke() {
                            // Stored before init runs, so consent is remembered even if something
                            // later in startup fails.
                            SPUtils.getInstance("WELCOME").put("isApply", true);
                            init();
                            return true;
                        }
                    })
                    .refuse(new Function0<Boolean>() {
                        @Override
                        public Boolean invoke() {
                            // Refusing only closes the splash; the flag stays false, so the next
                            // launch asks again.
                            finish();
                            return true;
                        }
                    })
                    .build()
                    .show();
        }

    }

    @Override
    protected int setContentViewId() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.splash_activity;
    }

    /**
     * Sends the app version and soft type to the update check. Both callbacks set the
     * Authorization header to "bearer " plus the stored access token before going on, so later
     * requests carry it; a token "abc" gives "bearer abc".
     */
    public void init() {
        final UpdateParams updateParams = new UpdateParams();
        updateParams.clientVersion = SystemUtil.getAPPVersion(this);
        updateParams.softType = Constant.PARAMS_SOFTTYPE;
        mPresenter.checkUpdate(updateParams, new CheckUpInter() {
            @Override
            public void checkUpdateSuccess(UpdateEntity upEntity) {
                EasyConfig.getInstance().addHeader("Authorization","bearer "+ SharedPreferencesUtil.getAccessToken());
                // A missing isUpdate counts as no update. Values other than "0", "1" and "2" match
                // no case, so nothing further runs from this callback.
                if (upEntity.getIsUpdate() == null) {
                    doBusiness();
                } else {
                    switch (upEntity.getIsUpdate()) {
                        case "1":
                            //强制更新
                            updateUrl = upEntity.getUrl();
                            mustUpdate = "1";
                            showUpDialog(upEntity);
                            break;

                        case "2":
                            //无需更新，继续逻辑
                            doBusiness();
                            break;

                        case "0":
                            // 不强制升级
                            updateUrl = upEntity.getUrl();
                            mustUpdate = "0";
                            showUpDialog(upEntity);
                            break;
                    }
                }
            }

            @Override
            public void checkUpError() {
                EasyConfig.getInstance().addHeader("Authorization","bearer "+ SharedPreferencesUtil.getAccessToken());
                doBusiness();
            }
        });
    }

    /**
     * Shows the update dialog with the server's description. Its "去更新" button opens the download
     * progress dialog and then dismisses this one.
     */
    private void showUpDialog(UpdateEntity upEntity) {

        UpdateDialog updateDialog = new UpdateDialog(this);

        updateDialog.show();

        // For a forced update the dialog cannot be cancelled or closed by touching outside it, so
        // the only way on is the update button. Cancelling an optional one goes on with startup.
        if (mustUpdate.equals("1")) {
            updateDialog.setCancelable(false);
            updateDialog.setClickOutSideFalse();
        } else {
            updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    doBusiness();
                }
            });
        }
        updateDialog.setTitle("提示");
        updateDialog.setContent(upEntity.getDescription());
        updateDialog.setBtnSure("去更新");

        updateDialog.setSureListener(new UpdateDialog.ISureListener() {

            @Override
            public void sure(Dialog dialog) {
                // Passes the field, which the method's parameter of the same name then shadows.
                createDownLoadDialog(mustUpdate);
                dialog.dismiss();
            }
        });

    }

    /**
     * Starts OneKeyConfig, then calls getStart on the UI thread after 2000 ms, which keeps the
     * splash visible for two seconds.
     */
    private void doBusiness() {
        OneKeyConfig.INSTANCE.start();
        //进入首页
        ThreadUtils.runOnUiThreadDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        getStart();
                    }
                }
                , 2000);

    }

    /**
     * 更新进度条
     */
    private void createDownLoadDialog(String mustUpdate) {
        // The progress dialog is given the URL stored by the update check.
        UpdateProgressDialog dialog = new UpdateProgressDialog(this, updateUrl);
        dialog.show();
        // An optional update can be dismissed with the button, and startup goes on while it
        // downloads. A forced one hides the button and blocks cancelling, so the progress dialog
        // stays until the app is replaced.
        if (mustUpdate.equals("0")) {
            //可选升级
            dialog.setSureListener(new UpdateProgressDialog.ISureListener() {
                @Override
                public void sure(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            // Runs on any dismissal of the progress dialog, whether from its button or elsewhere,
            // and resumes startup while the download goes on.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    doBusiness();
                }
            });
        } else if (mustUpdate.equals("1")) {
            // 强制升级
            dialog.setCancelable(false);
            //去掉按钮
            dialog.setBtnGone();
        }
    }


    public void getStart() {
        // Analytics is configured before XMHolder and the next screen start, so their events go
        // through the configured SDK.
        initSensor();
        XMHolder.active();
        boolean isLogin = SystemUtil.checkLoginState();
        // A logged-in user goes to ToDoActivity only after the user info loads, and only that path
        // finishes the splash. A failed load falls back to login.
        if (!isLogin) {
            LoginActivity.start(this);
        } else {   //已登录
            // User info is fetched asynchronously; the splash stays open until one of these
            // callbacks runs.
            Common.getUserInfos(new IUserInfoCallBack() {
                @Override
                public void success() {
                    startActivity(new Intent(WelcomePage.this, ToDoActivity.class));
                    finish();
                }

                @Override
                public void failed() {
                    LoginActivity.start(WelcomePage.this);
                }
            });

        }
    }

    /**
     * 初始化神策SDK
     */
    private void initSensor() {
        // 配置 SDK
        SAConfigOptions saConfigOptions = new SAConfigOptions(Common.BASE_URL +"/api/collect/collectAppData");
        // Collected data goes to BASE_URL plus the collect path; the start, end and screen-view
        // auto-track types are combined with bitwise OR.
        saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START
                        | SensorsAnalyticsAutoTrackEventType.APP_END
                        | SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
                .enableLog(false)
                .enableTrackPageLeave(true, true)
                .enableTrackAppCrash()
                .enableVisualizedAutoTrack(true)
                .enableJavaScriptBridge(true);
        // 初始化 SDK
        SensorsDataAPI.startWithConfigOptions(this, saConfigOptions);
        // launchApp is called only after startWithConfigOptions has set up the SDK.
        SensorsUtils sensorsUtils = SensorsUtils.INSTANCE;
        sensorsUtils.launchApp();

        // 神策公共属性
        JSONObject dpObject = new JSONObject();
        try {
            // Registered as super properties, tenant, deviceId and deviceType are attached to
            // every event tracked afterwards.
            dpObject.put("tenant",sensorsUtils.getTENANT());
            //设备唯一ID
            dpObject.put("deviceId", SensorsDataUtils.getIdentifier(ActivityUtils.getTopActivity()));
            //设备类型
            if (DeviceUtils.isEmulator()){
                dpObject.put("deviceType","虚拟机哟");
            }else {
                dpObject.put("deviceType","Android Phone");
            }

            SensorsDataAPI.sharedInstance().registerSuperProperties(dpObject);

        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked and propagates out of getStart.
            throw new RuntimeException(e);
        }


    }


    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected void inject() {
        // Builds the Dagger activity component from an ActivityModule for this activity plus the
        // app-wide component, then injects into this activity.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .appComponent(GlobalAppComponent.getAppComponent())
                .build()
                .inject(this);
    }


}

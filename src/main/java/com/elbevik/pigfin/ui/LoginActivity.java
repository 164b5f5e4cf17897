package com.elbevik.pigfin.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elbevik.pigfin.app.GlobalAppComponent;
import com.elbevik.pigfin.base.Common;
import com.elbevik.pigfin.base.IUserInfoCallBack;
import com.elbevik.pigfin.base.params.GetOauthTokenParams;
import com.elbevik.pigfin.constant.Constant;
import com.elbevik.pigfin.di.component.DaggerActivityComponent;
import com.elbevik.pigfin.di.module.ActivityModule;
import com.elbevik.pigfin.presenter.HomePresenter;
import com.elbevik.pigfin.presenter.LoginPresenter;
import com.elbevik.pigfin.presenter.contact.LoginContact;
import com.elbevik.pigfin.tool.AppUtil;
import com.elbevik.pigfin.tool.StringTool;
import com.elbevik.pigfin.util.OneKeyConfig;
import com.elbevik.pigfin.util.SystemUtil;
import com.elbevik.pigfin.widget.LoginLoadingDialog;
import com.elbevik.pigfin.widget.dialog.YgConfirmDialog;
import com.elbevik.pigfin.xm.XMHolder;
import com.gold.ahms.R;
import com.gyf.immersionbar.ImmersionBar;
import com.laulee.baseframe.base.RxBaseActivity;
import com.laulee.baseframe.utils.ToastUtil;
import com.lxj.xpopup.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends RxBaseActivity<LoginPresenter> implements LoginContact.IView {

    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_auth_code)
    EditText etAuthCode;
    @BindView(R.id.tv_get_auth_code)
    TextView tvGetAuthCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_onekey)
    TextView tvOnekey;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    @BindView(R.id.check)
    CheckBox checkBox;
    /**
     * A new dialog is created on each show call, so hideLoginLoadingDialog dismisses only the most
     * recent one.
     */
    private LoginLoadingDialog loginLoadingDialog;

    /**
     * Tick interval and total length of the resend countdown in milliseconds; 60000 / 1000 gives
     * about sixty one-second ticks.
     */
    private final int SPACE_TIME = 1000;
    private final int COUNT_DOWN_TIME = 60000;
    List contactBeanList = new ArrayList<>();

    /**
     * Resets HomePresenter.isInit, then opens the one-key login flow when it is available, with a
     * callback that opens this screen. Otherwise it opens this screen directly.
     */
    public static void start(Activity activity) {
        HomePresenter.isInit = false;
        if (OneKeyConfig.INSTANCE.getCanOneKeyLogin()) {
            // Any login page the auth helper already has open is closed before a new one-key login
            // is started.
            OneKeyConfig.INSTANCE.getPhoneNumberAuthHelper().quitLoginPage();
            // Returning null only satisfies the callback's return type.
            OneKeyConfig.INSTANCE.login(activity, true, () -> {
                ActivityUtils.startActivity(LoginActivity.class);
                return null;
            });
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    @Override
    protected void initParams() {
        pageName = StringTool.getPageName(R.string.LoginActivity);
        // The one-key button is hidden unless OneKeyConfig reports that one-key login is possible.
        tvOnekey.setVisibility(OneKeyConfig.INSTANCE.getCanOneKeyLogin() ? View.VISIBLE : View.GONE);
        tvOnekey.setOnClickListener(v -> {
            OneKeyConfig.INSTANCE.getPhoneNumberAuthHelper().quitLoginPage();
            // Unlike start(), this callback does nothing, because the user is already on this
            // screen.
            OneKeyConfig.INSTANCE.login(this, true, () -> {
                return null;
            });
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThreadUtils.runOnUiThreadDelayed(() -> {
            ActivityUtils.finishActivity(WelcomePage.class);
            ActivityUtils.finishActivity(ToDoActivity.class);
        }, 1000L);
        ImmersionBar.with(this).init();
        // Agreement line with two bold black links. Each opens an H5 page in DownloadWebViewActivity
        // through the "url" and "title" extras.
        SpanUtils.with(tvAgreement)
                .append("我已阅读并同意")
                .append("《用户注册协议》").setClickSpan(Color.parseColor("#000000"), true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LoginActivity.this, DownloadWebViewActivity.class);
                                intent.putExtra("url", Common.H5HOST + "/#/pages/xieyi/fuwu");
                                intent.putExtra("title", "用户注册协议");
                                startActivity(intent);
                            }
                        }).setBold()
                .append("和")
                .append("《用户隐私政策》").setClickSpan(Color.parseColor("#000000"), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(LoginActivity.this, DownloadWebViewActivity.class);
                        intent.putExtra("url", Common.H5HOST + "/#/pages/xieyi/yinsi");
                        intent.putExtra("title", "用户隐私政策");
                        startActivity(intent);
                    }
                }).setBold().create();

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showShort(this, errorMsg);
        tvAgreement.setEnabled(true);
    }

    @Override
    public void loginSuccess() {
        XMHolder.register();
        GetOauthTokenParams getOauthTokenParams = new GetOauthTokenParams();
        getOauthTokenParams.client_id = Constant.CLIENT_ID;
        getOauthTokenParams.grant_type = "password";
        getOauthTokenParams.password = etAuthCode.getText().toString();
        getOauthTokenParams.scope = "select";
        getOauthTokenParams.client_secret = Constant.CLIENT_SECRET;
        getOauthTokenParams.username = "api_" + etLoginPhone.getText().toString();
        mPresenter.getOauthToken(getOauthTokenParams);


    }

    @Override
    public void getAuthCodeSuccess() {
        countDown();
        ToastUtil.showShort(this, "短信发送成功");
    }

    @Override
    public void showLoginLoadingDialog() {
        loginLoadingDialog = new LoginLoadingDialog(this);
        loginLoadingDialog.show();
    }

    @Override
    public void hideLoginLoadingDialog() {
        if (loginLoadingDialog != null) {
            loginLoadingDialog.dismiss();
        }
    }

    @Override
    public void userMobileSaveSuccess() {
        Common.getUserInfos(new IUserInfoCallBack() {
            @Override
            public void success() {
                startActivity(new Intent(LoginActivity.this, ToDoActivity.class));
            }

            @Override
            public void failed() {
                ToastUtils.showShort("用户信息异常");
            }
        });

    }


    @Override
    protected void inject() {
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .appComponent(
                        GlobalAppComponent.getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @OnClick({R.id.tv_agreement, R.id.tv_get_auth_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                AppUtil.isNotFastClick();
                break;
            case R.id.tv_get_auth_code://获取验证
                // An invalid number shows a toast and returns without calling the presenter, so no
                // countdown starts.
                if (!AppUtil.getIsMobilePhoneNumber(etLoginPhone.getText().toString())) {
                    ToastUtil.showShort(this, "请输入正确的手机号");
                    return;
                }
                mPresenter.getAuthCode(etLoginPhone.getText().toString());

                break;
            case R.id.tv_login:
                // The agreement gate: confirming the dialog only ticks the box, and the user has
                // to tap login again to proceed. The keyboard is hidden while the dialog is shown.
                if (!checkBox.isChecked()) {
                    new YgConfirmDialog.Builder(this).title("提示")
                            .content(contentView -> {
                                contentView.setText("您未同意用户注册协议,是否同意");
                                return null;
                            }).apply(() -> {
                                checkBox.setChecked(true);
                                return true;
                            }).build().
                            show();
                    KeyboardUtils.hideSoftInput(getWindow());
                    return;
                }
                // When this check reports true, the screen closes instead of logging in.
                if (AppUtil.checkIsNotRealPhone()) {
                    finish();
                    break;
                }
                login();
                break;
        }
    }

    private void login() { //登录
        // The login path has only checked the agreement so far, so the phone number is validated
        // again here, and an empty code is rejected before the presenter sends phone, code and
        // device IMEI.
        if (!AppUtil.getIsMobilePhoneNumber(etLoginPhone.getText().toString())) {
            ToastUtil.showShort(this, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etAuthCode.getText().toString())) {
            ToastUtil.showShort(this, "请输入短信验证码");
            return;
        }
        String imei = SystemUtil.getIMEI(getApplicationContext());
        mPresenter.login(etLoginPhone.getText().toString(), etAuthCode.getText().toString(), imei);
    }

    private void countDown() {
        // Taps are blocked until onFinish makes the view clickable again, so no second code
        // request can start while a countdown runs.
        tvGetAuthCode.setClickable(false);
        timer.start();
    }

    /**
     * Created along with the activity and started by countDown. COUNT_DOWN_TIME and SPACE_TIME are
     * constant-valued finals, so they are already set when this initializer runs.
     */
    CountDownTimer timer = new CountDownTimer(COUNT_DOWN_TIME, SPACE_TIME) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59400 ms left shows "59s".
            tvGetAuthCode.setText("重新获取(" + millisUntilFinished / 1000 + "s)");

        }

        @Override
        public void onFinish() {
            // Restores the label, colour and clickability so that a new code can be requested.
            tvGetAuthCode.setTextColor(ColorUtils.getColor(R.color.mainColor));
            tvGetAuthCode.setText(getResources().getString(R.string.get_auth_code));
            tvGetAuthCode.setClickable(true);
            cancel();
        }

    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, so they no longer write to the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }

    }

    /**
     * Time of the last back press that showed the exit hint; 0 means none yet.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        // Double-back to exit: with firstTime 0 the first press always shows the hint, and a
        // second press within 2000 ms exits the app. After a longer gap the hint shows again and
        // the window restarts. Either way the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 2000) {
                AppUtils.exitApp();
            } else {
                Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        // All other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

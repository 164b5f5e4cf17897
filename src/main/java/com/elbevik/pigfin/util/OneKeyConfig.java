package com.elbevik.pigfin.util;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.elbevik.pigfin.base.ApiClient;
import com.elbevik.pigfin.base.Common;
import com.elbevik.pigfin.base.IUserInfoCallBack;
import com.elbevik.pigfin.ui.ToDoActivity;
import com.google.gson.JsonObject;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import onekey.OneKeyAuthHelper;

/** One-key login: the carrier SDK's token for this phone's number logs the user in. */
public class OneKeyConfig {
    public static final OneKeyConfig INSTANCE = new OneKeyConfig();
    private final OneKeyAuthHelper phoneNumberAuthHelper = new OneKeyAuthHelper();
    /**
     * Stays false until start has run, so getCanOneKeyLogin reports false if it is asked before
     * start.
     */
    private boolean canOneKeyLogin;

    /** Asks the SDK whether this device can sign in in one step. */
    public void start() {
        canOneKeyLogin = phoneNumberAuthHelper.checkEnvAvailable(Utils.getApp());
    }

    public boolean getCanOneKeyLogin() {
        return canOneKeyLogin;
    }

    /**
     * Hands out the single helper, so other code works on the same SDK instance that start
     * checked.
     */
    public OneKeyAuthHelper getPhoneNumberAuthHelper() {
        return phoneNumberAuthHelper;
    }

    /**
     * Shows the SDK's sign-in page (with "other way" when showOtherWay). With a token the user is
     * logged in as after an SMS login and the main screen opens; otherWay runs when the user picks
     * another way or one-key login fails.
     */
    public void login(Activity activity, boolean showOtherWay, Function0<Unit> otherWay) {
        phoneNumberAuthHelper.getLoginToken(activity, showOtherWay, new OneKeyAuthHelper.AuthListener() {
            @Override
            public void onToken(String token) {
                ApiClient.post("/api/user/oneKeyLogin", Collections.singletonMap("token", token), JsonObject.class,
                        new ApiClient.Callback<JsonObject>() {
                            @Override
                            public void onSuccess(JsonObject data) {
                                Common.saveAccessToken(data.get("access_token").getAsString());
                                Common.getUserInfos(new IUserInfoCallBack() {
                                    @Override
                                    public void success() {
                                        activity.startActivity(new Intent(activity, ToDoActivity.class));
                                    }

                                    @Override
                                    public void failed() {
                                        ToastUtils.showShort("用户信息异常");
                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {
                                // A failed exchange shows the server's message and then falls back
                                // to otherWay, the same path taken when the user picks another
                                // way.
                                ToastUtils.showShort(msg);
                                otherWay.invoke();
                            }
                        });
            }

            @Override
            public void onOtherWay() {
                otherWay.invoke();
            }
        });
    }
}

package com.elbevik.pigfin.constant;

import com.blankj.utilcode.util.ActivityUtils;
import com.elbevik.pigfin.ui.LoginActivity;
import com.hjq.http.EasyConfig;
import com.laulee.baseframe.utils.SharedPreferencesUtil;

public class AppConfig {
    /** Ends the login kept on this device and opens the login screen. */
    public static void closePage() {
        SharedPreferencesUtil.saveAccessToken(null);
        SharedPreferencesUtil.saveUserId(null);
        EasyConfig.getInstance().addHeader("Authorization", "bearer null");
        LoginActivity.start(ActivityUtils.getTopActivity());
    }
}

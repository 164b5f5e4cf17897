/*
 * Logs the user out from anywhere: clears the stored token and user id, then starts the login
 * screen from the topmost activity, so no context has to be passed in.
 */
package com.elbevik.pigfin.constant;

import com.blankj.utilcode.util.ActivityUtils;
import com.elbevik.pigfin.base.Common;
import com.elbevik.pigfin.ui.LoginActivity;
import com.laulee.baseframe.utils.SharedPreferencesUtil;

public class AppConfig {
    /** Ends the login kept on this device and opens the login screen. */
    public static void closePage() {
        Common.saveAccessToken(null);
        SharedPreferencesUtil.saveUserId(null);
        LoginActivity.start(ActivityUtils.getTopActivity());
    }
}

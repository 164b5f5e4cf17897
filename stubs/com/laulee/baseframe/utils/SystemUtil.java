/*
 * Stand-in for com.laulee.baseframe's SystemUtil: the app's version name and whether a login is
 * stored.
 */
package com.laulee.baseframe.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class SystemUtil {
    public static String getAPPVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean checkLoginState() {
        return !TextUtils.isEmpty(SharedPreferencesUtil.getAccessToken());
    }
}

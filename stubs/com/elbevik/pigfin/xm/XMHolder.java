/*
 * Stand-in for the app's XMHolder, the ad platform's conversion report (app activation and
 * registration), which is not rebuilt: it only logs the event so that the code runs.
 */
package com.elbevik.pigfin.xm;

import android.util.Log;

public class XMHolder {
    public static void active() {
        Log.d("XMHolder", "conversion: active");
    }

    public static void register() {
        Log.d("XMHolder", "conversion: register");
    }
}

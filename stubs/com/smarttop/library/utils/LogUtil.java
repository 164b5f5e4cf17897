/* Stand-in for com.smarttop.library's LogUtil (the area picker library is not served). */
package com.smarttop.library.utils;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

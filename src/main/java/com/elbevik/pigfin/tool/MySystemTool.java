/*
 * Shows short toasts with the application context, so any code can call it after App.onCreate, and
 * writes debug log lines under one tag.
 */
package com.elbevik.pigfin.tool;

import android.util.Log;
import android.widget.Toast;

import com.elbevik.pigfin.app.App;

public class MySystemTool {
    public static void shortshow(String text) {
        Toast.makeText(App.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void out(String text) {
        Log.d("MySystemTool", text);
    }
}

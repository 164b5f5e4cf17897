/*
 * Keeps the Application as a static context for code with none at hand, and starts the blankj
 * utilities once at launch.
 */
package com.elbevik.pigfin.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }
}

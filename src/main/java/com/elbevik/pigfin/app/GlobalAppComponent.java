/*
 * Lazily builds a single Dagger AppComponent; the synchronized getter makes concurrent first
 * callers share one instance.
 */
package com.elbevik.pigfin.app;

import com.elbevik.pigfin.di.component.AppComponent;
import com.elbevik.pigfin.di.component.DaggerAppComponent;

public class GlobalAppComponent {
    private static AppComponent appComponent;

    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.create();
        }
        return appComponent;
    }
}

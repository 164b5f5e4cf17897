/*
 * Holds one shared INSTANCE. Each method sends a single named event through
 * SensorsDataAPI.sharedInstance(), and getTENANT hands out the fixed tenant name.
 */
package com.elbevik.pigfin.util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/** The app's analytics events, sent through the Sensors SDK once it is started. */
public class SensorsUtils {
    public static final SensorsUtils INSTANCE = new SensorsUtils();

    /** The tenant (this app) the analytics server files the events under. */
    private final String TENANT = "pigfin";

    public String getTENANT() {
        return TENANT;
    }

    public void launchApp() {
        SensorsDataAPI.sharedInstance().track("launchApp");
    }
}

/*
 * Gson-filled and read through CheckUpInter.checkUpdateSuccess; description comes as text
 * alongside the url.
 */
package com.elbevik.pigfin.entity;

/** The update check's answer: isUpdate "1" forced, "0" optional, "2" none; the APK's url. */
public class UpdateEntity {
    private String isUpdate;
    private String url;
    private String description;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}

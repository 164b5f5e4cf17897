/*
 * Posted as form fields by WelcomePresenter.checkUpdate.
 */
package com.elbevik.pigfin.base.params;

/** The update check's form: the app's version and its client type. */
public class UpdateParams {
    public String clientVersion;
    public String softType;
}

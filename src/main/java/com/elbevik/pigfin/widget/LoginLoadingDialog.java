/*
 * Adds nothing to LoadingDialog: the constructor only passes the context on, so showing and
 * dismissing behave as in the base class.
 */
package com.elbevik.pigfin.widget;

import android.content.Context;

import com.laulee.baseframe.widget.LoadingDialog;

/** The spinner shown while the login call runs. */
public class LoginLoadingDialog extends LoadingDialog {
    public LoginLoadingDialog(Context context) {
        super(context);
    }
}

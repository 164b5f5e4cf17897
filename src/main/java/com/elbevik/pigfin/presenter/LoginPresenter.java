/*
 * Runs the login screen's calls: sending the SMS code, logging in with phone, code and device id,
 * and fetching the OAuth token, which it stores. Answer drops results once the screen is gone, and
 * it turns every error into hiding the loading dialog plus showError.
 */
package com.elbevik.pigfin.presenter;

import com.elbevik.pigfin.base.ApiClient;
import com.elbevik.pigfin.base.Common;
import com.elbevik.pigfin.base.params.GetOauthTokenParams;
import com.elbevik.pigfin.presenter.contact.LoginContact;
import com.google.gson.JsonObject;
import com.laulee.baseframe.base.RxPresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContact.IView> {
    @Inject
    public LoginPresenter() {
    }

    /** Server errors go to showError; answers after the screen is gone are dropped. */
    private abstract class Answer<T> implements ApiClient.Callback<T> {
        abstract void done(T data);

        @Override
        public void onSuccess(T data) {
            if (mView != null) done(data);
        }

        @Override
        public void onError(String msg) {
            if (mView != null) {
                // Hidden on every error, so a failed login never leaves the dialog up; calls that
                // never showed it hide it anyway.
                mView.hideLoginLoadingDialog();
                mView.showError(msg);
            }
        }
    }

    public void getAuthCode(String phone) {
        // A Map flattens like a params object, one form field per entry.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Object.class is used because only success matters; the data is ignored.
        ApiClient.post("/api/sms/send", params, Object.class, new Answer<Object>() {
            @Override
            void done(Object data) {
                mView.getAuthCodeSuccess();
            }
        });
    }

    public void login(String phone, String code, String imei) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("imei", imei);
        // Shown before the post; done or onError hides it on either outcome.
        mView.showLoginLoadingDialog();
        ApiClient.post("/api/user/login", params, JsonObject.class, new Answer<JsonObject>() {
            @Override
            void done(JsonObject data) {
                mView.hideLoginLoadingDialog();
                mView.loginSuccess();
            }
        });
    }

    /** Stores the access token and sends it as "Authorization: bearer <token>" from now on. */
    public void getOauthToken(GetOauthTokenParams params) {
        ApiClient.post("/oauth/token", params, JsonObject.class, new Answer<JsonObject>() {
            @Override
            void done(JsonObject data) {
                // Reads access_token from the answer's data; saving it sets the header for all
                // later posts before the screen is told.
                Common.saveAccessToken(data.get("access_token").getAsString());
                mView.userMobileSaveSuccess();
            }
        });
    }
}

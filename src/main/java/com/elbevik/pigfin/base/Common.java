/*
 * Holds the backend addresses and the login session helpers: the token goes to preferences and
 * into the shared request headers, and the user info call relies on that header.
 */
package com.elbevik.pigfin.base;

import com.google.gson.JsonObject;
import com.hjq.http.EasyConfig;
import com.laulee.baseframe.utils.SharedPreferencesUtil;

public class Common {
    /** The backend and its H5 pages; this machine by default, tests point them at their server. */
    public static String BASE_URL = "http://127.0.0.1:8080";
    public static String H5HOST = "http://127.0.0.1:8080/h5";

    /** Keeps the login's access token (null ends it) and sends it with every later request. */
    public static void saveAccessToken(String token) {
        SharedPreferencesUtil.saveAccessToken(token);
        EasyConfig.getInstance().addHeader("Authorization", "bearer " + token);
    }

    /** Loads the user info with the stored token and keeps the user id for later calls. */
    public static void getUserInfos(final IUserInfoCallBack callBack) {
        // No params are sent; the user is known only by the Authorization header.
        ApiClient.post("/api/user/info", null, JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                SharedPreferencesUtil.saveUserId(data.get("userId").getAsString());
                callBack.success();
            }

            @Override
            public void onError(String msg) {
                // The error message is dropped; the caller only learns that the call failed.
                callBack.failed();
            }
        });
    }
}

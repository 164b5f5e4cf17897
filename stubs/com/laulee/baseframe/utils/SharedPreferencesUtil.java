/*
 * Stand-in for com.laulee.baseframe's SharedPreferencesUtil: the getters and savers the app
 * calls, over one preferences store.
 */
package com.laulee.baseframe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class SharedPreferencesUtil {
    private static final String NAME = "baseframe";

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static void save(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        return prefs().getString(key, null);
    }

    public static void saveData(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void saveAccessToken(String token) {
        save("accessToken", token);
    }

    public static String getAccessToken() {
        return get("accessToken");
    }

    public static void saveUserId(String userId) {
        save("userId", userId);
    }

    public static String getUserId() {
        return get("userId");
    }

    public static void saveOrderId(String orderId) {
        save("orderId", orderId);
    }

    public static String getOrderId() {
        return get("orderId");
    }

    public static void saveBusinessLevel(String level) {
        save("businessLevel", level);
    }

    public static String getbusinessLevel() {
        return get("businessLevel");
    }

    public static void saveProvince(String province) {
        save("province", province);
    }

    public static void saveCity(String city) {
        save("city", city);
    }

    public static void saveCounty(String county) {
        save("county", county);
    }

    public static void saveAddress(String address) {
        save("address", address);
    }
}

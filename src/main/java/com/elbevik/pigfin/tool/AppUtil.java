/*
 * Small shared checks: tap debouncing, phone format, emulator detection and step alignment.
 */
package com.elbevik.pigfin.tool;

import com.blankj.utilcode.util.DeviceUtils;

public class AppUtil {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /** False for a tap that comes within a second of the last one. */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        // Only accepted taps move the mark: taps at 0, 600 and 1200 ms give true, false, true.
        boolean notFast = now - lastClickTime >= MIN_CLICK_DELAY_TIME;
        if (notFast) {
            lastClickTime = now;
        }
        return notFast;
    }

    public static boolean getIsMobilePhoneNumber(String phone) {
        // The whole string must match: 11 digits, a 1 then 3–9, so "13800000000" passes and
        // "12800000000" fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** An emulator is no real phone. */
    public static boolean checkIsNotRealPhone() {
        return DeviceUtils.isEmulator();
    }

    /** True when money is not a whole number of steps. */
    public static boolean getIsHaveRemainder(int money, int step) {
        // 1550 and 500 give true, 1500 and 500 give false; a step of 0 throws ArithmeticException.
        return money % step != 0;
    }
}

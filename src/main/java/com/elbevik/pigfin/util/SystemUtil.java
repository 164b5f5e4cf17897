/*
 * Small device and text helpers with no shared state; each method stands alone.
 */
package com.elbevik.pigfin.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemUtil {
    /** Empty where the system keeps the IMEI from apps. */
    public static String getIMEI(Context context) {
        try {
            // getDeviceId needs the phone-state permission. Without it, the SecurityException is
            // caught and the result is empty, as it also is when the system returns null.
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The first run of digits: "7天" gives "7". */
    public static String getNumbers(String text) {
        Matcher matcher = Pattern.compile("\\d+").matcher(text);
        // Only the first match is taken, so "共12期3天" gives "12". Text without digits gives an
        // empty string, and null text throws.
        return matcher.find() ? matcher.group() : "";
    }

    public static String getTwoAfterPoint(double number) {
        // Rounds with DecimalFormat's default HALF_EVEN and always shows two decimals: 3 gives
        // "3.00" and 12.5 gives "12.50". The decimal separator follows the default locale.
        return new DecimalFormat("0.00").format(number);
    }

    /** The last four characters of a card number. */
    public static String getNumberFour(String number) {
        // "6217001234" gives "1234"; null and strings shorter than four characters are returned
        // unchanged.
        return number == null || number.length() < 4 ? number : number.substring(number.length() - 4);
    }
}

/*
 * Text helpers: string resources through the blankj app, grouped whole numbers and emoji
 * detection.
 */
package com.elbevik.pigfin.tool;

import com.blankj.utilcode.util.Utils;
import com.vdurmont.emoji.EmojiManager;

import java.text.DecimalFormat;

public class StringTool {
    /** The page's name for analytics, kept as a string resource. */
    public static String getPageName(int resId) {
        return Utils.getApp().getString(resId);
    }

    /** 12345 gives "12,345". */
    public static String getaddComma(int number) {
        // The pattern keeps one zero, so 0 gives "0"; separators follow the default locale.
        return new DecimalFormat("#,##0").format(number);
    }

    public static boolean isEmoji(String text) {
        return EmojiManager.containsEmoji(text);
    }
}

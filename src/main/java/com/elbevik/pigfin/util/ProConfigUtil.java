/*
 * Maps LOAN_AGREEMENT to the loan agreement page under Common.H5HOST, which is read at each call.
 * Any other key, null included, gives an empty string.
 */
package com.elbevik.pigfin.util;

import com.elbevik.pigfin.base.Common;

/** The app's own settings by key. */
public class ProConfigUtil {
    public static String getConfigKey(String key) {
        if ("LOAN_AGREEMENT".equals(key)) {
            return Common.H5HOST + "/#/pages/xieyi/jiekuan";
        }
        return "";
    }
}

/*
 * String constants sent to the backend: the client type and the OAuth client pair.
 */
package com.elbevik.pigfin.constant;

public class Constant {
    /** The client type sent with the update check: 1 is Android. */
    public static final String PARAMS_SOFTTYPE = "1";
    public static final String CLIENT_ID = "pigfin-app";
    public static final String CLIENT_SECRET = "pigfin-secret";
}

/*
 * Form for the bank-card check, sending only the user id.
 */
package com.elbevik.pigfin.base.params;

/** The bank card check request. */
public class HomeRefreashParams {
    public String userId;
}

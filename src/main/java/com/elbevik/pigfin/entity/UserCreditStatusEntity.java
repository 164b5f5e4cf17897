/*
 * Gson-filled answer of the credit status call, handed to getUserCreditStatusSuccess; both flags
 * are ints and 0 when absent.
 */
package com.elbevik.pigfin.entity;

/** 1 once the user is certified / has given the basic info, else 0. */
public class UserCreditStatusEntity {
    private int isCertificate;
    private int isPersenInfo;

    public int getIsCertificate() {
        return isCertificate;
    }

    public int getIsPersenInfo() {
        return isPersenInfo;
    }
}

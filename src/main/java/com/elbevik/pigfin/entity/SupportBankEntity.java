/*
 * Gson model of one supported bank, holding only its name.
 */
package com.elbevik.pigfin.entity;

/** A bank the app supports. */
public class SupportBankEntity {
    private String bankName;

    public String getBankName() {
        return bankName;
    }
}

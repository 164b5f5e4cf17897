/*
 * Gson-filled answer of the bank-card check; the status is kept as a string.
 */
package com.elbevik.pigfin.entity;

/** status "0": no bank card bound, "1": one is. */
public class IsExistBankCardEntity {
    private String status;

    public String getStatus() {
        return status;
    }
}

/*
 * Every field is a string and goes out under its own name; fields left null are not sent.
 */
package com.elbevik.pigfin.base.params;

/** The loan order submission. */
public class SubmitOrderParams {
    public String orderId;
    public String sysLevel;
    public String businessLevel;
    public String userId;
    public String loanAmount;
    public String loanPeriodType;
    public String stagesNum;
    public String loanDay;
    public String subsidyId;
    public String sourceid;
    public String loanInUsing;
}

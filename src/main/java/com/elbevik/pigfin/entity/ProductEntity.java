/*
 * Gson model of the loan product answer that getLimitSuccess receives: the amounts are ints, rates
 * and levels are strings, and the stages and purposes are lists.
 */
package com.elbevik.pigfin.entity;

import java.util.List;

/** The loan product: amount limits and step, rates, period type, stages and purposes. */
public class ProductEntity {
    /**
     * The three amounts are whole numbers; one missing from the JSON reads as 0.
     */
    private int loanMaxAmount;
    private int loanMinAmount;
    private int loanPace;
    private String orderFeeRate;
    private String omnibusFee;
    private String businessLevel;
    private String businessType;
    private String loanPeriodType;
    /**
     * Null when the answer has no stagesMap.
     */
    private List<StagesMapBean> stagesMap;
    /**
     * Holds the purposes as plain strings; null when absent.
     */
    private List<String> loanUsing;

    public int getLoanMaxAmount() {
        return loanMaxAmount;
    }

    public int getLoanMinAmount() {
        return loanMinAmount;
    }

    public int getLoanPace() {
        return loanPace;
    }

    public String getOrderFeeRate() {
        return orderFeeRate;
    }

    public String getOmnibusFee() {
        return omnibusFee;
    }

    public String getBusinessLevel() {
        return businessLevel;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getLoanPeriodType() {
        return loanPeriodType;
    }

    public List<StagesMapBean> getStagesMap() {
        return stagesMap;
    }

    public List<String> getLoanUsing() {
        return loanUsing;
    }

    /** One stage: its length in the product's period unit. */
    public static class StagesMapBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}

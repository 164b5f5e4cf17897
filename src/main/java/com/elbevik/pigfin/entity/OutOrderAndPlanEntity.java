/*
 * Gson model of one order's detail: a summary object and a list of plan rows, filled by field name
 * from the JSON. It has getters only, so the app reads it and never edits it.
 */
package com.elbevik.pigfin.entity;

import java.util.List;

/** An order's summary and its repayment plans, as RepayDetaillsAdapter shows them. */
public class OutOrderAndPlanEntity {
    private GcOutOrderDetailOutBean gcOutOrderDetailOut;
    /**
     * Null when the JSON has no list; an empty array gives an empty list.
     */
    private List<ListBean> list;

    public GcOutOrderDetailOutBean getGcOutOrderDetailOut() {
        return gcOutOrderDetailOut;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class GcOutOrderDetailOutBean {
        /**
         * Amounts and dates are kept as the server sent them, with no parsing.
         */
        private String dueDay, loanDay, overDue, outOrderId, loanAmount, filingTime, bankName, bankNo;
        /**
         * These are numbers in the JSON; a missing value leaves 0.0.
         */
        private double violate, lateFee;

        public String getDueDay() {
            return dueDay;
        }

        public String getLoanDay() {
            return loanDay;
        }

        public String getOverDue() {
            return overDue;
        }

        public double getViolate() {
            return violate;
        }

        public double getLateFee() {
            return lateFee;
        }

        public String getOutOrderId() {
            return outOrderId;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getFilingTime() {
            return filingTime;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }
    }

    public static class ListBean {
        /**
         * One plan row per stage, every value a string such as planStatus exactly as the server
         * sends it.
         */
        private String repayDate, stageSum, repayMoney, planStatus, planId;

        public String getRepayDate() {
            return repayDate;
        }

        public String getStageSum() {
            return stageSum;
        }

        public String getRepayMoney() {
            return repayMoney;
        }

        public String getPlanStatus() {
            return planStatus;
        }

        public String getPlanId() {
            return planId;
        }
    }
}

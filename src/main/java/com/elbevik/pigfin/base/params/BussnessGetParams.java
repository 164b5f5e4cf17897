/*
 * Form for the product limits call; its userId becomes the single form field.
 */
package com.elbevik.pigfin.base.params;

/** The product limits request. */
public class BussnessGetParams {
    public String userId;
}

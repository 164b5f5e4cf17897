/*
 * Form for the agreement address call; type is its one form field.
 */
package com.elbevik.pigfin.base.params;

/** The agreement address request. */
public class OriginalProtocolParams {
    public String type;
}

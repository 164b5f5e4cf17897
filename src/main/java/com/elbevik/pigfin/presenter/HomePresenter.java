/*
 * One static flag shared by every screen; false until set.
 */
package com.elbevik.pigfin.presenter;

public class HomePresenter {
    /** Whether the home screen has loaded its data; a new login starts it afresh. */
    public static boolean isInit;
}

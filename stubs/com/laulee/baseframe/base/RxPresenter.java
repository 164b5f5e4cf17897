/*
 * Stand-in for com.laulee.baseframe's base presenter: holds the screen it serves as its view.
 */
package com.laulee.baseframe.base;

public class RxPresenter<V> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}

/*
 * Stand-in for com.laulee.baseframe's BaseActivity_ViewBinding: the Unbinder that the screens'
 * hand-written bindings extend, and the binding ButterKnife finds for screens that bind nothing.
 */
package com.laulee.baseframe.base;

import android.view.View;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
    }

    @Override
    public void unbind() {
    }
}

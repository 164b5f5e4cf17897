/*
 * Stand-in for com.laulee.baseframe's RxBaseActivity: inject() runs before the content and
 * initParams(), and the injected mPresenter gets the screen as its view.
 */
package com.laulee.baseframe.base;

import android.os.Bundle;

import javax.inject.Inject;

public abstract class RxBaseActivity<P extends RxPresenter> extends BaseActivity {
    @Inject
    protected P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        if (mPresenter != null) mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    protected abstract void inject();

    @Override
    protected void onDestroy() {
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }
}

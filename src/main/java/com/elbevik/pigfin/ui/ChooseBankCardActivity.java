/*
 * Shows the shared plain_page layout and sets the page title in initParams through BaseActivity's
 * setTitle; it binds no views and reads no extras.
 */
package com.elbevik.pigfin.ui;

import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity;

/** Opened from the withdrawal application; a titled page. */
public class ChooseBankCardActivity extends BaseActivity {
    @Override
    protected int setContentViewId() {
        return R.layout.plain_page;
    }

    @Override
    protected void initParams() {
        setTitle("选择银行卡");
    }
}

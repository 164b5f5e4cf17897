/*
 * Shows the shared plain_page layout with its title set in initParams through BaseActivity's
 * setTitle, and binds no views of its own.
 */
package com.elbevik.pigfin.ui;

import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity;

/** The repayment way page, opened with the plan id under "repay_entity". */
public class RepayWayActivity extends BaseActivity {
    @Override
    protected int setContentViewId() {
        return R.layout.plain_page;
    }

    @Override
    protected void initParams() {
        setTitle("还款方式");
    }
}

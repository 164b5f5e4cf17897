/*
 * Uses the layout's own toolbar views in place of BaseActivity's. initParams fills the title text,
 * and a tap on the left text finishes the activity.
 */
package com.elbevik.pigfin.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The loan supermarket: its own toolbar (left text goes back, title), refresh layout and list. */
public class LoanSuperMarketActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_left)
    TextView tvLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.loansupermarket_refreshlayout)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.loansupermarket_recycler)
    RecyclerView mRecycler;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_loan_super_market;
    }

    /**
     * Returns false, and the title below is written to the layout's tvTitle rather than passed to
     * setTitle.
     */
    @Override
    protected boolean hasToolBar() {
        return false;
    }

    @Override
    protected void initParams() {
        tvTitle.setText("贷款超市");
    }

    /**
     * The view argument is not consulted, because tv_toolbar_left is the only view bound to this
     * method.
     */
    @OnClick(R.id.tv_toolbar_left)
    public void onViewClicked(View view) {
        finish();
    }
}

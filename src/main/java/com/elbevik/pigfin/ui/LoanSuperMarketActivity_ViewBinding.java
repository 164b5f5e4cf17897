/*
 * Binds LoanSuperMarketActivity's toolbar left and title text views, its SmartRefreshLayout and
 * its RecyclerView to the target's fields by resource id, and sends clicks on the left toolbar
 * view to the target's onViewClicked through a debouncing listener. The constructor does all the
 * binding; unbind reverses it by clearing the fields, detaching the listener and then running the
 * base unbind.
 */
package com.elbevik.pigfin.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoanSuperMarketActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoanSuperMarketActivity target;

  /**
   * Holds the left toolbar view so that unbind can still remove its click listener after the
   * target's fields have been nulled.
   */
  private View tvLeftView;

  public LoanSuperMarketActivity_ViewBinding(final LoanSuperMarketActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is absent from source this call fails, and the description string names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_left, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tv_toolbar_left, "field 'tvLeft'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.loansupermarket_refreshlayout, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.loansupermarket_recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoanSuperMarketActivity target = this.target;
    // target is nulled just below, so a second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.mSmartRefresh = null;
    target.mRecycler = null;

    tvLeftView.setOnClickListener(null);
    tvLeftView = null;

    super.unbind();
  }
}

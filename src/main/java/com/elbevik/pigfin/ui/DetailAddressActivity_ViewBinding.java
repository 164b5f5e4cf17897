/*
 * Connects DetailAddressActivity's three view fields and its region-row click handler to the
 * inflated layout, and undoes that on unbind. The constructor looks each view up by id, failing
 * fast when a required view is absent, and routes clicks on the row to onViewClicked through a
 * debouncing listener.
 */
package com.elbevik.pigfin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity_ViewBinding;

public class DetailAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DetailAddressActivity target;

  private View llAtAddressView;

  public DetailAddressActivity_ViewBinding(final DetailAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvAtAddress = Utils.findRequiredViewAsType(source, R.id.tv_at_address, "field 'tvAtAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_at_address, "field 'llAtAddress' and method 'onViewClicked'");
    target.llAtAddress = Utils.castView(view, R.id.ll_at_address, "field 'llAtAddress'", LinearLayout.class);
    llAtAddressView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtAtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_at_detail_address, "field 'edtAtDetailAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    DetailAddressActivity target = this.target;
    // A second unbind throws because target was already cleared; nulling the fields and the click
    // listener lets the activity's views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAtAddress = null;
    target.llAtAddress = null;
    target.edtAtDetailAddress = null;

    llAtAddressView.setOnClickListener(null);
    llAtAddressView = null;

    super.unbind();
  }
}

/*
 * Butter Knife binding that, on construction, looks up the three required views in the source,
 * assigns them to the activity's fields and sends debounced clicks on the address row to
 * onViewClicked. unbind undoes this by clearing the fields and removing the click listener.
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

public class WorkAddressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WorkAddressActivity target;

  /**
   * The row view is kept so unbind can remove its click listener.
   */
  private View llAtAddressView;

  public WorkAddressActivity_ViewBinding(final WorkAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvAtAddress = Utils.findRequiredViewAsType(source, R.id.tv_at_address, "field 'tvAtAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_at_address, "field 'llAtAddress' and method 'onViewClicked'");
    target.llAtAddress = Utils.castView(view, R.id.ll_at_address, "field 'llAtAddress'", LinearLayout.class);
    llAtAddressView = view;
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
    WorkAddressActivity target = this.target;
    // A second unbind finds target already null and throws.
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

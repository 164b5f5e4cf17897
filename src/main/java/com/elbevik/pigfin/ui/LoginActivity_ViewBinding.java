/*
 * Binds LoginActivity's phone and code inputs, code-request, login, one-key and agreement text
 * views and the agreement checkbox to the target's fields by resource id. The code-request, login
 * and agreement views each get a debouncing listener that forwards to the target's single
 * onViewClicked, which switches on the view id. unbind clears all fields, detaches those listeners
 * and then runs the base unbind.
 */
package com.elbevik.pigfin.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * These three views are kept so that unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View tvGetAuthCodeView;

  private View tvLoginView;

  private View tvAgreementView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    // A required view that also carries a click handler is fetched once, then cast to its field
    // type and stored; the description names both the field and the method for the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_auth_code, "field 'tvGetAuthCode' and method 'onViewClicked'");
    target.tvGetAuthCode = Utils.castView(view, R.id.tv_get_auth_code, "field 'tvGetAuthCode'", TextView.class);
    tvGetAuthCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOnekey = Utils.findRequiredViewAsType(source, R.id.tv_onekey, "field 'tvOnekey'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhone = null;
    target.etAuthCode = null;
    target.tvGetAuthCode = null;
    target.tvLogin = null;
    target.tvOnekey = null;
    target.tvAgreement = null;
    target.checkBox = null;

    // Listeners are removed from the stored views, not through the target's fields, because those
    // fields were nulled above.
    tvGetAuthCodeView.setOnClickListener(null);
    tvGetAuthCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;

    super.unbind();
  }
}

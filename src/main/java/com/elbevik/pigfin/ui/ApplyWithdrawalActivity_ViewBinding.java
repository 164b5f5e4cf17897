/*
 * Looks up every view ApplyWithdrawalActivity needs in its root, writes each into the activity's
 * fields, then hooks up the clickable ones; unbind reverses both. The base class binds its own
 * views first in super and is unbound last. All lookups use the required variants, so a layout
 * that lacks an id or holds the wrong type fails at construction rather than later.
 */
package com.elbevik.pigfin.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity_ViewBinding;

/**
 * Binds the views of ApplyWithdrawalActivity; the eight clickable views route into onViewClicked
 * through one debouncing listener, which drops rapid repeat taps.
 */
public class ApplyWithdrawalActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; null afterwards marks the binding as used.
   */
  private ApplyWithdrawalActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View[] clickViews;

  public ApplyWithdrawalActivity_ViewBinding(final ApplyWithdrawalActivity target, View source) {
    super(target, source);

    this.target = target;

    // doClick uses the constructor's target, not the field, and passes the tapped view, so one
    // method serves all eight. The single shared listener means the debounce spans all of them: a
    // tap on one view blocks a quick tap on another.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredViewAsType throws IllegalStateException when the id is missing, quoting this
    // description; the type is checked as well.
    target.mImgLessenLimit = Utils.findRequiredViewAsType(source, R.id.apply_loan_img_lessen_limit, "field 'mImgLessenLimit'", ImageView.class);
    target.mImgAddLimit = Utils.findRequiredViewAsType(source, R.id.apply_loan_img_add_limit, "field 'mImgAddLimit'", ImageView.class);
    // Clickable views are kept in locals: each is bound to its field and also collected for the
    // click listener.
    View topGroup = Utils.findRequiredView(source, R.id.apply_loan_topgroup, "field 'mLinearTopGroup' and method 'onViewClicked'");
    target.mLinearTopGroup = Utils.castView(topGroup, R.id.apply_loan_topgroup, "field 'mLinearTopGroup'", LinearLayout.class);
    target.mTxtServiceFee = Utils.findRequiredViewAsType(source, R.id.ticket_txt_service_fee, "field 'mTxtServiceFee'", TextView.class);
    target.mLinearRepayNum = Utils.findRequiredViewAsType(source, R.id.apply_loan_linear_repay_num, "field 'mLinearRepayNum'", LinearLayout.class);
    target.mTxtRepayNum = Utils.findRequiredViewAsType(source, R.id.apply_loan_txt_repay_num, "field 'mTxtRepayNum'", TextView.class);
    // Divider views stay plain View, so no cast is needed.
    target.mLineViewRepayNum = Utils.findRequiredView(source, R.id.apply_loan_line_view_1, "field 'mLineViewRepayNum'");
    target.mLinearRelityGiveMoney = Utils.findRequiredViewAsType(source, R.id.apply_loan_linear_really_money, "field 'mLinearRelityGiveMoney'", LinearLayout.class);
    target.mTxtRealityGiveMoney = Utils.findRequiredViewAsType(source, R.id.apply_loan_txt_really_money, "field 'mTxtRealityGiveMoney'", TextView.class);
    // Bound as an EditText, so the layout's view must be one.
    target.mTxtWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.apply_loan_txt_money, "field 'mTxtWithdrawAmount'", EditText.class);
    View apply = Utils.findRequiredView(source, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw' and method 'onViewClicked'");
    // castView checks the type and throws if the view is not a TextView.
    target.btnApplyWithdraw = Utils.castView(apply, R.id.btn_apply_withdraw, "field 'btnApplyWithdraw'", TextView.class);
    target.mLineViewRelityGiveMoney = Utils.findRequiredView(source, R.id.apply_loan_line_view_2, "field 'mLineViewRelityGiveMoney'");
    View way = Utils.findRequiredView(source, R.id.ll_apply_borrow_way, "field 'llApplyBorrowWay' and method 'onViewClicked'");
    target.llApplyBorrowWay = Utils.castView(way, R.id.ll_apply_borrow_way, "field 'llApplyBorrowWay'", LinearLayout.class);
    target.tvApplyBorrowWay = Utils.findRequiredViewAsType(source, R.id.tv_apply_borrow_way, "field 'tvApplyBorrowWay'", TextView.class);
    View cycle = Utils.findRequiredView(source, R.id.ll_apply_borrow_cycle, "field 'llApplyBorrowCycle' and method 'onViewClicked'");
    target.llApplyBorrowCycle = Utils.castView(cycle, R.id.ll_apply_borrow_cycle, "field 'llApplyBorrowCycle'", LinearLayout.class);
    target.tvApplyBorrowCycle = Utils.findRequiredViewAsType(source, R.id.tv_apply_borrow_cycle, "field 'tvApplyBorrowCycle'", TextView.class);
    target.mCBoxAgreed = Utils.findRequiredViewAsType(source, R.id.cBox_agreed, "field 'mCBoxAgreed'", CheckBox.class);
    View delegation = Utils.findRequiredView(source, R.id.tv_delegation_authorization, "field 'tvDelegationAuthorization' and method 'onViewClicked'");
    target.tvDelegationAuthorization = Utils.castView(delegation, R.id.tv_delegation_authorization, "field 'tvDelegationAuthorization'", TextView.class);
    View agreement = Utils.findRequiredView(source, R.id.tv_user_registration_agreement, "field 'tvUserRegistrationAgreement' and method 'onViewClicked'");
    target.tvUserRegistrationAgreement = Utils.castView(agreement, R.id.tv_user_registration_agreement, "field 'tvUserRegistrationAgreement'", TextView.class);
    // These two have no field; they are looked up only to be clicked.
    View lessen = Utils.findRequiredView(source, R.id.apply_loan_txt_lessen_limit, "method 'onViewClicked'");
    View add = Utils.findRequiredView(source, R.id.apply_loan_txt_add_limit, "method 'onViewClicked'");
    // The same array is walked in unbind, so each listener set here is cleared there.
    clickViews = new View[] {topGroup, lessen, add, apply, way, cycle, agreement, delegation};
    for (View view : clickViews) {
      view.setOnClickListener(listener);
    }
  }

  @Override
  public void unbind() {
    ApplyWithdrawalActivity target = this.target;
    // Unbind is single-use: the target is nulled before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity let go of the views once unbound.
    target.mImgLessenLimit = null;
    target.mImgAddLimit = null;
    target.mLinearTopGroup = null;
    target.mTxtServiceFee = null;
    target.mLinearRepayNum = null;
    target.mTxtRepayNum = null;
    target.mLineViewRepayNum = null;
    target.mLinearRelityGiveMoney = null;
    target.mTxtRealityGiveMoney = null;
    target.mTxtWithdrawAmount = null;
    target.btnApplyWithdraw = null;
    target.mLineViewRelityGiveMoney = null;
    target.llApplyBorrowWay = null;
    target.tvApplyBorrowWay = null;
    target.llApplyBorrowCycle = null;
    target.tvApplyBorrowCycle = null;
    target.mCBoxAgreed = null;
    target.tvDelegationAuthorization = null;
    target.tvUserRegistrationAgreement = null;

    // Clearing the listeners stops the views from reaching the activity after unbind.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped so the binding holds no views either.
    clickViews = null;

    // The base bindings are undone last, after this class's own.
    super.unbind();
  }
}

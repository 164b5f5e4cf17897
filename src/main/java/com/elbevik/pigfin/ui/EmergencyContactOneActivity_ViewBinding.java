/*
 * Connects EmergencyContactOneActivity's annotated fields to the views of its layout. The
 * constructor looks each view up by id in source and assigns it to target. unbind later clears
 * every one of those fields and removes the one click listener. The two are used as a pair: the
 * constructor runs when the activity's views exist, and unbind runs once when they go away, since
 * a second unbind throws. The base BaseActivity_ViewBinding runs first on construction and last on
 * unbinding, so its own bindings bracket these.
 */
package com.elbevik.pigfin.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elbevik.pigfin.myview.MyRadioGroup;
import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity_ViewBinding;

/**
 * Binds the form's fields, relation group and its six buttons; a tap on the contacts text goes to
 * onViewClicked.
 */
public class EmergencyContactOneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EmergencyContactOneActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View tvPhoneContactOneView;

  public EmergencyContactOneActivity_ViewBinding(final EmergencyContactOneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source. A layout lacking any of these views therefore fails here, not later
    // through a null field.
    target.edtContactName1 = Utils.findRequiredViewAsType(source, R.id.edt_contact_name1, "field 'edtContactName1'", EditText.class);
    target.edtContactPhone1 = Utils.findRequiredViewAsType(source, R.id.edt_contact_phone1, "field 'edtContactPhone1'", EditText.class);
    target.myRadioGroup = Utils.findRequiredViewAsType(source, R.id.my_radio_group, "field 'myRadioGroup'", MyRadioGroup.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Looked up and cast in two steps because the same view also receives the click listener
    // below.
    view = Utils.findRequiredView(source, R.id.tv_phone_contact_one, "field 'tvPhoneContactOne' and method 'onViewClicked'");
    target.tvPhoneContactOne = Utils.castView(view, R.id.tv_phone_contact_one, "field 'tvPhoneContactOne'", TextView.class);
    tvPhoneContactOneView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click, so a fast double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRBtnFather = Utils.findRequiredViewAsType(source, R.id.rbone_father, "field 'mRBtnFather'", RadioButton.class);
    target.mRBtnMother = Utils.findRequiredViewAsType(source, R.id.rbone_mother, "field 'mRBtnMother'", RadioButton.class);
    target.mRBtnSon = Utils.findRequiredViewAsType(source, R.id.rbone_son, "field 'mRBtnSon'", RadioButton.class);
    target.mRBtnFamily = Utils.findRequiredViewAsType(source, R.id.rbone_family, "field 'mRBtnFamily'", RadioButton.class);
    target.mRBtnColleagues = Utils.findRequiredViewAsType(source, R.id.rbone_colleagues, "field 'mRBtnColleagues'", RadioButton.class);
    target.mRBtnOther = Utils.findRequiredViewAsType(source, R.id.rbone_else, "field 'mRBtnOther'", RadioButton.class);
  }

  @Override
  public void unbind() {
    EmergencyContactOneActivity target = this.target;
    // Guards against a second unbind, since target has already been set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContactName1 = null;
    target.edtContactPhone1 = null;
    target.myRadioGroup = null;
    target.tvPhone = null;
    target.tvPhoneContactOne = null;
    target.mRBtnFather = null;
    target.mRBtnMother = null;
    target.mRBtnSon = null;
    target.mRBtnFamily = null;
    target.mRBtnColleagues = null;
    target.mRBtnOther = null;

    // The anonymous listener holds target, so it is removed before the view reference is dropped.
    tvPhoneContactOneView.setOnClickListener(null);
    tvPhoneContactOneView = null;

    super.unbind();
  }
}

/*
 * Collects one emergency contact and returns it to the caller in the name, phone and relation
 * extras. The contact is a name, an 11-character phone entry and a relation chosen from six radio
 * labels. initParams prefills the fields and the checked relation from intent extras before
 * attaching the radio-group listener, which then keeps relation in step with the checked button.
 * The contact-book button opens the system contact picker. doMore validates the inputs in a fixed
 * order, showing one toast for the first failure, then sets the result and finishes.
 */
package com.elbevik.pigfin.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elbevik.pigfin.myview.MyRadioGroup;
import com.elbevik.pigfin.tool.MySystemTool;
import com.elbevik.pigfin.tool.StringTool;
import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity;
import com.laulee.baseframe.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.vdurmont.emoji.EmojiParser;

/**
 * Describe:
 * 紧急联系人1
 */
public class EmergencyContactOneActivity extends BaseActivity {

    @BindView(R.id.edt_contact_name1)
    EditText edtContactName1;
    @BindView(R.id.edt_contact_phone1)
    EditText edtContactPhone1;
    @BindView(R.id.my_radio_group)
    MyRadioGroup myRadioGroup;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_contact_one)
    TextView tvPhoneContactOne;
    /**
     * The relation label sent back on save. It stays null until a button is checked or a
     * recognised label is prefilled, and doMore will not save while it is empty.
     */
    private String relation;
    private int resultCode=0;//返回results
    @BindView(R.id.rbone_father)
    RadioButton mRBtnFather;
    @BindView(R.id.rbone_mother)
    RadioButton mRBtnMother;
    @BindView(R.id.rbone_son)
    RadioButton mRBtnSon;
    @BindView(R.id.rbone_family)
    RadioButton mRBtnFamily;
    @BindView(R.id.rbone_colleagues)
    RadioButton mRBtnColleagues;
    @BindView(R.id.rbone_else)
    RadioButton mRBtnOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.emergency_contact_one_layout;
    }

    @Override
    protected void initParams() {
        setTitle("紧急联系人1");
        setMoreTitle("保存");
        // Prefilled values come from the caller. A relation that matches none of the six labels
        // leaves relation null and no button checked, so the user must choose one.
        if(getIntent()!=null){
            String tvRelation1Name = getIntent().getStringExtra("tvRelation1Name");
            String tvRelation1Phone = getIntent().getStringExtra("tvRelation1Phone");
            // A missing extra gives null, which setText shows as empty text.
            edtContactName1.setText(tvRelation1Name);
            edtContactPhone1.setText(tvRelation1Phone);

            String tvRelation1=getIntent().getStringExtra("tvRelation1");
            if("父亲".equals(tvRelation1)){
                relation="父亲";
                // setChecked runs before the listener is attached, so relation is set directly
                // here.
                mRBtnFather.setChecked(true);
            }
            if("母亲".equals(tvRelation1)){
                relation="母亲";
                mRBtnMother.setChecked(true);
            }
            if("子女".equals(tvRelation1)){
                relation="子女";
                mRBtnSon.setChecked(true);
            }
            if("亲友".equals(tvRelation1)){
                relation="亲友";
                mRBtnFamily.setChecked(true);
            }
            if("同事".equals(tvRelation1)){
                relation="同事";
                mRBtnColleagues.setChecked(true);
            }
            if("其他".equals(tvRelation1)){
                relation="其他";
                mRBtnOther.setChecked(true);
            }
        }

        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside these six, including -1 when the check is cleared, leaves the
                // previous relation unchanged.
                switch (checkedId){
                    case R.id.rbone_father:
                        relation="父亲";
                        break;
                    case R.id.rbone_mother:
                        relation="母亲";
                        break;
                    case R.id.rbone_son:
                        relation="子女";
                        break;
                    case R.id.rbone_family:
                        relation="亲友";
                        break;
                    case R.id.rbone_colleagues:
                        relation="同事";
                        break;
                    case R.id.rbone_else:
                        relation="其他";
                        break;
                }
                MySystemTool.out("------d---"+relation);
                SensorsDataAutoTrackHelper.trackRadioGroup(group,checkedId);
            }
        });
    }



    @OnClick({R.id.tv_phone_contact_one})
    public void onViewClicked() {
        doWhat();
    }



    //调入系统的联系人界面
    public void doWhat(){
        // ACTION_PICK on the contacts URI opens the system contact list; request code 1 marks its
        // result for getPhoneNum.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPhoneNum(requestCode,resultCode,data);
    }

    private void getPhoneNum(int requestCode, int resultCode, Intent data) {
        // Only a successful pick for request code 1 with non-null data gets past these checks; a
        // cancelled pick or any other request is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            if (data == null) {
                return;
            }
            data.getData();
        }
    }

    @Override
    protected void doMore() {
        super.doMore();
        // Checks run in this order and stop at the first failure, so the user sees one toast at a
        // time: name, phone, emoji in name, relation, phone length.
        if (TextUtils.isEmpty(edtContactName1.getText().toString())) {
            ToastUtil.showShort(this, "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(edtContactPhone1.getText().toString())) {
            ToastUtil.showShort(this, "请填写电话");
            return;
        }




        if(StringTool.isEmoji(edtContactName1.getText().toString())){
            ToastUtil.showShort(this,"请不要输入表情姓名");
            return;
        }

        if(TextUtils.isEmpty(relation)){
            ToastUtil.showShort(this,"请选择关系");
            return;
        }
        // Only the length is checked, so any 11 characters pass, while a 10- or 12-character entry
        // is refused.
        if(edtContactPhone1.getText().toString().length()!=11){
            ToastUtil.showShort(this,"请输入正确的手机号");
            return;
        }


        String name=edtContactName1.getText().toString();
        String phone=edtContactPhone1.getText().toString();

        Intent intent = new Intent();
        // The name is also stripped of any emoji EmojiParser recognises, covering what the
        // StringTool check let through.
        intent.putExtra("name",EmojiParser.removeAllEmojis(name));
        intent.putExtra("phone",phone);
        intent.putExtra("relation",relation);
        // resultCode stays 0, so the caller gets result code 0 along with the extras.
        setResult(resultCode,intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

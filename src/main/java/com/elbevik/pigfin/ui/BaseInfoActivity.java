/*
 * Request codes 1, 2 and 3 tie each started form to the row that shows its answer. The row views
 * are looked up once in initParams, before any click can fire.
 */
package com.elbevik.pigfin.ui;

import android.content.Intent;
import android.widget.TextView;

import com.gold.ahms.R;
import com.laulee.baseframe.base.BaseActivity;

/**
 * 基本信息: a row per form (详细地址, 工作地址, 紧急联系人1); a tap opens the form for a result and
 * the answer is shown in its row. The forms answer with result code 0, so their data is read.
 */
public class BaseInfoActivity extends BaseActivity {
    /**
     * The contact's three views are both shown here and sent back to its form as extras.
     */
    private TextView tvDetailAddress, tvWorkAddress, tvRelation1Name, tvRelation1Phone, tvRelation1;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_base_info;
    }

    @Override
    protected void initParams() {
        setTitle("基本信息");
        tvDetailAddress = findViewById(R.id.tv_detail_address);
        tvWorkAddress = findViewById(R.id.tv_work_address);
        tvRelation1Name = findViewById(R.id.tv_relation1_name);
        tvRelation1Phone = findViewById(R.id.tv_relation1_phone);
        tvRelation1 = findViewById(R.id.tv_relation1);
        findViewById(R.id.ll_detail_address).setOnClickListener(v ->
                startActivityForResult(new Intent(this, DetailAddressActivity.class), 1));
        findViewById(R.id.ll_work_address).setOnClickListener(v ->
                startActivityForResult(new Intent(this, WorkAddressActivity.class), 2));
        findViewById(R.id.ll_contact_one).setOnClickListener(v -> {
            // The current texts go along, so the contact form receives what the row shows.
            Intent intent = new Intent(this, EmergencyContactOneActivity.class);
            intent.putExtra("tvRelation1Name", tvRelation1Name.getText().toString());
            intent.putExtra("tvRelation1Phone", tvRelation1Phone.getText().toString());
            intent.putExtra("tvRelation1", tvRelation1.getText().toString());
            startActivityForResult(intent, 3);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;//返回键: no data
        }
        // Codes other than 1 to 3 change nothing.
        if (requestCode == 1) {
            // Each form answers under its own key; a missing key gives null, which setText shows
            // as empty.
            tvDetailAddress.setText(data.getStringExtra("totalDetailAddress"));
        } else if (requestCode == 2) {
            tvWorkAddress.setText(data.getStringExtra("totalAddress"));
        } else if (requestCode == 3) {
            // The answer keys differ from those sent out: the form is given tvRelation1Name and
            // answers with name.
            tvRelation1Name.setText(data.getStringExtra("name"));
            tvRelation1Phone.setText(data.getStringExtra("phone"));
            tvRelation1.setText(data.getStringExtra("relation"));
        }
    }
}

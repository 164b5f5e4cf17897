/*
 * Collects a work address: tapping the address row opens a bottom province, city and county
 * picker. Once the user taps the picker's view for a selection, that selection's names fill the
 * label. The save action in doMore checks the label and the detail field, then returns both joined
 * under the "totalAddress" extra. Region codes and list positions reported by the picker are
 * stored in fields.
 */
package com.elbevik.pigfin.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gold.ahms.R;
import com.laulee.baseframe.base.RxBaseActivity;
import com.laulee.baseframe.utils.ToastUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.utils.LogUtil;
import com.smarttop.library.widget.AddressSelector;
import com.smarttop.library.widget.BottomDialog;
import com.smarttop.library.widget.OnAddressSelectedListener;

/**
 * Acts as the picker's listener for the chosen address, for dialog close and for the selected list
 * positions.
 */
public class WorkAddressActivity extends RxBaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener {


    @BindView(R.id.tv_at_address)
    TextView tvAtAddress;
    @BindView(R.id.ll_at_address)
    LinearLayout llAtAddress;
    @BindView(R.id.edt_at_detail_address)
    EditText edtAtDetailAddress;
    /**
     * Codes from the latest onAddressSelected, with "" for any missing level.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * Created on the first tap of the row and reused after that.
     */
    private BottomDialog dialog;
    private int provincePosition;
    private int cityPosition;
    private int countyPosition;
    /**
     * Sent with the result in doMore.
     */
    private int resultCode = 0;
    private String totalAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate. The second setSystemUiVisibility replaces
        // the first, leaving a full-screen layout with a light status bar that shows dark icons on
        // the white bar set here.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
    }

    /**
     * Left empty, so no dependencies are injected.
     */
    @Override
    protected void inject() {

    }

    @Override
    protected void initParams() {
        setTitle("工作地址");
        setMoreTitle("保存");
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_work_address;
    }

    @OnClick(R.id.ll_at_address)
    public void onViewClicked() {
        //创建地址选择器实例
        if (dialog!=null){
            dialog.show();
        }else {
            dialog = new BottomDialog(this);
            dialog.setOnAddressSelectedListener(this);
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14);
            dialog.setIndicatorBackgroundColor(R.color.color_choose_address_unselected);
            dialog.setTextSelectedColor(R.color.color_choose_address_selected);
            dialog.setTextUnSelectedColor(R.color.color_choose_address_unselected);
            dialog.setSelectorAreaPositionListener(this);
            dialog.show();
        }

    }

    @Override
    public void onAddressSelected(Province province, City city, County county, TextView view) {
        // A null level becomes "", so a selection without a county still builds a name from the
        // other two.
        provinceCode = province == null ? "" : province.code;
        cityCode = city == null ? "" : city.code;
        countyCode = county == null ? "" : county.code;
        LogUtil.d("数据", "省份id=" + provinceCode);
        LogUtil.d("数据", "城市id=" + cityCode);
        LogUtil.d("数据", "乡镇id=" + countyCode);
        String provinceName = province == null ? "" : province.name;
        String cityName = city == null ? "" : city.name;
        String countyName = county == null ? "" : county.name;
        // Names are joined with no separator; "广东省", "深圳市" and "南山区" give "广东省深圳市南山区".
        String selectedAddress = provinceName + cityName + countyName;
        // The label changes only when the user taps this view. Each selection replaces the
        // listener, so the latest choice is the one applied, and the tap also closes the picker.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAtAddress.setText(selectedAddress);
                tvAtAddress.setTextColor(getResources().getColor(R.color.deep_black_text));
                if (dialog != null) {
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void dialogclose() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition) {
        this.provincePosition = provincePosition;
        this.cityPosition = cityPosition;
        this.countyPosition = countyPosition;
        LogUtil.d("数据", "省份位置=" + provincePosition);
        LogUtil.d("数据", "城市位置=" + cityPosition);
        LogUtil.d("数据", "乡镇位置=" + countyPosition);

    }


    @Override
    protected void doMore() {
        super.doMore();
        // The label is compared with this exact text; until a picker selection has been applied it
        // still matches, so saving is refused.
        if (tvAtAddress.getText().toString().equals("所在省份、城市、区县")) {
            ToastUtil.showShort(this, "请选择您的城市信息");
        } else if (TextUtils.isEmpty(edtAtDetailAddress.getText().toString())) {
            ToastUtil.showShort(this, "请输入您的详细地址");
        } else {
            // Joined with no separator: "广东省深圳市南山区" plus "科技园1号" returns "广东省深圳市南山区科技园1号".
            totalAddress = tvAtAddress.getText().toString()+edtAtDetailAddress.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("totalAddress", totalAddress);
            setResult(resultCode, intent);
            finish();
        }
    }

}

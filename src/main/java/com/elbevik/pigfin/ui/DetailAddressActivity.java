/*
 * Lets the user pick a province, city and county in a bottom selector dialog, type a street-level
 * detail, and return both joined as one string to the calling screen. Tapping the region row
 * builds the dialog once and reuses it. The dialog reports each selection through
 * onAddressSelected, which saves the three names to shared preferences at once. It copies them
 * into the region label only when the user taps the text view the dialog passes in. On save,
 * doMore checks that a region was applied and detail text was typed, then returns the joined
 * string in the totalDetailAddress extra and finishes.
 */
package com.elbevik.pigfin.ui;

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
import com.laulee.baseframe.utils.SharedPreferencesUtil;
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
 * Describe:
 * 详细地址的填写
 */
public class DetailAddressActivity extends RxBaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener, AddressSelector.onSelectorAreaPositionListener{

    @BindView(R.id.tv_at_address)
    TextView tvAtAddress;
    @BindView(R.id.ll_at_address)
    LinearLayout llAtAddress;
    @BindView(R.id.edt_at_detail_address)
    EditText edtAtDetailAddress;//详细地址的输入

    /**
     * Area codes from the last selection, each an empty string when the dialog passes null for
     * that level.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String totalAddress;
    private BottomDialog dialog;
    private int provincePosition;
    private int cityPosition;
    private int countyPosition;
    private int resultCode = 0;//返回results

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        // This call replaces the flags set two lines up rather than adding to them, so the final
        // flags are fullscreen layout plus light status bar, which draws dark icons on the white
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_work_address;
    }

    @Override
    protected void inject() {

    }

    @Override
    protected void initParams() {
        setTitle("详细地址");
        setMoreTitle("保存");
    }

    @OnClick({R.id.ll_at_address})
    public void onViewClicked() {
        // The dialog is built and configured on the first tap only; later taps reopen the same
        // instance with the same listeners attached.
        if(dialog!=null){
            dialog.show();
        }else{
            dialog = new BottomDialog(this);
            dialog.setOnAddressSelectedListener(this);
            dialog.setDialogDismisListener(this);
            dialog.setTextSize(14f);
            dialog.setIndicatorBackgroundColor(R.color.colorTheme);
            dialog.setTextSelectedColor(R.color.text_read_agree);
            dialog.setTextUnSelectedColor(R.color.text_deep_black);
            dialog.setSelectorAreaPositionListener(this);
            dialog.show();
        }
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, final TextView textView) {
        // A level is null when the user stopped before choosing it; null becomes an empty string
        // so codes and names never hold null.
        provinceCode = province == null ? "" : province.code;
        cityCode = city == null ? "" : city.code;
        countyCode = county == null ? "" : county.code;

        LogUtil.d("数据","省份id=" + provinceCode);
        LogUtil.d("数据","城市id=" + cityCode);
        LogUtil.d("数据","乡镇id=" + countyCode);

        String provinceName="";
        String cityName="";
        String countyName="";
        if(province!=null){
            provinceName=province.name;
        }
        if(city!=null){
            cityName=city.name;
        }
        if(county!=null){
            countyName=county.name;
        }

        // Names are stored as soon as the dialog reports a selection, before the user confirms it
        // by tapping the text view.
        SharedPreferencesUtil.saveProvince(provinceName);
        SharedPreferencesUtil.saveCity(cityName);
        SharedPreferencesUtil.saveCounty(countyName);

        // Names join with no separator; a level that was not picked adds nothing.
        final String address = (province == null ? "" : province.name) + (city == null ? "" : city.name) + (county == null ? "" : county.name);
        // The label is not updated here. The click handler on the dialog's text view applies the
        // address and closes the dialog, and each new selection replaces that handler, so only the
        // latest address is applied.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAtAddress.setText(address);
                tvAtAddress.setTextColor(getResources().getColor(R.color.deep_black_text));
                if(dialog!=null){
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void dialogclose() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    @Override
    public void selectorAreaPosition(int inprovincePosition, int incityPosition, int incountyPosition) {
        provincePosition = inprovincePosition;
        cityPosition = incityPosition;
        countyPosition = incountyPosition;
        LogUtil.d("数据","省份位置=" + provincePosition);
        LogUtil.d("数据","城市位置=" + cityPosition);
        LogUtil.d("数据","乡镇位置=" + countyPosition);
    }


    @Override
    protected void doMore() {
        super.doMore();
        // A label still equal to this prompt text means no region has been applied, so saving
        // stops here.
        if(tvAtAddress.getText().toString().equals("所在省份、城市、区县")){
            ToastUtil.showShort(this,"请选择您的城市信息");
            return;
        }
        if(TextUtils.isEmpty(edtAtDetailAddress.getText().toString())){
            ToastUtil.showShort(this,"请输入您的详细地址");
            return;
        }
        // Label and detail join with no separator, e.g. label AB and detail C give ABC. Only the
        // detail part is saved here, since the names were saved on selection.
        totalAddress = tvAtAddress.getText().toString() + edtAtDetailAddress.getText().toString();
        SharedPreferencesUtil.saveAddress(edtAtDetailAddress.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("totalDetailAddress",totalAddress);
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

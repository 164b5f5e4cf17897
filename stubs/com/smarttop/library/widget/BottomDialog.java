/*
 * Stand-in for com.smarttop.library's BottomDialog (the area picker library is not served): a
 * bottom dialog picking province -> city -> county from a small built-in area list. Each pick goes
 * to the OnAddressSelectedListener with the "确定" view, and the positions (-1: not picked) to the
 * position listener; "关闭" calls the close listener. The tabs go back to a level.
 */
package com.smarttop.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BottomDialog extends Dialog {
    /** A province, then each city with its counties: code + name. */
    private static final String[] AREAS = {
            "440000广东省|440300深圳市:440305南山区,440304福田区|440100广州市:440106天河区,440104越秀区",
            "330000浙江省|330100杭州市:330106西湖区,330102上城区|330200宁波市:330203海曙区",
            "110000北京市|110100北京市:110105朝阳区,110108海淀区",
    };
    private OnAddressSelectedListener listener;
    private AddressSelector.OnDialogCloseListener closeListener;
    private AddressSelector.onSelectorAreaPositionListener positionListener;
    private float textSize = 14;
    private int selectedColor = Color.RED, unselectedColor = Color.BLACK;
    private final int[] pos = {-1, -1, -1};
    private int level;
    private final TextView[] tabs = new TextView[3];
    private final View indicator;
    private final LinearLayout list;
    private final TextView confirm;

    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int at = i;
            tabs[i] = text(bar, v -> {
                level = at;
                refresh();
            });
        }
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        confirm = text(bar, null);
        confirm.setText("确定");
        text(bar, v -> {
            if (closeListener != null) closeListener.dialogclose();
        }).setText("关闭");
        root.addView(bar);
        indicator = new View(context);
        indicator.setBackgroundColor(Color.RED);
        root.addView(indicator, new LinearLayout.LayoutParams(0, 4));
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll, -1, (int) (300 * context.getResources().getDisplayMetrics().density));
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(-1, -2);
        refresh();
    }

    private TextView text(LinearLayout parent, View.OnClickListener click) {
        TextView view = new TextView(getContext());
        view.setPadding(32, 24, 32, 24);
        view.setOnClickListener(click);
        parent.addView(view);
        return view;
    }

    private TextView style(TextView view, boolean selected) {
        view.setTextSize(textSize);
        view.setTextColor(selected ? selectedColor : unselectedColor);
        return view;
    }

    /** The entries (code + name) of a level, under the picks above it. */
    private List<String> entries(int at) {
        List<String> out = new ArrayList<>();
        if (at == 0) {
            for (String area : AREAS) out.add(area.split("\\|")[0]);
            return out;
        }
        String[] cities = AREAS[pos[0]].split("\\|");
        if (at == 2) return Arrays.asList(cities[pos[1] + 1].split(":")[1].split(","));
        for (int i = 1; i < cities.length; i++) out.add(cities[i].split(":")[0]);
        return out;
    }

    private void pick(int at) {
        pos[level] = at;
        for (int i = level + 1; i < 3; i++) pos[i] = -1;
        Province province = pos[0] < 0 ? null : new Province(entries(0).get(pos[0]));
        City city = pos[1] < 0 ? null : new City(entries(1).get(pos[1]));
        County county = pos[2] < 0 ? null : new County(entries(2).get(pos[2]));
        if (listener != null) listener.onAddressSelected(province, city, county, confirm);
        if (positionListener != null) positionListener.selectorAreaPosition(pos[0], pos[1], pos[2]);
        if (level < 2) level++;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            tabs[i].setVisibility(i == 0 || pos[i - 1] >= 0 ? View.VISIBLE : View.GONE);
            tabs[i].setText(pos[i] < 0 ? "请选择" : entries(i).get(pos[i]).substring(6));
            style(tabs[i], i == level);
        }
        list.removeAllViews();
        List<String> items = entries(level);
        for (int i = 0; i < items.size(); i++) {
            final int at = i;
            style(text(list, v -> pick(at)), i == pos[level]).setText(items.get(i).substring(6));
        }
        TextView tab = tabs[level];
        tab.post(() -> {
            indicator.setTranslationX(tab.getLeft());
            indicator.getLayoutParams().width = tab.getWidth();
            indicator.requestLayout();
        });
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        closeListener = listener;
    }

    public void setSelectorAreaPositionListener(AddressSelector.onSelectorAreaPositionListener listener) {
        positionListener = listener;
    }

    public void setTextSize(float size) {
        textSize = size;
        refresh();
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        selectedColor = getContext().getResources().getColor(colorRes);
        refresh();
    }

    public void setTextUnSelectedColor(int colorRes) {
        unselectedColor = getContext().getResources().getColor(colorRes);
        refresh();
    }
}

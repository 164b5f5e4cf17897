/*
 * Binds each string into a MyBaseAdapter row's tv1; only the exact option "15天" is shown grey with
 * a suffix appended.
 */
package com.elbevik.pigfin.adapter;

import android.content.Context;
import android.widget.TextView;

import com.gold.ahms.R;

import java.util.List;

public class StringDialogAdapter extends MyBaseAdapter<String> {
    Context context;

    public StringDialogAdapter(Context context, List data, int... layoutIds) {
        super(context, data, layoutIds);
        this.context = context;
    }

    @Override
    public void bindData(ViewHolder holder, int position, String s) {
        TextView tv1 = (TextView) holder.getView(R.id.tv1);
        tv1.setText(s);
        // This check runs after the plain setText, so the suffixed text replaces it for that one
        // option.
        if (s.equals("15天")) {
            tv1.setTextColor(context.getResources().getColor(R.color.color_text_gray_shallow));
            tv1.setText(s + "(优质客户开放)");
        }
    }
}

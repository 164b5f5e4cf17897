/*
 * The constructor makes a white ListView the window's content, filled from data by
 * StringDialogAdapter. showPop places the window at the bottom of the anchor's root view. A row
 * tap first dismisses the window, then passes the tapped item to the listener if one is set. The
 * listener is read at tap time, so it may be set after construction.
 */
package com.elbevik.pigfin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elbevik.pigfin.adapter.StringDialogAdapter;
import com.gold.ahms.R;

import java.util.List;

/** A list of strings popping up from the bottom; a tap hands the string over and closes it. */
public class DataPopupWindow extends PopupWindow {
    public interface OnDialogItemClickListener {
        void onDialogItemClick(String str);
    }

    private OnDialogItemClickListener listener;

    public DataPopupWindow(Context context, final List data) {
        // The final true makes the window focusable, so it takes key events and a back press
        // closes it. The window is full width, and its height wraps the rows.
        super(new ListView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView list = (ListView) getContentView();
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new StringDialogAdapter(context, data, R.layout.item_string_dialog));
        list.setOnItemClickListener((adapterView, view, position, id) -> {
            dismiss();
            // The item is cast to String, so data must hold strings. position indexes data
            // directly, matching the adapter's rows.
            if (listener != null) listener.onDialogItemClick((String) data.get(position));
        });
        // A non-null background lets a touch outside the window dismiss it, while the drawable
        // itself shows nothing.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showPop(View anchor) {
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }
}

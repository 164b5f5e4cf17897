/*
 * Stand-in for com.laulee.baseframe's BaseActivity (the base library is not served): the content
 * view from setContentViewId(), ButterKnife.bind, a title bar unless hasToolBar() is false, then
 * initParams().
 */
package com.laulee.baseframe.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity extends AppCompatActivity {
    protected String pageName;
    private TextView tvLeft, tvTitle, tvClose, tvMore;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (hasToolBar()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(this);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(Color.WHITE);
            tvLeft = barText(bar, 0, v -> doBack());
            tvClose = barText(bar, 0, v -> doWebViewBack());
            tvTitle = barText(bar, 1, null);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setTextSize(18);
            tvMore = barText(bar, 0, v -> doMore());
            if (webviewBackShow()) {
                tvClose.setText("关闭");
                tvClose.setVisibility(View.VISIBLE);
            }
            root.addView(bar, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density));
            getLayoutInflater().inflate(setContentViewId(), root, true);
            setContentView(root);
            tvTitle.setText(getTitle());
        } else {
            setContentView(setContentViewId());
        }
        unbinder = ButterKnife.bind(this);
        initParams();
    }

    private TextView barText(LinearLayout bar, float weight, View.OnClickListener listener) {
        TextView text = new TextView(this);
        text.setTextColor(Color.BLACK);
        text.setPadding(24, 0, 24, 0);
        text.setGravity(Gravity.CENTER_VERTICAL);
        if (listener != null) {
            text.setOnClickListener(listener);
            text.setVisibility(View.GONE);
        }
        bar.addView(text, new LinearLayout.LayoutParams(weight > 0 ? 0 : -2, -1, weight));
        return text;
    }

    private static void show(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (tvTitle != null) tvTitle.setText(title);
    }

    public void setLeftText(String text) {
        show(tvLeft, text);
    }

    public void setMoreTitle(String text) {
        show(tvMore, text);
    }

    protected abstract int setContentViewId();

    protected abstract void initParams();

    protected boolean hasToolBar() {
        return true;
    }

    protected boolean webviewBackShow() {
        return false;
    }

    protected void doBack() {
        finish();
    }

    protected void doMore() {
    }

    protected void doWebViewBack() {
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}

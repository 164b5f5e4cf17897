/*
 * Built only through Builder. The builder collects a title, a content filler and up to two button
 * functions, and build passes them to the private constructor. The constructor lays out
 * dialog_common and wires each button whose function is present. Each build call makes a new
 * dialog from the builder's current values.
 */
package com.elbevik.pigfin.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gold.ahms.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A title, a content the caller fills, and the agree button (plus the refuse button when one is
 * given). A button closes the dialog when its function returns true.
 */
public class YgConfirmDialog extends Dialog {
    private YgConfirmDialog(Builder builder) {
        super(builder.context);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(builder.title);
        // content receives the layout's content TextView to fill; with no content, the layout's
        // own text stays.
        if (builder.content != null) builder.content.invoke(findViewById(R.id.tv_dialog_content));
        bind(R.id.tv_dialog_sure, builder.apply);
        // A button without a function is left as the layout defines it, with no listener and its
        // visibility unchanged.
        bind(R.id.tv_dialog_refuse, builder.refuse);
        // With a refuse button the choice must be made by the buttons.
        setCancelable(builder.refuse == null);
    }

    private void bind(int id, final Function0<Boolean> function) {
        if (function == null) return;
        View button = findViewById(id);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            // Returning false keeps the dialog open after the tap; returning true closes it.
            if (function.invoke()) dismiss();
        });
    }

    /**
     * Every setter returns the builder so calls can chain. Unset values stay null and the
     * constructor treats each as absent, except title, which is set as it is.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private Function1<TextView, Unit> content;
        private Function0<Boolean> apply, refuse;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(Function1<TextView, Unit> content) {
            this.content = content;
            return this;
        }

        public Builder apply(Function0<Boolean> apply) {
            this.apply = apply;
            return this;
        }

        public Builder refuse(Function0<Boolean> refuse) {
            this.refuse = refuse;
            return this;
        }

        public YgConfirmDialog build() {
            return new YgConfirmDialog(this);
        }
    }
}

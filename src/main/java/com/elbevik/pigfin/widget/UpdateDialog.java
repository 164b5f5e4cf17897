/*
 * Builds on the dialog_common layout and offers setters for its title, content and sure-button
 * text. tvContent and tvSure are protected so that subclasses such as UpdateProgressDialog can
 * change them.
 */
package com.elbevik.pigfin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.gold.ahms.R;

/** The new version's note and one button, whose listener decides what follows. */
public class UpdateDialog extends Dialog {
    public interface ISureListener {
        void sure(Dialog dialog);
    }

    protected final TextView tvContent, tvSure;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
        tvContent = findViewById(R.id.tv_dialog_content);
        tvSure = findViewById(R.id.tv_dialog_sure);
    }

    /**
     * Overridden so the title goes to the layout's own title TextView instead of the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setBtnSure(String text) {
        tvSure.setText(text);
    }

    public void setClickOutSideFalse() {
        setCanceledOnTouchOutside(false);
    }

    public void setSureListener(ISureListener listener) {
        // The button does not dismiss the dialog by itself; the listener receives this dialog and
        // decides whether to close it. Setting a new listener replaces the old one.
        tvSure.setOnClickListener(v -> listener.sure(this));
    }
}

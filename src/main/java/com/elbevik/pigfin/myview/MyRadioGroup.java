/*
 * A RadioGroup with only the attribute-set constructor, so it is created from layout XML.
 */
package com.elbevik.pigfin.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** The relation choices of the emergency-contact form. */
public class MyRadioGroup extends RadioGroup {
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/* Stand-in for com.smarttop.library's OnAddressSelectedListener (the area picker library is not served). */
package com.smarttop.library.widget;

import android.widget.TextView;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;

public interface OnAddressSelectedListener {
    /** Each pick; the levels not picked yet are null; confirmView is the dialog's "确定". */
    void onAddressSelected(Province province, City city, County county, TextView confirmView);
}

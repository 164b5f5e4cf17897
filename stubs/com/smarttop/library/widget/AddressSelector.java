/*
 * Stand-in for com.smarttop.library's AddressSelector (the area picker library is not served):
 * only its listener types; the picking itself is in BottomDialog.
 */
package com.smarttop.library.widget;

public class AddressSelector {
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition);
    }
}

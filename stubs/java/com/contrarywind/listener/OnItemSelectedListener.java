// Stand-in for Android-PickerView's WheelView (not served by any registry): a wheel was turned.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

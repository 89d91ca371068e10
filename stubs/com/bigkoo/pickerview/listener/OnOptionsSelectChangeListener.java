// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves here:
// told the option indices each time a wheel settles.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}

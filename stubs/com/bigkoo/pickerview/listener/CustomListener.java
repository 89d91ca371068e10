// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves here:
// binds the views of a custom picker layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

package com.ixvavel.sixninexiu.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

class HonorTitleEnterKeyListener
implements View.OnKeyListener {
    final EditText input;
    final LinearLayout layout;
    final FamilyHonorFragment owner;

    @Override
    public boolean onKey(View view, int n, KeyEvent keyEvent) {
        // Enter hides the layout and the soft keyboard. The action is not checked, so this fires
        // on both key down and key up.
        int n2 = KeyEvent.KEYCODE_ENTER;
        if (n == n2) {
            this.layout.setVisibility(View.GONE);
            ((InputMethodManager)this.owner.getActivity().getSystemService("input_method"))
                    .hideSoftInputFromWindow(this.input.getWindowToken(), 0);
        }
        // Returning false leaves the key unconsumed, so the view still receives it.
        return false;
    }

    HonorTitleEnterKeyListener(FamilyHonorFragment familyHonorFragment, LinearLayout linearLayout, EditText editText) {
        this.owner = familyHonorFragment;
        this.layout = linearLayout;
        this.input = editText;
    }
}

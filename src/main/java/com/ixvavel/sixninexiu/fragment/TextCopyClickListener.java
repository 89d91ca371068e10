/*
 * Click handler that passes the current text of its text view to the true-love fragment's
 * setGroupTitle. Concatenating with the empty string turns the CharSequence into a String.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.TextView;

class TextCopyClickListener implements View.OnClickListener {
    final TrueLoveFragment owner;
    final TextView textView;

    TextCopyClickListener(TrueLoveFragment trueLoveFragment, TextView textView) {
        this.owner = trueLoveFragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        this.owner.setGroupTitle("" + this.textView.getText());
    }
}

/*
 * Ties a layout's visibility to an animation. The layout is shown when the animation starts and
 * hidden when it ends. At the end the keyboard is also requested for the given EditText.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;

class LinearLayoutAnimationListener implements Animation.AnimationListener {
    final LinearLayout layout;
    final EditText text;

    LinearLayoutAnimationListener(LinearLayout linearLayout, EditText editText) {
        this.layout = linearLayout;
        this.text = editText;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        CommonUtil.showKeyboard(this.text);
        this.layout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

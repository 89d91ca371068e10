/*
 * On every touch, asks the given view's parent not to intercept the gesture; returning false lets
 * the normal touch handling go on.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.MotionEvent;
import android.view.View;

class AudienceParentTouchListener implements View.OnTouchListener {

    final View view;
    final AudienceFragment fragment;

    AudienceParentTouchListener(AudienceFragment audienceFragment, View view) {
        fragment = audienceFragment;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view2, MotionEvent motionEvent) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}

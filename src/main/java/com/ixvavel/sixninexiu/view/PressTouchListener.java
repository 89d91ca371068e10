/*
 * Tracks whether the view of an EdgeLoadController is being held down, and posts the controller's
 * task to that view once the touch ends.
 */
package com.ixvavel.sixninexiu.view;

import android.view.MotionEvent;
import android.view.View;

class PressTouchListener implements View.OnTouchListener {

    final EdgeLoadController press;

    PressTouchListener(EdgeLoadController controller) {
        this.press = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // DOWN and POINTER_DOWN set pressed; UP and CANCEL clear it and post task. Others change
        // nothing.
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_POINTER_DOWN) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                this.press.pressed = false;
                this.press.view.post(this.press.task);
            }
        } else {
            this.press.pressed = true;
        }

        // Returning false leaves the event to the view's own handling.
        return false;
    }
}

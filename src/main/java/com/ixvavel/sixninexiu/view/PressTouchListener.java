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
        // Raw codes: 0 DOWN and 5 POINTER_DOWN set pressed; 1 UP and 3 CANCEL clear it and post
        // task. Others change nothing.
        if (event.getAction() != 0 && event.getAction() != 5) {
            if (event.getAction() == 1 || event.getAction() == 3) {
                this.press.pressed = false;
                this.press.view.post(this.press.task);
            }
        } else {
            this.press.pressed = true;
        }

        // False lets the view still handle the touch.
        return false;
    }
}

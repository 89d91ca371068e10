/*
 * Consumes touches outside the popup content: a press outside the stored width and height, or a
 * system outside-touch event, is logged and swallowed. All other events pass on to normal
 * handling.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final BasePopWindow owner;

    OutsideTouchListener(BasePopWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Coordinates are view-relative, so with width 300 a press at x=300 or x=-1 counts as
        // outside.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && ((x < 0) || (x >= owner.width) || (y < 0) || (y >= owner.height))) {
            Log.d(BasePopWindow.TAG, "onTouch outside:mWidth=" + (owner.width) + ",mHeight=" +
                    owner.height);
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log.d(BasePopWindow.TAG, "onTouch outside event:mWidth=" + (owner.width) + ",mHeight=" +
                    owner.height);
            return true;
        }
        return false;
    }
}

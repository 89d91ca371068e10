/*
 * Lets a NewUserCutDownView be dragged up and down by changing its translationY, and keeps the
 * offset between gestures in the view's record field. A down event stores the start Y. A move sets
 * the offset from that start. An up event saves the new offset and reports whether the finger went
 * past the touch slop.
 */
package com.ixvavel.sixninexiu.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

public final class CutDownTouchListener implements View.OnTouchListener {

    final NewUserCutDownView cutDownView;

    CutDownTouchListener(NewUserCutDownView cutDownView) {
        this.cutDownView = cutDownView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(@Nullable View v, @Nullable MotionEvent event) {

        if (event == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cutDownView.setDownY(event.getRawY());
                // The origin is set once per gesture so the up event can measure total travel from
                // where the finger landed.
                cutDownView.setOriginY(cutDownView.getDownY());
                break;
            case MotionEvent.ACTION_MOVE:
                float rawY = event.getRawY();
                LogUtil2.log("NewUserTouchEvent : ", "rawY : " + rawY + " , top : " + cutDownView.getTop() + " , translanY : " + cutDownView.getTranslationY() + " , Y : " + cutDownView.getY());
                // 边界值处理 1、view刚好在最顶上，并且往上滑，那么就不动。2、view是手动设置的 translationY 值大于零，再加上保留的值，已经在底部了，并且手指是往下滑的，那么就不动
                if (cutDownView.getY() < 0 && rawY - cutDownView.getDownY() < 0) {
                    return true;
                } else if (cutDownView.getTranslationY() >= 0 && rawY - cutDownView.getDownY() > 0) {
                    return true;
                }
                // The offset is measured from the down point, not from the last move, and the
                // offset kept from earlier drags is added. With a record of -200, down at 800 and
                // the finger at 750, translationY becomes -250.
                cutDownView.setTranslationY(rawY - cutDownView.getDownY() + cutDownView.getRecordTranslationY());
                break;
            case MotionEvent.ACTION_UP:
                cutDownView.setRecordTranslationY(cutDownView.getTranslationY());
                // Past the slop, returning true consumes the up event, so the view's own handling
                // does not also run a click. A shorter move returns false.
                return Math.abs(event.getRawY() - cutDownView.getOriginY()) > android.view.ViewConfiguration.get(cutDownView.getContext()).getScaledTouchSlop();
        }

        return false;
    }

}

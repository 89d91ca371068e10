/*
 * Wraps one content view in a PopupWindow. createPopup dismisses any showing window, then builds a
 * new one: wrap-content, or full width for action 1. It gives the window a transparent background
 * and makes it focusable and outside-touchable. showDropDown reuses an existing window, while
 * showAtLocation, showDropDownAt and showAtGravity build a fresh one on every call. A dismiss
 * listener set earlier therefore stays only on the old window and has to be set again after those
 * calls.
 */
package com.ixvavel.sixninexiu.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;

public class PopupWindowHelper {

    private PopupWindow popupWindow;
    /**
     * Action codes for createPopup. An action that matches neither keeps whatever window the field
     * already held.
     */
    private static final int WRAP_CONTENT = 0;
    private static final int MATCH_WIDTH = 1;
    private View contentView;


    public PopupWindowHelper(View view) {
        this.contentView = view;
    }

    public void showDropDown(View v) {
        // A window is only created here the first time, so repeated drop-down calls reuse one
        // window and its listener.
        if (popupWindow == null) {
            createPopup(WRAP_CONTENT);
        }
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(v);
        }

    }
    public void showAtLocation(View  parent,int xOffset,int yOffset) {
        createPopup(WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.AnimationUpPopup);
        // 计算要显示的坐标
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The measured height, stored as w, places the popup just above the parent: y = parent's
        // window y - height + yOffset. For example, parent y 800, height 200 and yOffset 10 give
        // 610.
        int w = contentView.getMeasuredHeight();
        int[] location=new int[2];
        parent.getLocationInWindow(location);
        // With Gravity.END, xOffset counts in from the right edge of the window.
        popupWindow.showAtLocation(parent, Gravity.END | Gravity.TOP,
                xOffset,location[1] - w + yOffset);
    }

    /**
     * Returns false when no window has been created yet.
     */
    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        }else if(popupWindow.isShowing()) {
            return  true;
        }else {
            return  false;
        }
    }

    public void showDropDownAt(View parent, int xOff, int yOff) {
        // The window is recreated on every call, so any open one is dismissed and replaced before
        // it is shown again.
        createPopup(WRAP_CONTENT);
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAsDropDown(parent, xOff, yOff);
        }
    }

    public void showAtGravity(View parent, int gravity, int xoff, int yoff){
        createPopup(WRAP_CONTENT);
        popupWindow.showAtLocation(parent, gravity, xoff, yoff);
    }

    public PopupWindow getPopupWindow(){
        return popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Needs a window. Before the first createPopup the field is null and these calls throw.
     */
    public void setTouchable(boolean canTouch) {
        if (canTouch) {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        } else {
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
        }

    }

    public void createPopup(int action) {
        // Dismissing first closes the old window before the field is pointed at the new one.
        dismiss();
        if (action == WRAP_CONTENT) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (action == MATCH_WIDTH){
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Color 0 makes the background fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(true);
    }

    /**
     * Applies only to the current window, and does nothing if none exists yet.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }

    }


}

/*
 * Infers soft keyboard show and hide from changes in the visible window height of an Activity's
 * decor view, reported through a global layout listener. attach registers the detector,
 * setListener supplies the callbacks, and detach unregisters it and drops the listener.
 */
package com.ixvavel.sixninexiu.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightDetector implements ViewTreeObserver.OnGlobalLayoutListener {
    private View decorView;
    private KeyboardListener listener;
    private int lastHeight;

    /**
     * With a null activity no view is stored, so onGlobalLayout and detach do nothing.
     */
    private KeyboardHeightDetector(Activity activity) {
        if (activity == null)
            return;
        this.decorView = activity.getWindow().getDecorView();
        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static KeyboardHeightDetector attach(Activity activity) {
        return new KeyboardHeightDetector(activity);
    }

    @Override
    public void onGlobalLayout() {
        if (this.decorView == null)
            return;
        Rect r = new Rect();
        this.decorView.getWindowVisibleDisplayFrame(r);
        int currentHeight = r.height();
        // The first layout only records a baseline height in pixels; later changes of 200 pixels
        // or less are ignored and do not move the baseline.
        if (lastHeight == 0) {
            lastHeight = currentHeight;
        } else if (lastHeight == currentHeight) {
        } else if (lastHeight - currentHeight > 200) {
            // Example: a drop from 1920 to 1100 reports a keyboard of 820 and stores that in
            // AppConfig, but only when a listener is set. The baseline then becomes 1100 either
            // way, and a return to 1920 reports hidden with 820.
            if (listener != null) {
                listener.onKeyboardShown(lastHeight - currentHeight);
                AppConfig.getInstance().setKeyboardHeight(lastHeight - currentHeight);//键盘高度
            }
            lastHeight = currentHeight;
        } else if (currentHeight - lastHeight > 200) {
            if (listener != null) {
                listener.onKeyboardHidden(currentHeight -lastHeight);
            }
            lastHeight = currentHeight;
        }
    }
    public void detach() {
        if (this.decorView == null)
            return;
        this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener=null;
    }
    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}

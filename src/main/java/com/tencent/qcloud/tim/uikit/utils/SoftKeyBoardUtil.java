/*
 * Detects the soft keyboard by listening to a view's global layout passes and measuring how much
 * of the root view's height lies below the visible window frame. A change is reported only when
 * that height crosses a quarter of the root height, and only once per transition, because the
 * listener remembers whether it last reported open. Callers keep the returned listener and pass it
 * to removeSoftKeyboardStateHelperNew to stop the reports.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a window's decor view and reports when the soft keyboard opens or closes.
 */
public class SoftKeyBoardUtil {

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx, ViewTreeObserver.OnGlobalLayoutListener listener);

        void onSoftKeyboardClosed(ViewTreeObserver.OnGlobalLayoutListener listener);
    }

    public interface OnSoftKeyboardStateChangedListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }

    /** Reports keyboard changes of rootView to listener until the returned listener is removed. */
    public static ViewTreeObserver.OnGlobalLayoutListener SoftKeyboardStateHelper(View rootView,
                                                                                  SoftKeyboardStateListener listener) {
        // Passes straight through to SoftKeyboardStateHelperNew.
        return SoftKeyboardStateHelperNew(rootView, listener);
    }

    public static ViewTreeObserver.OnGlobalLayoutListener SoftKeyboardStateHelperNew(final View rootView,
                                                                                     final SoftKeyboardStateListener listener) {
        // Null input registers nothing and returns null, so a later removal does nothing.
        if (rootView == null || listener == null) {
            return null;
        }
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // State kept per registration, starting closed, so that repeated layout passes do not
            // report the same state twice.
            private boolean opened;

            @Override
            public void onGlobalLayout() {
                int height = keyboardHeight(rootView);
                // With a root height of 2000 px the threshold is 500. A covered height of 800
                // reports opened; exactly 500 changes nothing in either direction.
                if (!opened && height > rootView.getRootView().getHeight() / 4) {
                    opened = true;
                    // Passes this layout listener along, and the callback may hand it to
                    // removeSoftKeyboardStateHelperNew.
                    listener.onSoftKeyboardOpened(height, this);
                } else if (opened && height < rootView.getRootView().getHeight() / 4) {
                    opened = false;
                    listener.onSoftKeyboardClosed(this);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener SoftKeyboardStateHelperNew(View rootView,
                                                                                     final OnSoftKeyboardStateChangedListener listener) {
        if (listener == null) {
            return null;
        }
        // Adapts the simpler listener by dropping the layout-listener argument.
        return SoftKeyboardStateHelperNew(rootView, new SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx, ViewTreeObserver.OnGlobalLayoutListener l) {
                listener.onSoftKeyboardOpened(keyboardHeightInPx);
            }

            @Override
            public void onSoftKeyboardClosed(ViewTreeObserver.OnGlobalLayoutListener l) {
                listener.onSoftKeyboardClosed();
            }
        });
    }

    public static void removeSoftKeyboardStateHelperNew(View rootView, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (rootView != null && listener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private static int keyboardHeight(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        // The covered height is the root view's height minus the bottom of the visible frame.
        return rootView.getRootView().getHeight() - r.bottom;
    }
}

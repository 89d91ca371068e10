/*
 * Wraps the inflated tips layout in a focusable, wrap-content PopupWindow. Build it with create,
 * set the anchor, then show it, e.g. create(context).setAnchorView(view).show().
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.R;

/**
 * Help tip shown below an anchor view; a touch outside closes it.
 */
public class TipsPopWindow extends PopupWindow {
    private View anchorView;

    private TipsPopWindow(Context context) {
        // Inflated with no parent, so the size comes from the wrap-content arguments and not from
        // the layout root's params.
        super(LayoutInflater.from(context).inflate(R.layout.popup_tips_window, null, false),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static TipsPopWindow create(Context context) {
        return new TipsPopWindow(context);
    }

    public TipsPopWindow setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    /**
     * Does nothing until an anchor has been set.
     */
    public void show() {
        if (anchorView != null) {
            showAsDropDown(anchorView);
        }
    }
}

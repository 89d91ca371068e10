/*
 * Builds a small report popup once and places it above an anchor view, centred across the screen's
 * short side. show must run first with a non-null context. It stores the context, flag and target
 * id that the click listener reads, and it creates the PopupWindow that isShowing, showAtAnchor
 * and dismiss all use.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

public class CommentReportPopup {
    Context context;
    boolean reportFlag;
    private PopupWindow popupWindow;
    String targetId;

    private void bindReportButton(View view) {
        view.findViewById(R.id.comment_report_iv).setOnClickListener(new CommentReportClickListener(this));
    }

    public void show(Context context, boolean reportFlag, String targetId) {
        // Later calls do nothing once the window exists, so the first context, flag and target id
        // stay in place.
        if (popupWindow == null) {
            if (context != null) {
                this.reportFlag = reportFlag;
                this.targetId = targetId;
                this.context = context;
                View view = LayoutInflater.from(context).inflate(R.layout.pop_comment_report, null, false);
                this.bindReportButton(view);
                // A size of -2 is wrap_content, and true makes the window focusable.
                popupWindow = new PopupWindow(view, -2, -2, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
            }
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void showAtAnchor(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int hingt = location[1];
        View contentView = popupWindow.getContentView();
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        // For example, a short side of 1080 and a width of 300 give x = 540 - 150 = 390. y is the
        // anchor's top minus the popup height, which puts the popup just above the anchor.
        float offest = AppGlobals.shortSide / 2 - width / 2;
        float offest2 = hingt - height;
        try {
            popupWindow.showAtLocation(view, 0, (int) offest, (int) offest2);
        } catch (Exception e) {
            // Ignore
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}

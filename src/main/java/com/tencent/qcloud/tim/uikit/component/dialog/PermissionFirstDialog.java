/*
 * Builds a code-only dialog with a message and two text buttons, and reports the user's choice to
 * one ClickListener. The second-stage dialog reuses this layout by passing its own text to the
 * package-private constructor. Back and outside taps do not close it, so only a button press ends
 * the prompt.
 */
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to grant a missing permission in the system settings.
 * The listener gets true for "go to settings" (确定) and false for cancel.
 */
public class PermissionFirstDialog extends Dialog {

    public interface ClickListener {
        void onClick(boolean sure);
    }

    private ClickListener clickListener;

    /**
     * Package-private so only create and the subclass in this package choose the text.
     */
    PermissionFirstDialog(Context context, String text) {
        super(context);
        // Padding is 16dp converted to pixels and truncated; at density 3 it is 48px, and the
        // buttons get half of that, 24px, vertically.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView message = new TextView(context);
        message.setText(text);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad, 0, 0);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(v -> onChoice(false));
        TextView sure = new TextView(context);
        sure.setText("确定");
        sure.setPadding(pad, pad / 2, pad, pad / 2);
        sure.setOnClickListener(v -> onChoice(true));
        buttons.addView(cancel);
        buttons.addView(sure);
        root.addView(buttons);
        setContentView(root);
        // Non-cancelable, so the listener is always told the choice through a button rather than
        // the dialog vanishing silently.
        setCancelable(false);
    }

    public static PermissionFirstDialog create(Context context) {
        return new PermissionFirstDialog(context, "应用缺少必要的权限，请在设置中开启相关权限");
    }

    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }

    /**
     * With a listener set, this code does not dismiss the dialog, so the listener has to close it;
     * without one, either button just dismisses it.
     */
    private void onChoice(boolean sure) {
        if (clickListener != null) {
            clickListener.onClick(sure);
        } else {
            dismiss();
        }
    }
}

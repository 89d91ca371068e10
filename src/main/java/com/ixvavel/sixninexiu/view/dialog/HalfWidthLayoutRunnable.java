/*
 * Resizes the account-hide dialog's two option rows so each takes half of the dialog width minus
 * 48dp of horizontal margin. It reads the dialog's measured width, so it has to run after the
 * dialog has been laid out.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

final class HalfWidthLayoutRunnable implements Runnable {
    final AccountHideBottomDialog dialog;

    HalfWidthLayoutRunnable(AccountHideBottomDialog accountHideBottomDialog) {
        this.dialog = accountHideBottomDialog;
    }

    // 两个选项平分弹窗宽度
    @Override
    public final void run() {
        AccountHideBottomDialog hideDialog = this.dialog;
        // Example: 1080px wide with 48dp = 144px at density 3 gives 936, so each row gets 468px.
        // Integer halving drops one pixel when the total is odd.
        int totalWidth = hideDialog.getWidth() - ViewFitterUtilKt.dpToPx(hideDialog.getContext(), 48);
        // Both rows are expected in the dialog's layout, since findViewById returning null would
        // fail on getLayoutParams.
        View findViewById = (LinearLayout) hideDialog.findViewById(R.id.llHide);
        ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
        layoutParams.width = totalWidth / 2;
        findViewById.setLayoutParams(layoutParams);
        View findViewById2 = (LinearLayout) hideDialog.findViewById(R.id.llOnLine);
        ViewGroup.LayoutParams layoutParams2 = findViewById2.getLayoutParams();
        layoutParams2.width = totalWidth / 2;
        findViewById2.setLayoutParams(layoutParams2);
    }
}

/*
 * Click handler that first checks the dialog for an Activity context and purchase data. If they
 * are there, it adds a full-screen PassCheckSvgaView over a dark background straight into the
 * activity's window manager. It then dismisses the dialog in every case.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PassCheckSvgaView;

final class PassCheckOpenClickListener implements View.OnClickListener {
    final PassCheckOpenDialog dialog;

    PassCheckOpenClickListener(PassCheckOpenDialog passCheckOpenDialog) {
        this.dialog = passCheckOpenDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // All four checks must pass; otherwise nothing is added and the dialog is only dismissed.
        if (this.dialog.getMContext() != null && (this.dialog.getMContext() instanceof Activity) && this.dialog.getPassCheckBuyBean() != null && this.dialog.getPassCheckBuyBean().getData() != null) {
            WindowManager windowManager = ((Activity) this.dialog.getMContext()).getWindowManager();
            WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
            mLayoutParams.format = -3;
            mLayoutParams.format = 1;
            mLayoutParams.gravity = 17;
            ImageView imageView = new PassCheckSvgaView(this.dialog.getMContext(), this.dialog.getPassCheckBuyBean().getData());
            imageView.setBackgroundColor(ContextCompat.getColor(this.dialog.getMContext(), R.color.color_black_66000000));
            imageView.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
            // The view is added to the activity's window manager rather than to the dialog, so it
            // stays on screen after the dialog is dismissed below.
            windowManager.addView(imageView, mLayoutParams);
        }
        this.dialog.dismiss();
    }
}

/*
 * Shows a recharge guide as a transparent AlertDialog with a custom layout over an Activity and
 * wires close, cancel, dismiss and guide-button listeners to this object. updateCloseButton later
 * turns the guide button into a non-clickable cross image once the app reports a charge. dialog,
 * activity and guideButton hold the state that the listeners and updateCloseButton share.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;

public class RechargeGuideDialog {
    AlertDialog dialog;
    Activity activity;

    View guideButton;

    public interface OnDialogDismissListener {
        void dialogDismiss();
    }

    public RechargeGuideDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(OnDialogDismissListener listener) {
        // Nothing is shown when activity is null or finishing, so no window is added to an
        // activity that is going away.
        if (activity != null && (activity == null || !activity.isFinishing())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog);
            dialog = builder.create();
            // show runs first so that the layout set on the window below replaces the
            // AlertDialog's own content rather than being replaced by it.
            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            View view = LayoutInflater.from(activity).inflate(R.layout.ns_recharge_guide_dialog, null);
            guideButton = view.findViewById(R.id.charge_guide_button);
            dialog.setOnCancelListener(new DialogCancelListener(this));
            window.setContentView(view);
            view.findViewById(R.id.charge_guide_close).setOnClickListener(new RechargeGuideCloseClickListener(this));
            // Only PayDialogClickListener receives the caller's dismiss listener.
            guideButton.setOnClickListener(new PayDialogClickListener(this, listener));
            dialog.setOnDismissListener(new RechargeGuideDismissListener(this));
        }
    }

    /**
     * Has an effect only while the dialog is showing and the app reports a charge; before show,
     * dialog is null and nothing changes.
     */
    public void updateCloseButton() {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && ZalvoTiaApplication.isCharged()) {
            if (guideButton != null) {
                guideButton.setBackgroundResource(R.drawable.charge_guide_button_cross);
                guideButton.setClickable(false);
            }
        }
    }

}

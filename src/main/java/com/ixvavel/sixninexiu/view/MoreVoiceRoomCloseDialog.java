/*
 * Builds a fixed notice dialog from the dialog_common_know layout on top of BaseDialog, supplying
 * the layout, a width value and a background-dismiss flag through overridden hooks. The one
 * behaviour added here is wiring the btn_know button in initEvents.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

/**
 * Notice shown when the multi-voice room closes the user's seat; its button reports click type 1
 * to the callback after dismissing.
 */
public class MoreVoiceRoomCloseDialog extends BaseDialog {

    public MoreVoiceRoomCloseDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_common_know;
    }

    @Override
    protected float setDialogWith() {
        return 0.75f;
    }

    @Override
    protected boolean setOnBackgroundDismiss() {
        return false;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        View button = findViewById(R.id.btn_know);
        // findViewById gives null if the layout has no btn_know, and then no click handling is
        // set.
        if (button != null) {
            button.setOnClickListener(v -> {
                // Dismissing runs before the callback, and onClickCallback is inherited and may be
                // unset.
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.onClickType(1);
                }
            });
        }
    }
}

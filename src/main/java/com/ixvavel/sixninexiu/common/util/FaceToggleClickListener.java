package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;

/**
 * <p>
 * 表情切换点击事件监听
 * </p>
 */
class FaceToggleClickListener implements View.OnClickListener {
    final ToolbarController owner;
    final ImageView toggleIcon;


    FaceToggleClickListener(ToolbarController toolbarController, ImageView imageView) {
        this.owner = toolbarController;
        this.toggleIcon = imageView;
    }

    /**
     * Panel open: hide it and return focus to input. Keyboard open: switch to the panel and show
     * the keyboard icon. Neither open: open the panel and show the keyboard icon.
     */
    @Override
    public void onClick(View view) {
        if (this.owner.faceContainer.isShown()) {
            owner.hideFacePanel();
            owner.requestInputFocus(true);
            owner.updateLayout();
            toggleIcon.setImageResource(R.drawable.input_face_icon);
        } else if (owner.isKeyboardShowing()) {
            owner.hideFacePanel();
            owner.showFacePanel();
            owner.updateLayout();
            toggleIcon.setImageResource(R.drawable.input_keyboard_icon);
        } else {
            owner.showFacePanel();
            toggleIcon.setImageResource(R.drawable.input_keyboard_icon);
        }
    }
}

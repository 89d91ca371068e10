/*
 * Runs the two-stage SVGA animation of the returning-user game dialog, using the dialog's animStep
 * counter. When the first animation finishes, it widens the animation view to the screen width and
 * hides the surrounding controls. It then loads the yellow or red result animation, chosen by the
 * result's isMax flag, and starts it. When a later animation finishes, it turns clicks and
 * touch-outside cancel back on. Repeat, step and pause callbacks do nothing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.ViewGroup;

import com.ixvavel.sixninexiu.common.util.ScreenUtil2;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.opensource.svgaplayer.SVGACallback;

class OldUserGameAnimListener implements SVGACallback {
    final OldUserBackGameDialog dialog;

    OldUserGameAnimListener(OldUserBackGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int frame, double percent) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {
        // animStep 0 means the first animation has just ended; the increment sends the next finish
        // into the else branch.
        if (dialog.animStep == 0) {
            dialog.animStep++;
            int screenWidth = ScreenUtil2.getScreenWidth(dialog.getContext());
            ViewGroup.LayoutParams lp = dialog.svgaGame.getLayoutParams();
            lp.width = screenWidth;
            dialog.svgaGame.requestLayout();

            ViewUtils.setInvisible(dialog.mLlLuckNumber);
            ViewUtils.setInvisible(dialog.mIvPlay);
            ViewUtils.setInvisible(dialog.mTvDesc);
            ViewUtils.setInvisible(dialog.tvTimeRemain);
            dialog.tvTimeRemain.setShouldShow(false);
            ViewUtils.setInvisible(dialog.mIvClose);

            // isMax 1 picks the yellow entity and any other value picks the red one. With a null
            // result no new item is set before startAnimation.
            if (dialog.result != null && dialog.result.getIsMax() == 1) {
                dialog.svgaGame.setVideoItem(dialog.yellowEntity, dialog.setUpDynamicEntity());
            } else if (dialog.result != null) {
                dialog.svgaGame.setVideoItem(dialog.redEntity, dialog.setUpDynamicEntity());
            }
            dialog.svgaGame.startAnimation();

        } else {
            // The dialog itself becomes the container's click listener only after the result
            // animation has finished.
            dialog.mClContainer.setOnClickListener(dialog);
            dialog.setCanceledOnTouchOutside(true);
            dialog.mIvPlay.setClickable(true);
            dialog.mIvPlay.setEnabled(true);
        }
    }
}

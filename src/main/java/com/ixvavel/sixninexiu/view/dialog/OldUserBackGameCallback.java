/*
 * Network callback for the returning user egg draw in OldUserBackGameDialog, writing its result
 * into the dialog's shared fields. On a 200 with a bean it notifies the already-drawn callback,
 * stores the result and its image bitmap, picks one of two SVGA egg animations by the isMax flag
 * and starts playback. A 420 status shows the dialog's toast view. Other statuses and failures
 * show a toast. These error paths re-enable the play button.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.graphics.BitmapFactory;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.OldUserBackEggBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastHelper;
import com.opensource.svgaplayer.SVGADynamicEntity;

class OldUserBackGameCallback extends OkHttpJsonResponseHandler<OldUserBackEggBean> {
    final OldUserBackGameDialog dialog;

    OldUserBackGameCallback(OldUserBackGameDialog oldUserBackGameDialog) {
        this.dialog = oldUserBackGameDialog;
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onSuccess(int statusCode, String json, String message, OldUserBackEggBean oldUserBackEggBean) {
        if (statusCode == 200) {
            if (oldUserBackEggBean != null) {
                // The callback is optional and fires before any result or animation work.
                OldUserBackGameDialog.UserReturnAlreadyLotteryCallback userReturnAlreadyLottary = this.dialog.userReturnAlreadyLottary;
                if (userReturnAlreadyLottary != null) {
                    userReturnAlreadyLottary.onLotteryAlready();
                }
                this.dialog.result = oldUserBackEggBean.getData();
                OldUserBackGameDialog oldUserBackGameDialog = this.dialog;
                // The bitmap is loaded from the result's img URL with the dialog's context and
                // kept on the dialog.
                oldUserBackGameDialog.bitmap = ImageLoader.loadBitmapFromUrl(oldUserBackGameDialog.getContext(), oldUserBackEggBean.getData().getImg());
                // An isMax of 1 replaces the img_23 image of the current entity with the yellow
                // egg drawable and then loads the yellow egg animation; any other value loads the
                // red egg animation.
                if (oldUserBackEggBean.getData().getIsMax() == 1) {
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(this.dialog.getContext().getResources(), R.drawable.icon_user_back_yellow_egg), "img_23");
                    this.dialog.svgaGame.setVideoItem(this.dialog.niudanEntity, dynamicEntity);
                    OldUserBackGameDialog oldUserBackGameDialog2 = this.dialog;
                    oldUserBackGameDialog2.setUpSvgaEntity(oldUserBackGameDialog2.parser, "anim_yellow_egg.svga");
                } else {
                    OldUserBackGameDialog oldUserBackGameDialog3 = this.dialog;
                    oldUserBackGameDialog3.setUpSvgaEntity(oldUserBackGameDialog3.parser, "anim_red_egg.svga");
                }
                // Playback starts only when both the entity and the SVGA view exist.
                if (this.dialog.niudanEntity != null && this.dialog.svgaGame != null) {
                    this.dialog.svgaGame.startAnimation();
                }
            }
        } else if (statusCode == 420) {
            this.dialog.toastView.show();
            // Re-enabling the play button on the error paths lets the user try again; the 200 path
            // leaves it unchanged.
            this.dialog.mIvPlay.setClickable(true);
            this.dialog.mIvPlay.setEnabled(true);
        } else {
            ToastHelper.showToast(message);
            this.dialog.mIvPlay.setClickable(true);
            this.dialog.mIvPlay.setEnabled(true);
        }
    }

    @Override // com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler
    public void onFailure(int i, String str) {
        ToastHelper.showToast(str);
        this.dialog.mIvPlay.setClickable(true);
        this.dialog.mIvPlay.setEnabled(true);
    }
}

/*
 * Parse-completion callback for a GrapHatAnimator. On success it picks one of eight SVGA templates
 * by the head queue entry's file name and fills that template's named layers with head images,
 * nicknames, mic numbers and hat titles from the entry. It then starts the owner's svgaView. It
 * reads the owner's queue, svgaView and context fields directly and calls the owner's
 * createTextPaint and downloadSvga helpers. On a parse error it passes the head's svga name to
 * SvgaResourceManager.deleteFile, removes the head and asks the owner for the next hat; if the
 * queue is already empty, it calls stopIfEmpty instead.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;

/**
 * Fills the loaded SVGA according to the svga file name of the first queued hat entry, then starts
 * it. Every callback reads queue.get(0), so the queue must still hold that entry when this
 * fires. A file name matching none of the branches leaves the loaded item unplayed.
 */
class GrapHatLoadCallback implements SVGAParser.ParseCompletion {
    final GrapHatAnimator owner;

    GrapHatLoadCallback(GrapHatAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // The success template fills both the up and down sides. Each side gets a head image, a
        // nickname shortened by ellipsize, and a centered mic number: red #EF5256 for up and blue
        // #4E5EE3 for down. Names use size 20 and numbers size 18.
        if (TextUtils.equals(owner.queue.get(0).getSvga(), "heart_correct_success.svga")) {
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            TextPaint upMaxNameTextPaint = owner.createTextPaint(20);
            TextPaint upMicOrderTextPaint = owner.createTextPaint(18,"#EF5256");
            TextPaint downMicOrderTextPaint = owner.createTextPaint(18, "#4E5EE3");
            upMaxNameTextPaint.setTextAlign(Paint.Align.CENTER);
            upMicOrderTextPaint.setTextAlign(Paint.Align.CENTER);
            downMicOrderTextPaint.setTextAlign(Paint.Align.CENTER);
            // All six values come from the same head entry. An empty or null string skips its
            // setter, leaving that layer unset in dynamicEntity.
            String upMaxMicUrl = owner.queue.get(0).getUpMaxHeadImage();
            String downMaxMicUrl = owner.queue.get(0).getDownMaxHeadImage();
            String upMaxName = owner.queue.get(0).getUpMaxNickname();
            String downMaxName = owner.queue.get(0).getDownMaxNickname();
            String upMaxOrderNum = String.valueOf(owner.queue.get(0).getUpMaxMicNum());
            String downMaxOrderNum = String.valueOf(owner.queue.get(0).getDownMaxMicNum());
            if (!TextUtils.isEmpty(upMaxMicUrl)) {
                // The last argument names a layer of the loaded file. Here the up head goes to
                // Bitmap7 and the down head to icon_head_default1, so a renamed layer in the asset
                // needs the matching key changed.
                owner.downloadSvga(dynamicEntity,upMaxMicUrl, "Bitmap7");
            }
            if (!TextUtils.isEmpty(downMaxMicUrl)) {
                owner.downloadSvga(dynamicEntity, downMaxMicUrl,"icon_head_default1");
            }
            if (!TextUtils.isEmpty(upMaxName)) {
                // Names are passed through ellipsize with 4 before drawing. The woman and man
                // templates below draw them untruncated.
                dynamicEntity.setDynamicText(ViewFitterUtilKt.ellipsize(upMaxName, 4), upMaxNameTextPaint,"Bitmap5");
            }
            if (!TextUtils.isEmpty(downMaxName)) {
                dynamicEntity.setDynamicText(ViewFitterUtilKt.ellipsize(downMaxName, 4), upMaxNameTextPaint,"Bitmap1");
            }
            if (!TextUtils.isEmpty(upMaxOrderNum)) {
                dynamicEntity.setDynamicText(upMaxOrderNum, upMicOrderTextPaint,"Bitmap2");
            }
            if (!TextUtils.isEmpty(downMaxOrderNum)) {
                dynamicEntity.setDynamicText(downMaxOrderNum, downMicOrderTextPaint,"Bitmap6");
            }
            // setVideoItem must come before startAnimation. The entity filled above is attached
            // together with the item.
            owner.svgaView.setVideoItem(videoItem, dynamicEntity);
            owner.svgaView.startAnimation();
            if (owner.svgaView != null) {
                // #7f000000 is ARGB black with alpha 0x7f (127 of 255), giving a roughly
                // half-transparent backdrop behind the animation.
                owner.svgaView.setBackgroundColor(Color.parseColor("#7f000000"));
            }
        } else if (TextUtils.equals(owner.queue.get(0).getSvga(), "heart_correct_failure.svga")) {
            owner.svgaView.setVideoItem(videoItem);
            owner.svgaView.startAnimation();
            if (owner.svgaView != null) {
                owner.svgaView.setBackgroundColor(Color.parseColor("#000000"));
            }
        } else if (TextUtils.equals(owner.queue.get(0).getSvga(), "heart_correct_woman.svga")) {
            // The woman template shows only the up side: head image, full nickname at size 16, hat
            // title at size 13 and a red mic number at size 18, plus a hat icon bitmap.
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            TextPaint upMaxNameTextPaint = owner.createTextPaint(16);
            TextPaint titlePaint = owner.createTextPaint(13);
            TextPaint upMicOrderTextPaint = owner.createTextPaint(18,"#EF5256");
            upMaxNameTextPaint.setTextAlign(Paint.Align.CENTER);
            titlePaint.setTextAlign(Paint.Align.CENTER);
            upMicOrderTextPaint.setTextAlign(Paint.Align.CENTER);
            String upMaxMicUrl = owner.queue.get(0).getUpMaxHeadImage();
            String upMaxName = owner.queue.get(0).getUpMaxNickname();
            String upMaxOrderNum = String.valueOf(owner.queue.get(0).getUpMaxMicNum());
            String headTitle = VoiceMarryPanel.getUpHatLevelText(owner.queue.get(0));
            // A result of -1 is treated as no icon. The icon is decoded only with a non-null
            // context and any other id; otherwise its layer stays unset.
            int resDrawableId = VoiceMarryPanel.getUpHatIconRes(owner.context,owner.queue.get(0));
            if (owner.context != null && resDrawableId != -1) {
                // The decoded bitmap goes to a fixed layer key that the man template also uses.
                dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(owner.context.getResources(), resDrawableId, null), "74400306504af6184403a363de338640");
            }
            if (!TextUtils.isEmpty(upMaxMicUrl)) {
                owner.downloadSvga(dynamicEntity, upMaxMicUrl, "icon_head_default");
            }
            if (!TextUtils.isEmpty(upMaxName)) {
                dynamicEntity.setDynamicText(upMaxName, upMaxNameTextPaint, "Bitmap4");
            }
            if (!TextUtils.isEmpty(upMaxOrderNum)) {
                dynamicEntity.setDynamicText(upMaxOrderNum, upMicOrderTextPaint,"Bitmap1");
            }

            if (!TextUtils.isEmpty(headTitle)) {
                dynamicEntity.setDynamicText(headTitle, titlePaint,"Bitmap2");
            }
            // Unlike the success and MVP templates, this branch sets no backdrop color, so the
            // view keeps the background it already had.
            owner.svgaView.setVideoItem(videoItem, dynamicEntity);
            owner.svgaView.startAnimation();
        } else if (TextUtils.equals(owner.queue.get(0).getSvga(), "heart_correct_man.svga")) {
            // The man template mirrors the woman one but uses the down side's fields, the blue mic
            // color, and getDownHatLevelText and getDownHatIconRes. It reuses the layer keys
            // Bitmap4, Bitmap1 and Bitmap2.
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            TextPaint downMaxNameTextPaint = owner.createTextPaint(16);
            TextPaint downUserTitlePaint = owner.createTextPaint(13);
            TextPaint downMicOrderTextPaint = owner.createTextPaint(18, "#4E5EE3");
            downMaxNameTextPaint.setTextAlign(Paint.Align.CENTER);
            downUserTitlePaint.setTextAlign(Paint.Align.CENTER);
            downMicOrderTextPaint.setTextAlign(Paint.Align.CENTER);
            String downMaxMicUrl = owner.queue.get(0).getDownMaxHeadImage();
            String downMaxName = owner.queue.get(0).getDownMaxNickname();
            String downMaxOrderNum = String.valueOf(owner.queue.get(0).getDownMaxMicNum());
            String headTitle = VoiceMarryPanel.getDownHatLevelText(owner.queue.get(0));
            int resDrawableId = VoiceMarryPanel.getDownHatIconRes(owner.context,owner.queue.get(0));
            if (owner.context != null && resDrawableId != -1) {
                dynamicEntity.setDynamicImage(BitmapFactory.decodeResource(owner.context.getResources(), resDrawableId, null), "74400306504af6184403a363de338640");
            }
            if (!TextUtils.isEmpty(downMaxMicUrl)) {
                owner.downloadSvga(dynamicEntity,downMaxMicUrl, "icon_head_default");
            }
            if (!TextUtils.isEmpty(downMaxName)) {
                dynamicEntity.setDynamicText(downMaxName, downMaxNameTextPaint,"Bitmap4");
            }
            if (!TextUtils.isEmpty(downMaxOrderNum)) {
                dynamicEntity.setDynamicText(downMaxOrderNum, downMicOrderTextPaint,"Bitmap1");
            }
            if (!TextUtils.isEmpty(headTitle)) {
                dynamicEntity.setDynamicText(headTitle, downUserTitlePaint,"Bitmap2");
            }
            owner.svgaView.setVideoItem(videoItem, dynamicEntity);
            owner.svgaView.startAnimation();
        }  else if (TextUtils.equals(owner.queue.get(0).getSvga(), "teampk_mvp_woman.svga")) {
            // The four team PK MVP templates use the single Max* fields. Each puts the head image
            // under one fixed key, the nickname at size 26 on Bitmap1 and a level title at size 14
            // on Bitmap2, then sets the half-transparent backdrop.
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            TextPaint dserNameTextPaint = owner.createTextPaint(26);
            TextPaint userTitlePaint = owner.createTextPaint(14);
            dserNameTextPaint.setTextAlign(Paint.Align.CENTER);
            userTitlePaint.setTextAlign(Paint.Align.CENTER);
            dserNameTextPaint.setTextAlign(Paint.Align.CENTER);
            userTitlePaint.setTextAlign(Paint.Align.CENTER);
            String mvpMicUrl = owner.queue.get(0).getMaxHeadimage();
            String mvpUserName = owner.queue.get(0).getMaxNickname();
            // Title example: grade 3 and level 2 give LV3-2. A null value prints as null, and the
            // literal LV and dash keep the string non-empty.
            String mvpTitle = String.format("LV%s-%s", owner.queue.get(0).getMaxHatGrade(), owner.queue.get(0).getMaxHatLevel());
            if (!TextUtils.isEmpty(mvpMicUrl)) {
                owner.downloadSvga(dynamicEntity,mvpMicUrl, "c7ca097c18010b39651b837ff3866355");
            }
            if (!TextUtils.isEmpty(mvpUserName)) {
                dynamicEntity.setDynamicText(mvpUserName, dserNameTextPaint,"Bitmap1");
            }
            if (!TextUtils.isEmpty(mvpTitle)) {
                dynamicEntity.setDynamicText(mvpTitle, userTitlePaint,"Bitmap2");
            }
            owner.svgaView.setVideoItem(videoItem, dynamicEntity);
            owner.svgaView.startAnimation();
            if (owner.svgaView != null) {
                owner.svgaView.setBackgroundColor(Color.parseColor("#7f000000"));
            }
        } else if (TextUtils.equals(owner.queue.get(0).getSvga(), "teampk_mvp_man.svga")) {
            // Same fill as the woman MVP branch; only the matched file name differs.
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            TextPaint dserNameTextPaint = owner.createTextPaint(26);
            TextPaint userTitlePaint = owner.createTextPaint(14);
            dserNameTextPaint.setTextAlign(Paint.Align.CENTER);
            userTitlePaint.setTextAlign(Paint.Align.CENTER);
            String mvpMicUrl = owner.queue.get(0).getMaxHeadimage();
            String mvpUserName = owner.queue.get(0).getMaxNickname();
            String mvpTitle = String.format("LV%s-%s", owner.queue.get(0).getMaxHatGrade(), owner.queue.get(0).getMaxHatLevel());
            if (!TextUtils.isEmpty(mvpMicUrl)) {
                owner.downloadSvga(dynamicEntity,mvpMicUrl, "c7ca097c18010b39651b837ff3866355");
            }
            if (!TextUtils.isEmpty(mvpUserName)) {
                dynamicEntity.setDynamicText(mvpUserName, dserNameTextPaint,"Bitmap1");
            }
            if (!TextUtils.isEmpty(mvpTitle)) {
                dynamicEntity.setDynamicText(mvpTitle, userTitlePaint,"Bitmap2");
            }
            owner.svgaView.setVideoItem(videoItem, dynamicEntity);
            owner.svgaView.startAnimation();
            if (owner.svgaView != null) {
                owner.svgaView.setBackgroundColor(Color.parseColor("#7f000000"));
            }
        } else if (TextUtils.equals(owner.queue.get(0).getSvga(), "teampk_mvp_up_woman.svga")) {
            // Same fill and backdrop as the other MVP branches, selected by the up-woman file
            // name.
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            TextPaint dserNameTextPaint = owner.createTextPaint(26);
            TextPaint userTitlePaint = owner.createTextPaint(14);
            dserNameTextPaint.setTextAlign(Paint.Align.CENTER);
            userTitlePaint.setTextAlign(Paint.Align.CENTER);
            String mvpMicUrl = owner.queue.get(0).getMaxHeadimage();
            String mvpUserName = owner.queue.get(0).getMaxNickname();
            String mvpTitle = String.format("LV%s-%s", owner.queue.get(0).getMaxHatGrade(), owner.queue.get(0).getMaxHatLevel());
            if (!TextUtils.isEmpty(mvpMicUrl)) {
                owner.downloadSvga(dynamicEntity,mvpMicUrl, "c7ca097c18010b39651b837ff3866355");
            }
            if (!TextUtils.isEmpty(mvpUserName)) {
                dynamicEntity.setDynamicText(mvpUserName, dserNameTextPaint,"Bitmap1");
            }
            if (!TextUtils.isEmpty(mvpTitle)) {
                dynamicEntity.setDynamicText(mvpTitle, userTitlePaint,"Bitmap2");
            }
            owner.svgaView.setVideoItem(videoItem, dynamicEntity);
            owner.svgaView.startAnimation();
            if (owner.svgaView != null) {
                owner.svgaView.setBackgroundColor(Color.parseColor("#7f000000"));
            }
        } else if (TextUtils.equals(owner.queue.get(0).getSvga(), "teampk_mvp_up_man.svga")) {
            // Same fill and backdrop as the other MVP branches, selected by the up-man file name.
            SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            TextPaint dserNameTextPaint = owner.createTextPaint(26);
            TextPaint userTitlePaint = owner.createTextPaint(14);
            dserNameTextPaint.setTextAlign(Paint.Align.CENTER);
            userTitlePaint.setTextAlign(Paint.Align.CENTER);
            String mvpMicUrl = owner.queue.get(0).getMaxHeadimage();
            String mvpUserName = owner.queue.get(0).getMaxNickname();
            String mvpTitle = String.format("LV%s-%s", owner.queue.get(0).getMaxHatGrade(), owner.queue.get(0).getMaxHatLevel());
            if (!TextUtils.isEmpty(mvpMicUrl)) {
                owner.downloadSvga(dynamicEntity,mvpMicUrl, "c7ca097c18010b39651b837ff3866355");
            }
            if (!TextUtils.isEmpty(mvpUserName)) {
                dynamicEntity.setDynamicText(mvpUserName, dserNameTextPaint,"Bitmap1");
            }
            if (!TextUtils.isEmpty(mvpTitle)) {
                dynamicEntity.setDynamicText(mvpTitle, userTitlePaint,"Bitmap2");
            }
            owner.svgaView.setVideoItem(videoItem, dynamicEntity);
            owner.svgaView.startAnimation();
            if (owner.svgaView != null) {
                owner.svgaView.setBackgroundColor(Color.parseColor("#7f000000"));
            }
        }
    }

    @Override
    public void onError() {
        // The cached file is deleted first, while get(0) still points at the entry that failed.
        // Removing the entry first would pass the next entry's file name instead.
        if (owner.queue.size() > 0 && owner.queue.get(0) !=null &&  owner.queue.get(0).getSvga() != null) {
            SvgaResourceManager.Companion companion = SvgaResourceManager.Companion;
            companion.getInstance().deleteFile(owner.queue.get(0).getSvga());
        }
        if (owner.queue.size() > 0) {
            if (owner.svgaView != null) {
                // The backdrop is reset to fully transparent (alpha 00), so a dark backdrop from
                // an earlier template does not stay behind the next one.
                owner.svgaView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            // remove(0) shifts the queue so loadNextHat finds the following entry at index 0. For
            // example, a queue of three drops to two.
            owner.queue.remove(0);
            owner.loadNextHat();
        } else {
            // With nothing queued, there is no entry to remove, and stopIfEmpty is left to wind
            // down the view.
            owner.stopIfEmpty();
        }
    }
}

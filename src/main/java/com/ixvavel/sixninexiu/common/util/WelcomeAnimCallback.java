/*
 * Receives the parse result of a welcome SVGA played by SvgaQueuePlayer and works on the owner's
 * shared currentMessage, imageView and messageQueue. On success it builds white, bold, centred
 * welcome text and plays it in the owner's view, choosing the text slot from the message's
 * specialId. On failure it deletes the cached file for that specialId. It then removes the head of
 * the queue and plays the next message, or lets the player stop when the queue is empty.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class WelcomeAnimCallback implements SVGAParser.ParseCompletion {
    final SvgaQueuePlayer owner;

    WelcomeAnimCallback(SvgaQueuePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        // If the message or view was cleared before parsing finished, nothing is played.
        if (owner.currentMessage == null || owner.imageView == null) {
            return;
        }
        LogUtil2.d(SvgaQueuePlayer.TAG, "startAnimator  onComplete");
        final SVGADynamicEntity ent = new SVGADynamicEntity();
        final TextPaint paint = new TextPaint();
        // The 22 is in the text paint's pixel units, the same units the SVGA player draws dynamic
        // text with.
        paint.setTextSize(22f);
        paint.setFakeBoldText(true);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setTextAlign(Paint.Align.CENTER);
        String key = "";
        // The key names the text layer in the SVGA file. Seven specialIds map to Bitmap1, Bitmap2
        // or Bitmap3; any other id keeps the initial key.
        if (TextUtils.equals(owner.currentMessage.getSpecialId(), "2000561")) {
            key = "Bitmap3";
        } else if (TextUtils.equals(owner.currentMessage.getSpecialId(), "2000560")) {
            key = "Bitmap3";
        } else if (TextUtils.equals(owner.currentMessage.getSpecialId(), "2000559")) {
            key = "Bitmap2";
        } else if (TextUtils.equals(owner.currentMessage.getSpecialId(), "2000558")) {
            key = "Bitmap2";
        } else if (TextUtils.equals(owner.currentMessage.getSpecialId(), "2000557")) {
            key = "Bitmap3";
        } else if (TextUtils.equals(owner.currentMessage.getSpecialId(), "2000556")) {
            key = "Bitmap3";
        } else if (TextUtils.equals(owner.currentMessage.getSpecialId(), "2000555")) {
            key = "Bitmap1";
        }
        // A stealthCard value of 1 replaces the nickname with the anonymous name.
        if (owner.currentMessage.getStealthCard() == 1) {
            ent.setDynamicText("欢迎 神秘人 王者归来", paint, key);
        } else {
            ent.setDynamicText("欢迎 " + owner.currentMessage.getNickname() + " 王者归来", paint, key);
        }
        owner.imageView.setVideoItem(videoItem, ent);
        owner.imageView.startAnimation();
    }

    @Override
    public void onError() {
        if (owner.currentMessage != null) {
            if (!TextUtils.isEmpty(owner.currentMessage.getSpecialId()))
            {
                // The file name is built from the specialId, so only the file for this message's
                // id is deleted.
                String fileName="enterroom_localtycoon_"+owner.currentMessage.getSpecialId()+".svga";
                SvgaResourceManager.Companion.getInstance().deleteFile(fileName);
            }
        }
        LogUtil2.d(SvgaQueuePlayer.TAG, "startAnimator  onError");
        // The queue's first entry is removed and the next one played. With an empty queue,
        // stopIfIdle is called instead.
        if (owner.messageQueue.size() > 0) {
            owner.messageQueue.remove(0);
            owner.playFirst();
        } else {
            owner.stopIfIdle();
        }
    }
}

/*
 * Draws the current queued message into the parsed SVGA and starts a display timer for it. A
 * failed parse skips that message and moves on, or hides the view when nothing is left.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;

class MessageQueueParseCallback implements SVGAParser.ParseCompletion {
    final SvgaMessageQueue owner;
    
    MessageQueueParseCallback(SvgaMessageQueue owner) {
        this.owner = owner;
    }
    
    @Override
    public void onComplete(final SVGAVideoEntity videoEntity) {
        // With no current message, or no view to play in, the parsed entity is dropped and no
        // timer starts.
        if (this.owner.currentMessage != null) {
            if (this.owner.svgaView == null) {
                return;
            }
            LogUtil2.logWithTag(SvgaMessageQueue.TAG, "startAnimator  onComplete");
            final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
            final TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(22.0f);
            textPaint.setFakeBoldText(true);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(Color.parseColor("#672500"));
            // Text goes into one of two layer keys: "psd_235" for gid 2000724 and "psd_41" for
            // every other gift. The same key is made the clickable area.
            final String s = (this.owner.currentMessage.getGid() == 2000724) ? "psd_235" : "psd_41";
            dynamicEntity.setDynamicText(this.owner.currentMessage.getContent(), textPaint, s);
            dynamicEntity.setClickArea(s);
            this.owner.svgaView.setVideoItem(videoEntity, dynamicEntity);
            this.owner.svgaView.startAnimation();
            // Any earlier message's timer is cancelled before the new one starts, so two timers
            // never run for one view.
            if (this.owner.countDownTimer != null) {
                this.owner.countDownTimer.cancel();
            }
            // The queue check comes first. For example, with three messages waiting the time is 5
            // even for gid 2000724. A single waiting message with gid 2000724 gets 15, and any
            // other gift gets 10.
            int n = 5;
            if (this.owner.messageQueue != null && this.owner.messageQueue.size() > 1){
                n = 5;
            } else if (this.owner.currentMessage.getGid() == 2000724) {
                n = 15;
            } else {
                n = 10;
            }
            this.owner.countDownTimer = this.owner.new DisplayCountdownTimer(n, this.owner);
            this.owner.countDownTimer.start();
        }
    }
    
    @Override
    public void onError() {
        LogUtil2.logWithTag(SvgaMessageQueue.TAG, "startAnimator  onError");
        // Index 0 is taken to be the message that failed. Removing it before playNext keeps the
        // same message from being retried forever.
        if (this.owner.messageQueue.size() > 0) {
            this.owner.messageQueue.remove(0);
            this.owner.playNext();
        } else {
            this.owner.hideSvga();
        }
    }
}

package com.ixvavel.sixninexiu.common.util;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Parse result of one queued chat animation: the sender's head image goes into the "img_2448"
 * slot and the animation plays on the animator's view. A parse error drops the message and moves
 * on to the next one.
 */
class GiftAnimCallback implements SVGAParser.ParseCompletion {
    final ChatSvgaAnimator owner;
    final ChatMessage message;

    GiftAnimCallback(ChatSvgaAnimator owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (owner.svgaView == null) {
            return;
        }
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        Glide.with(owner.svgaView.getContext()).asBitmap().load(message.getSrcheadimage())
                .into(new SvgaBitmapTarget(this, dynamicEntity));
        owner.svgaView.setVideoItem(videoItem, dynamicEntity);
        owner.svgaView.startAnimation();
    }

    @Override
    public void onError() {
        if (owner.messageQueue != null && owner.messageQueue.size() > 0) {
            owner.messageQueue.remove(0);
            if (owner.messageQueue.size() > 0) {
                owner.playNextMessage();
            }
        }
    }
}

/*
 * Completion callback for an SVGA parse that plays a welcome animation for one OldUserReturnBean
 * on the owner's imageView. On success it builds a dynamic entity whose text, the bean's nickname
 * wrapped in a welcome phrase, is drawn bold, white and centred at size 22, binds it to the parsed
 * video and starts playback. On failure it drops the first entry of the owner's pendingBeans and
 * calls playNext, or calls stopIfIdle when that list is empty.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;

import com.ixvavel.sixninexiu.bean.OldUserReturnBean;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class WelcomeAnimationCallback implements SVGAParser.ParseCompletion {
    final OldUserEggAnimator owner;
    final OldUserReturnBean bean;

    WelcomeAnimationCallback(OldUserEggAnimator oldUserEggAnimator, OldUserReturnBean oldUserReturnBean) {
        owner = oldUserEggAnimator;
        bean = oldUserReturnBean;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        LogUtil2.log(OldUserEggAnimator.tag, "startAnimator  onComplete");
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(22f);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text replaces the layer identified by this key string in the SVGA file; the paint
        // settings above control how it is drawn.
        dynamicEntity.setDynamicText("欢迎 " + bean.getNickname() + " 王者归来", textPaint, "ca8f51a19522b82a53fd034463c4ebd7");
        owner.imageView.setVideoItem(svgaVideoEntity, dynamicEntity);
        owner.imageView.startAnimation();
    }

    @Override
    public void onError() {
        LogUtil2.log(OldUserEggAnimator.tag, "startAnimator  onError");
        // Removal happens before playNext is called, so the list is one shorter when it runs.
        if (owner.pendingBeans.size() > 0) {
            owner.pendingBeans.remove(0);
            owner.playNext();
        } else {
            owner.stopIfIdle();
        }
    }
}

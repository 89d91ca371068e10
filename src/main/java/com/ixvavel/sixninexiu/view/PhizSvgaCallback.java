/*
 * Reacts to the end of a phiz SVGA animation according to the view's emotion type. Type 0, and any
 * type other than 1 or 2, resets the gift image's tag_svg_loading tag to false and calls
 * playNextHideMessage. Types 1 and 2 show the placeholder image with a drawable from get4Drawing
 * or get3Drawing. They then send the view's handler, two seconds later, a message whose obj is the
 * SVGA view and whose what equals the type. Pause, repeat and step events are ignored.
 */
package com.ixvavel.sixninexiu.view;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

public final class PhizSvgaCallback implements SVGACallback {
    final PhizSVGAView phizView;
    final SVGAImageView svgaImageView;

    PhizSvgaCallback(PhizSVGAView phizView, SVGAImageView svgaImageView) {
        this.phizView = phizView;
        this.svgaImageView = svgaImageView;
    }

    public void onFinished() {
        // The result and the type are logged before branching, so every finish leaves a trace of
        // which case ran.
        LogUtil2.debug(phizView.getLogTag(), "onFinished =  " + phizView.getEmotionResult() + "   emotionType =  " + phizView.getEmotionType());
        switch (phizView.getEmotionType()) {
            case 0:
                ImageView giftIV = phizView.getMGiftIv();
                // The gift image may be absent; the tag is only reset when it exists, and the next
                // hide message is played either way.
                if (giftIV != null) {
                    giftIV.setTag(R.id.tag_svg_loading, false);
                }

                phizView.playNextHideMessage();
                break;
            case 1:
                phizView.getMPlaceholderIv().setVisibility(View.VISIBLE);
                // The drawing supplier returns a boxed number, which is read through
                // Number.intValue as the resource id.
                phizView.getMPlaceholderIv().setImageResource(((Number) phizView.getGet4Drawing().invoke()).intValue());
                // what is set to the emotion type, 1 here and 2 in the next case, so the one
                // handler can tell the two delayed messages apart.
                Message msg = new Message();
                msg.obj = svgaImageView;
                msg.what = 1;
                phizView.getPhizHandler().sendMessageDelayed(msg, 2000L);
                break;
            case 2:
                phizView.getMPlaceholderIv().setVisibility(View.VISIBLE);
                phizView.getMPlaceholderIv().setImageResource(((Number) phizView.getGet3Drawing().invoke()).intValue());
                msg = new Message();
                msg.obj = svgaImageView;
                msg.what = 2;
                phizView.getPhizHandler().sendMessageDelayed(msg, 2000L);
                break;
            // This repeats case 0, so every type other than 1 or 2 behaves exactly like type 0.
            default:
                ImageView giftIv = phizView.getMGiftIv();
                if (giftIv != null) {
                    giftIv.setTag(R.id.tag_svg_loading, false);
                }

                phizView.playNextHideMessage();

        }

    }

    public void onPause() {
    }

    public void onRepeat() {
    }

    public void onStep(int frame, double percentage) {
    }
}

/*
 * Plays SVGA animations one at a time for queued OldUserReturnBean items in a single
 * SVGAImageView. enqueue appends to pendingBeans and starts playback only when the queue was
 * empty. playNext decodes the head bean's animation from a cached file when SvgaResourceManager
 * returns one, and from the resource URL otherwise, passing the result to a
 * WelcomeAnimationCallback. stopIfIdle stops and clears the view once the queue is empty.
 * getInstance shares one static instance, and release drops it along with the view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.OldUserReturnBean;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class OldUserEggAnimator {

    SVGAImageView imageView;
    /**
     * The first getInstance call creates this; later calls return it even when they pass a
     * different view.
     */
    private static OldUserEggAnimator instance;
    List<OldUserReturnBean> pendingBeans;
    private SVGAParser parser;

    static final String tag = "On";

    public OldUserEggAnimator(SVGAImageView imageView) {
        this.imageView = imageView;
        init();
    }

    public void init() {
        parser = SVGAParser.shareParser();
        pendingBeans = new ArrayList<>();
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setCallback(new SvgaAnimationCallback(this));
    }


    public void release() {

        // Clearing the shared instance lets the next getInstance build a new animator around a new
        // view.
        if (instance != null)
            instance = null;
        if (imageView != null) {
            imageView.clearAnimation();
            imageView.stopAnimation();
            imageView.clear();
            // With the view nulled, later enqueue and playNext calls return early.
            imageView = null;
        }
    }

    public static OldUserEggAnimator getInstance(SVGAImageView carSvgaImageView) {
        if (instance == null) {
            instance = new OldUserEggAnimator(carSvgaImageView);
        }
        return instance;
    }

    public void enqueue(OldUserReturnBean oldUserReturnBean) {
        LogUtil2.log(tag, "startAnimator");
        if (pendingBeans == null || parser == null || imageView == null) return;
        LogUtil2.log(tag, "startAnimator  add");
        pendingBeans.add(oldUserReturnBean);
        // A size of 1 means the queue was empty and nothing was playing; otherwise the new bean
        // waits behind the current one.
        if (pendingBeans.size() == 1) {
            playNext();
        }
    }

    final void playNext() {
        if (pendingBeans == null || imageView == null || pendingBeans.size() <= 0) {
            stopIfIdle();
            return;
        }
        // The head bean is only read here, not removed from the queue.
        OldUserReturnBean oldUserReturnBean = pendingBeans.get(0);
        if (oldUserReturnBean == null) return;

        LogUtil2.log(tag, oldUserReturnBean.toString());

        String baseUrl = "https://img.img.liveshow.example/resource/mobile/activity/old2020/";

        // The file name follows the bean type; for example, type 3 gives phone_3.svga.
        String fileName = "phone_" + oldUserReturnBean.getType() + ".svga";
        FileInputStream fileInputStream = SvgaResourceManager.Companion.getInstance().getOldBackSvgaFile(DomainConfigManager.Companion.getInstance().toResourceUrl(baseUrl), fileName);
        WelcomeAnimationCallback svgaCallback = new WelcomeAnimationCallback(this, oldUserReturnBean);
        if (fileInputStream != null) {
            parser.decodeFromInputStream(fileInputStream, fileName, svgaCallback, true, null, fileName);
        } else {
            try {
                URL url = new URL(DomainConfigManager.Companion.getInstance().toResourceUrl(baseUrl) + fileName);
                parser.decodeFromURL(url, svgaCallback, null);
            } catch (Exception e) {
                // A failed URL is only logged; the bean stays queued and nothing plays.
                e.printStackTrace();
            }
        }
    }

    public void stopIfIdle() {

        if (pendingBeans == null) return;
        if (parser == null) return;

        if (imageView != null && imageView.isAnimating()) {

            if (pendingBeans.size() == 0) {
                imageView.stopAnimation();
                imageView.clear();
            }
        }
    }
}

/*
 * Plays entry animations for chat messages one at a time in an SVGAImageView. enqueue appends to
 * messageQueue and starts playback only when the queue was empty. playFirst takes the head, skips
 * messages without a usable special id, and decodes the matching .svga from a local file when
 * SvgaResourceManager has one, or from a resource URL otherwise. Parse results go to
 * parseCallback, and the view has its own animation callback; both take this player as owner.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;

public class SvgaQueuePlayer {
    static final String TAG = "Xp";
    /**
     * Shared instance from getInstance. A later call with another view still returns the first
     * player until release clears this field.
     */
    private static SvgaQueuePlayer instance;
    ChatMessage currentMessage;
    SVGAImageView imageView;
    ArrayList<ChatMessage> messageQueue;
    private SVGAParser svgaParser;
    SVGAParser.ParseCompletion parseCallback = new WelcomeAnimCallback(this);

    public SvgaQueuePlayer(SVGAImageView sVGAImageView) {
        this.imageView = sVGAImageView;
        init();
    }

    public void init() {
        this.svgaParser = SVGAParser.shareParser();
        this.messageQueue = new ArrayList<>();
        this.imageView.setCallback(new AnimationPlaylistCallback(this));
    }

    /**
     * After release, imageView is null, so enqueue and stopIfIdle do nothing on this object.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
        SVGAImageView sVGAImageView = this.imageView;
        if (sVGAImageView != null) {
            sVGAImageView.stopAnimation();
            this.imageView.clear();
            this.imageView = null;
        }
    }

    public void stopIfIdle() {
        ArrayList<ChatMessage> arrayList = this.messageQueue;
        // Stops only when the view is animating and the queue is empty. If any field is null, or
        // the view is idle, nothing happens.
        if (arrayList == null || this.svgaParser == null || this.imageView == null || !this.imageView.isAnimating() || this.messageQueue.size() != 0) {
            return;
        }
        this.imageView.stopAnimation();
        this.imageView.clear();
    }

    public static SvgaQueuePlayer getInstance(SVGAImageView sVGAImageView) {
        if (instance == null) {
            instance = new SvgaQueuePlayer(sVGAImageView);
        }
        return instance;
    }

    public void enqueue(ChatMessage chatMessage) {
        LogUtil2.debug(TAG, "startAnimator");
        if (this.messageQueue == null || this.svgaParser == null || this.imageView == null) {
            return;
        }
        LogUtil2.debug(TAG, "startAnimator  add");
        this.messageQueue.add(chatMessage);
        // A size of 1 means the queue was empty before this add, so playback starts now. Otherwise
        // the message waits behind the head.
        if (this.messageQueue.size() != 1) {
            return;
        }
        playFirst();
    }

    final void playFirst() {
        if (this.messageQueue == null || this.messageQueue.size() <= 0) {
            stopIfIdle();
            return;
        }
        this.currentMessage = this.messageQueue.get(0);
        if (this.currentMessage == null) {
            return;
        }
        // Ids that are empty, the text "null" or "0" are dropped, and the next message is tried
        // recursively. For example, with queue [id "0", id "5"] the first is removed and
        // enterroom_localtycoon_5.svga is decoded.
        if (TextUtils.isEmpty(this.currentMessage.getSpecialId()) || TextUtils.equals(this.currentMessage.getSpecialId(), "null") || TextUtils.equals(this.currentMessage.getSpecialId(), "0")) {
            LogUtil2.warn("svg不存在");
            this.messageQueue.remove(0);
            playFirst();
            return;
        }
        LogUtil2.debug(TAG, "startAnimator  parseSVGA  = " + this.currentMessage.toString());
        if (this.imageView != null) {
            this.imageView.setVisibility(View.VISIBLE);
        }
        try {
            String str = "enterroom_localtycoon_" + this.currentMessage.getSpecialId() + ".svga";
            FileInputStream activeSvgaFile = SvgaResourceManager.Companion.getInstance().getActiveSvgaFile(str);
            // Null means there is no local copy, so the file name is appended to the resource base
            // URL from DomainConfigManager.
            if (activeSvgaFile == null) {
                this.svgaParser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.live.example/resource/mobile/activeSvga/") + str), this.parseCallback, null);
            } else {
                this.svgaParser.decodeFromInputStream(activeSvgaFile, str, this.parseCallback, true, null, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

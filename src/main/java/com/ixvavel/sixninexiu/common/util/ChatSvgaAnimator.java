/*
 * Queues chat messages and plays an SVGA animation for each in one SVGAImageView, shared through a
 * lazily built static instance. addMessage appends a message and calls playNextMessage only when
 * the queue goes from empty to one entry. playNextMessage decodes through the shared parser,
 * passing a GiftAnimCallback that holds this instance and the head message. init registers an
 * AnimationQueueCallback on the view. release drops the view, the context and the static instance.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;
import java.util.List;

public class ChatSvgaAnimator {
    static final String TAG = "Zm";
    private static ChatSvgaAnimator instance;
    Context context;
    SVGAImageView svgaView;
    List<ChatMessage> messageQueue;
    private SVGAParser parser;


    public ChatSvgaAnimator(Context context, SVGAImageView svgaView) {
        this.context = context;
        this.svgaView = svgaView;
        init();
    }

    /**
     * Reads the head of the queue without removing it. An empty queue is handed to stopIfIdle, and
     * a null head ends the call with nothing started.
     */
    final void playNextMessage() {
        if (messageQueue == null || messageQueue.size() <= 0) {
            stopIfIdle();
        } else {
            ChatMessage message = messageQueue.get(0);
            if (message == null) {
                return;
            }
            LogUtil2.log(TAG, message.toString());
            GiftAnimCallback callback = new GiftAnimCallback(this, message);
            parser.decodeFromAssets("", callback, null);
        }
    }

    /**
     * Runs from the constructor, so svgaView must be non-null when the object is built.
     */
    public void init() {
        parser = SVGAParser.shareParser();
        messageQueue = new ArrayList<>();
        svgaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        svgaView.setCallback(new AnimationQueueCallback(this));
    }


    public void release() {
        if (svgaView != null) {
            svgaView.clearAnimation();
            svgaView.stopAnimation();
            svgaView.clear();
            svgaView = null;
        }
        if (instance != null) {
            instance = null;
        }
        if (context != null) {
            context = null;
        }
    }


    public void stopIfIdle() {
        // After release, svgaView is null, so this method and addMessage both return early.
        if (messageQueue == null || parser == null || svgaView == null) {
            return;
        }
        if (svgaView.isAnimating() && messageQueue.size() == 0) {
            svgaView.stopAnimation();
            svgaView.clear();
        }
    }

    /**
     * Only the first call's context and view are used. Later arguments are ignored until release
     * clears the instance.
     */
    public static ChatSvgaAnimator getInstance(Context context, SVGAImageView svgaView) {
        if (instance == null) {
            instance = new ChatSvgaAnimator(context, svgaView);
        }
        return instance;
    }

    public void addMessage(ChatMessage message) {
        LogUtil2.log(TAG, "startAnimator");
        if (messageQueue == null || parser == null || svgaView == null) {
            return;
        }
        LogUtil2.log(TAG, "startAnimator  add");
        messageQueue.add(message);
        // Example: adding to an empty queue makes its size 1 and playback starts. A second add
        // makes its size 2, and that message only waits.
        if (messageQueue.size() == 1){
            playNextMessage();
        }
    }
}

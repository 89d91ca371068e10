/*
 * Plays SVGA animations for chat messages one after another in a single view, keeping a list whose
 * head is the message on screen. addMessage queues a message and starts playback when the list was
 * empty. playNext skips entries without a usable special id and decodes the head's animation from
 * a local file or a URL into parseCallback. A CountDownTimer counts how long the head has been
 * shown and removes it when it finishes; a tap jumps to the message's room, and one shared
 * instance lives until release.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.ArrayList;

public class SvgaMessageQueue {
    static final String TAG = "dq";
    private static SvgaMessageQueue instance;
    SVGAImageView svgaView;
    /**
     * Timer for the head message's display time: its ticks update shownSeconds and its finish
     * removes the head.
     */
    DisplayCountdownTimer countDownTimer;
    /**
     * The message at index 0 of messageQueue that is playing or about to play.
     */
    ChatMessage currentMessage;
    ArrayList<ChatMessage> messageQueue;
    private Context context;
    private SVGAParser parser;
    private RoomInfo roomInfo;
    /**
     * Seconds the head message has been on screen; reset to 0 when the timer finishes and compared
     * with five in addMessage.
     */
    private int shownSeconds = 0;
    /**
     * Decode callback shared by the file path and the URL path of playNext.
     */
    SVGAParser.ParseCompletion parseCallback = new MessageQueueParseCallback(this);


    public SvgaMessageQueue(Context context, SVGAImageView svgaView, RoomInfo roomInfo) {
        this.context = context;
        this.svgaView = svgaView;
        this.roomInfo = roomInfo;
        // Without init the parser and list stay null, and addMessage returns at once.
        init();
    }

    /**
     * 执行下一个svg 播放
     */
    final void playNext() {
        // The head stays in the list while it plays; it is removed only when skipped here,
        // replaced in addMessage, or when the timer finishes.
        if (messageQueue != null && messageQueue.size() > 0) {
            currentMessage = messageQueue.get(0);
        } else {
            hideSvga();
            return;
        }
        // Null entries are dropped and the next one tried, recursing until a playable message is
        // found or the list is empty.
        if (currentMessage == null) {
            messageQueue.remove(0);
            playNext();
            return;
        }
        // An empty id, or the literal text null or 0, means there is no animation, so the entry is
        // dropped the same way.
        if (TextUtils.isEmpty(currentMessage.getSpecialId()) || TextUtils.equals(currentMessage.getSpecialId(), "null") || TextUtils.equals(currentMessage.getSpecialId(), "0")) {
            LogUtil2.logDebug("svg不存在");
            messageQueue.remove(0);
            playNext();
            return;
        }
        LogUtil2.logWithTag(TAG, "startAnimator  parseSVGA  = " + currentMessage.toString());
        if (svgaView != null) {
            svgaView.setVisibility(View.VISIBLE);
            // Clear fill mode blanks the view when an animation ends instead of holding its last
            // frame.
            svgaView.setFillMode(SVGAImageView.FillMode.Clear);
        }
        try {
            String specialId = currentMessage.getSpecialId();
            String fileName = specialId + ".svga";
            // A locally cached file is used first; otherwise the same file name is fetched from
            // the resource base mapped by DomainConfigManager.
            FileInputStream activeSvgaFile = SvgaResourceManager.Companion.getInstance().getActiveSvgaFile(fileName);
            if (null == activeSvgaFile) {
                parser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.liveapp.example/resource/mobile/activeSvga/") + fileName), parseCallback, null);
            } else {
                parser.decodeFromInputStream(activeSvgaFile, fileName, parseCallback, true, null, fileName);
            }
        } catch (Exception e) {
            // A bad URL or decode setup error is only printed; the head then stays queued and no
            // animation is started here.
            e.printStackTrace();
        }
    }
    
    final void hideSvga() {
        // Stops and clears the view only when it is still animating and nothing is queued; a call
        // while messages remain leaves playback alone.
        if (messageQueue != null && parser != null && svgaView != null && svgaView.isAnimating() && messageQueue.size() == 0) {
            svgaView.stopAnimation();
            svgaView.clear();
        }
    }

    public void init() {
        parser = SVGAParser.shareParser();
        messageQueue = new ArrayList<>();
    }

    /**
     * Clears the view, drops the context, cancels any timer and forgets the shared instance so the
     * next getInstance builds a fresh one; the queue itself is left as it is.
     */
    public void release() {
        if (svgaView != null) {
            svgaView.clearAnimation();
            svgaView.stopAnimation();
            svgaView.clear();
        }
        if (context != null) {
            context = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        instance = null;
    }

    /**
     * Lazily creates one shared queue; later calls return it and ignore their arguments, even a
     * different view or room.
     */
    public static SvgaMessageQueue getInstance(Context context, SVGAImageView svgaView, RoomInfo roomInfo) {
        if (instance == null) {
            instance = new SvgaMessageQueue(context, svgaView, roomInfo);
        }
        return instance;
    }

    /**
     * 需要展示的动画放入这里
     */
    public void addMessage(ChatMessage message) {
        LogUtil2.logWithTag(TAG, "startAnimator");
        if (messageQueue == null || parser == null || svgaView == null || roomInfo == null || message == null) {
            return;
        }
        // The tap handler is reinstalled on every add and reads currentMessage at tap time, so it
        // acts on whatever is playing.
        svgaView.setOnAnimKeyClickListener((key) -> {
            if (currentMessage != null && roomInfo != null && context != null && !TextUtils.isEmpty(roomInfo.getRoomId()) && !TextUtils.isEmpty(currentMessage.getRid())) {
                // Tapping a message from the room that is already open does nothing.
                if (TextUtils.equals(roomInfo.getRoomId(), currentMessage.getRid())) {
                    return;
                } else {
                    // A logged-out user gets the login helper with type 12 instead of a room
                    // switch, and only when the context is an Activity.
                    if (AppGlobals.currentUser == null) {
                        if (context instanceof Activity) {
                            AppUtils.initLoginHelperWithType((Activity) context, 12);
                        }
                        return;
                    }
                    AppUtils.enterRoomSafely(context, roomInfo.getRoomType(), currentMessage.getRoomType(), currentMessage.getRid(), 1, "");
                }
            }
        });
        LogUtil2.logWithTag(TAG, "startAnimator  add");
        messageQueue.add(message);
        // The first message in an empty list starts at once; later ones wait behind the head.
        if (messageQueue.size() == 1) {
            playNext();
        } else if (messageQueue.size() == 2) {
            // When a second message arrives, the head gets at most five seconds in total. If it
            // has already had them, it is dropped now; otherwise the timer restarts for the
            // remainder, e.g. shownSeconds 2 gives a 3-second timer. A third or later message only
            // queues.
            if (shownSeconds >= 5) {
                LogUtil2.logWithTag(TAG, "已经展示了" + shownSeconds);
                messageQueue.remove(0);
                playNext();
            } else if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = new DisplayCountdownTimer(5 - shownSeconds, this);
                countDownTimer.start();
            }
        }
    }

    /**
     * Counts whole seconds for the owner's head message and holds the queue only through a
     * SoftReference, so the timer alone does not keep it strongly reachable.
     */
    class DisplayCountdownTimer extends CountDownTimer {
        private SoftReference<SvgaMessageQueue> ownerRef;
        private int durationSeconds;

        public DisplayCountdownTimer(int seconds, SvgaMessageQueue owner) {
            // Ticks once per second over a total of seconds*1000 ms.
            super(seconds * 1000L, 1000);
            durationSeconds = seconds;
            ownerRef = new SoftReference<>(owner);
        }

        @Override
        public void onFinish() {
            if (ownerRef == null) {
                return;
            }
            SvgaMessageQueue owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            LogUtil2.logWithTag(TAG, "onFinished  size = " + owner.messageQueue.size());
            // Removes the finished head, then plays the next message or hides the view when none
            // is left.
            if (owner.messageQueue != null && owner.messageQueue.size() > 0) {
                owner.messageQueue.remove(0);
                if (owner.messageQueue != null && owner.messageQueue.size() > 0) {
                    owner.playNext();
                } else {
                    owner.hideSvga();
                }
            } else {
                owner.hideSvga();
            }
            // Reset so the next head starts counting from zero.
            owner.shownSeconds = 0;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (ownerRef == null) {
                return;
            }
            SvgaMessageQueue owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // Elapsed whole seconds: with a 5-second timer and 3400 ms left, 3400/1000 is 3, so
            // shownSeconds becomes 2.
            owner.shownSeconds = durationSeconds - (int) (millisUntilFinished / 1000);
            LogUtil2.logWithTag(TAG, "展示了" + owner.shownSeconds);
        }
    }
}

/*
 * Drives the broadcast runway banner in a live room. Each ChatMessage is shown in a RunwayTextView
 * inside a container that slides in from the left, lets the text run, then slides back out.
 * Messages that arrive while animating is true wait in a FIFO queue, and showNextMessage shows the
 * oldest one. startRunway sets animating; ShowAnimatorListener and ViewVisibilityListener both
 * receive this helper. Tapping a banner enters the game or room the message names.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayDeque;
import java.util.List;

public class RunwayBroadcastHelper {

    /**
     * showAnimator moves the container from -shortSide to 0. hideAnimator is built lazily when the
     * first runway finishes and moves it from 0 back to -shortSide.
     */
    private ObjectAnimator showAnimator, hideAnimator;

    private Context context = null;

    /**
     * One builder is reused for every message; showMessage clears it before building new text.
     */
    private SpannableStringBuilder messageText = null;

    RunwayTextView runwayView;

    /**
     * Set by startRunway; while it is true, enqueueMessage queues messages instead of showing
     * them.
     */
    boolean animating = false;

    /**
     * Time of the latest startRunway; the finish callback uses it to keep each banner visible for
     * at least 3.5 s.
     */
    private long startTime = 0;

    private ArrayDeque<ChatMessage> pendingMessages = null;
    private View container;
    private LiveRoomView callback;
    /**
     * Passed unchanged to AppUtils.enterRoomSafely when a banner tap enters a room.
     */
    private int mode;

    public RunwayBroadcastHelper(Context mContext, View container, LiveRoomView callback, int mode) {
        this.context = mContext;
        this.mode = mode;
        messageText = new SpannableStringBuilder();
        pendingMessages = new ArrayDeque<>();
        this.container = container;
        // With a null container no views or animators are created, and enqueueMessage then drops
        // every message.
        if (container != null) {
            runwayView = container.findViewById(R.id.tv_broadcast_content);
            createShowAnimation(container);
        }
        this.callback = callback;
    }

    final void showNextMessage() {
        if (pendingMessages != null) {
            ChatMessage pendingMessage = pendingMessages.pollFirst();
            // pollFirst returns null on an empty queue, so calling this with nothing queued does
            // nothing. It does not check animating.
            if (pendingMessage != null) {
                showMessage(messageText, pendingMessage);
            }
        }
    }

    public void enqueueMessage(ChatMessage chatMessage) {
        if (container != null && runwayView != null) {
            // Shown at once when idle, otherwise appended to the queue. Nothing is stored when the
            // container or runway view is missing.
            if (!animating) {
                showMessage(messageText, chatMessage);
            } else {
                pendingMessages.addLast(chatMessage);
            }
        }
    }

    public void addMessage(ChatMessage chatMessage) {
        // Ignores null messages and any call after release has cleared context.
        if (chatMessage == null || context == null) {
            return;
        }
        // While AppConfig's getLimit2021LevelOneStatus is 1, every message is dropped before it
        // reaches the queue.
        if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
            return;
        }
        if (pendingMessages == null) {
            pendingMessages = new ArrayDeque<>();
        }
        enqueueMessage(chatMessage);
    }

    private void createHideAnimation(View view, int shortSide) {
        hideAnimator = ObjectAnimator.ofFloat(view, "translationX", 0, -shortSide);
        hideAnimator.setDuration(500);
        // ViewVisibilityListener gets this helper and the container, and reacts to the slide-out's
        // lifecycle.
        hideAnimator.addListener(new ViewVisibilityListener(this, view));
    }

    private void showMessage(SpannableStringBuilder ssb, ChatMessage chatMessage) {
        // Cleared before the checks, so the previous banner's text is gone even when this message
        // is rejected.
        ssb.clear();
        if (chatMessage == null || context == null) {
            return;
        }
        CharSequence messageSpannable = null;
        // Message id 532 uses its rain data content and the grain_rain background. Every other id
        // gets the standard background and a "nickname: content" line.
        if (chatMessage.getMsgId() == 532) {
            messageSpannable = chatMessage.getmRainDatas().getContent();
            container.setBackgroundResource(R.drawable.grain_rain_broadcast);
        } else {
            container.setBackgroundResource(R.drawable.bg_room_broadcast);

            String chatContent = chatMessage.getContent();
            // Content wrapped in one em tag is unwrapped to the text between the first '>' and the
            // last "</em>", e.g. "<em style=x>hi</em>" becomes "hi". The message is updated with
            // the stripped text.
            if (chatContent.startsWith("<em style=") && chatContent.endsWith("</em>")) {
                LogUtil2.debug("LiveUtil", "chatContent 更改前 == " + chatContent);
                chatContent = chatContent.substring(chatContent.indexOf(">") + 1, chatContent.lastIndexOf("</em>"));
                chatMessage.setContent(chatContent);
                LogUtil2.debug("LiveUtil", "chatContent 更改后 == " + chatContent);
            }
            messageText = buildSpannable(messageText, context, chatMessage.getNickname(), chatMessage.getContent());
            // buildSpannable appends into the cleared messageText, and SmileyManager then adds its
            // smiley spans to that text.
            messageSpannable = SmileyManager.getInstance().buildSmileySpansText(messageText);
        }
        // When no text results, for example a 532 message with null content, nothing is shown and
        // startRunway is not called.
        if (runwayView != null && messageSpannable != null) {
            runwayView.setFromBroadCast(true);
            // The size passed is 196 dp converted to pixels. The click listener is built from the
            // message's room id, target user name, room type and game name.
            runwayView.showMessage(messageSpannable, chatMessage, ViewFitterUtilKt.dpToPx(context,196), new GameClickListener(
                    chatMessage.getRid(),
                    chatMessage.getDstusername(),
                    chatMessage.getRoomType(),
                    chatMessage.getGameName())
            );
            startRunway();
        }
    }

    public void startRunway() {
        animating = true;
        startTime = System.currentTimeMillis();
        if (showAnimator != null) {
            showAnimator.start();
        }
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 创建显示动画
     */
    private void createShowAnimation(View view) {
        int shortSide = AppGlobals.getShortSide(context);
        // shortSide from AppGlobals.getShortSide is both the slide-in start offset and the
        // slide-out distance.
        showAnimator = ObjectAnimator.ofFloat(view, "translationX", -shortSide, 0);
        showAnimator.setDuration(500);
        showAnimator.addListener(new ShowAnimatorListener(this));

        // When the text finishes, the slide-out is delayed so the banner stays at least 3.5 s
        // after startRunway. For example, finishing at 1200 ms waits 2300 ms, finishing at exactly
        // 3500 ms waits 0, and finishing at 5000 ms still waits 500 ms. The hide animator is
        // reused, and its delay is reset on every run.
        runwayView.setRunwayFinish(() -> {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (hideAnimator == null) {
                createHideAnimation(view, shortSide);
            }
            hideAnimator.setStartDelay(elapsedTime > 3500 ? 500 : 3500 - elapsedTime);
            hideAnimator.start();
            return null;
        });
    }

    /**
     * 拼接 "昵称: 内容"，并分别为昵称和内容着色
     */
    public SpannableStringBuilder buildSpannable(SpannableStringBuilder builder, Context context, String nickName, String content) {
        // The span offsets start at 0, so the builder must be empty on entry; showMessage
        // guarantees this by clearing it. For example, nickname "Ann" and content "hi" give "Ann:
        // hi": the nickname colour covers 0–3 and white covers 3–7, including ": ".
        StringBuffer sbffer = new StringBuffer();
        sbffer.append(nickName).append(":").append(" ").append(content);

        builder.append(sbffer);
        int nickNameCount = nickName.length();
        ForegroundColorSpan nickNameColor = new ForegroundColorSpan(
                context.getResources().getColor(R.color.mb_live_chat_user_name));
        builder.setSpan(nickNameColor, 0, nickNameCount, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int allCount = sbffer.length();
        ForegroundColorSpan contentColor = new ForegroundColorSpan(context.getResources().getColor(R.color.white));
        builder.setSpan(contentColor, nickNameCount, allCount, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public void release() {
        // After release, addMessage and showMessage ignore messages, and a banner tap does nothing
        // because callback is null.
        if (context != null) {
            context = null;
        }
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    /**
     * 点击跑道广播：进入对应的游戏或房间
     */
    private class GameClickListener implements View.OnClickListener {

        private String roomId;
        private int roomType;
        private String dstUserName;
        private String gameName;

        /**
         * Room ids "99001" and "99002" override the room type to 2 and 22, which onClick sends to
         * the zodiac and cupid games.
         */
        public GameClickListener(String roomId, String dstUserName, int roomType, String gameName) {
            this.roomId = roomId;
            this.dstUserName = dstUserName;
            this.roomType = roomType;
            this.gameName = gameName;
            if ("99001".equals(roomId)) { //特殊id 八卦
                this.roomType = 2;
            } else if ("99002".equals(roomId)) { //特殊id 丘比特
                this.roomType = 22;
            }
        }

        @Override
        public void onClick(View v) {
            // Released helpers ignore taps. Every other tap records statistic 92903 before
            // routing.
            if (callback == null) {
                return;
            }
            StatisticsUtil.recordEventWithLog("92903");
            //八卦堂的id
            if (roomType == 2) {
                // Without a logged-in user the login helper opens instead of the game. A
                // successful entry clears the room's list through callback.clearList. The view's
                // context must be an Activity for these casts.
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper((Activity) v.getContext(), context.getResources().getString(R.string.live_login_game));
                } else {
                    boolean success = AppUtils.enterZodiacGame(v.getContext());
                    if (success) {
                        callback.clearList();
                    }
                }
                return;
            }
            if (roomType == 22) {
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper((Activity) v.getContext(), context.getResources().getString(R.string.live_login_game));
                } else {
                    boolean success = AppUtils.enterCupidGame(v.getContext());
                    if (success) {
                        callback.clearList();
                    }
                }
                return;
            }
            // 捕鱼
            if (TextUtils.equals(gameName, "捕鱼达人")) {
                // The first Version whose game name matches is opened through GameCenterHelper
                // with the current room info. If no version matches or the room info is missing,
                // the tap does nothing.
                if (AppGlobals.currentUser != null) {
                    List<Version> versions = GameCenterHelper.getRoomVersionListData();
                    Version selectedVersion = null;
                    for (int i = 0; i < versions.size(); i++) {
                        Version version = versions.get(i);
                        if (TextUtils.equals(version.getGame_name(), "捕鱼达人")) {
                            selectedVersion = version;
                            break;
                        }
                    }
                    if (selectedVersion != null && callback != null && callback.getRoomInfo() != null) {
                        GameCenterHelper.onClick((Activity) v.getContext(), selectedVersion, callback.getRoomInfo(), GameCenterHelper.GAME_TYPE_LIVE, true);
                    }
                } else {
                    AppUtils.initLoginHelper((Activity) v.getContext(), context.getResources().getString(R.string.live_login_game));
                }
                return;
            }
            // 其他房间
            if (!TextUtils.isEmpty(roomId) && !"0".equals(roomId)) {
                // Reached only for a non-empty room id other than "0"; anchorsPending is reset to
                // false before the room is entered.
                RoomUtils.anchorsPending = false;
                AppUtils.enterRoomSafely(context, mode, roomType, roomId, 1, "");
            }
        }
    }
}

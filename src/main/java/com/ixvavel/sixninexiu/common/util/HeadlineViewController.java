/*
 * Shows headline banners in a live room. postMessage screens each ChatMessage and passes it to
 * display, which renders it right away unless busy is set; otherwise the message waits in
 * pendingMessages until showNextPending takes it. renderMessage turns the message into coloured
 * text through buildWinText or buildRunwayText, or into the separate rain layout for msgId 532. It
 * then attaches a click listener and starts one shared AnimatorSet that slides the host view in,
 * holds it and slides it out. Span offsets come from the lengths of the inserted values plus fixed
 * counts for the template text around them.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.RainLongLinksData;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.gift.GiftBitmapCache;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.util.ArrayDeque;
import java.util.List;

import static android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE;

/**
 * One instance is bound to a single banner view. The constructor builds the animation once, and
 * every later message reuses that same AnimatorSet and the same SpannableStringBuilder.
 */
public class HeadlineViewController {
    private Context context = null;
    private SpannableStringBuilder messageBuilder = null;
    /**
     * This class only reads busy. While it is true, display queues new messages instead of drawing
     * over the current one.
     */
    boolean busy = false;
    private TextView contentView;
    private AnimatorSet animatorSet;
    private int roomType;
    /**
     * This is the room view used by the click listener, which needs it for clearList and
     * getRoomInfo. After release it is null, and clicks then do nothing.
     */
    private LiveRoomView callback;
    /**
     * Holds messages in arrival order. It is set to null by release and recreated lazily by
     * postMessage.
     */
    private ArrayDeque<ChatMessage> pendingMessages = null;

    private View type2Layout;
    private RunwayTextView grainRainText;
    private ImageView headlineImage;

    private ImageView enterRoomBg;
    /**
     * Copied from the current message in renderMessage just before buildRunwayText reads it. It
     * picks both the background and, for unrecognised types, which template is used.
     */
    private int valentinesType;
    /**
     * The view passed in must contain all the looked-up child ids. It is also the object the
     * animator moves, so the whole banner slides, not only the text.
     */
    public HeadlineViewController(Context ctx, View view, LiveRoomView roomView, int type) {
        this.context = ctx;
        messageBuilder = new SpannableStringBuilder();
        pendingMessages = new ArrayDeque<>();
        contentView = (TextView) view.findViewById(R.id.tv_headline_content);
        type2Layout = view.findViewById(R.id.headline_type_2_layout);
        enterRoomBg = view.findViewById(com.ixvavel.xjj.R.id.iv_enterroom_bg);
        grainRainText = view.findViewById(R.id.tvGrainRain);
        this.callback = roomView;
        this.roomType = type;
        setupAnimation(view);
    }

    /**
     * 通过显示队列递归来显示头条
     */
    final void showNextPending() {
        // Takes messages from the head, so they are shown first in, first out. Nothing happens
        // when the queue is empty or has been released.
        if (pendingMessages != null) {
            ChatMessage message = pendingMessages.pollFirst();
            if (message != null) {
                renderMessage(messageBuilder, message);
            }
        }
    }


    /**
     * Does not create the queue, so after release it relies on postMessage having rebuilt
     * pendingMessages before a busy state is reached.
     */
    public void display(ChatMessage headlineMessage) {
        if (!busy) {
            renderMessage(messageBuilder, headlineMessage);
        } else {
            pendingMessages.addLast(headlineMessage);
        }
    }

    /**
     * This is the public entry point. Null messages are ignored, and no message is shown at all
     * while the config status equals 1.
     */
    public void postMessage(ChatMessage msg) {
        if (msg == null) {
            return;
        }
        if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
            return;
        }
        // Recreates the queue so that a controller used again after release can accept messages.
        if (pendingMessages == null) {
            pendingMessages = new ArrayDeque<>();
        }
        display(msg);
    }

    /**
     * Clears state in a fixed order: listener target, queue, text view animation, animator, then
     * context. With context null, renderMessage and applyBackground return early and clicks do
     * nothing.
     */
    public void release() {
        if (callback != null) {
            callback = null;
        }
        if (pendingMessages != null) {
            pendingMessages.clear();
            pendingMessages = null;
        }
        if (contentView != null) {
            contentView.clearAnimation();
            contentView = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if(context != null){
            context = null;
        }
    }

    /**
     * The parameter is the same builder object as the field, and both build methods return the
     * builder they were given. Reassigning the parameter therefore still writes into the shared
     * builder.
     */
    private void renderMessage(SpannableStringBuilder messageBuilder, ChatMessage headlineMessage) {
        // The builder is cleared before the null checks, so a rejected message still empties the
        // old text, and branches that append nothing leave it empty.
        messageBuilder.clear();
        if(headlineMessage == null || context==null)
            return;
        if ("4".equals(headlineMessage.getType())) {
            long instTotalMoney = headlineMessage.getPrice();
            // The price is split into two counts. Hundred-thousands become the first count and the
            // remaining thousands the second; anything below 1000 is dropped. Example: 234567
            // gives 2 and 34567 / 1000 = 34.
            int pomegranateNum = (int) (instTotalMoney / 100000);
            int coconutNum = (int) ((instTotalMoney % 100000) / 1000);
            messageBuilder = buildWinText(messageBuilder, headlineMessage.getNickname(), "十二生肖", pomegranateNum, coconutNum);
        } else if ("22".equals(headlineMessage.getType())) {
            long instTotalMoney = headlineMessage.getPrice();
            int pomegranateNum = (int) (instTotalMoney / 100000);
            int coconutNum = (int) ((instTotalMoney % 100000) / 1000);
            messageBuilder = buildWinText(messageBuilder, headlineMessage.getNickname(), "爱神之箭", pomegranateNum, coconutNum);
        } else if (532 == headlineMessage.getMsgId()) {
            RainLongLinksData rainDatas = headlineMessage.getmRainDatas();
            if (rainDatas != null && rainDatas.getContent() != null) {
                grainRainText.setDefaultColor(R.color.color_4e6d32);
                AnchorInfo anchorInfo = new AnchorInfo();
                anchorInfo.setRid(rainDatas.getRid()+"");
                // The run width is the screen width minus 121 dp. Clicking the text opens the room
                // whose rid came from the rain data, converted to a string.
                grainRainText.showMessage(rainDatas.getContent().trim(), headlineMessage, CommonUtil.getScreenWidth(context) - CommonUtil.dpToPx(context, 121.0F), view -> AppUtils.enterRoom(context, anchorInfo));
                // The 1200 ms delay equals the slide-in duration set in setupAnimation, so
                // playback begins when the entry slide ends.
                grainRainText.postDelayed(()->grainRainText.play(),1200);
            }
        } else {
            // A missing or non-positive count becomes 1. Every value is passed as a string, so a
            // null gift name or game name reaches the template as "null".
            int number = headlineMessage.getNumber() > 0 ? headlineMessage.getNumber() : 1;
            valentinesType = headlineMessage.getValentinesType();
            messageBuilder = buildRunwayText(messageBuilder, headlineMessage.getType(), headlineMessage.getSubType(), headlineMessage.getNickname(), headlineMessage.getDstusername(), headlineMessage.getGiftName(), headlineMessage.getGid() + "", headlineMessage.getGiftCount() + "", headlineMessage.getWin_beishu() + "", headlineMessage.getWin_price() + "", number + "", headlineMessage.getGameName());
        }
        // Every msgId other than 132 sets the text and a new click listener. For 532 the builder
        // is still empty from the clear above, and startAnimation hides this text view anyway.
        if (headlineMessage.getMsgId() != 132){
            contentView.setText(messageBuilder);
            contentView.setOnClickListener(new HeadlineClickListener(roomType, headlineMessage.getRid(), headlineMessage.getDstusername(),headlineMessage.getRoomType(),headlineMessage.getGameName()));
        }
        // Starts the animation even when a branch produced no text, so an empty banner can still
        // slide across.
        startAnimation(headlineMessage.getMsgId());
    }

    /**
     * Builds the fixed animation used for every headline: slide in from the right, hold, then
     * slide out to the left.
     */
    private void setupAnimation(View view) {
        animatorSet = new AnimatorSet();
        // The distance is read once here, so later changes to the value reported by getShortSide
        // do not affect existing controllers.
        int screenWidth = AppGlobals.getShortSide(context);
        ObjectAnimator frameAnimation = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0f);
        frameAnimation.setDuration(1200);

        ObjectAnimator frameAnimation2 = ObjectAnimator.ofFloat(view, "translationX", 0f, -screenWidth);
        frameAnimation2.setDuration(1200);
        // Animating from 0 to 0 keeps the banner still for 6000 ms. It acts as the display time
        // between the two slides.
        ObjectAnimator frameAnimation3 = ObjectAnimator.ofFloat(view, "translationX", 0f, 0);
        frameAnimation3.setDuration(6000);

        // In total one headline takes 1200 + 6000 + 1200 = 8400 ms.
        animatorSet.playSequentially(frameAnimation, frameAnimation3, frameAnimation2);

        // The listener gets this controller and the moved view. Within this class, queued messages
        // leave the queue only through showNextPending.
        animatorSet.addListener(new HeadlineAnimatorListener(this, view));
    }

    /**
     * Starting the AnimatorSet again restarts it from the first slide. The visibility switch then
     * shows either the rain layout (msgId 532) or the plain text view.
     */
    public void startAnimation(int msgId) {
        animatorSet.start();
        if(532 == msgId){
            ViewFitterUtilKt.setVisibleOrGone(type2Layout,true);
            ViewFitterUtilKt.setVisibleOrGone(contentView,false);
        }else{
            ViewFitterUtilKt.setVisibleOrGone(type2Layout,false);
            ViewFitterUtilKt.setVisibleOrGone(contentView,true);
        }
    }

    /**
     * Appends one template string for the message type, colours the whole string white, and then
     * recolours sub-ranges. The start and end of each sub-range are worked out from the argument
     * lengths plus a fixed count of template characters between them. If a template resource
     * changes wording, these counts must change too. type must not be null, because it is compared
     * with equals on the type itself.
     */
    private SpannableStringBuilder buildRunwayText(SpannableStringBuilder ssb, String type, int subType, String nickname, String dstUsername, String giftName,
                                                   String giftId, String giftNum, String multiple,
                                                   String winPrice, String number, String gameName) {
        String nickname_tmp = nickname;
        String dstUsername_tmp = dstUsername;
        // valentinesType 1 and 2 use their own backgrounds at 11 sp and keep compound drawables.
        // Any other value uses the default at 14 sp and clears them.
        switch (valentinesType){
            default:
                applyBackground(R.drawable.bg_headline, 14, true);
                break;
            case 1:
                applyBackground(R.drawable.valentines_text_bg, 11, false);
                break;
            case 2:
                applyBackground(R.drawable.valentines_enter_room_bg,11, false);
                break;
        }
        // The offsets assume the nickname is first, four characters follow before dstUsername, and
        // one follows before the count. Example: "Ann", "Bob", "10", "Rose" give name 0–3, target
        // 7–10, gift 11–18 and icon 18–20.
        if (type.equals("1")) {
            //送礼
            String runwayStr = context.getString(R.string.runway_sendgift, nickname, dstUsername, giftNum, giftName);
            ssb.append(runwayStr);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 0;
            int endIdx = nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            startIdx = endIdx + 4;
            endIdx = startIdx + dstUsername.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //赠送 礼物名
            startIdx = endIdx + 1;
            // The 1 counts the single separator character between the count and the gift name. The
            // icon then covers the two characters directly after that range.
            endIdx = startIdx + giftNum.length() + 1 + giftName.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //礼物图标
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), endIdx, endIdx + 2, SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (type.equals("2") || type.equals("33")) {
            //砸蛋
            String str = "砸金蛋";
            // Type 33 uses the same egg template with a different label. The label is found by
            // indexOf rather than by offset.
            if (type.equals("33")) {
                str = "皇家靶场";
            }
            String runwayStr = context.getString(R.string.runway_egg, nickname, str, giftNum, giftName);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 0;
            int endIdx = nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //砸蛋对象
            startIdx = runwayStr.indexOf(str);
            endIdx = startIdx + str.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //奖励赠送 礼物名
            startIdx = runwayStr.indexOf("获得了") + 3;
            // The reward range stops two characters before the end because those last two
            // characters carry the gift icon span set next.
            endIdx = runwayStr.length() - 2;
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //礼物图标
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), endIdx, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (type.equals("6")) {
            //口令红包
            String runwayStr = context.getString(R.string.runway_redpacket, nickname, dstUsername, giftNum, giftName);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 0;
            int endIdx = nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //主播下名称
            startIdx = endIdx + 3;
            // Here the template has three characters between the nickname and the anchor name, and
            // eight between the anchor name and the count.
            endIdx = startIdx + dstUsername.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //赠送 礼物名
            startIdx = endIdx + 8;
            // This covers count, separator and gift name, as in type 1. The icon again takes the
            // two characters that follow.
            endIdx = startIdx + giftNum.length() + 1 + giftName.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //礼物图标
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), endIdx, endIdx + 2, SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("7")) {
            //幸运大转盘
            String runwayStr = context.getString(R.string.runway_luckywheel, nickname, giftNum, giftName);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 0;
            int endIdx = nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            // The count is assumed to start ten characters after the nickname. Only the icon is
            // placed, directly after the count digits; the gift name is not recoloured.
            startIdx = endIdx + 10;
            endIdx = startIdx + giftNum.length();
            //礼物图标
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), endIdx, endIdx + 2, SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("13")) {
            String promiss = "";
            // Any subType other than 1–3 leaves the closing phrase empty, and the template still
            // formats.
            if (subType == 1) {
                promiss = "瞬间士气大增！";
            } else if (subType == 2) {
                promiss = "瞬间气势如虹！";
            } else if (subType == 3) {
                promiss = "瞬间霸气侧漏！";
            }
            // dstUsername is passed twice, and only its first occurrence is coloured. The offsets
            // below stop at the count, so the icon sits right after the count digits.
            String runwayStr = context.getString(R.string.runway_activity, nickname, dstUsername, giftNum, giftName, dstUsername, promiss);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 0;
            int endIdx = nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //主播下名称
            startIdx = endIdx + 4;
            endIdx = startIdx + dstUsername.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //赠送 礼物名
            startIdx = endIdx + 3;
            endIdx = startIdx + giftNum.length();
            //礼物图标
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), endIdx, endIdx + 2, SPAN_INCLUSIVE_EXCLUSIVE);

        } else if (type.equals("9")) {
            //开通守护
            String runwayStr = context.getString(R.string.runway_buyguard, nickname, dstUsername, giftNum, giftName);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 0;
            int endIdx = nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //主播下名称
            startIdx = endIdx + 3;
            endIdx = startIdx + dstUsername.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //赠送 礼物名
            startIdx = runwayStr.indexOf("购买了") + 4;
            endIdx = runwayStr.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("18") || type.equals("26")) {
            String runwayStr = context.getString(R.string.runway_game, nickname, gameName, giftNum, giftName);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 0;
            int endIdx = nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //赠送 礼物名
            startIdx = endIdx + 6 + gameName.length();
            // The gift range starts six template characters plus the game name's length after the
            // nickname. A null gameName would fail here.
            endIdx = startIdx + giftNum.length() + 1 + giftName.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //礼物图标
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), endIdx, endIdx + 2, SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("17")) {
            String runwayStr = context.getString(R.string.runway_winning, nickname, giftName, multiple, number, winPrice);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 3;
            // In this template the nickname starts at index 3, after three fixed leading
            // characters. Only the nickname is recoloured; the icon sits four characters after it.
            int endIdx = startIdx + nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //礼物图标
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), endIdx + 4, endIdx + 4 + 2, SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("20")) {   //第三方游戏
            String runwayStr = context.getString(R.string.runway_thirdgame, nickname, gameName, winPrice);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 3;
            int endIdx = startIdx + nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            //游戏名称
            startIdx = endIdx + "中赢得".length();
            // The game name is assumed to follow the nickname after exactly the three characters
            // measured by the literal above.
            endIdx = startIdx + gameName.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type.equals("23")) {   //超级宝贝
            String runwayStr = context.getString(R.string.runway_babydoll, nickname, giftName);
            ssb.append(runwayStr);
            //默认文字颜色
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
            //用户名
            int startIdx = 3;
            int endIdx = startIdx + nickname.length();
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
            // The icon span starts fifteen characters after the nickname and is as long as
            // gameName, even though gameName is not one of this template's arguments.
            startIdx = endIdx + 15;
            endIdx = startIdx + gameName.length();
            //礼物图标
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Unmatched types are only drawn for valentinesType 1 or 2. Any other value appends
            // nothing, leaving the banner text empty.
            if(valentinesType == 1) {
                // Names of six or more characters are cut to their first five, so "abcdefg"
                // becomes "abcde" and a five-character name stays whole.
                nickname_tmp = nickname_tmp.length() >= 6 ? nickname_tmp.substring(0,5) : nickname_tmp;
                dstUsername_tmp = dstUsername_tmp.length() >= 6 ? dstUsername_tmp.substring(0,5) : dstUsername_tmp;
                String runwayStr = context.getString(R.string.valentines_sendgift2, nickname_tmp, dstUsername_tmp);
                ssb.append(runwayStr);
                //默认文字颜色
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
                //用户名
                int startIdx = 0;
                int endIdx = nickname_tmp.length();
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.valentines_gift)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
                //主播
                startIdx = endIdx + 12;
                // In this template the anchor name starts twelve characters after the nickname.
                // The following zero-length icon span at 0 adds no visible range.
                endIdx = startIdx + dstUsername_tmp.length();
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.valentines_gift2)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
                //礼物图标
                ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, "0"), 0, 0, SPAN_INCLUSIVE_EXCLUSIVE);
            }else if(valentinesType == 2) {
                nickname_tmp = nickname_tmp.length() >= 6 ? nickname_tmp.substring(0,5) : nickname_tmp;
                dstUsername_tmp = dstUsername_tmp.length() >= 6 ? dstUsername_tmp.substring(0,5) : dstUsername_tmp;
                String runwayStr = context.getString(R.string.valentines_sendgift1, nickname_tmp, dstUsername_tmp);
                ssb.append(runwayStr);
                //默认文字颜色
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, runwayStr.length(), SPAN_INCLUSIVE_EXCLUSIVE);
                //用户名
                int startIdx = 0;
                int endIdx = nickname_tmp.length();
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.valentines_gift)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
                //主播
                startIdx = endIdx + 7;
                // The other Valentine's template has seven characters between the two names
                // instead of twelve.
                endIdx = startIdx + dstUsername_tmp.length();
                ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.valentines_gift2)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);
                //礼物图标
                ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, "0"), 0, 0, SPAN_INCLUSIVE_EXCLUSIVE);

            }

        }
        // Returns the same builder object it received, now holding the appended text and spans.
        return ssb;
    }


    /**
     * Styles the shared text view for the chosen template. isClear removes any compound drawables
     * a previous message may have left, and setTextSize here takes sp values.
     */
    private void applyBackground(int bgResId, int textSize, boolean isClear){
        if(null == context){
            return;
        }
        contentView.setBackground(context.getResources().getDrawable(bgResId));
        // The size persists on the view until the next call, so every template path must call this
        // method to avoid inheriting the last size.
        contentView.setTextSize(textSize);
        if(isClear) {
            contentView.setCompoundDrawables(null, null, null, null);
        }
    }


    /*拼接中奖播报信息*/
    public SpannableStringBuilder buildWinText(SpannableStringBuilder ssb, String nickname, String string, int lamborghiniCount, int littleKidCount) {
        // The text is the nickname, a single character, the game label, three fixed characters,
        // then up to two optional parts. Each part ends in two spaces that carry its icon. If both
        // counts are zero, only the nickname is coloured.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(nickname + "在" + string + "中获得");
        if (lamborghiniCount > 0) {
            stringBuffer.append(lamborghiniCount + "辆兰博基尼  ");
        }
        if (littleKidCount > 0) {
            stringBuffer.append(littleKidCount + "个小色孩  ");
        }
        ssb.append(stringBuffer);
        //用户名
        int startIdx = 0;
        int endIdx = startIdx + nickname.length();
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), startIdx, endIdx, SPAN_INCLUSIVE_EXCLUSIVE);

        if (lamborghiniCount > 0) {
            String key = "100024";
            // The 8 is 1 + 4 + 3, which assumes a four-character game label; both labels passed by
            // renderMessage have four characters. The 5 below counts the fixed unit and item text
            // after the number.
            startIdx = endIdx + 8;
            endIdx = startIdx + (lamborghiniCount + "").length() + 5;
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, key), endIdx, endIdx + 2, SPAN_INCLUSIVE_EXCLUSIVE);
            // endIdx moves past the two icon spaces. Example: "Ann" with counts 2 and 34 gives
            // number at 11, icon 17–19, then the second part starting at 19 with its icon at
            // 25–27.
            endIdx = endIdx + 2;
        }
        if (littleKidCount > 0) {
            String key = "2000214";
            // Without the first part this works out the same offset as 443, but from the actual
            // label length instead of a fixed 8.
            startIdx = lamborghiniCount > 0 ? endIdx : endIdx + 1 + string.length() + 3;
            // Continues from endIdx, which is the end of the previous icon when a Lamborghini part
            // was written, and otherwise starts right after the fixed text. The 4 is the length of
            // "个小色孩", and the icon again covers the two spaces that follow.
            endIdx = startIdx + (littleKidCount + "").length() + 4;
            ssb.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, key), endIdx, endIdx + 2, SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * Captures the target for one message at render time. Because renderMessage replaces the
     * listener on every message, a click always acts on the message currently shown.
     */
    private class HeadlineClickListener implements View.OnClickListener {
        private String rid;
        private String dstUsername;
        private int roomType;
        private int viewType;
        private String gameName;

        /**
         * viewType receives the controller's own room type, while roomType comes from the message.
         * The rids 99001 and 99002 force roomType to 2 and 22, which sends those clicks into the
         * game branches.
         */
        public HeadlineClickListener(int viewType, String rid, String dstUsername,int roomType,String gameName) {
            this.rid = rid;
            this.dstUsername = dstUsername;
            this.roomType = roomType;
            this.gameName = gameName;
            this.viewType = viewType;
            if ("99001".equals(rid)) {
                this.roomType=2;
            }else if ("99002".equals(rid)){
                this.roomType=22;
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored after release. A hosting context that is not an Activity would
            // fail the casts in the game branches.
            if (callback != null && context !=null) {
                StatisticsUtil.recordEventWithLog("92901");
                // The branches are checked in order: roomType 2, roomType 22, the named game, then
                // the plain room jump. A rid-based room jump only happens when none of the first
                // three match.
                if(roomType==2){
                    if(AppGlobals.currentUser == null){
                        AppUtils.initLoginHelper((Activity) view.getContext(), context.getResources().getString(R.string.live_login_game));
                        return;
                    }
                    // The list is cleared only when the game entry reports success, that is, when
                    // it returns true.
                    if (AppUtils.enterZodiacGame(view.getContext())) {
                        callback.clearList();
                    }
                }else if(roomType ==22){
                    if(AppGlobals.currentUser == null){
                        AppUtils.initLoginHelper((Activity) view.getContext(), context.getResources().getString(R.string.live_login_game));
                        return;
                    }
                    if (AppUtils.enterCupidGame(view.getContext())) {
                        callback.clearList();
                    }
                }else if(TextUtils.equals(gameName,"捕鱼达人")){
                    if(AppGlobals.currentUser == null){
                        AppUtils.initLoginHelper((Activity) view.getContext(), context.getResources().getString(R.string.live_login_game));
                        return;
                    }
                    List<Version> versionList = GameCenterHelper.getRoomVersionListData();
                    Version version = null;
                    // Takes the first version whose game name matches. If none matches, or the
                    // room info is missing, the click does nothing.
                    for(int index=0;index<versionList.size();index++){
                        Version instVersion = versionList.get(index);
                        if(TextUtils.equals(instVersion.getGame_name(),"捕鱼达人")){
                            version = instVersion;
                            break;
                        }
                    }
                    if(version !=null && callback != null && callback.getRoomInfo() != null){
                        GameCenterHelper.onClick((Activity) view.getContext(),version,callback.getRoomInfo(), GameCenterHelper.GAME_TYPE_LIVE, true);
                    }
                } else if (!TextUtils.isEmpty(rid) && !"0".equals(rid)) {
                    // The flag is reset before the jump, and the jump is skipped for an empty rid
                    // or "0".
                    RoomUtils.anchorsPending = false;
                    AppUtils.enterRoomSafely(view.getContext(), viewType, roomType, rid, 1, "");
                }
            }
        }
    }

}

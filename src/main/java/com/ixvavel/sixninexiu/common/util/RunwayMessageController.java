/*
 * Turns chat messages of many types into colored banner text with gift icons and slides each one
 * onto a RunwayTextView. enqueue shows a message at once or, while the animating flag is set,
 * keeps it in a queue of at most three. showMessage picks a text builder by the message's type
 * string. startRunway sets the flag, slides the view in and then calls the view's play.
 * QueueAdvanceListener clears the flag and shows the oldest queued message, and release detaches
 * callbacks and cancels both animators. The flag, the queue and startOffset are the state these
 * steps share.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.gift.GiftBitmapCache;
import com.ixvavel.sixninexiu.view.RunwayTextView;
import com.ixvavel.sixninexiu.view.TextViewRunway;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

/**
 * 滚动公告设置
 */
public class RunwayMessageController {

	/**
	 * View that receives each built text and is moved by translateAnimator.
	 */
	RunwayTextView runwayView = null;

	/**
	 * Source of string resources, colors, dp conversion and gift icon lookups.
	 */
	Context context = null;

	/**
	 * Static default; the four-argument constructor's own baseLevel parameter shadows it, and that
	 * parameter is what reaches bindRoom.
	 */
	public static int baseLevel = 1;

	/**
	 * 等待显示的消息队列
	 */
	private LinkedList<ChatMessage> pendingMessages = new LinkedList<ChatMessage>();

	/**
	 * 是否执行动画 true:正在执行动画,往队列中添加消息 false:立即显示新消息
	 */
	private boolean animating = false;

	private AnimatorSet animationSet = null;

	/**
	 * 动画开始位置
	 */
	int startOffset = 0;
	/**
	 * Canceled, with its listeners removed, in release.
	 */
	ObjectAnimator resetAnimator;

	/**
	 * 动画开始播放的时间
	 */
	long animationStartTime = 0;

	public RunwayMessageController(TextViewRunway runwayView, final Context context, LiveRoomView liveRoomView) {
	}

	/**
	 * 构建消息内容并显示
	 *
	 */
	public void showMessage(final ChatMessage message) {
		// Starts empty, so an unhandled type leaves nothing to show and the emptiness check below
		// returns early.
		SpannableStringBuilder textInfo = new SpannableStringBuilder("");
		if (message == null) {
			return;
		}
		try {
			if ("4".equals(message.getType())) { // 十二生肖投注获奖
				// The price packs two counts. For 230500, lambo is 230500 / 100000 = 2 and child
				// is (230500 % 100000) / 1000 = 30; the last three digits are dropped.
				long multiple = message.getPrice();
				// 兰博基尼
				int lambo = (int) (multiple / 100000);
				// 小色孩
				int child = (int) ((multiple % 100000) / 1000);
				textInfo = buildLuxuryWinSpannable(textInfo, message.getNickname(), "十二生肖", lambo, child);

			} else if ("22".equals(message.getType())) { // 丘比特投注获奖
				long multiple = message.getPrice();
				// 兰博基尼
				int lambo = (int) (multiple / 100000);
				// 小色孩
				int child = (int) ((multiple % 100000) / 1000);
				textInfo = buildLuxuryWinSpannable(textInfo, message.getNickname(), "爱神之箭", lambo, child);
			} else if ("31".equals(message.getType())) { // 物品游戏投注获奖
				// The item game uses its own game name, count, prize name and gift id instead of
				// the generic builder.
				textInfo = buildItemWinSpannable(textInfo, message.getNickname(), message.getGameName(), message.getGiftCount(), message.getGiftName(), message.getGid());
			}
			else {
				// A non-positive number falls back to one win.
				int times = 1;
				if (message.getNumber() > 0) {
					times = message.getNumber();
				}
				// Numeric fields become strings with + "" because the builder measures and slices
				// them as text. It edits textInfo in place, so its return value is not needed
				// here.
				buildGiftSpannable(textInfo, message, message.getType(), message.getSubType(), message.getNickname(), message.getDstusername(),
						message.getGiftName(), message.getGid() + "", message.getGiftCount() + "", message.getWin_beishu() + "",
						message.getWin_price() + "", times + "", message.getGameName());
			}
		} catch (Exception e) {
			// Any failure while building, such as a null name or a span index past the end of the
			// text, drops the message after printing the trace; animating is left as it was.
			e.printStackTrace();
			return;
		}

		// Unrecognized types leave the text empty, and no animation starts.
		if (TextUtils.isEmpty(textInfo.toString()))
			return;
		startRunway(textInfo, message);
	}

	/**
	 * 将消息放入队列中，如果正在执行动画则排队等待，否则立即显示
	 */
	public void enqueue(ChatMessage message) {
		if (message == null) {
			return;
		}
		// When the global level-one limit flag equals 1, every message is discarded.
		if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
			return;
		}

		// While busy, the queue keeps at most three messages: a fourth arrival first evicts the
		// oldest.
		if (animating) {
			if (pendingMessages.size() >= 3) {
				pendingMessages.pollFirst();
			}
			pendingMessages.add(message);
		} else {
			// Idle path; showMessage ends in startRunway, which sets animating so later arrivals
			// queue.
			showMessage(message);
		}
	}

	/**
	 * Slide-in animator, kept in a field so release can strip its listeners and cancel it.
	 */
	ObjectAnimator translateAnimator;

	/**
	 * runwayView must be non-null, since bindRoom is called on it right away.
	 */
	public RunwayMessageController(RunwayTextView runwayView, Context context, LiveRoomView liveRoomView, int baseLevel) {
		this.runwayView = runwayView;
		runwayView.bindRoom(liveRoomView, baseLevel);
		this.context = context;
	}

	/**
	 * Appends the resource text chosen by type and colors parts at fixed character offsets, so
	 * each branch assumes the exact layout of its resource string; editing a resource means
	 * recounting its offsets. Gift icons from GiftBitmapCache are set as spans over placeholder
	 * characters. The builder is changed in place and also returned; an unknown type leaves it
	 * unchanged.
	 */
	private SpannableStringBuilder buildGiftSpannable(SpannableStringBuilder textInfo, final ChatMessage message, String type, int subType, String nickname, String dstNickName,
			String giftName, String giftId, String giftCount, String multiple, String prizeamount, String winTimes, String gameName) {
		// Offsets assume four characters between the two names, one before the count, one between
		// count and gift name, and two icon placeholders. With nickname "ab", target "cd", count
		// "3" and gift "rose", the names cover 0–2 and 6–8, the gift 9–15 and the icon 15–17.
		if (type.equals("1")) {// 赠送礼物
			String temp = context.getString(R.string.runway_sendgift, nickname, dstNickName, giftCount, giftName);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int startIndex = 0;
			int endIndex = startIndex + nickname.length();
			int color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			startIndex = endIndex + 4;
			endIndex = startIndex + dstNickName.length();
			color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			startIndex = endIndex + 1;
			endIndex = startIndex + giftCount.length() + 1 + giftName.length();
			color1 = context.getResources().getColor(R.color.mb_live_chat_gift);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), endIndex, endIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The combo suffix is measured from the end of the text, so it does not depend on the
			// resource layout.
			if (message.getHit_count() > 1) {
				textInfo.append(" ");
				String hits = "×" + message.getHit_count() + "连击";
				textInfo.append(hits);

				startIndex = textInfo.length() - hits.length();
				endIndex = textInfo.length();
				color1 = context.getResources().getColor(R.color.color_fabc0a);
				textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		} else if (type.equals("2") || type.equals("33") || TextUtils.equals(type, "35") || TextUtils.equals(type, "36")) {// 游戏投注获奖
			// Type 36 uses the message's own game name when present; type 2 and an unnamed 36
			// share the default label.
			String game = type.equals("33") ? "皇家靶场" : TextUtils.equals(type, "35") ? "蓄力套圈圈" : (TextUtils.equals(type, "36")) ? (message != null && !TextUtils
					.isEmpty(message.getGm_name()) ? message.getGm_name() : "砸金蛋") : "砸金蛋";
			String temp = context.getString(R.string.runway_egg, nickname, game, giftCount, giftName);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int startIndex = 0;
			int endIndex = startIndex + nickname.length();
			int color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// Located by search, so these spans follow the resource text; indexOf takes the first
			// match in the whole text, nickname included.
			startIndex = temp.indexOf(game);
			endIndex = startIndex + game.length();
			color1 = context.getResources().getColor(R.color.mb_live_chat_gift);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The prize runs from just after the "获得了" marker to two characters before the end,
			// and those last two characters carry the gift icon.
			startIndex = temp.indexOf("获得了") + 3;
			endIndex = temp.length() - 2;
			color1 = context.getResources().getColor(R.color.mb_live_chat_gift);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			startIndex = temp.length() - 2;
			endIndex = temp.length();
			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("6")) {// 发礼包
			String temp = context.getString(R.string.runway_redpacket, nickname, dstNickName, giftCount, giftName);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The target name starts three characters after the nickname, the prize eight after
			// the target name, and the icon covers the two characters right after the prize.
			int pos = 0;
			pos = pos + nickname.length();
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), 0, pos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			pos = pos + 3;
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), pos, pos + dstNickName.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			pos = pos + dstNickName.length() + 8;
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), pos, pos + giftCount.length() + 1 + giftName.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), pos + giftCount.length() + 1 + giftName.length(),
					pos + giftCount.length() + 1 + giftName.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("7")) {// 转运

			String temp = context.getString(R.string.runway_luckywheel, nickname, giftCount, giftName);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int pos = 0;
			pos = pos + nickname.length();
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), 0, pos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The prize begins eight characters after the nickname, and its icon covers the two
			// characters after it.
			pos = pos + 8;
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), pos, pos + giftCount.length() + 1 + giftName.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), pos + giftCount.length() + 1 + giftName.length(),
					pos + giftCount.length() + 1 + giftName.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("13")) {// 直播间活动文案
			// Sub-types 1 to 3 pick a closing phrase; any other value gives an empty one.
			String sgin;
			if (subType == 1) {
				sgin = "瞬间士气大增！";
			} else if (subType == 2) {
				sgin = "瞬间气势如虹！";
			} else if (subType == 3) {
				sgin = "瞬间霸气侧漏！";
			} else {
				sgin = "";
			}

			// The target name fills two placeholders of this resource.
			String text = context.getString(R.string.runway_activity, nickname, dstNickName, giftCount, giftName, dstNickName, sgin);
			textInfo.append(text);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int start = 0;
			// 用户名
			start = nickname.length();
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			// 主播
			start = start + 4;
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), start, start + dstNickName.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// 礼物
			start = start + dstNickName.length() + 3 + giftCount.length();
			// The icon goes three characters after the target name plus the length of the count;
			// the gift name gets no color of its own here.
			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), start, start + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("17")) { // 中奖通知
			String text = context.getString(R.string.runway_winning, nickname, giftName, multiple, winTimes, prizeamount);
			textInfo.append(text);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The resource has three fixed characters before the nickname, and the icon sits four
			// characters after it; multiple, winTimes and prizeamount are only formatted, not
			// colored.
			int pos = 3;
			pos = pos + nickname.length();
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), 3, pos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			pos = pos + 4;
			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), pos, pos + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("18") || type.equals("26") || type.equals("34")) { // 世界杯、大航海、保龄球游戏
			// Type 34 with game type 1 uses the 神秘场 variant of the 保龄球 label.
			String game = TextUtils.equals(type, "18") ? "世界杯" : (TextUtils.equals(type, "26") ? "大航海" : (message != null && message.getGameType() == 1 ? "保龄球 【神秘场】"
					: "保龄球"));
			String temp1 = context.getString(R.string.runway_game, nickname, game, giftCount, giftName);
			textInfo.append(temp1);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int startIndex = 0;
			int endIndex = startIndex + nickname.length();
			int color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			startIndex = temp1.indexOf(game);
			endIndex = startIndex + game.length();
			color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			startIndex = temp1.indexOf("获得了") + 3;
			endIndex = temp1.length() - 2;
			color1 = context.getResources().getColor(R.color.mb_live_chat_gift);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			startIndex = temp1.length() - 2;
			endIndex = temp1.length();
			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("20")) { // 第三方游戏
			String temp = context.getString(R.string.runway_thirdgame, nickname, gameName, prizeamount);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// Only the nickname (after three leading characters), the game name (three characters
			// after the nickname) and the first occurrence of the prize amount are colored.
			int pos = 3;
			pos = pos + nickname.length();
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), 3, pos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			pos = pos + 3;
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), pos, pos + gameName.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			pos = temp.indexOf(prizeamount);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), pos, pos + prizeamount.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("23")) {
			String temp = context.getString(R.string.runway_babydoll, nickname, giftName);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int pos = 3;
			pos = pos + nickname.length();
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name)), 3, pos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The icon sits fifteen characters after the end of the nickname.
			pos = pos + 15;
			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), pos, pos + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("9")) {// 购买守护
			String temp = context.getString(R.string.runway_buyguard, nickname, dstNickName, giftCount, giftName);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int pos = 0;
			pos = pos + nickname.length();
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), 0, pos, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			pos = pos + 3;
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), pos, pos + dstNickName.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The colored part starts four characters after the start of "购买了", one past the
			// marker, and runs to the end.
			int start = temp.indexOf("购买了") + 4;
			int end = temp.length();
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} else if (type.equals("29")) {// 蓄力飞镖
			String temp = context.getString(R.string.runway_shoot_darts, nickname, giftCount, giftName);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int startIndex = 0;
			int endIndex = startIndex + nickname.length();
			int color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// The label is found by its literal text, so the resource must contain it. Everything
			// after "获得" gets the prize color, and the last two characters also get the icon.
			startIndex = temp.indexOf("蓄力飞镖");
			endIndex = startIndex + "蓄力飞镖".length();
			color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			startIndex = temp.indexOf("获得") + 2;
			endIndex = temp.length();
			color1 = context.getResources().getColor(R.color.mb_live_chat_gift);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			startIndex = temp.length() - 2;
			endIndex = temp.length();
			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, giftId), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		} else if (type.equals("30")) {// 捕鱼开下一房间
			String temp = context.getString(R.string.runway_shoot_fishing, nickname);
			textInfo.append(temp);
			textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 0, temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			int startIndex = 0;
			int endIndex = startIndex + nickname.length();
			int color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			// Colors the four characters that start eight after the nickname; this type has no
			// icon.
			startIndex = nickname.length() + 8;
			endIndex = startIndex + 4;
			color1 = context.getResources().getColor(R.color.mb_live_chat_user_name_2);
			textInfo.setSpan(new ForegroundColorSpan(color1), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		} else if (type.equals("32")) {// 运营消息，高亮指定文字
			// Each highlight phrase is colored only at its first occurrence, and the loop stops at
			// the first phrase the content lacks, so the phrases after it stay plain.
			String content = message.getContent();
			textInfo.append(content);

			if (message.getHighlight() != null && message.getHighlight().size() > 0)
				for (int i = 0; i < message.getHighlight().size(); i++) {
					String high = message.getHighlight().get(i);
					if (content.contains(high)) {
						int start = content.indexOf(high);
						textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), start, start + high.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					} else {
						break;
					}
				}
		} else if (type.equals("37")) {
			String content = message.getContent();
			textInfo.append(content);
			// Spans are added only for names found in the content, but both names are dereferenced
			// first, so they must be non-null.
			int start = content.indexOf(message.getNickname());
			int end = start + message.getNickname().length();
			if (start != -1) {
				textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			int startDst = content.indexOf(message.getDstusername());
			int endDst = startDst + message.getDstusername().length();
			if (startDst != -1) {
				textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), startDst, endDst, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		} else if (type.equals("10100")){
			// Built here as nickname, two spaces, message and gift name, so both searched names
			// appear in the text.
			String content = message.getNickname() + "  " + message.getMessage() + message.getGiftName();
			textInfo.append(content);
			int start = content.indexOf(message.getNickname());
			int end = start + message.getNickname().length();
			if (start != -1) {
				textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			int start1 = content.indexOf(message.getGiftName());
			int end1 = start1 + message.getGiftName().length();
			if (start1 != -1) {
				textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}



		return textInfo;
	}

	/**
	 * 构建顶级玩法中奖奖池的展示内容
	 */
	public SpannableStringBuilder buildLuxuryWinSpannable(SpannableStringBuilder textInfo, String nickname, String gameName, int lambo, int child) {
		// Text is nickname, 在, game name, 中获得, then one segment per positive count, each ending in
		// two spaces that receive the icon. The fixed 8 is 在 plus a four-character game name plus
		// 中获得, which both callers satisfy. For nickname "ab", lambo 2 and child 30, the first icon
		// covers 2 + 8 + 1 + 5 = 16 to 18. The second starts at 18 + 2 + 4 = 24 and covers 24–26.
		// Both segments use the same fixed gift id, and with both counts zero only the nickname is
		// colored.
		StringBuffer buffer = new StringBuffer();
		buffer.append(nickname + "在" + gameName + "中获得");
		if (lambo > 0) {
			buffer.append(lambo + "辆兰博基尼  ");
		}
		if (child > 0) {
			buffer.append(child + "个小色孩  ");
		}
		textInfo.append(buffer);
		int start = nickname.length();
		textInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name_2)), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// 奖品图标放在各段末尾的两个空格上
		if (lambo > 0) {
			start = start + 8 + (lambo + "").length() + 5;
			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context,100024+""), start, start + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			start = start + 2;
		}
		if (child > 0) {
			if (lambo <= 0) {
				start = start + 8;
			}
			start = start + (child + "").length() + 4;
			textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, 100024+""), start, start + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return textInfo;
	}

	/**
	 * 构建物品类型游戏的中奖展示
	 */
	public SpannableStringBuilder buildItemWinSpannable(SpannableStringBuilder textInfo, String nickname, String gameName, int num, String prize, int gid) {
		// Each span starts at the previous end plus the literal text between them, and the icon
		// replaces the closing ".". For "ab", "xyz", 12 and "p", the spans are 0–2, 3–6, 10–12 and
		// 13–14, and the icon covers 14–15.
		StringBuffer buffer = new StringBuffer();
		buffer.append(nickname + "在" + gameName + "中获得了" + num + "个" + prize + ".");
		textInfo.append(buffer);
		int start = 0;
		int end = start + nickname.length();
		int color = context.getResources().getColor(R.color.mb_live_chat_user_name);
		textInfo.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		start = end + 1;
		end = start + gameName.length();
		color = context.getResources().getColor(R.color.mb_live_chat_user_name);
		textInfo.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		start = end + "中获得了".length();
		end = start + String.valueOf(num).length();
		color = context.getResources().getColor(R.color.mb_live_chat_user_name);
		textInfo.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		start = end + 1;
		end = start + prize.length();
		color = context.getResources().getColor(R.color.mb_live_chat_user_name);
		textInfo.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		textInfo.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(context, gid + ""), end, end + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return textInfo;
	}

	/**
	 * 开始跑马灯动画
	 */
	final void startRunway(final SpannableStringBuilder spannable, final ChatMessage message) {
		// Set first so enqueue queues arrivals during the slide and while waiting. A non-positive
		// startOffset means the layout position is not known yet, so the else branch retries after
		// 200 ms through a MessageLayoutRunnable, with animating still true.
		animating = true;
		if (startOffset > 0) {
			// The view gets startOffset minus 20 dp, and the animator moves it from startOffset
			// plus 8.5 dp back to translationX 0 over 500 ms.
			runwayView.showMessage(spannable, message, startOffset - ViewFitterUtilKt.dpToPx(context, 20), null);
			ViewFitterUtilKt.setVisibleOrGoneSafe(runwayView,true);

			translateAnimator = ObjectAnimator.ofFloat(runwayView, "translationX", startOffset + ViewFitterUtilKt.dpToPxFloat(context, 8.5f), 0f);
			translateAnimator.setDuration(500);
			// The listener reaches the controller only through a SoftReference and does nothing
			// once that is cleared; when the slide ends it calls runwayView.play().
			translateAnimator.addListener(new RunwayEndListener(new SoftReference<RunwayMessageController>(this)));
			animationStartTime = System.currentTimeMillis();

			translateAnimator.start();
			// Registers a SlideAnimationAction as the view's finish callback; release clears it.
			runwayView.setRunwayFinish(new SlideAnimationAction(this));
		} else {
			// 还未拿到动画起始位置，稍后重试
			runwayView.postDelayed(new MessageLayoutRunnable(this, spannable, message), 200);
		}
	}

	/**
	 * Clears the finish callback first so the view stops calling back into this controller.
	 */
	public void release() {
		if (runwayView != null) {
			runwayView.setRunwayFinish(null);
		}
		if (translateAnimator != null) {
			// Listeners are removed before cancel because an Android Animator's cancel also
			// reports the end to its listeners, which would otherwise call play() or advance the
			// queue.
			translateAnimator.removeAllListeners();
			translateAnimator.cancel();
		}
		if (resetAnimator != null) {
			resetAnimator.removeAllListeners();
			resetAnimator.cancel();
		}
	}

	/**
	 * When the slide-in ends, starts the view's own playback through play(); start, cancel and
	 * repeat are ignored.
	 */
	private static class RunwayEndListener implements Animator.AnimatorListener {

		private SoftReference<RunwayMessageController> owner;

		public RunwayEndListener(SoftReference<RunwayMessageController> owner) {
			this.owner = owner;
		}

		@Override
		public void onAnimationStart(Animator animator) {
		}

		@Override
		public void onAnimationEnd(Animator animator) {
			// A cleared reference means the controller is gone, so nothing is played.
			if (owner == null || owner.get() == null) {
				return;
			}
			if (owner.get().runwayView != null) {
				owner.get().runwayView.play();
			}
		}

		@Override
		public void onAnimationCancel(Animator animator) {
		}

		@Override
		public void onAnimationRepeat(Animator animator) {
		}
	}

	/**
	 * When the animation it listens to ends, clears animating and shows the oldest pending
	 * message, if there is one.
	 */
	static class QueueAdvanceListener implements Animator.AnimatorListener {
		private SoftReference<RunwayMessageController> owner;

		public QueueAdvanceListener(SoftReference<RunwayMessageController> owner) {
			this.owner = owner;
		}

		@Override
		public void onAnimationStart(Animator animator) {

		}

		@Override
		public void onAnimationEnd(Animator animator) {
			if (owner == null || owner.get() == null) {
				return;
			}

			// Cleared before showMessage because startRunway sets it again; with an empty queue
			// the controller stays idle, and enqueue shows the next arrival at once.
			owner.get().animating = false;
			if (owner.get().pendingMessages != null && !owner.get().pendingMessages.isEmpty()) {
				owner.get().showMessage(owner.get().pendingMessages.pollFirst());
			}
		}

		@Override
		public void onAnimationCancel(Animator animator) {

		}

		@Override
		public void onAnimationRepeat(Animator animator) {

		}
	}
}

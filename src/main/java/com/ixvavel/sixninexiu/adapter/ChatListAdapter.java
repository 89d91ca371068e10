/*
 * Renders a live room's chat feed, turning each ChatMessage into a single styled TextView row for
 * a BaseAdapter. getView reads the message id and picks a string template, then works out
 * character offsets into the formatted text and lays colour spans, ResizableImageSpan icons and
 * clickable spans over those offsets. The shared helpers stripTags, setLevelSpans, setNameSpan and
 * setCarSpan first remove placeholder tags a sender doesn't qualify for, then turn the tags that
 * remain into badge icons, and they return the offset where the nickname starts. Icon spans are
 * kept in small LRU caches so rows reuse them, and gift, car and custom level images that are not
 * yet on disk are fetched on background threads. The inner ClickableSpan classes and
 * UserClickListener handle taps by opening rooms, adverts, login, payment or user cards through
 * the live room view.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.bean.ZodiacGiftInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.GiftCacheManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.io.File;
import java.util.List;

/**
 * Adapter over a caller-owned message list; it reads the list on each getView and keeps no copy,
 * so the owner must call notifyDataSetChanged after changing it.
 */
public class ChatListAdapter extends BaseAdapter {
	/**
	 * Placeholder tokens that the string templates may contain; stripTags deletes the ones a
	 * sender doesn't qualify for and setLevelSpans covers the rest with icons, so each token's
	 * text length sets how many characters its icon takes up.
	 */
	private String levelTag = "[level]";
	private String vipTag = "[vip]";
	private String guardTag = "[guard]";
	private String loveTag = "[love]";
	private String rankTag = "[rank]";
	private String doutuTag = "[doutu]";
	private String operatorTag = "[yunying]";
	/**
	 * Each cache maps a key to an already built icon span so rows showing the same badge share one
	 * span and avoid decoding the bitmap again.
	 */
	private LruCache<Integer, com.ixvavel.sixninexiu.view.ResizableImageSpan> spareIconCache;
	private LruCache<Integer, com.ixvavel.sixninexiu.view.ResizableImageSpan> levelIconCache;
	private LruCache<Integer, com.ixvavel.sixninexiu.view.ResizableImageSpan> carIconCache;

	/**
	 * Keyed by gift id as a string for message id 8, and by fixed string keys for the heart, sofa
	 * and flower icons of ids 11, 23 and 1008.
	 */
	private LruCache<String, com.ixvavel.sixninexiu.view.ResizableImageSpan> textCache;
	/**
	 * Holds the operator badge span, keyed by its drawable resource id.
	 */
	private LruCache<Integer, com.ixvavel.sixninexiu.view.ResizableImageSpan> operatorIconCache;

	/**
	 * Created here and again lazily in openUserCard; the card itself is shown through
	 * UserCardManager.getInstance().
	 */
	private UserCardManager roomManager;

	/**
	 * Shared with the caller; getCount treats null as empty and getView checks it again before
	 * reading.
	 */
	private List<ChatMessage> messages;
	private SmileyManager emojiProcessor;
	private LiveRoomView roomFragment;
	/**
	 * Used for resources, string templates and starting activities; several click paths cast it to
	 * Activity, so it has to be one for those taps to work.
	 */
	Context context;
	private View anchorView;

	/**
	 * Stores the collaborators and creates four of the caches with a limit of 10 entries each
	 * (LruCache counts entries when sizeOf isn't overridden).
	 */
	public ChatListAdapter(Context context, List<ChatMessage> messages, SmileyManager emojiProcessor, View anchorView, LiveRoomView roomFragment,
			boolean isFullScreen) {
		this.context = context;
		this.anchorView = anchorView;
		this.messages = messages;
		this.emojiProcessor = emojiProcessor;
		this.roomFragment = roomFragment;
		textCache = new LruCache<String, com.ixvavel.sixninexiu.view.ResizableImageSpan>(10);
		levelIconCache = new LruCache<Integer, com.ixvavel.sixninexiu.view.ResizableImageSpan>(10);
		carIconCache = new LruCache<Integer, com.ixvavel.sixninexiu.view.ResizableImageSpan>(10);
		operatorIconCache = new LruCache<Integer, com.ixvavel.sixninexiu.view.ResizableImageSpan>(10);
		roomManager = new UserCardManager();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list asks for no views.
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getView this does not catch IndexOutOfBoundsException, so a position past the end
		// throws.
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	/**
	 * Builds or reuses one TextView row, then branches on the message id to fill it. Each branch
	 * formats a template, computes character offsets into the result and sets spans at those
	 * offsets, so the offsets only line up while the template strings keep their current layout.
	 * Ids not listed get empty text; an empty or null list hides the row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;

		// The layout root is the TextView itself, and it is cached in a ViewHolder stored as the
		// view tag so recycled rows skip inflation.
		if (convertView == null) {
			holder = new ViewHolder();
			view = View.inflate(context, R.layout.ns_live_chat_item_text, null);
			holder.contentView = (TextView) view;
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		// With no messages the row is hidden instead of bound, which keeps a stale row from
		// showing old text.
		if (messages != null && messages.size() > 0) {
			ChatMessage message = null;

			// The list can shrink between getCount and this call. Rather than crash, the row is
			// hidden and a full refresh is requested so the list count is read again.
			try {
				message = messages.get(position);
			} catch (IndexOutOfBoundsException e) {
				LogUtil2.log("ChatAdapter", "ChatAdapter：e.getMessage()="+e.getMessage()+";捕捉到IndexOutOfBoundsException");
				//捕捉到IndexOutOfBoundsException就刷新整个列表
				this.notifyDataSetChanged();
				holder.contentView.setVisibility(View.GONE);

				return view;
			}

			// Recycled rows may have been hidden or had their colour and movement method changed
			// by an earlier message, so these defaults are reset before each bind.
			holder.contentView.setVisibility(View.VISIBLE);
			// LinkMovementMethod is what lets the ClickableSpans below receive taps; the check
			// after the switch takes it away again for rows that carry a sender name.
			holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
			holder.contentView.setTextColor(context.getResources().getColor(R.color.live_chat_description));

			// name stays empty unless a branch sets it; a non-empty value later turns off link
			// handling for the row.
			String name = "";
			String content = null;
			SpannableStringBuilder builder = null;
			Bitmap bitmap = null;

			// Each case computes its offsets from the lengths of the strings it passed into the
			// template, so a change to the text between placeholders in a template means changing
			// the matching constants here.
			switch (message.getMsgId()) {
			// Room entry notice. A car id below 2000000 uses the plain templates; from 2000000 up
			// the car templates add the car name, which setCarSpan may cover with the car icon.
			// High wealth picks the rich variant either way.
			case 1001:
			case 1100: {
				boolean isCarUser = false;
				if (message.getCarId() < 2000000) {
					if (AppUtils.isHighLevel(message.getWealth()))
						content = context.getString(R.string.live_enter_room_rich, message.getIntoRoomIdentity() + message.getNickname(), getAccountTag(message));
					else
						content = context.getString(R.string.live_enter_room_nomal, message.getIntoRoomIdentity() + message.getNickname(), getAccountTag(message));
				} else {
					isCarUser = true;
					if (AppUtils.isHighLevel(message.getWealth()))
						content = context.getString(R.string.live_enter_room_rich_car, message.getIntoRoomIdentity() + message.getNickname(), getAccountTag(message), message.getCarName());
					else
						content = context.getString(R.string.live_enter_room_car, message.getIntoRoomIdentity() + message.getNickname(), getAccountTag(message), message.getCarName());
				}

				// Tags the sender doesn't qualify for must go before the builder is made, because
				// setLevelSpans finds the remaining tags by their positions in this string.
				content = stripTags(content, message);

				SpannableStringBuilder enterBuilder = new SpannableStringBuilder(content);
				setCarSpan(content, message, enterBuilder, isCarUser);

				holder.contentView.setText(enterBuilder);
				break;
			}
			// Game result line. Offsets assume the template starts with the time, one separator, a
			// two-character congratulation, one separator and then the nickname, and they add
			// fixed widths for the game name and prize parts.
			case 90: {

				// Example: time "12:30" (5 chars) gives gameTimeEndIndex 6 and
				// congratulationsEndIndex 8, so the congratulation colour covers characters 6 to 7
				// and the nickname starts at 9.
				int gameTimeEndIndex = message.getTime().length() + 1;
				int congratulationsEndIndex = gameTimeEndIndex + 2;

				String chat = "";
				// A positive award count picks the longer template that adds an award part, and
				// the award spans below are only set in that case.
				if (message.getAwardCount() > 0) {
					chat = context.getString(R.string.live_chat_luck_football_luck, message.getTime(),
							message.getNickname(), message.getGiftCount() + "", message.getGiftName(),
							message.getAwardCount() + "", message.getAwardGiftName());
				} else {
					chat = context.getString(R.string.live_chat_luck_football, message.getTime(),
							message.getNickname(), message.getGiftCount() + "", message.getGiftName());
				}
				SpannableStringBuilder builderBoxGiftRoll = new SpannableStringBuilder(chat);

				// 时间区域
				ForegroundColorSpan descriptionBoxGiftRoll = new ForegroundColorSpan(context.getResources()
						.getColor(R.color.live_chat_time));
				builderBoxGiftRoll.setSpan(descriptionBoxGiftRoll, 0, message.getTime().length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// "恭喜"区域
				ForegroundColorSpan CongratulationsSpanBoxGiftRoll = new ForegroundColorSpan(context.getResources()
						.getColor(R.color.live_chat_congratulations));
				// The two-character span runs from right after the time separator up to
				// congratulationsEndIndex.
				builderBoxGiftRoll.setSpan(CongratulationsSpanBoxGiftRoll, gameTimeEndIndex, congratulationsEndIndex,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 昵称区域
				int nicknameStartIndex = congratulationsEndIndex + 1;
				// With nickname "Tom" starting at 9, nicknameEndIndex is 12; the game name then
				// starts at 13.
				int nicknameEndIndex = nicknameStartIndex + message.getNickname().length();
				ForegroundColorSpan nicknameSpanBoxGiftRoll = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_username));
				builderBoxGiftRoll.setSpan(nicknameSpanBoxGiftRoll, nicknameStartIndex, nicknameEndIndex,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 游戏名称区域
				int gameNameStartIndex = nicknameEndIndex + 1;
				// The game name part is taken to be exactly 10 characters wide in the template.
				int gameNameEndIndex = gameNameStartIndex + 10;
				ForegroundColorSpan gameNameSpanBoxGiftRoll = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_gamename));
				builderBoxGiftRoll.setSpan(gameNameSpanBoxGiftRoll, gameNameStartIndex, gameNameEndIndex,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 奖品区域
				int endIndex = gameNameEndIndex + 1 + String.valueOf(message.getGiftCount()).length() + 3
						+ message.getGiftName().length();
				ForegroundColorSpan prizeSpanBoxGiftRoll = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_prizename));
				// The prize span starts one character after the game name and covers the gift
				// count digits, 3 fixed characters and the gift name; with count 2 and gift "Rose"
				// after a game name ending at 23 it runs from 24 to 32.
				builderBoxGiftRoll.setSpan(prizeSpanBoxGiftRoll, gameNameEndIndex + 1, endIndex,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 奖品区域
				if (message.getAwardCount() > 0) {
					// The award part has its own fixed widths: 7 characters for the game name
					// colour, then 5 for the congratulation colour, then the award count digits
					// plus 3 fixed characters plus the award gift name.
					int gameNameStartIndex1 = endIndex + 1;
					int gameNameEndIndex1 = gameNameStartIndex1 + 7;
					ForegroundColorSpan gameNameSpanBoxGiftRoll1 = new ForegroundColorSpan(context.getResources()
							.getColor(R.color.live_chat_gamename));
					builderBoxGiftRoll.setSpan(gameNameSpanBoxGiftRoll1, gameNameStartIndex1, gameNameEndIndex1,
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					// "恭喜"区域
					int congratulationsEndIndex1 = gameNameEndIndex1 + 5;
					ForegroundColorSpan CongratulationsSpanBoxGiftRoll1 = new ForegroundColorSpan(context
							.getResources().getColor(R.color.live_chat_congratulations));
					builderBoxGiftRoll.setSpan(CongratulationsSpanBoxGiftRoll1, gameNameEndIndex1,
							congratulationsEndIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					// 奖品区域
					int nicknameStartIndex1 = congratulationsEndIndex1 + 1;
					// Example: award count 10 and award gift "Car", with the nickname part
					// starting at 46, gives endIndex1 46 + 3 + 2 + 3 = 54.
					int endIndex1 = nicknameStartIndex1
							+ message.getAwardGiftName().length()
							+ String.valueOf(message.getAwardCount()).length()
							+ 3;
					ForegroundColorSpan nicknameSpanBoxGiftRoll1 = new ForegroundColorSpan(context
							.getResources().getColor(R.color.live_chat_prizename));
					builderBoxGiftRoll.setSpan(nicknameSpanBoxGiftRoll1, nicknameStartIndex1, endIndex1,
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}

				holder.contentView.setText(builderBoxGiftRoll);

				break;
			}
			// Reward line with a list of prizes. It uses the same time and congratulation offsets
			// as id 90, but the game name part is 3 characters and the prize text is the joined
			// reward list.
			case 26: {

				int gameTimeEndIndex2 = message.getTime().length() + 1;
				int congratulationsEndIndex2 = gameTimeEndIndex2 + 2;

				// Joins rewards as count, "个", name, with ", " between entries and none after the
				// last; rewards (3, "A") and (1, "B") give "3个A, 1个B". A null or empty list gives
				// an empty string.
				StringBuffer gift = new StringBuffer();
				List<GiftInfo> eggRewardList = message.getEggRewardList();
				if (eggRewardList != null && eggRewardList.size() > 0) {
					for (int i = 0; i < eggRewardList.size(); i++) {
						if (i == eggRewardList.size() - 1) {
							gift.append(eggRewardList.get(i).getNum() + "个" + eggRewardList.get(i).getName());
						} else {
							gift.append(eggRewardList.get(i).getNum() + "个" + eggRewardList.get(i).getName() + ", ");
						}
					}
				}

				// A positive award count adds the award part, and the second group of spans below
				// only runs then.
				String chat2 = "";
				if (message.getAwardCount() > 0) {
					chat2 = context.getString(R.string.live_chat_glod_egg_luck, message.getTime(),
							message.getNickname(), gift.toString(), message.getAwardCount() + "",
							message.getAwardGiftName());
				} else {
					chat2 = context.getString(R.string.live_chat_glod_egg, message.getTime(), message.getNickname(),
							gift.toString());
				}
				SpannableStringBuilder builderGlodEggRoll = new SpannableStringBuilder(chat2);

				// 时间区域
				ForegroundColorSpan description2 = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_time));
				builderGlodEggRoll.setSpan(description2, 0, message.getTime().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// "恭喜"区域
				ForegroundColorSpan CongratulationsSpan2 = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_congratulations));
				builderGlodEggRoll.setSpan(CongratulationsSpan2, gameTimeEndIndex2, congratulationsEndIndex2,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 昵称区域
				int nicknameStartIndex2 = congratulationsEndIndex2 + 1;
				int nicknameEndIndex2 = nicknameStartIndex2 + message.getNickname().length();
				ForegroundColorSpan nicknameSpan2 = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_username));
				builderGlodEggRoll.setSpan(nicknameSpan2, nicknameStartIndex2, nicknameEndIndex2,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 游戏名称区域
				int gameNameStartIndex2 = nicknameEndIndex2 + 1;
				// The game name colour covers 3 characters after the nickname and its separator.
				int gameNameEndIndex2 = gameNameStartIndex2 + 3;
				ForegroundColorSpan gameNameSpan2 = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_gamename));
				builderGlodEggRoll.setSpan(gameNameSpan2, gameNameStartIndex2, gameNameEndIndex2,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 奖品区域
				int endIndex2 = gameNameEndIndex2 + 4 + gift.toString().length();
				// The prize span starts 4 characters after the game name and is as long as the
				// joined reward text.
				ForegroundColorSpan prizeSpan2 = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_prizename));
				builderGlodEggRoll.setSpan(prizeSpan2, gameNameEndIndex2 + 4, endIndex2,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 奖品区域
				if (message.getAwardCount() > 0) {
					// The award spans use the same fixed 7 and 5 widths and the same end sum as in
					// id 90.
					int gameNameStartIndex6 = endIndex2 + 1;
					int gameNameEndIndex6 = gameNameStartIndex6 + 7;
					ForegroundColorSpan gameNameSpan6 = new ForegroundColorSpan(context.getResources().getColor(
							R.color.live_chat_gamename));
					builderGlodEggRoll.setSpan(gameNameSpan6, gameNameStartIndex6, gameNameEndIndex6,
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					// "恭喜"区域
					int congratulationsEndIndex6 = gameNameEndIndex6 + 5;
					ForegroundColorSpan CongratulationsSpan6 = new ForegroundColorSpan(context.getResources()
							.getColor(R.color.live_chat_congratulations));
					builderGlodEggRoll.setSpan(CongratulationsSpan6, gameNameEndIndex6, congratulationsEndIndex6,
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					// 奖品区域
					int nicknameStartIndex6 = congratulationsEndIndex6 + 1;
					int endIndex6 = nicknameStartIndex6
							+ message.getAwardGiftName().length()
							+ String.valueOf(message.getAwardCount()).length()
							+ 3;
					ForegroundColorSpan nicknameSpan6 = new ForegroundColorSpan(context.getResources().getColor(
							R.color.live_chat_prizename));
					builderGlodEggRoll.setSpan(nicknameSpan6, nicknameStartIndex6, endIndex6,
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}

				holder.contentView.setText(builderGlodEggRoll);

				break;
			}
			// Gift lines. All four ids share one template of sender, receiver, gift name and
			// count, and differ only in the icon placed after the receiver's name.
			case 8:
			case 11:
			case 23:
			case 1008: {
				// The nickname passed through maskNickname is the one put into the template, so
				// every later length calculation must use the masked form too.
				content = stripTags(
						context.getString(R.string.live_chat_send_gift, maskNickname(message.getNickname()),
								message.getDstusername(), message.getGiftName(), message.getGiftCount() + ""), message);
				SpannableStringBuilder giftBuilder = new SpannableStringBuilder(content);
				// Despite its name, giftNameEndIndex is where the sender's nickname starts: the
				// offset setLevelSpans returns after the badge icons.
				int giftNameEndIndex = setLevelSpans(content, message, giftBuilder);

				// Example: badges ending at 8 and masked nickname "Ann" give a red sender span
				// from 8 to 11.
				int giftNicknameEndIndex = giftNameEndIndex + maskNickname(message.getNickname()).length();

				ForegroundColorSpan giftNameSpan = new ForegroundColorSpan(context.getResources().getColor(
						R.color.mb_operation_manager_showinfo_red_font));
				giftBuilder.setSpan(giftNameSpan, giftNameEndIndex, giftNicknameEndIndex,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				ForegroundColorSpan giftDstNicknameEndIndex = new ForegroundColorSpan(context.getResources().getColor(
						R.color.mb_operation_manager_showinfo_red_font));
				// The receiver's name starts 3 characters after the sender's name; with the sender
				// ending at 11 and receiver "Bo" the span runs from 14 to 16.
				giftBuilder.setSpan(giftDstNicknameEndIndex, giftNameEndIndex + maskNickname(message.getNickname()).length()+ 3,
						giftNameEndIndex + maskNickname(message.getNickname()).length() + 3
								+ message.getDstusername().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// Setting name here makes the check after the switch remove link handling from
				// gift rows.
				name = maskNickname(message.getNickname());
				// The one-character icon slot sits 3 characters after the receiver's name; with
				// the receiver ending at 16 it is character 19.
				int imgStartIndex = giftNameEndIndex + name.length() + 3 + message.getDstusername().length() + 3;
				// Only id 8 loads its icon from a downloaded file; ids 11, 23 and 1008 use bundled
				// drawables.
				if (message.getMsgId() == 8) {

					File folderNormal = AppUtils.getZipDir(context);
					String giftTimeNormal = GiftCacheManager.Companion.getInstance().getGiftPath(message.getGid()+"" );

					// The file name joins "mgift", the gift id and the path value GiftCacheManager
					// returns for that id, so a new value there points to a different file.
					final File imageFileMsgGiftNormal = new File(folderNormal, "/mgift" + message.getGid() + "_" + giftTimeNormal);
					if (imageFileMsgGiftNormal.exists()) {
						// The first row showing a gift decodes its bitmap and caches the span
						// under the gift id; later rows reuse the same span object.
						if (textCache.get("" + message.getGid()) == null) {
							bitmap = ImageLoader.decodeFileBitmap(imageFileMsgGiftNormal);
							com.ixvavel.sixninexiu.view.ResizableImageSpan span1 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
									context, bitmap, DynamicDrawableSpan.ALIGN_BASELINE);
							giftBuilder.setSpan(span1, imgStartIndex, imgStartIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							textCache.put("" + message.getGid(), span1);
						} else {
							giftBuilder.setSpan(textCache.get("" + message.getGid()), imgStartIndex, imgStartIndex + 1,
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						}
					} else {
						// With no file yet the row has no gift icon this time; the download runs
						// on its own thread and this method does not refresh the row.
						downloadGiftImage(message.getGid() + "");
					}
				} else if (message.getMsgId() == 11) {
					// The sofa and flower branches below follow the same cache-or-create pattern,
					// each under its own fixed key.
					if (textCache.get("2131234096") == null) {
						com.ixvavel.sixninexiu.view.ResizableImageSpan span1 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
								context, R.drawable.ns_live_chat_sendheart,
								DynamicDrawableSpan.ALIGN_BASELINE);
						giftBuilder.setSpan(span1, imgStartIndex, imgStartIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

						textCache.put("2131234096", span1);
					} else {
						giftBuilder.setSpan(textCache.get("2131234096"), imgStartIndex, imgStartIndex + 1,
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}

				} else if (message.getMsgId() == 23) {
					if (textCache.get("2131234097") == null) {
						com.ixvavel.sixninexiu.view.ResizableImageSpan span1 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
								context, R.drawable.ns_live_chat_sendsofa,
								DynamicDrawableSpan.ALIGN_BASELINE);
						giftBuilder.setSpan(span1, imgStartIndex, imgStartIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

						textCache.put("2131234097", span1);
					} else {
						giftBuilder.setSpan(textCache.get("2131234097"), imgStartIndex, imgStartIndex + 1,
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				} else if (message.getMsgId() == 1008) {
					if (textCache.get("2131234268") == null) {
						com.ixvavel.sixninexiu.view.ResizableImageSpan span111 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
								context, R.drawable.pic_gift_flower_chat,
								DynamicDrawableSpan.ALIGN_BASELINE);
						giftBuilder.setSpan(span111, imgStartIndex, imgStartIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

						textCache.put("2131234268", span111);
					} else {
						giftBuilder.setSpan(textCache.get("2131234268"), imgStartIndex, imgStartIndex + 1,
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
				}
				holder.contentView.setText(giftBuilder);

				break;
			}
			// Chat lines. An empty (after trim) receiver name means a plain message; otherwise the
			// template also names the receiver and setNameSpan colours both names.
			case -33:
			case 3:
			case 4: {
				String userName = "";
				// getDstusername is trimmed here with no null check, so it must not be null for
				// these ids.
				if ("".equals(message.getDstusername().trim())) {
					userName = maskNickname(message.getNickname());
					content = stripTags(context.getString(R.string.live_chat_user_say, userName, message.getContent()),
							message);
					builder = new SpannableStringBuilder(content);
					// false tells setNameSpan to colour only the sender's name.
					setNameSpan(content, message, builder, false);
				} else {
					userName = maskNickname(message.getNickname());
					content = stripTags(
							context.getString(R.string.live_chat_user_say2b, userName, message.getDstusername(),
									message.getContent()), message);

					builder = new SpannableStringBuilder(content);
					setNameSpan(content, message, builder, true);
				}

				// Smiley codes in the text are replaced by emojiProcessor after all name and badge
				// spans are in place, so the offsets above are measured on the text before that
				// step.
				holder.contentView.setText(emojiProcessor.buildSmileySpansWithText(builder));
				// A non-empty name here turns off link handling for chat rows after the switch.
				name = maskNickname(message.getNickname());
				break;
			}
			// No text or span is set for this id.
			case -10:
				break;
			case 34:
				// The system colour is set for the whole row first, and branches below override
				// parts with their own span colours.
				holder.contentView.setTextColor(context.getResources().getColor(R.color.live_chat_system_default));
				// An empty type means a plain system notice. A non-empty room id other than "0" makes the
				// whole line a room link. Otherwise an activity URL makes it an advert link, and
				// with neither the line is plain text.
				if (TextUtils.isEmpty(message.getType())) {
					// "【系统消息】" is placed in the sender slot of the generic public template, and
					// only the time gets its own colour.
					String bonus = context.getString(R.string.live_chat_item_text_public, message.getTime(),
							"【系统消息】", message.getContent());

					SpannableStringBuilder bonusesBuilder = new SpannableStringBuilder(bonus);

					int bonusesTimeEndIndex = message.getTime().length();
					ForegroundColorSpan timeSpan1 = new ForegroundColorSpan(context.getResources().getColor(
							R.color.live_chat_description));
					bonusesBuilder.setSpan(timeSpan1, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					if (!TextUtils.isEmpty(message.getRid()) && !"0".equals(message.getRid()))
						bonusesBuilder.setSpan(new RoomEnterSpan(message.getRid(), message.getIsplay(), message.getRoomType()), 0, bonus.length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					else if (!TextUtils.isEmpty(message.getActivityUrl())) {// 跳转到推广的网页
						bonusesBuilder.setSpan(new AdvertiseLinkSpan(message.getActivityUrl()), 0, bonus.length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					}
					holder.contentView.setText(bonusesBuilder);

				} else {
					// The numbered types share the pattern of a time-coloured prefix, a level icon
					// in a one-character slot 7 characters after the time, and further icons in
					// slots found by adding name lengths and fixed widths.
					int bonusesTimeEndIndex = message.getTime().length();
					String type = message.getType();
					String bonus;
					int imgResId = 0;
					// Type 1 places four images: a level icon for the sender, a host level icon, a
					// small bonus icon, then another host level icon.
					if ("1".equals(type)) {
						bonus = context.getString(R.string.live_chat_bonuses_text4, message.getTime(), message.getNickname(),
								message.getDstusername(), message.getGiftCount() + "", message.getDstusername());

						// builder is reused from the outer scope; each branch creates a fresh one
						// before adding spans.
						builder = new SpannableStringBuilder(bonus);

						// 时间
						ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
								R.color.live_chat_description));
						builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

						// 昵称
						int nicknameStartIndex = bonusesTimeEndIndex + 7;
						// Example: time "20:15" (5 chars) puts the sender's icon slot at
						// characters 12 to 13.
						int nicknameEndIndex = nicknameStartIndex + 1;

						// 图标
						if (message.getNickname().equals("神秘人"))
							setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
						else if (message.getNickname().equals(message.getDstusername()))
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
						else
							setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

						// 第一个主播的昵称
						nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 1;
						// The next slot is one character after the sender's name; with "Ann" it is
						// character 17.
						nicknameEndIndex = nicknameStartIndex + 1;
						setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

						// 第一个主播的礼物
						nicknameStartIndex = nicknameEndIndex + message.getDstusername().length() + 5
								+ (message.getGiftCount() + "").length() + 1;
						// The bonus icon slot skips the receiver's name, 5 fixed characters, the
						// count digits and 1 more.
						nicknameEndIndex = nicknameStartIndex + 1;
						com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
								context, R.drawable.ns_small_bonuses, DynamicDrawableSpan.ALIGN_BASELINE);
						builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

						// The last host icon slot sits 5 characters after the bonus icon.
						nicknameStartIndex = nicknameEndIndex + 5;
						nicknameEndIndex = nicknameStartIndex + 1;
						// The sender's level icon depends on the nickname: "神秘人" uses the mystery
						// icon, a sender whose name equals the receiver's uses the host icon and
						// level, anyone else gets a user level icon.
						setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

						holder.contentView.setText(builder);

					} else if ("2".equals(type)) {
						// Gift id 2000257 swaps in a different icon for type 2; every other gift
						// id uses the big bonus icon.
						if (message.getGid() == 2000257) {
							imgResId = R.drawable.ns_god_wealth_bonuses;
						} else {
							imgResId = R.drawable.ns_big_bonuses;
						}
						// A seconds value of exactly 3 picks the first template and adds a room
						// link; other positive values pick the second template, and zero or
						// negative picks the third.
						if (message.getSeconds() == 3) {
							bonus = context.getString(R.string.live_chat_bonuses_text1, message.getTime(),
									message.getNickname(), message.getDstusername(), message.getSeconds() + "",
									message.getGiftCount() + "", message.getGiftName());

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							// The same sender slot as type 1: 7 characters after the time.
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的昵称
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的礼物
							nicknameStartIndex = nicknameEndIndex + message.getDstusername().length() + 5 + (message.getSeconds() + "").length()
									+ 6 + (message.getGiftCount() + "").length() + 1;
							// The gift icon slot also skips the seconds digits and 6 fixed
							// characters.
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// This string is never shown; only its length is used, to end the room
							// link at the gift name and the fixed text after the icon.
							String redBak = message.getGiftName() + "，见者有份，速来领红包！";
							int roomSpanEndIndex = nicknameEndIndex + redBak.length();
							// The room link starts right after the time and runs to
							// roomSpanEndIndex, so tapping most of the line enters the room.
							builder.setSpan(new RoomEnterSpan(message.getRid(), message.getIsplay(), message.getRoomType()), message.getTime().length(),
									roomSpanEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							holder.contentView.setText(builder);
						}else if (message.getSeconds() > 0) {
							bonus = context.getString(R.string.live_chat_bonuses_text2, message.getTime(),
									message.getNickname(), message.getSeconds() + "", message.getGiftCount() + "",
									message.getGiftName());

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的第一个礼物图标
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 2 + (message.getGiftCount() + "").length() + 6
									+ (message.getGiftCount() + "").length() + 1;
							// This sum adds the gift count digits twice.
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							holder.contentView.setText(builder);
						} else {
							// The third template names the sender twice, and its last slot puts a
							// host icon after the gift name and "，感谢".
							bonus = context.getString(R.string.live_chat_bonuses_text3, message.getTime(),
									message.getNickname(), message.getDstusername(), message.getGiftCount() + "",
									message.getGiftName(), message.getNickname());

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的昵称
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的礼物
							nicknameStartIndex = nicknameEndIndex + message.getDstusername().length() + 11 + (message.getGiftCount() + "").length() + 1;
							// Here the gift icon slot skips the receiver's name plus 11 fixed
							// characters, the count digits and 1 more.
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 礼物，感谢
							nicknameStartIndex = nicknameEndIndex + (message.getGiftName() + "，感谢").length();
							// The final host icon slot follows the gift name and "，感谢", whose
							// length comes from the literal.
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							holder.contentView.setText(builder);
						}
					}else if ("3".equals(type)) {
						// Type 3 mirrors type 2 with the fixed gift name "财神红包" and the mammon
						// icon.
						imgResId = R.drawable.ns_mammon_bonuses;
						if (message.getSeconds() == 3) {
							bonus = context.getString(R.string.live_chat_bonuses_text1, message.getTime(),
									message.getNickname(), message.getDstusername(), message.getSeconds() + "",
									message.getGiftCount() + "", "财神红包");

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的昵称
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的礼物
							nicknameStartIndex = nicknameEndIndex + message.getDstusername().length() + 5 + (message.getSeconds() + "").length()
									+ 6 + (message.getGiftCount() + "").length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// Here the room link ends a fixed 16 characters after the gift icon
							// rather than at a measured length.
							builder.setSpan(new RoomEnterSpan(message.getRid(), message.getIsplay(), message.getRoomType()), message.getTime().length(),
									nicknameEndIndex + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							holder.contentView.setText(builder);
						}else if (message.getSeconds() > 0) {
							bonus = context.getString(R.string.live_chat_bonuses_text2, message.getTime(),
									message.getNickname(), message.getSeconds() + "", message.getGiftCount() + "",
									"财神红包");

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的第一个礼物图标
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 2 + (message.getGiftCount() + "").length() + 6
									+ (message.getGiftCount() + "").length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							holder.contentView.setText(builder);
						} else {
							bonus = context.getString(R.string.live_chat_bonuses_text3, message.getTime(),
									message.getNickname(), message.getDstusername(), message.getGiftCount() + "",
									"财神红包", message.getNickname());

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的昵称
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的礼物
							nicknameStartIndex = nicknameEndIndex + message.getDstusername().length() + 11 + (message.getGiftCount() + "").length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 礼物，感谢
							nicknameStartIndex = nicknameEndIndex + ("财神红包，感谢").length();
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							holder.contentView.setText(builder);
						}
					}else if ("5".equals(type)) {// 家族红包
						// Type 5 mirrors type 3 with the fixed gift name "家族红包" and the same icon.
						imgResId = R.drawable.ns_mammon_bonuses;
						if (message.getSeconds() == 3) {
							bonus = context.getString(R.string.live_chat_bonuses_text1, message.getTime(),
									message.getNickname(), message.getDstusername(), message.getSeconds() + "",
									message.getGiftCount() + "", "家族红包");

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的昵称
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的礼物
							nicknameStartIndex = nicknameEndIndex + message.getDstusername().length() + 5 + (message.getSeconds() + "").length()
									+ 6 + (message.getGiftCount() + "").length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							builder.setSpan(new RoomEnterSpan(message.getRid(), message.getIsplay(), message.getRoomType()), message.getTime().length(),
									nicknameEndIndex + 16, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							holder.contentView.setText(builder);
						}else if (message.getSeconds() > 0) {
							bonus = context.getString(R.string.live_chat_bonuses_text2, message.getTime(),
									message.getNickname(), message.getSeconds() + "", message.getGiftCount() + "",
									"家族红包");

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的第一个礼物图标
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 2 + (message.getGiftCount() + "").length() + 6
									+ (message.getGiftCount() + "").length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							holder.contentView.setText(builder);
						} else {
							bonus = context.getString(R.string.live_chat_bonuses_text3, message.getTime(),
									message.getNickname(), message.getDstusername(), message.getGiftCount() + "",
									"家族红包", message.getNickname());

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 昵称
							int nicknameStartIndex = bonusesTimeEndIndex + 7;
							int nicknameEndIndex = nicknameStartIndex + 1;

							// 图标
							if (message.getNickname().equals("神秘人"))
								setUserLevelSpan(builder, -1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else if (message.getNickname().equals(message.getDstusername()))
								setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
							else
								setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的昵称
							nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							// 第一个主播的礼物
							nicknameStartIndex = nicknameEndIndex + message.getDstusername().length() + 11 + (message.getGiftCount() + "").length() + 1;
							nicknameEndIndex = nicknameStartIndex + 1;
							com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, imgResId,
									DynamicDrawableSpan.ALIGN_BASELINE);
							builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

							// 礼物，感谢
							nicknameStartIndex = nicknameEndIndex + ("家族红包，感谢").length();
							nicknameEndIndex = nicknameStartIndex + 1;
							setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

							holder.contentView.setText(builder);
						}
					}else if ("4".equals(type)) {
						// Type 4 is a public notice laid out like the empty-type case, with a room
						// link taking priority over an advert link.
						bonus = context.getString(R.string.live_chat_item_text_public, message.getTime(),
								"【系统消息】", message.getContent());

						// A room id that is empty or "0" counts as no room, so the advert URL is
						// tried next.
						if (!TextUtils.isEmpty(message.getRid()) && !"0".equals(message.getRid())) {
							builder = new SpannableStringBuilder(bonus);
							builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_description)), 0,
									bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							builder.setSpan(new RoomEnterSpan(message.getRid(), message.getIsplay(), message.getRoomType()), 0, bonus.length(),
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							holder.contentView.setText(builder);
						} else if (!TextUtils.isEmpty(message.getActivityUrl())) {// 跳转到推广的网页
							builder = new SpannableStringBuilder(bonus);
							builder.setSpan(new ForegroundColorSpan(
									context.getResources().getColor(R.color.live_chat_description)), 0,
									bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							builder.setSpan(new AdvertiseLinkSpan(message.getActivityUrl()), 0, bonus.length(),
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							holder.contentView.setText(builder);
						} else {
							// The same string is formatted again here; only the time colour is
							// added.
							bonus = context.getString(R.string.live_chat_item_text_public, message.getTime(),
									"【系统消息】", message.getContent());

							builder = new SpannableStringBuilder(bonus);

							// 时间
							ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
									R.color.live_chat_description));
							builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							holder.contentView.setText(builder);
						}
					}else if ("6".equals(type)) {
						// Type 6 colours the whole line in the system colour and makes it one room
						// link, with the template chosen by seconds as in types 2, 3 and 5.
						if (message.getSeconds() == 3) {
							bonus = context.getString(R.string.live_chat_bonuses_text11, message.getTime(),
									message.getDstusername(), message.getSeconds() + "");
							builder = new SpannableStringBuilder(bonus);
							builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_system_default)),
									0, bonus.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							builder.setSpan(new RoomEnterSpan(message.getRid(), message.getIsplay(), message.getRoomType()), 0, bonus.length(),
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							holder.contentView.setText(builder);
						}else if (message.getSeconds() > 0) {
							bonus = context.getString(R.string.live_chat_bonuses_text12, message.getTime(),
									message.getSeconds() + "");
							builder = new SpannableStringBuilder(bonus);
							builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_system_default)),
									0, bonus.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							builder.setSpan(new RoomEnterSpan(message.getRid(), message.getIsplay(), message.getRoomType()), 0, bonus.length(),
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							holder.contentView.setText(builder);
						} else {
							bonus = context.getString(R.string.live_chat_bonuses_text13, message.getTime(),
									message.getDstusername());
							builder = new SpannableStringBuilder(bonus);
							builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_system_default)),
									0, bonus.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							builder.setSpan(new RoomEnterSpan(message.getRid(), message.getIsplay(), message.getRoomType()), 0, bonus.length(),
									Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
							holder.contentView.setText(builder);
						}
					}

				}

				break;
			// Reward claim line. A non-empty type picks a bonus icon; an empty or null type falls
			// back to the plain public notice.
			case 35: {
				holder.contentView.setTextColor(context.getResources().getColor(R.color.live_chat_system_default));
				// Chooses the icon from the type: "1" and unknown values give the small icon, "2"
				// depends on gift id 2000257, "3" and "5" share the mammon icon, and "6" has its
				// own.
				if (message.getType() != null && !"".equals(message.getType())) {
					int bonusesTimeEndIndex = message.getTime().length();
					String type = message.getType();
					int imgResId;
					if ("1".equals(type)) {
						imgResId = R.drawable.ns_small_bonuses;
					} else if ("2".equals(type)) {
						if (message.getGid() == 2000257) {
							imgResId = R.drawable.ns_god_wealth_bonuses;
						} else {
							imgResId = R.drawable.ns_big_bonuses;
						}
					} else if ("3".equals(type) || "5".equals(type)) {
						imgResId = R.drawable.ns_mammon_bonuses;
					} else if ("6".equals(type)) {
						imgResId = R.drawable.ns_newyear_bonuses;
					} else {
						imgResId = R.drawable.ns_small_bonuses;
					}
					// The template holds time, nickname, gift name and count, and the offsets
					// below assume the level icon slot comes 11 characters after the time.
					String bonus = context.getString(R.string.live_chat_bonuses_text5, message.getTime(), message.getNickname(),
							message.getGiftName(), message.getGiftCount() + "");

					builder = new SpannableStringBuilder(bonus);

					// 时间
					ForegroundColorSpan bonusesTimeSpan = new ForegroundColorSpan(context.getResources().getColor(
							R.color.live_chat_description));
					builder.setSpan(bonusesTimeSpan, 0, bonusesTimeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					int nicknameStartIndex = bonusesTimeEndIndex + 11;
					// Example: time 5 chars gives the level icon slot 16 to 17; a less flag of 1
					// shows a host icon, anything else a user icon.
					int nicknameEndIndex = nicknameStartIndex + 1;

					// 图标
					if (message.getLess() == 1)
						setUserLevelSpan(builder, 0, message.getDstlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");
					else
						setUserLevelSpan(builder, 1, message.getWealthlevel(), nicknameStartIndex, nicknameEndIndex, message.getUid() + "");

					// 红包图标
					nicknameStartIndex = nicknameEndIndex + message.getNickname().length() + 3;
					// The bonus icon slot comes 3 characters after the nickname.
					nicknameEndIndex = nicknameStartIndex + 1;
					com.ixvavel.sixninexiu.view.ResizableImageSpan span12 = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
							context, imgResId, DynamicDrawableSpan.ALIGN_BASELINE);
					builder.setSpan(span12, nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					holder.contentView.setText(builder);
				} else {
					// Only the time gets its own colour in this fallback.
					String bonus = context.getString(R.string.live_chat_item_text_public, message.getTime(),
							"【系统消息】", message.getContent());
					builder = new SpannableStringBuilder(bonus);
					ForegroundColorSpan timeSpan1 = new ForegroundColorSpan(context.getResources().getColor(
							R.color.live_chat_description));
					builder.setSpan(timeSpan1, 0, message.getTime().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					holder.contentView.setText(builder);
				}
				break;
			}
			// Winning line with a fixed icon before the names. Offsets assume the time, a
			// one-character icon slot, a two-character congratulation, a separator and then the
			// nickname.
			case 9: {
				// Example: time "09:00" (5 chars) gives startIndex 10, so the icon covers 6 to 7
				// and the congratulation 7 to 9.
				int startIndex = message.getTime().length() + 5;
				int secondStartIndex = 0;
				// A null nickname leaves secondStartIndex at 0, which puts later offsets before
				// startIndex; the template is still formatted with that null.
				if (message.getNickname() != null) {
					secondStartIndex = startIndex + message.getNickname().length();
				}
				// The receiver part starts 4 characters after the nickname. With nickname "Kim"
				// ending at 13 and receiver "Lee", fourStartIndex is 20.
				int thirdStartIndex = secondStartIndex + 4;

				int fourStartIndex = thirdStartIndex + message.getDstusername().length();

				content = context.getString(R.string.live_chat_win_prize_text, message.getTime(),
								message.getNickname() , message.getDstusername(), message.getGiftName(),
								message.getWin_beishu() + "", message.getWin_num() + "", message.getWin_price() + "");
				builder = new SpannableStringBuilder(content);

				// This icon span uses the two-argument constructor with no alignment, unlike the
				// gift icons.
				builder.setSpan(new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, R.drawable.ns_live_chat_xixun), startIndex - 4
						, startIndex -3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				ForegroundColorSpan dealSpan1 = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_congratulations));
				builder.setSpan(dealSpan1, message.getTime().length() + 2, message.getTime().length() + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				ForegroundColorSpan dealSpan2 = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_username));
				builder.setSpan(dealSpan2, startIndex, secondStartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				ForegroundColorSpan dealSpan3 = new ForegroundColorSpan(context.getResources().getColor(
						R.color.live_chat_username));
				// The receiver colour starts one character before thirdStartIndex and ends one
				// before fourStartIndex; with the example it covers 16 to 19.
				builder.setSpan(dealSpan3, thirdStartIndex- 1, fourStartIndex - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				// 奖品区域
				File folderOpenAward = AppUtils.getZipDir(context);
				// The gift image covers the whole gift name, starting one character after the
				// receiver part; if the file is missing the name stays as text and no download is
				// started here.
				String giftTimeOpenAward = GiftCacheManager.Companion.getInstance().getGiftPath(message.getGid()+"" );
				final File imageFileMsgOpnaAward = new File(folderOpenAward, "/mgift" + message.getGid() + "_" + giftTimeOpenAward);
				if (imageFileMsgOpnaAward.exists()) {
					builder.setSpan(
							new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, Uri.fromFile(imageFileMsgOpnaAward),
									DynamicDrawableSpan.ALIGN_BASELINE), fourStartIndex + 1, fourStartIndex
									+ message.getGiftName().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}

				holder.contentView.setText(builder);

				break;
			}
			// Gift list line. The text is the time, a space, the content, then each gift message
			// followed by a space, and the space after each message gets that gift's icon.
			case -7: {
				String zodiacText = message.getTime() + " " + message.getContent();
				// zodiacIndex tracks where the next gift message starts as the loop walks the
				// gifts in the same order used to build the text.
				int zodiacIndex = zodiacText.length();
				// getGifts is iterated without a null check, so this id needs a non-null list.
				for (ZodiacGiftInfo info : message.getGifts()) {
					zodiacText = zodiacText + info.getMessage() + " ";
				}
				SpannableStringBuilder zodiacBuilder = new SpannableStringBuilder(zodiacText);
				for (ZodiacGiftInfo info : message.getGifts()) {
					// 每条礼物文字后面放一个礼物图标
					int iconIndex = zodiacIndex + info.getMessage().length();
					// The gift id is parsed as an int and handed to the span; a gid that is not
					// numeric throws NumberFormatException here.
					com.ixvavel.sixninexiu.view.ResizableImageSpan giftSpan = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context,
							Integer.parseInt(info.getGid()), DynamicDrawableSpan.ALIGN_BASELINE);
					// Moving one past the icon skips the space, so the next message starts right
					// after it.
					zodiacIndex = iconIndex + 1;
					zodiacBuilder.setSpan(giftSpan, iconIndex, zodiacIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				// One colour span covers the whole line, including the icon slots.
				zodiacBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_system_default)),
						0, zodiacBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(zodiacBuilder);
				break;
			}
			// Game prize line. It shares the time, congratulation and nickname offsets with id 90,
			// uses a 4-character game name, and then colours each gift message in turn.
			case -6:
			case -5: {
				int gameTimeEndIndex = message.getTime().length() + 1;
				int congratulationsEndIndex = gameTimeEndIndex + 2;
				// The template ends with an added space, and each gift then adds its message plus
				// a space, which is where its icon goes.
				String gameText = context.getString(R.string.live_chat_game, message.getTime(), message.getNickname(),
						message.getGameName()) + " ";
				for (ZodiacGiftInfo info : message.getGifts()) {
					gameText = gameText + info.getMessage() + " ";
				}
				SpannableStringBuilder gameBuilder = new SpannableStringBuilder(gameText);

				// 时间区域
				gameBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_time)), 0,
						message.getTime().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// "恭喜"区域
				gameBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_congratulations)),
						gameTimeEndIndex, congratulationsEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 昵称区域
				int nicknameStartIndex = congratulationsEndIndex + 1;
				// Example: nickname "Tom" starting at 9 ends at 12, so the game name colour covers
				// 13 to 17.
				int nicknameEndIndex = message.getNickname().length() + nicknameStartIndex;
				gameBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_username)),
						nicknameStartIndex, nicknameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 游戏名称区域
				int gameNameStartIndex = nicknameEndIndex + 1;
				int gameNameEndIndex = gameNameStartIndex + 4;
				gameBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_gamename)),
						gameNameStartIndex, gameNameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

				// 奖品区域
				int prizeStartIndex = gameNameEndIndex + 4;
				// The first prize starts 4 characters after the game name; each later prize starts
				// one past the previous icon slot.
				for (ZodiacGiftInfo info : message.getGifts()) {
					int prizeEndIndex = info.getMessage().length() + prizeStartIndex;
					gameBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_prizename)),
							prizeStartIndex, prizeEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					// This path reads from AppUtils.getGiftDir(), unlike the other gift icons that
					// read from getZipDir.
					File folderGame = AppUtils.getGiftDir();
					String gid = info.getGid();
					String giftTimeGame = GiftCacheManager.Companion.getInstance().getGiftPath(gid);
					File imageFileGame = new File(folderGame, "/mgift" + gid + "_" + giftTimeGame);
					// A missing file leaves the space without an icon and starts a background
					// fetch for that gift.
					if (imageFileGame.exists()) {
						gameBuilder.setSpan(new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, Uri.fromFile(imageFileGame),
								DynamicDrawableSpan.ALIGN_BOTTOM), prizeEndIndex, prizeEndIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					} else {
						downloadGiftImage("" + gid);
					}
					// Advancing past the message and its space keeps the next span in step with
					// how gameText was built.
					prizeStartIndex = prizeEndIndex + 1;
				}
				holder.contentView.setText(gameBuilder);
				break;
			}
			// Notice with one tap target. The span covers fixed characters 76 to 78 of the
			// content, so the content must be at least 78 characters long or setSpan throws.
			case -4:
			case -2: {
				holder.contentView.setTextColor(context.getResources().getColor(R.color.live_chat_system_default));
				SpannableStringBuilder actionBuilder = new SpannableStringBuilder(message.getContent());
				actionBuilder.setSpan(new ActionSpan(2), 76, 78, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(actionBuilder);
				break;
			}
			case -3:
			case -1: {
				holder.contentView.setTextColor(context.getResources().getColor(R.color.live_chat_system_default));
				SpannableStringBuilder actionBuilder = new SpannableStringBuilder(message.getContent());
				// Two tap targets at fixed characters 56 to 58 and 59 to 61; id -1 adds a third at
				// 108 to 110, so each content needs at least that many characters.
				actionBuilder.setSpan(new ActionSpan(0), 56, 58, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				actionBuilder.setSpan(new ActionSpan(1), 59, 61, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				if (-1 == message.getMsgId()) {
					actionBuilder.setSpan(new ActionSpan(2), 108, 110, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				holder.contentView.setText(actionBuilder);
				break;
			}
			// Manager action notices 14 to 18 each format one template with the target's name and
			// colour the whole line the same way.
			case 14: {
				String managerText = context.getString(R.string.mb_live_chat_item_set_manager, message.getDstusername());
				SpannableStringBuilder managerBuilder = new SpannableStringBuilder(managerText);
				managerBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_description_entroom)),
						0, managerText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(managerBuilder);
				break;
			}
			case 15: {
				String managerText = context.getString(R.string.mb_live_chat_item_cancel_manager, message.getDstusername());
				SpannableStringBuilder managerBuilder = new SpannableStringBuilder(managerText);
				managerBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_description_entroom)),
						0, managerText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(managerBuilder);
				break;
			}
			case 16: {
				String managerText = context.getString(R.string.mb_live_chat_item_banspeak, message.getDstusername());
				SpannableStringBuilder managerBuilder = new SpannableStringBuilder(managerText);
				managerBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_description_entroom)),
						0, managerText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(managerBuilder);
				break;
			}
			case 17: {
				String managerText = context.getString(R.string.mb_live_chat_item_recoverspeak, message.getDstusername());
				SpannableStringBuilder managerBuilder = new SpannableStringBuilder(managerText);
				managerBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_description_entroom)),
						0, managerText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(managerBuilder);
				break;
			}
			case 18: {
				String managerText = context.getString(R.string.mb_live_chat_item_kick, message.getDstusername());
				SpannableStringBuilder managerBuilder = new SpannableStringBuilder(managerText);
				managerBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_description_entroom)),
						0, managerText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.contentView.setText(managerBuilder);
				break;
			}

			// Unknown ids show an empty line rather than keeping a recycled row's text.
			default:
				holder.contentView.setText("");
				break;

			}

			// Rows with a sender name, which are chat and gift lines, lose their movement method
			// so the row no longer passes taps to spans; other rows keep link handling.
			if (!TextUtils.isEmpty(name)) {
				holder.contentView.setMovementMethod(null);
			}

		} else {
			// An empty list hides the row while still returning a view, as BaseAdapter requires.
			holder.contentView.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Runs MgiftDownloadTask on a new plain thread for each call; nothing here checks for a fetch
	 * already under way for the same gift.
	 */
	private void downloadGiftImage(String gid) {

        if(context == null) return;

        new Thread(new MgiftDownloadTask(this, gid)).start();
	}

	/**
	 * Passes the nickname and the logged-in user's nickname to AppUtils.getSelfLabel; with no
	 * logged-in user the nickname is returned unchanged.
	 */
	private String maskNickname(String nickname) {

		UserBase selfInfo = AppGlobals.currentUser;
		if (selfInfo != null) {
			String selfNickname = selfInfo.getNickname();
			return AppUtils.getSelfLabel(nickname, selfNickname);
		}

		return nickname;
	}

	/**
	 * Holder stored in each row's tag so getView can find the TextView without a lookup.
	 */
	class ViewHolder {
		TextView contentView;
		public UserClickListener clickListener = new UserClickListener();
	}

	/**
	 * Click handler that gets a nickname and message through setData and opens either a user card
	 * or a two-user dialog.
	 */
	public class UserClickListener implements View.OnClickListener {

		private String nickname;
		private ChatMessage message;

		/**
		 * Must be called before a click, since onClick reads message without a null check.
		 */
		public void setData(String nick, ChatMessage message) {
			this.nickname = nick;
			this.message = message;
		}

		@Override
		public void onClick(View v) {

			String nickname = this.nickname;

			// With no logged-in user the login helper is shown, which casts context to Activity.
			if (null == AppGlobals.currentUser) {// 观众
				AppUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
				return;
			}

			// An empty nickname or a rapid repeat tap is ignored.
			if (TextUtils.isEmpty(nickname) || CommonUtil.isQuickClick()) {
				return;
			}

			// A receiver id of "0" means the message has no receiver, so the sender's card opens;
			// otherwise both parties go to the dialog.
			String dstuid = "" + message.getDstuid();
			if (TextUtils.isEmpty(dstuid) || "0".equals(dstuid)) {

				dstuid = "" + message.getUid();
				openUserCard(dstuid, nickname);
			} else {
				UserBase user = null;
				UserBase other = null;

				// When the current user sent the message, the receiver becomes the first user and
				// the current user the second; otherwise the sender comes first.
				if (message.getUid() == AppGlobals.currentUser.getUid()) {
					user = new UserBase(message.getDstuid(), message.getDstusername());
					other = new UserBase(message.getUid(), message.getNickname());
				} else {
					user = new UserBase(message.getUid(), message.getNickname());
					other = new UserBase(message.getDstuid(), message.getDstusername());
				}
				showUserDialog(context, user, other);
			}
		}

	}

	/**
	 * Builds the bottom dialog naming both users and wires its callback to UserOperationListener;
	 * it returns early if any argument or the current user is null.
	 */
	private void showUserDialog(Context ctx, UserBase user, UserBase other) {
		if (ctx == null || user == null || other == null)
			return;

		if (AppGlobals.currentUser == null)
			return;

		CurrencyBottomDialog dialog = CurrencyBottomDialog.create(ctx);
		// When the second user is the current user the dialog shows "我" in place of their
		// nickname.
		dialog.setText(user.getNickname(), other.getUid() == AppGlobals.currentUser.getUid() ? "我" : other.getNickname())
				.setOnClickCallback(new UserOperationListener(this, user , other));

	}

	/**
	 * Styles an entry line: runs setLevelSpans for the badges, colours the identity prefix and
	 * account tag, and when isCarUser is set puts the car icon over the car name.
	 */
	public void setCarSpan(String content, ChatMessage message, SpannableStringBuilder builder, boolean isCarUser) {
		int levelEndIndex = setLevelSpans(content, message, builder);
		int colorEndIndex = levelEndIndex;

		if (!isCarUser) {
			// Both branches add the same length, identity plus nickname, to reach the end of the
			// name; with badges ending at 8, identity "VIP" and nickname "Ann", colorEndIndex is
			// 14.
			colorEndIndex += message.getNickname() != null ? message.getIntoRoomIdentity().length() + message.getNickname().length() : 0;
		} else {
			colorEndIndex += message.getNickname() != null ? message.getIntoRoomIdentity().length() + message.getNickname().length() : 0;
		}
		// The identity colour covers only the identity prefix at the start of the name.
		if (!TextUtils.isEmpty(message.getIntoRoomIdentity())) {
			// 标识颜色
			ForegroundColorSpan carSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.mb_live_chat_user_name));
			builder.setSpan(carSpan, levelEndIndex, levelEndIndex + message.getIntoRoomIdentity().length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		if (getAccountTag(message).length() > 0) {
			ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(context.getResources().getColor(
					R.color.mb_operation_manager_showinfo_red_font));
			// The account tag starts one character after the name, which matches a single
			// separator in the template.
			builder.setSpan(nicknameSpan, colorEndIndex + 1, colorEndIndex + getAccountTag(message).length() + 1,
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		// 座驾
		if (isCarUser) {
			// The car icon covers the car name, starting 5 characters after the account tag; with
			// the example and a 7-character tag it starts at 26.
			File folder = AppUtils.getZipDir(context);
			// Car images are looked up by car id only, with no version part in the file name.
			File imageFileCar = new File(folder, "/car" + message.getCarId());
			if (imageFileCar.exists()) {
				// The first row for a car decodes the file and caches the span by car id; later
				// rows reuse that span.
				if (carIconCache.get(message.getCarId()) == null) {
					Bitmap bitmap = ImageLoader.decodeFileBitmap(imageFileCar);
					com.ixvavel.sixninexiu.view.ResizableImageSpan carSpan = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
							context, bitmap, DynamicDrawableSpan.ALIGN_BASELINE);
					builder.setSpan(carSpan, colorEndIndex + getAccountTag(message).length() + 5, colorEndIndex + getAccountTag(message).length() + 5
							+ message.getCarName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					carIconCache.put(message.getCarId(), carSpan);
				} else {
					builder.setSpan(carIconCache.get(message.getCarId()), colorEndIndex + getAccountTag(message).length() + 5, colorEndIndex
							+ getAccountTag(message).length() + 5 + message.getCarName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			} else {
				// Without the file the car name stays as coloured text.
				ForegroundColorSpan startSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.live_chat_nickname_red));
				builder.setSpan(startSpan, colorEndIndex + getAccountTag(message).length() + 5, colorEndIndex + getAccountTag(message).length() + 5
						+ message.getCarName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				// The fetch started here is for the message's gift id, not the car id.
				downloadGiftImage(message.getGid() + "");
			}
		}
	}

	/**
	 * Makes the whole notice a link that opens AdvertiseActivity with the URL in the "url" extra.
	 */
	class AdvertiseLinkSpan extends ClickableSpan {
		private String url;

		public AdvertiseLinkSpan(String activityUrl) {
			this.url = activityUrl;
		}

		@Override
		public void onClick(View widget) {
			Intent intent = new Intent(context, AdvertiseActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}

		/**
		 * Draws the link in the system colour, underlined, whatever the row's text colour is.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(context.getResources().getColor(R.color.live_chat_system_default));
			ds.setUnderlineText(true);
		}
	}

	/**
	 * Makes notice text a link that leaves the current room and enters the room it names.
	 */
	class RoomEnterSpan extends ClickableSpan {

		private String roomId;
		private int roomType;
		private String playFlag;

		public RoomEnterSpan(String rid, String isplay, int rtype) {
			this.roomId = rid;
			this.playFlag = isplay;
			this.roomType = rtype;
		}

		@Override
		public void onClick(View widget) {

			// The chat list is cleared before switching rooms so the old room's messages don't
			// carry over.
			if (roomFragment != null) {
				roomFragment.clearList();
			}

			// Room id "99001" forces room type 2 and writes it back to the field, so later taps on
			// the same span also use type 2.
			if ("99001".equals("" + this.roomId))
				roomType = 2;
			AppUtils.enterRoomWithInfo(context, roomType, roomId + "", 1, "");
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(context.getResources().getColor(R.color.live_chat_system_default));
			ds.setUnderlineText(true);
		}

	}

	/**
	 * Fixed-position tap target in system notices: 0 opens registration, 1 login, and 2 payment or
	 * login.
	 */
	class ActionSpan extends ClickableSpan {
		private int actionType;

		public ActionSpan(int actionType) {
			this.actionType = actionType;
		}

		@Override
		public void onClick(View widget) {
			switch (actionType) {
			// Registration starts with request code 0 from the live room's context.
			case 0:
				Intent sign = new Intent(context, RegisterActivity.class);
				sign.putExtra("isfromliveroom", true);
				roomFragment.getContext().startActivityForResult(sign, 0);
				break;
			// If the room's context is an Activity, AppUtils.buildNumberImageText runs with 12;
			// otherwise LoginActivity starts with request code 1.
			case 1:
				if (roomFragment.getContext() != null) {
					if (roomFragment.getContext() instanceof Activity) {
						AppUtils.buildNumberImageText(roomFragment.getContext(), 12);
					} else {
						Intent intent = new Intent(context, LoginActivity.class);
						intent.putExtra("isfromliveroom", true);
						roomFragment.getContext().startActivityForResult(intent, 1);
					}
				}
				break;
			case 2:
				// 充值
				if (AppGlobals.currentUser == null) {
					// Without a logged-in user the tap falls back to the same login flow as action
					// 1; with one it opens ZhiFuActivity.
					if (roomFragment.getContext() != null) {
						if (roomFragment.getContext() instanceof Activity) {
							AppUtils.buildNumberImageText(roomFragment.getContext(), 12);
						} else {
							Intent intent = new Intent(context, LoginActivity.class);
							intent.putExtra("isfromliveroom", true);
							roomFragment.getContext().startActivityForResult(intent, 1);
						}
					}
				} else {
					ZhiFuActivity.Companion.start(context);
				}
				break;
			default:
				break;
			}
		}

		/**
		 * Action links keep the selection colour with no underline, unlike the room and advert
		 * links.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(context.getResources().getColor(R.color.public_selece_textcolor));
			ds.setUnderlineText(false);
		}

	}

	/**
	 * Runs DelayedReportRunnable with the image URL and the target file name on a new thread; it
	 * returns at once when context is null.
	 */
	private void downloadImageAsync(final String levelUrl, final String fString) {

        if(context == null) return;

        new Thread(new DelayedReportRunnable(this, levelUrl, fString)).start();

	}

	/**
	 * Colours the sender's name, and the receiver's name when isFrom is set, using the offset
	 * setLevelSpans returns.
	 */
	public void setNameSpan(String content, ChatMessage message, SpannableStringBuilder builder, boolean isFrom) {

		int levelEndIndex = setLevelSpans(content, message, builder);

		// The span runs one character past the masked name; with badges ending at 8 and "Ann" it
		// covers 8 to 12.
		int colorEndIndex = maskNickname(message.getNickname()).length() + levelEndIndex + 1;
		ForegroundColorSpan nameSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.public_selece_textcolor));
		builder.setSpan(nameSpan1, levelEndIndex, colorEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// The receiver's name starts 2 characters later; with the example it is coloured from 14,
		// and "Bo" runs to 17.
		if (isFrom) {
			colorEndIndex += 2;

			int dstEndIndex = message.getDstusername().length() + colorEndIndex + 1;
			ForegroundColorSpan nameSpan2 = new ForegroundColorSpan(context.getResources().getColor(R.color.public_selece_textcolor));
			builder.setSpan(nameSpan2, colorEndIndex, dstEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Places badge icons for the tags left in content and returns the offset one past the last
	 * badge, where the nickname starts. The level badge is assumed to sit at index 0; the others
	 * are found with indexOf.
	 */
	public int setLevelSpans(String content, ChatMessage message, SpannableStringBuilder builder) {
		int colorEndIndex = 0;
		int tempColorEndIndex = 0;
		// The sender counts as mystery only by the exact nickname "神秘人"; such senders get one
		// mystery icon over all their tags.
		boolean isMystery = "神秘人".equals(message.getNickname());

		// For a mystery sender the width adds each tag found plus one separator, wherever it
		// appears; "[level]" with "[vip]" gives 7 + 6 = 13, one icon covers 0 to 13 and the method
		// returns 14.
		if (isMystery) {
			if (content.contains(levelTag)) {
				colorEndIndex = levelTag.length();
			}
			if (content.contains(guardTag)) {
				colorEndIndex += guardTag.length() + 1;
			}
			if (content.contains(vipTag)) {
				colorEndIndex += vipTag.length() + 1;
			}

			if (content.contains(loveTag)) {
				colorEndIndex += loveTag.length() + 1;
			}
			setUserLevelSpan(builder, -1, message.getSrclevel(), 0, colorEndIndex, message.getUid() + "");

		} else {
			// Without a level tag, colorEndIndex stays 0 until another tag moves it.
			if (content.contains(levelTag)) {
				colorEndIndex = levelTag.length();

				int nLevelType = 0;
				// The room's artist gets a host level icon and everyone else a user icon; with no
				// room info everyone counts as a user.
				if(roomFragment.getRoomInfo() != null && message.getUid() == roomFragment.getRoomInfo().getArtistuid()){
					nLevelType = 0;
				}
				else{
					nLevelType = 1;
				}

				// 等级为-1时，根据财富值换算等级
				if(message.getSrclevel() == -1){

					// A level and wealth both at -1 give no level icon and return 1; stripTags has
					// already removed the level tag for this case.
					if(message.getSrcwealth().doubleValue() == -1d) {
						return 1;
					}

					// The level worked out from wealth is written back into the message, so later
					// binds of the same row skip this step.
					if(nLevelType == 0)
						message.setSrclevel(Integer.parseInt(AppUtils.getHostLevel("" + message.getSrcwealth())));
					else
						message.setSrclevel(AppUtils.getUserLevel((long)message.getSrcwealth().doubleValue()));
				}

				// The level icon covers exactly the 7 characters of "[level]" from index 0.
				setUserLevelSpan(builder, nLevelType, message.getSrclevel(), 0, colorEndIndex, message.getUid() + "");
			} else {
				colorEndIndex = 0;
			}
			// Each later tag found moves colorEndIndex to its own end, so the return value follows
			// the last tag checked, in the order guard, vip, love, operator.
			if (content.contains(guardTag)) {
				tempColorEndIndex = content.indexOf(guardTag);
				colorEndIndex = tempColorEndIndex + guardTag.length();

				setGuardIcon(builder, message.getGuardId(), message.getGuardLevel(), tempColorEndIndex, colorEndIndex);
			}
			if (content.contains(vipTag)) {
				tempColorEndIndex = content.indexOf(vipTag);
				colorEndIndex = tempColorEndIndex + vipTag.length();

				setVipIcon(builder, message.getVipId(), tempColorEndIndex, colorEndIndex);
			}

			if (content.contains(loveTag)) {
				tempColorEndIndex = content.indexOf(loveTag);
				colorEndIndex = tempColorEndIndex + loveTag.length();

				setLevelIcon(builder, message.getLoveLevel(), tempColorEndIndex, colorEndIndex);
			}

			if (content.contains(operatorTag)) {
				tempColorEndIndex = content.indexOf(operatorTag);
				colorEndIndex = tempColorEndIndex + operatorTag.length();

				// The operator badge is decoded once and kept in operatorIconCache under its
				// drawable id.
				if (operatorIconCache.get(R.drawable.chat_operator_icon) == null) {
					Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.chat_operator_icon);
					com.ixvavel.sixninexiu.view.ResizableImageSpan operatorSpan = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
							context, bitmap);
					builder.setSpan(operatorSpan, tempColorEndIndex, colorEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

					operatorIconCache.put(R.drawable.chat_operator_icon, operatorSpan);
				} else {
					builder.setSpan(operatorIconCache.get(R.drawable.chat_operator_icon), tempColorEndIndex, colorEndIndex,
							Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
		// Adds 1 to step over the space between the last badge and the nickname.
		return colorEndIndex + 1;
	}

	/**
	 * Removes tags the sender doesn't qualify for, so only badges that will get icons stay in the
	 * text. Every tag except "[level]" is removed together with its trailing space.
	 */
	public String stripTags(String content, ChatMessage message) {
		// The level tag goes only when level and wealth are both -1, the same case in which
		// setLevelSpans returns early.
		if (message.getSrclevel() == -1 && message.getSrcwealth().doubleValue() == -1) {
			content = content.replace(levelTag, "");
		}
		// Guard ids 90001 to 90004 keep the tag; any other id, such as 90005, removes "[guard] ".
		if (!(message.getGuardId() == 90001 || message.getGuardId() == 90002 || message.getGuardId() == 90003
				|| message.getGuardId() == 90004)) {
			content = content.replace(guardTag + " ", "");
		}
		if (!(message.getVipId() == 800001 || message.getVipId() == 800002 || message.getVipId() == 800003
				|| message.getVipId() == 800004)) {
			content = content.replace(vipTag + " ", "");
		}
		// A love level of 0 drops the love tag.
		if (message.getLoveLevel() == 0) {
			content = content.replace(loveTag + " ", "");
		}
		// The operator tag stays only when the source identity is exactly "3".
		if (TextUtils.isEmpty(message.getSrcidentity()) || !message.getSrcidentity().equals("3")) {
			content = content.replace(operatorTag + " ", "");
		}
		return content;
	}

	/**
	 * The love, vip and guard icon methods share levelIconCache keyed by drawable id, so different
	 * badges that map to the same drawable share one span.
	 */
	public void setLevelIcon(SpannableStringBuilder builder, int loveLevel, int tempColorEndIndex, int colorEndIndex) {
		int resId = AppUtils.getUserLoveLevelIcon(loveLevel);
		if (levelIconCache.get(resId) == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			com.ixvavel.sixninexiu.view.ResizableImageSpan levelSpan = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
					context, bitmap);
			builder.setSpan(levelSpan, tempColorEndIndex, colorEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			levelIconCache.put(resId, levelSpan);
		} else {
			builder.setSpan(levelIconCache.get(resId), tempColorEndIndex, colorEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * A vip id that maps to resource 0 gets no icon, and the tag text stays in place.
	 */
	public void setVipIcon(SpannableStringBuilder builder, long vipId, int tempColorEndIndex, int colorEndIndex) {
		int resId = AppUtils.getAudienceVipIcon((int) vipId);
		if (resId == 0) {
			return;
		}
		if (levelIconCache.get(resId) == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			com.ixvavel.sixninexiu.view.ResizableImageSpan vipSpan = new com.ixvavel.sixninexiu.view.ResizableImageSpan(context,
					bitmap);
			builder.setSpan(vipSpan, tempColorEndIndex, colorEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			levelIconCache.put(resId, vipSpan);
		} else {
			builder.setSpan(levelIconCache.get(resId), tempColorEndIndex, colorEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	public void setGuardIcon(SpannableStringBuilder builder, long guardId, int guardLevel, int tempColorEndIndex, int colorEndIndex) {
		int resId = AppUtils.getGuardLevelIcon(guardId, guardLevel);
		if (levelIconCache.get(resId) == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			com.ixvavel.sixninexiu.view.ResizableImageSpan levelSpan = new com.ixvavel.sixninexiu.view.ResizableImageSpan(
					context, bitmap);
			builder.setSpan(levelSpan, tempColorEndIndex, colorEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			levelIconCache.put(resId, levelSpan);
		} else {
			builder.setSpan(levelIconCache.get(resId), tempColorEndIndex, colorEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * levelType: -1 神秘人, 0 主播等级, 1 用户等级; 用户等级高于31时使用自定义等级图标
	 */
	public void setUserLevelSpan(SpannableStringBuilder builder, int levelType, int level, int start, int end, String uid) {
		// levelType -1 uses the mystery drawable, 0 a host level icon and 1 a user level icon; any
		// other value gives 0, which is then passed to decodeResource.
		int resId = levelType == -1 ? R.drawable.mystery_level_icon
				: levelType == 0 ? AppUtils.getHostLevelIcon(level) : levelType == 1 ? AppUtils.getUserLevelIcon(level) : 0;
		// The bundled bitmap is decoded first so it can serve as the fallback for the custom
		// image.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		// Only user icons above level 31 look for a custom image, and only when AppUtils has a
		// custom level for this uid.
		if (level > 31 && levelType == 1) {
			UserCustomLevel customLevel = AppUtils.getUserCustomLevel(uid);
			if (customLevel != null) {
				String levelUrl = customLevel.getLevelUrl();
				// Replaces the text between the last "/" and the first "_" with the current level,
				// so a last path segment "12_icon.png" at level 35 becomes "35_icon.png". The
				// first underscore must come after the last slash, or substring throws.
				String newLevelUrl = levelUrl.replace(levelUrl.substring(levelUrl.lastIndexOf("/") + 1, levelUrl.indexOf("_")),
						String.valueOf(level));
				File folder = AppUtils.getZipDir(context);
				File levelFile = new File(folder, "/high_grade_" + uid);
				// The file saved as "high_grade_" plus the uid is used only when it exists and the
				// rebuilt URL matches the stored one. Otherwise the bitmap is loaded from the
				// URL, falling back to the bundled icon, and a download to that file is started.
				if (levelFile.exists() && TextUtils.equals(newLevelUrl, customLevel.getLevelUrl())) {
					bitmap = ImageLoader.decodeFileBitmap(levelFile);
				} else {
					bitmap = ZalvoTiaApplication.loadBitmap(context, newLevelUrl, bitmap);
					downloadImageAsync(newLevelUrl, "high_grade_" + uid);
				}
			}
		}
		// A new span is built for every call, so these level icons are not cached like the badge
		// icons.
		builder.setSpan(new com.ixvavel.sixninexiu.view.ResizableImageSpan(context, bitmap), start, end,
				Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	}

	/**
	 * Opens a user card whose UserBean arguments depend on whether the current user is the room's
	 * artist and whether the tapped uid is the artist. It needs a logged-in user and room info,
	 * and casts context to Activity.
	 */
	public void openUserCard(String uid, String nickname) {

		// Recreates the manager if it was cleared; the card itself is shown through
		// UserCardManager.getInstance().
		if (roomManager == null) {
			roomManager = new UserCardManager();
		}

		// When the viewer is the artist, the last UserBean argument is 1; otherwise it is 2 for
		// users with a manager level above 0 and 3 for the rest.
		if (AppGlobals.currentUser.getUid() == roomFragment.getRoomInfo().getArtistuid()) {

			// The uid is compared to the artist uid as text; tapping the artist passes a null user
			// and 4, anyone else passes their UserBase and 5.
			if (!TextUtils.isEmpty(uid) && uid.equals(roomFragment.getRoomInfo().getArtistuid() + "")) {

				LogUtil2.log("ChatAdapter", "主主fragment.getRoomInfo()="+roomFragment.getRoomInfo()+";fragment.getRoomId()="+roomFragment.getRoomId()+";uid="+uid);
				UserCardManager.getInstance().showCard((Activity) context, roomFragment, new UserBean(null, null, roomFragment.getRoomInfo(), 0, 4, 1));

			} else {
				LogUtil2.log("ChatAdapter", "主普fragment.getRoomInfo()="+roomFragment.getRoomInfo()+";fragment.getRoomId()="+roomFragment.getRoomId()+";uid="+uid);
				// The uid string is turned into a long with AppUtils.parseLongSafe before it goes
				// into UserBase.
				UserCardManager.getInstance().showCard((Activity) context, roomFragment, new UserBean(null, new UserBase(AppUtils.parseLongSafe(uid), nickname), roomFragment
						.getRoomInfo(), 0, 5, 1));
			}
		} else {

			if (!TextUtils.isEmpty(uid) && uid.equals(roomFragment.getRoomInfo().getArtistuid() + "")) {
				LogUtil2.log("ChatAdapter", "普主fragment.getRoomInfo()="+roomFragment.getRoomInfo()+";fragment.getRoomId()="+roomFragment.getRoomId()+";uid="+uid);
				UserCardManager.getInstance().showCard((Activity) context, roomFragment, new UserBean(null, null, roomFragment.getRoomInfo(), 0, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
			} else {
				LogUtil2.log("ChatAdapter", "普普fragment.getRoomInfo()="+roomFragment.getRoomInfo()+";fragment.getRoomId()="+roomFragment.getRoomId()+";uid="+uid);
				UserCardManager.getInstance().showCard((Activity) context, roomFragment, new UserBean(null, new UserBase(AppUtils.parseLongSafe(uid), nickname), roomFragment
						.getRoomInfo(), 0, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
			}
		}
	}

	/**
	 * Wraps the account id in 【】 only when it is 1 to 7 characters long: "12345" gives "【12345】",
	 * while an empty id or one of 8 characters gives "".
	 */
	private String getAccountTag(ChatMessage message) {

		return (!TextUtils.isEmpty(message.getAccountid())
				&& (message.getAccountid().length() >= 1 && message.getAccountid().length() <= 7)) ? "【" + message.getAccountid() + "】"
				: "";
	}
}

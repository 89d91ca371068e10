/*
 * Drives a live room's chat list as a RecyclerView adapter: an ordered list of ChatMessage rows, a
 * view type per message id, and binding that builds SpannableStringBuilder text in which
 * placeholder tags such as [level], [vip] or [badge] become icon spans. New rows arrive through
 * addMessage or addMessageMerged, which trim the list, fold combo gift repeats and successive
 * welcome or notice rows, and fill welcome text. Binding passes format strings through
 * appendNameTags and cleanTags, then the appendNameSpans family, which draws icons from per-kind
 * LruCaches of soft references. Inner ClickableSpan classes open user cards, rooms, pages, games,
 * login or recharge.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorWishInfoBean;
import com.ixvavel.sixninexiu.bean.Badge;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.bean.WishUserInfo;
import com.ixvavel.sixninexiu.block.MonitorTextView;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.CustomLevelManager;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.TraceLog;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.gift.GiftBitmapCache;
import com.ixvavel.sixninexiu.common.util.gift.GiftResourceLoader;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.ixvavel.sixninexiu.view.NewUserInteractionChatView;
import com.ixvavel.sixninexiu.view.OldUserInteractionChatView;
import com.ixvavel.sixninexiu.view.ResizableImageSpan;
import com.ixvavel.sixninexiu.view.SoftBitmapCache;
import com.ixvavel.sixninexiu.view.TagBackgroundSpan;
import com.ixvavel.sixninexiu.view.ViewMonitor;
import com.ixvavel.sixninexiu.view.ViewSizeUtil;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONArray;
import org.json.JSONException;

public class LiveRoomChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. Each type
     * without its own branch there gets the general ChatViewHolder layout.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_CUSTOM_NORMAL = 1;
    public static final int TYPE_IMAGE_ALT = 2;
    private static final int TYPE_PASS_CHECK = 3;
    private static final int TYPE_GUIDE = 4;
    private static final int TYPE_FOOL_FESTIVAL = 5;
    public static final int TYPE_INTERACTION = 6;
    public static final int TYPE_CUSTOM_WISH = 7;
    public static final int TYPE_OLD_USER_RETURN = 8;
    /**
     * TYPE_TEXT and TYPE_IMAGE reuse the values 0 and 2. getItemViewType returns TYPE_IMAGE for
     * inline image chat, and onCreateViewHolder builds a ChatViewHolder for it in its final
     * branch.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_IMAGE = 2;
    private static final List VALID_TYPES = new ArrayList<>(Arrays.asList(new Integer[]{TYPE_TEXT, TYPE_IMAGE}));
    ViewClickListener itemClickListener;
    Activity activity;
    RoomInfo roomInfo;
    /**
     * Supplies the room info read by getItemViewType and openUserCard, and the context and room id
     * used by LoginPromptSpan.
     */
    LiveRoomView liveRoom;
    Animation marqueeAnimation;
    /**
     * Scratch list used only by trimMessages to hold the kept tail while messages is cleared and
     * refilled.
     */
    private List<ChatMessage> tempMessages;
    /**
     * Backing list for all rows. Positions in it are the adapter positions, and getItemId returns
     * the position itself.
     */
    private List<ChatMessage> messages;
    private SmileyManager textFormatter;
    private UserCardManager userCardManager;
    private Function3<Integer, Integer, ChatMessage, Unit> chatCallback;
    private boolean showNickname;
    private int roomType;

    /**
     * Placeholder tokens that appear inside the format strings. cleanTags removes the ones a
     * sender does not qualify for, and the span methods cover the rest with icons. badgeTag is
     * reassigned by appendNameTags to a widened form, so it is state shared between
     * appendNameTags, cleanTags and appendNameSpans.
     */
    private String levelTag = "[level]";
    private String vipTag = "[vip]";
    private String guardTag = "[guard]";
    private String loveTag = "[love]";
    private String rankTag = "[rank]";
    private String badgeTag = "[badge]";
    private String operatorTag = "[yunying]";
    private String anchorTag = "[anchor]";
    private String manageTag = "[manage]";

    /**
     * Counters read by applyEnterEffect. welcomeCount grows with every 1100 visit message.
     * specialCount grows with each visit turned into a special chat line, and no more are made
     * once it passes 4.
     */
    private int welcomeCount = 0;
    private int specialCount = 0;

    /**
     * Icon span caches, each holding up to 100 entries. Values are soft references, so a hit can
     * still yield null after the garbage collector clears the span, and every reader rebuilds the
     * span in that case.
     */
    private LruCache<Integer, SoftReference<ResizableImageSpan>> giftIconCache;
    private LruCache<Integer, SoftReference<ResizableImageSpan>> levelIconCache;
    private LruCache<String, SoftReference<ResizableImageSpan>> loveBadgeCache;
    private LruCache<String, SoftReference<ResizableImageSpan>> userLevelCache;
    private LruCache<Integer, SoftReference<ResizableImageSpan>> carIconCache;
    /**
     * Remembers, per love-badge drawable id, the love title last drawn into that badge.
     * setLoveBadgeSpan redraws the badge when a message brings a different title.
     */
    private LruCache<Integer, String> loveTitleCache;
    private LruCache<Integer, SoftReference<ResizableImageSpan>> operatorIconCache;
    private LruCache<Integer, SoftReference<ResizableImageSpan>> extraIconCache;
    private LruCache<Integer, SoftReference<ResizableImageSpan>> anchorIconCache;
    private LruCache<Integer, SoftReference<ResizableImageSpan>> managerIconCache;
    /**
     * Holds TagBackgroundSpan objects directly rather than soft references, keyed by the formatted
     * account-id label, so rows with the same label get the same span object.
     */
    private LruCache<String, TagBackgroundSpan> numberSpanCache;
    private LruCache<String, SoftReference<ResizableImageSpan>> badgeIconCache;
    private LruCache<Integer, SoftReference<ResizableImageSpan>> newerIconCache;

    boolean isSimple = false;

    /**
     * Pools filled by setWords and sampled by randomWelcomeWord and randomSpecialWord.
     */
    private ArrayList<String> welcomeWords = new ArrayList<>();
    private ArrayList<String> specialWords = new ArrayList<>();
    private Random random = new Random();

    /**
     * Uid of the room's top fan as decimal text, or empty. It is set from room info, from
     * setTopFanUid, and from any bound message whose fan-points rank is 1 with love rep 0 or 1. It
     * is cleared when that user's entry message shows love rep 2. Several places pass it to
     * Long.parseLong, so it must stay numeric or empty.
     */
    private String topFanUid = "";

    /**
     * Shared by setLevelSpan and setUpgradeLevelSpan to allow at most one custom-level refresh per
     * 10 seconds.
     */
    private long lastDownloadTime = 0L;

    /**
     * Only stores its arguments and builds empty lists and caches. Room info and the word pools
     * start unset and are supplied later through setRoomInfo and setWords.
     */
    public LiveRoomChatAdapter(Activity activity, LiveRoomView liveroom, boolean isSimple, int roomtype, boolean shownick) {
        this.isSimple = isSimple;
        this.activity = activity;
        this.roomType = roomtype;
        this.showNickname = shownick;
        messages = new ArrayList<>();
        tempMessages = new ArrayList<>();
        textFormatter = SmileyManager.getInstance();
        this.liveRoom = liveroom;
        userCardManager = new UserCardManager();
        giftIconCache = new LruCache<>(100);
        levelIconCache = new LruCache<>(100);
        loveBadgeCache = new LruCache<>(100);
        userLevelCache = new LruCache<>(100);
        carIconCache = new LruCache<>(100);
        loveTitleCache = new LruCache<>(100);
        operatorIconCache = new LruCache<>(100);
        extraIconCache = new LruCache<>(100);
        anchorIconCache = new LruCache<>(100);
        managerIconCache = new LruCache<>(100);
        numberSpanCache = new LruCache<>(100);
        badgeIconCache = new LruCache<>(100);
        newerIconCache = new LruCache<>(100);
    }


    /**
     * Sets the welcome phrase shown after the nickname on entry rows, after applyEnterEffect has
     * run. For id 1001, a server-sent enter message is used first, then a fixed string for one
     * particular enter-from value. Otherwise a phrase is chosen by wealth level (above 20, 11 to
     * 20, or 10 and below), but only when no welcome is set yet. Messages with other ids come back
     * changed only by applyEnterEffect.
     */
    private ChatMessage fillWelcome(ChatMessage chatMessage) {
        applyEnterEffect(chatMessage);
        if (chatMessage.getMsgId() == 1001) {
            if (!TextUtils.isEmpty(chatMessage.getEnterMsg())) {
                chatMessage.setWelcome(chatMessage.getEnterMsg());
            } else if (TextUtils.equals(chatMessage.getEnterfrom(), "邂逅")) {
                chatMessage.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_rich));
            } else {
                if (TextUtils.isEmpty(chatMessage.getWelcome())) {
                    if (chatMessage.getWealthlevel() > 20) {
                        chatMessage.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich_more));
                    } else if (chatMessage.getWealthlevel() > 10) {
                        chatMessage.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_rich));
                    } else {
                        chatMessage.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_new_poor));
                    }
                }
            }
        }
        return chatMessage;
    }

    /**
     * Acts only on id 1100 visit messages. A visit becomes a -33 public chat line carrying a
     * special word when all of these hold: welcomeCount is 5 or equals a fresh random value from 5
     * to 11, at most four specials have been made, and the special pool is not empty. Otherwise an
     * empty welcome is filled from the welcome pool, or with a default phrase when that pool is
     * empty. Both paths advance welcomeCount.
     */
    private ChatMessage applyEnterEffect(ChatMessage chatMessage) {
        if (chatMessage != null && chatMessage.getMsgId() == 1100) {
            // now and then a visit message is turned into a public chat line with a special word
            if (welcomeCount != 5 && new Random().nextInt(7) + 5 != welcomeCount || specialCount > 4 || TextUtils.isEmpty(randomSpecialWord())) {
                if (TextUtils.isEmpty(chatMessage.getWelcome())) {
                    if (TextUtils.isEmpty(randomWelcomeWord())) {
                        chatMessage.setWelcome("进入房间");
                    } else {
                        // The pool is sampled again here, so the word shown is a new pick, not the
                        // one tested on the line above.
                        chatMessage.setWelcome(randomWelcomeWord());
                    }
                }
                welcomeCount++;
            } else {
                specialCount++;
                chatMessage.setContent(randomSpecialWord());
                // Id -33 is bound by the same public-chat branch as id 3, and addMessage's
                // show-all filter also lets it through.
                chatMessage.setMsgId(-33);
                chatMessage.setEmojiId(-1);
                welcomeCount++;
            }
            // One random value from 0 to 3 becomes both the source and the wealth level. A 1100
            // row that stays 1100 therefore always counts as low wealth, so the next entry row can
            // replace it in addMessageMerged.
            int i = random.nextInt(4);
            chatMessage.setSrclevel(i);
            chatMessage.setWealthlevel(i);
        }
        return chatMessage;
    }

    /**
     * Maps emotion results 0 to 5 onto the six dice faces; any other result gives -1.
     */
    private int diceIconRes(ChatMessage msg) {
        switch (msg.getEmotionResult()) {
            case 0:
                return R.drawable.phiz_dice_1_icon;
            case 1:
                return R.drawable.phiz_dice_2_icon;
            case 2:
                return R.drawable.phiz_dice_3_icon;
            case 3:
                return R.drawable.phiz_dice_4_icon;
            case 4:
                return R.drawable.phiz_dice_5_icon;
            case 5:
                return R.drawable.phiz_dice_6_icon;
        }
        return -1;
    }

    /**
     * Builds the account-id label: a fixed prefix followed by the id, when the id has 1 to 7
     * characters and the nickname is not the fixed stealth name. Otherwise it returns an empty
     * string. For example, id 8888 gives the prefix plus 8888, while a nine-character id gives an
     * empty string, and the appendNameSpans family then skips the label span.
     */
    private String formatAccountId(ChatMessage msg) {
        String accountId = msg.getAccountid();
        if (TextUtils.isEmpty(accountId)) {
            return "";
        }
        boolean isNeedAccountId = !TextUtils.equals("神秘人", msg.getNickname()) && accountId.length() >= 1 && accountId.length() <= 7;
        return isNeedAccountId ? "靓号" + accountId : "";
    }

    /**
     * Chooses the content text color for public chat. Guard ids 90001 and 90002 form the normal
     * tier and 90003 and 90004 the higher tier, and each tier has colors for guard levels 1–3, 4–6
     * and 7–9 plus a color for other levels. A sender with a positive guard id outside both tiers
     * gets white, even with a VIP seat. A VIP seat colors only senders who are not guards or are
     * stealth. Everyone else gets white.
     */
    private int guardNameColor(ChatMessage msg) {
        if (isGuardMessage(msg)) {
            if (isGuardNormal(msg.getGuardId())) {
                if ((msg.getGuardLevel() >= 1) && (msg.getGuardLevel() <= 3)) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_normal_1_3);
                } else if ((msg.getGuardLevel() >= 4) && (msg.getGuardLevel() <= 6)) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_normal_4_6);
                } else if ((msg.getGuardLevel() >= 7) && (msg.getGuardLevel() <= 9)) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_normal_7_9);
                } else {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_normal);
                }
            } else if (isGuardHigher(msg.getGuardId())) {
                if ((msg.getGuardLevel() >= 1) && (msg.getGuardLevel() <= 3)) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_higher_1_3);
                } else if ((msg.getGuardLevel() >= 4) && (msg.getGuardLevel() <= 6)) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_higher_4_6);
                } else if ((msg.getGuardLevel() >= 7) && (msg.getGuardLevel() <= 9)) {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_higher_7_9);
                } else {
                    return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_guard_higher);
                }
            }
        } else if (msg.getIsVipSeat() == 1) {
            return ContextCompat.getColor(activity, R.color.mb_liveroom_chat_vip_higher);
        }
        return ContextCompat.getColor(activity, R.color.white);
    }

    /**
     * Wealth level 5 or below counts as low. addMessageMerged replaces a previous entry row only
     * when that row is low.
     */
    private boolean isLowWealth(ChatMessage chatMessage) {
        return chatMessage.getWealthlevel() <= 5;
    }

    /**
     * Ids 1001 and 1100 are the two entry message kinds that fillWelcome fills.
     */
    private boolean isWelcomeType(ChatMessage chatMessage) {
        return chatMessage.getMsgId() == 1001 || chatMessage.getMsgId() == 1100;
    }

    /**
     * Folds successive rows together. An entry message replaces the last row when that row is also
     * an entry message from a low-wealth sender. A notice (1017, 78, 90 or 1013) with show type 1
     * replaces a last row that is also a notice. A replacement keeps the list size and notifies a
     * change at the last position. Everything else goes through addMessage.
     */
    public void addMessageMerged(ChatMessage chatMessage) {
        if (isWelcomeType(chatMessage) && messages.size() > 0 && isWelcomeType(messages.get(messages.size() - 1)) && isLowWealth(messages.get(messages.size() - 1))) {
            messages.remove(messages.size() - 1);
            messages.add(fillWelcome(chatMessage));
            // This path skips addMessage, so neither trimming nor the show-all filter applies to a
            // replacement.
            notifyItemChanged(messages.size() - 1);
            return;
        }
        if (isNoticeType(chatMessage.getMsgId()) && messages.size() > 0 && isNoticeType(messages.get(messages.size() - 1).getMsgId()) && chatMessage.getShow_type() == 1) {
            messages.remove(messages.size() - 1);
            // The notice also passes through fillWelcome, which changes only 1001 and 1100
            // messages.
            messages.add(fillWelcome(chatMessage));
            notifyItemChanged(messages.size() - 1);
            return;
        }
        addMessage(chatMessage);
    }

    private boolean isNoticeType(int msgid) {
        return msgid == 1017 || msgid == 78 || msgid == 90 || msgid == 1013;
    }

    /**
     * Ids equal positions, so an id does not stay with its message when rows are removed or
     * trimmed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Picks a view type from the message id. Ids 3 and -33 are public chat, which becomes
     * TYPE_IMAGE only when the content has an inline img style and the room type is 8. Ids -34,
     * -35, -36, 536 and 223 have their own layouts, and 34 uses the fool-festival layout only with
     * fool flag 1. All other ids, and any position past the end, give TYPE_DEFAULT.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= messages.size()) {
            return TYPE_DEFAULT;
        }
        ChatMessage chatMessage = messages.get(position);
        if (chatMessage.getMsgId() == 3 || chatMessage.getMsgId() == -33) {
            // For public chat with image content, liveRoom and its room info must be non-null
            // because this test reads the room type.
            if (!TextUtils.isEmpty(chatMessage.getContent()) && chatMessage.getContent().indexOf("<img style=") != -1 && liveRoom.getRoomInfo().getRoomType() == 8) {
                return TYPE_IMAGE;
            }
            if (chatMessage.getEmojiId() == -1) {
            }
            return TYPE_DEFAULT;
        } else if (chatMessage.getMsgId() == -34) {
            return TYPE_PASS_CHECK;
        } else if (chatMessage.getMsgId() == -35) {
            return TYPE_GUIDE;
        } else if (chatMessage.getMsgId() == 34 && chatMessage.getFool_flag() == 1) {
            return TYPE_FOOL_FESTIVAL;
        } else if (chatMessage.getMsgId() == -36) {
            return TYPE_INTERACTION;
        } else if (chatMessage.getMsgId() == 536) {
            return TYPE_OLD_USER_RETURN;
        } else if (chatMessage.getMsgId() == 223) {
            return TYPE_CUSTOM_WISH;
        }
        return TYPE_DEFAULT;
    }

    /**
     * Partial rebind used for payload 10, which mergeHitMessage sends. For gift ids 8 and 1008 it
     * rebuilds only the name line and the gift line with the new combo count. Padding and bubble
     * layers keep what the full bind set. An empty payload list, or an Integer payload whose flag
     * or message id does not match, takes the full bind instead. A non-Integer payload leaves the
     * row as it is.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (payloads.get(0) instanceof Integer) {
            int flag = (int) payloads.get(0);
            int itemViewType = getItemViewType(position);
            ChatMessage chatMessage = this.messages.get(position);
            if (this.messages != null && this.messages.size() <= position && itemViewType == TYPE_DEFAULT) {
                LogUtil.e("chat IndexOutOfBoundsException");
                ((ChatViewHolder) holder).contentText.setVisibility(View.GONE);
            }
            if (chatMessage != null && flag == 10 && (chatMessage.getMsgId() == 8 || chatMessage.getMsgId() == 1008)) {
                ChatViewHolder chatViewHolder = ((ChatViewHolder) holder);
                // A rank-1 fan with love rep 0 or 1 becomes the top fan. Later rows read that when
                // choosing love badges, welcome titles and the love tag.
                if (chatMessage.getLoveFansPointsRank() == 1 && (chatMessage.getLoveRep() == 1 || chatMessage.getLoveRep() == 0)) {
                    topFanUid = chatMessage.getUid() + "";
                }
                identity(chatMessage.getNickname());
                chatViewHolder.nameText.setVisibility(View.VISIBLE);
                chatViewHolder.contentText.setVisibility(View.VISIBLE);
                String nickname = identity(chatMessage.getNickname());
                // The name line is formatted with nickname and account-id label. The badge
                // placeholder is then widened, unqualified tags are removed, and finally the icons
                // and a clickable nickname are added.
                String content = cleanTags(appendNameTags(chatMessage, activity.getString(R.string.mb_live_chat_lager_glory, nickname, formatAccountId(chatMessage))), chatMessage);
                SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                appendNicknameSpans(content, chatMessage, spannable, false);
                chatViewHolder.nameText.setText(spannable);

                // giftText, for example the count 3, the unit character and the gift name, is
                // found in the formatted string so that only that range is colored.
                String giftText = chatMessage.getGiftCount() + "个" + chatMessage.getGiftName();
                String text;
                // When the recipient is the room's artist, the shorter format is used. Any other
                // recipient is named in the text.
                if (roomInfo != null && TextUtils.equals(roomInfo.getArtistuid() + "", chatMessage.getDstuid() + "")) {
                    text = activity.getString(R.string.mb_live_chat_gift_1, giftText);
                    spannable = new SpannableStringBuilder(text);
                    int start = text.indexOf(giftText);
                    int end = start + giftText.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    text = activity.getString(R.string.mb_live_chat_gift_2, chatMessage.getDstusername(), giftText);
                    spannable = new SpannableStringBuilder(text);
                    int start = text.indexOf(giftText);
                    int end = start + giftText.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (TextUtils.equals(chatMessage.getAct_desc(), "周年金盒") || TextUtils.equals(chatMessage.getAct_desc(), "周年银盒")) {
                    text += "(" + chatMessage.getAct_desc() + ")";
                    spannable.append("(" + chatMessage.getAct_desc() + ")");
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_blind_box_bg));
                } else {
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_bg));
                }
                // text is kept in step with spannable, including any appended box label, so its
                // length marks where the icon goes. Two spaces are appended and the icon covers
                // the last one; for a 10-character text, end is 11 and gid_end 12.
                text += "  ";
                spannable.append("  ");
                int end = text.length() - 1;
                int gid_end = text.length();
                if (chatMessage.getMsgId() == 8) {
                    spannable.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(activity, chatMessage.getGid() + ""), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (chatMessage.getMsgId() == 11) {
                    spannable.setSpan(createIconDrawable(giftIconCache, R.drawable.ns_live_chat_sendheart), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (chatMessage.getMsgId() == 23) {
                    spannable.setSpan(createIconDrawable(giftIconCache, R.drawable.ns_live_chat_sendsofa), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (chatMessage.getMsgId() == 1008) {
                    spannable.setSpan(createIconDrawable(giftIconCache, R.drawable.pic_gift_flower_chat), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (chatMessage.getMsgId() == 1010) {
                    spannable.setSpan(createIconDrawable(giftIconCache, R.drawable.pic_gift_flower_chat), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // These two box labels are appended after the gift icon, while the two above come
                // before it.
                if (TextUtils.equals(chatMessage.getAct_desc(), "珍爱盒") || TextUtils.equals(chatMessage.getAct_desc(), "至尊盒")) {
                    spannable.append("(" + chatMessage.getAct_desc() + ")");
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_blind_box_bg));
                } else {
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_bg));
                }

                // A combo count above 1 appends a space, the multiplication sign, the count and a
                // suffix. The range from the sign to the end is colored; with count 5 that is the
                // sign, the digit 5 and the suffix.
                if (chatMessage.getHit_count() > 1) {
                    spannable.append(" ");
                    String hitText = "×" + chatMessage.getHit_count() + "连击";
                    spannable.append(hitText);
                    end = spannable.length() - hitText.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_fabc0a)), end, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                chatViewHolder.contentText.setText(spannable);
            } else {
                onBindViewHolder(holder, position);
            }
        }
    }

    /**
     * Inflates one layout per view type. TYPE_DEFAULT, TYPE_IMAGE and any other type get the
     * general chat layout, which onBindViewHolder casts to ChatViewHolder for every row without
     * its own holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_PASS_CHECK) {
            View view = LayoutInflater.from(activity).inflate(R.layout.mb_item_liveroom_passcheck, parent, false);
            return new PassCheckViewHolder(view);
        } else if (viewType == TYPE_GUIDE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.mb_item_liveroom_guide, parent, false);
            return new GuideViewHolder(view);
        } else if (viewType == TYPE_CUSTOM_WISH) {
            View view = LayoutInflater.from(activity).inflate(R.layout.mb_item_liveroom_custom_nomal, parent, false);
            return new WishViewHolder(view);
        } else if (viewType == TYPE_FOOL_FESTIVAL) {
            View view = LayoutInflater.from(activity).inflate(R.layout.mb_item_liveroom_fool_festival, parent, false);
            return new FoolFestivalViewHolder(view);
        } else if (viewType == TYPE_INTERACTION) {
            View view = LayoutInflater.from(activity).inflate(R.layout.mb_item_chat_msg_interaction, parent, false);
            return new NewUserInteractionViewHolder(view);
        } else if (viewType == TYPE_OLD_USER_RETURN) {
            View view = LayoutInflater.from(activity).inflate(R.layout.mb_item_chat_msg_old_user_return_v4, parent, false);
            return new OldUserInteractionViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.mb_item_liveroom_chat, parent, false);
            return new ChatViewHolder(view);
        }
    }

    /**
     * Only ChatViewHolder rows have their chat container handed to ViewMonitor when recycled.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof LiveRoomChatAdapter.ChatViewHolder) {
            ChatViewHolder viewHolder = (ChatViewHolder) holder;
            ViewMonitor.getInstance().check(viewHolder.chatContainer);
        }
    }

    /**
     * A message counts as stealth when its stealth card is 1 or its nickname already equals the
     * fixed stealth name. The bind code assigns that name to stealth-card senders, so both tests
     * agree afterwards.
     */
    public boolean isStealth(ChatMessage chatMessage) {
        return chatMessage.getStealthCard() == 1 || "神秘人".equals(chatMessage.getNickname());
    }

    /**
     * roomInfo must be non-null. The top fan is overwritten with the room's value, dropping one
     * learned from messages.
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        topFanUid = roomInfo.getTruelove_numberone();
    }

    /**
     * Called by appendEnterSpans when the car file is not yet on disk. A later bind picks up the
     * image.
     */
    private void downloadCarResource(String carId) {
        GiftResourceLoader.Companion.getInstance().downloadCarResources(carId);
    }

    public void setTopFanUid(String string) {
        this.topFanUid = string;
    }

    /**
     * Once more than 100 messages are held, keeps the newest 99 and notifies a full data change.
     * For 150 messages, startPosition is 51 and indices 51 to 149 stay. addMessage calls this
     * before each append, so appends through it leave at most 101 rows.
     */
    public void trimMessages() {
        try {
            LogUtil.i("消息过多，消息数量=" + messages.size());
            if (messages.size() > 100) {
                tempMessages.clear();
                int startPosition = 0;
                if (messages.size() - 99 > 0) {
                    startPosition = messages.size() - 99;
                }
                LogUtil.i("消息过多，删除一部分   startIndex = " + startPosition);
                // The tail is copied out first because subList is a view backed by messages and
                // would be emptied by messages.clear().
                tempMessages.addAll(messages.subList(startPosition, messages.size()));
                messages.clear();
                messages.addAll(tempMessages);
                notifyDataSetChanged();
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Stealth senders never count as guards, so guardNameColor gives them no guard color.
     */
    public boolean isGuardMessage(ChatMessage msg) {
        return !isStealth(msg) && (msg.getGuardId() > 0);
    }

    /**
     * Evicts the caches listed here, so those icons and titles are decoded or drawn again on the
     * next bind.
     */
    public void clearCaches() {
        this.carIconCache.evictAll();
        this.levelIconCache.evictAll();
        this.giftIconCache.evictAll();
        this.loveBadgeCache.evictAll();
        this.userLevelCache.evictAll();
        this.badgeIconCache.evictAll();
        this.newerIconCache.evictAll();
        this.loveTitleCache.evictAll();
        this.operatorIconCache.evictAll();
        this.anchorIconCache.evictAll();
        this.managerIconCache.evictAll();
        this.numberSpanCache.evictAll();
    }

    public Function3<Integer, Integer, ChatMessage, Unit> getChatCallback() {
        return chatCallback;
    }

    /**
     * Sets the bubble frame behind a chat row. Public chat from a non-stealth sender with at least
     * five chat_path entries gets one image per bubbleContainer child. A 523 message with
     * year-boss type 51 gets a fixed bubble drawable. Any other row gets default padding and
     * background, and its first five bubble children are cleared. Holders are reused across kinds,
     * so every branch resets padding and container background.
     */
    private void applyBubbleStyle(final ChatMessage message, ChatViewHolder holder) {
        if ((message.getMsgId() == 3 || message.getMsgId() == -33)
                && message.getChat_path() != null
                && message.getChat_path().size() >= 5
                && !isStealth(message)) {
            // scale for bubble layers 1..4 is ScreenUtils.getScreenDensity() rounded and halved, then clamped to 1.0..1.5.
            // For example, 2.6 rounds to 3 and gives 1.5, while 1.2 rounds to 1, gives 0.5 and is
            // raised to 1.0.
            float ratio = Math.max(Math.min(Math.round(ScreenUtils.getScreenDensity()) / 2.0F, 1.5F), 1.0F);
            // The margin for layer 0 grows with ratio: at ratio 1.5 it is half of 3 dp, and at
            // ratio 1.0 it is 0.
            int margin = (int) (ViewSizeUtil.dp2px(activity, 3) * (ratio - 1.0F));
            holder.itemContainer.setPadding(ViewSizeUtil.dp2px(activity, 3), ViewSizeUtil.dp2px(activity, 3), ViewSizeUtil.dp2px(activity, 3), ViewSizeUtil.dp2px(activity, 3));
            holder.chatContainer.setBackground(null);
            // Children are read by path index, so bubbleContainer must have at least as many
            // children as the path list has entries.
            for (int i = 0; i < message.getChat_path().size(); i++) {
                ImageView bubble = (ImageView) holder.bubbleContainer.getChildAt(i);
                if (!TextUtils.isEmpty((CharSequence) message.getChat_path().get(i))) {
                    String imgPath = message.getChat_path().get(i);
                    if (holder.bubbleContainer.getChildAt(i) instanceof ImageView) {
                        // Glide loads stop once the activity is gone or finishing, and layers not
                        // reached keep their previous content.
                        if (activity == null || activity.isFinishing())
                            return;
                        // The tag records the path this view expects now; the target objects
                        // receive the same path.
                        bubble.setTag(imgPath);
                        if (i != 0) {
                            // Layers 1 onward load as bitmaps scaled by ratio, while layer 0 loads
                            // as a file with the computed margins.
                            Glide.with(activity).asBitmap().load(imgPath).into(new ScaledBitmapTarget(this, bubble, imgPath, ratio));
                        } else {
                            ((ViewGroup.MarginLayoutParams) bubble.getLayoutParams()).setMargins(margin, margin, margin, margin);
                            Glide.with(activity).asFile().load(imgPath).into(new ImageFileTarget(this, bubble, imgPath));
                        }
                    }
                } else {
                    bubble.setImageDrawable(null);
                }
            }
        } else if (message.getMsgId() == 523 && message.getYearBossType() == 51 && !isStealth(message)) {
            holder.itemContainer.setPadding(ViewSizeUtil.dp2px(activity, 3), ViewSizeUtil.dp2px(activity, 3), ViewSizeUtil.dp2px(activity, 3), ViewSizeUtil.dp2px(activity, 3));
            holder.chatContainer.setBackground(null);
            ImageView bubble = (ImageView) holder.bubbleContainer.findViewById(com.ixvavel.xjj.R.id.iv_bubble_bg);
            if (bubble != null) {
                bubble.setBackgroundResource(R.drawable.icon_year_chat_bubble);
            }
        } else {
            holder.itemContainer.setPadding(ViewSizeUtil.dp2px(activity, 4), ViewSizeUtil.dp2px(activity, 5), ViewSizeUtil.dp2px(activity, 4), ViewSizeUtil.dp2px(activity, 5));
            holder.chatContainer.setBackgroundResource(R.drawable.shape_chat_bg);
            // The first child is reset by clearing its background and the next four by clearing
            // their images. Without this reset, a reused holder would show the previous row's
            // bubble.
            for (int j = 0; j < 5; j++) {
                if (j == 0) {
                    holder.bubbleContainer.getChildAt(j).setBackground(null);
                } else if (holder.bubbleContainer.getChildAt(j) instanceof ImageView) {
                    ((ImageView) holder.bubbleContainer.getChildAt(j)).setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Returns null on an empty pool. applyEnterEffect checks for that with TextUtils.isEmpty
     * before it makes a special line.
     */
    private String randomSpecialWord() {
        if (specialWords == null || specialWords.size() == 0) {
            return null;
        }
        Random random = new Random();
        int i = random.nextInt(specialWords.size());
        return specialWords.get(i);
    }

    /**
     * Returns null on an empty pool, and applyEnterEffect then falls back to its default phrase.
     */
    private String randomWelcomeWord() {
        if (welcomeWords == null || welcomeWords.size() == 0) {
            return null;
        }
        Random random = new Random();
        int i = random.nextInt(welcomeWords.size());
        return welcomeWords.get(i);
    }

    /**
     * Places a level icon over [start, end) for the upgrade notice (id 27). Level type -1 gives
     * the mystery icon, 0 an anchor level icon and 1 a user level icon looked up by name. Unlike
     * setLevelSpan, anchor levels are shown whatever the room's anchor-level setting is. For user
     * levels above 31 with a custom level record, the image comes from the soft bitmap cache, then
     * a high_grade_ file in the data directory, then loadNetBitmap. Spans are cached in
     * userLevelCache.
     */
    public void setUpgradeLevelSpan(SpannableStringBuilder spannable, int levelType, int level, int start, int end, String uid) {
        try {
            int res = 0;
            if (levelType == -1) {
                res = R.drawable.mystery_level_icon;
            } else if (levelType == 0) {
                res = AppUtils.getAnchorLevelRes(level);
            } else if (levelType == 1) {
                res = userLevelIconRes(activity, level);
            }
            // The key joins uid, level and resource id as text; uid 42, level 7 and resource 100
            // give 427100.
            String key = uid + level + res;
            String levelUrl = "";
            ResizableImageSpan span = null;
            UserCustomLevel customLevel;
            String fileName;
            if (level > 31 && levelType == 1) {
                customLevel = AppUtils.getUserCustomLevel(uid);
                if (customLevel != null) {
                    levelUrl = customLevel.getLevelUrl();
                    // The substring keeps the slash before the file name and drops the extension,
                    // so a URL ending in /lv40.png gives /lv40. The local file then lives at
                    // /high_grade_/lv40 under the data directory.
                    fileName = levelUrl.substring(levelUrl.lastIndexOf("/"), levelUrl.lastIndexOf("."));
                    File dataDir = AppUtils.getDataDir(activity);
                    if (!new File(dataDir, "/high_grade_" + fileName).exists()) {
                        userLevelCache.remove(key);
                        // A missing file drops the cached span so the next bind tries again. When
                        // the URL does not contain the level number, a custom-level refresh is
                        // requested at most once per 10 seconds.
                        if (!levelUrl.contains(String.valueOf(level)) && System.currentTimeMillis() - lastDownloadTime > 10000L) {
                            lastDownloadTime = System.currentTimeMillis();
                            CustomLevelManager.Companion.getInstance().refresh(null);
                        }
                    }
                } else {
                    fileName = "";
                }
            } else {
                fileName = "";
                customLevel = null;
            }
            SoftReference<ResizableImageSpan> ref = userLevelCache.get(key);
            if (ref != null) {
                span = ref.get();
            }
            if (span == null) {
                // The bundled icon is decoded first and is the image used when no custom level
                // applies.
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), res);
                if (customLevel != null) {
                    if (SoftBitmapCache.getInstance().contains(levelUrl)) {
                        bitmap = SoftBitmapCache.getInstance().get(levelUrl);
                    } else {
                        File dataDir = AppUtils.getDataDir(activity);
                        File file = new File(dataDir, "/high_grade_" + fileName);
                        if (file.exists()) {
                            bitmap = ImageLoader.decodeFile(activity, file);
                            if (bitmap == null) {
                                bitmap = ZalvoTiaApplication.loadNetBitmap(activity, levelUrl, bitmap);
                            }
                        } else {
                            bitmap = ZalvoTiaApplication.loadNetBitmap(activity, levelUrl, bitmap);
                            downloadHighGradeIcon(levelUrl, "high_grade_" + fileName);
                        }
                        // The resolved bitmap is stored under the URL, so later binds skip the
                        // file and network steps.
                        SoftBitmapCache.getInstance().put(levelUrl, bitmap);
                    }
                }
                span = new ResizableImageSpan(activity, ZalvoTiaApplication.scaleBitmap(activity, bitmap));
                userLevelCache.put(key, new SoftReference<>(span));
            }
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Maps results 0, 1 and 2 onto the cloth, scissor and stone icons; other values give -1.
     */
    public int morraIconRes(ChatMessage msg) {
        switch (msg.getEmotionResult()) {
            case 0:
                return R.drawable.phiz_morra_cloth_icon;
            case 1:
                return R.drawable.phiz_morra_scissor_icon;
            case 2:
                return R.drawable.phiz_morra_stone_icon;
        }
        return -1;
    }

    /**
     * Entry point for new rows. When the live room is a LiveRoomChatFragment that is not showing
     * all messages, only public chat (3 and -33) is kept. The list is trimmed first. Combo gifts
     * (8 or 1008 with hit count above 1) go to mergeHitMessage, and all other messages are filled
     * by fillWelcome and appended.
     */
    public void addMessage(ChatMessage chatMessage) {
        if (liveRoom != null && liveRoom instanceof LiveRoomChatFragment && !((LiveRoomChatFragment) liveRoom).isShowAllMessage() && chatMessage.getMsgId() != -33 && chatMessage.getMsgId() != 3) {
            return;
        }
        trimMessages();
        if (chatMessage != null && (chatMessage.getMsgId() == 1008 || chatMessage.getMsgId() == 8) && chatMessage.getHit_count() > 1) {
            try {
                // If merging throws, the message is appended as a new row instead.
                mergeHitMessage(chatMessage);
            } catch (Exception e) {
                messages.add(fillWelcome(chatMessage));
                notifyItemInserted(getItemCount() - 1);
            }
        } else {
            messages.add(fillWelcome(chatMessage));
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Runs CopyTask on a new thread, so the file can only be found by the file-exists checks on a
     * later bind.
     */
    private void downloadHighGradeIcon(String url, String filename) {
        if (activity == null) {
            return;
        }
        new Thread(new CopyTask(this, url, filename)).start();
    }

    /**
     * Covers the tags found in msgStr with icons. The order is account-id label, operator, guard,
     * anchor, manager, level, rank, vip, love, then badge. It returns one past the end of the last
     * tag handled. Each tag is found with indexOf, so only its first occurrence gets a span. A
     * stealth sender instead gets the mystery level icon over everything after the nickname and
     * one following character.
     */
    public int appendNameSpans(String msgStr, ChatMessage msg, SpannableStringBuilder spannable) {
        int end;
        if (isStealth(msg)) {
            String nickname = msg.getNickname();
            identity(nickname);
            int start = nickname.length() + 1;
            end = msgStr.length();
            setLevelSpan(spannable, -1, msg.getSrclevel(), start, end, msg.getUid() + "");
        } else {
            String idStr = formatAccountId(msg);
            if (!TextUtils.isEmpty(idStr) && msgStr.contains(idStr)) {
                int pn = msgStr.indexOf(idStr);
                end = pn + idStr.length();
                TagBackgroundSpan span = numberSpanCache.get(idStr);
                if (span == null) {
                    span = new TagBackgroundSpan(activity, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, idStr);
                    numberSpanCache.put(idStr, span);
                }
                spannable.setSpan(span, pn, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                end = 0;
            }
            if (msgStr.contains(operatorTag)) {
                int pn = msgStr.indexOf(operatorTag);
                end = pn + operatorTag.length();
                spannable.setSpan(createIconDrawable(operatorIconCache, R.drawable.chat_operator_icon), pn, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (msgStr.contains(guardTag)) {
                int pn = msgStr.indexOf(guardTag);
                end = pn + guardTag.length();
                setUserLevelSpan(spannable, msg.getGuardId(), msg.getGuardLevel(), pn, end);
            }
            if (msgStr.contains(anchorTag)) {
                int pn = msgStr.indexOf(anchorTag);
                end = pn + anchorTag.length();
                spannable.setSpan(createIconDrawable(anchorIconCache, R.drawable.ns_live_chat_anchor_tag), pn, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (msgStr.contains(manageTag)) {
                int pn = msgStr.indexOf(manageTag);
                end = pn + manageTag.length();
                spannable.setSpan(createIconDrawable(managerIconCache, R.drawable.ns_live_audience_user_manager), pn, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (msgStr.contains(levelTag)) {
                int pn = msgStr.indexOf(levelTag);
                end = pn + levelTag.length();
                if (TextUtils.equals(msg.getSrcidentity(), "2")) {
                    // Anchors (identity 2) show a credit level. It is derived from credit when
                    // unset and written back to the message, so later binds skip the conversion.
                    if (msg.getCreditlevel() <= 0) {
                        msg.setCreditlevel(Integer.parseInt(AppUtils.getCreditLevel(msg.getCredit())));
                    }
                    setLevelSpan(spannable, 0, msg.getCreditlevel(), pn, end, msg.getUid() + "");
                } else {
                    // A source level of -1 is derived from wealth and stored. When wealth is also
                    // -1 the method returns 1 at once, and the rank, vip, love and badge tags get
                    // no icon.
                    if (msg.getSrclevel() == -1) {
                        if (msg.getSrcwealth().doubleValue() == -1.0) {
                            return 1;
                        }
                        msg.setSrclevel(AppUtils.getWealthLevel(Long.valueOf((long) msg.getSrcwealth().doubleValue())));
                    }
                    setLevelSpan(spannable, 1, msg.getSrclevel(), pn, end, msg.getUid() + "");
                }
            }
            if (msgStr.contains(rankTag)) {
                int pn = msgStr.indexOf(rankTag);
                end = pn + rankTag.length();
                setRankSpan(spannable, msg.getDan(), msg.getGrade(), msg.getStar(), pn, end);
            }
            if (msgStr.contains(vipTag)) {
                int pn = msgStr.indexOf(vipTag);
                end = pn + vipTag.length();
                setVipSpan(spannable, (long) msg.getVipId(), pn, end);
            }
            if (msgStr.contains(loveTag)) {
                int pn = msgStr.indexOf(loveTag);
                end = pn + loveTag.length();
                LogUtil.i("json  ->" + topFanUid + "------" + msg.getUid());
                boolean isLeader = false;
                // A leader state of -1 means undecided. A sender is the leader when fan-points
                // rank is 1 without love rep 2, or when their uid equals topFanUid while room info
                // is set. The answer is cached on the message as 1 or 0.
                if (msg.getLoveLeaderState() == -1) {
                    if ((msg.getLoveFansPointsRank() == 1 && msg.getLoveRep() != 2) || (roomInfo != null && !TextUtils.isEmpty(topFanUid) && Long.parseLong(topFanUid) == msg.getUid())) {
                        isLeader = true;
                    }
                    msg.setLoveLeaderState(isLeader ? 1 : 0);
                } else {
                    isLeader = msg.getLoveLeaderState() == 1;
                }
                setLoveBadgeSpan(spannable, msg, pn, end, isLeader);
            }
            if (msgStr.contains(badgeTag) && msg.getBadge() != null) {
                int pn = msgStr.indexOf(badgeTag);
                // At most one badge per character of badgeTag is placed. Each badge covers one
                // character, except that the last badge stretches to the end of the tag.
                int size = msg.getBadge().size() > badgeTag.length() ? badgeTag.length() : msg.getBadge().size();
                File dataDir = AppUtils.getDataDir(activity);
                for (int i = 0; i < size; i++) {
                    Badge badge = msg.getBadge().get(i);
                    int start = pn + i;
                    // With 3 badges and the 7-character tag at pn, badges 0 and 1 cover pn and
                    // pn+1, and badge 2 covers pn+2 to pn+7.
                    end = i == msg.getBadge().size() - 1 ? badgeTag.length() - i + start : start + 1;
                    setBadgeSpan(spannable, dataDir, badge.getId(), start, end);
                }
            }
        }
        return end + 1;
    }

    /**
     * Used by mergeHitMessage to drop an older combo row before the newer one is appended.
     */
    public void removeAt(int index) {
        messages.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Parses each JSON item into a ChatMessage and inserts it without fillWelcome or the show-all
     * filter. When offset is inside the list, every item is inserted at the same offset, so items
     * A, B and C end up as C, B, A there. When offset is at or past the end, they are appended in
     * order. A negative offset or an empty array does nothing.
     */
    public void insertHistory(JSONArray data, int offset) {
        if (data == null || data.length() <= 0 || offset < 0) {
            return;
        }
        try {
            for (int i = 0; i < data.length(); i++) {
                ChatMessage msg = new ChatMessage();
                msg.parseChatJson(data.getJSONObject(i));
                LogUtil.d("xxxxxxxxxx    =  " + msg.getContent());
                if (messages.isEmpty()) {
                    messages.add(0, msg);
                } else if (offset >= messages.size()) {
                    messages.add(msg);
                } else {
                    messages.add(offset, msg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSON error stops the loop, keeping the items already inserted, and the full refresh
        // still runs.
        notifyDataSetChanged();
    }

    /**
     * Used by the wish rows. The padding value goes straight to setMargins as pixels on all four
     * sides, and nothing changes while the activity is finishing.
     */
    private void setBubbleBackground(final ImageView bubble, int resId, int padding) {
        if (activity == null || activity.isFinishing())
            return;
        ((ViewGroup.MarginLayoutParams) bubble.getLayoutParams()).setMargins(padding, padding, padding, padding);
        bubble.setBackgroundResource(resId);
    }

    /**
     * Puts the love badge over [start, end). A follower gets the badge drawable with title and
     * love level painted on by drawLevelBadge. A leader gets the plain drawable. The span is
     * cached under drawable id and love level, and redrawn when the title remembered for that
     * drawable differs from this message's title.
     */
    public void setLoveBadgeSpan(SpannableStringBuilder spannable, ChatMessage msg, int start, int end, boolean isLeader) {
        try {
            LogUtil.d("reallove", "isLoveLeader=" + isLeader);
            int drawableId = AppUtils.getLoveBadgeRes(msg.getLoveLevel(), msg.getSrcLoveBadge(), isLeader, msg.getLoveTagStyle());
            LogUtil.d("reallove", "drawableId=" + drawableId);
            String key = drawableId + "_" + msg.getLoveLevel();
            ResizableImageSpan span = null;
            SoftReference<ResizableImageSpan> ref = loveBadgeCache.get(key);
            if (ref != null) {
                span = ref.get();
            }
            // The title comparison is reached only on a live cache hit.
            if (span == null || !loveTitleCache.get(Integer.valueOf(drawableId)).equals(msg.getSrcLoveTitle())) {
                Bitmap bitmap;
                if (!isLeader) {
                    bitmap = drawLevelBadge(activity, drawableId, msg.getSrcLoveTitle(), msg.getLoveLevel());
                } else {
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
                }
                // When drawing fails the bitmap is null, no span is cached, and the span from the
                // cache, if any, is used as it is.
                if (bitmap != null) {
                    span = new ResizableImageSpan(activity, bitmap);
                    loveBadgeCache.put(key, new SoftReference<>(span));
                    loveTitleCache.put(Integer.valueOf(drawableId), msg.getSrcLoveTitle());
                }
            }
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Full bind. The special view types are handled first and return early. Every other row is
     * treated as a ChatViewHolder: its shared state is reset, then a switch on the message id
     * builds the text. The branches cover system notices, login prompts, entries, upgrades,
     * manager and ban notices, follows and shares, gifts, public chat, game awards and voice
     * link-up events. Ids with no branch show empty text.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_PASS_CHECK && holder instanceof PassCheckViewHolder) {
            ((PassCheckViewHolder) holder).receiveButton.setOnClickListener(v -> {
                try {
                    List<Version> versions = GameCenterHelper.getRoomVersionListData();
                    Version v1 = new Version();
                    v1.setGameId("9999");
                    Version version = versions.get(versions.indexOf(v1));
                    GameCenterHelper.onClick(activity, version, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
                    StatisticsUtil.onEvent("999186");
                } catch (Exception e) {
                }
            });
            return;
        }
        if (this.messages != null && this.messages.size() <= position && itemViewType == TYPE_DEFAULT) {
            LogUtil.e("chat IndexOutOfBoundsException");
            ((ChatViewHolder) holder).contentText.setVisibility(View.GONE);
        }
        ChatMessage chatMessage = messages.get(position);
        if (itemViewType == TYPE_GUIDE && holder instanceof GuideViewHolder) {
            // Guide types 0 and 1 both invite a follow and send the same broadcast, and type 2
            // opens the true-love panel. Other types leave the holder as it was.
            switch (chatMessage.getGuideType()) {
                case 0:
                    GuideViewHolder guideViewHolder = ((GuideViewHolder) holder);
                    guideViewHolder.container.setBackgroundResource(R.drawable.chat_guide_video_attention);
                    guideViewHolder.guideText.setText("关注主播, 不错过任何一场直播~");
                    guideViewHolder.container.setOnClickListener(v -> {
                        if (CommonUtil.isFastClick()) return;
                        StatisticsUtil.onEvent("999223");
                        BroadcastHelper.getInstance().sendBroadcast("action_chat_guide_attention");
                    });
                    break;
                case 1:
                    guideViewHolder = ((GuideViewHolder) holder);
                    guideViewHolder.container.setBackgroundResource(R.drawable.chat_guide_voice_attention);
                    guideViewHolder.guideText.setText("关注厅主, 伴你度过每一天~");
                    guideViewHolder.container.setOnClickListener(v -> {
                        if (CommonUtil.isFastClick()) return;
                        StatisticsUtil.onEvent("999223");
                        BroadcastHelper.getInstance().sendBroadcast("action_chat_guide_attention");
                    });
                    break;
                case 2:
                    guideViewHolder = ((GuideViewHolder) holder);
                    guideViewHolder.container.setBackgroundResource(R.drawable.chat_guide_truelove);
                    guideViewHolder.guideText.setText("谢谢你的关注，加入真爱团，享受\n真爱专属特权");
                    guideViewHolder.container.setOnClickListener(v -> {
                        if (CommonUtil.isFastClick()) return;
                        StatisticsUtil.onEvent("999224");
                        BroadcastHelper.getInstance().sendBroadcast("show_true_love");
                    });
                    break;
            }
            return;
        } else if (itemViewType == TYPE_CUSTOM_WISH && holder instanceof WishViewHolder) {
            AnchorWishInfoBean anchorWishBean = chatMessage.getAnchorWishBean();
            WishViewHolder wishViewHolder = (WishViewHolder) holder;
            wishViewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            if (anchorWishBean != null) {
                // Type 2 thanks the helpers listed in user_info, and type 4 thanks a single sender
                // with an optional wish remark.
                switch (anchorWishBean.getType()) {
                    case 2:
                        List<WishUserInfo> user_info = anchorWishBean.getUser_info();
                        if (user_info != null) {
                            if (user_info.size() > 0) {
                                if (user_info.get(0).getNickname() != null) {
                                    setBubbleBackground(wishViewHolder.bgView, R.drawable.live_chat_custom_nomal_two_bg, 4);
                                    int start = 0;
                                    SpannableStringBuilder spannable = new SpannableStringBuilder();
                                    String formatStr = "感谢 ";
                                    spannable.append(formatStr);
                                    start = start + formatStr.length();
                                    // Each nickname and its trailing space form one clickable
                                    // span. start advances by name length plus 1, so after the
                                    // loop it points just past the last name's space.
                                    for (WishUserInfo wishUserInfo : anchorWishBean.getUser_info()) {
                                        spannable.append(wishUserInfo.getNickname() + " ");
                                        ChatMessage chatMessage1 = new ChatMessage();
                                        String nickname = wishUserInfo.getNickname();
                                        // Uids arrive as text and must parse as long values.
                                        chatMessage1.setUid(Long.parseLong(wishUserInfo.getUid()));
                                        chatMessage1.setNickname(nickname);
                                        spannable.setSpan(new NicknameSpan(nickname, chatMessage1, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)), start, start + nickname.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        start = start + nickname.length() + 1;
                                    }
                                    // More than two helpers adds a two-character suffix and moves
                                    // start forward by one, onto its second character.
                                    if (anchorWishBean.getArr_count() > 2) {
                                        spannable.append(" 等");
                                        start++;
                                    } else {
                                        spannable.append(" ");
                                    }
                                    spannable.append("助力主播达成  ");
                                    // start + 8 lands on the second of the two spaces after the
                                    // fixed phrase. For example, if the prefix and names end at
                                    // index 9 and there is no suffix: the space is at 10, the
                                    // phrase at 11 to 16, and the icon at 18.
                                    setGiftIconAt(spannable, anchorWishBean.getGid() + "", start + 8);
                                    spannable.append(" 心愿");
                                    wishViewHolder.contentText.setText(spannable);
                                }
                            }
                        }
                        break;
                    case 4:
                        if (anchorWishBean.getNickname() != null) {
                            String content = "";
                            anchorWishBean.getWishInfo();
                            setBubbleBackground(wishViewHolder.bgView, R.drawable.live_chat_custom_nomal_four_bg, 4);
                            int start = 0;
                            SpannableStringBuilder spannable = new SpannableStringBuilder();
                            String nickname = anchorWishBean.getNickname();
                            ChatMessage chatMessage1 = new ChatMessage();
                            chatMessage1.setUid(Long.parseLong(anchorWishBean.getUid()));
                            chatMessage1.setNickname(nickname);
                            content = "感谢 ";
                            spannable.append(content);
                            start = start + content.length();
                            spannable.append(anchorWishBean.getNickname());
                            spannable.setSpan(new NicknameSpan(nickname, chatMessage1, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)), start, start + nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            content = " 送心愿礼物";
                            spannable.append(content);
                            if (!TextUtils.isEmpty(anchorWishBean.getWish_think())) {
                                spannable.append("\n" + anchorWishBean.getWish_think());
                            }

                            wishViewHolder.contentText.setText(spannable);
                        }
                        break;
                }
            }
            return;
        } else if (itemViewType == TYPE_FOOL_FESTIVAL && holder instanceof FoolFestivalViewHolder) {
            FoolFestivalViewHolder viewHolder = (FoolFestivalViewHolder) holder;
            // The message's own content is shown. The formatted text with the current user's
            // nickname is used only when the stored message is null.
            if (chatMessage != null) {
                viewHolder.contentText.setText(chatMessage.getContent());
            } else {
                UserBase user = AppGlobals.currentUser;
                if (user != null) {
                    viewHolder.contentText.setText(activity.getString(R.string.fool_festival_content, user.getNickname()));
                } else {
                    viewHolder.contentText.setText(activity.getString(R.string.fool_festival_content, ""));
                }
            }
            viewHolder.contentLayout.setOnClickListener(new AdvertiseClickListener(this));
            return;
        } else if (itemViewType == TYPE_INTERACTION && holder instanceof NewUserInteractionViewHolder) {
            NewUserInteractionViewHolder viewHolder = (NewUserInteractionViewHolder) holder;
            if (chatMessage != null) {
                viewHolder.interactionView.setData(roomInfo, true, chatMessage.getInteractionType());
            }
            return;
        } else if (itemViewType == TYPE_OLD_USER_RETURN && holder instanceof OldUserInteractionViewHolder) {
            OldUserInteractionViewHolder viewHolder = (OldUserInteractionViewHolder) holder;
            if (chatMessage != null) {
                viewHolder.interactionView.setData(chatMessage);
            }
            return;
        }
        // Every ChatViewHolder row starts from the same state, whatever kind of message it showed
        // before. Follow tip and name line are hidden, content and container are visible, link
        // movement is on and the text color is the default. The bubble style is applied after
        // that.
        ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
        ViewUtils.setGone(chatViewHolder.followTip);
        ViewUtils.setGone(chatViewHolder.nameText);
        ViewUtils.setVisible(chatViewHolder.contentText);
        ViewUtils.setVisible(chatViewHolder.chatContainer);
        // LinkMovementMethod routes touches to the ClickableSpan classes used in the spans below.
        chatViewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        chatViewHolder.nameText.setMovementMethod(LinkMovementMethod.getInstance());
        chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_msg));
        applyBubbleStyle(chatMessage, chatViewHolder);
        switch (chatMessage.getMsgId()) {
            case -9:
            case -8: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                // Id -9 wraps the content as a room notice, and -8 shows the content as it is.
                String chatMess = chatMessage.getMsgId() == -9 ? activity.getString(R.string.mb_live_chat_item_text_public, "房间公告：", chatMessage.getContent()) : chatMessage.getContent();
                SpannableStringBuilder builder = new SpannableStringBuilder(chatMess);
                // Type 248 places a fixed image over the character at index 5, so the text must be
                // at least 6 characters long and the type non-null.
                if (chatMessage.getType().equals("248")) {
                    builder.setSpan(new ResizableImageSpan(activity, R.drawable.mb_chat_share_caidan), 5, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // A room id that is neither empty nor 0 makes the whole line a room link.
                // Otherwise a non-empty activity URL makes it an activity link.
                if (!TextUtils.isEmpty(chatMessage.getRid()) && !"0".equals(chatMessage.getRid())) {
                    builder.setSpan(new RoomLinkSpan(chatMessage.getRid(), chatMessage.getIsplay(), chatMessage.getRoomType()), 0, chatMess.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (!TextUtils.isEmpty(chatMessage.getActivityUrl())) {
                    builder.setSpan(new ActivityLinkSpan(chatMessage.getActivityUrl()), 0, chatMess.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                chatViewHolder.contentText.setText(builder);
                break;
            }
            case -4:
            case -2: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                SpannableStringBuilder builder = new SpannableStringBuilder(chatMessage.getContent());
                // The prompt ranges are fixed character offsets, so the server text must have the
                // clickable words there: 77 to 79 for ids -4 and -2, 56 to 58 and 59 to 61 for ids
                // -3 and -1. Range 109 to 111 is added only for -1.
                builder.setSpan(new LoginPromptSpan(2), 77, 79, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                chatViewHolder.contentText.setText(builder);
                break;
            }
            case -3:
            case -1: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                SpannableStringBuilder builder = new SpannableStringBuilder(chatMessage.getContent());
                builder.setSpan(new LoginPromptSpan(0), 56, 58, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new LoginPromptSpan(1), 59, 61, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                if (-1 == chatMessage.getMsgId()) {
                    builder.setSpan(new LoginPromptSpan(2), 109, 111, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                chatViewHolder.contentText.setText(builder);
                break;
            }
            case 1001:
            case 1100: {
                // Stealth entries show the fixed stealth name, which also makes isStealth true for
                // the later checks on this message.
                if (chatMessage.getStealthCard() == 1) {
                    chatMessage.setNickname("神秘人");
                }
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.white));
                if (chatMessage.getLoveFansPointsRank() == 1 && (chatMessage.getLoveRep() == 1 || chatMessage.getLoveRep() == 0)) {
                    topFanUid = chatMessage.getUid() + "";
                }
                // A current top fan who now shows love rep 2 loses the title, and topFanUid is
                // cleared for every later row.
                if (!TextUtils.isEmpty(topFanUid)) {
                    if (Long.parseLong(topFanUid) == chatMessage.getUid()) {
                        if (chatMessage.getLoveRep() == 2) {
                            topFanUid = "";
                        }
                    }
                }
                String welcomeName = "";
                String welcome = "来了";
                String text = "";
                String newerTag = "";
                if (chatMessage.getStealthCard() != 1) {
                    // Senders at wealth 10 or below get a place prefix when location display is
                    // not hidden, using IP location first and city second. Others get a title by
                    // priority: guard tier, top fan, love level 10 or more without rep 2, then
                    // follower.
                    if (chatMessage.getWealthlevel() <= 10 && !ConfigPrefs.getInstance().isHideLocation() && !TextUtils.isEmpty(chatMessage.getIplocation())) {
                        welcomeName = chatMessage.getIplocation() + "的";
                    } else if (chatMessage.getWealthlevel() <= 10 && !ConfigPrefs.getInstance().isHideLocation() && !TextUtils.isEmpty(chatMessage.getCity())) {
                        welcomeName = chatMessage.getCity() + "的";
                    } else {
                        if (chatMessage.getGuardId() == 90001 || chatMessage.getGuardId() == 90002 || chatMessage.getGuardId() == 90003 || chatMessage.getGuardId() == 90004) {
                            welcomeName = "守护神 ";
                        } else if (TextUtils.equals(topFanUid, String.valueOf(chatMessage.getUid()))) {
                            welcomeName = "头号粉丝 ";
                        } else if (chatMessage.getLoveLevel() >= 10 && chatMessage.getLoveRep() != 2) {
                            welcomeName = "真爱粉 ";
                        } else if (chatMessage.getIsfollow() == 1) {
                            welcomeName = "粉丝 ";
                        }
                    }
                    // A car id of 2000000 or more names the car. Otherwise a non-empty enter-from
                    // value is named: the one special source always, and any other only at wealth
                    // 13 or below.
                    if (chatMessage.getCarId() >= 2000000) {
                        text = "驾驶着" + chatMessage.getCarName();
                    } else if (!TextUtils.isEmpty(chatMessage.getEnterfrom())) {
                        if (TextUtils.equals("邂逅", chatMessage.getEnterfrom())) {
                            text = "从 " + chatMessage.getEnterfrom() + " ";
                        } else if (chatMessage.getWealthlevel() <= 13)
                            text = "从 " + chatMessage.getEnterfrom() + " ";
                    }
                    if (chatMessage.getIsnew() == 1)
                        newerTag = "[9xiu_xr]";
                    // Only non-stealth senders get their own welcome text and the newer tag;
                    // stealth senders keep the default phrase.
                    welcome = chatMessage.getWelcome();
                }
                // Anchors (identity 2), stealth senders and all other users each use their own
                // format string with the same six arguments.
                String message = TextUtils.equals(chatMessage.getSrcidentity(), "2") ? activity.getString(R.string.mb_play_live_enter_room_nomal_anchor, welcomeName, chatMessage.getNickname(), formatAccountId(chatMessage), text, welcome, newerTag) :
                        chatMessage.getStealthCard() == 1 ? activity.getString(R.string.mb_play_live_enter_room_nomal_user_stealth, welcomeName, chatMessage.getNickname(), formatAccountId(chatMessage), text, welcome, newerTag) :
                                activity.getString(R.string.mb_play_live_enter_room_nomal_user, welcomeName, chatMessage.getNickname(), formatAccountId(chatMessage), text, welcome, newerTag);
                SpannableStringBuilder spannable = null;
                // If cleanTags fails, spannable stays null and the row shows no text. If a failure
                // comes while spans are added, the text keeps the spans made so far.
                try {
                    String content = cleanTags(appendNameTags(chatMessage, message), chatMessage);
                    spannable = new SpannableStringBuilder(content);
                    appendEnterSpans(content, chatMessage, spannable, welcomeName, text, chatMessage.getEnterfrom(), newerTag);
                } catch (Exception e) {
                }
                chatViewHolder.contentText.setText(spannable);
                if (showNickname) {
                    identity(chatMessage.getNickname());
                }
                break;
            }
            case 1000: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String chatMess = chatMessage.getContent();
                SpannableStringBuilder spannable = new SpannableStringBuilder(chatMess);
                chatViewHolder.contentText.setText(spannable);
                break;
            }
            case 27: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                chatMessage.getGoodTime().length();
                String nickname = chatMessage.getNickname();
                // A stealth-state sender sees their own nickname; everyone else sees the fixed
                // stealth name.
                if (chatMessage.getStealthState() == 1) {
                    nickname = AppGlobals.currentUser != null && TextUtils.equals("" + AppGlobals.currentUser.getUid(), "" + chatMessage.getUid()) ? AppGlobals.currentUser.getNickname() : "神秘人";
                }
                int levelType;
                // Identity 1 senders get a level derived from credit, shown as an anchor icon
                // (type 0). All others get a level from wealth, shown as a user icon (type 1). The
                // result is stored in the message's source level.
                if (TextUtils.equals(chatMessage.getIdentity(), "1")) {
                    chatMessage.setSrclevel(Integer.parseInt(AppUtils.getCreditLevel("" + chatMessage.getCredit())));
                    levelType = 0;
                } else {
                    chatMessage.setSrclevel(AppUtils.getWealthLevel(Long.valueOf(chatMessage.getWealth())));
                    levelType = 1;
                }
                // A dot is passed as a placeholder, and the icon covers the first dot found in the
                // formatted text.
                String goodidst = activity.getString(R.string.live_chat_grade_upgrade_new, nickname, ".");
                SpannableStringBuilder spannable = new SpannableStringBuilder(goodidst);
                try {
                    int start = goodidst.indexOf(".");
                    setUpgradeLevelSpan(spannable, levelType, chatMessage.getSrclevel(), start, start + 1, "" + chatMessage.getUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chatViewHolder.contentText.setText(spannable);
                break;
            }
            case 14: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String chatMess = activity.getString(R.string.mb_live_chat_item_set_manager, chatMessage.getDstusername());
                chatViewHolder.contentText.setText(new SpannableStringBuilder(chatMess));
                break;
            }
            case 15: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String chatMess = activity.getString(R.string.mb_live_chat_item_cancel_manager, chatMessage.getDstusername());
                chatViewHolder.contentText.setText(new SpannableStringBuilder(chatMess));
                break;
            }
            case 16: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String chatMess;
                // When the target is the current user, a second-person word replaces the target's
                // name.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getDstuid()) {
                    chatMess = activity.getString(R.string.mb_live_chat_item_banspeak, "你");
                } else {
                    chatMess = activity.getString(R.string.mb_live_chat_item_banspeak, chatMessage.getDstusername());
                }
                chatViewHolder.contentText.setText(new SpannableStringBuilder(chatMess));
                break;
            }
            case 17: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String chatMess;
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == chatMessage.getDstuid()) {
                    chatMess = activity.getString(R.string.mb_live_chat_item_recoverspeak, "你");
                } else {
                    chatMess = activity.getString(R.string.mb_live_chat_item_recoverspeak, chatMessage.getDstusername());
                }
                chatViewHolder.contentText.setText(new SpannableStringBuilder(chatMess));
                break;
            }
            case 18: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String chatMess = activity.getString(R.string.mb_live_chat_item_kick, chatMessage.getDstusername());
                chatViewHolder.contentText.setText(new SpannableStringBuilder(chatMess));
                break;
            }
            case 34: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                if (chatMessage.getContent().contains("关注了")) {
                    if (chatMessage.getStealthCard() == 1) {
                        chatMessage.setNickname("神秘人");
                    }
                    identity(chatMessage.getNickname());
                    int start;
                    String content;
                    SpannableStringBuilder spannable;
                    if (isStealth(chatMessage)) {
                        content = cleanTags(activity.getString(R.string.mb_live_chat_item_follow_stealth, formatAccountId(chatMessage), chatMessage.getNickname(), chatMessage.getAnchorNickname()), chatMessage);
                        spannable = new SpannableStringBuilder(content);
                        start = content.indexOf(chatMessage.getNickname());
                        appendNameSpan(content, chatMessage, spannable, 0);
                    } else {
                        content = cleanTags(activity.getString(R.string.mb_live_chat_item_follow, formatAccountId(chatMessage), chatMessage.getNickname(), chatMessage.getAnchorNickname()), chatMessage);
                        spannable = new SpannableStringBuilder(content);
                        // For non-stealth senders, the nickname is taken to start at the value
                        // appendNameSpan returns, one past the last tag it covered.
                        start = appendNameSpan(content, chatMessage, spannable, 0);
                    }
                    spannable.setSpan(new NicknameSpan(chatMessage.getNickname(), chatMessage, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)), start, start + chatMessage.getNickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (!TextUtils.isEmpty(chatMessage.getAnchorNickname())) {
                        start = content.indexOf(chatMessage.getAnchorNickname());
                        spannable.setSpan(new NicknameSpan(chatMessage.getAnchorNickname(), chatMessage, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)), start, start + chatMessage.getAnchorNickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    chatViewHolder.contentText.setText(spannable);
                    // When the current user is the anchor, or is the one who followed, the room is
                    // marked as followed. The follow tip then shows only for rooms not yet
                    // followed and for senders without a stealth card.
                    if (roomInfo != null && ((AppGlobals.currentUser != null && roomInfo.getArtistuid() == AppGlobals.currentUser.getUid()) || (AppGlobals.currentUser != null && chatMessage.getUid() == AppGlobals.currentUser.getUid())))
                        roomInfo.setIsfollow(true);
                    if (roomInfo != null && !roomInfo.isfollow() && chatMessage.getStealthCard() != 1) {
                        chatViewHolder.followTip.setVisibility(View.VISIBLE);
                        chatViewHolder.followTip.setOnClickListener(new AnchorFollowClickListener(this, chatViewHolder));
                    } else {
                        chatViewHolder.followTip.setVisibility(View.GONE);
                    }
                } else if (chatMessage.getContent().contains("分享了")) {
                    if (chatMessage.getStealthCard() == 1) {
                        chatMessage.setNickname("神秘人");
                    }
                    int start;
                    String chatMess;
                    SpannableStringBuilder spannable;
                    if (isStealth(chatMessage)) {
                        chatMess = cleanTags(activity.getString(R.string.mb_live_chat_item_share_stealth, formatAccountId(chatMessage), chatMessage.getNickname()), chatMessage);
                        spannable = new SpannableStringBuilder(chatMess);
                        appendNameSpan(chatMess, chatMessage, spannable, 0);
                        start = chatMess.indexOf(chatMessage.getNickname());
                    } else {
                        chatMess = cleanTags(activity.getString(R.string.mb_live_chat_item_share, formatAccountId(chatMessage), chatMessage.getNickname()), chatMessage);
                        spannable = new SpannableStringBuilder(chatMess);
                        start = appendNameSpan(chatMess, chatMessage, spannable, 0);
                    }
                    spannable.setSpan(new NicknameSpan(chatMessage.getNickname(), chatMessage, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)), start, start + chatMessage.getNickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    chatViewHolder.contentText.setText(spannable);
                } else if (TextUtils.isEmpty(chatMessage.getType())) {
                    String content = chatMessage.getContent();
                    SpannableStringBuilder spannable = new SpannableStringBuilder(content);
                    // The leading range, as long as the message's time string, is colored. This
                    // assumes the content begins with that time.
                    int end = chatMessage.getTime().length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_description)), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    if (!TextUtils.isEmpty(chatMessage.getRid()) && !TextUtils.equals(chatMessage.getRid(), "0")) {
                        spannable.setSpan(new RoomLinkSpan(chatMessage.getRid(), chatMessage.getIsplay(), chatMessage.getRoomType()), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (!TextUtils.isEmpty(chatMessage.getActivityUrl())) {
                        spannable.setSpan(new ActivityLinkSpan(chatMessage.getActivityUrl()), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // A game id other than empty or 0 adds a game link over the whole line, on top
                    // of any room or activity link.
                    if (!TextUtils.isEmpty(chatMessage.getGame_id()) && !TextUtils.equals(chatMessage.getGame_id(), "0")) {
                        spannable.setSpan(new GameLinkSpan(chatMessage.getGame_id()), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    chatViewHolder.contentText.setText(spannable);
                } else {
                    String type = chatMessage.getType();
                    SpannableStringBuilder spannable;
                    if ((TextUtils.equals("1", type))) {
                        chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_chat_live_notify));
                        String text3 = activity.getString(R.string.live_chat_small_red, chatMessage.getNickname(), chatMessage.getGiftName());
                        spannable = new SpannableStringBuilder(text3);
                        chatViewHolder.contentText.setText(spannable);
                    } else if (TextUtils.equals("2", type) || TextUtils.equals("3", type) || TextUtils.equals("5", type)) {
                        chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_chat_live_notify));
                        String text3 = activity.getString(R.string.live_chat_red, chatMessage.getNickname(), chatMessage.getDstusername(), chatMessage.getGiftName());
                        spannable = new SpannableStringBuilder(text3);
                        int start = 0;
                        int end = text3.length();
                        spannable.setSpan(new RoomLinkSpan(chatMessage.getRid(), chatMessage.getIsplay(), chatMessage.getRoomType()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        chatViewHolder.contentText.setText(spannable);
                    } else if (TextUtils.equals("4", type)) {
                        String text3 = activity.getString(R.string.live_chat_item_text_public, chatMessage.getTime(), "【系统消息】", chatMessage.getContent());
                        spannable = new SpannableStringBuilder(text3);
                        int start = 0;
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_description)), start, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        int end = text3.length();
                        if (!TextUtils.isEmpty(chatMessage.getRid()) && !"0".equals(chatMessage.getRid())) {
                            spannable.setSpan(new RoomLinkSpan(chatMessage.getRid(), chatMessage.getIsplay(), chatMessage.getRoomType()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (!TextUtils.isEmpty(chatMessage.getActivityUrl())) {
                            spannable.setSpan(new ActivityLinkSpan(chatMessage.getActivityUrl()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        chatViewHolder.contentText.setText(spannable);
                    } else if (TextUtils.equals("6", type) && !TextUtils.isEmpty(chatMessage.getContent())) {
                        String text3 = chatMessage.getContent();
                        spannable = new SpannableStringBuilder(text3);
                        int start = 0;
                        int end = text3.length();
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_description)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (!"0".equals(chatMessage.getRid())) {
                            spannable.setSpan(new RoomLinkSpan(chatMessage.getRid(), chatMessage.getIsplay(), chatMessage.getRoomType()), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        chatViewHolder.contentText.setText(spannable);
                    } else if (TextUtils.equals("7", type)) {
                        chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_chat_live_notify));
                        spannable = new SpannableStringBuilder(chatMessage.getContent());
                        int end = chatMessage.getContent().length();
                        spannable.setSpan(new RoomLinkSpan(chatMessage.getRid(), chatMessage.getIsplay(), chatMessage.getRoomType()), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        chatViewHolder.contentText.setText(spannable);
                    } else if (TextUtils.equals("-19", type) && !TextUtils.isEmpty(chatMessage.getContent())) {
                        chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_chat_live_notify));
                        String text3 = chatMessage.getContent();
                        spannable = new SpannableStringBuilder(text3);
                        if (!"0".equals(chatMessage.getRid())) {
                            spannable.setSpan(new RoomLinkSpan(chatMessage.getRid(), chatMessage.getIsplay(), chatMessage.getRoomType()), 0, text3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        chatViewHolder.contentText.setText(spannable);
                    } else {
                        String chatMess = activity.getString(R.string.mb_live_chat_item_text_public, "系统消息：", chatMessage.getContent());
                        spannable = new SpannableStringBuilder(chatMess);
                        int start = 0;
                        int end = chatMessage.getTime().length();
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_description)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (!"0".equals(chatMessage.getRid())) {
                            spannable.setSpan(new RoomLinkSpan(chatMessage.getRid(), chatMessage.getIsplay(), chatMessage.getRoomType()), start, chatMess.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        } else if (!TextUtils.isEmpty(chatMessage.getActivityUrl())) {
                            spannable.setSpan(new ActivityLinkSpan(chatMessage.getActivityUrl()), start, chatMess.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        chatViewHolder.contentText.setText(spannable);
                    }
                }
                break;
            }
            case 8:
            case 11:
            case 23:
            case 61:
            case 1008:
            case 1010: {
                // The same text is built in the payload bind for ids 8 and 1008, so a change here
                // needs the same change there.
                if (chatMessage.getLoveFansPointsRank() == 1 && (chatMessage.getLoveRep() == 1 || chatMessage.getLoveRep() == 0)) {
                    topFanUid = chatMessage.getUid() + "";
                }
                identity(chatMessage.getNickname());
                chatViewHolder.nameText.setVisibility(View.VISIBLE);
                chatViewHolder.contentText.setVisibility(View.VISIBLE);
                String nickname = identity(chatMessage.getNickname());
                String chatMess = cleanTags(appendNameTags(chatMessage, activity.getString(R.string.mb_live_chat_lager_glory, nickname, formatAccountId(chatMessage))), chatMessage);
                SpannableStringBuilder spannable = new SpannableStringBuilder(chatMess);
                appendNicknameSpans(chatMess, chatMessage, spannable, false);
                chatViewHolder.nameText.setText(spannable);

                chatMess = chatMessage.getGiftCount() + "个" + chatMessage.getGiftName();
                String text;
                if (roomInfo != null && TextUtils.equals(roomInfo.getArtistuid() + "", chatMessage.getDstuid() + "")) {
                    text = activity.getString(R.string.mb_live_chat_gift_1, chatMess);
                    spannable = new SpannableStringBuilder(text);
                    int start = text.indexOf(chatMess);
                    int end = start + chatMess.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    text = activity.getString(R.string.mb_live_chat_gift_2, chatMessage.getDstusername(), chatMess);
                    spannable = new SpannableStringBuilder(text);
                    int start = text.indexOf(chatMess);
                    int end = start + chatMess.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (TextUtils.equals(chatMessage.getAct_desc(), "周年金盒") || TextUtils.equals(chatMessage.getAct_desc(), "周年银盒")) {
                    text += "(" + chatMessage.getAct_desc() + ")";
                    spannable.append("(" + chatMessage.getAct_desc() + ")");
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_blind_box_bg));
                } else {
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_bg));
                }
                text += "  ";
                spannable.append("  ");
                int end = text.length() - 1;
                int gid_end = text.length();
                // Id 8 uses the cached bitmap for its gift id, and ids 11, 23, 1008 and 1010 use
                // fixed icons. Id 61 gets no icon on the trailing space.
                if (chatMessage.getMsgId() == 8) {
                    spannable.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(activity, chatMessage.getGid() + ""), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (chatMessage.getMsgId() == 11) {
                    spannable.setSpan(createIconDrawable(giftIconCache, R.drawable.ns_live_chat_sendheart), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (chatMessage.getMsgId() == 23) {
                    spannable.setSpan(createIconDrawable(giftIconCache, R.drawable.ns_live_chat_sendsofa), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (chatMessage.getMsgId() == 1008) {
                    spannable.setSpan(createIconDrawable(giftIconCache, R.drawable.pic_gift_flower_chat), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else if (chatMessage.getMsgId() == 1010) {
                    spannable.setSpan(createIconDrawable(giftIconCache, R.drawable.pic_gift_flower_chat), end, gid_end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                if (TextUtils.equals(chatMessage.getAct_desc(), "珍爱盒") || TextUtils.equals(chatMessage.getAct_desc(), "至尊盒")) {
                    spannable.append("(" + chatMessage.getAct_desc() + ")");
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_blind_box_bg));
                } else {
                    chatViewHolder.chatContainer.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_chat_bg));
                }

                if (chatMessage.getHit_count() > 1) {
                    spannable.append(" ");
                    text = "×" + chatMessage.getHit_count() + "连击";
                    spannable.append(text);
                    end = spannable.length() - text.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_fabc0a)), end, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                chatViewHolder.contentText.setText(spannable);
                break;
            }
            case -33:
            case 3: {
                TraceLog.d(new Object[]{"MESSAGE_PUBLIC_CHAT   " + chatMessage});
                if (chatMessage.getStealthCard() == 1) {
                    chatMessage.setNickname("神秘人");
                }
                chatViewHolder.nameText.setVisibility(View.VISIBLE);
                chatViewHolder.contentText.setVisibility(View.VISIBLE);
                // The content text takes the sender's guard or VIP color, while the name line
                // carries the tags and the clickable nickname.
                int gradeNameColor = guardNameColor(chatMessage);
                chatViewHolder.contentText.setTextColor(gradeNameColor);

                // An emotion id other than -1 marks a dice or morra result. For those two types
                // the text ends in a dot, which appendEmotionSpan covers with the result icon.
                if (chatMessage.getEmotionId() != -1) {
                    String nickname = identity(chatMessage.getNickname());
                    String sub = cleanTags(appendNameTags(chatMessage, activity.getString(R.string.mb_live_chat_lager_glory, nickname, formatAccountId(chatMessage))), chatMessage);
                    SpannableStringBuilder spannable = new SpannableStringBuilder(sub);
                    appendNicknameSpans(sub, chatMessage, spannable, false);
                    chatViewHolder.nameText.setText(spannable);

                    String text = chatMessage.getContent();
                    if (chatMessage.getEmotionType() == 1) {
                        text = "骰子结果:  .";
                    } else if (chatMessage.getEmotionType() == 2) {
                        text = "猜拳结果:  .";
                    }
                    spannable = new SpannableStringBuilder(text);
                    appendEmotionSpan(text, chatMessage, spannable);
                    chatViewHolder.contentText.setText(spannable);
                } else {
                    String text = chatMessage.getContent();

                    String nickname2 = chatMessage.getNickname();
                    nickname2 = identity(nickname2);
                    nickname2 = activity.getString(R.string.mb_live_chat_lager_glory, nickname2, formatAccountId(chatMessage));
                    boolean isAtSb = false;
                    // A positive target uid puts an @ and the target's name in front of the
                    // content.
                    if (chatMessage.getDstuid() > 0L) {
                        text = "@" + chatMessage.getDstusername() + " " + text;
                        isAtSb = true;
                    }
                    nickname2 = cleanTags(appendNameTags(chatMessage, nickname2), chatMessage);
                    SpannableStringBuilder spannable = new SpannableStringBuilder(nickname2);
                    appendNicknameSpans(nickname2, chatMessage, spannable, isAtSb);
                    chatViewHolder.nameText.setText(spannable);
                    // The content goes through the shared SmileyManager instance to build its
                    // spannable.
                    chatViewHolder.contentText.setText(textFormatter.buildGifSpans(text));
                }

                identity(chatMessage.getNickname());
                break;
            }
            case 26:
            case 74:
            case 78:
            case 1013:
            case 1014:
            case 1016:
            case 1017: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                // Each reward adds its count, the unit character and its name, followed by two
                // spaces. setGiftSpans later places icons on those spaces.
                StringBuffer gift = new StringBuffer();
                List<GiftInfo> list = chatMessage.getEggRewardList();
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) {
                            gift.append(list.get(i).getNum() + "个" + list.get(i).getName() + "  ");
                        } else {
                            gift.append(list.get(i).getNum() + "个" + list.get(i).getName() + "  ");
                        }
                    }
                }
                // Each id sets a game name and a day label. Id 1017 can take both from the
                // message, and id 78 uses the defaults set above and in the last else.
                String gameName = "大航海";
                String text4;
                if (chatMessage.getMsgId() == 26) {
                    gameName = "砸金蛋";
                    text4 = " 周二砸蛋日";
                } else if (chatMessage.getMsgId() == 74) {
                    gameName = "蓄力飞镖";
                    text4 = " ";
                } else if (chatMessage.getMsgId() == 1013) {
                    gameName = "皇家靶场";
                    text4 = " 周五打靶日";
                } else if (chatMessage.getMsgId() == 1014) {
                    if (chatMessage.getGameType() == 0) {
                        gameName = "保龄球";
                    } else {
                        gameName = "保龄球 【神秘场】";
                    }
                    text4 = "周二双倍日";
                } else if (chatMessage.getMsgId() == 1016) {
                    gameName = "蓄力套圈圈";
                    text4 = "周六双倍日";
                } else if (chatMessage.getMsgId() == 1017) {
                    if (!TextUtils.isEmpty(chatMessage.getGm_name())) {
                        gameName = chatMessage.getGm_name();
                    }
                    if (!TextUtils.isEmpty(chatMessage.getGm_award_day())) {
                        text4 = chatMessage.getGm_award_day();
                    } else {
                        text4 = " 周三航海日";
                    }
                } else {
                    text4 = " 周三航海日";
                }
                SpannableStringBuilder spannable;
                if (chatMessage.getAwardCount() > 0) {
                    String award = chatMessage.getAwardCount() + "个" + chatMessage.getAwardGiftName();
                    String text = activity.getString(R.string.live_chat_game_award_lucky, chatMessage.getNickname(), gameName, gift, text4, award + " ");
                    spannable = new SpannableStringBuilder(text);
                    int start = text.indexOf(gameName);
                    int end = start + gameName.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setGiftSpans(spannable, list, text);
                    // The award range is found backwards from the first closing bracket: it ends
                    // one character before that bracket. The award's gift icon goes on that
                    // character, the space appended after award. The format must therefore put the
                    // award directly before the first closing bracket.
                    start = text.indexOf("】") - award.length() - 1;
                    end = start + award.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setGiftIconSpan(spannable, chatMessage.getGid() + "", text.indexOf("】") - 1);
                } else {
                    String text = activity.getString(R.string.live_chat_game_award, chatMessage.getNickname(), gameName, gift);
                    spannable = new SpannableStringBuilder(text);
                    int start = text.indexOf(gameName);
                    int end = start + gameName.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setGiftSpans(spannable, list, text);
                }
                chatViewHolder.contentText.setText(spannable);
                // One marquee animation is loaded once, shared by every game-award row, and
                // started again each time such a row binds.
                if (marqueeAnimation == null) {
                    marqueeAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_marquee_in);
                }
                chatViewHolder.chatContainer.setAnimation(marqueeAnimation);
                marqueeAnimation.start();
                break;
            }
            case 90: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                SpannableStringBuilder spannable;
                if (chatMessage.getAwardCount() > 0) {
                    String chatMess = chatMessage.getGiftCount() + "个" + chatMessage.getGiftName() + " ";
                    String text = activity.getString(R.string.live_chat_game_award_lucky, chatMessage.getNickname(), "动感足球", chatMess, "周四足球日", chatMessage.getAwardCount() + "个" + chatMessage.getAwardGiftName() + " ");
                    spannable = new SpannableStringBuilder(text);
                    int start = text.indexOf("动感足球");
                    // start + 4 covers the four-character fixed game name.
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, start + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = text.indexOf(chatMess);
                    int end = start + chatMess.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // chatMess ends in a space, and the gift icon covers it at end - 1.
                    setGiftIconAt(spannable, chatMessage.getGid() + "", end - 1);
                    // lastIndexOf finds a later copy of the same gift text if the format repeats
                    // it, so this second colored range can differ from the first.
                    start = text.lastIndexOf(chatMess);
                    end = start + chatMess.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setGiftIconSpan(spannable, chatMessage.getGid() + "", text.indexOf("】") - 1);
                } else {
                    String chatMess = chatMessage.getGiftCount() + "个" + chatMessage.getGiftName() + " ";
                    String text = activity.getString(R.string.live_chat_game_award, chatMessage.getNickname(), "动感足球", chatMess);
                    spannable = new SpannableStringBuilder(text);
                    int start = text.indexOf("动感足球");
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, start + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    start = text.indexOf(chatMess);
                    int end = start + chatMess.length();
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    setGiftIconAt(spannable, chatMessage.getGid() + "", end - 1);
                }
                chatViewHolder.contentText.setText(spannable);
                break;
            }
            case 132: {
                chatViewHolder.contentText.setTextColor(ContextCompat.getColor(activity, R.color.color_f5f0cb));
                chatViewHolder.contentText.setText(chatMessage.getContent());
                break;
            }
            case 431: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String drestName = chatMessage.getNickname();
                String gname = chatMessage.getDstusername();
                String giftname = chatMessage.getGiftName();
                // The sender name is cut to 9 characters before formatting. Each name is then
                // colored at its first occurrence in the text.
                if (drestName.length() > 9) {
                    drestName = drestName.substring(0, 9);
                }
                String chatMess = activity.getString(R.string.live_chat_gift_wall, drestName, gname, giftname);
                SpannableStringBuilder spannable = new SpannableStringBuilder(chatMess);
                int drestNameLength = chatMess.indexOf(drestName);
                int dnameEnd = drestNameLength + drestName.length();
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), drestNameLength, dnameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int gnameLength = chatMess.indexOf(gname);
                int gnameEnd = gnameLength + gname.length();
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), gnameLength, gnameEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int girftLength = chatMess.indexOf(giftname);
                int giftEnd = girftLength + giftname.length();
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), girftLength, giftEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                chatViewHolder.contentText.setText(spannable);
                break;
            }
            case 9: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String chatMess = chatMessage.getGiftCount() + "个" + chatMessage.getGiftName() + " ";
                String text = activity.getString(R.string.live_chat_win_prize_text_2, chatMessage.getNickname(), chatMess, chatMessage.getWin_price() + "");
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                int start1 = text.indexOf(chatMess);
                int end1 = start1 + chatMess.length();
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // chatMess ends in a space, and the gift icon covers it at end1 - 1.
                spannable.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(activity, chatMessage.getGid() + ""), end1 - 1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                start1 = text.indexOf(chatMessage.getWin_price() + "");
                // The colored price range runs two characters past the digits; price 500 colors 5
                // characters from the first 500 in the text.
                end1 = start1 + String.valueOf(chatMessage.getWin_price()).length() + 2;
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                chatViewHolder.contentText.setText(spannable);
                break;
            }
            case 335: {
                chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String chatMess = chatMessage.getGiftCount() + "个" + chatMessage.getGiftName() + " ";
                String name = chatMessage.getGameName();
                String text = activity.getString(R.string.live_chat_game_award, chatMessage.getNickname(), name, chatMess);
                SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                int starstart = text.indexOf(name);
                int staEnd = starstart + name.length();
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), starstart, staEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                starstart = text.indexOf(chatMess);
                staEnd = starstart + chatMess.length();
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), starstart, staEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                setGiftIconAt(spannable, chatMessage.getGid() + "", staEnd - 1);
                chatViewHolder.contentText.setText(spannable);
                break;
            }
            case 212: {
                String content = "";
                // Link-up type 0 is an application, type 1 a result where actRes 6 or 7 picks
                // success or failure, and type 21 a disconnect. Any other combination leaves
                // content empty and hides the text.
                int type = chatMessage.getVoiceLianMaiInfo().type;
                switch (type) {
                    case 0:
                        content = activity.getString(R.string.mb_voice_audience_send_apply, chatMessage.getVoiceLianMaiInfo().srcNickname);
                        break;
                    case 1:
                        if (chatMessage.getVoiceLianMaiInfo().actRes == 6) {
                            content = activity.getString(R.string.mb_voice_audience_connected, chatMessage.getVoiceLianMaiInfo().srcNickname);
                        } else if (chatMessage.getVoiceLianMaiInfo().actRes == 7) {
                            content = activity.getString(R.string.mb_voice_audience_connected_eror, chatMessage.getVoiceLianMaiInfo().srcNickname);
                        }
                        break;
                    case 21:
                        content = activity.getString(R.string.mb_voice_audience_disconnected, chatMessage.getVoiceLianMaiInfo().srcNickname);
                        break;
                }
                if (!TextUtils.isEmpty(content)) {
                    chatViewHolder.contentText.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                    chatViewHolder.contentText.setText(content);
                } else {
                    chatViewHolder.contentText.setText("");
                    chatViewHolder.contentText.setVisibility(View.GONE);
                }
                break;
            }
            // Ids without a branch keep the reset state with an empty content line.
            default:
                chatViewHolder.contentText.setText("");
                break;
        }
        ViewMonitor.getInstance().check(chatViewHolder.contentText);
    }

    /**
     * Paints the love title and love level in white onto a mutable copy of the badge bitmap.
     * Positions scale with the bitmap size. Number titles, letter titles and two-character titles
     * start at w*33 + h*9 + 1. Single characters start further right at w*33 + h*13 + 1, and
     * longer titles at w*33 + 1. The level is drawn smaller and bold at 12 dp from the left. Any
     * exception or out-of-memory error returns null.
     */
    public Bitmap drawLevelBadge(Context context, int drawableRes, String level, int loveLevel) {
        try {
            Resources resources = context.getResources();
            float scale = resources.getDisplayMetrics().density;
            Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableRes);
            android.graphics.Bitmap.Config bitmapConfig = bitmap.getConfig();
            if (bitmapConfig == null) {
                bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
            }
            // A Canvas can only draw into a mutable bitmap, so the decoded resource is copied with
            // mutable set to true.
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            // 8 dp is converted to pixels with the display density and truncated; at density 2.75
            // it gives 22.
            int textSize = (int) (8 * scale);
            textPaint.setTextSize(textSize);
            Rect bounds = new Rect();
            textPaint.getTextBounds(level, 0, level.length(), bounds);
            // w is one 82nd of the width and h one 23rd of the height. For a 164 by 46 bitmap, w
            // and h are 2, y is 23 - 4 = 19, and a two-character title starts at 85 px.
            double h = bitmap.getHeight() / 23.0;
            double w = bitmap.getWidth() / 82.0;
            double y = bitmap.getHeight() / 2 - 2.0 * h;
            if (AppUtils.isNumberTitle(level)) {
                canvas.drawText(level, (float) (w * 33.0 + h * 9.0) + 1.0F, (float) (bounds.height() / 2 + y + 1.0), textPaint);
            } else if (AppUtils.isLetterTitle(level)) {
                canvas.drawText(level, (float) (w * 33.0 + h * 9.0) + 1.0F, (float) (bounds.height() / 2 + y + 1.0), textPaint);
            } else if (level.length() == 1) {
                canvas.drawText(level, (float) (w * 33.0 + h * 13.0) + 1.0F, (float) (bounds.height() / 2 + y + 1.0), textPaint);
            } else if (level.length() == 2) {
                canvas.drawText(level, (float) (w * 33.0 + h * 9.0) + 1.0F, (float) (bounds.height() / 2 + y + 1.0), textPaint);
            } else {
                canvas.drawText(level, (float) (w * 33.0) + 1.0F, (float) (bounds.height() / 2 + y + 1.0), textPaint);
            }
            textSize = (int) (scale * 6);
            textPaint.setTextSize(textSize);
            textPaint.setShadowLayer(1, 1, 1, Color.parseColor("#33000000"));
            Typeface myTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            textPaint.setTypeface(myTypeface);
            // The love level is drawn at the title's y plus the title's full text height, placing
            // it lower than the title.
            canvas.drawText(String.valueOf(loveLevel), DensityUtil2.dip2px(context, 12.0F), (float) (y + bounds.height()), textPaint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        return null;
    }

    /**
     * A resource of 0 means the VIP id has no icon, and the range is left without a span.
     */
    public void setVipSpan(SpannableStringBuilder spannable, long vipId, int start, int end) {
        try {
            int res = AppUtils.getVipRes((int) vipId);
            if (res == 0) {
                return;
            }
            spannable.setSpan(createIconDrawable(levelIconCache, res), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Removes the operator tag unless the sender has identity 3 and is not stealth. Removes the
     * vip tag unless the VIP id is 800001 to 800004. Removes the level tag when both source level
     * and wealth are -1. The operator and vip tags are removed together with the space after them;
     * the level tag is removed alone.
     */
    public String stripUnusedTags(String message, ChatMessage msg) {
        if (TextUtils.isEmpty(msg.getSrcidentity()) || !msg.getSrcidentity().equals("3") || isStealth(msg)) {
            message = message.replace(operatorTag + " ", "");
        }
        if (msg.getVipId() != 800001 && msg.getVipId() != 800002 && msg.getVipId() != 800003 && msg.getVipId() != 800004) {
            message = message.replace(vipTag + " ", "");
        }
        return msg.getSrclevel() == -1 && msg.getSrcwealth().doubleValue() == -1.0 ? message.replace(levelTag, "") : message;
    }

    public void setRankSpan(SpannableStringBuilder spannable, int dan, int grade, int star, int start, int end) {
        try {
            int res = AppUtils.getRankRes(dan, grade, star);
            spannable.setSpan(createIconDrawable(levelIconCache, res), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Returns the cached span for the resource, decoding it again when the entry is missing or its
     * soft reference was cleared. Callers using the same cache and resource get the same span
     * object while it stays cached.
     */
    private ResizableImageSpan createIconDrawable(LruCache<Integer, SoftReference<ResizableImageSpan>> cache, int res) {
        ResizableImageSpan img = null;
        SoftReference<ResizableImageSpan> ref = cache.get(Integer.valueOf(res));
        if (ref != null) {
            img = ref.get();
        }
        if (img == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), res);
            img = new ResizableImageSpan(activity, bitmap);
            cache.put(Integer.valueOf(res), new SoftReference<>(img));
        }
        return img;
    }

    /**
     * Covers the one character at index with the gift's bitmap span. A failure, including an index
     * out of range, is logged, and the builder is returned without the span.
     */
    private SpannableStringBuilder setGiftIconSpan(SpannableStringBuilder spannable, String gid, int index) {
        try {
            spannable.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(activity, gid), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    /**
     * Replaces the older row of the same combo. A row matches on hit time, sender, gift, recipient
     * and gift count, and must have a smaller hit count. The last three rows are checked first.
     * Otherwise the first match anywhere in the list is removed and the new message is appended.
     */
    public void mergeHitMessage(ChatMessage message) {
        if (messages != null && messages.size() > 0) {
            if (messages.get(getItemCount() - 1) != null && messages.get(getItemCount() - 1).getHit_time() == message.getHit_time() && messages.get(getItemCount() - 1).getUid() == message.getUid() && messages.get(getItemCount() - 1).getGid() == message.getGid() && messages.get(getItemCount() - 1).getDstuid() == message.getDstuid() && messages.get(getItemCount() - 1).getHit_count() < message.getHit_count() && messages.get(getItemCount() - 1).getGiftCount() == message.getGiftCount()) {
                // set keeps the position, so the row updates in place. Payload 10 reaches the
                // payload-aware onBindViewHolder, which rebuilds only the texts.
                messages.set(getItemCount() - 1, message);
                notifyItemChanged(getItemCount() - 1, 10);
            } else if (messages.get(getItemCount() - 2) != null && messages.get(getItemCount() - 2).getHit_time() == message.getHit_time() && messages.get(getItemCount() - 2).getUid() == message.getUid() && messages.get(getItemCount() - 2).getGid() == message.getGid() && messages.get(getItemCount() - 2).getDstuid() == message.getDstuid() && messages.get(getItemCount() - 2).getHit_count() < message.getHit_count() && messages.get(getItemCount() - 2).getGiftCount() == message.getGiftCount()) {
                messages.set(getItemCount() - 2, message);
                notifyItemChanged(getItemCount() - 2, 10);
            } else if (messages.get(getItemCount() - 3) != null && messages.get(getItemCount() - 3).getHit_time() == message.getHit_time() && messages.get(getItemCount() - 3).getUid() == message.getUid() && messages.get(getItemCount() - 3).getGid() == message.getGid() && messages.get(getItemCount() - 3).getDstuid() == message.getDstuid() && messages.get(getItemCount() - 3).getHit_count() < message.getHit_count() && messages.get(getItemCount() - 3).getGiftCount() == message.getGiftCount()) {
                messages.set(getItemCount() - 3, message);
                notifyItemChanged(getItemCount() - 3, 10);
            } else {
                // This scan runs only when none of the last three rows match.
                for (int i = 0; i < messages.size(); i++) {
                    if (messages.get(i).getHit_time() == message.getHit_time() && messages.get(i).getUid() == message.getUid() && messages.get(i).getGid() == message.getGid() && messages.get(i).getDstuid() == message.getDstuid() && messages.get(i).getHit_count() < message.getHit_count() && messages.get(i).getGiftCount() == message.getGiftCount()) {
                        removeAt(i);
                        break;
                    }
                }
                // The new message is appended whether or not an older copy was found, so the
                // newest combo count ends up at the bottom of the list.
                messages.add(message);
                notifyItemInserted(getItemCount() - 1);
            }
        }
    }

    /**
     * Covers the guard tag with the icon for the guard id and guard level, taken from
     * levelIconCache.
     */
    public void setUserLevelSpan(SpannableStringBuilder spannable, long guardId, int guardLevel, int start, int end) {
        try {
            int res = AppUtils.getGuardRes(guardId, guardLevel);
            spannable.setSpan(createIconDrawable(levelIconCache, res), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Same lookup and caching as setUpgradeLevelSpan, used for the level tag in name lines. Anchor
     * levels (type 0) need room info, and when the room's anchor-level show flag is 1, res stays
     * 0.
     */
    public void setLevelSpan(SpannableStringBuilder spannable, int levelType, int level, int start, int end, String uid) {
        try {
            int res = 0;
            if (levelType == -1) {
                res = R.drawable.mystery_level_icon;
            } else if (levelType == 0 && roomInfo.getAnchor_level_show() != 1) {
                res = AppUtils.getAnchorLevelRes(level);
            } else if (levelType == 1) {
                res = userLevelIconRes(activity, level);
            }
            String key = uid + level + res;
            String levelUrl = "";
            ResizableImageSpan span = null;
            UserCustomLevel customLevel;
            String fileName;
            if (level > 31 && levelType == 1) {
                customLevel = AppUtils.getUserCustomLevel(uid);
                if (customLevel != null) {
                    levelUrl = customLevel.getLevelUrl();
                    // Same file naming as in setUpgradeLevelSpan: the slash before the name is
                    // kept and the extension dropped.
                    fileName = levelUrl.substring(levelUrl.lastIndexOf("/"), levelUrl.lastIndexOf("."));
                    File dataDir = AppUtils.getDataDir(activity);
                    if (!new File(dataDir, "/high_grade_" + fileName).exists()) {
                        userLevelCache.remove(key);
                        if (!levelUrl.contains(String.valueOf(level)) && System.currentTimeMillis() - lastDownloadTime > 10000L) {
                            lastDownloadTime = System.currentTimeMillis();
                            CustomLevelManager.Companion.getInstance().refresh(null);
                        }
                    }
                } else {
                    fileName = "";
                }
            } else {
                fileName = "";
                customLevel = null;
            }
            SoftReference<ResizableImageSpan> ref = userLevelCache.get(key);
            if (ref != null) {
                span = ref.get();
            }
            if (span == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), res);
                if (customLevel != null) {
                    if (SoftBitmapCache.getInstance().contains(levelUrl)) {
                        bitmap = SoftBitmapCache.getInstance().get(levelUrl);
                    } else {
                        File dataDir = AppUtils.getDataDir(activity);
                        File file = new File(dataDir, "/high_grade_" + fileName);
                        if (file.exists()) {
                            bitmap = ImageLoader.decodeFile(activity, file);
                            if (bitmap == null) {
                                bitmap = ZalvoTiaApplication.loadNetBitmap(activity, levelUrl, bitmap);
                            }
                        } else {
                            bitmap = ZalvoTiaApplication.loadNetBitmap(activity, levelUrl, bitmap);
                            downloadHighGradeIcon(levelUrl, "high_grade_" + fileName);
                        }
                        SoftBitmapCache.getInstance().put(levelUrl, bitmap);
                    }
                }
                span = new ResizableImageSpan(activity, ZalvoTiaApplication.scaleBitmap(activity, bitmap));
                userLevelCache.put(key, new SoftReference<>(span));
            }
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Looks up the drawable user_level_ followed by level + 1 by name, so level 0 maps to
     * user_level_1. getIdentifier returns 0 when no such drawable exists.
     */
    private int userLevelIconRes(Context context, int level) {
        return context.getResources().getIdentifier("user_level_" + (level + 1), "drawable", context.getPackageName());
    }

    /**
     * Adds the tag icons, then makes the nickname plus one following character clickable from
     * index 0. The formatted name line must therefore start with the nickname.
     */
    public void appendNicknameSpans(String msgStr, ChatMessage msg, SpannableStringBuilder spannable, boolean isAtSb) {
        try {
            appendNameSpans(msgStr, msg, spannable);
            String nickname = msg.getNickname();
            identity(nickname);
            int end = nickname.length() + 1;
            spannable.setSpan(new NicknameSpan(msg.getNickname(), msg, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Span pass for entry lines. It adds tag icons via appendNameSpan with length 1, which skips
     * the account-id step there. Then it adds a clickable nickname, either the car image, a
     * colored car name or a colored enter source, the newer icon, and finally the account-id
     * label.
     */
    public void appendEnterSpans(String msgStr, ChatMessage msg, SpannableStringBuilder spannable, String welcomeName, String text, String enterFrom, String newerTag) {
        if (isStealth(msg)) {
            try {
                appendNameSpan(msgStr, msg, spannable, 1);
                int start = msgStr.indexOf(msg.getNickname());
                int end = msg.getNickname().length() + start;
                if (msg.getNickname() != null) {
                    spannable.setSpan(new NicknameSpan(msg.getNickname(), msg, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }
        } else {
            // The nickname start is one past the last tag, plus the place prefix, plus one more
            // character. This assumes the format places tags, prefix and nickname in that order.
            int start = appendNameSpan(msgStr, msg, spannable, 1) + welcomeName.length() + 1;
            if (msg.getNickname() != null) {
                int end = msg.getNickname().length() + start;
                try {
                    spannable.setSpan(new NicknameSpan(msg.getNickname(), msg, ContextCompat.getColor(activity, R.color.mb_live_chat_user_name_2)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } catch (IndexOutOfBoundsException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!TextUtils.isEmpty(text) && msg.getCarId() >= 2000000) {
            File dataDir = AppUtils.getDataDir(activity);
            File carFile = new File(dataDir, "/car" + msg.getCarId());
            try {
                int start = msgStr.indexOf(msg.getCarName());
                // A car file on disk becomes an image span over the car name, cached per car id.
                // Without the file the name is colored and a download starts, so a later bind can
                // show the image.
                if (carFile.exists()) {
                    ResizableImageSpan span = null;
                    SoftReference<ResizableImageSpan> ref = carIconCache.get(Integer.valueOf(msg.getCarId()));
                    if (ref != null) {
                        span = ref.get();
                    }
                    if (span == null) {
                        Bitmap bitmap = ImageLoader.decodeFile(activity, carFile);
                        span = new ResizableImageSpan(activity, bitmap, 1);
                        carIconCache.put(Integer.valueOf(msg.getCarId()), new SoftReference<>(span));
                    }
                    spannable.setSpan(span, start, msg.getCarName().length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    if (start >= 0) {
                        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_nickname_red)), start, msg.getCarName().length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    downloadCarResource("" + msg.getCarId());
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(text)) {
            try {
                int start = msgStr.indexOf(msg.getEnterfrom());
                if (start >= 0) {
                    spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name_2)), start, msg.getEnterfrom().length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(newerTag)) {
            // The newer tag is present only for non-stealth new users, and its first occurrence is
            // covered by the newer icon.
            int start = msgStr.indexOf(newerTag);
            spannable.setSpan(createIconDrawable(newerIconCache, R.drawable.icon_public_chat_newer), start, newerTag.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        String idStr = formatAccountId(msg);
        if (!TextUtils.isEmpty(idStr) && msgStr.contains(idStr)) {
            int start = msgStr.indexOf(idStr);
            int end = idStr.length() + start;
            TagBackgroundSpan span = numberSpanCache.get(idStr);
            if (span == null) {
                span = new TagBackgroundSpan(activity, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, idStr);
                numberSpanCache.put(idStr, span);
            }
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Shorter tag pass used by follow, share and entry lines. length 0 also styles the account-id
     * label, and any other value skips it. It then handles operator, love, vip, anchor, rank and
     * level, in that order, and returns one past the end of the last tag handled. A stealth sender
     * gets only the mystery icon over the level tag. Every exception and out-of-memory error is
     * swallowed, returning end as reached plus one.
     */
    public int appendNameSpan(String msgStr, ChatMessage msg, SpannableStringBuilder spannable, int length) {
        int end = 0;
        try {
            if (isStealth(msg)) {
                int pn = msgStr.indexOf(levelTag);
                end = msgStr.indexOf(levelTag) + levelTag.length();
                setLevelSpan(spannable, -1, msg.getSrclevel(), pn, end, msg.getUid() + "");
                return end + 1;
            }
            if (length == 0) {
                String idStr = formatAccountId(msg);
                if (!TextUtils.isEmpty(idStr) && msgStr.contains(idStr)) {
                    int pn = msgStr.indexOf(idStr);
                    end = pn + idStr.length();
                    TagBackgroundSpan span = numberSpanCache.get(idStr);
                    if (span == null) {
                        span = new TagBackgroundSpan(activity, R.color.mb_liveroom_lianghao_color, R.color.mb_liveroom_lianghao_bg_color, idStr);
                        numberSpanCache.put(idStr, span);
                    }
                    spannable.setSpan(span, pn, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            if (msgStr.contains(operatorTag)) {
                int pn = msgStr.indexOf(operatorTag);
                end = pn + operatorTag.length();
                spannable.setSpan(createIconDrawable(operatorIconCache, R.drawable.chat_operator_icon), pn, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (msgStr.contains(loveTag)) {
                int pn = msgStr.indexOf(loveTag);
                end = pn + loveTag.length();
                LogUtil.i("json  ->" + topFanUid + "------" + msg.getUid());
                boolean isLeader = false;
                if (msg.getLoveLeaderState() == -1) {
                    if ((msg.getLoveFansPointsRank() == 1 && msg.getLoveRep() != 2) || (roomInfo != null && !TextUtils.isEmpty(topFanUid) && Long.parseLong(topFanUid) == msg.getUid())) {
                        isLeader = true;
                    }
                    msg.setLoveLeaderState(isLeader ? 1 : 0);
                } else {
                    isLeader = msg.getLoveLeaderState() == 1;
                }
                setLoveBadgeSpan(spannable, msg, pn, end, isLeader);
            }
            if (msgStr.contains(vipTag)) {
                int pn = msgStr.indexOf(vipTag);
                end = pn + vipTag.length();
                setVipSpan(spannable, (long) msg.getVipId(), pn, end);
            }
            if (msgStr.contains(anchorTag)) {
                int pn = msgStr.indexOf(anchorTag);
                end = pn + anchorTag.length();
                spannable.setSpan(createIconDrawable(anchorIconCache, R.drawable.ns_live_chat_anchor_tag), pn, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (msgStr.contains(rankTag)) {
                int pn = msgStr.indexOf(rankTag);
                end = pn + rankTag.length();
                setRankSpan(spannable, msg.getDan(), msg.getGrade(), msg.getStar(), pn, end);
            }
            if (msgStr.contains(levelTag)) {
                int pn = msgStr.indexOf(levelTag);
                end = pn + levelTag.length();
                if (TextUtils.equals(msg.getSrcidentity(), "2")) {
                    if (msg.getCreditlevel() <= 0) {
                        msg.setCreditlevel(Integer.parseInt(AppUtils.getCreditLevel(msg.getCredit())));
                    }
                    setLevelSpan(spannable, 0, msg.getCreditlevel(), pn, end, msg.getUid() + "");
                } else {
                    if (msg.getSrclevel() == -1) {
                        if (msg.getSrcwealth().doubleValue() == -1.0) {
                            // Unknown level and wealth end the pass early with 1, as in
                            // appendNameSpans.
                            return 1;
                        }
                        msg.setSrclevel(AppUtils.getWealthLevel(Long.valueOf((long) msg.getSrcwealth().doubleValue())));
                    }
                    setLevelSpan(spannable, 1, msg.getSrclevel(), pn, end, msg.getUid() + "");
                }
            }
        } catch (Exception | OutOfMemoryError e) {
        }
        return end + 1;
    }

    /**
     * Applies stripUnusedTags, then removes further tags. Guard goes unless the guard id is 90001
     * to 90004. Love goes at love level 0, or with no love badge unless the sender is the top fan.
     * Rank goes without dan or grade, without a rank resource, or for stealth. Anchor goes unless
     * identity is 2, and manager at manager level 0.
     */
    public String cleanTags(String message, ChatMessage msg) {
        message = stripUnusedTags(message, msg);
        if (msg.getGuardId() != 90001 && msg.getGuardId() != 90002 && msg.getGuardId() != 90003 && msg.getGuardId() != 90004) {
            message = message.replace(guardTag + " ", "");
        }
        if (msg.getLoveLevel() == 0) {
            message = message.replace(loveTag + " ", "");
        }
        if (msg.getDan() == 0 || msg.getGrade() == 0 || AppUtils.getRankRes(msg.getDan(), msg.getGrade(), msg.getStar()) == -1 || isStealth(msg)) {
            message = message.replace(rankTag + " ", "");
        }
        if (msg.getSrcLoveBadge() == 0 && !TextUtils.equals(topFanUid, String.valueOf(msg.getUid()))) {
            message = message.replace(loveTag + " ", "");
        }
        if (!TextUtils.equals(msg.getSrcidentity(), "2")) {
            message = message.replace(anchorTag + " ", "");
        }
        if (msg.getManagerLevel() == 0) {
            message = message.replace(manageTag + " ", "");
        }

        // badgeTag here is the value last set by appendNameTags, so appendNameTags must run on the
        // same message first for the removal to match. Entry lines drop the tag with its following
        // space; other lines drop the tag alone.
        if (msg.getBadge() == null || msg.getBadge().size() < 1 || isStealth(msg)) {
            if (msg.getMsgId() != 1001 && msg.getMsgId() != 1100) {
                message = message.replace(badgeTag, "");
            } else {
                message = message.replace(badgeTag + " ", "");
            }
        }

        // Entry lines from robots with a hidden level also lose the level tag.
        if ((msg.getMsgId() == 1001 || msg.getMsgId() == 1100) && msg.getRobotLevelHidden() == 1) {
            message = message.replace(levelTag, "");
        }

        message.replaceAll("  ", " ");
        return message;
    }

    /**
     * Opens the user card for uid. The artist's own uid opens the anchor card (fourth argument 4),
     * and any other uid a user card (5). The last argument is 1 when the current user is the
     * room's artist, otherwise 2 for managers and 3 for everyone else. currentUser and the room
     * info must be non-null.
     */
    public void openUserCard(String uid, String nickname) {
        if (userCardManager == null) {
            userCardManager = new UserCardManager();
        }
        if (AppGlobals.currentUser.getUid() == liveRoom.getRoomInfo().getArtistuid()) {
            if (!TextUtils.isEmpty(uid) && uid.equals("" + liveRoom.getRoomInfo().getArtistuid()))
                UserCardManager.getInstance().showUserCard(activity, liveRoom, new UserBean(null, null, liveRoom.getRoomInfo(), 1, 4, 1));
            else
                UserCardManager.getInstance().showUserCard(activity, liveRoom, new UserBean(null, new UserBase(AppUtils.toLong(uid), nickname), liveRoom.getRoomInfo(), 1, 5, 1));
        } else {
            if (!TextUtils.isEmpty(uid) && uid.equals("" + liveRoom.getRoomInfo().getArtistuid()))
                UserCardManager.getInstance().showUserCard(activity, liveRoom, new UserBean(null, null, liveRoom.getRoomInfo(), 1, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
            else
                UserCardManager.getInstance().showUserCard(activity, liveRoom, new UserBean(null, new UserBase(AppUtils.toLong(uid), nickname), liveRoom.getRoomInfo(), 1, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
        }
    }

    private void showChatDialog(Context context, UserBase me, UserBase to) {
        if (context == null || me == null || to == null || AppGlobals.currentUser == null) {
            return;
        }
        // The dialog names both users, showing a first-person word when the second user is the
        // current user, and passes the choice to UserSelectDialogListener.
        CurrencyBottomDialog.create(context)
                .setText(me.getNickname(), (to.getUid() == AppGlobals.currentUser.getUid()) ? "我" : to.getNickname())
                .setOnClickCallback(new UserSelectDialogListener(this, me, to));
    }

    public void appendEmotionSpan(String msgStr, ChatMessage msg, SpannableStringBuilder spannable) {
        try {
            if (msg.getEmotionType() == 1) {
                // The icon covers the last character of msgStr, which the public-chat branch makes
                // a dot for these two emotion types.
                setIconSpan(spannable, diceIconRes(msg), msgStr.length() - 1, msgStr.length());
            } else if (msg.getEmotionType() == 2) {
                setIconSpan(spannable, morraIconRes(msg), msgStr.length() - 1, msgStr.length());
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the badge span in userLevelCache by badge id, so badge ids share that cache with
     * level keys. On a miss it decodes the file named by the badge id in dataDir, or starts its
     * download when the file is absent.
     */
    public void setBadgeSpan(SpannableStringBuilder spannable, File dataDir, String badgeId, int start, int end) {
        try {
            SoftReference<ResizableImageSpan> ref = userLevelCache.get(badgeId);
            Bitmap bitmap = null;
            ResizableImageSpan span;
            if (ref != null) {
                span = ref.get();
            } else {
                span = null;
            }
            if (span == null) {
                File file = new File(dataDir, badgeId);
                if (file.exists()) {
                    bitmap = ImageLoader.decodeFile(file);
                } else {
                    downloadHighGradeIcon(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.liveshow.example/public/img/badge/") + badgeId + ".png", badgeId);
                }
                // Only a span built from a decoded bitmap is cached, so a missing file is checked
                // again on every bind.
                if (bitmap != null) {
                    span = new ResizableImageSpan(activity, ZalvoTiaApplication.scaleBitmap(activity, bitmap));
                    userLevelCache.put(badgeId, new SoftReference<>(span));
                } else {
                    span = new ResizableImageSpan(activity, ZalvoTiaApplication.scaleBitmap(activity, bitmap));
                }
            }
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Every resource goes through operatorIconCache, so dice and morra icons share that cache with
     * the operator icon, keyed by resource id.
     */
    public void setIconSpan(SpannableStringBuilder spannable, int res, int start, int end) {
        try {
            spannable.setSpan(createIconDrawable(operatorIconCache, res), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
    }

    private SpannableStringBuilder setGiftSpans(SpannableStringBuilder spannable, List<GiftInfo> list, String content) {
        try {
            for (GiftInfo gift : list) {
                String name = gift.getNum() + "个" + gift.getName();
                int start = content.indexOf(name);
                int end = start + name.length();
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gift)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The icon goes on the character right after the first occurrence of the gift
                // name. That is the first of the two spaces added after each reward. An exception
                // stops the loop, and the remaining rewards get no spans.
                setGiftIconSpan(spannable, gift.getGid() + "", content.indexOf(gift.getName()) + gift.getName().length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    /**
     * Same placement as setGiftIconSpan, covering the single character at index.
     */
    private SpannableStringBuilder setGiftIconAt(SpannableStringBuilder spannable, String gid, int index) {
        try {
            spannable.setSpan(GiftBitmapCache.Companion.getInstance().getGiftBitmap(activity, gid), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    // widens the badge placeholder so that every badge gets its own character to span over
    private String appendNameTags(ChatMessage msg, String message) {
        if (msg != null && msg.getBadge() != null) {
            String tag = "[badge]";
            try {
                if (msg.getBadge().size() > 0) {
                    tag = "[badge]";
                    // One ampersand is added per badge beyond seven: 9 badges give a 9-character
                    // tag, while 1 to 7 badges keep the 7-character tag.
                    for (int i = 0; i < msg.getBadge().size() - 7; i++) {
                        tag = tag + "&";
                    }
                } else {
                    tag = "[badge]";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The widened tag is stored in badgeTag for cleanTags and appendNameSpans. A message
            // without a badge list leaves badgeTag as the previous message set it.
            badgeTag = tag;
            return message.replace("[badge]", tag);
        }
        return message;
    }

    /**
     * Replaces both pools. enters must be non-null, while a null special list leaves the special
     * pool empty, so applyEnterEffect makes no special lines.
     */
    public void setWords(ArrayList<String> enters, ArrayList<String> specialEnters) {
        welcomeWords.clear();
        specialWords.clear();
        welcomeWords.addAll(enters);
        if (specialEnters != null) {
            specialWords.addAll(specialEnters);
        }
    }

    public void setItemClickListener(ViewClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setChatCallback(Function3<Integer, Integer, ChatMessage, Unit> callback) {
        this.chatCallback = callback;
    }

    /**
     * Returns its argument unchanged.
     */
    private String identity(String s) {
        return s;
    }

    /**
     * Guard ids 90003 and 90004 form the higher tier used by guardNameColor.
     */
    public boolean isGuardHigher(int guardId) {
        return guardId == 90003 || guardId == 90004;
    }

    /**
     * Guard ids 90001 and 90002 form the normal tier used by guardNameColor.
     */
    public boolean isGuardNormal(int guardId) {
        return guardId == 90001 || guardId == 90002;
    }

    public void release() {
    }

    public interface ViewClickListener {
        void onViewClick(View view);
    }

    /**
     * Link over a system line that opens the game with the stored id. It calls GameCenterHelper
     * for each version in the room's list whose id matches, and is drawn underlined in the system
     * color.
     */
    class GameLinkSpan extends ClickableSpan {

        private String gameId;

        public GameLinkSpan(String id) {
            this.gameId = id;
        }

        @Override
        public void onClick(View widget) {
            if (AppUtils.isFastDoubleClick()) {
                return;
            }
            List<Version> versions = GameCenterHelper.getRoomVersionListData();
            for (Version v : versions) {
                if (TextUtils.equals(v.getGameId(), gameId)) {
                    GameCenterHelper.onClick(activity, v, roomInfo, GameCenterHelper.GAME_TYPE_LIVE, true);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Link that opens its URL. A URL containing the configured redirect page first finishes the
     * live room activity, when that is the host, then opens through the game center. Any other URL
     * opens in AdvertiseActivity.
     */
    class ActivityLinkSpan extends ClickableSpan {
        private String url;

        public ActivityLinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            LogUtil.i("ActivityLink onClick " + url);
            if (url.contains(DomainConfigManager.Companion.getInstance().toGameUrl("https://g.liveshow.example/redirect.html"))) {
                if (activity instanceof MBLiveRoomActivity) {
                    ((MBLiveRoomActivity) activity).finish();
                }
                NjGameCenter.openUrl(activity, url);
            } else {
                Intent intent = new Intent(activity, AdvertiseActivity.class);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
            ds.setUnderlineText(true);
        }
    }

    /**
     * Link that enters another room. Nothing happens when no user is logged in or when the link
     * points at the room already shown. Room id 99001 forces the target room type to 2 before
     * entering.
     */
    class RoomLinkSpan extends ClickableSpan {
        private String rid;
        private String isPlay;
        private int roomType;

        public RoomLinkSpan(String rid, String isPlay, int romtype) {
            this.rid = rid;
            this.isPlay = isPlay;
            this.roomType = romtype;
        }

        @Override
        public void onClick(View widget) {
            if (AppGlobals.currentUser == null) {
                return;
            }
            if (roomInfo != null && TextUtils.equals(rid, String.valueOf(roomInfo.getRid()))) {
                return;
            }
            if ("99001".equals("" + rid)) {
                roomType = 2;
            }
            RoomUtils.anchorsPending = false;
            // LiveRoomChatAdapter.this.roomType is the adapter's room type, distinct from this span's
            // field for the target room.
            AppUtils.enterRoom(activity, LiveRoomChatAdapter.this.roomType, roomType, rid, 1, "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    // 0 opens registration, 1 opens login, 2 opens recharge (or login when logged out)
    class LoginPromptSpan extends ClickableSpan {
        private int actionType;

        public LoginPromptSpan(int type) {
            this.actionType = type;
        }

        @Override
        public void onClick(View widget) {
            if (CommonUtil.isFastClick()) return;
            switch (actionType) {
                case 0:
                    Intent intent = new Intent(activity, RegisterActivity.class);
                    intent.putExtra("isfromliveroom", true);
                    liveRoom.getContext().startActivityForResult(intent, 0);
                    break;
                case 1:
                    if (liveRoom.getContext() != null) {
                        if (liveRoom.getContext() instanceof Activity) {
                            AppUtils.toLogin(liveRoom.getContext(), 12);
                        } else {
                            Intent intent1 = new Intent(activity, LoginActivity.class);
                            intent1.putExtra("isfromliveroom", true);
                            liveRoom.getContext().startActivityForResult(intent1, 1);
                        }
                    }
                    break;
                case 2:
                    if (AppGlobals.currentUser == null) {
                        if (liveRoom.getContext() != null) {
                            if (liveRoom.getContext() instanceof Activity) {
                                AppUtils.toLogin(liveRoom.getContext(), 12);
                            } else {
                                Intent intent1 = new Intent(activity, LoginActivity.class);
                                intent1.putExtra("isfromliveroom", true);
                                liveRoom.getContext().startActivityForResult(intent1, 1);
                            }
                        }
                    } else {
                        Intent intent1 = new Intent(activity, ZhiFuActivity.class);
                        // The live room's id must parse as an int for the recharge screen.
                        intent1.putExtra("rid", Integer.parseInt(liveRoom.getRoomId()));
                        liveRoom.getContext().startActivity(intent1);
                    }
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(activity.getResources().getColor(R.color.public_selece_textcolor));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Clickable nickname that opens a user card. The stored nickname is compared with the
     * message's nickname and then its target name to choose which uid to open. Logged-out users
     * get a toast. Senders with a hidden robot level get nothing.
     */
    class NicknameSpan extends ClickableSpan {
        private String nickname;
        private ChatMessage message;
        private int nameColor;

        public NicknameSpan(String nickname, ChatMessage message, int nameColor) {
            this.nickname = nickname;
            this.message = message;
            this.nameColor = nameColor;
        }

        @Override
        public void onClick(View widget) {
            String nickname = this.nickname;
            if (AppGlobals.currentUser == null) {
                AppUtils.showToast(activity, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                return;
            }
            if (!TextUtils.isEmpty(nickname) && !CommonUtil.isFastClick()) {
                if (message.getRobotLevelHidden() == 1)
                    return;
                String dstuid = "";
                if (TextUtils.equals(this.nickname, message.getNickname())) {
                    dstuid = String.valueOf(message.getUid());
                } else if (TextUtils.equals(this.nickname, message.getDstusername())) {
                    dstuid = String.valueOf(message.getDstuid());
                }
                openUserCard(dstuid, nickname);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(nameColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Click handler owned by each ChatViewHolder and aimed through setTarget. When the message has
     * a target uid other than 0, it opens a chat dialog naming the sender and the target.
     * Otherwise it opens the sender's user card.
     */
    public class NicknameClickListener implements View.OnClickListener {
        private String nickname;
        private ChatMessage message;

        public void setTarget(String nickname, ChatMessage message) {
            this.nickname = nickname;
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            String nickname = this.nickname;
            if (AppGlobals.currentUser == null) {
                AppUtils.showToast(activity, AppGlobals.appContext.getResources().getString(R.string.live_login_audience));
                return;
            }
            if (!TextUtils.isEmpty(nickname) && !CommonUtil.isFastClick()) {
                String dstuid = "" + message.getDstuid();
                if (!TextUtils.isEmpty(dstuid) && !"0".equals(dstuid)) {
                    UserBase toUser;
                    UserBase fromUser;
                    if (message.getUid() == AppGlobals.currentUser.getUid()) {
                        toUser = new UserBase(message.getDstuid(), message.getDstusername());
                        fromUser = new UserBase(message.getUid(), message.getNickname());
                    } else {
                        toUser = new UserBase(message.getUid(), message.getNickname());
                        fromUser = new UserBase(message.getDstuid(), message.getDstusername());
                    }
                    showChatDialog(activity, toUser, fromUser);
                    return;
                }
                String uid = String.valueOf(message.getUid());
                openUserCard(uid, nickname);
            }
        }
    }

    public class OldUserInteractionViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public OldUserInteractionChatView interactionView;

        public OldUserInteractionViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_chat_container);
            interactionView = itemView.findViewById(R.id.oldUserInteractionChatView);
        }
    }

    public class NewUserInteractionViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public NewUserInteractionChatView interactionView;

        public NewUserInteractionViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_chat_container);
            interactionView = itemView.findViewById(R.id.newUserInteractionView);
        }
    }

    public class FoolFestivalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout contentLayout;
        public TextView contentText;

        public FoolFestivalViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.foolContentLayout);
            contentText = itemView.findViewById(R.id.foolContentTv);
        }
    }

    public class WishViewHolder extends RecyclerView.ViewHolder {
        public ImageView bgView;
        public TextView contentText;

        public WishViewHolder(@NonNull View itemView) {
            super(itemView);
            bgView = itemView.findViewById(com.ixvavel.xjj.R.id.bgView);
            contentText = itemView.findViewById(com.ixvavel.xjj.R.id.content);
        }
    }

    public class GuideViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView guideText;

        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_chat_container);
            guideText = itemView.findViewById(R.id.guide_content);
        }
    }

    public class PassCheckViewHolder extends RecyclerView.ViewHolder {
        public RoundTextView receiveButton;

        public PassCheckViewHolder(@NonNull View itemView) {
            super(itemView);
            receiveButton = itemView.findViewById(R.id.receive);
        }
    }

    /**
     * Holder for the general chat layout. nameText carries the tagged name line, contentText the
     * message, chatContainer the message background, and bubbleContainer the layered bubble images
     * that applyBubbleStyle reads by child index.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout backgroundLayout;
        public ImageView frameImage;
        public ImageView iconImage;
        public NicknameClickListener nicknameClickListener = new NicknameClickListener();
        public ConstraintLayout itemContainer;
        public TextView nameText;
        public MonitorTextView contentText;
        public TextView followTip;
        public LinearLayout chatContainer;
        public ConstraintLayout bubbleContainer;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.chatItemContainer);
            nameText = itemView.findViewById(R.id.tv_span);
            contentText = itemView.findViewById(com.ixvavel.xjj.R.id.tv_content);
            followTip = itemView.findViewById(R.id.tv_follow_too);
            chatContainer = itemView.findViewById(R.id.ll_chat_container);
            bubbleContainer = itemView.findViewById(R.id.chatWrapContainer);
        }
    }
}

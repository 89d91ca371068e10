/*
 * Renders a live room's chat feed as list rows, turning each ChatMessage into one styled TextView
 * line, or, for some public chats in type-8 rooms, a header line plus an animated color-bar GIF.
 * Messages come in through addMessage, or through addPendingMessage and a later
 * flushPendingMessages. Both paths first run fillEnterWelcome, which may rewrite enter notices,
 * and both collapse back-to-back low-level enter notices into the newest one. getView picks a
 * layout by message id, fills a localized template, and lays image and color spans over fixed
 * character offsets and over placeholder tags such as [level] or [badge], which appendUserTags
 * turns into icons. Icon spans are kept in small LruCaches and reused across rows; gift and car
 * pictures come from the app image cache directory, and for most of them a missing file starts a
 * background download. Taps reach either ClickableSpan subclasses inside the text or a per-row
 * UserClickListener that opens a user card or a currency dialog.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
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
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LruCache;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Badge;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.UserCustomLevel;
import com.ixvavel.sixninexiu.bean.ZodiacGiftInfo;
import com.ixvavel.sixninexiu.common.LocalCache;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DebugLog;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.GiftCacheManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LogUtil;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.login.LoginActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.thirdfunc.launch.NjGameCenter;
import com.ixvavel.sixninexiu.view.NSGifView;
import com.ixvavel.sixninexiu.view.ResizableImageSpan;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives on the adapter instance and getView both reads and writes it: rendering a gift
 * or enter row can change trueLoveUid, and buildBadgeTag rewrites badgeTag. The result of binding
 * one row can therefore depend on which rows were bound before it.
 */
public class ChatAdapter  extends BaseAdapter {
    /**
     * TYPE_TEXT rows use the plain chat layout and TYPE_GIF rows use the caitiao layout, which
     * also has a GIF view. getViewTypeCount reports the size of VIEW_TYPES, which is two, so
     * ListView keeps recycled views apart by type and getView can safely cast a convertView's tag
     * to the holder class for that type.
     */
    private final static int TYPE_TEXT = 0;
    private final static int TYPE_GIF = 1;
    private static final List VIEW_TYPES = new ArrayList(Arrays.asList(
            new Integer[]{TYPE_TEXT,
                    TYPE_GIF}));
    /**
     * These are the rows the list shows, in order; getCount and getView read this list directly.
     * insertMessage and flushPendingMessages append to it, and trimMessages cuts it back once it
     * holds more than 180 entries.
     */
    private List<ChatMessage> messages;
    /**
     * A scratch list used only by trimMessages to hold the surviving tail while messages is
     * cleared and refilled.
     */
    private List<ChatMessage> recentMessages;
    /**
     * The SmileyManager singleton. Public chat rows pass their finished builder through its
     * buildGifSpans before display, so name spans must already be in place.
     */
    private SmileyManager textProcessor;
    /**
     * Supplies the current RoomInfo (room type, anchor uid) and the context that ActionSpan uses
     * to start the register, login and payment screens. It must be non-null, because several
     * methods dereference it without a check.
     */
    private LiveRoomView roomContext;
    Activity activity;
    private RoomInfo roomInfo;
    private UserCardManager userCardManager;
    /**
     * Passed unchanged to AppUtils.enterLiveRoom when a RoomLinkSpan is tapped.
     */
    private int liveType;
    /**
     * Placeholder tags that the chat templates contain. removeHiddenTags deletes the ones that do
     * not apply to a message, and appendUserTags covers the rest with image spans. A tag's length
     * therefore fixes how many characters its icon hides and where the nickname begins. Only
     * badgeTag is ever reassigned: buildBadgeTag widens it to the badge count of the message being
     * built.
     */
    private String levelTag = "[level]";
    private String vipTag = "[vip]";
    private String guardTag = "[guard]";
    private String loveTag = "[love]";
    private String rankTag = "[rank]";
    private String badgeTag = "[badge]";
    private String operatorTag = "[yunying]";
    /**
     * Counters read by prepareEnterMessage. enterCount grows on every backend enter notice;
     * specialEnterCount grows only when a notice is turned into a chat line. Once
     * specialEnterCount passes 4, no further conversions happen.
     */
    private int enterCount = 0;
    private int specialEnterCount = 0;
    /**
     * When true, isMergeableEnterMessage returns false, so every enter notice is kept instead of
     * replacing the previous one.
     */
    boolean isSimpleMode = false;
    /**
     * Both lists are filled by setRandomTexts. prepareEnterMessage draws from them when it fills
     * in a welcome or converts an enter notice; when both are empty, the literal default welcome
     * is used and no conversion takes place.
     */
    private ArrayList<String> welcomeTexts = new ArrayList<>();
    private ArrayList<String> enterTexts = new ArrayList<>();
    private Random random = new Random();
    /**
     * The uid, as a string, of the user currently treated as top fan. setRoomInfo seeds it and
     * setTrueLoveUid overrides it. getView also updates it while rendering gift and enter rows: it
     * is set on points rank 1 with loveRep 0 or 1, and cleared on loveRep 2. removeHiddenTags and
     * appendUserTags compare it with the sender uid.
     */
    private String trueLoveUid = "";
    /**
     * Only enter-room rows read this flag. When it is false, their nickname is not passed to the
     * row click listener, so a tap on them does nothing beyond the login check.
     */
    private boolean isNicknameClickable;
    /**
     * Created on the first addPendingMessage call. It holds messages that are not yet counted or
     * shown until flushPendingMessages moves them into messages in one batch.
     */
    private List<ChatMessage> pendingMessages;
    
    /**
     * 礼物图标Span缓存
     * **/
    private LruCache<String, ResizableImageSpan> giftSpanCache;
    /**
     * 图标Span缓存
     */
    private LruCache<Integer, ResizableImageSpan> iconSpanCache;
    /**
     * 等级Span缓存
     */
    private LruCache<String, ResizableImageSpan> levelSpanCache;
    /**
     * 坐骑Span缓存
     */
    private LruCache<Integer, ResizableImageSpan> carSpanCache;

    /**
     * 图标Span对应的称号缓存(判断是不是需要刷新)
     */
    private LruCache<Integer, String> iconSpanKeys; 
    /**
     * 表情Span缓存
     */
    private LruCache<Integer, ResizableImageSpan> emotionSpanCache;
    /**
     * 徽章图标Span缓存
     */
    private LruCache<Integer, ResizableImageSpan> extraIconSpanCache;

    
    /**
     * Maps a dice result to its face drawable. Results are zero-based: 0 gives the one-pip face
     * and 5 the six-pip face. Any other value returns -1.
     */
    private int getDiceIconRes(ChatMessage msg) {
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
     * Returns the account id wrapped in brackets when it has 1 to 7 characters; for example "8888"
     * becomes "[8888]". A null, empty or longer id gives "". setEnterRoomSpans calls this again to
     * compute its offsets, so the result must match the text that went into the enter template.
     */
    private String getAccountTag(ChatMessage msg) {
        String ts = "";
        if (!TextUtils.isEmpty(msg.getAccountid()) && msg.getAccountid().length() >= 1 && msg.getAccountid().length() <= 7) {
            ts = "[" + msg.getAccountid() + "]";
        } else {
            ts = "";
        }
        return ts;
    }

    /**
     * A message counts as hidden-identity only when its nickname equals this literal exactly. Such
     * senders get the generic mystery level icon, their operator and badge tags are removed, and
     * they are never treated as guards.
     */
    public boolean isMystery(ChatMessage msg) {
        String mystery = "神秘人";
        if (mystery.equals(msg.getNickname())) {
            return true;
        }
        return false;
    }

    /**
     * Guards are non-mystery senders with a positive guard id. A mystery sender is never a guard,
     * even when the id is set.
     */
    public boolean isGuard(ChatMessage msg) {
        return !isMystery(msg) && msg.getGuardId() > 0;
    }

    /**
     * Guard ids 90003 and 90004 get the higher guard chat color in public chat rows.
     */
    public boolean isHigherGuard(int id) {
        return id == 90003 || id == 90004;
    }

    /**
     * Guard ids 90001 and 90002 get the normal guard chat color. Together with the higher ids,
     * these are the only guard ids that removeHiddenTags keeps a [guard] tag for.
     */
    public boolean isNormalGuard(int id) {
        return id == 90001 || id == 90002;
    }

    /**
     * Maps a rock-paper-scissors result of 0, 1 or 2 to the cloth, scissors or stone drawable. Any
     * other result gives -1.
     */
    public int getMorraIconRes(ChatMessage msg) {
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
     * Starts with two empty message lists and no pending list. Span caches are created here,
     * before any row is bound, because every icon helper reads them.
     */
    public ChatAdapter(Activity activity, LiveRoomView roomContext, boolean isSimpleMode,int liveType,boolean isNicknameClickable) {
        this.isSimpleMode = isSimpleMode;
        this.activity = activity;
        this.liveType = liveType;
        this.isNicknameClickable = isNicknameClickable;
        messages = new ArrayList<ChatMessage>();
        recentMessages = new ArrayList<ChatMessage>();
        textProcessor = SmileyManager.getInstance();
        this.roomContext = roomContext;
        userCardManager = new UserCardManager();
        
        // Each span cache holds at most 10 entries and evicts the least recently used one. Gift
        // spans are keyed by gift id string, plus fixed keys for built-in gift drawables. Level
        // spans are keyed by uid+level+drawable id, car spans by car id, and icon, emotion and
        // badge spans by drawable id. iconSpanKeys remembers which love title each love icon was
        // drawn with. A cached span object can be set on many builders at once.
        giftSpanCache = new LruCache<String, ResizableImageSpan>(10);
        iconSpanCache = new LruCache<Integer, ResizableImageSpan>(10);
        levelSpanCache = new LruCache<String, ResizableImageSpan>(10);
        carSpanCache = new LruCache<Integer, ResizableImageSpan>(10);
        iconSpanKeys = new LruCache<Integer, String>(10);
        emotionSpanCache = new LruCache<Integer, ResizableImageSpan>(10);
        extraIconSpanCache = new LruCache<Integer, ResizableImageSpan>(10);
    }

    /**
     * Counts only visible messages; anything still waiting in pendingMessages is not included.
     */
    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * Returns the boxed position, not the ChatMessage. getItemId likewise uses the position as the
     * id.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPES.size();
    }

    /**
     * A row becomes TYPE_GIF only for public chat (ids 3 and -33) whose content holds an "<img
     * style=" fragment, and only in a room of type 8. Every other message, and any position past
     * the end of the list, uses the text layout, which matches getView's out-of-range guard.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= messages.size())
            return TYPE_TEXT;
        ChatMessage message = messages.get(position);
        if (message.getMsgId() == 3 || message.getMsgId() == -33) {
            if (!TextUtils.isEmpty(message.getContent()) && message.getContent().indexOf("<img style=") != -1) {
                if (roomContext.getRoomInfo().getRoomType() == 8){
                    return TYPE_GIF;
                }
            }
            if (message.getEmojiId() == -1) {
                return TYPE_TEXT;
            }
            return TYPE_TEXT;
        }

        return TYPE_TEXT;
    }
    /**
     * Runs prepareEnterMessage first, which may turn a 1100 notice into a -33 chat line, and then
     * settles the welcome of a 1001 notice. The server's enterMsg wins; otherwise an existing
     * welcome is kept; only when both are empty is the rich or normal enter string used, chosen by
     * AppUtils.isRich on the wealth. The message is changed in place and returned.
     */
    private ChatMessage fillEnterWelcome(ChatMessage message) {
        prepareEnterMessage(message);
        if (message.getMsgId() == 1001) {
            if (!TextUtils.isEmpty(message.getEnterMsg())) {
                message.setWelcome(message.getEnterMsg());
            } else if (TextUtils.isEmpty(message.getWelcome())) {
                if (AppUtils.isRich(message.getWealth())) {
                    message.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_rich));
                } else {
                    message.setWelcome(AppGlobals.appContext.getString(R.string.chat_enter_room_nomal));
                }
            }
        }
        return message;
    }

    /**
     * Only messages with id 1100 are changed; all others pass through untouched. Each 1100 notice
     * either gets a random welcome or is converted into a -33 chat line carrying a random enter
     * text, and both paths give it a random level.
     */
    private ChatMessage prepareEnterMessage(ChatMessage message) {
        if (message != null && message.getMsgId() == 1100) {//通过后台进入
            // Because && binds tighter than ||, a notice stays on the welcome path when enterCount
            // differs from both 5 and a fresh random value in 5..11, or when five conversions have
            // already happened, or when no enter text exists. For example, with enterCount 8 and a
            // roll of 3 (3 + 5 = 8), the notice is converted; with a roll of 4 it just gets a
            // welcome.
            if (enterCount != 5 && new Random().nextInt(7) + 5 != enterCount || specialEnterCount > 4
                    || TextUtils.isEmpty(randomEnterText())) {
                // random text
                if (TextUtils.isEmpty(message.getWelcome())) {
                    // With no welcome texts, the literal default welcome is stored.
                    // randomWelcomeText is called separately for the check and for the value, so
                    // the two picks can differ.
                    if (TextUtils.isEmpty(randomWelcomeText())) {
                        message.setWelcome("进入房间");
                    } else {
                        message.setWelcome(randomWelcomeText());
                    }
                }
                enterCount++;
            } else {
                specialEnterCount++;
                // The converted notice is rendered later by the public chat case: its content
                // becomes the enter text and its emojiId becomes -1.
                message.setContent(randomEnterText());
                message.setMsgId(-33);
                message.setEmojiId(-1);
                enterCount++;
            }
            // set random badge
            int level = random.nextInt(4);
            message.setSrclevel(level);
            message.setWealthlevel(level);
        }
        return message;
    }

    /**
     * Picks uniformly, using a fresh Random each call, and returns null when the list is empty.
     * randomEnterText below works the same way on enterTexts.
     */
    private String randomWelcomeText() {
        if (welcomeTexts == null || welcomeTexts.size() == 0)
            return null;
        int index = new Random().nextInt(welcomeTexts.size());
        return welcomeTexts.get(index);
    }

    private String randomEnterText() {
        if (enterTexts == null || enterTexts.size() == 0)
            return null;
        int index = new Random().nextInt(enterTexts.size());
        return enterTexts.get(index);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Binds one row: it reuses or inflates the view for the row type, fills either the GIF
        // header or a text builder chosen by message id, and finally binds the row click listener.
        // Spans are placed at character offsets counted from the template wording, so any change
        // to a string resource used here must keep its literal separators the same length.
        final int type = getItemViewType(position);
        ChatViewHolder holder = null;
        CaitiaoViewHolder holderCaitiao =null ;
        // A new row stores its holder in the view tag. A recycled row always has the same type, so
        // the cast of its tag in the else branch matches.
        if (view == null) {
            switch (type) {
                case TYPE_TEXT:
                    holder = new ChatViewHolder();
                    view = View.inflate(activity, R.layout.mb_item_liveroom_chat, null);
                    holder.text = (TextView) view.findViewById(com.ixvavel.xjj.R.id.tv_content);
                    view.setTag(holder);
                    break;
                case TYPE_GIF:
                    holderCaitiao = new CaitiaoViewHolder();
                    view = View.inflate(activity, R.layout.mb_item_liveroom_chat_caitiao, null);
                    holderCaitiao.text = (TextView) view.findViewById(com.ixvavel.xjj.R.id.tv_content);
                    holderCaitiao.gifView = (NSGifView) view.findViewById(R.id.iv_liveroom_doutu_face);
                    view.setTag(holderCaitiao);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_TEXT:
                    holder = (ChatViewHolder) view.getTag();
                    break;
                case TYPE_GIF:
                    holderCaitiao = (CaitiaoViewHolder) view.getTag();
                    break;
            }
        }
        // For a position past the end of messages, the row is returned unfilled, except that a
        // text row's TextView is hidden. The next text bind of that view makes it visible again.
        if (messages != null && messages.size() <= position) {
            if (type == TYPE_TEXT && holder != null && holder.text != null) {
                LogUtil.print("chat IndexOutOfBoundsException");
                holder.text.setVisibility(View.GONE);
            }
            return view;
        }
        ChatMessage message = messages.get(position);
        String contentMessage = "";
        boolean isUser = true;
        // GIF rows are filled only in type-8 rooms. The header is the ordinary say template with
        // an empty message part, so the TextView shows only tags and names, and the GIF stands in
        // for the content.
        if(TYPE_GIF == type){
        	NSGifView gifView = holderCaitiao.gifView;
        	if(roomContext.getRoomInfo().getRoomType() == 8){
        		String gifText = "";
                // isUser is true when the message has a target user. setNameSpans colors the
                // target's name only in that case, so the flag must match the template that was
                // chosen.
                if (message.getDstuid() > 0) {
                    gifText = buildBadgeTag(message, activity
                            .getString(R.string.mb_live_chat_user_say2b,
                                    getDisplayNickname(message.getNickname()), message.getDstusername(), ""));
                }else{
                    gifText = buildBadgeTag(message, activity
                            .getString(R.string.mb_live_chat_user_say,
                            		getDisplayNickname(message.getNickname()), ""));
                    isUser = false;
                }
                gifText = removeHiddenTags(gifText, message);
                SpannableStringBuilder ss = new SpannableStringBuilder(gifText);
                setNameSpans(gifText, message, ss, isUser);
                holderCaitiao.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_msg));
                holderCaitiao.text.setText(ss);
                Object tag = gifView.getTag(R.id.tag_caitiao);
                int startIndex = message.getContent().lastIndexOf("//color_bar/") +"//color_bar/".length();
            	int endIndex = message.getContent().lastIndexOf(".");
            	int giftGid = ViewUtils.getDrawableIdByName("live_"+ message.getContent().substring(startIndex,endIndex));
            	Uri uri = Uri.parse("res://com.ixvavel.xjj/"+giftGid);
            	// The view tag remembers which drawable id is loaded, so a recycled GIF view that
            	// already shows the same id is not reloaded.
            	if(tag == null || !tag.equals(giftGid)){
            		ViewUtils.loadGif(gifView, uri);
                	gifView.setTag(R.id.tag_caitiao, Integer.valueOf(giftGid));
            	}
        	}
        }else{
        	// Visibility, link handling and text color are reset on every bind, because a recycled
        	// view may come from a message with a different id that changed them.
        	ChatViewHolder holderText = holder;
	        holderText.text.setVisibility(View.VISIBLE);
	        holderText.text.setMovementMethod(LinkMovementMethod.getInstance());
	        holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_msg));
	        // Each case builds its own text. Most of them place image spans over the time prefix
	        // or a single placeholder character, and color spans over ranges counted from the
	        // fixed wording of their template.
	        switch (message.getMsgId()) {
            case 8:
            case 11:
            case 23:
            case 61:
            case 1008:
            case 1010: {
                // A points rank of 1 with loveRep 0 or 1 makes this sender the top fan. This
                // happens before removeHiddenTags reads trueLoveUid, so the same row already shows
                // the effect.
                if (message.getLoveFansPointsRank() == 1 && (message.getLoveRep() == 1 || message.getLoveRep() == 0)) {
                    trueLoveUid = "" + message.getUid();
                }
                holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_description_gift));
                String content = removeHiddenTags(activity.getString(R.string.mb_live_chat_send_gift,
                		getDisplayNickname(message.getNickname()), message.getDstusername(), message
                                .getGiftName(), "" + message.getGiftCount()), message);
                SpannableStringBuilder ss = new SpannableStringBuilder(content);
                // appendUserTags places the tag icons and returns where the nickname starts. For
                // example, if it returns 8 and the shown nickname is "Tom", the name is colored
                // 8..11 and two white characters sit at 12..14. The target name then starts at 15,
                // and with target "Amy" and gift name "Rose" the icon character is 23..24 (15 + 3
                // + 4 + 1).
                int beginIndex = appendUserTags(content,message,ss);
                int endIndex = beginIndex + getDisplayNickname(message.getNickname()).length();
                ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.white)),
                        endIndex + 1, endIndex + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int dstStart = endIndex + 4;
                ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        dstStart, dstStart + message.getDstusername().length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // Passing the nickname to the click listener makes the row open the sender's card
                // or, when the message has a target, the currency dialog.
                contentMessage = getDisplayNickname(message.getNickname());
                beginIndex = dstStart + message.getDstusername().length() + message.getGiftName().length() + 1;
                endIndex = beginIndex + 1;
                // Gift 8 uses a downloaded picture named mgift<gid>_<path> in the image cache
                // directory, which must exist and be non-empty. The span is decoded once and
                // cached by gift id. When the file is missing, a download starts and the row stays
                // text-only until it is bound again.
                if (message.getMsgId() == 8) {
                    File pic = AppUtils.getImageCacheDir(activity);
                    String picPath = GiftCacheManager.Companion.getInstance().getGiftPath("" + message.getGid());
                    File file = new File(pic, "/mgift" + message.getGid() + "_" + picPath);
                    if (file.exists() && getFileSize(file) > 0) {
                        if (giftSpanCache.get(message.getGid()+"") == null) {
                            Bitmap bitmap = ImageLoader.decodeFileBitmap(file);
                            ResizableImageSpan span = new ResizableImageSpan(activity, bitmap,
                                    ImageSpan.ALIGN_BASELINE);
                            ss.setSpan(span, beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            giftSpanCache.put(message.getGid()+"", span);
                        }else{
                            ss.setSpan(giftSpanCache.get(message.getGid()+""), beginIndex, endIndex,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        downloadGiftImage(message.getGid()+"");
                    }
                } else if (message.getMsgId() == 11) { // 赠送爱心
                    if (giftSpanCache.get("2131234096") == null) {
                        ResizableImageSpan span = new ResizableImageSpan(activity, R.drawable.ns_live_chat_sendheart,ImageSpan.ALIGN_BASELINE);
                        ss.setSpan(span, beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        giftSpanCache.put("2131234096", span);
                    }else{
                        ss.setSpan(giftSpanCache.get("2131234096"), beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }else if (message.getMsgId() == 23) {//赠送沙发
                    if (giftSpanCache.get("2131234097") == null) {
                        ResizableImageSpan span = new ResizableImageSpan(activity, R.drawable.ns_live_chat_sendsofa,ImageSpan.ALIGN_BASELINE);
                        ss.setSpan(span, beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        giftSpanCache.put("2131234097", span);
                    }else{
                        ss.setSpan(giftSpanCache.get("2131234097"), beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else if (message.getMsgId() == 1008) { // 赠送荧光花
                    if (giftSpanCache.get("2131234268") == null) {
                        ResizableImageSpan span = new ResizableImageSpan(activity, R.drawable.pic_gift_flower_chat,ImageSpan.ALIGN_BASELINE);
                        ss.setSpan(span, beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        giftSpanCache.put("2131234268", span);
                    }else{
                        ss.setSpan(giftSpanCache.get("2131234268"), beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }else if (message.getMsgId() == 1010) { // VIP赠送荧光花
                    if (giftSpanCache.get("2131234268") == null) {
                        ResizableImageSpan span = new ResizableImageSpan(activity, R.drawable.pic_gift_flower_chat,ImageSpan.ALIGN_BASELINE);
                        ss.setSpan(span, beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        giftSpanCache.put("2131234268", span);
                    }else{
                        ss.setSpan(giftSpanCache.get("2131234268"), beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                holderText.text.setText(ss);
                break;
            }
            case 9: {
                // Offsets follow the prize template: the nickname starts 4 characters after the
                // time, and the target span starts 3 after the nickname ends. For time "12:00" and
                // nickname "Tom", the name covers 9..12 and the target span starts at 15. A null
                // nickname sets the name end to 0.
                int startIndexPrize = message.getGoodTime().length() + 4;
                int startIndexPrize1;
                if(message.getNickname() != null){
                    startIndexPrize1 = message.getNickname().length()+startIndexPrize;
                } else {
                    startIndexPrize1 = 0;
                }
                int startIndexPrize2 = startIndexPrize1+4;
                int startIndexPrize3 = message.getDstusername().length()+startIndexPrize2;
                String contentPrize = activity.getString(R.string.live_chat_win_prize_text,message.getGoodTime(),message.getNickname(),message.getDstusername(), message.getGiftName(),"" + message.getWin_beishu(),"" + message.getWin_num(),"" + message.getWin_price());
                SpannableStringBuilder ssPrize = new SpannableStringBuilder(contentPrize);
                LogUtil.printTag("chat=", "" + contentPrize);
                // The image span covers the whole time prefix, so the announcement icon is drawn
                // in place of the time characters.
                ssPrize.setSpan(new ResizableImageSpan(activity,R.drawable.ns_live_chat_xixun),0,message.getGoodTime().length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssPrize.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        startIndexPrize,startIndexPrize1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssPrize.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        startIndexPrize2-1,startIndexPrize3-1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The price color covers the price digits, which end two characters before the end
                // of the text; a price of 500 colors the three characters just before those last
                // two.
                ssPrize.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                        contentPrize.length()-2-("" + message.getWin_price()).length(),
                        contentPrize.length()-2,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                File file = AppUtils.getImageCacheDir(activity);
                String picPath = GiftCacheManager.Companion.getInstance().getGiftPath("" + message.getGid());
                File giftfile = new File(file, "/mgift" + message.getGid() + "_" + picPath);
                // Here the gift picture replaces the characters of the gift name itself. Unlike
                // the plain gift case, a missing file neither starts a download nor is checked for
                // size.
                if(giftfile.exists()){
                    if (giftSpanCache.get(message.getGid()+"") == null) {
                        Bitmap bitmap = ImageLoader.decodeFileBitmap(giftfile);
                        ResizableImageSpan span = new ResizableImageSpan(activity, bitmap,
                                ImageSpan.ALIGN_BASELINE);
                        ssPrize.setSpan(span, startIndexPrize3+1, startIndexPrize3+message.getGiftName().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        giftSpanCache.put(message.getGid()+"", span);
                    }else{
                        ssPrize.setSpan(giftSpanCache.get(message.getGid()+""), startIndexPrize3+1, startIndexPrize3+message.getGiftName().length()+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                holderText.text.setText(ssPrize);
                break;
            }
            case 26: {
                // The nickname starts one character after the time length plus 3; for time "12:00"
                // that is index 9. Rewards are joined as name.Xcount with ", " between them, so
                // two rewards give for example "Ring.X2, Car.X1".
                int startIndex = message.getGoodTime().length()+1+2;
                StringBuffer giftName = new StringBuffer();
                List<GiftInfo> eggRewardList = message.getEggRewardList();
                if(eggRewardList != null && eggRewardList.size() > 0){
	                for(int i=0;i<eggRewardList.size() ;i++){
	                	if(i == eggRewardList.size()-1){
	                	 	giftName.append(eggRewardList.get(i).getName()+".X"+eggRewardList.get(i).getNum());
	                	}else{
	                		giftName.append(eggRewardList.get(i).getName()+".X"+eggRewardList.get(i).getNum()+", ");
	                	}
	                }
                }
                String content25;
                // A positive awardCount selects the luck template, which adds an award section
                // that the extra spans further down color.
                if(message.getAwardCount() > 0){
                	content25=activity.getString(R.string.live_chat_glod_egg_luck,message.getGoodTime(),message.getNickname(),giftName.toString(),"" + message.getAwardCount(),message.getAwardGiftName());
                }else{
                	content25=activity.getString(R.string.live_chat_glod_egg,message.getGoodTime(),message.getNickname(),giftName.toString());
                }
                SpannableStringBuilder ssGoldEgg = new SpannableStringBuilder(content25);
                LogUtil.printTag("chat=", "" + content25);
                //设置小喇叭小图标
                ssGoldEgg.setSpan(new ResizableImageSpan(activity,R.drawable.ns_live_chat_xixun), 0, message.getGoodTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex25 = startIndex+1;
                int endIndex25 = startIndex25+message.getNickname().length();
                ssGoldEgg.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                		startIndex25,endIndex25,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // After the name come a one-character gap, three game-name characters, a
                // four-character gap and then the reward list.
                startIndex25 = endIndex25+1;
                endIndex25 = startIndex25+3;
                ssGoldEgg.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gamename)),
                		startIndex25,endIndex25,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex25 = endIndex25+4;
                endIndex25 = startIndex25+giftName.toString().length();
                ssGoldEgg.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                		startIndex25,endIndex25,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                
                // In the award variant, the reward list is followed by a 7-character stretch, 5
                // congratulation characters, and then the award gift name with its count digits
                // plus 3 more characters.
                if(message.getAwardCount() > 0){
                	startIndex25 = endIndex25+1;
                    endIndex25 = startIndex25+7;
                    ssGoldEgg.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gamename)),
                    		startIndex25,endIndex25,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    startIndex25 = endIndex25;
                    endIndex25 = startIndex25+5;
                    ssGoldEgg.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_congratulations)),
                    		startIndex25,endIndex25,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    startIndex25 = endIndex25+1;
                    endIndex25 = startIndex25+message.getAwardGiftName().length()+String.valueOf(message.getAwardCount()).length()+3;
                    ssGoldEgg.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                    		startIndex25,endIndex25,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                //设置奖品礼物图标
                setEggRewardSpans(ssGoldEgg, eggRewardList, content25);
                holderText.text.setText(ssGoldEgg);
				break;
            }
            case 27: {
                // Stealth senders appear under the mystery literal, except to themselves: when the
                // current user is the sender, their own nickname is shown.
                int offSetGrade = message.getGoodTime().length()+1+2;
                String gradeNickname = message.getNickname();
                if (message.getStealthState() == 1) {
                    if (AppGlobals.currentUser != null && TextUtils.equals("" + AppGlobals.currentUser.getUid(), "" + message.getUid())) {
                        gradeNickname = AppGlobals.currentUser.getNickname();
                    } else {
                        gradeNickname = "神秘人";
                    }
                }
                int gradeUserType;
                // Identity "1" takes an anchor level computed from credit and uses the anchor icon
                // set (type 0). Everyone else takes a wealth level and the wealth icon set (type
                // 1). The computed level is written back into the message.
                if (TextUtils.equals(message.getIdentity(), "1")) {
                    message.setSrclevel(Integer.parseInt(AppUtils.getAnchorLevel("" + message.getCredit())));
                    gradeUserType = 0;
                } else {
                    message.setSrclevel(AppUtils.getWealthLevel(Long.valueOf(message.getWealth())));
                    gradeUserType = 1;
                }
                String contentGrade = activity.getString(R.string.live_chat_grade_upgrade, message.getGoodTime(),
                        gradeNickname, ".");
                SpannableStringBuilder ssGrade = new SpannableStringBuilder(contentGrade);
                // The try block keeps an offset that does not fit the text from failing the bind;
                // the row then shows the plain text with whatever spans were already set.
                try {
                    LogUtil.printTag("chat=", "" + contentGrade);
                    ssGrade.setSpan(new ResizableImageSpan(activity, R.drawable.ns_live_chat_xixun),
                            0, message.getGoodTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int nameStart = offSetGrade + 1;
                    int nameEnd = gradeNickname.length() + nameStart;
                    ssGrade.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                            nameStart, nameEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The template is given "." where the level icon goes, and the icon covers the
                    // first dot found anywhere in the text.
                    int dotIndex = contentGrade.indexOf(".");
                    appendUserLevelIcon(ssGrade, gradeUserType, message.getSrclevel(), dotIndex, dotIndex + 1, "" + message.getUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holderText.text.setText(ssGrade);
                break;
            }
            // Notices show their content as it is, in the system color, without spans.
            case 1000: {
                holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String contentNotice = message.getContent();
                SpannableStringBuilder ssNotice = new SpannableStringBuilder(contentNotice);
                holderText.text.setText(ssNotice);
                break;
            }
            case 1001:
            case 1100: {
                holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_user_enter));

                // This is the same top-fan update as for gifts, plus a clear when the current top
                // fan arrives with loveRep 2. Both happen before removeHiddenTags compares against
                // trueLoveUid.
                if (message.getLoveFansPointsRank() == 1 && (message.getLoveRep() == 1 || message.getLoveRep() == 0)) {
                    trueLoveUid = "" + message.getUid();
                }
                if(!TextUtils.isEmpty(trueLoveUid) && Long.parseLong(trueLoveUid) == message.getUid() && message.getLoveRep() == 2){
                    trueLoveUid = "";
                }
                String enterStr;
                String loveTitle;
                boolean isCar;
                // Car ids of 2000000 and above select the car template, which puts the car name
                // after the love title. A love title appears only for loveRep 0 or 1: the top-fan
                // title for points rank 1, otherwise the true-love title from love level 10 up.
                if (message.getCarId() < 2000000) { // 普通用户进入房间
                    if (message.getLoveRep() == 1 || message.getLoveRep() == 0) {
                        if (message.getLoveFansPointsRank() == 1) {
                            loveTitle = "主播的头号粉丝 ";
                        } else if(message.getLoveLevel() >= 10){
                            loveTitle = "主播的真爱粉 ";
                        } else {
                            loveTitle = "";
                        }
                    } else {
                        loveTitle = "";
                    }
                    // The identity prefix is glued to the nickname, so setEnterRoomSpans colors
                    // both as a single name range.
                    enterStr = buildBadgeTag(message, activity.getString(R.string.mb_play_live_enter_room_nomal,message.getIntoRoomIdentity()+message.getNickname(),getAccountTag(message), loveTitle, message.getWelcome()));
                    isCar = false;
                } else { // 座驾用户
                    if (message.getLoveRep() == 1 || message.getLoveRep() == 0) {
                        if (message.getLoveFansPointsRank() == 1) {
                            loveTitle = "主播的头号粉丝 ";
                        } else if(message.getLoveLevel() >= 10){
                            loveTitle =  "主播的真爱粉 ";
                        } else {
                            loveTitle = "";
                        }
                    } else {
                        loveTitle = "";
                    }
                    enterStr = buildBadgeTag(message, activity.getString(R.string.mb_play_live_enter_room_car,message.getIntoRoomIdentity()+message.getNickname(),getAccountTag(message), loveTitle, message.getCarName(),  message.getWelcome()));
                    isCar = true;
                }
                // Order matters here. buildBadgeTag widens [badge] and sets badgeTag, and then
                // removeHiddenTags and setEnterRoomSpans use that same width.
                enterStr = removeHiddenTags(enterStr, message);
                SpannableStringBuilder enterSs = new SpannableStringBuilder(enterStr);
                setEnterRoomSpans(enterStr, message, enterSs, isCar, loveTitle);
                holderText.text.setText(enterSs);
                // Only when nickname clicks are enabled does the row listener receive a name;
                // without one, taps on enter rows do nothing.
                if (isNicknameClickable) {
                    contentMessage = getDisplayNickname(message.getNickname());
                }
                break;
            }
            case -1:
            case -3: {
                holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
            	// These server texts have a fixed layout. Characters 56..58 open registration and
            	// 59..61 open login, and for -1 characters 109..111 also open payment. The content
            	// must be at least 61 characters long (111 for -1), or setSpan throws.
            	SpannableStringBuilder spanBitmap = new SpannableStringBuilder(message.getContent());
                spanBitmap.setSpan(new ActionSpan(0), 56, 58, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBitmap.setSpan(new ActionSpan(1), 59, 61, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if(-1 == message.getMsgId()){
                    spanBitmap.setSpan(new ActionSpan(2), 109, 111, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holderText.text.setText(spanBitmap);
                break;
            }
            case -2:
            case -4: {
            	holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
            	// Here characters 77..79 open payment, or login when nobody is logged in. The
            	// content needs at least 79 characters.
            	SpannableStringBuilder spanBitmap2 = new SpannableStringBuilder(message.getContent());
            	spanBitmap2.setSpan(new ActionSpan(2), 77, 79, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            	holderText.text.setText(spanBitmap2);
                break;
            }
            case -5:
            case -6: {
            	// The text is the zodiac template followed by each gift message and a space. For
            	// time "12:00", the congratulation color covers 6..8, the name starts at 9, the
            	// game color covers the four characters after the name and its one-character gap,
            	// and gift messages start four characters after that.
            	int offSetZodiac = message.getGoodTime().length()+1;
            	int offSetTmpZod = offSetZodiac+2;
            	String bufferZodiac = activity.getString(R.string.live_chat_zodiac,message.getGoodTime(),message.getNickname())+" ";
                
                for(ZodiacGiftInfo info : message.getGifts()){
                	bufferZodiac = bufferZodiac	+info.getMessage()+" ";
                }
                SpannableStringBuilder ssZodiac = new SpannableStringBuilder(bufferZodiac);
                LogUtil.printTag("chat=", "" + bufferZodiac);
                //设置小喇叭小图标
                ssZodiac.setSpan(new ResizableImageSpan(activity,R.drawable.ns_live_chat_xixun), 0, message.getGoodTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssZodiac.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_congratulations)),
                		offSetZodiac,offSetTmpZod,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ssZodiac.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                		offSetTmpZod+1,offSetTmpZod+1+message.getNickname().length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                offSetTmpZod = offSetTmpZod+1+message.getNickname().length()+1;
                int endIndexZodiac = offSetTmpZod+4;
                ssZodiac.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_gamename)),
                		offSetTmpZod,endIndexZodiac,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                offSetTmpZod = endIndexZodiac+4;
                // Each gift message is colored, and the space after it carries the gift picture.
                // The next gift starts after that space, which matches how bufferZodiac was built.
                for(ZodiacGiftInfo info : message.getGifts()){
                	int endIndexZodiac1 = offSetTmpZod+info.getMessage().length();
                	ssZodiac.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_prizename)),
                			offSetTmpZod,endIndexZodiac1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                	
                	File file = AppUtils.getImageCacheDir(activity);
                	String picId = info.getGid();
                	String picPath = GiftCacheManager.Companion.getInstance().getGiftPath(picId);
                	File giftfile = new File(file, "/mgift" + picId + "_" + picPath);
                	
                	if(giftfile.exists()){
                    	if (giftSpanCache.get(picId) == null) {
                            Bitmap bitmap = ImageLoader.decodeFileBitmap(giftfile);
                            ResizableImageSpan span = new ResizableImageSpan(activity, bitmap,
                                    ImageSpan.ALIGN_BOTTOM);
                            ssZodiac.setSpan(span, endIndexZodiac1, endIndexZodiac1+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            giftSpanCache.put(picId, span);
                        }else{
                        	ssZodiac.setSpan(giftSpanCache.get(picId), endIndexZodiac1, endIndexZodiac1+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                 	}else{
                 		// A missing picture starts a download and leaves that space blank for this
                 		// bind; the color spans are still applied.
                 		downloadGiftImage(picId);
                 	}
                	offSetTmpZod =endIndexZodiac1+1;
                }
                
                holderText.text.setText(ssZodiac);  
               break;
            }
            case -7: {
            	// The time and content come first, then each gift message plus a space. Here the
            	// gift id is parsed as a drawable resource id, and its icon sits on the space
            	// after the message. For "12:00 hi" (8 characters) and gift "A", the icon covers
            	// 9..10.
            	String bufferSpZodiac = message.getTime()+" " +message.getContent();
            	int offSetZodiac = bufferSpZodiac.length();
                for(ZodiacGiftInfo info : message.getGifts()){
                	bufferSpZodiac = bufferSpZodiac	+info.getMessage()+" ";
                }
                SpannableStringBuilder ssSpZodiac = new SpannableStringBuilder(bufferSpZodiac);
                ssSpZodiac.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_time)),
                		0,message.getTime().length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                for(ZodiacGiftInfo info : message.getGifts()){
                	int beginIndexTime = offSetZodiac+info.getMessage().length();
                	ResizableImageSpan span = new ResizableImageSpan(activity,Integer.parseInt(info.getGid()),ImageSpan.ALIGN_BASELINE);
                	offSetZodiac = beginIndexTime+1;
                	ssSpZodiac.setSpan(span,beginIndexTime,offSetZodiac,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holderText.text.setText(ssSpZodiac);
            	break;
            }
            case -9:
            case -8: {
                holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                String content8;
                // -9 gets the room-notice label and -8 the system-message label; both use the same
                // public template.
                if(message.getMsgId() == -9){
                	holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                	content8 = activity.getString(R.string.mb_live_chat_item_text_public,"房间公告：",message.getContent());
                }else{
                	content8 = activity.getString(R.string.mb_live_chat_item_text_public,"系统消息：",message.getContent());
                }
                SpannableStringBuilder spannableString8 = new SpannableStringBuilder(content8);
                // Type "248" puts the share icon at 5..6, inside the label. The message type must
                // be non-null at this point.
                if(message.getType().equals("248")){
                	spannableString8.setSpan(new ResizableImageSpan(activity,R.drawable.mb_chat_share_caidan),5,6,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // A non-empty rid other than "0" makes the whole text a room link. Only when there
                // is no such rid does an activity URL make the text an activity link.
                if(!TextUtils.isEmpty(message.getRid()) && !"0".equals(message.getRid()) ){
                	spannableString8.setSpan(new RoomLinkSpan(message.getRid(),message.getIsplay(), message.getRoomType()),0,content8.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }else{
                	if(!TextUtils.isEmpty(message.getActivityUrl())){
                		spannableString8.setSpan(new ActivityLinkSpan(message.getActivityUrl()),0,content8.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                	}
                }
                holderText.text.setText(spannableString8);
                break;
            }
            case 3:
            case -33: {
                DebugLog.print(new Object[]{"MESSAGE_PUBLIC_CHAT   " + message});
                // Guards get the normal or higher guard color. Non-guards with isVipSeat 1 get the
                // VIP seat color, and all others keep the default set above.
                if (isGuard(message)) {
                    if (isNormalGuard(message.getGuardId())) {
                    	 holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_liveroom_chat_guard_normal));
                    } else if (isHigherGuard(message.getGuardId())) {
                    	 holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_liveroom_chat_guard_higher));
                    }
                } else {
                    if (message.getIsVipSeat() == 1) {
                    	 holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_liveroom_chat_vip_higher));
                    }
                }
                // Dice, morra and other emotion results are shown as a name plus result text with
                // an icon. That text is built only when the message content is empty.
                if (message.getEmotionId() != -1) { // 非表情发送方式
                    String emotionContent = "";
                    if (TextUtils.isEmpty(message.getContent())) {
                        emotionContent = buildBadgeTag(message, getEmotionResultText(message));
                    }
                    // removeHiddenTags runs after buildBadgeTag, so the badge tag it looks for has
                    // the width that was just set.
                    emotionContent = removeHiddenTags(emotionContent, message);
                    SpannableStringBuilder ssCircle = new SpannableStringBuilder(emotionContent);
                    setEmotionIconSpans(emotionContent, message, ssCircle);
                    holderText.text.setText(ssCircle);
                } else {
                    String content2;
                    // With a target uid, the say-to template is used and both names are colored.
                    // Without one, isUser becomes false and only the sender is colored.
                    if (message.getDstuid() > 0) {
                        content2 = buildBadgeTag(message,
                                activity.getString(R.string.mb_live_chat_user_say2b,
                                		getDisplayNickname(message.getNickname()), message.getDstusername(),
                                        message.getContent()));
                    } else {
                        content2 = buildBadgeTag(message, activity.getString(R.string.mb_live_chat_user_say,
                        		getDisplayNickname(message.getNickname()), message.getContent()));
                    	isUser = false;
                    }
                    content2 = removeHiddenTags(content2, message);
                    SpannableStringBuilder ss2 = new SpannableStringBuilder(content2);
                    setNameSpans(content2, message, ss2, isUser);
                    // Name spans are set before textProcessor.buildGifSpans runs, so they are already in
                    // the builder it receives.
                    holderText.text.setText(textProcessor.buildGifSpans(ss2));
                }
                // Public chat rows always pass the sender's shown nickname to the click listener.
                contentMessage = getDisplayNickname(message.getNickname());
                break;
            }
            case 212: {
                String contentManr = "";
                // Type 0 is an apply, type 1 is a result that shows text only for actRes 6 or 7,
                // and type 21 is a disconnect. Anything else leaves the text empty, and the row is
                // hidden below.
                switch (message.getVoiceLianMaiInfo().type) {
                case 0:
                    contentManr = activity.getString(
                            R.string.mb_voice_audience_send_apply, message.getVoiceLianMaiInfo().srcNickname);
                    break;
                case 1:
                    if (message.getVoiceLianMaiInfo().actRes==6) {
                        contentManr = activity.getString(
                                R.string.mb_voice_audience_connected, message.getVoiceLianMaiInfo().srcNickname);
                    } else if(message.getVoiceLianMaiInfo().actRes==7) {
                        contentManr = activity.getString(
                                R.string.mb_voice_audience_connected_eror, message.getVoiceLianMaiInfo().srcNickname);
                    }
                    break;
                case 21:
                    contentManr = activity.getString(
                            R.string.mb_voice_audience_disconnected, message.getVoiceLianMaiInfo().srcNickname);
                    break;
                default:
                    break;
                }

                if (!TextUtils.isEmpty(contentManr)) {
                    contentManr = removeHiddenTags(contentManr, message);
                    // A wealth level of -1 drops the level tag, so no level icon is expected in
                    // this row.
                    if (message.getWealthlevel() == -1) {
                        contentManr = contentManr.replace(levelTag, "");
                    }
                    SpannableStringBuilder ssManr = new SpannableStringBuilder(contentManr);
                    setNicknameSpan(contentManr, message, ssManr);
                    holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_user_enter));
                    holderText.text.setText(ssManr);
                } else {
                    LogUtil.print("chat content null ------");
                    holderText.text.setText("");
                    holderText.text.setVisibility(View.GONE);
                }
                break;
            }
            case 14: {//设置管理员
            	 // Cases 14 to 18 fill a template with the target name (case 18 also with the
            	 // actor) and color the whole text in one color. None of them passes a name to the
            	 // click listener.
            	 String contentSetManager = activity.getString(R.string.mb_live_chat_item_set_manager,message.getDstusername());
            	 SpannableStringBuilder ssSet = new SpannableStringBuilder(contentSetManager);
            	 ssSet.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_description_entroom))
                         , 0, contentSetManager.length(),
                         Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                 holderText.text.setText(ssSet);
				break;
            }
            case 15: {//取消管理员
            	 String contentSetManagerCanncel = activity.getString(R.string.mb_live_chat_item_cancel_manager,message.getDstusername());
            	 SpannableStringBuilder ssSetCancel = new SpannableStringBuilder(contentSetManagerCanncel);
            	 ssSetCancel.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_description_entroom))
                         , 0, contentSetManagerCanncel.length(),
                         Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                 holderText.text.setText(ssSetCancel);
				break;
            }
            case 16: {//禁言
            	 String contentBanSpeker = activity.getString(R.string.mb_live_chat_item_banspeak,message.getDstusername());
            	 SpannableStringBuilder ssBanSpeak = new SpannableStringBuilder(contentBanSpeker);
            	 ssBanSpeak.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_description_entroom))
                         , 0, contentBanSpeker.length(), 
                         Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                 holderText.text.setText(ssBanSpeak);
				break;
            }
            case 17: {//解除禁言
            	 String contentRecoverSpeak = activity.getString(R.string.mb_live_chat_item_recoverspeak,message.getDstusername());
            	 SpannableStringBuilder ssRecoverSpeak = new SpannableStringBuilder(contentRecoverSpeak);
            	 ssRecoverSpeak.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_description_entroom))
                         , 0, contentRecoverSpeak.length(),
                         Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                 holderText.text.setText(ssRecoverSpeak);
				break;
            }
            case 18: {//踢人
            	 String contentKickoutUser= activity.getString(R.string.mb_live_chat_item_kick,message.getNickname(),message.getDstusername());
            	 SpannableStringBuilder ssKickoutUser = new SpannableStringBuilder(contentKickoutUser);
            	 ssKickoutUser.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_description_entroom))
                         , 0, contentKickoutUser.length(), 
                         Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                 holderText.text.setText(ssKickoutUser);
				break;
            }
            case 74: {
                // Uses the same reward list as case 26. The name starts at the time length plus 4,
                // the game color covers five characters starting two after the name, and the prize
                // list starts five after that. For example, time "12:00" and name "Tom" give name
                // 9..12, game 14..19, and prizes from 24.
                int offSetIndex = message.getGoodTime().length()+1+2;
                StringBuffer giftNameBuff = new StringBuffer();
                List<GiftInfo> eggRewardListGood = message.getEggRewardList();
                if(eggRewardListGood != null && eggRewardListGood.size() >0){
                    for(int i=0;i<eggRewardListGood.size() ;i++){
                        if(i == eggRewardListGood.size()-1){
                            giftNameBuff.append(eggRewardListGood.get(i).getName()+".X"+eggRewardListGood.get(i).getNum());
                        }else{
                            giftNameBuff.append(eggRewardListGood.get(i).getName()+".X"+eggRewardListGood.get(i).getNum()+", ");
                        }
                    }
                }
                String contentGoodTime = activity.getString(R.string.live_chat_shoot_darts,message.getGoodTime(),message.getNickname(),giftNameBuff.toString());
                SpannableStringBuilder ssGoodTime = new SpannableStringBuilder(contentGoodTime);
                LogUtil.printTag("chat=", "" + contentGoodTime);
                ssGoodTime.setSpan(new ResizableImageSpan(activity,R.drawable.ns_live_chat_xixun), 0, message.getGoodTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int nameStart = offSetIndex+1;
                int nameEnd = message.getNickname().length()+nameStart;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        nameStart,nameEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int gameStart = nameEnd+2;
                int gameEnd = gameStart+5;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gamename)),
                        gameStart,gameEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int prizeStart = gameEnd+5;
                int prizeEnd = giftNameBuff.toString().length()+prizeStart;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                        prizeStart,prizeEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // setEggRewardSpans finds each reward name again in the final text and covers the
                // dot that follows it with the gift picture.
                setEggRewardSpans(ssGoodTime, eggRewardListGood, contentGoodTime);
                holderText.text.setText(ssGoodTime);
                break;
            }
            case 78: {
                // Like the darts case, but prizes start four characters after the game name. A
                // positive awardCount adds the award section: 7 characters, 5 congratulation
                // characters, then the award gift name with its count digits plus 3 more
                // characters.
                int offSetIndex = message.getGoodTime().length()+1+2;
                StringBuffer giftNameBuff = new StringBuffer();
                List<GiftInfo> eggRewardListGood = message.getEggRewardList();
                if(eggRewardListGood != null && eggRewardListGood.size() >0){
                    for(int i=0;i<eggRewardListGood.size() ;i++){
                        if(i == eggRewardListGood.size()-1){
                            giftNameBuff.append(eggRewardListGood.get(i).getName()+".X"+eggRewardListGood.get(i).getNum());
                        }else{
                            giftNameBuff.append(eggRewardListGood.get(i).getName()+".X"+eggRewardListGood.get(i).getNum()+", ");
                        }
                    }
                }
                String contentGoodTime;
                if(message.getAwardCount() > 0){
                    contentGoodTime = activity.getString(R.string.live_chat_big_sailing_luck,message.getGoodTime(),message.getNickname(),giftNameBuff.toString(),"" + message.getAwardCount(),message.getAwardGiftName());
                }else{
                    contentGoodTime = activity.getString(R.string.live_chat_big_sailing,message.getGoodTime(),message.getNickname(),giftNameBuff.toString());
                }
                SpannableStringBuilder ssGoodTime = new SpannableStringBuilder(contentGoodTime);
                LogUtil.printTag("chat=", "" + contentGoodTime);
                ssGoodTime.setSpan(new ResizableImageSpan(activity,R.drawable.ns_live_chat_xixun), 0, message.getGoodTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int nameStart = offSetIndex+1;
                int nameEnd = message.getNickname().length()+nameStart;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        nameStart,nameEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int gameStart = nameEnd+2;
                int gameEnd = gameStart+5;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gamename)),
                        gameStart,gameEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int prizeStart = gameEnd+4;
                int prizeEnd = giftNameBuff.toString().length()+prizeStart;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                        prizeStart,prizeEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if(message.getAwardCount() > 0){
                    int awardStart = prizeEnd+1;
                    int awardEnd = awardStart+7;
                    ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gamename)),
                            awardStart,awardEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int congratsEnd = awardEnd+5;
                    ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_congratulations)),
                            awardEnd,congratsEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int awardGiftStart = congratsEnd+1;
                    int awardGiftEnd = message.getAwardGiftName().length()+awardGiftStart+String.valueOf(message.getAwardCount()).length()+3;
                    ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                            awardGiftStart,awardGiftEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                setEggRewardSpans(ssGoodTime, eggRewardListGood, contentGoodTime);
                holderText.text.setText(ssGoodTime);
                break;
            }
            case 90: {
                // Football layout: the game color covers four characters starting three after the
                // name. The prize range starts seven characters after that and covers the gift
                // name, its count digits and three more characters.
                int offSetIndex = message.getGoodTime().length()+1+2;
                String contentGoodTime;
                if(message.getAwardCount() > 0){
                    contentGoodTime = activity.getString(R.string.live_chat_luck_football_luck,message.getGoodTime(),message.getNickname(), message.getGiftName(),"" + message.getGiftCount(),"" + message.getAwardCount(),message.getAwardGiftName());
                }else{
                    contentGoodTime = activity.getString(R.string.live_chat_luck_football,message.getGoodTime(),message.getNickname(), message.getGiftName(),"" + message.getGiftCount());
                }
                SpannableStringBuilder ssGoodTime = new SpannableStringBuilder(contentGoodTime);
                LogUtil.printTag("chat=", "" + contentGoodTime);
                ssGoodTime.setSpan(new ResizableImageSpan(activity,R.drawable.ns_live_chat_xixun), 0, message.getGoodTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int nameStart = offSetIndex+1;
                int nameEnd = message.getNickname().length()+nameStart;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        nameStart,nameEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int gameStart = nameEnd+3;
                int gameEnd = gameStart+4;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gamename)),
                        gameStart,gameEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int prizeStart = gameEnd+7;
                int prizeEnd = message.getGiftName().length()+prizeStart+String.valueOf(message.getGiftCount()).length()+3;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                        prizeStart,prizeEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if(message.getAwardCount() > 0){
                    int awardStart = prizeEnd+1;
                    int awardEnd = awardStart+7;
                    ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gamename)),
                            awardStart,awardEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int congratsEnd = awardEnd+5;
                    ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_congratulations)),
                            awardEnd,congratsEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    int awardGiftStart = congratsEnd+1;
                    int awardGiftEnd = message.getAwardGiftName().length()+awardGiftStart+String.valueOf(message.getAwardCount()).length()+3;
                    ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                            awardGiftStart,awardGiftEnd,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The gift picture goes on the character right after the first occurrence of the
                // gift name in the text; for example, "Ball" found at 20 puts the icon on 24..25.
                // Any failure here leaves the text without the picture.
                try {
                    String picId = "" + message.getGid();
                    int giftIconIndex = contentGoodTime.indexOf(message.getGiftName()) + message.getGiftName().length();
                    File file = AppUtils.getImageCacheDir(activity);
                    File giftfile = new File(file, "/mgift" + picId + "_"
                            + GiftCacheManager.Companion.getInstance().getGiftPath("" + message.getGid()));
                    if (giftfile.exists()) {
                        if (giftSpanCache.get(picId) == null) {
                            Bitmap bitmap = ImageLoader.decodeFileBitmap(giftfile);
                            ResizableImageSpan span = new ResizableImageSpan(activity, bitmap, ImageSpan.ALIGN_BOTTOM);
                            ssGoodTime.setSpan(span, giftIconIndex, giftIconIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            giftSpanCache.put(picId, span);
                        } else {
                            ssGoodTime.setSpan(giftSpanCache.get(picId), giftIconIndex, giftIconIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        downloadGiftImage(picId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holderText.text.setText(ssGoodTime);
                break;
            }
            case 335: {//牵手
                int offSetIndex = message.getGoodTime().length()+1+2;
                // The prize reads giftName.Xcount, so setGiftSpan can put the picture on the dot
                // after the gift name, provided the name does not appear earlier in the text.
                String holdHandsGift = message.getGiftName()+".X"+message.getGiftCount();
                String contentGoodTime = activity.getString(R.string.live_chat_hold_hands,message.getGoodTime(),message.getNickname(),message.getGameName(),holdHandsGift);
                SpannableStringBuilder ssGoodTime = new SpannableStringBuilder(contentGoodTime);
                LogUtil.printTag("chat=", "" + contentGoodTime);
                ssGoodTime.setSpan(new ResizableImageSpan(activity,R.drawable.ns_live_chat_xixun), 0, message.getGoodTime().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int nameStart = offSetIndex+1;
                int nameEnd = message.getNickname().length()+nameStart;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        nameStart,nameEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int gameStart = nameEnd+2;
                // The game span is one character longer than the game name. The prize start adds
                // the game name length to gameEnd minus one; both values follow the hold-hands
                // template.
                int gameEnd = message.getGameName().length()+gameStart+1;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_gamename)),
                        gameStart,gameEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int prizeStart = gameEnd-1+message.getGameName().length();
                int prizeEnd = holdHandsGift.length()+prizeStart;
                ssGoodTime.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_prizename)),
                        prizeStart,prizeEnd,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                setGiftSpan(ssGoodTime, "" + message.getGid(), message.getGiftName(), contentGoodTime);
                holderText.text.setText(ssGoodTime);
                break;
            }
            case 34: {
                holderText.text.setTextColor(activity.getResources().getColor(R.color.mb_live_chat_system_default));
                // A type-34 message with no type is a plain system message. The time-length prefix
                // gets the description color, a room or activity link may cover the text, and a
                // game id other than "0" adds a game link over the whole text as well.
                if(TextUtils.isEmpty(message.getType())){
                    String contentPublic = activity.getString(R.string.mb_live_chat_item_text_public,"系统消息：",message.getContent());
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(contentPublic);
                    int endIndex4 = message.getTime().length();
                    spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_description)),0,endIndex4,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if(!TextUtils.isEmpty(message.getRid()) && !TextUtils.equals(message.getRid(), "0") ){
                        spannableString.setSpan(new RoomLinkSpan(message.getRid(),message.getIsplay(), message.getRoomType()),0,contentPublic.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }else{
                        if(!TextUtils.isEmpty(message.getActivityUrl())){
                            spannableString.setSpan(new ActivityLinkSpan(message.getActivityUrl()),0,contentPublic.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    if(!TextUtils.isEmpty(message.getGame_id()) && !TextUtils.equals(message.getGame_id(), "0") ){
                        spannableString.setSpan(new GameLinkSpan(message.getGame_id()),0,contentPublic.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    holderText.text.setText(spannableString);
                    break;
                }
                String msgType = message.getType();
                if("1".equals(msgType)){
                    // Red-packet rows put icons at fixed offsets: the sender's level icon at 5..6,
                    // a target level icon one character after the name, the packet icon after the
                    // count, and one more target icon after that. For nickname "Tom", the first
                    // target icon covers 10..11.
                    String contentBonuses4 = activity.getString(R.string.mblive_chat_bonuses_text4, message.getNickname(),message.getDstusername(),"" + message.getGiftCount(),message.getDstusername());
                    SpannableStringBuilder ss10 = new SpannableStringBuilder(contentBonuses4);
                    // For the sender icon, hidden senders get the mystery icon. When sender and
                    // target names match, the anchor icon with the target's level is used;
                    // otherwise the wealth icon is used.
                    if(isMystery(message)){
                        appendUserLevelIcon(ss10, -1, message.getWealthlevel(), 5, 6, "" + message.getUid());
                    } else if (message.getNickname().equals(message.getDstusername())) {
                        appendUserLevelIcon(ss10, 0, message.getDstlevel(), 5, 6, "" + message.getUid());
                    } else {
                        appendUserLevelIcon(ss10, 1, message.getWealthlevel(), 5, 6, "" + message.getUid());
                    }
                    int cupSpan0 = 6+message.getNickname().length()+1;
                    int cupSpan1 = cupSpan0+1;
                    appendUserLevelIcon(ss10, 0, message.getDstlevel(), cupSpan0, cupSpan1, "" + message.getUid());
                    cupSpan0 = cupSpan1+message.getDstusername().length()+5+("" + message.getGiftCount()).length()+1;
                    cupSpan1 = cupSpan0+1;
                    ss10.setSpan(new ResizableImageSpan(activity, R.drawable.ns_small_bonuses,ImageSpan.ALIGN_BASELINE), cupSpan0, cupSpan1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    cupSpan1 = cupSpan1+5;
                    appendUserLevelIcon(ss10, 0, message.getDstlevel(), cupSpan1, cupSpan1+1, "" + message.getUid());
                    holderText.text.setText(ss10);
                    break;
                }
                if("2".equals(msgType) || "3".equals(msgType) || "5".equals(msgType)){//红包
                    String bonusName;
                    int bonusIcon;
                    int linkExtra;
                    int lastIconOffset;
                    // The type-2 name has three characters and the other two names have four. That
                    // is why types 3 and 5 use link and last-icon offsets one larger than type 2.
                    if ("2".equals(msgType)) {
                        bonusName = "大红包";
                        bonusIcon = R.drawable.ns_big_bonuses;
                        linkExtra = 15;
                        lastIconOffset = 6;
                    } else if ("3".equals(msgType)) {
                        bonusName = "财神红包";
                        bonusIcon = R.drawable.ns_mammon_bonuses;
                        linkExtra = 16;
                        lastIconOffset = 7;
                    } else {
                        bonusName = "家族红包";
                        bonusIcon = R.drawable.ns_mammon_bonuses;
                        linkExtra = 16;
                        lastIconOffset = 7;
                    }
                    // Seconds exactly 3 uses template 1, with a room link from the end of the time
                    // prefix to linkExtra characters past the packet icon. Other positive seconds
                    // use template 2, with only the sender and packet icons. Zero or less uses
                    // template 3.
                    if(message.getSeconds() == 3){
                        String contentBonuses = activity.getString(R.string.mblive_chat_bonuses_text1, message.getNickname(),message.getDstusername(),"" + message.getSeconds(),"" + message.getGiftCount(),bonusName);
                        SpannableStringBuilder ss10 = new SpannableStringBuilder(contentBonuses);
                        if(isMystery(message)){
                            appendUserLevelIcon(ss10, -1, message.getWealthlevel(), 5, 6, "" + message.getUid());
                        } else if (message.getNickname().equals(message.getDstusername())) {
                            appendUserLevelIcon(ss10, 0, message.getDstlevel(), 5, 6, "" + message.getUid());
                        } else {
                            appendUserLevelIcon(ss10, 1, message.getWealthlevel(), 5, 6, "" + message.getUid());
                        }
                        int cupSpan0 = 6+message.getNickname().length()+1;
                        int cupSpan1 = cupSpan0+1;
                        appendUserLevelIcon(ss10, 0, message.getDstlevel(), cupSpan0, cupSpan1, "" + message.getUid());
                        cupSpan0 = cupSpan1+message.getDstusername().length()+5+("" + message.getSeconds()).length()+6+("" + message.getGiftCount()).length()+1;
                        cupSpan1 = cupSpan0+1;
                        ss10.setSpan(new ResizableImageSpan(activity, bonusIcon,ImageSpan.ALIGN_BASELINE), cupSpan0, cupSpan1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        int beginIndexTime = message.getTime().length();
                        ss10.setSpan(new RoomLinkSpan(message.getRid(),message.getIsplay(), message.getRoomType()),beginIndexTime,cupSpan1+linkExtra,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holderText.text.setText(ss10);
                    }else if(message.getSeconds() >0){
                        String contentBonuses = activity.getString(R.string.mblive_chat_bonuses_text2, message.getNickname(),"" + message.getSeconds(),"" + message.getGiftCount(),bonusName);
                        SpannableStringBuilder ss10 = new SpannableStringBuilder(contentBonuses);
                        if(isMystery(message)){
                            appendUserLevelIcon(ss10, -1, message.getWealthlevel(), 5, 6, "" + message.getUid());
                        } else if (message.getNickname().equals(message.getDstusername())) {
                            appendUserLevelIcon(ss10, 0, message.getDstlevel(), 5, 6, "" + message.getUid());
                        } else {
                            appendUserLevelIcon(ss10, 1, message.getWealthlevel(), 5, 6, "" + message.getUid());
                        }
                        int cupSpan0 = 6+message.getNickname().length()+2+("" + message.getGiftCount()).length()+6+("" + message.getGiftCount()).length()+1;
                        ss10.setSpan(new ResizableImageSpan(activity, bonusIcon,ImageSpan.ALIGN_BASELINE), cupSpan0, cupSpan0+1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        holderText.text.setText(ss10);
                    }else{
                        String contentBonuses = activity.getString(R.string.mblive_chat_bonuses_text3, message.getNickname(),message.getDstusername(),"" + message.getGiftCount(),bonusName, message.getNickname());
                        SpannableStringBuilder ss10 = new SpannableStringBuilder(contentBonuses);
                        if(isMystery(message)){
                            appendUserLevelIcon(ss10, -1, message.getWealthlevel(), 5, 6, "" + message.getUid());
                        } else if (message.getNickname().equals(message.getDstusername())) {
                            appendUserLevelIcon(ss10, 0, message.getDstlevel(), 5, 6, "" + message.getUid());
                        } else {
                            appendUserLevelIcon(ss10, 1, message.getWealthlevel(), 5, 6, "" + message.getUid());
                        }
                        int cupSpan0 = 6+message.getNickname().length()+1;
                        int cupSpan1 = cupSpan0+1;
                        appendUserLevelIcon(ss10, 0, message.getDstlevel(), cupSpan0, cupSpan1, "" + message.getUid());
                        cupSpan0 = cupSpan1+message.getDstusername().length()+11+("" + message.getGiftCount()).length()+1;
                        cupSpan1 = cupSpan0+1;
                        ss10.setSpan(new ResizableImageSpan(activity, bonusIcon,ImageSpan.ALIGN_BASELINE), cupSpan0, cupSpan1,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        cupSpan1 = cupSpan1+lastIconOffset;
                        appendUserLevelIcon(ss10, 0, message.getDstlevel(), cupSpan1, cupSpan1+1, "" + message.getUid());
                        holderText.text.setText(ss10);
                    }
                    break;
                }
                // Type "4" uses the older public template, with the time and a bracketed label,
                // and then the same room-or-activity link rule.
                if("4".equals(msgType)){
                    String content13 = activity.getString(R.string.live_chat_item_text_public,message.getTime(),"【系统消息】",message.getContent());
                    SpannableStringBuilder ss13 = new SpannableStringBuilder(content13);
                    ss13.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_description)),0,0,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    if(!TextUtils.isEmpty(message.getRid()) && !"0".equals(message.getRid())){
                        ss13.setSpan(new RoomLinkSpan(message.getRid(),message.getIsplay(), message.getRoomType()),0,content13.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }else{
                        if(!TextUtils.isEmpty(message.getActivityUrl())){
                            ss13.setSpan(new ActivityLinkSpan(message.getActivityUrl()),0,content13.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    }
                    holderText.text.setText(ss13);
                    break;
                }
                String contentPublic = activity.getString(R.string.mb_live_chat_item_text_public,"系统消息：",message.getContent());
                SpannableStringBuilder spannableString = new SpannableStringBuilder(contentPublic);
                int endIndex4 = message.getTime().length();
                spannableString.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_description)),0,endIndex4,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // In this default branch, an empty or "0" rid skips the room link, and only then
                // is the activity link used.
                if(!TextUtils.isEmpty(message.getRid()) && !"0".equals(message.getRid())){
                    spannableString.setSpan(new RoomLinkSpan(message.getRid(),message.getIsplay(), message.getRoomType()),0,contentPublic.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }else if(!TextUtils.isEmpty(message.getActivityUrl())){
                    spannableString.setSpan(new ActivityLinkSpan(message.getActivityUrl()),0,contentPublic.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                holderText.text.setText(spannableString);
                break;
            }
            default:
             // Unknown ids clear the text but leave the row visible.
             holderText.text.setText("");
                break;
        }
        
        // ClickableSpans react to touches only while a movement method such as LinkMovementMethod
        // is set. Rows that carry a clickable name drop it, so their spans stop reacting and taps
        // go through the row listener.
        if(!TextUtils.isEmpty(contentMessage)){
	        holderText.text.setMovementMethod(null);
        }
	        // Rebinding on every bind keeps the holder's single listener pointed at the current
	        // message. With an empty name, the listener does nothing beyond the login check.
	        holderText.clickListener.bind(contentMessage,message);
	        holderText.text.setOnClickListener(holderText.clickListener);
        }
        return view;
    }

    /**
     * The same function supplies both the text placed into templates and the lengths used for span
     * offsets, which keeps the two consistent. Without a logged-in user, the raw nickname is used.
     */
    private String getDisplayNickname(String nickname) {
        UserBase userBase = AppGlobals.currentUser;
        if (userBase != null)
            return AppUtils.getShowNickname(nickname, userBase.getNickname());
        return nickname;
    }

    /**
     * Sends a GET with the pid parameter through the shared async client. The response goes to
     * RecordPhotoResponseHandler, which receives this adapter.
     */
    private void requestRecordPhoto(int pid) {
        NSAsyncHttpClient mHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("pid", pid);
        mHttpClient.getWithParams("https://api.liveshow.example/v2/room_live/recordPhoto", params, new RecordPhotoResponseHandler(this));
    }

    /**
     * Colors a range the length of the raw nickname, starting where appendUserTags reports that
     * the name begins. A null nickname gives an empty range.
     */
    public void setNicknameSpan(String content, ChatMessage message, SpannableStringBuilder ss) {
        int startIndex = appendUserTags(content,message,ss);
        int endIndex = startIndex;
        int chatNameLength = 0;
        if (message.getNickname() != null) {
            chatNameLength = message.getNickname().length();
        }
        endIndex = startIndex + chatNameLength;

        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    /**
     * Colors the identity prefix plus the nickname, colors the account tag that starts one
     * character after the name, and for car entries covers the car name with the car picture. The
     * car name starts at the name end + account tag length + 5 + love title length; for example, a
     * name ending at 10, tag "[123]" and no love title put it at 20.
     */
    public void setEnterRoomSpans(String content, ChatMessage message, SpannableStringBuilder ss, boolean isCar, String loveTitle) {
        int startIndex = appendUserTags(content,message,ss);
        int endIndex = startIndex;
        int chatNameLength = 0;
        if (message.getNickname() != null) {
            chatNameLength = message.getIntoRoomIdentity().length() + message.getNickname().length();
            endIndex = startIndex + chatNameLength;
            try {
                ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        startIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
        // The identity prefix is colored again on its own range; it shares the name color, so the
        // result looks the same.
        if(!TextUtils.isEmpty(message.getIntoRoomIdentity()))
        	 ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                     startIndex, startIndex+message.getIntoRoomIdentity().length(),
                     Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
       if(getAccountTag(message).length()>0)
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_operation_manager_showinfo_red_font)), endIndex+1,
                endIndex + 1 + getAccountTag(message).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The car picture is the file car<id> in the image cache directory. When it is missing,
        // the car name is colored red instead, and loadCarInfo looks up the image address so it
        // can be downloaded.
        if (isCar) {
            File pic = AppUtils.getImageCacheDir(activity);
            File file = new File(pic, "/car" + message.getCarId());
            try {
                if (file.exists()) {
                    if (carSpanCache.get(message.getCarId())== null) {
                        Bitmap bitmap = ImageLoader.decodeFileBitmap(file);
                        ResizableImageSpan span = new ResizableImageSpan(activity, bitmap,
                                ImageSpan.ALIGN_BASELINE);
                        ss.setSpan(span, endIndex + getAccountTag(message).length() + 5 + loveTitle.length(),
                                endIndex + getAccountTag(message).length() + 5 + loveTitle.length() + message.getCarName().length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        carSpanCache.put(message.getCarId(), span);
                    }else{
                    	ss.setSpan(carSpanCache.get(message.getCarId()),endIndex + getAccountTag(message).length() + 5 + loveTitle.length(),
                                endIndex + getAccountTag(message).length() + 5 + loveTitle.length() + message.getCarName().length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.live_chat_nickname_red)),
                            endIndex+ getAccountTag(message).length() + 5 + loveTitle.length(),
                            endIndex + getAccountTag(message).length() + 5 + loveTitle.length() + message.getCarName().length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    loadCarInfo(message.getCarId() + "");
                }
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    /**
     * For each reward, the picture covers the one character after the first occurrence of its name
     * in the text, which is the dot of name.Xcount; "Ring" found at 30 puts the icon on 34..35.
     * Pictures come from the cache directory, and missing ones start downloads. One exception ends
     * the loop for the remaining rewards, and a null list places nothing.
     */
    private void setEggRewardSpans(SpannableStringBuilder ss, List<GiftInfo> eggRewardList,String rewardContent){
    	try {
	    	  for(GiftInfo gift : eggRewardList){
	        	  String picId = "" + gift.getGid();
	        	  String picPath = GiftCacheManager.Companion.getInstance().getGiftPath(picId);
	        	  
	        	  int startIndexRewardPrize = rewardContent.indexOf(gift.getName()) +gift.getName().length();
 	            	File file = AppUtils.getImageCacheDir(activity);
 	            	File giftfile = new File(file, "/mgift" + picId + "_" + picPath);
 	            	if(giftfile.exists()){
	                	if (giftSpanCache.get(picId) == null) {
	                        Bitmap bitmap = ImageLoader.decodeFileBitmap(giftfile);
	                        ResizableImageSpan span = new ResizableImageSpan(activity, bitmap,
	                                ImageSpan.ALIGN_BOTTOM);
	                        ss.setSpan(span, startIndexRewardPrize, startIndexRewardPrize+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	                        giftSpanCache.put(picId, span);
	                    }else{
	                    	ss.setSpan(giftSpanCache.get(picId), startIndexRewardPrize, startIndexRewardPrize+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	                    }
	                }else{
		                 		downloadGiftImage(picId);
		                }
        	}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    }
    
    /**
     * The single-gift version of setEggRewardSpans, used by the hold-hands row. It has the same
     * cache, download and first-occurrence rules.
     */
    private void setGiftSpan(SpannableStringBuilder ss,String gid,String giftName,String rewardContent){
    	try {
	        	  String picPath = GiftCacheManager.Companion.getInstance().getGiftPath(gid);
	        	  
	        	  int startIndexRewardPrize = rewardContent.indexOf(giftName) +giftName.length();
	 	            	File file = AppUtils.getImageCacheDir(activity);
	 	            	File giftfile = new File(file, "/mgift" + gid + "_" + picPath);
	 	            	if(giftfile.exists()){
		                	if (giftSpanCache.get(gid) == null) {
		                        Bitmap bitmap = ImageLoader.decodeFileBitmap(giftfile);
		                        ResizableImageSpan span = new ResizableImageSpan(activity, bitmap,
		                                ImageSpan.ALIGN_BOTTOM);
		                        ss.setSpan(span, startIndexRewardPrize, startIndexRewardPrize+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		                        giftSpanCache.put(gid, span);
		                    }else{
		                    	ss.setSpan(giftSpanCache.get(gid), startIndexRewardPrize, startIndexRewardPrize+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		                    }
		                }else{
		                 		downloadGiftImage(gid);
		                }
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    }

    /**
     * The name range is one character longer than the shown nickname. The dice or morra icon
     * covers the nine characters starting five after the name, which the result template must
     * contain. Emotion type 0 gets no icon.
     */
    public void setEmotionIconSpans(String content, ChatMessage message, SpannableStringBuilder ss) {
        try {
            int startIndex = appendUserTags(content,message,ss);
            int endIndex = startIndex;
            int chatNameLength = getDisplayNickname(message.getNickname()).length();
            endIndex = startIndex + chatNameLength + 1;
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                    startIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (message.getEmotionType() == 1) {
                int resId = getDiceIconRes(message);
                appendEmotionIcon(ss,resId, endIndex + 5, endIndex + 5 + 9);
            } else if (message.getEmotionType() == 2) {
                int resId = getMorraIconRes(message);
                appendEmotionIcon(ss,resId, endIndex + 5, endIndex + 5 + 9);
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * For example, if the tags end at 8 and the shown name is "Tom", 8..12 is colored. With target
     * "Amy", the second range is 14..18, two characters after the first.
     */
    public void setNameSpans(String content, ChatMessage message, SpannableStringBuilder ss, boolean isUser) {
        try {
            int startIndex = appendUserTags(content,message,ss);
            int endIndex = startIndex + getDisplayNickname(message.getNickname()).length() + 1;
            ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                    startIndex, endIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (isUser) {
            	int OldendIndex =endIndex + 2;
                endIndex =OldendIndex + message.getDstusername().length() + 1;

                ss.setSpan(
                        new ForegroundColorSpan(activity.getResources().getColor(R.color.mb_live_chat_user_name)),
                        OldendIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Clears only the car, icon and gift spans. Level, emotion and badge spans stay, and so do the
     * love title keys.
     */
    public void clearSpanCaches() {
    	carSpanCache.evictAll();
    	iconSpanCache.evictAll();
    	giftSpanCache.evictAll();
    }
    
    /**
     * 给等级、段位、守护、VIP、真爱、运营、徽章标签设置图标，返回昵称的起始位置
     */
    public int appendUserTags(String content,ChatMessage message,SpannableStringBuilder ss){
    	// Returns the index where the nickname starts, one past the last tag handled. For hidden
    	// senders, the lengths of all present tags are summed, plus one space each except for the
    	// level tag, and one mystery icon covers the whole prefix: [level] and [vip] give 7 + 6 =
    	// 13, the icon covers 0..13 and 14 is returned. Other senders get one icon per tag, looked
    	// up in template order. With no tags at all, 1 is returned.
    	LogUtil.debug("reallove ->"+content+"--------"+ trueLoveUid);
    	boolean mystery = isMystery(message);
    	int startIndex = 0;
    	int endIndex;
        if(mystery){
        	if(content.contains(levelTag)){
        		startIndex = levelTag.length();
        	}
        	if(content.contains(rankTag)){
        		startIndex = startIndex+rankTag.length()+1;
        	}
        	if(content.contains(guardTag)){
        		startIndex = startIndex+guardTag.length()+1;
        	}
        	if(content.contains(vipTag)){
        		startIndex = startIndex+vipTag.length()+1;
        	}
            if (content.contains(loveTag)) {
                startIndex = startIndex+loveTag.length()+1;
            } 
            if (content.contains(badgeTag)) {
                startIndex = startIndex+badgeTag.length()+1;
            }
        	appendUserLevelIcon(ss, -1, message.getSrclevel(), 0, startIndex, message.getUid()+"");
        	endIndex = startIndex;
        }else{
        	// The level tag is expected at index 0. The anchor's own messages use the anchor icon
        	// set. A missing level is derived from srcwealth; when srcwealth is also -1, the
        	// method returns 1 at once and the later tags get no icons.
        	if(content.contains(levelTag)){
        		endIndex = levelTag.length();
                int userType;
                if (roomContext.getRoomInfo() != null && message.getUid() == roomContext.getRoomInfo().getArtistuid()) {
                    userType = 0;
                } else {
                    userType = 1;
                }
                if (message.getSrclevel() == -1) {
                    if (message.getSrcwealth().doubleValue() == -1.0) {
                        return 1;
                    }
                    if (userType == 0) {
                        message.setSrclevel(Integer.parseInt(AppUtils.getAnchorLevel("" + message.getSrcwealth())));
                    } else {
                        message.setSrclevel(AppUtils.getWealthLevel(Long.valueOf((long) message.getSrcwealth().doubleValue())));
                    }
                }
        		appendUserLevelIcon(ss, userType, message.getSrclevel(), 0, endIndex, message.getUid()+"");
        	} else {
        		endIndex = 0;
        	}
        	if(content.contains(rankTag)){
    		   // Each later tag is found with indexOf, and endIndex takes the end of the last one
    		   // found. The checks must therefore run in the same order as the tags appear in the
    		   // templates.
    		   int startIndexRank = content.indexOf(rankTag);
    		   endIndex = startIndexRank+rankTag.length();
    		   appendRankIcon(ss, message.getDan(), message.getGrade(), message.getStar(), startIndexRank, endIndex);
            }
    		if(content.contains(guardTag)){
        		  int startIndexGuard = content.indexOf(guardTag);
        		  endIndex = startIndexGuard+guardTag.length();
            	appendGuardIcon(ss, message.getGuardId(), message.getGuardLevel(), startIndexGuard, endIndex);
            }
        	if(content.contains(vipTag)){
        		  int startIndexVip = content.indexOf(vipTag);
        		  endIndex = startIndexVip+vipTag.length();
        		appendVipIcon(ss, (long) message.getVipId(), startIndexVip, endIndex);
            }
        	  
        	if (content.contains(loveTag)) {
          	  int startIndexLove = content.indexOf(loveTag);
              endIndex = startIndexLove+loveTag.length();
              
              LogUtil.debug("json  ->" + trueLoveUid + "------" + message.getUid()  );

              // The leader decision is computed once and stored in the message's loveLeaderState,
              // where -1 means not yet decided. Later binds reuse it, even if trueLoveUid has
              // changed since.
              boolean isLoveLeader = false;
              if (message.getLoveLeaderState() == -1) {
                  if(message.getLoveFansPointsRank() == 1 && message.getLoveRep() != 2){
                      isLoveLeader = true;
                  }else if(roomInfo != null && !TextUtils.isEmpty(trueLoveUid) && Long.parseLong(trueLoveUid) == message.getUid()){
                       isLoveLeader = true;
                  }
                  message.setLoveLeaderState(isLoveLeader ? 1 : 0);
              } else {
                  isLoveLeader = message.getLoveLeaderState() == 1 ? true : false;
              }
              appendLoveIcon(ss,message.getLoveLevel(),startIndexLove,endIndex,message.getSrcLoveTitle(),message.getSrcLoveBadge(),isLoveLeader);
            } 
        	if (content.contains(operatorTag)) {
        		  int startIndexOperator = content.indexOf(operatorTag);
        		  endIndex = startIndexOperator+operatorTag.length();
        		// The operator icon is cached in emotionSpanCache under its drawable id.
        		if(emotionSpanCache.get(R.drawable.chat_operator_icon) == null){
	        		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.chat_operator_icon);
	        		ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
	        		ss.setSpan(span, startIndexOperator, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	        		emotionSpanCache.put(R.drawable.chat_operator_icon, span);
                }else{
                	ss.setSpan(emotionSpanCache.get(R.drawable.chat_operator_icon), startIndexOperator,
            				  endIndex, 
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        	// Badges share the widened tag, one character each. With 3 badges and the
        	// seven-character tag starting at s, the badges take s..s+1 and s+1..s+2, and the last
        	// one covers s+2..s+7, hiding the rest of the tag. Badge ids are used as drawable
        	// resource ids, and an id of -1 places nothing.
        	if (content.contains(badgeTag) && message.getBadge() != null) {
        		int startIndexBadge = content.indexOf(badgeTag);
		        int indexSize;
		        int execESize = badgeTag.length();
		        if(message.getBadge().size()>execESize){
		        	indexSize =execESize;
		        }else{
		        	indexSize =message.getBadge().size();
		        }
		        for (int i = 0; i < indexSize; i++) {
					int logoId = Integer.parseInt(message.getBadge().get(i).getId());
					if (logoId != -1) {
						int badgeStart = startIndexBadge + i;
						if(i == message.getBadge().size()-1){
							endIndex = badgeTag.length() - i + badgeStart;
						}else{
				        	endIndex = badgeStart + 1;
						}
						appendExtraIcon(ss, logoId, badgeStart, endIndex);
			        }
				}
            }
        }
    	
        return endIndex+1;
    
    }
    /**
     * Draws on a mutable copy of the resource: "1" followed by starNum in white at 8dp, then the
     * rank number in bold at 6dp with a light shadow, 12dp from the left. Positions scale from an
     * 82 by 23 layout. A 164x46 bitmap gives factors of 2 and 2, y = 19, and a two-character text
     * at x = 2*37 + 2*9 + 1 = 93. Any failure returns null.
     */
    public Bitmap drawBadgeBitmap(Context context, int bitmapResId, String starNum, int rank) {
        try {
            Resources resources = context.getResources();
            float density = resources.getDisplayMetrics().density;
            // 设置图片为原生大小
            Bitmap bitmap = BitmapFactory.decodeResource(resources, bitmapResId);

            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            String rawkedSt = "1"+starNum;

            // 设置Bitmap可修改
            bitmap = bitmap.copy(bitmapConfig, true);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // 设置文字画笔颜色  
            paint.setColor(Color.WHITE);
            // 设置文字的大小  
            paint.setTextSize((int) (8 * density));
            Rect bounds = new Rect();
            paint.getTextBounds(rawkedSt, 0, rawkedSt.length(), bounds);
            
            double imgHeightDouble = bitmap.getHeight()/23.0;
            double imgWidthDouble = bitmap.getWidth()/82.0;
            double yPos = bitmap.getHeight()/2 - imgHeightDouble*2;
            // The title-kind checks run on the prefixed text, so a one-character text occurs only
            // when starNum is empty.
            if(AppUtils.isChineseTitle(rawkedSt)){
            	canvas.drawText(rawkedSt, (float)(imgWidthDouble*37.0+imgHeightDouble*9.0) + 1.0f,
                        (float)(bounds.height() / 2 + (yPos) + 1.0), paint);
            }else if(AppUtils.isLetterTitle(rawkedSt)){
            	canvas.drawText(rawkedSt, (float)(imgWidthDouble*37.0+imgHeightDouble*9.0) + 1.0f,
                        (float)(bounds.height() / 2 + (yPos) + 1.0), paint);
            }else if (rawkedSt.length() == 1) {
                canvas.drawText(rawkedSt, (float)(imgWidthDouble*37.0+imgHeightDouble*13.0) + 1.0f,
                        (float) (bounds.height() / 2 + (yPos) + 1.0), paint);
            } else if (rawkedSt.length() == 2) {
                canvas.drawText(rawkedSt, (float)(imgWidthDouble*37.0+imgHeightDouble*9.0) + 1.0f,
                        (float) (bounds.height() / 2 + (yPos) + 1.0), paint);
            } else {
                canvas.drawText(rawkedSt, (float)(imgWidthDouble*37.0) + 1.0f,
                        (float) (bounds.height() / 2 + (yPos) + 1.0), paint);
            }
            paint.setTextSize((int) (6 * density));
            paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.parseColor("#33000000"));
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
            canvas.drawText(String.valueOf(rank), DensityUtil2.dpToPxFloat(context, 12.0f), (float) (yPos + bounds.height() / 2 + 1.0), paint);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Reads the cached car list JSON and does nothing unless its code is 200. For every entry
     * whose id matches, the file name is the last path segment of src without its extension
     * (".../abc.png" gives "abc"), and a download starts. JSON, index and null errors are logged
     * and ignored.
     */
    private void loadCarInfo(String carUrlId) {
        try {
            String carInfos = LocalCache.getInstance().getCarListJson();

            JSONObject jsonParant = new JSONObject(carInfos);
            if (jsonParant.optInt("code") != 200) {
                return;
            }
            JSONArray carlist = jsonParant.optJSONObject("data").optJSONArray("carlist");
            for (int i = 0; i < carlist.length(); i++) {
                JSONObject jo = carlist.getJSONObject(i);
                if (TextUtils.equals(jo.getString("id"), carUrlId)) {
                    String url = jo.getString("src");
                    String type = url.substring(url.lastIndexOf("/") + 1, url.length());
                    downloadCarImage(url, type.substring(0, type.lastIndexOf(".")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leader icons use the plain resource; other love icons have the title and level drawn in by
     * drawBadgeBitmap. The cache is keyed by drawable id, and iconSpanKeys records the title each
     * span was drawn with. A cached span with a different title is redrawn and replaced. A null
     * bitmap places no span.
     */
    public void appendLoveIcon(SpannableStringBuilder stringBuilder,int level,int startIndex,int endIndex,String name,int badge, boolean isLoveLeader) {
        try {
            LogUtil.debugTag("reallove","isLoveLeader="+isLoveLeader);
            int drawableId = AppUtils.getLoveIcon(level, badge, isLoveLeader);
            LogUtil.debugTag("reallove","drawableId="+drawableId);
            if (iconSpanCache.get(drawableId) == null) {
                Bitmap bitmap = null;
                if (!isLoveLeader)
                    bitmap = drawBadgeBitmap(activity, drawableId, name,level);
                else
                    bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);

                if (bitmap != null) {
                    ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
                    stringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    iconSpanCache.put(drawableId, span);
                    iconSpanKeys.put(drawableId, name);
                }
            } else {
                if(iconSpanKeys.get(drawableId).equals(name)){
                    stringBuilder.setSpan(iconSpanCache.get(drawableId), startIndex, endIndex,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }else{
                    Bitmap bitmap = null;
                    if (!isLoveLeader)
                        bitmap = drawBadgeBitmap(activity, drawableId, name,level);
                    else
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);

                    if (bitmap != null) {
                        ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
                        stringBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        iconSpanCache.put(drawableId, span);
                        iconSpanKeys.put(drawableId, name);
                    }
                }
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a new thread per call, with no queue or deduplication. A row bound again while its
     * file is still missing starts another download.
     */
    private void downloadCarImage(String url, String filename) {
        if (activity == null)
            return;
        new Thread(new ImageDownloadTask(this, url, filename)).start();
    }
    
    /**
     * The gift version: each call starts a new thread running GiftImageDownloader with the gift
     * id.
     */
    private void downloadGiftImage(String picId) {
        if (activity == null)
            return;
        new Thread(new GiftImageDownloader(this, picId)).start();
    }
    /**
     * Dice and morra results use a fixed result label. Type 0 and any other type use the message
     * content instead.
     */
    public String getEmotionResultText(ChatMessage msg) {
        String retValue = "";
        switch (msg.getEmotionType()) {
        case 0:
            retValue = activity.getString(R.string.mb_live_chat_user_gif_result,
            		getDisplayNickname(msg.getNickname()), msg.getContent());
            break;
        case 1:
            retValue = activity.getString(R.string.mb_live_chat_user_gif_result,
            		getDisplayNickname(msg.getNickname()), "骰子结果");
            break;
        case 2:
            retValue = activity.getString(R.string.mb_live_chat_user_gif_result,
            		getDisplayNickname(msg.getNickname()), "猜拳结果");
            break;
        default:
            retValue = activity.getString(R.string.mb_live_chat_user_gif_result,
            		getDisplayNickname(msg.getNickname()),msg.getContent());
            break;
        }
        return retValue;
    }

    /**
     * The anchor's card is built from the room info alone. Other users' cards are built from the
     * parsed uid and the clicked name.
     */
    public void openUserCard(String uid, String name) {
        if (userCardManager == null) {
            userCardManager = new UserCardManager();
        }
        // AppGlobals.currentUser and the RoomInfo from roomContext must be non-null;
        // UserClickListener checks the login first. The last UserBean argument is 1 when the
        // current user is the anchor, otherwise 2 for managers and 3 for others. Clicking the
        // anchor passes 4 where other users get 5.
        if (AppGlobals.currentUser.getUid() == this.roomContext.getRoomInfo().getArtistuid()) {
            if (!TextUtils.isEmpty(uid) && uid.equals("" + this.roomContext.getRoomInfo().getArtistuid())) {
                UserCardManager.getInstance().showCard(this.activity, this.roomContext,  new UserBean(null, null,  this.roomContext.getRoomInfo(), 1, 4,1));
            } else {
                UserCardManager.getInstance().showCard(this.activity, this.roomContext, new UserBean(null, new UserBase(AppUtils.parseUid(uid), name),  this.roomContext.getRoomInfo(),
                        1, 5, 1));
            }
        } else {
            if (!TextUtils.isEmpty(uid) && uid.equals("" + this.roomContext.getRoomInfo().getArtistuid())) {
                UserCardManager.getInstance().showCard(this.activity, this.roomContext,  new UserBean(null, null,  this.roomContext.getRoomInfo(), 1, 4,
                		AppGlobals.currentUser.getManagerLevel() > 0 ? 2: 3));
            } else {
                UserCardManager.getInstance().showCard(this.activity, this.roomContext, new UserBean(null, new UserBase(AppUtils.parseUid(uid), name),  this.roomContext.getRoomInfo(),
                        1, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2: 3));
            }
        }

    }
    
    /**
     * All four inputs must be set, or nothing is shown. The receiver is shown as "我" when it is
     * the current user.
     */
    private void showCurrencyDialog(Context context,UserBase sendUser,UserBase collectUser) {
    	if(context == null || sendUser == null || collectUser == null || AppGlobals.currentUser == null) return;
        CurrencyBottomDialog.create(context).setText(sendUser.getNickname(),collectUser.getUid() == AppGlobals.currentUser.getUid() ? "我" : collectUser.getNickname() ).setOnClickCallback(new UserActionDialogListener(this, sendUser,collectUser));
    }

    /**
     * Each holder owns one listener, which getView rebinds to the current message and name on
     * every bind.
     */
    public class UserClickListener implements View.OnClickListener {
		private String text;
        private ChatMessage message;
        
        public void bind(String tmpText,ChatMessage messageTmp){
        	text = tmpText;
        	message = messageTmp;
        }

        @Override
        public void onClick(View v) {
        	String text = this.text;
    		if (AppGlobals.currentUser == null) {
                  AppUtils.showToast(activity, AppGlobals.appContext.getResources().getString(
                          R.string.live_login_audience));
                    return;
    		}
            // Fast double taps are ignored. A non-zero target uid opens the currency dialog; when
            // the current user sent the message, the two parties are swapped so that the current
            // user becomes the receiver. Without a target, the sender's card opens under the bound
            // name.
            if(!TextUtils.isEmpty(text) && !CommonUtil.isFastDoubleClick()){
	            String dstuidStr = "" + message.getDstuid();
				if (!TextUtils.isEmpty(dstuidStr) &&  !"0".equals(dstuidStr)) {
					UserBase userPlay;
	                UserBase userAccept;
	                if (message.getUid() == AppGlobals.currentUser.getUid()) {
	                    userPlay = new UserBase(message.getDstuid(), message.getDstusername());
	                    userAccept = new UserBase(message.getUid(), message.getNickname());
	                } else {
	                    userPlay = new UserBase(message.getUid(), message.getNickname());
	                    userAccept = new UserBase(message.getDstuid(), message.getDstusername());
	                }
	                showCurrencyDialog(activity,userPlay,userAccept);
	                return;
				}
				String uid = String.valueOf(message.getUid());
				openUserCard(uid, text);
            }
        }
    }

    /**
     * Holder for text rows; its listener is bound to the TextView on every text bind.
     */
    public class ChatViewHolder {
        public TextView text;
        public UserClickListener clickListener = new UserClickListener();
    }
    /**
     * Holder for GIF rows. getView fills text and gifView, and it does not bind this listener.
     */
    public class CaitiaoViewHolder {
        public TextView text;
        public NSGifView gifView;
        public ImageView icon;
        public UserClickListener clickListener = new UserClickListener();
    }

    /**
     * roomInfo is read by GameLinkSpan and by the love leader check. info must be non-null, and
     * its top-fan uid replaces trueLoveUid.
     */
    public void setRoomInfo(RoomInfo info) {
        this.roomInfo = info;
        trueLoveUid = info.getTruelove_numberone();
    }

    public void setTrueLoveUid(String trueLoveUid) {
        this.trueLoveUid = trueLoveUid;
    }

    /**
     * Trims first, then drops the last row when both it and the new message are mergeable enter
     * notices. For example, after A enters with wealth level 2, B entering with level 1 replaces
     * A; if B has level 5, both rows stay.
     */
    private void insertMessage(ChatMessage message) {
        if (messages == null)
            return;
        trimMessages();
        if (messages.size() > 0 && isMergeableEnterMessage(message)) {
            ChatMessage lastMessage = messages.get(messages.size() - 1);
            if (isMergeableEnterMessage(lastMessage)) {
                messages.remove(lastMessage);
                messages.add(message);
                LogUtil.debug("rm  ---  ad ");
            } else {
                messages.add(message);
                LogUtil.debug(" ad 1");
            }
           
        } else {
            messages.add(message);

            LogUtil.debug(" ad 2");
        }
    }
    class ActivityLinkSpan extends ClickableSpan {
        private String url;

        public ActivityLinkSpan(String str) {
            url = str;
        }

        @Override
        public void onClick(View widget) {
            LogUtil.debug("ActivityLink onClick "+url);
            // URLs that contain the game redirect address mapped by DomainConfigManager close the
            // live room, when this adapter runs in one, and open the game. Any other URL opens
            // AdvertiseActivity with the URL.
            if(url.contains(DomainConfigManager.Companion.getInstance().toGameUrl("https://g.liveshow.example/redirect.html"))){
                if (activity instanceof MBLiveRoomActivity){
                    ((MBLiveRoomActivity) activity).finish();
                }

                NjGameCenter.enterGame(activity,url);
            }else{
                Intent intent2Pic = new Intent(activity, AdvertiseActivity.class);
                intent2Pic.putExtra("url", url);
                activity.startActivity(intent2Pic);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            
            ds.setColor(activity.getResources().getColor(
                    R.color.mb_live_chat_system_default));
            ds.setUnderlineText(true);
        }
    }
    class RoomLinkSpan extends ClickableSpan {
        private String rid;
        private String isPlay;
        private int roomType;

        public RoomLinkSpan(String str, String isPlay, int roomType) {
            this.rid = str;
            this.isPlay = isPlay;
            this.roomType = roomType;
        }

        @Override
        public void onClick(View widget) {
            // Taps do nothing when nobody is logged in.
            if (null == AppGlobals.currentUser) {
                return;
            }
            // A rid of "99001" forces room type 2 before entering, and the change stays on this
            // span object.
            if("99001".equals(""+rid)){
            	roomType = 2;
            }
            AppUtils.enterLiveRoom(activity, liveType, roomType, rid, 1, "");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            
            ds.setColor(activity.getResources().getColor(
                    R.color.mb_live_chat_system_default));
            ds.setUnderlineText(true);
        }
    }
    class GameLinkSpan extends ClickableSpan {

        private String id;

        public GameLinkSpan(String str) {
            id = str;
        }

        @Override
        public void onClick(View widget) {
            if (AppUtils.isClickTooFast())
                return;
            // Every version whose game id matches is opened, not only the first one.
            for ( Version version : GameCenterHelper.getRoomVersionListData() ){
                if(TextUtils.equals(version.getGameId(),id)){
                    GameCenterHelper.onClick(activity,version,roomInfo,GameCenterHelper.GAME_TYPE_LIVE,true);
                }
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            
            ds.setColor(activity.getResources().getColor(
                    R.color.mb_live_chat_system_default));
            ds.setUnderlineText(true);
        }
    }

    class ActionSpan extends ClickableSpan {

        private int actionType;

        public ActionSpan(int str) {
            actionType = str;
        }

        @Override
        public void onClick(View widget) {
            if(CommonUtil.isFastDoubleClick())
                return;
            // Action 0 opens registration for result 0. Action 1 opens login: through
            // AppUtils.toLogin with 12 when the context is an Activity, otherwise LoginActivity
            // for result 1. Action 2 opens login when logged out, otherwise the payment screen
            // with the room id parsed as an int.
            switch (actionType) {
            case 0:
                Intent intent;
                intent = new Intent(activity, RegisterActivity.class);
                intent.putExtra("isfromliveroom", true);
                roomContext.getContext().startActivityForResult(intent, 0);
                break;
            case 1:
                if (roomContext.getContext() != null) {
                    if (roomContext.getContext() instanceof Activity) {
                        AppUtils.toLogin(roomContext.getContext(), 12);
                    } else {
                        intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("isfromliveroom", true);
                        roomContext.getContext().startActivityForResult(intent, 1);
                    }
                }
                break;
            case 2:
                if (AppGlobals.currentUser == null) {
                    if (roomContext.getContext() != null) {
                        if (roomContext.getContext() instanceof Activity) {
                            AppUtils.toLogin(roomContext.getContext(), 12);
                        } else {
                            intent = new Intent(activity, LoginActivity.class);
                            intent.putExtra("isfromliveroom", true);
                            roomContext.getContext().startActivityForResult(intent, 1);
                        }
                    }
                } else {
                    intent = new Intent(activity, ZhiFuActivity.class);
                    intent.putExtra("rid", Integer.parseInt(roomContext.getRoomId()));
                    roomContext.getContext().startActivity(intent);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            
            ds.setColor(activity.getResources().getColor(
                    R.color.public_selece_textcolor));
            // Action links use the selection color and no underline, unlike the other link spans.
            ds.setUnderlineText(false);
        }

    }

    /**
     * Refreshes the list at once. To batch several messages, use addPendingMessage and then
     * flushPendingMessages.
     */
    public void addMessage(ChatMessage message) {
        fillEnterWelcome(message);
        insertMessage(message);
        notifyDataSetChanged();
    }

    /**
     * Applies the same welcome fill and enter merge as insertMessage, but on the pending list,
     * with no trim and no refresh.
     */
    public void addPendingMessage(ChatMessage message) {
        fillEnterWelcome(message);
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<ChatMessage>();
        }
        if (pendingMessages.size() > 0 && isMergeableEnterMessage(message)) {
            ChatMessage lastMessage = pendingMessages.get(pendingMessages.size() - 1);
            if (isMergeableEnterMessage(lastMessage)) {
                pendingMessages.remove(lastMessage);
                pendingMessages.add(message);
                LogUtil.debug("rm  ---  ad ");
            } else {
                pendingMessages.add(message);
                LogUtil.debug(" ad 1");
            }

        } else {
            pendingMessages.add(message);

            LogUtil.debug(" ad 2");
        }
    }

    /**
     * Trims before appending, so the list can exceed 180 by the batch size until the next trim. No
     * merge happens between the last visible row and the first pending one. The pending list is
     * cleared after the refresh.
     */
    public void flushPendingMessages() {
        if (messages == null) return;
        if (pendingMessages != null && pendingMessages.size() > 0) {
            trimMessages();
            messages.addAll(pendingMessages);
            notifyDataSetChanged();
            pendingMessages.clear();
        }
    }

    /**
     * welcomes must be non-null. A null enters list leaves enterTexts empty, which stops
     * prepareEnterMessage from converting any notices.
     */
    public void setRandomTexts(ArrayList<String> welcomes, ArrayList<String> enters) {
        this.welcomeTexts.clear();
        this.enterTexts.clear();

        this.welcomeTexts.addAll(welcomes);
        if (enters != null) {
            this.enterTexts.addAll(enters);
        }
    }

    /**
     * 根据徽章数量扩展[badge]占位符
     */
    private String buildBadgeTag(ChatMessage msg, String content) {

        // The tag grows to the badge count: each badge beyond 7 adds one '&', so 9 badges give
        // "[badge]&&". The widened tag is stored in badgeTag, which appendUserTags and
        // removeHiddenTags read for this message afterwards. A null message or badge list leaves
        // both content and badgeTag as they were.
        if (msg != null && msg.getBadge() != null) {
            String tag = "[badge]";
        	try {
        		if(msg.getBadge().size()>0 ){
        			for (int i = 0; i < msg.getBadge().size() -7; i++) {
        				tag = tag+"&";
        			}
        		}
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
            badgeTag = tag;
            content = content.replace("[badge]", badgeTag);
            return content;
        }
        return content;
    }

    /**
     * 去掉不需要显示的标签占位符
     */
    public String removeHiddenTags(String content, ChatMessage message) {
        // Every tag except level is removed together with the space after it. Level goes only when
        // both level and wealth are -1. Guard stays only for ids 90001-90004 and VIP only for
        // 800001-800004. Love goes at love level 0, or when the sender has no love badge and is
        // not the top fan. Rank goes when dan or grade is 0 or no rank icon exists. For example,
        // "[guard] [vip] Tom" with guard 0 and VIP 800001 becomes "[vip] Tom".
        if (message.getSrclevel() == -1 && message.getSrcwealth().doubleValue() == -1.0) {
            content = content.replace(levelTag, "");
        }
        if (message.getGuardId() != 90001 && message.getGuardId() != 90002 && message.getGuardId() != 90003
                && message.getGuardId() != 90004) {
            content = content.replace(guardTag + " ", "");
        }
        if (message.getVipId() != 800001 && message.getVipId() != 800002 && message.getVipId() != 800003
                && message.getVipId() != 800004) {
            content = content.replace(vipTag + " ", "");
        }
        if (message.getLoveLevel() == 0) {
            content = content.replace(loveTag + " ", "");
        }
        if (message.getDan() == 0 || message.getGrade() == 0
                || AppUtils.getRankIcon(message.getDan(), message.getGrade(), message.getStar()) == -1) {
            content = content.replace(rankTag + " ", "");
        }
        if (message.getSrcLoveBadge() == 0 && !TextUtils.equals(trueLoveUid, String.valueOf(message.getUid()))) {
            content = content.replace(loveTag + " ", "");
        }
        // The operator tag stays only for identity "3" on a non-hidden sender. The badge tag goes
        // when there are no badges or the sender is hidden.
        if (TextUtils.isEmpty(message.getSrcidentity()) || !message.getSrcidentity().equals("3") || isMystery(message)) {
            content = content.replace(operatorTag + " ", "");
        }
        return message.getBadge() == null || message.getBadge().size() < 1 || isMystery(message)
                ? content.replace(badgeTag + " ", "") : content;
    }

    public void trimMessages() {
        // Past 180 rows, only the entries from index 160 on are kept; at 181 rows that leaves 21.
        if (messages.size() > 180) {
            recentMessages.clear();
            for (int i = 160; i < messages.size(); i++) {
                recentMessages.add(messages.get(i));
            }
            messages.clear();
            messages.addAll(recentMessages);
            notifyDataSetChanged();
        }
    }
    /**
     * Only enter notices (1001 and 1100) with a wealth level of 3 or lower can merge, and never in
     * simple mode.
     */
    public boolean isMergeableEnterMessage(ChatMessage msg) {
        LogUtil.debugTag("checkEnterRoomMsg", "msg id = " + msg.getMsgId() + " getWealthlevel =  " + msg.getWealthlevel());
        return (((msg.getMsgId() == 1001) || (msg.getMsgId() == 1100)) && msg.getWealthlevel() <= 3 && !isSimpleMode) ? true : false;
    }
	/**
	 * Level type -1 uses the mystery icon, 0 the anchor icon set and 1 the wealth icon set; any
	 * other type leaves the resource id at 0. The cache key joins uid, level and resource id as
	 * text.
	 */
	public void appendUserLevelIcon(SpannableStringBuilder ss,int srclevelid,int level,int startIndex,int endIndex,String uid){
		try{
			int resId = 0;
			if(srclevelid == -1){
				resId = R.drawable.mystery_level_icon;
			}else{
				if(srclevelid==0){
					resId = AppUtils.getAnchorLevelIcon(level);
				}else if(srclevelid==1){
					resId = AppUtils.getWealthLevelIcon(level);
				}
			}
			
			String key = uid+level+resId;
			
			UserCustomLevel userCustomGrade = null;
			String newLevelUrl = "";
			// Wealth levels above 31 can use the user's custom level image: the part of its URL
			// between the last "/" and the first "_" is replaced by the level, so ".../30_a.png"
			// at level 35 becomes ".../35_a.png". The cached span is dropped when the local file
			// is missing or the URL has changed.
			if(level > 31 && srclevelid == 1){
				userCustomGrade = AppUtils.getUserCustomLevel(uid);
				if(userCustomGrade != null){
					String levelUrl = userCustomGrade.getLevelUrl();
					newLevelUrl = levelUrl.replace(levelUrl.substring(levelUrl.lastIndexOf("/") + 1, levelUrl.indexOf("_")), String.valueOf(level));
					File pic = AppUtils.getImageCacheDir(activity);
					File file = new File(pic, "/high_grade_"+uid);
					if(!file.exists() || !TextUtils.equals(newLevelUrl, userCustomGrade.getLevelUrl())){
						levelSpanCache.remove(key);
					}
				}
			}
			
			if(levelSpanCache.get(key) == null){
				// Starts from the packaged icon and, for custom levels, loads the bitmap through
				// the application class's loadBitmap with that icon as the fallback.
				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
				if(userCustomGrade != null){
						if(!TextUtils.isEmpty(newLevelUrl)){
							bitmap = ZalvoTiaApplication.loadBitmap(activity,newLevelUrl , bitmap);
						}else{
							File pic = AppUtils.getImageCacheDir(activity);
							File file = new File(pic, "/high_grade_"+uid);
							if(file.exists()){
								bitmap = ImageLoader.decodeFileBitmap(file);
							}else{
								bitmap = ZalvoTiaApplication.loadBitmap(activity,userCustomGrade.getLevelUrl() , bitmap);
								downloadCarImage(newLevelUrl,"high_grade_"+uid);
							}
						}
				}
				ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
				ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				levelSpanCache.put(key, span);
			}else{
				ss.setSpan(levelSpanCache.get(key), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
					
		}catch (IndexOutOfBoundsException ex) {
		    ex.printStackTrace();
		} catch (NullPointerException ex) {
		    ex.printStackTrace();
		}
	}
	
	public void appendVipIcon(SpannableStringBuilder ss,long vipId,int startIndex,int endIndex){
		try{
			// A drawable id of 0 means no VIP icon. VIP, rank, guard and love icons all share
			// iconSpanCache, keyed by drawable id.
			int drawableId = AppUtils.getVipIcon((int) vipId);
			if(drawableId == 0)
				return;
			
			if(iconSpanCache.get(drawableId) == null){
				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
				ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
				ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				iconSpanCache.put(drawableId, span);
			}else{
				ss.setSpan(iconSpanCache.get(drawableId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}catch (IndexOutOfBoundsException ex) {
		    ex.printStackTrace();
		} catch (NullPointerException ex) {
		    ex.printStackTrace();
		}
	}
	


/**
 * The rank icon is chosen from dan, grade and star and cached by its drawable id.
 */
public void appendRankIcon(SpannableStringBuilder ss,int dan,int grade,int star,int startIndex,int endIndex){
	try{
		int drawableId = AppUtils.getRankIcon(dan, grade,star);
		if(iconSpanCache.get(drawableId) == null){
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
			ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
			ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			iconSpanCache.put(drawableId, span);
		}else{
			ss.setSpan(iconSpanCache.get(drawableId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}catch (IndexOutOfBoundsException ex) {
	    ex.printStackTrace();
	} catch (NullPointerException ex) {
	    ex.printStackTrace();
	}
}

    /**
     * The guard icon is chosen from guard id and level and cached by its drawable id.
     */
    public void appendGuardIcon(SpannableStringBuilder ss,long guardId,int guardLevel,int startIndex,int endIndex){
		try{
			int drawableId = AppUtils.getGuardIcon(guardId, guardLevel);
			if(iconSpanCache.get(drawableId) == null){
				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId);
				ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
				ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				iconSpanCache.put(drawableId, span);
			}else{
				ss.setSpan(iconSpanCache.get(drawableId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}catch (IndexOutOfBoundsException ex) {
		    ex.printStackTrace();
		} catch (NullPointerException ex) {
		    ex.printStackTrace();
		}
	}

	/**
	 * Dice and morra icons are cached here by drawable id, in the same cache as the operator icon.
	 */
	public void  appendEmotionIcon(SpannableStringBuilder ss, int  drawableId,int  startIndex,int endIndex){
		try{
			if(emotionSpanCache.get(drawableId) == null){
				Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), drawableId );
				ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
				ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				emotionSpanCache.put(drawableId, span);
			}else{
				ss.setSpan(emotionSpanCache.get(drawableId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}catch (IndexOutOfBoundsException ex) {
		    ex.printStackTrace();
		} catch (NullPointerException ex) {
		    ex.printStackTrace();
		}
		
	}

  /**
   * Badge logos are cached by the badge id, which is used directly as a drawable id.
   */
  public void appendExtraIcon(SpannableStringBuilder ss,int extrId,int startIndex,int endIndex){
	  try{
	  if(extraIconSpanCache.get(extrId) == null){
		  Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), extrId);
		  ResizableImageSpan span = new ResizableImageSpan(activity, bitmap);
		  ss.setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		  extraIconSpanCache.put(extrId, span);
	  }else{
		  ss.setSpan(extraIconSpanCache.get(extrId), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	  }
	  }catch (IndexOutOfBoundsException ex) {
		    ex.printStackTrace();
		} catch (NullPointerException ex) {
		    ex.printStackTrace();
		}
  }

  /**
   * Uses available() on a fresh stream as the file size. A missing file is created empty and 0 is
   * returned; errors also give 0.
   */
  private int getFileSize(File file){
	  
	  FileInputStream fis = null;
	  try
	  {
		  if(file.exists()){
			  fis = new FileInputStream(file);
			  long fileSize = fis.available();
			  return (int) fileSize;
		  }else{
			  file.createNewFile();
		  }
	  }catch (FileNotFoundException e) {
		  e.printStackTrace();
	  } catch (IOException e) {
		  e.printStackTrace();
	  }finally {
		  if(fis != null)
			  try {
				  fis.close();
			  } catch (IOException e) {
				  
			  }
	  }
	  return 0;
  }
  
  
}

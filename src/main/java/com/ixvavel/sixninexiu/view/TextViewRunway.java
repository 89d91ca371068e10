/*
 * Scrolls a horizontal strip of clickable chat-message texts across the view like a ticker.
 * Callers first set a room with setup or setupWithType, then add messages with pushMessage or
 * appendMessage. Each added message trims the queues, rebuilds one TextView per message, and
 * refills the first child container after a blank lead-in as wide as the view. It then drives a
 * SafeHandler loop that shifts the container 3 px every 30 ms. When the offset passes the
 * container width, or a type-1 step reaches the last message, everything is cleared and the
 * DismissListener is told.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.SafeHandler;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.Version;

import java.util.ArrayList;
import java.util.List;

public class TextViewRunway extends HorizontalScrollView implements SafeHandler.MessageListener {
    private static final String TAG = "TextViewRunway";

    private Context context;
    private LinearLayout itemHolder;
    private LinearLayout container;

    private int liveType;
    private int itemWidth;

    /**
     * Horizontal scroll position of the container in px. It is not reset on rebuild, so adding a
     * message mid-scroll continues from the current spot.
     */
    private int scrollOffset = 0;

    /**
     * Selects an extra step queued after each scroll start: 1 drains messages one by one, 3 clears
     * the strip, and other values add nothing.
     */
    private int type = 0;

    /**
     * Text and ChatMessage lists are kept index-aligned; setStringList reads chatMessages at the
     * same index as each text.
     */
    private List<CharSequence> messages = new ArrayList<CharSequence>();
    private List<ChatMessage> chatMessages = new ArrayList<ChatMessage>();
    private List<TextView> textViews;

    private DismissListener dismissListener;
    private boolean scrollable = true;
    private SafeHandler handler = null;
    private LiveRoomView roomInfo = null;

    /**
     * Runs during construction, so the context passed to every constructor must be an Activity.
     */
    private int screenWidth = getScreenWidth((Activity)getContext());

    public TextViewRunway(Context context) {
        super(context);

    }

    public TextViewRunway(Context context, AttributeSet attrs){
        super(context, attrs);

    }

    public TextViewRunway(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * EXACTLY and AT_MOST both return the spec size, and UNSPECIFIED returns 0, so a wrap_content
     * runway takes all the width and height its parent allows.
     */
    public int measureSize(int measureSpec) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int specMode = MeasureSpec.getMode(measureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.AT_MOST:
                return specSize;
            case MeasureSpec.UNSPECIFIED:
            default:
                return 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(measureSize(widthMeasureSpec),
                measureSize(heightMeasureSpec));
    }

    public void setDismissListenner(DismissListener superver) {
        dismissListener = superver;
    }

    public void setIsScrollable(boolean superver) {
        scrollable = superver;
    }

    /**
     * Replaces textViews with fresh single-line, centred, white TextViews. Each one has 60 px of
     * right padding as a gap and a click listener for its ChatMessage, which must not be null
     * because the listener reads it on construction.
     */
    public void setStringList(final List<CharSequence> superver) {
        TextView textView;
        List<TextView> textViews = new ArrayList<TextView>();
        ChatMessage msg = null;
        for (int i = 0; i < superver.size(); i++) {
            textView = new TextView(getContext());
            msg = chatMessages.get(i);
            textView.append(superver.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 60, 0);
            textView.setSingleLine();
            textView.setTextColor(getResources().getColor(R.color.white));

            textView.setOnClickListener(new MessageClickListener(msg));
            textViews.add(textView);
        }
        this.textViews = textViews;
    }

    public int getType() {
        return type;
    }

    public void setType(int superver) {
        type = superver;
    }

    /**
     * Keeps at most five messages, so with five queued the oldest is dropped before the new one is
     * added.
     */
    public void pushMessage(CharSequence string, ChatMessage message){
        List<CharSequence> newList = messages;
        if (null != newList){
            if (newList.size() >= 5){
                messages.remove(0);
                chatMessages.remove(0);
            }

            messages.add(string);
            chatMessages.add(message);
            setStringList(messages);
            rebuildViews();
        }
    }

    /**
     * Same as pushMessage but keeps at most three messages.
     */
    public void appendMessage(CharSequence string, ChatMessage message){
        List<CharSequence> newList = messages;
        if (null != newList){
            if (newList.size() >= 3){
                messages.remove(0);
                chatMessages.remove(0);
            }

            messages.add(string);
            chatMessages.add(message);
            setStringList(messages);
            rebuildViews();
        }
    }


    /**
     * Routes a tap on a message. Nothing happens until a room is set. A logged-out user gets the
     * login prompt. The fixed rid "99001" enters the zodiac game and clears the room list on
     * success. Two fixed game names go to onGameItemClick, and any other message enters its room
     * unless its rid is empty or "0". liveType is 0 unless setupWithType set it.
     */
    private class MessageClickListener implements OnClickListener {
        private ChatMessage message;
        private String rid;
        private int roomType;
        private String gameName;

        public MessageClickListener(ChatMessage messages){
            this.message = messages;
            this.rid = messages.getRid();
            this.roomType = messages.getRoomType();
            this.gameName = messages.getGameName();
        }

        @Override
        public void onClick(View view){
            if (roomInfo != null){
                if (AppGlobals.currentUser==null){
                    AppUtils.initLoginHelper((Activity)view.getContext(), getResources().getString(R.string.live_login_game));
                } else {
                    StatisticsUtil.recordEventWithLog("92902");
                    if ("99001".equals(message.getRid())) {
                        if (AppUtils.enterZodiacGame(view.getContext())) roomInfo.clearList();
                    }else if(TextUtils.equals("明日捕鱼",message.getGameName())
                            ||TextUtils.equals("捕鱼达人",message.getGameName())
                    ){
                        Log.d("msgid","getGameName = "+message.getGameName());
                        onGameItemClick(view,message.getGameName());
                    }else {
                        if (TextUtils.isEmpty(rid) || "0".equals(rid)) return;
                        AppUtils.enterRoomSafely(context, liveType, roomType, rid, 1, "");
                    }


                }
            }
        }

    }
    /**
     * Opens the first room game whose name matches; without a match or without room info the click
     * does nothing.
     */
    private void onGameItemClick(View view, String gameName) {
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper((Activity) view.getContext(), getResources().getString(R.string.live_login_game));
            return;
        }
        List<Version> versions = GameCenterHelper.getRoomVersionListData();
        Version version = null;
        for (int i = 0; i < versions.size(); i++) {
            Version data = versions.get(i);
            if (TextUtils.equals(data.getGame_name(), gameName)) {
                version = data;
                break;
            }
        }
        if (version != null && roomInfo != null && roomInfo.getRoomInfo() != null) {
            GameCenterHelper.onClick((Activity) view.getContext(), version, roomInfo.getRoomInfo(), GameCenterHelper.GAME_TYPE_LIVE, true);
        }
    }
    public void setup(Context context, LiveRoomView room) {
        this.context = context;
        roomInfo = room;
    }

    public void setupWithType(Context context, LiveRoomView room, int liveType) {
        this.context = context;
        this.liveType = liveType;
        roomInfo = room;
    }

    /**
     * Precondition: the first child is a LinearLayout, which is emptied and refilled on every
     * rebuild.
     */
    public void rebuildViews(){
        setScrollBarStyle(0);
        container = (LinearLayout) getChildAt(0);
        container.removeAllViews();
        container.setOrientation(LinearLayout.HORIZONTAL);

        // A width of zero or equal to the screen means no real measurement was taken yet, so it is
        // retried. The screen width is used only while the view still measures 0.
        if (itemWidth == 0 || itemWidth == screenWidth) {
            itemWidth = getMeasuredWidth();

            if (itemWidth == 0) {
                itemWidth = screenWidth;
            }
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.MATCH_PARENT);

        // The empty holder as wide as the view pushes the texts in from the right edge.
        itemHolder = new LinearLayout(getContext());
        itemHolder.setLayoutParams(params);

        container.addView(itemHolder);

        if (textViews != null){
            for (int i = 0; i < textViews.size(); i++) {
                container.addView(textViews.get(i));
            }
        }
        setIsScrollable(true);

        sendScrollMessage();
    }

    /**
     * Message 0 starts the scroll loop, and type 3 or 1 queues its extra step right behind it.
     */
    private void sendScrollMessage() {
        if (handler == null) {
            handler = new SafeHandler(this);
        }

        handler.sendEmptyMessage(0);

        if (type == 3){
            handler.sendEmptyMessage(3);
        }else if (type == 1){
            handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Each tick moves 3 px and reschedules in 30 ms, about 100 px per second, so a
                // 2000 px container takes roughly 20 s to pass. removeMessages keeps at most one
                // delayed tick queued.
                this.container.scrollTo(this.scrollOffset, 0);

                int end = this.container.getWidth();
                this.scrollOffset += 3;
                if (scrollOffset > end) {
                   reset();

                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                } else if (this.scrollable) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 30);
                }

                break;

            case 1:
                if (null != messages && messages.size() > 0){
                    // Pulls the offset back by the first text's width, then drops that message and
                    // rebuilds. The rebuild queues another step while type stays 1, so the queue
                    // drains until one message is left; that last message triggers reset and the
                    // dismiss callback.
                    this.scrollOffset -= this.textViews.get(0).getWidth();
                    if (1 == messages.size()){
                        reset();

                        if (dismissListener != null){
                            dismissListener.onDismiss();
                        }
                    }else{
                        messages.remove(0);
                        chatMessages.remove(0);
                        setStringList(messages);
                        rebuildViews();
                    }
                }
                break;
               case 3:
                   // Unlike reset, this hides the TextViews without clearing textViews, leaves
                   // scrolling enabled and does not notify the dismiss listener.
                   this.scrollOffset = 0;
                   this.type = 0;

                   if (null != messages){
                       messages.clear();
                   }
                   if (null != chatMessages){
                       chatMessages.clear();
                   }
                   if (null != textViews) {
                       for (int i=0;i<this.textViews.size();i++){
                           this.textViews.get(i).setVisibility(View.GONE);
                       }
                   }
                   if (this.container != null){
                       this.container.removeAllViews();
                       this.container.scrollTo(this.scrollOffset, 0);
                   }

                   break;
        }
    }

    private void reset() {
        // Turning scrolling off makes the next tick stop rescheduling itself.
        setIsScrollable(false);
        this.scrollOffset = 0;
        this.type = 0;
        if (null != messages){
            messages.clear();
        }
        if (null != chatMessages){
            chatMessages.clear();
        }
        if (null != textViews) {
            textViews.clear();
        }
        if (this.container != null){
            this.container.removeAllViews();
            this.container.scrollTo(this.scrollOffset, 0);
        }
    }

    /**
     * Drops every pending tick and step, freezing the strip without clearing any list.
     */
    public void stopScroll() {
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    public static int getScreenWidth(Activity activity) {

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public interface DismissListener {
        void onDismiss();
    }

}

/*
 * Backs a ListView of private chat messages with two row layouts: messages whose uid belongs to
 * the current user use the outgoing layout, and all others use the incoming one. getView reuses
 * rows through the ChatViewHolder tag and re-inflates when a recycled row has the other type. It
 * then fills the avatar and either smiley text or a GIF. Avatar and GIF loads are skipped when the
 * view's tag already holds the same address or emoji id, so only changed rows reload.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import com.ixvavel.sixninexiu.common.util.UserChecks;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.NSGifView;

import java.util.List;

public class PrivateChatAdapter extends BaseAdapter {


    private Context context;
    private List<ChatMessage> messages;
    private final String logTag = "MBLPrivateChatAdapter";
    /**
     * 对方
     */
    private final int VIEW_TYPE_FROM = 0;
    /**
     * 自己
     */
    private final int VIEW_TYPE_TO = 1;

    //会话对象
    private UserBase user;
    private SmileyManager emojiParser;

    public PrivateChatAdapter(Context context, UserBase userBase, List<ChatMessage> mMessages, SmileyManager parser) {
        this.emojiParser = parser;
        this.context = context;
        this.messages = mMessages;
        this.user = userBase;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every getItemViewType result to lie between 0 and this count minus one;
        // the two types here are 0 and 1.
        return 2;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end is clamped to the last message and a refresh is requested; with
        // five messages, position 7 is read as index 4.
        if (position >= messages.size()) {
            position = messages.size() - 1;
            notifyDataSetChanged();
        }
        if (UserChecks.isCurrentUser(messages.get(position).getUid())) {
            return VIEW_TYPE_TO;
        } else {
            return VIEW_TYPE_FROM;
        }
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        ChatViewHolder holder;
        if (rowView != null) {
            holder = (ChatViewHolder) rowView.getTag();
            if (holder.viewType != viewType) {// 不是同一种类型,重新创建view
                Log.e(logTag, "复用错误的view");
                // The same holder is refilled with the new row's views and type and set as its
                // tag, replacing the recycled row.
                rowView = inflateItemView(viewType, holder);
            }
        } else {
            holder = new ChatViewHolder();
            rowView = inflateItemView(viewType, holder);
        }
        // If the index is out of range, cm stays null and the row falls into the GIF branch below
        // without loading anything.
        ChatMessage cm = null;
        try {
            cm = messages.get(position);
        } catch (IndexOutOfBoundsException e) {
            Logger.logWithTag("MBLivePrivateChatAdapter", "e.getMessage()=" + e.getMessage() + ";捕捉到IndexOutOfBoundsException");
            notifyDataSetChanged();
        }

        if (viewType == VIEW_TYPE_TO) {
            // The tag remembers the address last loaded into this avatar view, so a recycled row
            // showing the same user skips the reload.
            if (!AppGlobals.currentUser.getAvatarUrl120().equals(
                    holder.avatarView.getTag())) {
                ZalvoTiaApplication.loadImage(context, holder.avatarView, AppGlobals.currentUser.getAvatarUrl120());
                holder.avatarView.setTag(AppGlobals.currentUser.getAvatarUrl120());
            }
        } else {
            if (!user.getHeadimage120().equals(
                    holder.avatarView.getTag())) {
                // A stealth card of 1 loads an empty address and then sets the mystery icon. The
                // real address is still stored as the tag, so later binds keep the icon without
                // reloading.
                if (user.getStealthCard() == 1) {
                    ZalvoTiaApplication.loadImage(context, holder.avatarView, "");
                    holder.avatarView.setImageResource(R.drawable.mystery_head_icon);
                } else {
                    ZalvoTiaApplication.loadImage(context, holder.avatarView, user.getHeadimage120());
                }
                holder.avatarView.setTag(user.getHeadimage120());
            }
        }
        // An emoji id of -1 marks plain text, which is shown with smiley spans built by the
        // SmileyManager; any other id, or a missing message, shows the GIF view.
        if (cm != null && cm.getEmojiId() == -1) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.gifView.setVisibility(View.GONE);
            String content = cm.getContent();
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            holder.contentView.setText(emojiParser.buildSmileySpansWithText(builder));
        } else {
            holder.contentView.setVisibility(View.GONE);
            holder.gifView.setVisibility(View.VISIBLE);
            // Both sides go through String.valueOf, so an untagged view yields "null", which
            // differs from any numeric id and forces a load. A tag equal to the current emoji id
            // skips the load.
            if (cm != null && !String.valueOf(cm.getEmojiId()).equals(
                    String.valueOf(holder.gifView.getTag(R.id.tag_doutu_content)))) {
                ViewUtils.loadGif(holder.gifView, cm.getContent());
                holder.gifView.setTag(R.id.tag_doutu_content, cm.getEmojiId());
            }
        }


        return rowView;
    }

    /**
     * Picks the incoming or outgoing layout by type, fills the holder's view fields from it and
     * tags the view with the holder so getView can read it back on reuse.
     */
    private View inflateItemView(int viewType, ChatViewHolder holder) {
        View view = null;
        switch (viewType) {
            case VIEW_TYPE_FROM:
                view = View.inflate(context, R.layout.privatechat_from_item, null);
                break;
            case VIEW_TYPE_TO:
                view = View.inflate(context, R.layout.privatechat_to_item, null);
                break;
        }
        holder.avatarView = (CircleImageFrameView) view
                .findViewById(R.id.iv_user_image);
        holder.contentView = (TextView) view.findViewById(com.ixvavel.xjj.R.id.tv_content);
        holder.gifView = (NSGifView) view.findViewById(R.id.giftv_doutu_content);
        holder.viewType = viewType;
        view.setTag(holder);
        return view;
    }

    public static class ChatViewHolder {
        int viewType;
        CircleImageFrameView avatarView;
        TextView contentView;
        NSGifView gifView;
    }
}

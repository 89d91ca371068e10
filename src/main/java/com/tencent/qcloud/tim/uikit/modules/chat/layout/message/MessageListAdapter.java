/*
 * Binds the chat's MessageInfo list into chat_message_item rows. getData returns the live list,
 * and MessageLayout also removes from it directly, so any change made from outside needs a notify
 * call before it shows. Each bind follows the same steps. It resets the recycled holder to the
 * sender's side and loads the avatar with Glide. Then it either hands the holder to
 * customDrawListener for custom messages or puts a TextView of the message's extra into the
 * bubble. Listeners are read when a tap happens, not at bind time, so ones set after binding still
 * work.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnPersonalDynamicClick;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a chat, oldest first: own messages on the right, the peer's on the left. Custom
 * messages are drawn by the IOnCustomMessageDrawListener; the others show their text.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.Holder> {

    /** The page type of the chat, passed on to avatar clicks. */
    public int pageType;

    /** The peer's isplay flag from the friend details of the chat. */
    public int isplay;

    /**
     * Live list shared with MessageLayout and getData callers, not a copy.
     */
    final List<MessageInfo> data = new ArrayList<>();
    MessageLayout.OnItemClickListener onItemClickListener;
    MessageLayout.OnItemClickSendListener onItemClickSendListener;
    IOnCustomMessageDrawListener customDrawListener;
    IOnPersonalDynamicClick dynamicClick;

    public List<MessageInfo> getData() {
        return data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final MessageInfo info = data.get(position);
        // reset must run first because holders are recycled: the bubble and whole-item frames may
        // still hold views from the previous message, and side and avatar visibility must match
        // this sender.
        holder.reset(info.isSelf());
        V2TIMMessage msg = info.getTimMessage();
        // Without an SDK message, the face url is null and Glide is given null.
        String face = msg == null ? null : msg.getFaceUrl();
        // Only the avatar on the sender's side is loaded and made clickable; reset has hidden the
        // other.
        ImageView avatar = info.isSelf() ? holder.rightAvatar : holder.leftAvatar;
        Glide.with(avatar).load(face).circleCrop().into(avatar);
        avatar.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition is read at tap time, so it reflects inserts and removals
                // since binding; it is NO_POSITION (-1) while the row is being removed.
                onItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info, pageType);
            }
        });
        // A custom message with no draw listener falls through to the text branch. The listener
        // gets this holder as its ICustomMessageViewGroup, plus the bind position and the list
        // size.
        if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && customDrawListener != null) {
            customDrawListener.onDraw(holder, info, dynamicClick, position, data.size());
        } else {
            TextView text = new TextView(holder.itemView.getContext());
            // A null extra shows as empty text instead of "null".
            text.setText(info.getExtra() == null ? "" : info.getExtra().toString());
            holder.addMessageContentView(text);
        }
        // The status mark is visible only for MSG_STATUS_SEND_FAIL; its tap goes to
        // onItemClickSendListener.
        holder.status.setVisibility(info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        holder.status.setOnClickListener(v -> {
            if (onItemClickSendListener != null) {
                onItemClickSendListener.onMessageClick(v, holder.getAdapterPosition(), info);
            }
        });
        holder.content.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, holder.getAdapterPosition(), info);
            }
        });
        // Long click always returns true, even with no listener, so it is consumed and no normal
        // click follows it.
        holder.content.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        final LinearLayout row;
        final ImageView leftAvatar;
        final ImageView rightAvatar;
        final FrameLayout content;
        final ImageView status;
        final FrameLayout whole;

        Holder(View itemView) {
            super(itemView);
            row = itemView.findViewById(R.id.msg_row);
            leftAvatar = itemView.findViewById(R.id.msg_left_avatar);
            rightAvatar = itemView.findViewById(R.id.msg_right_avatar);
            content = itemView.findViewById(R.id.msg_content);
            status = itemView.findViewById(R.id.msg_status);
            whole = itemView.findViewById(R.id.msg_whole_item);
        }

        /**
         * Clears both frames and restores the normal row: end gravity and right avatar for own
         * messages, start gravity and left avatar for the peer's; the whole-item frame stays
         * hidden unless addMessageItemView is called.
         */
        void reset(boolean self) {
            content.removeAllViews();
            whole.removeAllViews();
            whole.setVisibility(View.GONE);
            row.setVisibility(View.VISIBLE);
            row.setGravity(self ? Gravity.END : Gravity.START);
            leftAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
            rightAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }

        /**
         * Hides the avatar row, so if a drawer calls both add methods for one message, the bubble
         * content is not seen.
         */
        @Override
        public void addMessageItemView(View view) {
            row.setVisibility(View.GONE);
            whole.setVisibility(View.VISIBLE);
            whole.addView(view);
        }
    }
}

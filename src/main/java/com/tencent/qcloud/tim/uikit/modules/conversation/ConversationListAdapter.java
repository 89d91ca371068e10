/*
 * Adapter for conversation_list_item rows that keeps its own copy of the conversations.
 * setDataProvider attaches this adapter to a ConversationProvider, and each
 * notifyDataSourceChanged recopies the provider's whole list and redraws every row. addItem and
 * removeItem change only this copy, so it can differ from the provider's list until the next
 * refresh. Text sizes, avatar radius and the unread-dot switch are stored in fields and applied
 * during bind, so rows already on screen keep their old look until rebound. Click listeners, by
 * contrast, are read at tap time.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows each conversation: avatar, title, last message, time and unread count.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.Holder>
        implements IConversationAdapter {

    /**
     * Replaced as a whole on each notifyDataSourceChanged; addItem and removeItem edit it in
     * place.
     */
    private final List<ConversationInfo> mData = new ArrayList<>();
    private ConversationProvider mProvider;
    private ConversationListLayout.OnItemClickListener mOnItemClickListener;
    private ConversationListLayout.OnItemLongClickListener mOnItemLongClickListener;
    /**
     * These sizes stay 0 until set, and bind applies them only when above 0, so 0 keeps the
     * layout's size; TextView.setTextSize(float) reads them as sp.
     */
    private int mTopTextSize;
    private int mBottomTextSize;
    private int mDateTextSize;
    private int mAvatarRadius;
    private boolean mUnreadDotDisabled;

    @Override
    public void setDataProvider(ConversationProvider provider) {
        // Attaching makes the provider's later changes call notifyDataSourceChanged here; with a
        // null provider the copy is cleared and the list shows nothing.
        mProvider = provider;
        if (provider != null) {
            provider.attachAdapter(this);
        }
        notifyDataSourceChanged();
    }

    @Override
    public void notifyDataSourceChanged() {
        // Clear then copy, with no diffing, so every row is rebound.
        mData.clear();
        if (mProvider != null) {
            mData.addAll(mProvider.getDataSource());
        }
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        // Out-of-range positions give null instead of throwing: with 3 items, getItem(3) and
        // getItem(-1) both return null.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void addItem(int position, ConversationInfo info) {
        // No bounds check here: position must be from 0 to size, or List.add throws
        // IndexOutOfBoundsException.
        mData.add(position, info);
        notifyItemInserted(position);
    }

    @Override
    public void removeItem(int position) {
        // Out-of-range positions are ignored without any notify.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    void setItemTopTextSize(int size) {
        mTopTextSize = size;
    }

    void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
    }

    void setItemDateTextSize(int size) {
        mDateTextSize = size;
    }

    void setItemAvatarRadius(int radius) {
        mAvatarRadius = radius;
    }

    void disableItemUnreadDot(boolean disable) {
        mUnreadDotDisabled = disable;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.conversation_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final ConversationInfo info = mData.get(position);
        holder.avatar.setRadius(mAvatarRadius);
        holder.avatar.setConversation(info);
        holder.title.setText(info.getTitle());
        holder.message.setText(info.getLastMessage() == null || info.getLastMessage().getExtra() == null
                ? "" : info.getLastMessage().getExtra().toString());
        // lastMessageTime is in seconds, so it is multiplied by 1000 for Date's milliseconds, e.g.
        // 60 becomes 60000; 0 or a negative value shows no time.
        holder.time.setText(info.getLastMessageTime() > 0
                ? DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000)) : "");
        if (mTopTextSize > 0) {
            holder.title.setTextSize(mTopTextSize);
        }
        if (mBottomTextSize > 0) {
            holder.message.setTextSize(mBottomTextSize);
        }
        if (mDateTextSize > 0) {
            holder.time.setTextSize(mDateTextSize);
        }
        // The badge shows when the count is above 0 and the dot is not disabled; counts above 99
        // read "99+", e.g. 150 gives "99+" and 99 gives "99".
        if (!mUnreadDotDisabled && info.getUnRead() > 0) {
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
        } else {
            holder.unread.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
            }
        });
        // Returns true only when a listener exists; without one the long press is left unconsumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                return true;
            }
            return false;
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ConversationIconView avatar;
        final TextView title;
        final TextView message;
        final TextView time;
        final TextView unread;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.conversation_icon);
            title = itemView.findViewById(R.id.conversation_title_text);
            message = itemView.findViewById(R.id.conversation_last_msg);
            time = itemView.findViewById(R.id.conversation_time);
            unread = itemView.findViewById(R.id.conversation_unread);
        }
    }
}

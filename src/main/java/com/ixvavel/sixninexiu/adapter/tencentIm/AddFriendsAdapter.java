/*
 * Shows incoming friend requests in a RecyclerView, one row per AddFriendsBean, with the user's
 * name, avatar, a fixed request message and an accept control. onBindViewHolder styles each row
 * from the bean's isFriend flag: accepted rows get a grey "accepted" label and no click handler,
 * while pending rows get the layout's default look back and an AddFriendClickListener. That
 * listener calls back through the package-visible listener field, so setListener has to be called
 * before a pending row is tapped. ViewHolder captures the accept label's original colors and
 * background once per inflated row, so recycled rows can be restored.
 */
package com.ixvavel.sixninexiu.adapter.tencentIm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AddFriendsBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;

public class AddFriendsAdapter extends RecyclerView.Adapter<AddFriendsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<AddFriendsBean> friends;
    /**
     * Package-visible so AddFriendClickListener can reach it; it stays null until setListener is
     * called.
     */
    OnAddFriendListener listener;

    public AddFriendsAdapter(Context context, ArrayList<AddFriendsBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows, so binding is never asked for a position in a
        // null list.
        if (friends != null && friends.size() > 0) {
            return friends.size();
        } else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddFriendsBean bean = friends.get(position);
        holder.nameView.setText(bean.getUser().getName());
        ImageLoader.loadHeadImage(context, bean.getUser().getPortrait(), holder.avatarView);
        holder.messageView.setText("请求添加您为好友");
        // Accepted requests are styled as done and have their click handler removed, so a recycled
        // row that used to be pending can no longer fire a request.
        if (bean.isFriend()) {
            holder.acceptView.setText("已接受");
            holder.acceptView.setTextColor(ContextCompat.getColor(context, R.color.c_999999));
            holder.acceptView.setBackgroundResource(R.drawable.im_unadd_friend_btn);
            holder.acceptLayout.setOnClickListener(null);
        } else {
            // A recycled row may still carry an accepted request's label, so the layout's is put
            // back. Only pending requests get a listener, attached to the whole accept area rather
            // than just the label.
            holder.acceptView.setText("接受");
            holder.acceptView.setTextColor(holder.acceptColors);
            holder.acceptView.setBackground(holder.acceptBackground);
            holder.acceptLayout.setOnClickListener(new AddFriendClickListener(this, bean));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.im_friend_add_message_item, null));
    }

    public void setListener(OnAddFriendListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's child views and the accept label's default styling, read once when the row
     * is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.friendname);
            avatarView = view.findViewById(R.id.frienduri);
            messageView = view.findViewById(R.id.add_msg_content);
            acceptLayout = view.findViewById(R.id.ll_accept);
            acceptView = view.findViewById(R.id.tv_accept_friends);
            // Captured before any bind changes them, so they hold the layout's own pending-state
            // color and background that onBindViewHolder puts back.
            acceptColors = acceptView.getTextColors();
            acceptBackground = acceptView.getBackground();
        }

        private final TextView nameView;
        private final ImageView avatarView;
        private final TextView messageView;
        private final TextView acceptView;
        private final LinearLayout acceptLayout;
        private final ColorStateList acceptColors;
        private final Drawable acceptBackground;
    }

    /**
     * Receives the user id of the request whose accept area was tapped.
     */
    public interface OnAddFriendListener {
        void onAddFriend(String uid);
    }
}

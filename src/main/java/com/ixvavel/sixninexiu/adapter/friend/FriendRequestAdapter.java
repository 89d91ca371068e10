/*
 * Shows a friend-request list that mixes label rows and request rows: an item with a non-empty
 * label becomes a label row, and any other item a request row. The view type chosen in
 * getItemViewType selects both the layout and the holder class, and bindItem then branches on the
 * holder's class. A request row shows avatar, nickname and first add-word, then either an agree
 * button or a status text. Agree taps reach the listener set by setOnFriendActionListener through
 * AgreeClickListener.
 */
package com.ixvavel.sixninexiu.adapter.friend;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.bean.FriendRequestItem;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;

public class FriendRequestAdapter extends BaseRecyclerAdapter<FriendRequestItem> {

    /**
     * Only compared with each other and with the viewType passed back; the values themselves carry
     * no meaning.
     */
    private final int TYPE_LABEL = 1;
    private final int TYPE_REQUEST = 2;
    private Context context;
    OnFriendActionListener listener;

    public void setOnFriendActionListener(OnFriendActionListener listener) {
        this.listener = listener;
    }

    public FriendRequestAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Assumes getItems never returns null.
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty label makes the item a request row; a label item's other fields are
        // ignored.
        if (TextUtils.isEmpty(getItems().get(position).getLabel())) {
            return TYPE_REQUEST;
        } else {
            return TYPE_LABEL;
        }
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (viewType == TYPE_LABEL) {
            return R.layout.item_new_friend_tv_label;
        }
        return R.layout.item_new_friend_request;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int viewType) {
        if (viewType == TYPE_LABEL)
            return new LabelViewHolder(view);
        return new FriendViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        FriendRequestItem item = getItems().get(position);
        // The holder's class, not the item, picks the branch, so it relies on getItemViewType and
        // createViewHolder agreeing.
        if (holder instanceof LabelViewHolder) {
            LabelViewHolder labelHolder = (LabelViewHolder) holder;
            labelHolder.label.setText(item.getLabel());
        } else {
            FriendViewHolder friendHolder = (FriendViewHolder) holder;
            ImageLoader.loadHeadImage(this.context, item.getPortrait(), friendHolder.avatar);
            friendHolder.nickname.setText(item.getNickname());
            // Only the first add-word is shown; with none, the text is cleared so a recycled
            // holder does not keep an old one.
            if (item.getAddwords() != null && item.getAddwords().size() > 0)
                friendHolder.info.setText(item.getAddwords().get(0));
            else
                friendHolder.info.setText("");
            // Only status 0 together with daylimit 0 gets the agree button; every other pair shows
            // a status text.
            if (item.getDaylimit() == 0 && item.getStatus() == 0) {
                friendHolder.agreeButton.setVisibility(View.VISIBLE);
                // Rebound each time so a recycled holder's button acts on the current item.
                friendHolder.agreeButton.setOnClickListener(new AgreeClickListener(this, item));
                friendHolder.statusView.setVisibility(View.GONE);
            } else {
                friendHolder.agreeButton.setVisibility(View.GONE);
                friendHolder.statusView.setVisibility(View.VISIBLE);
                String statusStr = "";
                // Traced: status 1 gives "added", status 0 with daylimit 1 "awaiting approval",
                // status 2 "rejected"; any other pair leaves the text empty.
                if (item.getStatus() == 1) {
                    statusStr = "已添加";
                } else if (item.getStatus() == 0 && item.getDaylimit() == 1) {
                    statusStr = "等待通过";
                } else if (item.getStatus() == 2) {
                    statusStr = "已拒绝";
                }
                // Checked last, so daylimit 2 overrides the status text; for example status 1 with
                // daylimit 2 shows "expired".
                if (item.getDaylimit() == 2) {
                    statusStr = "已过期";
                }
                friendHolder.statusView.setText(statusStr);
            }
        }
    }



    public interface OnFriendActionListener {
        void onAction(FriendRequestItem item);
    }

    class LabelViewHolder extends BaseRecyclerViewHolder {
        TextView label;

        public LabelViewHolder(View view) {
            super(view);
            label = view.findViewById(R.id.tv_label);
        }
    }

    class FriendViewHolder extends BaseRecyclerViewHolder {
        ImageView avatar;
        TextView nickname;
        TextView info;
        TextView agreeButton;
        TextView statusView;

        public FriendViewHolder(View view) {
            super(view);
            // The avatar and nickname ids come from the com.ixvavel.xjj R class, unlike the other
            // ids here.
            avatar = view.findViewById(com.ixvavel.xjj.R.id.iv_friend_avatar);
            nickname = view.findViewById(com.ixvavel.xjj.R.id.tv_friend_nickname);
            info = view.findViewById(R.id.tv_friend_info);
            agreeButton = view.findViewById(R.id.btn_agree);
            statusView = view.findViewById(R.id.tv_req_status);
        }
    }


}

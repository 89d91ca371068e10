/*
 * Fills a name view and a selection view from a UserListBean; the selected state comes from the
 * bean's isSelector flag.
 */
package com.ixvavel.sixninexiu.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserListBean;

import java.util.List;

/**
 * One friend row: the remark name when one is set, else the nickname, and with showStatus the
 * selection mark.
 */
public class FriendViewHolder extends BaseRecyclerViewHolder {

    private TextView nameView;

    private ImageView selectView;

    public FriendViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_friend_name);
        selectView = itemView.findViewById(R.id.iv_friend_select);
    }

    public void bindFriend(List<UserListBean> list, int position, boolean showStatus) {
        UserListBean user = list.get(position);
        // TextUtils.isEmpty treats null and "" alike, so a remark of either kind falls back to the
        // nickname.
        nameView.setText(TextUtils.isEmpty(user.getRemark_name()) ? user.getNickname() : user.getRemark_name());
        selectView.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        // The selected state is set even when the mark is hidden, so turning showStatus on shows
        // the stored choice after the next bind.
        selectView.setSelected(user.isSelector());
    }
}

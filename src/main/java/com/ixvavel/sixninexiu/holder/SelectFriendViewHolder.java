/*
 * Maps a UserListBean onto a name text and a select mark; unlike FriendViewHolder, this holder
 * never changes the mark's visibility, only its selected state.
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
 * One member to pick: the remark name when one is set, else the nickname, and the select mark.
 */
public class SelectFriendViewHolder extends BaseRecyclerViewHolder {

    private TextView nameView;

    private ImageView selectView;

    public SelectFriendViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_select_friend_name);
        selectView = itemView.findViewById(R.id.iv_select_friend);
    }

    public void bind(List<UserListBean> list, int position) {
        UserListBean user = list.get(position);
        // TextUtils.isEmpty covers both null and "", so either one falls back to the nickname.
        nameView.setText(TextUtils.isEmpty(user.getRemark_name()) ? user.getNickname() : user.getRemark_name());
        // The mark follows the bean's isSelector flag on each bind, so toggling the flag and
        // rebinding the row updates it.
        selectView.setSelected(user.isSelector());
    }
}

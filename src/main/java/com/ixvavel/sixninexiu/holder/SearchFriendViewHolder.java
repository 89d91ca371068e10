package com.ixvavel.sixninexiu.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SearchFriendDataBean;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.TextHelper;

import java.util.List;

/**
 * One friend search result: avatar, nickname and account id, with the searched keyword marked in
 * the name and the id. The row keeps its result as its tag.
 */
public class SearchFriendViewHolder extends BaseRecyclerViewHolder {
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView idView;

    public SearchFriendViewHolder(@NonNull View itemView) {
        super(itemView);
        avatarView = itemView.findViewById(R.id.iv_search_friend_avatar);
        nameView = itemView.findViewById(R.id.tv_search_friend_name);
        idView = itemView.findViewById(R.id.tv_search_friend_id);
    }

    public void bind(List<SearchFriendDataBean.DataBean> list, int position, String keyword) {
        SearchFriendDataBean.DataBean item = list.get(position);
        itemView.setTag(item);
        ImageLoader.loadHeadImage(itemView.getContext(), item.getPortrait(), avatarView);
        TextHelper.setHighlightedText(itemView.getContext(), nameView, item.getNickname(), keyword);
        TextHelper.setHighlightedText(itemView.getContext(), idView, "ID:" + item.getAccountid(), keyword);
    }
}

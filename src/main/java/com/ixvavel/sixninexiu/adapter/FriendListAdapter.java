/*
 * Backs a friend list through a BaseAdapter. getView reuses rows through a holder stored in the
 * view's tag, then fills the avatar, nickname, a rank icon and a button listener from the friend
 * at that position. The caller supplies both the list and the item click listener at construction.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FrienfListTembean;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;

/**
 * pk好友 适配器
 */

public class FriendListAdapter extends BaseAdapter {
    /**
     * This is the caller's own list, not a copy, so the count and rows follow any change the
     * caller makes to it.
     */
    private ArrayList<FrienfListTembean> friends;
    private Context context;

    AdapterView.OnItemClickListener itemClickListener;

    public FriendListAdapter(Context context, ArrayList<FrienfListTembean> friends, AdapterView.OnItemClickListener itemClickListener) {
        this.friends = friends;
        this.context = context;
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its ID, so an ID follows the position, not the friend, when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendViewHolder friendViewHolder = null;
        // Child views are inflated and looked up only for a fresh row. Recycled rows get their
        // holder back from the tag set here.
        if (convertView == null) {
            friendViewHolder = new FriendViewHolder();
            // Inflated without a parent, so the layout_* attributes on the item layout's root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.pk_select_frient_item, null);
            friendViewHolder.button = (TextView) convertView.findViewById(R.id.tv_btn);
            friendViewHolder.icon = convertView.findViewById(R.id.iv_ico);
            friendViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            friendViewHolder.avatar = (ImageView) convertView.findViewById(R.id.civ_iamge_head);
            convertView.setTag(friendViewHolder);
        } else {
            friendViewHolder = (FriendViewHolder) convertView.getTag();
        }
        ImageLoader.loadHeadImage(context,friends.get(position).getHeadimage(),friendViewHolder.avatar);
        friendViewHolder.nameText.setText(friends.get(position).getNickname());
        // A new listener is made on each bind so that it carries this row's current position.
        friendViewHolder.button.setOnClickListener(new FriendButtonClickListener(this,position));
        // Dan and grade must parse as integers. Any exception here, such as non-numeric text or
        // missing dan data, is swallowed and clears the icon background, so a recycled row shows no
        // stale rank.
        try {
            // getSuperRankIcon receives the parsed dan, the parsed grade and 0, and its result is
            // used directly as a background resource ID.
            int rankIcon = AppUtils.getSuperRankIcon(Integer.parseInt(friends.get(position).getAnchorDan().getDan()), Integer.parseInt(friends.get(position).getAnchorDan().getGrade()), 0);
            friendViewHolder.icon.setBackgroundResource(rankIcon);


        } catch (Exception e) {
            friendViewHolder.icon.setBackgroundResource(0);
        }

        return convertView;
    }

    class FriendViewHolder {
        public TextView button;
        public ImageView icon;
        public TextView nameText;
        public ImageView avatar;
    }
}

/*
 * Feeds a ListView that ranks fans by score, one row per UserBase in list order. getView inflates
 * love_fans_rank_item only when no recycled view is passed and keeps its views in a RankViewHolder
 * stored as the tag. The first three rows get dedicated rank and crown images, and later rows get
 * a plain number. Each row then shows the score, the avatar, an optional badge, and either the
 * nickname or a fixed placeholder name.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class TrueLoveFansRankAdapter extends BaseAdapter {

    private List<UserBase> rankList;
    private Context context;

    /**
     * Caches the view lookups for one row, attached to the row through setTag.
     */
    class RankViewHolder {
        ImageView avatarView;
        TextView countView, nicknameView, badgeView, coinView, loveLevelView;
        ImageView crownView;
    }

    public TrueLoveFansRankAdapter(Context context, List<UserBase> rankList) {
        this.context = context;
        this.rankList = rankList;
    }

    @Override
    public int getCount() {
        return rankList != null ? rankList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unchecked list access; a null list gives getCount 0, so no position is requested.
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just the positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        RankViewHolder holder;
        UserBase user = rankList.get(position);
        if(view == null) {
            holder = new RankViewHolder();
            view = View.inflate(context, R.layout.love_fans_rank_item, null);
            holder.countView = view.findViewById(R.id.mb_rank_count);
            holder.avatarView = view.findViewById(R.id.mb_rank_avatar);
            holder.nicknameView = view.findViewById(R.id.mb_rank_nickname);
            holder.loveLevelView = view.findViewById(R.id.love_level_bt);
            holder.badgeView = view.findViewById(R.id.mb_rank_badge);
            holder.coinView = view.findViewById(R.id.mb_rank_coin);
            holder.crownView = view.findViewById(R.id.iv_crwon);
            view.setTag(holder);
        } else {
            holder = (RankViewHolder) view.getTag();
        }

        // Each rank branch sets the count background, crown visibility and count text, so a row
        // recycled from another position never keeps stale rank decoration.
        if(position == 0){
            holder.countView.setBackgroundResource(R.drawable.mblive_love_fans_rank_1);
            holder.crownView.setBackgroundResource(R.drawable.mblive_rank_1_crwon);
            holder.crownView.setVisibility(View.VISIBLE);
            holder.countView.setText("");
        } else if(position == 1){
            holder.countView.setBackgroundResource(R.drawable.mblive_love_fans_rank_2);
            holder.crownView.setBackgroundResource(R.drawable.mblive_rank_2_crown);
            holder.crownView.setVisibility(View.VISIBLE);
            holder.countView.setText("");
        } else if(position == 2) {
            holder.countView.setBackgroundResource(R.drawable.mblive_love_fans_rank_3);
            holder.crownView.setBackgroundResource(R.drawable.mblive_rank_3_crown);
            holder.crownView.setVisibility(View.VISIBLE);
            holder.countView.setText("");
        } else {
            // From position 3 onwards the rank is shown as text; for example, position 7 shows 8
            // on a transparent background with the crown hidden.
            holder.countView.setText((position + 1) + "");
            holder.countView.setBackgroundResource(R.drawable.transparent);
            holder.crownView.setVisibility(View.GONE);
        }

        holder.coinView.setText(user.getScore() + "");
        ImageLoader.displayAvatar(context, user.getHeadimage120(), holder.avatarView);
        // Badge text and its level background are applied when a title exists and cleared otherwise.
        if (!TextUtils.isEmpty(user.getBadgeTitle())) {
            holder.loveLevelView.setText(user.getBadgeTitle());
            DialogUtils.setLoveLevelBackground(user.getBadgeTitle(), user.getLoveLevel(), holder.loveLevelView);
        } else {
            holder.loveLevelView.setText("");
            holder.loveLevelView.setBackgroundResource(R.drawable.transparent);
        }
        // A stealthCard of 0 shows the real nickname; any other value replaces it with a fixed
        // placeholder name.
        if (user.getStealthCard() == 0) {
            holder.nicknameView.setText(user.getNickname());
        } else {
            holder.nicknameView.setText("\u795e\u79d8\u4eba");
        }

        return view;
    }

}

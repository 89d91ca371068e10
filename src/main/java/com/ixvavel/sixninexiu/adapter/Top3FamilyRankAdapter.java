/*
 * Feeds a ListView of family ranking rows, with separate view sets for the top three and for the
 * rest. getView inflates top3_family_item only when no view is recycled and caches its views in a
 * FamilyRankViewHolder stored as the view's tag. The first three positions show a medal background
 * and the left-aligned name, leader, badge and count views. Later positions hide those and show a
 * numbered gray circle with centred name and count views. Both branches set the visibility of both
 * view sets, so a recycled row never keeps the other layout.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Family;

import java.util.ArrayList;

public class Top3FamilyRankAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given; a null list yields an empty adapter through getCount.
     */
    private ArrayList<Family> families;
    private Context context;

    public Top3FamilyRankAdapter(Activity activity, ArrayList<Family> arraylist) {
        this.context = activity;
        this.families = arraylist;
    }

    /**
     * Caches one row's view lookups. The plain fields serve the top three rows, and the *Center
     * fields serve all other rows.
     */
    private class FamilyRankViewHolder {
        public ImageView posterView;
        public TextView nicknameText;
        public TextView leaderNameText;
        public TextView badgeText;
        public TextView memberCountText;
        public TextView rankNowText;
        public TextView rankNumText;
        public LinearLayout countLayout;
        public FrameLayout frameLayout;
        public TextView memberCountCenterText;
        public TextView rankNowCenterText;
        public TextView nicknameCenterText;
        public LinearLayout countCenterLayout;

    }

    public int getCount() {
        return null != families ? families.size() : 0;
    }

    /**
     * Relies on the list view asking only for positions below getCount, which is 0 for a null
     * list.
     */
    public Family getItem(int position) {
        return families.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        FamilyRankViewHolder holder;
        Family family = families.get(position);

        // A new row is inflated only when there is no view to recycle; otherwise the holder comes
        // back from the tag set below.
        if (null == convertView) {
            holder = new FamilyRankViewHolder();
            convertView = View.inflate(context, R.layout.top3_family_item, null);
            holder.badgeText = (TextView) convertView.findViewById(R.id.iv_fbadge);
            holder.nicknameText = (TextView) convertView.findViewById(com.ixvavel.xjj.R.id.tv_nickname);
            holder.memberCountText = (TextView) convertView.findViewById(com.ixvavel.xjj.R.id.tv_rank_count);
            holder.rankNowText = (TextView) convertView.findViewById(R.id.tv_rank_now);
            holder.leaderNameText = (TextView) convertView.findViewById(R.id.zuzhangname);
            holder.posterView = (ImageView) convertView.findViewById(R.id.iv_poster);
            holder.rankNumText = (TextView) convertView.findViewById(R.id.tv_rank_num);
            holder.countLayout = (LinearLayout) convertView.findViewById(R.id.linear_count);
            holder.frameLayout = (FrameLayout) convertView.findViewById(R.id.frame_shape);


            holder.nicknameCenterText = (TextView) convertView.findViewById(R.id.tv_nickname_center);
            holder.countCenterLayout = (LinearLayout) convertView.findViewById(R.id.linear_count_center);
            holder.memberCountCenterText = (TextView) convertView.findViewById(R.id.tv_rank_count_center);
            holder.rankNowCenterText = (TextView) convertView.findViewById(R.id.tv_rank_now_center);


            convertView.setTag(holder);
        } else {
            holder = (FamilyRankViewHolder) convertView.getTag();
        }
        // Positions 0 to 2 get the family_one, family_two and family_three backgrounds with empty
        // text, so the image alone carries the rank.
        if (position < 3) {
            holder.countCenterLayout.setVisibility(View.GONE);
            holder.nicknameCenterText.setVisibility(View.GONE);
            switch (position) {
                case 0:
                    holder.rankNumText.setBackgroundResource(R.drawable.family_one);
                    break;
                case 1:
                    holder.rankNumText.setBackgroundResource(R.drawable.family_two);
                    break;
                case 2:
                    holder.rankNumText.setBackgroundResource(R.drawable.family_three);
                    break;
            }
            holder.rankNumText.setText("");
            bindTop3Row(holder, family, position);
            holder.nicknameText.setVisibility(View.VISIBLE);
            holder.leaderNameText.setVisibility(View.VISIBLE);
            holder.badgeText.setVisibility(View.VISIBLE);
            holder.countLayout.setVisibility(View.VISIBLE);
            holder.nicknameCenterText.setVisibility(View.GONE);
            holder.countCenterLayout.setVisibility(View.GONE);
        } else {
            // From position 3 onwards the rank is drawn as text; for example, position 4 shows 5
            // on the gray circle.
            holder.nicknameText.setVisibility(View.GONE);
            holder.leaderNameText.setVisibility(View.GONE);
            holder.badgeText.setVisibility(View.GONE);
            holder.countLayout.setVisibility(View.GONE);
            holder.nicknameCenterText.setVisibility(View.VISIBLE);
            holder.countCenterLayout.setVisibility(View.VISIBLE);
            holder.rankNumText.setBackgroundResource(R.drawable.gray_circle);
            holder.rankNumText.setText((position + 1) + "");
        }

        // The centred texts are filled for every row regardless of branch; in the top three they
        // stay hidden.
        holder.nicknameCenterText.setText(family.getFname());
        holder.memberCountCenterText.setText(family.getMembernum() + "");
        holder.rankNowCenterText.setText(family.getAnchornum() + "");
        loadBackground(holder.posterView, family.getFbackground());
        return convertView;
    }

    private void loadBackground(ImageView posterView, String url) {
    }


    /**
     * Fills the views used only by the top three rows; the leader name is prefixed with a fixed
     * label.
     */
    private void bindTop3Row(FamilyRankViewHolder holder, Family family, int position) {
        holder.nicknameText.setText(family.getFname());
        holder.memberCountText.setText(family.getMembernum() + "");
        holder.rankNowText.setText(family.getAnchornum() + "");
        holder.leaderNameText.setText("族长:" + family.getNickname());
        holder.badgeText.setText(family.getFbadge());
    }

}

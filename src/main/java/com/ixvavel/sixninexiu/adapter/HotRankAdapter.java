/*
 * Lists hot-ranking users in a ListView, binding each AnchorVideoHot to a recycled row. Each row
 * shows a rank marker, head image, nickname, score and wealth-level icon. A row's child views are
 * looked up once when it is inflated and kept in a holder stored as the view's tag, so recycled
 * views skip the lookups.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorVideoHot;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class HotRankAdapter extends BaseAdapter {

    private Context context;
    private List<AnchorVideoHot> hotList;

    public HotRankAdapter(Context context, List<AnchorVideoHot> hotEntityArrayList) {
        this.context = context;
        this.hotList = hotEntityArrayList;
    }

    @Override
    public int getCount() {
        return hotList.size();
    }

    @Override
    public Object getItem(int position) {
        return hotList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotRankViewHolder holder;
        // Inflating happens only for a new view; a recycled one reuses the holder from its tag.
        if (convertView == null) {
            holder = new HotRankViewHolder();
            convertView = View.inflate(context, R.layout.ns_anchorvideohot_item, null);
            holder.indexText = (TextView) convertView.findViewById(R.id.tv_index);
            holder.userIcon = (ImageView) convertView.findViewById(R.id.hot_userIcon);
            holder.nameText = (TextView) convertView.findViewById(R.id.hot_userName);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.hot_userLevel);
            holder.scoreText = (TextView) convertView.findViewById(R.id.hot_value);
            convertView.setTag(holder);
        } else {
            holder = (HotRankViewHolder) convertView.getTag();
        }
        // The text is cleared first because a recycled row may come from rank 4 or below and would
        // otherwise keep its number over the top-three badges.
        holder.indexText.setText("");
        switch (position) {
            case 0:
                holder.indexText.setBackgroundResource(R.drawable.rank_one);
                break;
            case 1:
                holder.indexText.setBackgroundResource(R.drawable.rank_two);
                break;
            case 2:
                holder.indexText.setBackgroundResource(R.drawable.rank_three);
                break;
            default:
                // Shows the 1-based rank, so the fourth row displays "4".
                holder.indexText.setText((position + 1) + "");
                holder.indexText.setBackgroundResource(R.drawable.rank_four_to_six_background);
                break;
        }
        final AnchorVideoHot hotEntity = hotList.get(position);
        // A null entry gets only the rank marker; its other views keep whatever a recycled row
        // last showed.
        if (hotEntity != null) {
            ImageLoader.loadHeadImage(context,
                    hotEntity.getHeadimage(), holder.userIcon);
            holder.nameText.setText(hotEntity.getNickname());
            holder.scoreText.setText("" + hotEntity.getScore());
            // The wealth level and uid are turned into strings, so a user with uid 12 and level 3
            // passes "3" and "12".
            AppUtils.setUserLevelIcon(hotEntity.getWealthlevel() + "", holder.levelIcon, hotEntity.getUid() + "", context);
        }


        return convertView;
    }

    private class HotRankViewHolder {
        public TextView indexText;
        public ImageView userIcon;
        public TextView nameText;
        public ImageView levelIcon;
        public TextView scoreText;
    }
}

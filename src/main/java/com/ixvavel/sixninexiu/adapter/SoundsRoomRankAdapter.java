/*
 * Draws a ranking list where each row's number is its position plus one, sized to fit its digits,
 * and only the first row can show a remaining-time label. Each row shows avatar and nickname,
 * shows a subscribe button only for unfollowed entries, and always hides the gift view. Click
 * listeners are rebuilt on each bind, and the follow one gets the bean and holder so
 * RankFollowCallback can update that row after a successful request.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SoundsRoomRankInfo;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class SoundsRoomRankAdapter extends BaseAdapter {

    private List<SoundsRoomRankInfo.DataBean> data;
    Context context;

    public SoundsRoomRankAdapter(Context context, List<SoundsRoomRankInfo.DataBean> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (data != null)
            return data.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankViewHolder holder;
        final SoundsRoomRankInfo.DataBean bean = data.get(position);
        if (convertView == null) {
            holder = new RankViewHolder();
            convertView = View.inflate(context, R.layout.mb_sounds_room_list_item, null);
            holder.rankView = (TextView) convertView.findViewById(R.id.mb_rank_count);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.mb_rank_avatar);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.mb_rank_nickname);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.subscribeView = (TextView) convertView.findViewById(R.id.mb_live_sounds_subscribe);
            holder.giftView = (TextView) convertView.findViewById(R.id.mb_live_sounds_gift);
            convertView.setTag(holder);
        } else {
            holder = (RankViewHolder) convertView.getTag();
        }
        // Width grows with the digit count while height stays 16dp: position 98 gives rank 99 at
        // 16dp, position 99 gives rank 100 at 21dp, and position 999 gives rank 1000 at 26dp.
        if (position + 1 < 100) {
            holder.rankView.setWidth(DensityUtil2.dpToPx(context, 16.0F));
            holder.rankView.setHeight(DensityUtil2.dpToPx(context, 16.0F));
        } else if (position + 1 < 1000) {
            holder.rankView.setWidth(DensityUtil2.dpToPx(context, 21.0F));
            holder.rankView.setHeight(DensityUtil2.dpToPx(context, 16.0F));
        } else {
            holder.rankView.setWidth(DensityUtil2.dpToPx(context, 26.0F));
            holder.rankView.setHeight(DensityUtil2.dpToPx(context, 16.0F));
        }
        holder.rankView.setText(String.valueOf(position + 1));
        // The later branches hide the time view because a recycled view from row 0 may still show
        // it.
        if (position == 0) {
            // An outtime of 0 hides the label instead of showing remaining time.
            if (bean.getOuttime() != 0) {
                holder.timeView.setVisibility(View.VISIBLE);
                DialogUtils.showRemainingTime(holder.timeView, bean.getOuttime());
            } else {
                holder.timeView.setVisibility(View.GONE);
            }
        } else
            holder.timeView.setVisibility(View.GONE);


        // The avatar URL is cached on rankView's tag, not the avatar's, and the image reloads only
        // when the URL differs. getHeadimage() must not be null, since equals is called on it.
        if (holder.rankView.getTag() == null ||
                !bean.getHeadimage().equals(holder.rankView.getTag())) {
            ImageLoader.loadHeadImage(context, bean.getHeadimage(), holder.avatarView);
            holder.rankView.setTag(bean.getHeadimage());
        }
        holder.avatarView.setOnClickListener(new RankClickListener(this, bean));

        holder.nicknameView.setText(bean.getNickname());

        holder.giftView.setVisibility(View.GONE);
        // An isFollow of 0 shows the button, and any other value hides it with GONE, whereas
        // RankFollowCallback uses INVISIBLE after a follow.
        if (bean.getIsFollow() == 0)
            holder.subscribeView.setVisibility(View.VISIBLE);
        else
            holder.subscribeView.setVisibility(View.GONE);

        holder.subscribeView.setOnClickListener(new RankFollowClickListener(this, bean, holder));
        return convertView;
    }

    class RankViewHolder {
        TextView rankView;
        ImageView avatarView;
        TextView nicknameView;
        TextView timeView;
        TextView subscribeView;
        TextView giftView;
    }
}

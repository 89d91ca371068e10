/*
 * Shows a room's fan ranking. Each row has a rank, avatar, wealth level icon, nickname and total
 * price, and the first row shows a badge instead of a number. Rows reuse views through a
 * FansViewHolder kept in the view's tag, and setFans swaps the whole list and refreshes.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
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

public class RoomFansListAdapter extends BaseAdapter {

    private List<UserBase> fans;
    private Context context;

    class FansViewHolder {
        TextView  nicknameView, rankView;
        TextView totalPriceView;
        ImageView avatarView,wealthView;
    }

    public RoomFansListAdapter(Context context, List<UserBase> fans) {
        this.context = context;
        this.fans = fans;
    }

    public void setFans(List<UserBase> fans) {
        this.fans = fans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields an empty view rather than an exception, but getItem and getView still
        // expect a non-null list.
        return fans != null ? fans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return fans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        FansViewHolder holder;
        final UserBase fansItem = fans.get(position);

        if (view != null) {
            holder = (FansViewHolder) view.getTag();
        } else {
            holder = new FansViewHolder();

            view = View.inflate(context, R.layout.live_room_fans_listview_item, null);
            holder.rankView = (TextView)view.findViewById(R.id.rank);
            holder.avatarView = (ImageView) view.findViewById(R.id.fans_icon);
            holder.wealthView= (ImageView)view.findViewById(R.id.fans_wealth);
            holder.nicknameView = (TextView) view.findViewById(R.id.fans_nickname);
            holder.totalPriceView = (TextView) view.findViewById(R.id.fans_totalprice);
            view.setTag(holder);
        }
        // Position 0 shows the badge background with empty text, while position 4 shows "5". The
        // else branch clears the background so a recycled first-row view loses the badge.
        if(position == 0){
            holder.rankView.setBackgroundResource(R.drawable.fans_checked);
            holder.rankView.setText("");
        } else{
            holder.rankView.setBackgroundDrawable(null);
            holder.rankView.setText((position+1)+"");
        }
        ImageLoader.displayAvatar(context, fansItem.getAvatarUrl120(), holder.avatarView);
        // Uid and wealth are converted to strings for DialogUtils.setUserLevelIcon, which sets the
        // icon on wealthView.
        com.ixvavel.sixninexiu.common.util.DialogUtils.setUserLevelIcon(fansItem.getUid()+"", fansItem.getWealth()+"", holder.wealthView);
        holder.nicknameView.setText(fansItem.getNickname());
        holder.totalPriceView.setText(""+fansItem.getTotalprice());

        return view;
    }

}

/*
 * Fills a ListView of ranked users from a caller-owned list, reusing row views through a
 * HostRankViewHolder stored as each row's tag. With showRank set, each row shows the avatar,
 * wealth level icon, total price in red, nickname and a rank number. Without it, the row's views
 * are made invisible. Rank numbers start at 4, so position 0 is shown as rank 4.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

public class HostRankAdapter extends BaseAdapter 
{

	/**
	 * Held by reference, not copied. getCount treats null as empty.
	 */
	private List<UserBase> users = null;
	private Context context = null;
    private boolean showRank = false;
	private Bitmap placeholderBitmap;
	public HostRankAdapter(Activity mActivity, List<UserBase> users, boolean showRank)
	{
		this.users = users ;
		context = mActivity;
		this.showRank=showRank;
	}
	@Override
	public int getCount() {
		if (users != null && users.size() > 0) {
	         return users.size();
		}else{
			return 0;
		}
	}

	@Override
	public UserBase getItem(int index) {
		// There is no null or range check, so only positions below getCount are valid.
		return users.get(index);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}
	
	
	@Override
	public View getView(int index, View v, ViewGroup parent) {
		final UserBase u = users.get(index);
		HostRankViewHolder holder;
		// Views are inflated and looked up only for a fresh row; a recycled row gets its holder
		// back from the tag.
		if (v == null) {
			holder = new HostRankViewHolder();
			v = LayoutInflater.from(context).inflate(R.layout.host_att_list_item2, null);
			holder.userIdView = (TextView) v.findViewById(R.id.tv_userId);
			holder.levelView = (ImageView) v.findViewById(R.id.iv_host_level);
			holder.rankView = (TextView) v.findViewById(R.id.tv_rank_num);
			holder.itemLayout=(RelativeLayout)v.findViewById(R.id.item);
			holder.avatarView = (ImageView) v.findViewById(R.id.iv_att_head);
			// This id comes from com.ixvavel.xjj.R, not this package's R, and must exist in
			// host_att_list_item2.
			holder.nicknameView=(TextView)v.findViewById(com.ixvavel.xjj.R.id.tv_nickname);
			holder.splitLine=(ImageView)v.findViewById(R.id.mb_rank_adapter_splite_line);
			v.setTag(holder);
		}else {
			holder = (HostRankViewHolder)v.getTag();
		}
		if (showRank) {
			// Positions 0–2 (shown as ranks 4–6) get the rank_four_to_six background, and later
			// positions get a gray circle.
			if(index==0 || index==1 || index==2){
				holder.rankView.setBackgroundResource(R.drawable.rank_four_to_six_background);
			}else{
				holder.rankView.setBackgroundResource(R.drawable.gray_circle);
			}
			ImageLoader.loadHeadImage(context, u.getHeadimage120(), holder.avatarView);
			// Uid and wealth are passed as strings.
			AppUtils.setUserLevelIcon(u.getUid()+"", u.getWealth() + "",
					holder.levelView);
			holder.userIdView.setTextColor(context.getResources().getColor(R.color.mb_rank_total_price_red));
			holder.userIdView.setText(context.getResources().getString(R.string.mb_rank_hotprice,u.getTotalprice()));
			// The displayed rank is position + 4: position 0 shows "4" and position 5 shows "9".
			holder.rankView.setText(""+(index+4));
			holder.nicknameView.setText(u.getNickname());
		}else{
			// INVISIBLE keeps each view's space, so a hidden row keeps its height.
			holder.rankView.setVisibility(View.INVISIBLE);
			holder.avatarView.setVisibility(View.INVISIBLE);
			holder.levelView.setVisibility(View.INVISIBLE);
			holder.userIdView.setVisibility(View.INVISIBLE);
			holder.rankView.setVisibility(View.INVISIBLE);
			holder.nicknameView.setVisibility(View.INVISIBLE);
			holder.splitLine.setVisibility(View.INVISIBLE);
		}
		return v;
	}
	

	/**
	 * A plain view cache with public fields, set in getView when a row is inflated.
	 */
	public class HostRankViewHolder {
		public RelativeLayout itemLayout;
		public ImageView avatarView;
        public ImageView splitLine;
		public TextView nicknameView;
		public TextView userIdView;
		public ImageView levelView;
		public TextView extraTextOne;
		public TextView extraTextTwo;
		public TextView rankView;
	}
}

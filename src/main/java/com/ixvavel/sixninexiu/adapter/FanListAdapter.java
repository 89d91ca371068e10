/*
 * Binds a list of fan ranking entries to list rows, reusing rows through a ViewHolder stored in
 * each row's tag. Rows come in two view types: a plain avatar, and an avatar handed to a
 * HeadBoxView that also loads a head frame. getView picks the type, fills the rank badge, name,
 * score and follow button, and attaches the click listeners. In mode 0 the follow button is shown
 * for fans not yet followed and avatars are tappable; any other mode hides the button.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorFanDataBean;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.HeadBoxView;

import java.util.List;

public class FanListAdapter extends BaseAdapter {

	private List<AnchorFanDataBean> beans;
	int mode;
	Context context;

	public FanListAdapter(Context context, List<AnchorFanDataBean> beans, int mode) {
		this.context = context;
		this.beans = beans;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		if (beans != null) {
			return beans.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public int getViewTypeCount() {
		// Two types make the list hand back only recycled rows built for the same type; otherwise
		// a type-1 bind could get a row whose headBox is null.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// The first three positions always use the plain avatar; from position 3 on, a frame is
		// used only if the string is non-empty and not the literal "false" or "null". E.g.
		// position 3 with frame "abc" gives 1, position 1 gives 0.
		if (position > 2){
			if(!TextUtils.isEmpty(beans.get(position).getHeadframe()) && !beans.get(position).getHeadframe().equals("false") && !beans.get(position).getHeadframe().equals("null")){
				return 1;
			}else{
				return 0;
			}
		}else{
			return 0;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View converView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		final AnchorFanDataBean anchorFanBean = beans.get(position);
		if (converView == null) {
			viewHolder = new ViewHolder();
			converView = View.inflate(context, R.layout.item_for_mblive_anchor_month_list, null);
			if (type == 0){
				viewHolder.headIcon = (ImageView) converView.findViewById(R.id.iv_head);
			}else{
				// Both types inflate the same layout; type 1 gives the layout's iv_head ImageView
				// to a new HeadBoxView instead of keeping it directly.
				ImageView img = (ImageView) converView.findViewById(R.id.iv_head);
				HeadBoxView iv_head = new HeadBoxView(context);
				viewHolder.headBox = iv_head;
				iv_head.setHeadImage(img);
			}
			viewHolder.totalLayout = (LinearLayout) converView.findViewById(R.id.ll_total);
			viewHolder.currentRankText = (TextView) converView.findViewById(R.id.tv_current_rank);
			viewHolder.numText = (TextView) converView.findViewById(R.id.tv_num);
			viewHolder.attentionText = (TextView) converView.findViewById(com.ixvavel.xjj.R.id.tv_attention);
			viewHolder.nameText = (TextView) converView.findViewById(R.id.tv_name);
			viewHolder.integralText = (TextView) converView.findViewById(R.id.tv_integral_num);
			converView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) converView.getTag();
		}

		ImageView rootIv = null;
		if (type == 0){
			rootIv = viewHolder.headIcon;
		}else{
			rootIv = viewHolder.headBox.getIv_head();
			viewHolder.headBox.loadBoxImage(anchorFanBean.getHeadframe());
		}

		// Both branches set visibility, background and colors, so a recycled row never keeps the
		// current-rank highlight.
		if (anchorFanBean.isCurrentRank()) {
			viewHolder.currentRankText.setVisibility(View.VISIBLE);
			viewHolder.totalLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.live_bg));
			viewHolder.numText.setTextColor(ContextCompat.getColor(context, R.color.white));
			viewHolder.numText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_mblive_red_play));
		} else {
			viewHolder.currentRankText.setVisibility(View.GONE);
			viewHolder.totalLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			viewHolder.numText.setTextColor(ContextCompat.getColor(context, R.color.hall_tab_selece_textcolor));
			viewHolder.numText.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_mblive_gray_play));
		}
		int num = anchorFanBean.getRank();
		// Badge width grows with digit count while height stays 16dp: rank 42 gets 16dp, rank 250
		// gets 21dp, rank 1500 gets 26dp.
		if (num < 100) {
			viewHolder.numText.setWidth(DensityUtil2.dpToPx(context, 16.0F));
			viewHolder.numText.setHeight(DensityUtil2.dpToPx(context, 16.0F));
		} else if (num < 1000) {
			viewHolder.numText.setWidth(DensityUtil2.dpToPx(context, 21.0F));
			viewHolder.numText.setHeight(DensityUtil2.dpToPx(context, 16.0F));
		} else {
			viewHolder.numText.setWidth(DensityUtil2.dpToPx(context, 26.0F));
			viewHolder.numText.setHeight(DensityUtil2.dpToPx(context, 16.0F));
		}
		viewHolder.numText.setText(String.valueOf(num));
		ImageLoader.loadHeadImage(context, anchorFanBean.getHeadimage(), rootIv);
		viewHolder.nameText.setText(TextUtils.isEmpty(anchorFanBean.getNickname()) ? "" : anchorFanBean.getNickname());
		if (mode == 0) {
			viewHolder.attentionText.setVisibility(anchorFanBean.isIsfollow() ? View.INVISIBLE : View.VISIBLE);
		} else {
			viewHolder.attentionText.setVisibility(View.INVISIBLE);
		}
		AnchorFanDataBean.ScoreInfoBean mScoreInfo = anchorFanBean.getScoreInfo();
		// A missing score block shows 0 rather than leaving a recycled row's old score.
		if (mScoreInfo != null) {
			viewHolder.integralText.setText(String.valueOf(mScoreInfo.getTotal_score()));
		} else {
			viewHolder.integralText.setText(String.valueOf(0));
		}
		// Set on every bind, in every mode, so the listener always refers to this row's bean and
		// holder, not a recycled row's.
		viewHolder.attentionText.setOnClickListener(new FanListFollowClickListener(this , anchorFanBean , viewHolder));
		if (mode == 0){
			rootIv.setOnClickListener(new AnchorAvatarClickListener(this , anchorFanBean));
		}
		return converView;
	}

	class ViewHolder {
		HeadBoxView headBox;
		ImageView headIcon;
		LinearLayout totalLayout;
		TextView numText;
		TextView currentRankText;
		TextView attentionText;
		TextView nameText;
		TextView integralText;
	}
}

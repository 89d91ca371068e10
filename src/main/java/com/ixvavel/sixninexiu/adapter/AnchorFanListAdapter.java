/*
 * Fills a ListView of ranked fans or anchors from a list of AnchorFanDataBean, one recycled row
 * per entry. getItemViewType decides per row whether the head picture is drawn plainly or inside a
 * HeadBoxView frame. getView then restyles and rebinds every row field from the current bean. The
 * follow button and head image get fresh click listeners bound to that row's bean. The fixed
 * tableType switches the type label, the follow button and head clicks between a receiving table
 * (0) and any other value.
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

public class AnchorFanListAdapter extends BaseAdapter {
	private List<AnchorFanDataBean> dataList;

	/**
	 * Set once in the constructor and never changed, so every row of one adapter follows the same
	 * table branch.
	 */
	private int tableType;
	Context context;

	public AnchorFanListAdapter(Context context,List<AnchorFanDataBean> dataList,int tableType) {
		this.context=context;
		this.dataList=dataList;
		this.tableType=tableType;
	}
	@Override
	public int getViewTypeCount() {
		// Matches the two values getItemViewType returns, so ListView only hands back a
		// convertView built for the same row type.
		return 2;
	}
	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		if (dataList!=null){
			return  dataList.size();
		}else {
			return 0;
		}

	}
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	// Rows after the top three that carry a usable head frame get the framed head view
	@Override
	public int getItemViewType(int position) {
		if (position>2) {
			// Empty headframe values and the literal strings "false" and "null" all count as
			// having no frame.
			if (!TextUtils.isEmpty(dataList.get(position).getHeadframe())&&!dataList.get(position).getHeadframe().equals("false")&&!dataList.get(position).getHeadframe().equals("null")){
				return 1;
			}else{
				return 0;
			}
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnchorFanViewHolder holder = null;
		View view = null;
		// The type decides both which views are built and where the head image is read from when
		// binding.
		int type = this.getItemViewType(position);
		ImageView img=null;
		final AnchorFanDataBean listItem = dataList.get(position);
		if (convertView == null) {
			holder= new AnchorFanViewHolder();
			view = View.inflate(context, R.layout.item_for_mblive_anchor_list, null);
			if (type == 0) {
				holder.headImage = (ImageView) view.findViewById(R.id.iv_head);

			} else {
				// Type 1 rows wrap the same iv_head view in a HeadBoxView so a frame can be drawn
				// around it.
				ImageView fanhead = (ImageView) view.findViewById(R.id.iv_head);
				holder.headBox = new HeadBoxView(context);
				holder.headBox.setHeadImage(fanhead);

			}
			holder. currentRankView =  view.findViewById(R.id.tv_current_rank);
			holder. totalLayout=view.findViewById(R.id.ll_total);
			holder. rankNum = (TextView) view.findViewById(R.id.tv_num);
			holder. typeView = (TextView) view.findViewById(R.id.tv_type);
			// Both types also keep iv_head in headImage; type 1 rows read their image back through
			// the head box at bind time.
			holder.headImage = (ImageView) view.findViewById(R.id.iv_head);
			holder.attentionView = (TextView) view.findViewById(com.ixvavel.xjj.R.id.tv_attention);
			holder.scoreNumView = (TextView) view.findViewById(R.id.tv_score_num);
			holder.speakNumView=(TextView)view.findViewById(R.id.tv_speak_num);
			holder.attentionNumView = (TextView) view.findViewById(R.id.tv_attention_num);
			holder.giftsNumView = (TextView) view.findViewById(R.id.tv_gifts_num);
			holder.integralNumView=view.findViewById(R.id.tv_integral_num);
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			view.setTag(holder);
		} else {
			// A recycled view always has the same type as this row, because getViewTypeCount is 2,
			// so a type 1 holder already has headBox.
			holder = (AnchorFanViewHolder) convertView.getTag();
			 view=convertView;
		}

        if (type==0) {
            img =holder.headImage;
        }else {
                img = holder.headBox.getIv_head();
                // The frame is reloaded on every bind so a recycled row never keeps the previous
                // bean's frame.
                holder.headBox.loadBoxImage(dataList.get(position).getHeadframe());
        }



		// Both branches set all four styling properties, because a recycled row would otherwise
		// keep the highlight of whichever bean used it before.
		if (listItem.isCurrentRank()){
			 holder. currentRankView.setVisibility(View.VISIBLE);
			 holder. totalLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.live_bg));
			 holder.rankNum.setTextColor(ContextCompat.getColor(context,R.color.white));
			 holder.rankNum.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_mblive_red_play));
		}else {
			 holder. currentRankView.setVisibility(View.GONE);
			 holder.totalLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
			 holder. rankNum.setTextColor(ContextCompat.getColor(context,R.color.hall_tab_selece_textcolor));
			 holder. rankNum.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_mblive_gray_play));
		}
		if (tableType==0){
			holder.typeView.setText("收礼");
		}else {
			holder.typeView.setText("送礼");
		}
		int rank =listItem.getRank();
		// The badge widens with the digit count at a fixed 16dp height: rank 7 gets 16dp, rank 250
		// gets 21dp, rank 1500 gets 26dp.
		if(rank<100){
			holder.rankNum.setWidth(DensityUtil2.dip2px(context,16));
			holder.rankNum.setHeight(DensityUtil2.dip2px(context,16));
		}else if (rank<1000){
			holder.rankNum.setWidth(DensityUtil2.dip2px(context,21));
			holder.rankNum.setHeight(DensityUtil2.dip2px(context,16));
		}else{
			holder.rankNum.setWidth(DensityUtil2.dip2px(context,26));
			holder.rankNum.setHeight(DensityUtil2.dip2px(context,16));
		}
		holder.rankNum.setText(String.valueOf(rank));
		ImageLoader.loadHeadImage(context, listItem.getHeadimage(), img);
		// A null or empty nickname shows as blank text.
		holder.nameView.setText(!TextUtils.isEmpty(listItem.getNickname())?listItem.getNickname():"");
		if (tableType==0){
			// INVISIBLE keeps the button's layout space, so rows line up whether or not the user
			// already follows.
			holder.attentionView.setVisibility(listItem.isIsfollow()?View.INVISIBLE:View.VISIBLE);
		}else {
			holder.attentionView.setVisibility(View.INVISIBLE);
		}
		AnchorFanDataBean.ScoreInfoBean scoreInfo = listItem.getScoreInfo();
		if (scoreInfo != null) {
			// Each score falls back to "0" when its string is null or empty; a missing
			// ScoreInfoBean zeroes all five below.
			holder.scoreNumView.setText(!TextUtils.isEmpty(scoreInfo.getUser_score())?scoreInfo.getUser_score():"0");
			holder.speakNumView.setText(!TextUtils.isEmpty(scoreInfo.getChat_score())?scoreInfo.getChat_score():"0");
			holder.attentionNumView.setText(!TextUtils.isEmpty(scoreInfo.getFollow_score())?scoreInfo.getFollow_score():"0");
			holder.giftsNumView.setText(!TextUtils.isEmpty(scoreInfo.getGift_score())?scoreInfo.getGift_score():"0");
			holder.integralNumView.setText(!TextUtils.isEmpty(scoreInfo.getTotal_score())?scoreInfo.getTotal_score():"0");
		}else {
			holder.scoreNumView.setText(String.valueOf(0));
			holder.speakNumView.setText(String.valueOf(0));
			holder.attentionNumView.setText(String.valueOf(0));
			holder.giftsNumView.setText(String.valueOf(0));
			holder.integralNumView.setText(String.valueOf(0));
		}



		 // A new listener is made on every bind so a recycled row acts on its current bean and
		 // holder.
		 holder.attentionView.setOnClickListener(new FanFollowClickListener(this, listItem, holder));

		if (tableType==0){
			// Head clicks are only wired for table type 0.
			img.setOnClickListener(new FanHeadClickListener(this, listItem));
		}


		return view;
	}

	/**
	 * Caches the row's views in the view's tag; headBox is only set for type 1 rows.
	 */
	class AnchorFanViewHolder {
		TextView rankNum,nameView, attentionView, scoreNumView, speakNumView, attentionNumView, giftsNumView,integralNumView,typeView,currentRankView;
         ImageView headImage ;
         LinearLayout totalLayout;
		HeadBoxView headBox;
	}

}

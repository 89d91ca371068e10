/*
 * Shows PK ranking rows in a ListView from a list set through setRankList. With no data it still
 * reports one row: a freshly inflated, unfilled layout, so the list shows a single blank item.
 * Otherwise each row gets its 1-based rank, a colour from applyRankColor, the nickname, PK value
 * and win count formatted by string resources, and an avatar loaded through ZalvoTiaApplication.
 * The context must be an Activity for inflation.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.PKRank;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

import java.util.List;

public class PkRankAdapter extends BaseAdapter{

	/**
	 * Public, and replaced wholesale by setRankList. It stays null until the first non-null list
	 * arrives.
	 */
	public List<PKRank.PkRankInfo> pkRankList;
	private Context context;
	
	public PkRankAdapter(Context context){
		this.context = context;
	}

	@Override
	public int getCount() {
		// One placeholder row is reported when there is no data, so getView must handle an empty
		// list.
		if(pkRankList == null || pkRankList.size() == 0){
			return 1;
		}
		return pkRankList.size();
	}

	@Override
	public Object getItem(int position) {
		// Only meaningful while the list holds data.
		return pkRankList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		PkRankViewHolder viewHolder = null;
		// Dropping the recycled view forces a new inflation, so the blank row never shows a
		// recycled row's data.
		if(pkRankList == null || pkRankList.size() == 0){
			view = null;
		}
		if(view == null) {
			view = ((Activity)context).getLayoutInflater().inflate(R.layout.pk_ranking_list_item, parent, false);
			viewHolder = new PkRankViewHolder();
			viewHolder.rankText = (TextView)view.findViewById(R.id.tv_pk_ranking_item_ranking);
			viewHolder.nicknameText = (TextView)view.findViewById(R.id.tv_pk_ranking_item_nickname);
			viewHolder.pkValuesText = (TextView)view.findViewById(R.id.tv_pk_ranking_item_pk_values);
			viewHolder.winNumText = (TextView)view.findViewById(R.id.tv_pk_ranking_item_win_num);
			viewHolder.avatarView = (CircleImageFrameView)view.findViewById(R.id.civ_pk_ranking_item_avatar);
			view.setTag(viewHolder);
		}else {
			viewHolder = (PkRankViewHolder)view.getTag();
		}

		if(pkRankList == null || pkRankList.size() == 0){
			// The layout is returned as inflated, with no data filled in.
			return view;
		}
		PKRank.PkRankInfo rankInfo = pkRankList.get(i);
		//set viewHolderData
		viewHolder.rankText.setText("" + (i + 1));
		applyRankColor(viewHolder.rankText);
		viewHolder.nicknameText.setText("" + rankInfo.getNickname());
		viewHolder.pkValuesText.setText(view.getContext().getResources().getString(R.string.pk_ranking_list_pk_values,""+rankInfo.getPrice()));
		viewHolder.winNumText.setText(view.getContext().getResources().getString(R.string.pk_ranking_list_win_num,""+rankInfo.getWinnum()));
		ZalvoTiaApplication.loadImage(context, viewHolder.avatarView, ""+rankInfo.getHeadimage());
		return view;
	}

	/**
	 * apply color for rank,more then three rank,there are only one color
	 */
	private void applyRankColor(TextView rankText) {
		// Maps the text "1"–"3" to 0–2. Any other text, such as "4" or "12", falls through to the
		// default colour.
		String rankStr = rankText.getText().toString().trim();
		int rankInt = -1;
		switch (rankStr) {
		case "1":
			rankInt = 0;
			break;
		case "2":
			rankInt = 1;
			break;
		case "3":
			rankInt = 2;
			break;
		default:
			break;
		}
		switch (rankInt) {
		case 0:
			rankText.setTextColor(rankText.getContext().getResources().getColor(R.color.pk_ranking_list_ranking_text_first));
			break;
		case 1:
			rankText.setTextColor(rankText.getContext().getResources().getColor(R.color.pk_ranking_list_ranking_text_second));
			break;
		case 2:
			rankText.setTextColor(rankText.getContext().getResources().getColor(R.color.pk_ranking_list_ranking_text_thirdly));
			break;
		default:
			rankText.setTextColor(rankText.getContext().getResources().getColor(R.color.pk_ranking_list_ranking_text_default));
			break;
		}
	}

	public void setRankList(List<PKRank.PkRankInfo> pkRankList) {
		// A null list is ignored, and the current rows stay.
		if(pkRankList == null){
			return;
		}
		this.pkRankList = null;
		// Keeps the caller's list object rather than a copy, then redraws.
		this.pkRankList = pkRankList;
		notifyDataSetChanged();
	}

	public List<PKRank.PkRankInfo> getRankList(){
		return pkRankList;
	}

	/**
	 * Row view cache stored as the view's tag.
	 */
	class PkRankViewHolder{
		TextView rankText;
		TextView nicknameText;
		TextView pkValuesText;
		TextView winNumText;
		CircleImageFrameView avatarView;
	}
}

/*
 * Turns a list of share-target keys into cells, each with an icon and a label. Each known key gets
 * its own drawable and label. The "wb" key keeps a visible but empty cell, and any other key
 * collapses its cell with GONE. getCount reads the list directly, so it must not be null.
 */
package com.ixvavel.sixninexiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.List;

public class ShareTargetAdapter extends BaseAdapter{
	/**
	 * Keys in display order, kept by reference rather than copied.
	 */
	private List<String> shareTargets;
	private Context context;
	
	
	public ShareTargetAdapter(Context ctx,List<String> targets){
		this.shareTargets = targets;
		this.context = ctx;
	}
	
	@Override
	public int getCount() {
		return shareTargets.size();
	}

	@Override
	public Object getItem(int position) {
		return shareTargets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated for every position and convertView is ignored, so each cell
		// starts from the layout as inflated.
		convertView = View.inflate(context, R.layout.item_video_share, null);
		LinearLayout mLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
		ImageView mIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView mText = (TextView) convertView.findViewById(R.id.tv_text);
		String targetName = shareTargets.get(position);
		mLayout.setVisibility(View.VISIBLE);
		if("wx_frend".equals(targetName)){
			mIcon.setImageResource(R.drawable.video_share_friend);
			mText.setText("微信");
		}else if("wx_circle".equals(targetName)){
			mIcon.setImageResource(R.drawable.video_share_circle);
			mText.setText("朋友圈");
		}else if("wb".equals(targetName)){
			// the item stays visible without icon or text
		}else if("qq_frend".equals(targetName)){
			mIcon.setImageResource(R.drawable.video_share_qq);
			mText.setText("QQ");
		}else if("ns_friend".equals(targetName)){
			mIcon.setImageResource(R.drawable.video_share_zalvotia);
			mText.setText("星河好友");
		}else if("qq_zone".equals(targetName)){
			mIcon.setImageResource(R.drawable.video_share_zone);
			mText.setText("QQ空间");
		}else if("down_photo".equals(targetName)){
			mIcon.setImageResource(R.drawable.video_share_album);
			mText.setText("保存至相册");
		}else{
			// An unknown key hides its cell, but that cell still counts in getCount.
			mLayout.setVisibility(View.GONE);
		}
		return convertView;
	}


}

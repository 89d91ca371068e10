/*
 * Maps share channel keys to an icon and a label for a list of share targets.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.List;

public class ShareStyleAdapter extends BaseAdapter{
	private List<String> shareItems ;
	private Context context;
	
	public ShareStyleAdapter(Context context,List<String> shareItems) {
		this.shareItems = shareItems;
		this.context = context;
	}

	@Override
	public int getCount() {
		// shareItems must be non-null; this count has no null guard.
		return shareItems.size();
	}

	@Override
	public Object getItem(int position) {
		return shareItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, and convertView is never reused.
		View view = View.inflate(context, R.layout.ns_share_item, null);
		LinearLayout itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
		ImageView shareIcon = (ImageView) view.findViewById(R.id.shareStyle_icon);
		TextView shareStyle = (TextView) view.findViewById(R.id.shareStyle_text);
		String type = shareItems.get(position);
		// The item layout starts visible. Only a key outside the five recognised ones hides it,
		// yet that row still counts toward getCount.
		itemLayout.setVisibility(View.VISIBLE);
		// Keys must match exactly, including case. Each of the five keys sets its own drawable and
		// label.
		if ("wx_frend".equals(type)) {
			shareIcon.setImageResource(R.drawable.icon_login_wx);
			shareStyle.setText("微信");
		}else if("wx_circle".equals(type)) {
			shareIcon.setImageResource(R.drawable.sign_share_wx);
			shareStyle.setText("朋友圈");
		}else if ("wb".equals(type)) {
			shareIcon.setImageResource(R.drawable.sign_share_sina);
			shareStyle.setText("微博");
		}
		else if ("qq_frend".equals(type)) {
			shareIcon.setImageResource(R.drawable.sign_share_qq);
			shareStyle.setText("QQ");
		}
		else if ("qq_zone".equals(type)) {
			shareIcon.setImageResource(R.drawable.sign_share_qqarea);
			shareStyle.setText("QQ空间");
		}else {
			itemLayout.setVisibility(View.GONE);
		}
		return view;
	}
	

}

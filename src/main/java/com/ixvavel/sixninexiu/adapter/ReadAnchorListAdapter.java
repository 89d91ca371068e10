/*
 * Fills a ListView with anchors the user has viewed. Each row shows live status, a level icon, the
 * last-seen date as today, yesterday or the raw date, the avatar, the name and the notice. Rows
 * are cached through a ViewHolder stored as the view's tag. Every bind resets each view's state
 * and attaches fresh click listeners bound to the current anchor. subscribeFollow sends a follow
 * request whose reply goes to SubscribeHandler with this adapter and the anchor. toAnchorInfoList
 * copies rows into AnchorInfo objects.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReadAnchorListAdapter extends BaseAdapter {

	/**
	 * The constructor and setAnchorList store the caller's list itself, so clearList empties that
	 * same list.
	 */
	List<ReadAnchorInfo> anchorList = new ArrayList<ReadAnchorInfo>();
	Context context;
	
	/**
	 * Set through setListener. The interface reports an anchor together with its new subscribed
	 * state.
	 */
	OnSubscribeChangeListener listener;

	public ReadAnchorListAdapter(List<ReadAnchorInfo> anchorList, Context context) {
		this.anchorList = anchorList;
		this.context = context;
	}

	@Override
	public int getCount() {
		return anchorList.size();
	}

	@Override
	public Object getItem(int position) {
		// getView reads rows from anchorList by position rather than through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A recycled convertView keeps its holder in the tag. Every field is set again below so a
	 * reused row shows none of its previous anchor.
	 */
	@Override
	public View getView(final int position, View converView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final ReadAnchorInfo anchorInfo = anchorList.get(position);
		if (converView == null) {
			viewHolder = new ViewHolder();
			converView = View.inflate(context, R.layout.ns_attentandrecomment_item, null);
			viewHolder.cancelAttention = (TextView) converView.findViewById(R.id.cacel_attention);
			viewHolder.contextLayout = (LinearLayout) converView.findViewById(R.id.context_layout);
			viewHolder.userLevelIcon = (ImageView) converView.findViewById(R.id.user_level_icon);
			viewHolder.anchorName = (TextView) converView.findViewById(com.ixvavel.xjj.R.id.anchor_name);
			viewHolder.liveStatus = (TextView) converView.findViewById(R.id.tv_isdbsing);
			viewHolder.onlineText = (TextView) converView.findViewById(R.id.recommend_anthor_online);
			viewHolder.noBeginIcon = (ImageView) converView.findViewById(R.id.iv_nobeging);
			viewHolder.beginIcon = (ImageView) converView.findViewById(R.id.iv_beging);
			viewHolder.describeText  = (TextView) converView.findViewById(R.id.recommend_anthor_describe);
			viewHolder.subscribeBtn  = converView.findViewById(R.id.ll_subscribe_btn);
			viewHolder.subscribeAvatar  = (ImageView) converView.findViewById(R.id.ns_live_subscribe_avatar);
			converView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) converView.getTag();
		}
		
		// Any non-empty opentime counts as live. Both branches set both icons' visibility, so a
		// recycled row cannot show both icons.
		if (!anchorInfo.getOpentime().equals("")) { //直播中
			viewHolder.liveStatus.setText("直播中");
			viewHolder.beginIcon.setVisibility(View.VISIBLE);
			ImageLoader.loadResourceImage(context , R.drawable.attentandrecomment_item_being ,viewHolder.beginIcon);
			viewHolder.noBeginIcon.setVisibility(View.INVISIBLE);
			viewHolder.liveStatus.setTextColor(Color.parseColor("#ff638a"));
		}else{ //未开播
			viewHolder.liveStatus.setText("未开播");
			viewHolder.beginIcon.setVisibility(View.INVISIBLE);
			viewHolder.noBeginIcon.setVisibility(View.VISIBLE);
			viewHolder.liveStatus.setTextColor(Color.parseColor("#999999"));
		}

		//等级显示类型为1时隐藏等级图标
		if (anchorInfo.getAnchor_level_show() == 1) {
			ViewFitterUtilKt.setVisibleOrGoneSafe(viewHolder.userLevelIcon, false);
		} else {
			ViewFitterUtilKt.setVisibleOrGoneSafe(viewHolder.userLevelIcon, true);
		}
		CommonUtil.getCurrentDate();
		// This default is overwritten by each branch of the date check below.
		viewHolder.onlineText.setText(anchorInfo.getSeeDate() + "  " + anchorInfo.getSeeTime());
		String todayDate = CommonUtil.getCurrentDate();
		String nameAfter = anchorInfo.getSeeDate();
		// Both the current date and seeDate must be non-empty; otherwise the row shows the failure
		// text instead of a date.
		if(!TextUtils.isEmpty(nameAfter) && !TextUtils.isEmpty(todayDate)){
			// Only the yyyy-MM-dd part is parsed, so both dates fall at midnight and their
			// difference is a whole number of days.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			Date d1;
			try {
				d1 = df.parse(todayDate);
				Date d2 = df.parse(nameAfter);
				long diff = d1.getTime() - d2.getTime();
				// The divisor is 86,400,000 ms. A seeDate one day before today gives days = 1 and
				// the yesterday label. A future seeDate gives a negative number and falls to the
				// raw-date branch.
				long days = diff / (1000 * 60 * 60 * 24);
				if(days == 1){
					viewHolder.onlineText.setText("昨天  " + anchorInfo.getSeeTime());
				}else if(days == 0){
					viewHolder.onlineText.setText("今天  " + anchorInfo.getSeeTime());
				}
				else{
					viewHolder.onlineText.setText(anchorInfo.getSeeDate() + "  " + anchorInfo.getSeeTime());
				}
			} catch (ParseException e) {
				e.printStackTrace();
				viewHolder.onlineText.setText(anchorInfo.getSeeDate() + "  " + anchorInfo.getSeeTime());
			}
		}else{
			viewHolder.onlineText.setText("获取时间失败");
		}
		
		// The avatar's tag holds the URL last loaded into it, so rebinding a row to the same head
		// image skips reloading it.
		if(viewHolder.subscribeAvatar.getTag() == null || !viewHolder.subscribeAvatar.getTag().equals(anchorInfo.getHeadimage())){
			if(viewHolder.subscribeAvatar != null){
				ImageLoader.loadHeadImage(context ,anchorInfo.getHeadimage() , viewHolder.subscribeAvatar);
				viewHolder.subscribeAvatar.setTag(anchorInfo.getHeadimage());
			}
		}
		
		viewHolder.anchorName.setText(anchorInfo.getNickname());
		// The numeric credit level is turned into a string for the level icon lookup.
		DialogUtils.setHostLevelIcon(anchorInfo.getCreditlevel()+"" , viewHolder.userLevelIcon);
		viewHolder.describeText.setText(anchorInfo.getPublicnotice()); 
		if (anchorInfo.isIssubscribe()){
			viewHolder.subscribeBtn.setVisibility(View.GONE);
		}else 
			viewHolder.subscribeBtn.setVisibility(View.VISIBLE);
		// New listeners are made on every bind so that a recycled row acts on its current anchor
		// and position, not the one it last showed.
		viewHolder.subscribeBtn.setOnClickListener(new ReadAnchorFollowClickListener(this , anchorInfo));
		viewHolder.cancelAttention.setOnClickListener(new ReadAnchorFollowTypeTwoClickListener(this , anchorInfo));
		viewHolder.contextLayout.setOnClickListener(new ReadAnchorHistoryClickListener(this , anchorInfo , position));
		return converView;
	}
	
	
	class ViewHolder {
		TextView cancelAttention;
		TextView anchorName;
		TextView liveStatus;
		TextView onlineText;
		ImageView noBeginIcon;
		ImageView beginIcon;
		ImageView userLevelIcon;
		TextView describeText;
		View subscribeBtn;
		LinearLayout contextLayout ;
		ImageView subscribeAvatar;
	}
	
	public List<ReadAnchorInfo> getAnchorList(){
		return anchorList;
	}
	
	/**
	 * Copies each row's fields into a new AnchorInfo, with roomType parsed from text to int. Any
	 * exception ends the loop, and the items converted so far are returned. For example, a
	 * non-numeric roomType on the third row yields a list of two; a null list yields an empty
	 * list.
	 */
	final ArrayList<AnchorInfo> toAnchorInfoList(List<ReadAnchorInfo> list){
		ArrayList<AnchorInfo> l = new ArrayList<AnchorInfo>();
		try {
			for (int i = 0; i < list.size() ; i++) {
				AnchorInfo e = new AnchorInfo();
				e.setRid(list.get(i).getRid()+"");
				e.setHeadimage(list.get(i).getHeadimage());
				e.setNickname(list.get(i).getNickname());
				e.setOpentime(list.get(i).getOpentime());
				e.setPublicnotice(list.get(i).getPublicnotice());
				e.setRoomType(Integer.parseInt(list.get(i).getRoomType()));
				e.setSeeDate(list.get(i).getSeeDate());
				e.setSeeTime(list.get(i).getSeeTime());
				e.setUsercount(list.get(i).getUsercount());
				e.setAnchor_level_show(list.get(i).getAnchor_level_show());
				e.setArtistuid(list.get(i).getArtistuid());
				e.setCreditLevel(list.get(i).getCreditlevel());
				l.add(e);
			}
		} catch (Exception e) {
		}
		return l;
	}

	/**
	 * Nothing is notified here; the list view redraws only after notifyDataSetChanged is called.
	 */
	public void setAnchorList(List<ReadAnchorInfo> anchorList) {
		this.anchorList = anchorList;
	}

	/**
	 * Empties the list in place and redraws. A null list leaves everything unchanged.
	 */
	public void clearList() {
		if(null != anchorList){
			anchorList.clear();
			notifyDataSetChanged();
		}
	}

	
	public void setListener(OnSubscribeChangeListener l){
		listener = l;
	}
	
	public static interface OnSubscribeChangeListener{
		void onSubscribeChanged(ReadAnchorInfo anchorInfo, boolean isSubscribed);
	}
	
	/**
	 * Sends a GET with the anchor's artistuid as followuid, identify passed through unchanged, and
	 * the third argument sent as token. URL encoding is turned off on the client before the
	 * request is made.
	 */
	final void subscribeFollow(final ReadAnchorInfo detail , final int identify , final String artistuid){
		NSAsyncHttpClient nsHttpClient = NSAsyncHttpClient.getInstance();
		nsHttpClient.setURLEncodingEnabled(false);
		String url = "https://api.live.example/user/subscribeFollow";
		NSRequestParams params = new NSRequestParams();
		params.put("followuid",detail.getArtistuid());
		params.put("identify", identify);
		params.put("token", artistuid);
		nsHttpClient.getWithParams(url, params, new SubscribeHandler(this , detail));
	}
}

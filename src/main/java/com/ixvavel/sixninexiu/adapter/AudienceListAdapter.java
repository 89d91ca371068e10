/*
 * Binds a list of UserBase audience entries to list rows: each row shows the avatar, the nickname
 * and a set of icons chosen from the user's fields. Rows come in two view types, chosen by whether
 * the user has a usable head frame. A framed row wraps the avatar in a HeadBoxViewCircle, while a
 * plain row uses the avatar view directly. getView inflates a row and caches its views in an
 * AudienceViewHolder only when no recycled view is passed in. Each later call overwrites every
 * icon's visibility so that recycled rows do not keep old state. The highlightMode passed in
 * decides whether the first three positions get their own avatar border colours.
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

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.HeadBoxViewCircle;

import java.util.List;

public class AudienceListAdapter extends BaseAdapter {

	public static int DEFAULT_VIEW_TYPE = 1;
	private List<UserBase> users;
	private Context context;
	/**
	 * This field is not final and is not set in this class. With its default of 0, a highlightMode
	 * of 0 turns on the top-three border colours in getView.
	 */
	public static int TOP_HIGHLIGHT;
	private int highlightMode = 0;
	
	public AudienceListAdapter(Context context, List<UserBase> users, int highlightMode) {
		this.context = context;
		this.users = users;
		this.highlightMode = highlightMode;
	}
	
	public List<UserBase> getUsers() {
		return users;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty here, but getItem, getItemViewType and getView all index the
		// list directly, so they expect it to be non-null.
		return null != users ? users.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Type 1 (framed) needs a head frame string that is non-empty and not the literal text
		// "false" or "null". For example, "abc" gives 1, while "", "null" or null give 0.
		if(!TextUtils.isEmpty(users.get(position).getHeadframe()) && !users.get(position).getHeadframe().equals("false") && !users.get(position).getHeadframe().equals("null")) {
			return 1;
		}
		return 0;
	}
	
	@Override
	public int getViewTypeCount() {
		// Declaring two types makes the ListView hand back only convertViews of the same type, so
		// a recycled holder always has the field for its type set: avatarView for type 0, headBox
		// for type 1.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int ItemType = getItemViewType(position);
		AudienceViewHolder holder = null;
		CircleImageFrameView ivPhoto = null;
		UserBase user = users.get(position);
		if (null == convertView) {
			holder = new AudienceViewHolder();
			convertView = View.inflate(context,R.layout.mblive_audience_item, null);
			ivPhoto = (CircleImageFrameView) convertView.findViewById(R.id.mb_audience_avatar);
			// Type 0 keeps the avatar view itself. Type 1 hands it to a head box, which the code
			// later reads back through getIv_head.
			if(ItemType == 0) {
				holder.avatarView = ivPhoto;
			}else { 
				holder.headBox = new HeadBoxViewCircle(context);
				holder.headBox.setHeadImage(ivPhoto);
			}
			holder.nicknameText = (TextView)convertView.findViewById(R.id.mb_audience_nickname);
			holder.levelIcon = (ImageView)convertView.findViewById(R.id.mb_audience_level);
			holder.rankLevelIcon = (ImageView)convertView.findViewById(R.id.iv_user_rank_level);
			holder.badgeText = (TextView)convertView.findViewById(R.id.mb_audience_badge);
			holder.badgeLayout = (LinearLayout)convertView.findViewById(R.id.ll_audience_badge);
			holder.vipIcon=(ImageView)convertView.findViewById(R.id.mb_audience_vip);
			holder.mobileIcon = (ImageView)convertView.findViewById(R.id.mb_audience_mobile);
			holder.managerIcon = (ImageView)convertView.findViewById(R.id.mb_audience_manager);

			holder.accountIcon = (ImageView)convertView.findViewById(R.id.mb_audience_useraccount);//账号标志
			holder.accountNumText = (TextView)convertView.findViewById(R.id.mb_audience_usernum);//账号
			holder.operatorIcon = (ImageView)convertView.findViewById(R.id.mb_audience_operater);

			convertView.setTag(holder);
		} else {
			holder = (AudienceViewHolder) convertView.getTag();
		}
		// The rank icon shows only for non-anchors whose dan and grade are both non-zero and for
		// which getSuperRankIcon finds a resource, meaning it does not return -1. The lookup runs
		// a second time to get the resource.
		if(user.getIs_anchor() != 1 && user.getDan() != 0 && user.getGrade() != 0 &&  DialogUtils.getSuperRankIcon(user.getDan(),user.getGrade(),user.getGradeStar()) != -1){
			holder.rankLevelIcon.setVisibility(View.VISIBLE);
			holder.rankLevelIcon.setImageResource(DialogUtils.getSuperRankIcon(user.getDan(),user.getGrade(),user.getGradeStar()));
		}else{
			holder.rankLevelIcon.setVisibility(View.GONE);
		}
		// Only VIP levels 1 to 4 have an icon; any other value, including 0, hides it.
		if(user.getViplevel() == 1) {
			holder.vipIcon.setVisibility(View.VISIBLE);
			holder.vipIcon.setImageResource(R.drawable.ns_live_audience_vip_one);
		} else if(user.getViplevel() == 2) {
			holder.vipIcon.setVisibility(View.VISIBLE);
			holder.vipIcon.setImageResource(R.drawable.ns_live_audience_vip_two);
		} else if(user.getViplevel() == 3) {
			holder.vipIcon.setVisibility(View.VISIBLE);
			holder.vipIcon.setImageResource(R.drawable.ns_live_audience_vip_three);
		} else if(user.getViplevel() == 4) {
			holder.vipIcon.setVisibility(View.VISIBLE);
			holder.vipIcon.setImageResource(R.drawable.ns_live_audience_vip_four);
		} else {
			holder.vipIcon.setVisibility(View.GONE);
		}
		// An os value of 1 shows the Android icon and 2 shows the iPhone icon. Any other value
		// hides the icon.
		if(user.getOs() == 1) {
			holder.mobileIcon.setVisibility(View.VISIBLE);
			holder.mobileIcon.setImageResource(R.drawable.android);
		} else if (user.getOs() == 2) {
			holder.mobileIcon.setVisibility(View.VISIBLE);
			holder.mobileIcon.setImageResource(R.drawable.iphone);
		} else {
			holder.mobileIcon.setVisibility(View.GONE);
		}
		if(user.getManagerLevel() <= 0) {
			holder.managerIcon.setVisibility(View.GONE);
		} else {
			holder.managerIcon.setVisibility(View.VISIBLE);
		}
		
		if(TextUtils.equals("3",user.getIdentity())){
			holder.operatorIcon.setVisibility(View.VISIBLE);
		}else{
			holder.operatorIcon.setVisibility(View.GONE);
		}
		
		
		// The account badge shows only for ids of 3 to 7 characters. For example, "12" is hidden,
		// "1234567" is shown and "12345678" is hidden.
		if(user.getAccountid() !=null && user.getAccountid().length() >2 && user.getAccountid().length() <= 7){
			holder.accountIcon.setVisibility(View.VISIBLE);
			holder.accountNumText.setVisibility(View.VISIBLE);
			holder.accountNumText.setText(user.getAccountid());
		}else{
			holder.accountIcon.setVisibility(View.GONE);
			holder.accountNumText.setVisibility(View.GONE);
		}
		
		
		CircleImageFrameView IvPhoto = null;
		if(ItemType == 0) {
			IvPhoto = holder.avatarView;
		} else {
			// Framed rows draw the avatar inside the head box and load the frame image from the
			// same headframe value that chose the type.
			IvPhoto = holder.headBox.getIv_head();
			holder.headBox.loadBoxImage(user.getHeadframe());
		}
		ImageLoader.loadUrlAnimated(context,user.getHeadimage120(), IvPhoto, R.drawable.icon_head_default);
		// Anchors get a level icon from their credit, and everyone else gets one from their wealth
		// level.
		if(user.getIs_anchor() == 1){
			DialogUtils.setHostLevelIcon2(""+user.getCredit(), holder.levelIcon);
		}else{
			DialogUtils.setUserLevelIcon(""+user.getWealthlevel(), holder.levelIcon, ""+user.getUid(), context);
		}
		DialogUtils.setFamilyBadge(holder.badgeLayout, holder.badgeText, user.getFamilyBadge(), user.getMemberType());
		holder.nicknameText.setText(user.getNickname());
		// In top-highlight mode, positions 0, 1 and 2 get the first, second and third colours, and
		// every other row gets white. In the other mode, all rows are white.
		if(highlightMode == TOP_HIGHLIGHT) {
			if(position==0){
				IvPhoto.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_first));
			}else if(position ==1){
				IvPhoto.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_second));
			}else if(position==2){
				IvPhoto.setBorderColor(context.getResources().getColor(R.color.mb_audience_list_third));
			}else{
				IvPhoto.setBorderColor(context.getResources().getColor(R.color.white));
			}
		} else {
			IvPhoto.setBorderColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}

	class AudienceViewHolder {
		TextView titleText;
		CircleImageFrameView avatarView;
		HeadBoxViewCircle headBox;
		TextView nicknameText;
		ImageView levelIcon;//等级
		ImageView rankLevelIcon;//段位等级
		TextView badgeText;
		LinearLayout badgeLayout;
		ImageView vipIcon;
		ImageView mobileIcon;
		ImageView managerIcon;
		ImageView auxIcon;
		ImageView accountIcon;//账号标志
		TextView  accountNumText;//账号
		ImageView operatorIcon;//运营
	}

}

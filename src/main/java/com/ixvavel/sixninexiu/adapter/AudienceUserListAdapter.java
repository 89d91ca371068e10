/*
 * Backs a ListView of live-room audience members. It holds the list it was given by reference.
 * After every add or remove it re-sorts that list with WeightComparator and calls
 * notifyDataSetChanged. Each row shows OS, level, VIP, account and manager icons. Because getUsers
 * hands out the same list, changes made outside the adapter show only after the next
 * notifyDataSetChanged.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.WeightComparator;

import java.util.Collections;
import java.util.List;

public class AudienceUserListAdapter extends BaseAdapter {
	/**
	 * Taken from the LiveRoomView. It is used both to inflate rows and to load avatars.
	 */
	private Context context;
	/**
	 * May be null: getCount then returns 0, and addUser and removeUser do nothing, while getItem
	 * and getView expect a non-null list.
	 */
	private List<UserBase> userList;

	public AudienceUserListAdapter(LiveRoomView liveroomView, List<UserBase> userList) {
		this.context = liveroomView.getContext();
		this.userList = userList;
	}

	/**
	 * A linear scan rejects a uid that is already present. Otherwise the user is appended and the
	 * whole list is re-sorted, so the new entry ends up at its comparator position rather than at
	 * the end.
	 */
	public void addUser(UserBase user) {
		if(userList != null){
			for (UserBase ub : userList) {
				if (user.getUid() == ub.getUid()) {
					return;
				}
			}
			userList.add(user);
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
			Collections.sort(userList, WeightComparator.getInstance());
			notifyDataSetChanged();
		}
		
	}

	@Override
	public int getCount() {
		if (userList != null) {
			return userList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return userList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// When convertView is null, a row is inflated and its child views are cached in an
		// AudienceViewHolder stored as the tag. A recycled row reuses that holder.
		UserBase userBase = userList.get(position);

		AudienceViewHolder holder;
		View rootView;
		if (convertView == null) {
			rootView = View.inflate(context, R.layout.ns_live_audience_alluser_list_item, null);
			holder = new AudienceViewHolder();
			holder.avatarView = (ImageView) rootView.findViewById(R.id.iv_header);
			holder.nickNameView = (TextView) rootView.findViewById(R.id.user_nick_name);
			holder.osIcon = (ImageView) rootView.findViewById(R.id.room_user_tag);
			holder.levelIcon = (ImageView) rootView.findViewById(R.id.iv_user_level);
			holder.vipIcon = (ImageView) rootView.findViewById(R.id.iv_vip);
			holder.managerIcon = (ImageView) rootView.findViewById(R.id.room_user_manager);
			holder.accountIcon = (ImageView) rootView.findViewById(R.id.room_user_account);
			holder.accountNumView = (TextView) rootView.findViewById(R.id.room_user_account_num);
			holder.dividerView = rootView.findViewById(R.id.line);
			rootView.setTag(holder);
		} else {
			rootView = convertView;
			holder = (AudienceViewHolder) rootView.getTag();
		}

		// 初始化图标
		holder.osIcon.setVisibility(View.VISIBLE);
		// OS 1 and OS 2 pick different drawables; any other value hides the icon.
		if (userBase.getOs() == 1) {
			holder.osIcon.setImageResource(R.drawable.ns_live_audience_user_icon_android);
		} else if (userBase.getOs() == 2) {
			holder.osIcon.setImageResource(R.drawable.ns_live_audience_user_mobile);
		} else {
			holder.osIcon.setVisibility(View.GONE);
		}
		// 设置昵称
		holder.nickNameView.setText(userBase.getNickname());
		// 设置等级
		if (userBase.getWeight() != 1000) {
			if (userBase.getWealth() == -2) {
				DialogUtils.setUserLevelIcon(""+userBase.getWealthlevel(), holder.levelIcon, userBase.getUid()+"", context);
			}else {
				DialogUtils.setUserWealthLevelIcon(""+userBase.getUid(), userBase.getWealth()+"", holder.levelIcon);
			}
		} else {
			DialogUtils.setHostLevelIcon2(""+userBase.getCredit(), holder.levelIcon);
		}
		holder.vipIcon.setVisibility(View.VISIBLE);
		// VIP levels 1 to 4 each map to one drawable; 0, negatives and values above 4 hide the
		// icon.
		if (userBase.getViplevel() == 1) {
			holder.vipIcon.setImageResource(R.drawable.ns_live_audience_vip_one);
		} else if (userBase.getViplevel() == 2) {
			holder.vipIcon.setImageResource(R.drawable.ns_live_audience_vip_two);
		} else if (userBase.getViplevel() == 3) {
			holder.vipIcon.setImageResource(R.drawable.ns_live_audience_vip_three);
		} else if (userBase.getViplevel() == 4) {
			holder.vipIcon.setImageResource(R.drawable.ns_live_audience_vip_four);
		} else {
			holder.vipIcon.setVisibility(View.GONE);
		}
		holder.accountIcon.setVisibility(View.VISIBLE);
		holder.accountNumView.setVisibility(View.VISIBLE);
		// 设置账号
		if (userBase.getAccountid().length() <= 7) {
			holder.accountNumView.setText(userBase.getAccountid());
		} else {
			holder.accountIcon.setVisibility(View.GONE);
			holder.accountNumView.setVisibility(View.GONE);
		}
		// 设置房管
		holder.managerIcon.setVisibility(View.VISIBLE);
		// The manager badge stays visible only for managerLevel greater than 0.
		if (userBase.getManagerLevel() <= 0) {
			holder.managerIcon.setVisibility(View.GONE);
		}
		// 头像加载
		if (!TextUtils.isEmpty(userBase.getAvatarUrl120())) {
			ImageLoader.loadHeadImage(context, userBase.getAvatarUrl120(), holder.avatarView);	
		} else {
			ImageLoader.loadHeadImage(context,userBase.getAvatarUrl120(), holder.avatarView);
		}
		return rootView;
	}

	/**
	 * The scan runs over the whole list, and the last entry with a matching uid is the one
	 * removed; only that one goes. With no match, remove(null) is called. The list is then
	 * re-sorted and the view refreshed either way.
	 */
	public void removeUser(long uid) {
		if(userList != null){
			UserBase user = null;
			for (int i = 0; i < userList.size(); i++) {
				if (userList.get(i).getUid() == uid) {
					user = userList.get(i);
					// Logs every matching nickname at error level, with "null" for a null
					// nickname.
					Log.e("leave room notice", user.getNickname() + "");
				}
			}
			userList.remove(user);
			System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");

			Collections.sort(userList, WeightComparator.getInstance());
			notifyDataSetChanged();
		}
		
	}

	/**
	 * Returns the backing list itself, so callers that mutate it must refresh the adapter.
	 */
	public List<UserBase> getUsers() {
		return userList;
	}

	/**
	 * Caches a row's child views so getView avoids repeated findViewById calls on recycled rows.
	 */
	class AudienceViewHolder {
		ImageView avatarView;
		TextView nickNameView;
		ImageView osIcon;
		ImageView levelIcon;
		ImageView vipIcon;
		ImageView placeholderIcon;
		ImageView managerIcon;
		ImageView accountIcon;
		View dividerView;
		TextView accountNumView;
	}

}

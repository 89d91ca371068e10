/*
 * Shows anchors in an expandable list with up to two groups: subscribed anchors (type 0) and
 * recommended anchors (type 1). The constructor fills the parallel groupNames and groupTypeList
 * lists from titles and groupTypes. initGroups then drops any group whose anchor list is null or
 * empty, so a group's position can differ from its type. getChildrenCount and getChildView map a
 * group position to its type through groupTypeList, and getAnchorList maps that type to the
 * backing list. Each child row shows the anchor's avatar, name and level, plus either live info or
 * a notice, and hands clicks to listener objects that take this adapter and the row's anchor.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.DateTimeUtils;
import com.ixvavel.sixninexiu.view.SwipeView;

import java.util.ArrayList;
import java.util.List;

public class AnchorExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * titles and groupTypes are read together by index: index i gives the title and the type of
	 * the i-th group before empty groups are removed.
	 */
	private String[] titles;
	private int[] groupTypes;
	/**
	 * Kept parallel to groupTypeList, so a group must be removed from both lists at once, as
	 * removeEmptyGroup does.
	 */
	private List<String> groupNames;

	Context context;

	/**
	 * 每组的类型，方便处理每个组不同的逻辑
	 */
	private List<Integer> groupTypeList;
	/**
	 * 已经关注
	 */
	List<AnchorInfo> subscribedAnchors;
	/**
	 * 推荐关注
	 */
	private List<AnchorInfo> recommendAnchors;

	/**
	 * Holds a child row's views, looked up once when the row is inflated and stored as the row's
	 * tag for reuse.
	 */
	class ChildViewHolder {
		SwipeView swipeView;
		TextView cancelButton;
		TextView subscribeButton;
		LinearLayout contextLayout;
		ImageView levelView;
		ImageView loveView;
		ImageView avatarView;
		TextView nameView;
		LinearLayout onlineLayout;
		TextView startTimeView;
		TextView accountNumView;
		TextView noticeView;
		LinearLayout subscribeLayout;
	}


	/**
	 * Holds a group header's views, cached in the same tag-based way as child rows.
	 */
	private final class GroupViewHolder {
		public TextView titleView;
		public TextView enterView;
		public ImageView icon;
	}

	public AnchorExpandableAdapter(Context context, List<AnchorInfo> subscribedAnchors,
			List<AnchorInfo> recommendAnchors) {


		titles = new String[]{"已经关注","推荐关注"};
		groupTypes = new int[]{0,1};
		groupNames = new ArrayList<>();
		groupTypeList = new ArrayList<>();

		for (int i = 0; i < titles.length; i++) {
			groupNames.add(titles[i]);
			groupTypeList.add(groupTypes[i]);
		}

		this.context = context;
		this.subscribedAnchors = subscribedAnchors;
		this.recommendAnchors = recommendAnchors;
		// Must run after the anchor lists are assigned, because it reads them to decide which
		// groups to drop.
		initGroups();
	}


	@Override
	public int getGroupCount() {
		return groupNames.size();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The id is the group type rather than the position, so the recommended group keeps id 1
		// even when it is the only group, at position 0.
		return groupTypeList.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		ChildViewHolder holder = null;
		// Example: with an empty subscribed list, groupTypeList is [1], so groupPosition 0
		// resolves to type 1 and reads from recommendAnchors.
		final AnchorInfo info = getAnchorList(groupTypeList.get(groupPosition)).get(childPosition);
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.ns_attentandrecomment_item, null);
			holder.swipeView = (SwipeView) convertView.findViewById(R.id.swipeView);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.cacel_attention);
			holder.contextLayout = (LinearLayout) convertView.findViewById(R.id.context_layout);
			holder.levelView = (ImageView) convertView.findViewById(R.id.anthor_level);
			holder.loveView = (ImageView) convertView.findViewById(R.id.iv_loveAnchor);
			holder.nameView = (TextView) convertView.findViewById(com.ixvavel.xjj.R.id.anchor_name);
			holder.onlineLayout = (LinearLayout) convertView.findViewById(R.id.ll_online);
			holder.subscribeLayout = (LinearLayout) convertView.findViewById(R.id.ll_subscribe_btn);
			holder.subscribeButton = (TextView) convertView.findViewById(R.id.ns_live_subscribe_btn);
			holder.startTimeView = (TextView) convertView.findViewById(R.id.anchor_start_time);
			holder.accountNumView = (TextView) convertView.findViewById(R.id.anchor_account_num);
			holder.noticeView = (TextView) convertView.findViewById(R.id.tv_anthor_notice);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.ns_live_subscribe_avatar);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Each visibility and text is set in both branches because a recycled row may still show
		// the previous anchor's state.
		if (info.getIs_love() == 1) {
			holder.loveView.setVisibility(View.VISIBLE);
		} else {
			holder.loveView.setVisibility(View.GONE);
		}

		// Status 1 shows the online block with live duration and user count. Any other status
		// shows the notice instead, using the default string resource when the notice is empty.
		if (info.getStatus() == 1) {
			holder.onlineLayout.setVisibility(View.VISIBLE);
			holder.noticeView.setVisibility(View.GONE);
			holder.startTimeView.setText("开播" + DateTimeUtils.formatDurationCn(info.getTimeLength()));
			holder.accountNumView.setText(info.getUsercount());
		} else {
			holder.onlineLayout.setVisibility(View.GONE);
			holder.noticeView.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(info.getPublicnotice())) {
				holder.noticeView.setText(info.getPublicnotice());
			} else {
				holder.noticeView.setText(context.getResources().getString(R.string.anthor_describe_moren));
			}

		}

		ImageLoader.loadHeadImage(context, info.getPhonehallposter(), holder.avatarView);
		holder.nameView.setText(info.getNickname());
		AppUtils.setHostLevelIcon(info.getCreditLevel() + "", holder.levelView);
		holder.swipeView.setCanSwipe(false);
		holder.subscribeButton.setText("取消关注");

		// The unsubscribe button is shown only for subscribed rows. With one group left, that
		// group's type decides. With two, position 0 is the subscribed group because it is always
		// added first.
		if (groupTypeList.size()==1){
			if (groupTypeList.get(0)==0){
				holder.subscribeLayout.setVisibility(View.VISIBLE);
			}else {
				holder.subscribeLayout.setVisibility(View.GONE);
			}
		}else if (groupTypeList.size()==2){
			if (groupPosition==0){
				holder.subscribeLayout.setVisibility(View.VISIBLE);
			}else {
				holder.subscribeLayout.setVisibility(View.GONE);
			}
		}

		// New listeners are created on every bind so each captures the anchor now shown in the
		// recycled row.
		holder.subscribeLayout.setOnClickListener(new AnchorFavoriteClickListener(this,info));

		holder.contextLayout.setOnClickListener(new ExpandableAnchorClickListener(this,info));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Count of the anchor list mapped from the group's type, which is never empty after
		// initGroups.
		return getAnchorList(groupTypeList.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.ns_livehall_mainpage_list_groupitem, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.group_title);
			holder.enterView = (TextView) convertView.findViewById(R.id.group_enter);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.titleView.setText(groupNames.get(groupPosition));
		// The enter link in the header is always hidden for these groups.
		holder.enterView.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * 处理空分组
	 */
	private void initGroups() {
		// Checks subscribed first, then recommended, using matching indexes into titles and
		// groupTypes.
		removeEmptyGroup(subscribedAnchors, titles[0], groupTypes[0]);
		removeEmptyGroup(recommendAnchors, titles[1], groupTypes[1]);
	}

	/**
	 * 如果某一分组为空，应删除该分组
	 * 
	 * @param anchors
	 *            分组所代表的列表
	 * @param group
	 *            分组标题
	 * @param gType
	 *            分组类型
	 */
	private void removeEmptyGroup(List<AnchorInfo> anchors, String group, int gType) {
		if (anchors == null || anchors.size() < 1) {
			if (anchors != null) {
				anchors.clear();
			}
			groupNames.remove(group);
			// Boxing to Integer makes List.remove delete by value. Passing a plain int would
			// delete by index instead.
			groupTypeList.remove(Integer.valueOf(gType));
		}
	}

	/**
	 * Returns null for any type other than 0 or 1.
	 */
	private List<AnchorInfo> getAnchorList(int groupType) {
		switch (groupType) {
			case 0:
				return subscribedAnchors;
			case 1:
				return recommendAnchors;
		}
		return null;
	}

}

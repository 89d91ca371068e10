/*
 * Shows the user's guard entries in a ListView, one row per GuardItem. Each row has the anchor
 * name, expiry, anchor and guard levels, today's growth progress and change, a head image with or
 * without a frame, and a guard status toggle. Rows come in two view types, chosen by whether the
 * item has a usable head frame, and each type builds its holder differently. Row buttons get
 * listener objects bound to that row's item. setGuardStatus sends a status request for one item,
 * and openAnchorPage asks the LiveFloatContentManager to show an anchor page.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.MyToggleButton;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGuardAdapter extends BaseAdapter implements View.OnClickListener {
	private List<GuardItem> guards;

	Context context;
	private LiveFloatContentManager callback; // 打开相应的模块时的回调
	private final String COIN_UNIT = "九币";
	private int selectedIndex = 0;
	private int lastIndex = 0;
	private final int TYPE_DEFAULT = 0, TYPE_HEAD_FRAME = 1, TYPE_EXTRA = 2, TYPE_BADGE = 3;
	private LinearLayout headerLayout;
	private LinearLayout actionLayout, growthLayout, expireLayout;
	private TextView priceText, expireText, hintText, statusText, canGetText, growthText, changeText, dateText, dayText;
	private ViewStub extraStub;
	private Button renewButton;
	private TextView levelText;

	public MyGuardAdapter(List<GuardItem> guards, Context context, View header, LiveFloatContentManager manager) {
		this.guards = new ArrayList<>();
		this.guards = guards;
		this.context = context;
		callback = manager;
	}


	/**
	 * This must match the two values, 0 and 1, from getItemViewType, so that the ListView only
	 * reuses a row for a position of the same type.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		if (guards == null)
			return 0;
		return guards.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Empty text and the literal strings "false" and "null" all count as no frame and give type 0.
	 * Any other text, such as an image URL, gives type 1 and a framed head.
	 */
	@Override
	public int getItemViewType(int position) {
		if (TextUtils.isEmpty(guards.get(position).getHeadframe()) || guards.get(position).getHeadframe().equals("false") || guards.get(position).getHeadframe().equals("null")) {
			return 0;
		} else {
			return 1;
		}


	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ViewHolder holder = null;
		int type = getItemViewType(position);
		// A new row builds its holder to suit its type. Type 0 uses the avatar ImageView directly,
		// and type 1 wraps it in a HeadBoxView. The ListView keeps the two types apart when
		// recycling, so a reused holder matches the current type.
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.ns_new_mygurad_item, null);
			ImageView headBiew = (ImageView) view.findViewById(R.id.ns_live_subscribe_avatar);
			if (type == TYPE_DEFAULT) {
				holder.avatarView = headBiew;
			} else {
				holder.headBox = new HeadBoxView(context);
				holder.headBox.setHeadImage(headBiew);
			}
			holder.nameView = (TextView) view.findViewById(com.ixvavel.xjj.R.id.anchor_name);
			holder.endTimeView = (TextView) view.findViewById(R.id.endtime);
			holder.levelView = (ImageView) view.findViewById(R.id.level);
			holder.actionButton = view.findViewById(R.id.ll_ns_live_subscribe_btn);
			holder.contextLayout = view.findViewById(R.id.context_layout);
			holder.guardToggle = (MyToggleButton) view.findViewById(R.id.gurad_btn);
			holder.canGetView = (TextView) view.findViewById(R.id.toDayCanGet);
			holder.growthView = (TextView) view.findViewById(R.id.growUpData);
			holder.changeIcon = (ImageView) view.findViewById(R.id.upDownIv);
			holder.changeView = (TextView) view.findViewById(R.id.upDownTv);
			holder.anchorLevelView = view.findViewById(R.id.anchor_level);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final GuardItem guardItem = guards.get(position);
		// is_expire 1 shows the expired label. Otherwise endtime is treated as seconds and
		// multiplied by 1000 to get milliseconds for the date format.
		if (guardItem.getIs_expire() == 1) {
			holder.endTimeView.setText("已过期");
		} else {
			holder.endTimeView.setText("到期时间：" + TimeUtils.longToString(guardItem.getEndtime() * 1000, "yyyy年MM月dd日"));
		}
		holder.nameView.setText(guardItem.getAnchor_nickname());

		//主播等级
		if (guardItem.getAnchor_level_show() != 1) {
			// The level icon is drawn from creditlevel for any anchor_level_show other than 1; the
			// value 1 hides the view.
			DialogUtils.setHostLevelIcon(guardItem.getCreditlevel() + "", holder.anchorLevelView);
		} else {
			ViewFitterUtilKt.setVisibleOrGoneSafe(holder.anchorLevelView, false);
		}
		//成长值变化
		holder.changeIcon.setVisibility(View.VISIBLE);
		holder.changeView.setVisibility(View.VISIBLE);
		// Both views were made visible just above, because a recycled row may have hidden them. A
		// positive change shows with the up icon. A negative change shows its absolute value with
		// the down icon, so -5 shows as 5. Zero hides both views.
		if (guardItem.getDay_incrby_exp() > 0) {
			holder.changeView.setText(String.valueOf(guardItem.getDay_incrby_exp()));
			holder.changeView.setTextColor(ContextCompat.getColor(context, R.color.color_fd638a));
			holder.changeIcon.setImageResource(R.drawable.guard_up);

		} else if (guardItem.getDay_incrby_exp() < 0) {
			holder.changeView.setText(String.valueOf(-guardItem.getDay_incrby_exp()));
			holder.changeView.setTextColor(ContextCompat.getColor(context, R.color.color_46c638));
			holder.changeIcon.setImageResource(R.drawable.guard_down);
		} else {
			ViewUtils.setGone(holder.changeIcon);
			ViewUtils.setGone(holder.changeView);
		}
		// When the cap is reached, only the cap message is shown. Otherwise a negative day_exp is
		// reset to 0 on the item itself before display, giving for example 0/100 rather than
		// -3/100.
		if (guardItem.getIs_over_exp() == 1) {
			holder.canGetView.setText("今日成长值已达上限");
			holder.canGetView.setTextColor(ContextCompat.getColor(context, R.color.color_fd638a));
		} else {
			if (guardItem.getDay_exp() < 0) {
				guardItem.setDay_exp(0);
			}
			holder.canGetView.setText("今日可得成长值："+guardItem.getDay_exp() + "/" + guardItem.getLimit_exp());
			holder.canGetView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
		}
		holder.growthView.setText(guardItem.getUserExp());
		try {
			// gid is parsed as a number to choose the guard level icon. A result of 0 means there
			// is no icon, and the view is hidden.
			int res = DialogUtils.getGuardLevelIcon(Long.parseLong(guardItem.getGid()), guardItem.getUserExpLevel());
			if (res != 0) {
				holder.levelView.setImageResource(res);
				holder.levelView.setVisibility(View.VISIBLE);
			} else {
				holder.levelView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		// A framed row takes its head ImageView from the HeadBoxView and loads the frame image
		// into the box. In both cases the head image then goes into that view.
		ImageView head;
		if (type == TYPE_DEFAULT) {
			head = holder.avatarView;
		} else {
			head = holder.headBox.getIv_head();
			holder.headBox.loadBoxImage(guardItem.getHeadframe());
		}
		ImageLoader.loadHeadImage(context, guardItem.getHeadimage(), head);
		// New listeners are created on every bind so they hold this position's item, not the item
		// a recycled row showed before.
		holder.actionButton.setOnClickListener(new GuardClickListener(this, guardItem));
		holder.contextLayout.setOnClickListener(new GuardItemClickListener(this, guardItem));
		// Only the string "1" turns the toggle on. Any other value, including null, turns it off.
		if ("1".equals(guardItem.getGuard_status())) {
			holder.guardToggle.setGiftStatus(true);
		} else
			holder.guardToggle.setGiftStatus(false);
		holder.guardToggle.setOnClickListener(new EmptyClickListener(this));
		holder.guardToggle.setOnToggleStateChangeListener(new GuardToggleListener(this, holder, guardItem));


		return view;

	}

	/**
	 * Sends the rid with status 1 when the toggle is selected and 2 otherwise. The reply goes to
	 * GiftStatusResponseHandler together with the toggle button.
	 */
	final void setGuardStatus(final boolean selectedInfo, final GuardItem guardItem, final MyToggleButton guardBtn) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("rid", guardItem.getRid());
		if (selectedInfo) {
			params.put("status", 1);
		} else {
			params.put("status", 2);
		}
		client.getWithParams("https://api.liveshow.example/user/guardCar", params, new GiftStatusResponseHandler(this, guardBtn));

	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Does nothing when there is no callback. Otherwise it passes the anchor's uid and head image
	 * URL, with fromPage 1, to showFragment.
	 */
	final void openAnchorPage(String uid, String anchorHeadimage) {
		if (callback == null)
			return;

		Bundle bundle = new Bundle();
		bundle.putString("anchorHeadUrl", anchorHeadimage);
		bundle.putString("anchorUid", uid);
		bundle.putInt("fromPage", 1);
		callback.showFragment(10, bundle);

	}

	/**
	 * Built once per inflated row. Only one of headBox and avatarView is set, depending on the row
	 * type.
	 */
	class ViewHolder {
		HeadBoxView headBox;
		ImageView avatarView;
		TextView nameView;
		TextView endTimeView;
		ImageView levelView;
		RoundTextView actionButton;
		View contextLayout;
		MyToggleButton guardToggle;
		TextView canGetView;
		TextView growthView;
		TextView changeView;
		ImageView changeIcon;
		ImageView anchorLevelView;
	}
}

/*
 * Runs a bottom panel in a live room where signed-in viewers take one of four seats or browse the
 * cars in the room, with an optional anchor info header. Nothing is built until the first
 * showSeatPanel call, which inflates the ViewStub and runs bindViews. bindViews finds the views,
 * makes this object their click listener, fills the anchor info when anchorInfoMode is 0, and
 * starts the seat-user and room-car requests with handlers that are given this panel. A seat tap
 * opens an amount dialog prefilled from that seat's count, and buySeat and showInsufficientBalance
 * can also be reached from other classes through two static forwarders. Later shows and hides only
 * animate and toggle visibility, so the views bound once stay in use.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.adapter.LiveCarAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.LiveCar;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.view.widget.HorizontalListView;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.MyRoundCornerProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the single click listener for every view bound in bindViews, and onClick dispatches on
 * the view id.
 */
public class AnchorSeatPanel implements View.OnClickListener {

	/**
	 * Several paths cast this to Activity (the login helper and the dialog inflater), so a
	 * non-Activity context makes those casts throw ClassCastException.
	 */
	Context context;
	/**
	 * Supplies the Context used for strings in fillAnchorInfo and is hidden while the occupy
	 * dialog opens. fillAnchorInfo does nothing when it is null.
	 */
	LiveRoomView callback;
	private PopupWindow popupWindow;
	private LinearLayout anchorInfoLayout;
	private LinearLayout anchorInfoLayoutAlt;
	private FrameLayout touchLayout;

	private TextView occupySeatButton;
	private TextView carSpaceButton;
	private Drawable seatNormalDrawable;
	private Drawable seatSelectorDrawable;
	private Drawable carSpaceNormalDrawable;
	private Drawable carSpaceSelectorDrawable;
	private LinearLayout seatLayout;
	HorizontalListView carListView;

	LiveCarAdapter carAdapter;

	/**
	 * updateCarList keeps this list to at most one entry per uid when it adds cars.
	 */
	List<LiveCar> carList = new ArrayList<>();
	RoomInfo roomInfo; // 房间信息
	private int roomId; // 房间号

	/**
	 * Rebuilt on every seat tap. showInsufficientBalance shows whichever dialog was built last.
	 */
	AlertDialog occupyDialog;


	/**
	 * The starting count for each seat's dialog: 1 for an empty seat, and the occupant's count
	 * plus one once fillSeatSlot has run.
	 */
	int seat1Count = 1;
	int seat2Count = 1;
	int seat3Count = 1;
	int seat4Count = 1;

	/**
	 * Slots 1 to 4 here match the gids 2000018 to 2000021, in that order, in both onClick and
	 * fillSeatSlot.
	 */
	private ImageView seatImage1, seatImage2, seatImage3, seatImage4;
	FrameLayout seatLayout1, seatLayout2, seatLayout3, seatLayout4;
	TextView seatName1, seatName2, seatName3, seatName4;
	TextView occupyText1, occupyText2, occupyText3, occupyText4;
	ImageView seatHead1, seatHead2, seatHead3, seatHead4;

	private ImageView anchorAvatar; // 主播头像
	private ImageView anchorLevel; // 主播等级
	private ImageView anchorLevelNext; // 主播下一等级
	private TextView anchorName; // 主播名称
	private TextView progressTips; // 升级还差多少九币之类的提示
	private TextView playTimeText; // 开播时长
	private MyRoundCornerProgressBar upgradeProgressBar; // 升级进度条

	private ViewStub seatViewStub;
	/**
	 * Null until the first showSeatPanel. It serves as the already-inflated flag, because a
	 * ViewStub can only be inflated once.
	 */
	private View seatPanelView;

	/* 主播信息展示模式 */
	private int anchorInfoMode;

	/**
	 * The room id is read from roomInfo at once, so roomInfo must not be null. No view is touched
	 * until showSeatPanel.
	 */
	public AnchorSeatPanel(Context context, ViewStub seatViewStub, RoomInfo roomInfo, LiveRoomView callback, int anchorInfoMode) {
		this.context = context;
		this.seatViewStub = seatViewStub;
		this.roomId = roomInfo.getRid();
		this.roomInfo = roomInfo;
		this.callback = callback;
		this.anchorInfoMode = anchorInfoMode;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The interception_touch frame closes the panel.
		case R.id.interception_touch:
			hideSeatPanel();
			break;
		// The occupy label and the seat frame of a slot take the same path.
		case R.id.occupy1:
		case R.id.layout1:
			// The login check runs before any dialog, so a signed-out visitor only gets the login
			// helper with the seat prompt.
			if (AppGlobals.currentUser == null) {// 判断用户有没有登录
				DialogUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_seat));
				return;
			}
			// 座位1的gid
			showOccupyDialog(seat1Count, 2000018);
			break;
		case R.id.occupy2:
		case R.id.layout2:
			if (AppGlobals.currentUser == null) {
				DialogUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_seat));
				return;
			}
			showOccupyDialog(seat2Count, 2000019);
			break;
		case R.id.occupy3:
		case R.id.layout3:
			if (AppGlobals.currentUser == null) {
				DialogUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_seat));
				return;
			}
			showOccupyDialog(seat3Count, 2000020);
			break;
		case R.id.occupy4:
		case R.id.layout4:
			if (AppGlobals.currentUser == null) {
				DialogUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_seat));
				return;
			}
			showOccupyDialog(seat4Count, 2000021);
			break;
		case R.id.occupy_seat_button:
			if (AppGlobals.currentUser == null) {
				DialogUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_seat));
				return;
			}
			updateSeatTabs(0);
			break;
		// The car tab uses its own login prompt string, unlike the seat paths.
		case R.id.car_space_button:
			if (AppGlobals.currentUser == null) {
				DialogUtils.initLoginHelper((Activity) context, AppGlobals.appContext.getResources().getString(R.string.live_login_car));
				return;
			}
			updateSeatTabs(1);
			updateSeatTabs(1);
			break;
		// Reached through anchorInfoLayoutAlt, which bindViews looks up by this same id. The
		// anchor's profile is opened by artist uid.
		case R.id.ns_live_anchorinfo_layout: // 主播信息
			PersonalInforActivity.start(context, true, roomInfo.getArtistuid());
			break;
		default:
			break;
		}
	}

	// 加载房间上坐的坐骑信息
	private void loadRoomCars() {
		NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
		httpClient.setURLEncodingEnabled(false);
		NSRequestParams request = new NSRequestParams();
		// Only the room id is sent, and no user token, unlike buySeat.
		request.put("rid", roomId);
		httpClient.getWithParams("https://api.example/room/getRoomCar", request, new LiveCarResponseHandler(this));
	}

	// 加载坐骑座位上的人的信息
	private void loadSeatUsers() {
		NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
		httpClient.setURLEncodingEnabled(false);
		NSRequestParams request = new NSRequestParams();
		request.put("rid", roomId);
		httpClient.getWithParams("https://api.example/room/getSeatUser", request, new FamilyInviteResponseHandler(this));
	}

	/**
	 * Each icon's bounds are set to its minimum size because setCompoundDrawables draws a drawable
	 * with exactly the bounds it already has.
	 */
	private void loadSeatDrawables() {
		seatNormalDrawable = context.getResources().getDrawable(R.drawable.seat_normal);
		seatNormalDrawable.setBounds(0, 0, seatNormalDrawable.getMinimumWidth(), seatNormalDrawable.getMinimumHeight());
		int carHeight = seatNormalDrawable.getMinimumHeight();

		seatSelectorDrawable = context.getResources().getDrawable(R.drawable.seat_selector);
		seatSelectorDrawable.setBounds(0, 0, seatSelectorDrawable.getMinimumWidth(), seatSelectorDrawable.getMinimumHeight());
		int spaceHeight = seatSelectorDrawable.getMinimumHeight();

		carSpaceNormalDrawable = context.getResources().getDrawable(R.drawable.car_space_normal);
		carSpaceNormalDrawable.setBounds(0, 0, carSpaceNormalDrawable.getMinimumWidth(), carSpaceNormalDrawable.getMinimumHeight());
		carHeight = carSpaceNormalDrawable.getMinimumHeight();

		carSpaceSelectorDrawable = context.getResources().getDrawable(R.drawable.car_space_selector);
		carSpaceSelectorDrawable.setBounds(0, 0, carSpaceSelectorDrawable.getMinimumWidth(), carSpaceSelectorDrawable.getMinimumHeight());
		spaceHeight = carSpaceSelectorDrawable.getMinimumHeight();
	}

	/**
	 * 更新底部栏选项
	 * 
	 * @param index 0 座位, 1 坐骑
	 */
	private void updateSeatTabs(int index) {
		// The tab views must already be bound, which holds because only the tab buttons wired in
		// bindViews call this.
		if (context == null){
			return;
		}
		// Index 0 highlights the seat tab and 1 the car tab, and the other tab gets the border
		// colour.
		occupySeatButton.setTextColor(index == 0 ? context.getResources().getColor(R.color.live_chat_username) : context.getResources().getColor(R.color.ns_live_guard_border_color));
		carSpaceButton.setTextColor(index == 1 ? context.getResources().getColor(R.color.live_chat_username) : context.getResources().getColor(R.color.ns_live_guard_border_color));
		// The drawables are loaded on the first tab switch and reused after that.
		if (seatNormalDrawable == null || seatSelectorDrawable == null || carSpaceNormalDrawable == null
				|| carSpaceSelectorDrawable == null) {
			loadSeatDrawables();
		}
		occupySeatButton.setCompoundDrawables(null, index == 0 ? seatSelectorDrawable : seatNormalDrawable, null,
				null);
		carSpaceButton.setCompoundDrawables(null, index == 1 ? carSpaceSelectorDrawable : carSpaceNormalDrawable, null,
				null);
		// INVISIBLE, unlike GONE, keeps the hidden view's layout space.
		seatLayout.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
		carListView.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Only bindViews calls this, in mode 0, after the anchor views have been found.
	 */
	private void fillAnchorInfo() {
		if (callback == null || roomInfo == null) return;
		ImageLoader.loadHeadImage(context, roomInfo.getHeadimage(), anchorAvatar); // 设置头像
		setAnchorLevel(roomInfo.getCreditlevel()); // 设置主播等级
		setUpgradeProgress(roomInfo.getCredit()); // 设置主播升级进度
		LogUtil.log("time = "+roomInfo.getOpentime());
		// An empty open time is shown as --:--. getOpentime must not return null, because equals
		// is called on it.
		String time = callback.getContext().getResources().getString(R.string.anchor_play_time, roomInfo.getOpentime().equals("") ? "--:--" : roomInfo.getOpentime());
		playTimeText.setText(time); // 开播时间
		anchorName.setText(roomInfo.getNickname()); // 设置昵称
	}

	/**
	 * Hides the soft keyboard first. The first call inflates and binds with no entry animation,
	 * and each later call plays push_bottom_in and makes the existing view visible again.
	 */
	public void showSeatPanel() {
		CommonUtil.hideKeyboardForActivity(context);
		if (seatPanelView == null) {
			// The layout resource is set right before inflate, because the stub is replaced by the
			// inflated view and cannot be used again.
			seatViewStub.setLayoutResource(R.layout.ns_live_room_occupy_seat);
			seatPanelView = seatViewStub.inflate();
			bindViews(seatPanelView);
		} else {
			seatPanelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
			seatPanelView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Static forwarder to showInsufficientBalance, and the next method does the same for buySeat.
	 */
	static void access$15200(AnchorSeatPanel panel, Context context, JSONObject json) {
		panel.showInsufficientBalance(context, json);
	}

	static void access$15300(AnchorSeatPanel panel, long count, int gid) {
		panel.buySeat(count, gid);
	}

	/**
	 * Returns true only when a visible panel was just hidden, and false before the first show or
	 * when it is already hidden, so the caller can tell whether anything closed.
	 */
	public boolean hideSeatPanel() {
		if (seatPanelView != null && seatPanelView.getVisibility() == View.VISIBLE) {
			seatPanelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
			seatPanelView.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/**
	 * Runs once, right after inflation. Every method that touches a view depends on the lookups
	 * made here.
	 */
	private void bindViews(View parentView) {
		anchorInfoLayout = (LinearLayout) parentView.findViewById(R.id.ns_live_anchorinfo_layout);
		seatLayout = (LinearLayout) parentView.findViewById(R.id.ll_seat);
		carListView = (HorizontalListView) parentView.findViewById(R.id.car_listview);
		touchLayout = (FrameLayout) parentView.findViewById(R.id.interception_touch);
		seatImage1 = (ImageView) parentView.findViewById(R.id.image1);
		seatImage2 = (ImageView) parentView.findViewById(R.id.image2);
		seatImage3 = (ImageView) parentView.findViewById(R.id.image3);
		seatImage4 = (ImageView) parentView.findViewById(R.id.image4);
		seatName1 = (TextView) parentView.findViewById(R.id.name1);
		seatName2 = (TextView) parentView.findViewById(R.id.name2);
		seatName3 = (TextView) parentView.findViewById(R.id.name3);
		seatName4 = (TextView) parentView.findViewById(R.id.name4);
		occupyText1 = (TextView) parentView.findViewById(R.id.occupy1);
		occupyText2 = (TextView) parentView.findViewById(R.id.occupy2);
		occupyText3 = (TextView) parentView.findViewById(R.id.occupy3);
		occupyText4 = (TextView) parentView.findViewById(R.id.occupy4);
		seatHead1 = (ImageView) parentView.findViewById(R.id.head1);
		seatHead2 = (ImageView) parentView.findViewById(R.id.head2);
		seatHead3 = (ImageView) parentView.findViewById(R.id.head3);
		seatHead4 = (ImageView) parentView.findViewById(R.id.head4);
		seatLayout1 = (FrameLayout) parentView.findViewById(R.id.layout1);
		seatLayout2 = (FrameLayout) parentView.findViewById(R.id.layout2);
		seatLayout3 = (FrameLayout) parentView.findViewById(R.id.layout3);
		seatLayout4 = (FrameLayout) parentView.findViewById(R.id.layout4);
		// Looks up the same id as anchorInfoLayout, and this reference is the one that gets the
		// click listener.
		anchorInfoLayoutAlt = (LinearLayout) parentView.findViewById(R.id.ns_live_anchorinfo_layout);

		touchLayout.setOnClickListener(this);
		occupyText1.setOnClickListener(this);
		occupyText2.setOnClickListener(this);
		occupyText3.setOnClickListener(this);
		occupyText4.setOnClickListener(this);
		seatLayout1.setOnClickListener(this);
		seatLayout2.setOnClickListener(this);
		seatLayout3.setOnClickListener(this);
		seatLayout4.setOnClickListener(this);
		anchorInfoLayoutAlt.setOnClickListener(this);

		// The avatar and name ids come from a different R class than the rest of this layout.
		anchorAvatar = (ImageView) parentView.findViewById(com.ixvavel.xjj.R.id.iv_anchor_avatar);
		anchorLevel = (ImageView) parentView.findViewById(R.id.iv_anchor_level);
		anchorLevelNext = (ImageView) parentView.findViewById(R.id.iv_anchor_level_next);
		anchorName = (TextView) parentView.findViewById(com.ixvavel.xjj.R.id.tv_anchor_name);
		progressTips = (TextView) parentView.findViewById(R.id.tv_progress_tips);
		playTimeText = (TextView) parentView.findViewById(R.id.tv_anchor_play_time);
		upgradeProgressBar = (MyRoundCornerProgressBar) parentView.findViewById(R.id.pb_anchor_uplevel_progress);

		occupySeatButton = (TextView) parentView.findViewById(R.id.occupy_seat_button);
		carSpaceButton = (TextView) parentView.findViewById(R.id.car_space_button);

		occupySeatButton.setOnClickListener(this);
		carSpaceButton.setOnClickListener(this);
		carListView.setOnItemClickListener(new StoreItemClickListener(this));
		// 模式为0时显示主播信息面板, 否则隐藏
		if (anchorInfoMode == 0){
			anchorInfoLayout.setVisibility(View.VISIBLE);
			fillAnchorInfo(); // 填充主播信息
		}else{
			anchorInfoLayout.setVisibility(View.GONE);
		}
		// Both requests start only here, and this runs once per panel, so later showSeatPanel
		// calls do not refresh seat or car data.
		loadSeatUsers(); // 加载坐下的人
		loadRoomCars(); // 加载房间里的坐骑
	}

	/**
	 * Shows the current level icon and the next one: level 7 sets the icons for "7" and "8". Does
	 * nothing before the views are bound.
	 */
	public void setAnchorLevel(int level) {
		if (anchorLevel == null || anchorLevelNext == null) return;
		DialogUtils.setHostLevelIcon(level + "", anchorLevel);
		DialogUtils.setHostLevelIcon((level + 1) + "", anchorLevelNext);
	}

	/**
	 * Public, so it may run before binding. Each view is null-checked on its own.
	 */
	public void setUpgradeProgress(String credit) {
		long remain = DialogUtils.getLevelGap(credit);
		long levelProgress = DialogUtils.getLevelProgress(credit);
		if (progressTips != null) {
			progressTips.setText("升级还差" + remain + "九币");
		}
		if (upgradeProgressBar != null) {
			// The progress is levelProgress as a share of the total. For example, 300 earned and
			// 700 remaining gives 300 * 100 / 1000 = 30.
			long sum = remain + levelProgress;
			// A zero or negative total leaves the bar as it is, which avoids dividing by zero.
			if (sum > 0) {
				long value = sum == 0 ? Long.parseLong(credit) : sum;
				int process = (int) (levelProgress * 100 / value);
				upgradeProgressBar.setProgress(process);
			}
		}
	}

	/**
	 * diffMoney is sent as the count parameter, along with the seat gid and the user token.
	 * AppGlobals.currentUser must be non-null here, and onClick only opens the dialog after that
	 * check.
	 */
	void buySeat(long diffMoney, int gid) {
		final NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
		httpClient.setURLEncodingEnabled(false);
		NSRequestParams request = new NSRequestParams();
		request.put("rid", roomId);
		request.put("count", diffMoney + "");
		request.put("gid", gid + "");
		request.put("token", AppGlobals.currentUser.getToken());
		httpClient.getWithParams("https://api.example/send/buySeat", request, new GrabSeatResponseHandler(this));
	}

	/**
	 * Always shows the balance toast. Only when the JSON has a data object does it open the
	 * quick-pay dialog, with a callback that shows occupyDialog again.
	 */
	void showInsufficientBalance(Context context, JSONObject json) {
		ToastUtils.showToast(context.getString(R.string.yue_not_enough));
		JSONObject data = json.optJSONObject("data");
		if (data == null) {
			return;
		}
		// optLong gives 0 when diffMoney is missing, and the pay dialog is then opened with 0.
		long diffMoney = data.optLong("diffMoney");
		ZhiFuFastCDialog.Companion.show(context, 0, diffMoney, () -> {
			if (occupyDialog != null) {
				occupyDialog.show();
			}
		});
	}

	/**
	 * place is a seat gid, and unknown values are ignored. Views change only once they are bound,
	 * but the seat count is set either way, so data that arrives before inflation still sets the
	 * dialog's starting count.
	 */
	public void fillSeatSlot(int place, String name, String url, int count) {
		switch (place) {
		case 2000018:
			if (seatName1 != null) {
				if (seatHead1 != null) {
					seatName1.setVisibility(View.VISIBLE);
					seatName1.setText(name);
					ImageLoader.loadUrlWithPlaceholderAndError(context, url, seatHead1, R.drawable.family_audit_default);
					seatImage1.setImageResource(R.drawable.ns_live_seat);
				}
			}
			// Occupant count 5 makes this seat's dialog start at 6.
			seat1Count = count + 1;
			break;
		case 2000019:
			if (seatName2 != null) {
				if (seatHead2 != null) {
					seatName2.setVisibility(View.VISIBLE);
					seatName2.setText(name);
					ImageLoader.loadUrlWithPlaceholderAndError(context, url, seatHead2, R.drawable.family_audit_default);
					seatImage2.setImageResource(R.drawable.ns_live_seat);
				}
			}
			seat2Count = count + 1;
			break;
		case 2000020:
			if (seatName3 != null) {
				if (seatHead3 != null) {
					seatName3.setVisibility(View.VISIBLE);
					seatName3.setText(name);
					ImageLoader.loadUrlWithPlaceholderAndError(context, url, seatHead3, R.drawable.family_audit_default);
					seatImage3.setImageResource(R.drawable.ns_live_seat);
				}
			}
			seat3Count = count + 1;
			break;
		case 2000021:
			if (seatName4 != null) {
				if (seatHead4 != null) {
					seatName4.setVisibility(View.VISIBLE);
					seatName4.setText(name);
					ImageLoader.loadUrlWithPlaceholderAndError(context, url, seatHead4, R.drawable.family_audit_default);
					seatImage4.setImageResource(R.drawable.ns_live_seat);
				}
			}
			seat4Count = count + 1;
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * @param type
	 *            0 添加坐骑, 1 移除坐骑
	 * @param msg
	 */
	public void updateCarList(int type, ChatMessage msg) {
		// Type 0 adds a car from a chat message only when the car id is non-zero and the uid is
		// not listed yet. Type 1 removes the first entry with the message's uid.
		switch (type) {
		case 0:
			if (msg != null && msg.getCarId() != 0) {
				boolean isContain = false;
				for (int i = 0; i < carList.size(); i++) {
					if (msg.getUid() == carList.get(i).getUid()) {
						isContain = true;
						break;
					}
				}
				// A user who is already listed keeps the existing entry, even if the new car id is
				// different.
				if (!isContain) {
					LiveCar live = new LiveCar();
					live.setCarId(msg.getCarId());
					live.setUid(msg.getUid());
					live.setCarName(msg.getCarName());
					live.setNickname(msg.getNickname());
					carList.add(live);
					if (carAdapter != null) {
						carAdapter.notifyDataSetInvalidated();
						carAdapter.notifyDataSetChanged();
					}
				}
			}
			break;
		case 1:
			for (int i = 0; i < carList.size(); i++) {
				// Type 1 reads msg without a null check, so msg must be non-null there.
				if (msg.getUid() == carList.get(i).getUid()) {
					carList.remove(i);
					break;
				}
			}
			// The adapter is notified even when no entry matched.
			if (carAdapter != null) {
				carAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns early when the Activity is finishing. Otherwise it hides the callback view, builds a
	 * new dialog, shows it, widens it and installs freshly inflated content.
	 */
	private void showOccupyDialog(int currentCount, final int gid) {
		if (context instanceof Activity) {
			if (((Activity) context).isFinishing())
				return;
		}
		if (callback != null) {
			callback.setVisible( false);
		}
		occupyDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
		occupyDialog.setView(((Activity)context).getLayoutInflater().inflate(R.layout.ns_live_occupy_seat_dialog,null));
		// AlertDialog installs its own content when first shown, so the window's content view and
		// attributes are changed only after show.
		occupyDialog.show();
		Window window = occupyDialog.getWindow();
		// 设置窗口的内容页面
		View dialogView = LayoutInflater.from(context).inflate(R.layout.ns_live_occupy_seat_dialog, null);
		WindowManager.LayoutParams p = occupyDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// The width is 80 percent of the display: a 1080-pixel display gives 1080 / 10 * 8 = 864.
		p.width = (int) (((WindowManager) dialogView.getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getWidth() / 10f * 8); // 宽度为屏幕宽度80%
		occupyDialog.getWindow().setAttributes(p); // 设置生效

		// The text and listeners below go on dialogView, the layout passed here, and not on the
		// one given to setView.
		window.setContentView(dialogView);
		EditText eidt = (EditText) dialogView.findViewById(R.id.eidt);
		// The box starts at the seat's current count, and the title shows the same number.
		eidt.setText("" + currentCount);
		eidt.setFocusableInTouchMode(true);
		TextView title = (TextView) dialogView.findViewById(androidx.work.R.id.title);
		TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
		TextView confirm = (TextView) dialogView.findViewById(R.id.confirm);
		title.setText(context.getResources().getString(R.string.occupy_seat_tips, currentCount + ""));
		cancel.setOnClickListener(new AnchorSeatCancelClickListener(this));
		// The cancel, confirm and dismiss listeners each get this panel, and confirm also gets the
		// edit box and the seat gid.
		confirm.setOnClickListener(new NumberInputConfirmListener(this, eidt, gid));
		occupyDialog.setOnDismissListener(new AnchorSeatDismissListener(this));

	}

}

/*
 * Builds the grid of extra actions shown inside a live room and runs the action for whichever cell
 * is tapped. The host sets anchor mode, room type and the room view; onCreateView then picks the
 * icon and title lists, onActivityCreated hands them to a GridMoreAdapter with this fragment as
 * its click listener, and onMenuClick dispatches on the tapped cell's drawable id. Screens
 * launched from the grid disable it until onResume, and the lazily created panels are released
 * through releaseHelpers and onDestroyView.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.FeedbackActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.GridMoreAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.BroadcastInputPanel;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.NickNameEditor;
import com.ixvavel.sixninexiu.common.util.RoomFansView;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;
import com.ixvavel.sixninexiu.game.GameCenterHelper;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.ScaleLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LiveMoreFragment extends Fragment implements View.OnClickListener, ScaleLinearLayout.OnLayoutClickListener {

	private GridView moreGrid;
	/**
	 * Icons and titles are parallel lists, so index n of one must match index n of the other; each
	 * icon's drawable id also serves as the action key in onMenuClick.
	 */
	private List<Integer> menuIcons;
	private List<String> menuTitles;
	/**
	 * Handed to the fans panel when that panel is first created.
	 */
	private ViewStub fansStub;

	/**
	 * Created on the first broadcast or subtitle tap and reused for both.
	 */
	private BroadcastInputPanel broadcastHelper;
	private NickNameEditor editHelper;
	/**
	 * Shared RoomFansView instance, fetched and initialised on the first fans or deluxe tap.
	 */
	private RoomFansView gameHelper;

	private UserCardManager liveUtil;
	/**
	 * Both flags are read only in initViews, so their setters must run before onCreateView to
	 * affect which menu is built.
	 */
	private boolean anchorMode = false;
	private int roomType = 0;
	
	/**
	 * Supplies the room id and RoomInfo that most actions read, so it must be set before any such
	 * cell is tapped.
	 */
	private LiveRoomView roomHelper;

	/**
	 * Chooses one of three menus: anchor mode with 9 entries, audience in room type 0 with 12
	 * entries, and audience in any other room type with 8 entries.
	 */
	private void initViews(View rootView) {
		if (anchorMode) {
			menuIcons = new ArrayList<Integer>(Arrays.asList(R.drawable.ns_live_more_charge, R.drawable.ns_live_more_shop,
					R.drawable.ns_live_more_edit, R.drawable.ns_live_more_broadcast, R.drawable.ns_live_more_subtitle,
					R.drawable.ns_live_more_service, R.drawable.ns_live_more_football,R.drawable.ns_live_more_egg,R.drawable.ns_live_more_black));
			menuTitles = new ArrayList<String>(Arrays.asList("充值", "商城", "修改昵称", "广播", "弹幕", "客服中心", "动感足球", "砸蛋",
					"举报拉黑"));
			// Optional game entries are inserted at index 8, just ahead of the last (report and
			// block) entry; with both games present the list grows from 9 to 11, and the second
			// insert lands before the first one.
			if(GameCenterHelper.getVersion("疯狂斗牛")!=null){
				if(menuIcons.size()>8){
					menuIcons.add(8, R.drawable.ns_live_more_brnn);
					menuTitles.add(8, "疯狂斗牛");
				}
			}
			
			if(GameCenterHelper.getVersion("海底总动员")!=null){
				if(menuIcons.size()>8){
					menuIcons.add(8, R.drawable.ns_live_more_hdzdy);
					menuTitles.add(8, "海底总动员");
				}
			}
			
		} else {
			if (roomType == 0) {
				menuIcons = new ArrayList<Integer>(Arrays.asList(R.drawable.ns_live_more_charge, R.drawable.ns_live_more_shop,
						R.drawable.ns_live_more_edit, R.drawable.ns_live_more_fans, R.drawable.ns_live_more_broadcast,
						R.drawable.ns_live_more_subtitle, R.drawable.ns_live_more_service,R.drawable.ns_live_more_feedback, R.drawable.ns_live_more_zodiac, 
						R.drawable.ns_live_more_football, R.drawable.ns_live_more_egg, R.drawable.ns_live_more_black));
				menuTitles = new ArrayList<String>(Arrays.asList("充值", "商城", "修改昵称", "粉丝榜", "广播", "弹幕", "客服中心","网络诊断", "十二生肖",
						"动感足球", "砸蛋", "举报拉黑"));

				// Same insertion for the 12-entry audience menu, at index 11 so the games again
				// sit just before the final report and block entry.
				if(GameCenterHelper.getVersion("疯狂斗牛")!=null){
					if(menuIcons.size()>11){
						menuIcons.add(11, R.drawable.ns_live_more_brnn);
						menuTitles.add(11, "疯狂斗牛");
					}
				}
				
				if(GameCenterHelper.getVersion("海底总动员")!=null){
					if(menuIcons.size()>11){
						menuIcons.add(11, R.drawable.ns_live_more_hdzdy);
						menuTitles.add(11, "海底总动员");
					}
				}
			} else {
				// Other room types show a deluxe entry where room type 0 has the fans entry, and
				// get no game entries.
				menuIcons = new ArrayList<Integer>(Arrays.asList(R.drawable.ns_live_more_charge, R.drawable.ns_live_more_shop,
						R.drawable.ns_live_more_edit, R.drawable.ns_live_more_deluxe, R.drawable.ns_live_more_broadcast,
						R.drawable.ns_live_more_subtitle, R.drawable.ns_live_more_service, R.drawable.ns_live_more_black));
				menuTitles = new ArrayList<String>(Arrays.asList("充值", "商城", "修改昵称", "豪华榜", "广播", "弹幕", "客服中心", "举报拉黑"));
			}
		}
		moreGrid = (GridView) rootView.findViewById(R.id.live_more_grid);
		fansStub = (ViewStub) rootView.findViewById(R.id.live_fans_stub);
		liveUtil = new UserCardManager();
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Reads both lists and the grid, so it must run after initViews; onActivityCreated comes after
	 * onCreateView, which keeps that order.
	 */
	private void initData() {
		GridMoreAdapter moreAdapter = new GridMoreAdapter(getActivity(), menuIcons, menuTitles);
		moreAdapter.setClickListener(this);
		moreGrid.setAdapter(moreAdapter);
	}

	/**
	 * Closes whichever panels have been created; any panel that was never opened is still null and
	 * is skipped.
	 */
	public void releaseHelpers() {
		if (gameHelper != null) {
			gameHelper.hideFans();
		}
		if (editHelper != null) {
			editHelper.dismiss();
		}
		if (broadcastHelper != null) {
			broadcastHelper.dismiss();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
		initListeners();
	}

	private void initListeners() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ns_live_more_layout, container, false);
		initViews(rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the shared fans panel only if this fragment obtained it.
		if (null != gameHelper) {
			gameHelper.clearInstance();
		}
	}

	@Override
	public void onMenuClick(View view) {
		// The cell's tag holds its drawable id, and every action below is keyed on it, so a tag
		// with no matching case does nothing.
		int resId = (int) view.getTag(R.id.tag_live_more);
		switch (resId) {
		case R.drawable.ns_live_more_charge:
			// Each action that needs an account shows the login prompt with its own message and
			// returns without acting when no user is signed in.
			if (AppGlobals.currentUser == null) {
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
				return;
			}
			ZhiFuActivity.Companion.start(getActivity());
			break;
		case R.drawable.ns_live_more_edit://修改昵称
			if (AppGlobals.currentUser == null) {
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
				return;
			}
			// The editor is built once with the room view and reused on later taps.
			if (editHelper == null) {
				editHelper = new NickNameEditor(roomHelper);
			}
			editHelper.show(1);
			break;
		case R.drawable.ns_live_more_broadcast://广播
			if (AppGlobals.currentUser == null) {
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_broadcast));
				return;
			}

			// Broadcast and subtitle share one panel, opened with different arguments (4 here, 5
			// below).
			if (broadcastHelper == null) {
				broadcastHelper = new BroadcastInputPanel(roomHelper, roomHelper.getRoomId());
			}
			broadcastHelper.show(4);
			break;
		case R.drawable.ns_live_more_subtitle:
			if (AppGlobals.currentUser == null) {
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_broadcast));
				return;
			}
			if (broadcastHelper == null) {
				broadcastHelper = new BroadcastInputPanel(roomHelper, roomHelper.getRoomId());
			}
			broadcastHelper.show(5);
			break;
		case R.drawable.ns_live_more_service:
			// 客服中心
			Intent intent = new Intent(getActivity(), SubPageActivity.class);
			intent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
			getActivity().startActivity(intent);
			// Disabling the grid stops repeat taps from opening a second screen; onResume enables
			// it again when the user comes back.
			moreGrid.setEnabled(false);

			break;
		case R.drawable.ns_live_more_shop:
			if (AppGlobals.currentUser == null) {
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
				return;
			}

			intent = new Intent(getActivity(), SubPageActivity.class);
			intent.putExtra("CLASSFRAMENT", StoreParentFragment.class);
			startActivity(intent);

			moreGrid.setEnabled(false);
			break;
		// the deluxe list shares the fans list handling
		case R.drawable.ns_live_more_deluxe:
		case R.drawable.ns_live_more_fans:

			StatisticsUtil.recordEventWithLog("90103");
			// The panel is initialised only once, with the stub and the room id, and later taps
			// reuse it.
			if (gameHelper == null) {
				gameHelper = RoomFansView.getInstance();
				gameHelper.init(getActivity(), fansStub, roomHelper.getRoomId());
			}
			// The fans panel is shown for the fans entry of roomType 0 and for the deluxe entry,
			// which only the other room types have.
			if (roomType == 0 || resId == R.drawable.ns_live_more_deluxe) {
				gameHelper.showFans();
			}

			break;
		case R.drawable.ns_live_more_zodiac:
			StatisticsUtil.recordEventWithLog("90108");
			if (AppGlobals.currentUser == null) {
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_game));
				return;
			}
			// When the zodiac game opens, the current activity is finished, which leaves the room.
			boolean isZodiacGameOpen = AppUtils.enterZodiacGame(getActivity());
			if (isZodiacGameOpen)
				getActivity().finish();
			break;
		case R.drawable.ns_live_more_football:

			if (AppGlobals.currentUser == null) {
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_game));
				return;
			}
			StatisticsUtil.recordEventWithContext(getContext(), "90110");
			// Opens the in-room game screen with a game type, room id, page url and app name, then
			// applies the bottom slide animation to this launch.
			intent = new Intent(getActivity(), LiveRoomGamesActivity.class);
			intent.putExtra("gameType", 2);
			intent.putExtra("roomId", roomHelper.getRoomInfo().getRid());
			intent.putExtra("url", "https://www.liveshow.example/mobilegame/football");
			intent.putExtra("appName", "football");
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
			break;
		case R.drawable.ns_live_more_egg:
			if (AppGlobals.currentUser == null) {
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_game));
				return;
			}
			StatisticsUtil.recordEventWithContext(getContext(), "90111");
			// Same launch as the football entry, with gameType 1 and the egg page url.
			intent = new Intent(getActivity(), LiveRoomGamesActivity.class);
			intent.putExtra("gameType", 1);
			intent.putExtra("roomId", roomHelper.getRoomInfo().getRid());
			intent.putExtra("url", "https://www.liveshow.example/mobilegame/egg");
			intent.putExtra("appName", "football");
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.activity_games_bottom_in, R.anim.activity_games_bottom_out);
			break;
		case R.drawable.ns_live_more_feedback:
			intent = new Intent(getActivity(), FeedbackActivity.class);
			intent.putExtra("intoType", 1);
			intent.putExtra("roomId", roomHelper.getRoomInfo().getRid()+"");
			intent.putExtra("chatIp", roomHelper.getRoomInfo().getG_ip());
			String tempUrl = roomHelper.getRoomInfo().getVideo_domain();
			String videoIp = tempUrl.substring(tempUrl.indexOf("://") + 3, tempUrl.indexOf("com:"))+"com";
			intent.putExtra("videoIp", videoIp);
			startActivity(intent);
			moreGrid.setEnabled(false);
			break;
		case R.drawable.ns_live_more_black:
			// Room ids are converted to strings; only the rid and uid are passed to showReportDialog.
			RoomInfo roomInfo = roomHelper.getRoomInfo();
			AnchorInfo ai = new AnchorInfo();
			ai.setUid(roomInfo.getArtistuid()+"");
			ai.setRid(roomInfo.getRid()+"");
			ai.setNickname(roomInfo.getNickname());
			ai.setIs_black(roomInfo.getIsBlack());
			UserCardManager.getInstance().showReportDialog(getActivity(),true,ai.getRid(), ai.getUid());
			break;
		case R.drawable.ns_live_more_brnn:
			// Game entries ignore rapid repeat taps and need a signed-in user; the version is
			// looked up again here, after the menu was built, and a null result aborts silently.
			if(AppUtils.isRapidRepeat()){
				return;
			}
			if(AppGlobals.currentUser==null){
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_game));
				return;
			}
			Version versionBrnn = GameCenterHelper.getVersion("疯狂斗牛");
			if(versionBrnn==null){
				return;
			}
			// A user whose wealth level is below the game's limit gets a toast and stays in the
			// room; otherwise the game package is opened with the room id.
			if(AppGlobals.currentUser.getWealthlevel()<versionBrnn.getLimitlevel()){
				ToastUtils.showToastInContext(getActivity(), "等级不足，"+versionBrnn.getLimitlevel()+"富以下不允许进入该房间！");
				return;
			}
			ZalvoTiaApplication.getApkOperator().openApk(getActivity(), versionBrnn, roomHelper.getRoomId(),0);
			break;
		case R.drawable.ns_live_more_hdzdy:
			// Same checks and launch as the entry above, for the other game.
			if(AppUtils.isRapidRepeat()){
				return;
			}
			if(AppGlobals.currentUser==null){
				AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_game));
				return;
			}
			Version versionHd = GameCenterHelper.getVersion("海底总动员");
			if(versionHd==null){
				return;
			}
			if(AppGlobals.currentUser.getWealthlevel()<versionHd.getLimitlevel()){
				ToastUtils.showToastInContext(getActivity(), "等级不足，"+versionHd.getLimitlevel()+"富以下不允许进入该房间！");
				return;
			}
			ZalvoTiaApplication.getApkOperator().openApk(getActivity(), versionHd, roomHelper.getRoomId(),0);
			break;
		}
	}

	public void setAnchorMode(boolean anchorMode) {
		this.anchorMode = anchorMode;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public void setRoomHelper(LiveRoomView roomHelper) {
		this.roomHelper = roomHelper;
	}

	

	@Override
	public void onResume() {
		super.onResume();
		// Re-enables the grid after a launched screen disabled it; the grid exists by this point
		// because onCreateView runs before onResume.
		moreGrid.setEnabled(true);
	}

}

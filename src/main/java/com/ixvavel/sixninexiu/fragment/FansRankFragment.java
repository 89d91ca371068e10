/*
 * Shows a live room's fan rankings as swipeable list pages under a tab indicator. There are two
 * pages, this show and this month, plus a leading heart ranking page when VoiceMarryPanel.gameStep
 * is non-zero. onCreateView runs initViews first, which sets the context, the list views and the
 * pager. onActivityCreated then runs initData, which reads the room arguments, creates the three
 * data lists and sends the rank requests. Each response handler receives this fragment, and the
 * setup methods bind adapters to these fields, so they need both steps to have run. Tapping a row
 * goes to onUserClick, which opens a user card.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.FansRankAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.VoiceMarryPanel;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.view.dialog.WebRuleDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 直播间粉丝榜单fragment
 */
@SuppressLint("SimpleDateFormat")
public class FansRankFragment extends BaseSimpleBroadcastFragment {
	// 心动土豪榜列表
	private ListView fansListView;
	// 本场粉丝榜列表
	private ListView weekListView;
	// 本月粉丝榜列表
	private ListView monthListView;
	/**
	 * Set from getActivity() in initViews; showLoading creates no dialog while this is still null.
	 */
	private Context context;
	// 空页面
	private LinearLayout emptyLayout;
	/**
	 * Created and shown by showLoading only while null; dismissLoading hides it but keeps the
	 * reference.
	 */
	private Dialog loadingDialog;
	private View rootView;
	/**
	 * Both this field and roomType come from setUserClickListener and are passed into every user
	 * card that onUserClick opens.
	 */
	private LiveRoomView userClickListener;
	private int roomType;
	/**
	 * Decimal string of roomInfo.getRid(); stays null when no roomInfo argument was given, and is
	 * then sent as the "rid" parameter anyway.
	 */
	private String roomId;
	private RoomInfo roomInfo;
	private AnchorInfo anchorInfo;
	View loadingLayout;
	UserCardManager userDialogHelper;
	ViewPager pager;
	boolean firstLoad = true;

	/**
	 * The three lists are created in initData, and the adapters built in the setup methods wrap
	 * these same list objects.
	 */
	List<UserBase> fansList;
	List<UserBase> weekRankList; // 本场粉丝榜
	List<UserBase> monthRankList; // 本月粉丝榜

	/**
	 * Parallel lists: index i in tabTitles names the page at index i in pageViews, and both are
	 * rebuilt in initViews.
	 */
	List<String> tabTitles = new ArrayList<>();
	List<ListView> pageViews = new ArrayList<>();

	/**
	 * Requests the first page of the heart ranking, up to 30 entries for this room, without URL
	 * encoding of the parameters; the result goes to HeartRankResponseHandler with this fragment.
	 */
	private void loadRankData() {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		String url = "https://api.showhall.example/live/audiogame/getGameUserRankList";
		NSRequestParams params = new NSRequestParams();
		params.put("rid", roomId);
		params.put("page", 1);
		params.put("count", 30);
		client.getWithParams(url, params, new HeartRankResponseHandler(this));
	}

	/**
	 * 设置心动值列表
	 */
	final void setupFansList() {
		// Requires initViews (for fansListView and context) and initData (for fansList) to have
		// run.
		FansRankAdapter adapter = new FansRankAdapter(context, fansList);
		fansListView.setAdapter(adapter);
		fansListView.setOnItemClickListener(new FansListItemClickListener(this));
	}

	/**
	 * 设置本场、本月粉丝榜列表
	 */
	final void setupRankLists() {
		FansRankAdapter weekAdapter = new FansRankAdapter(context, weekRankList);
		FansRankAdapter monthAdapter = new FansRankAdapter(context, monthRankList);
		weekListView.setAdapter(weekAdapter);
		monthListView.setAdapter(monthAdapter);
		// The week and month lists use different listener classes, each given this fragment.
		weekListView.setOnItemClickListener(new UserItemClickListener(this));
		monthListView.setOnItemClickListener(new UserListClickListener(this));
	}

	/**
	 * 初始化
	 */
	private void initData() {
		// 传过来的是roomInfo
		roomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
		// Without a roomInfo argument roomId stays null.
		if (roomInfo != null) {
			roomId = roomInfo.getRid() + "";
		}
		anchorInfo = getArguments().getParcelable("anchorInfo");
		fansList = new ArrayList<>();
		weekRankList = new ArrayList<>();
		monthRankList = new ArrayList<>();
		// The heart ranking is fetched under the same gameStep condition that adds its page in
		// initViews.
		if(VoiceMarryPanel.gameStep != 0){
			loadRankData();
		}

		// 粉丝榜单
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		// The fan list request is always sent, with the same "rid" as the heart ranking request.
		String url = "https://api.showhall.example/room/getroomfans";
		NSRequestParams params = new NSRequestParams();
		params.put("rid", roomId);
		client.getWithParams(url, params, new FanRankResponseHandler(this));
	}

	public void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showLoading() {
		if (loadingDialog == null && context != null) {
			loadingDialog = AppUtils.createLoadingDialog(context, "加载中...", false);
			loadingDialog.show();
		}
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached, so a later onCreateView returns the same view and initViews
		// runs once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.mblive_more_fans, null);
			// 内容区域
			initViews(rootView);
		}
		return rootView;
	}

	private void initViews(View rootView) {
		// Touches on the root view go to ParentTouchListener, which gets both this fragment and
		// the view.
		rootView.setOnTouchListener(new ParentTouchListener(this, rootView));
		context = getActivity();
		pager = (ViewPager) rootView.findViewById(R.id.mblive_fans_pager);
		loadingLayout = rootView.findViewById(com.ixvavel.xjj.R.id.loading_layout);
		fansListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview, null);
		weekListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview, null);
		monthListView = (ListView) LayoutInflater.from(context).inflate(R.layout.mb_live_fans_listview, null);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.mb_live_fans_nodata);
		emptyLayout.setVisibility(View.GONE);
		// The rule page address goes through DomainConfigManager.resolveUrl before the dialog
		// loads it.
		rootView.findViewById(com.ixvavel.xjj.R.id.ivCreditWeb).setOnClickListener(v -> new WebRuleDialog(context,DomainConfigManager.Companion.getInstance().resolveUrl("https://www.showhall.example/mobileapp/rankrule.html?"),"榜单规则说明").show());
		tabTitles.clear();
		// With gameStep non-zero the titles are heart, week, month and the pages fansListView,
		// weekListView, monthListView; with zero only the last two of each are added.
		if(VoiceMarryPanel.gameStep != 0){
			tabTitles.add("心动土豪榜");
		}
		tabTitles.add("本场粉丝榜");
		tabTitles.add("本月粉丝榜");

		// 视图列表
		pageViews.clear();
		if(VoiceMarryPanel.gameStep != 0){
			pageViews.add(fansListView);
		}
		pageViews.add(weekListView);
		pageViews.add(monthListView);

		MagicIndicator indicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
		CommonNavigator navi = new CommonNavigator(getActivity());
		navi.setAdjustMode(true);
		navi.setAdapter(new AnchorTitleNavigatorAdapter(this));
		indicator.setNavigator(navi);
		LinearLayout titleContainer = navi.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		FragmentContainerHelper helper = new FragmentContainerHelper(indicator);
		helper.setInterpolator(new OvershootInterpolator(2.0f));
		helper.setDuration(300);
		pager.addOnPageChangeListener(new TabPageChangeListener(this, helper));
		// A limit of 2 keeps every page of a three-page pager alive once it has been built.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(new ViewPagerAdapter(this));
	}

	/**
	 * 点击列表用户弹出用户信息对话框
	 */
	final void onUserClick(UserBase u) {
		// No card opens while no user is logged in.
		if (AppGlobals.currentUser == null) {
			return;
		}

		if (userDialogHelper == null) {
			userDialogHelper = new UserCardManager();
		}
		// The outer branch decides whether the viewer is the room's anchor; the inner branches
		// decide whether the tapped row is the anchor. The fifth UserBean argument is 4 for the
		// anchor's card and 5 for any other user.
		if (AppGlobals.currentUser.getUid() == roomInfo.getArtistuid()) { // 代表自己是主播
			if (roomInfo != null && roomInfo.getArtistuid() == u.getUid()) {// 点击的是主播自己
				UserCardManager.getInstance().showUserCard(getActivity(), userClickListener,
						new UserBean(anchorInfo, null, roomInfo, roomType, 4, 1));
			} else {
				// Here the identity of the tapped user is checked: "3" gives a last argument of 8,
				// otherwise 1.
				if (TextUtils.equals(u.getIdentity(), "3")) {
					UserCardManager.getInstance().showUserCard(getActivity(), userClickListener,
							new UserBean(null, u, roomInfo, roomType, 5, 8));
				} else {
					UserCardManager.getInstance().showUserCard(getActivity(), userClickListener,
							new UserBean(null, u, roomInfo, roomType, 5, 1));
				}
			}

		} else { // 用户自己不是主播
			// For a viewer who is not the anchor, the last argument is 2 when their manager level
			// is above 0, else 3.
			if (roomInfo != null && roomInfo.getArtistuid() == u.getUid()) {
				// 点击的是主播
				UserCardManager.getInstance().showUserCard(getActivity(), userClickListener, new UserBean(anchorInfo, null, roomInfo, roomType, 4, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
			} else {
				// In this branch the viewer's own identity is checked, not the tapped user's.
				if (TextUtils.equals(AppGlobals.currentUser.getIdentity(), "3")) {
					UserCardManager.getInstance().showUserCard(getActivity(), userClickListener,
							new UserBean(null, u, roomInfo, roomType, 5, 8));
				} else {
					UserCardManager.getInstance().showUserCard(getActivity(), userClickListener,
							new UserBean(null, u, roomInfo, roomType, 5, AppGlobals.currentUser.getManagerLevel() > 0 ? 2 : 3));
				}
			}
		}
	}

	/**
	 * 更新空页面
	 */
	final void updateEmptyView(int currentPos) {
		// Maps the pager position to the list it shows. For example, position 1 checks
		// weekRankList when gameStep is non-zero and monthRankList when it is zero. Positions
		// without a case leave the empty view unchanged.
		if(VoiceMarryPanel.gameStep != 0){
			switch (currentPos) {
				case 0:
					if (fansList.isEmpty()) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
					break;
				case 1:
					if (weekRankList.isEmpty()) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
					break;
				case 2:
					if (monthRankList.isEmpty()) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
					break;
			}
		}else{
			switch (currentPos) {
				case 0:
					if (weekRankList.isEmpty()) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
					break;
				case 1:
					if (monthRankList.isEmpty()) {
						emptyLayout.setVisibility(View.VISIBLE);
					} else {
						emptyLayout.setVisibility(View.GONE);
					}
					break;
			}
		}

	}

	public void setUserClickListener(LiveRoomView userClickListener, int roomType) {
		this.userClickListener = userClickListener;
		this.roomType = roomType;
	}

	/**
	 * Builds one ranking entry from a JSON row. Missing keys give 0 for numbers and an empty
	 * string for text, because the opt getters are used; "wealth_level" feeds setWealthlevel.
	 */
	final UserBase parseUser(JSONObject rank) {
		UserBase user = new UserBase();
		user.setUid(rank.optLong("uid"));
		user.setTotalprice(rank.optLong("totalprice"));
		user.setNickname(rank.optString("nickname"));
		user.setHeadimage120(rank.optString("headimage120"));
		user.setWealth(rank.optLong("wealth"));
		user.setWealthlevel(rank.optInt("wealth_level"));
		user.setHeadframe(rank.optString("headframe"));
		user.setStar(rank.optInt("star"));
		user.setFamilyBadge(rank.optString("familyBadge"));
		user.setMemberType(rank.optInt("memberType"));
		return user;
	}
}

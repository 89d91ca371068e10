/*
 * Notification settings screen with checkboxes for a time window, sound, vibration, live messages,
 * friend and stranger notices, message sound and message acceptance, plus a pull-to-refresh list
 * of subscribed anchors. onCreateView restores stored values from NotificationSettings and
 * ConfigPrefs, and only then attaches the shared checkChangeListener to six of the checkboxes. It
 * finishes by requesting page 0 of the subscribe list and the stranger-talk status. Each response
 * handler is given this fragment and works through its package-visible fields.
 * updateStrangerTalkStatus posts a new stranger-talk value.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorListAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.data.NotificationSettings;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class NotifySettingFragment extends BaseFragment {

	private TextView titleView;
	private CheckBox timeCheckBox;
	CheckBox nightCheckBox, dayCheckBox;
	private CheckBox soundCheckBox, shockCheckBox, liveMsgCheckBox;
	CheckBox friendsNoticeCheckBox;
	private CheckBox strangerNoticeCheckBox, msgVoiceCheckBox;
	private LinearLayout liveMsgContentLayout, friendsNoticeLayout,
			voiceSettingLayout;
	NotificationSettings settingManager;
	View timeSettingLayout;
	private View acceptSettingLayout, acceptSettingView;
	CheckBox acceptCheckBox;
	ListView listView;
	PtrClassicFrameLayout ptrFrameLayout;
	TextView noDataView;
	View loadingLayout;
	AnchorListAdapter anchorAdapter;
	List<AnchorInfo> anchorList = new ArrayList<AnchorInfo>();
	int pageIndex = 0;
	/**
	 * A single listener instance, given this fragment, is shared by the six checkboxes registered
	 * near the end of onCreateView. It is created at construction time, before any view exists.
	 */
	CompoundButton.OnCheckedChangeListener checkChangeListener = new SettingsCheckedListener(this);

	
	/**
	 * Uses GONE when the box is unchecked and persists the flag. settingManager must already be
	 * set, which happens in onCreateView.
	 */
	final void setLiveMsgEnabled(boolean isChecked) {
		liveMsgContentLayout.setVisibility(isChecked ? View.VISIBLE
				: View.GONE);
		settingManager.setLiveMsgEnabled(isChecked);
	}
	
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.notify_setting_layout, null);
	}

	@Override
	public String getFragmentTag() {
		return "消息设置";
	}
	
	/**
	 * Without a logged-in user, this only shows a login toast. Otherwise it sends a GET with the
	 * uid, and StatusResponseHandler receives the result along with this fragment.
	 */
	private void requestStrangerTalkStatus(){
		if(AppGlobals.currentUser==null){
			ToastUtils.showToastInContext(getActivity(), "请您先登录！");
			return;
		}
		NSAsyncHttpClient asyncHttpClient=NSAsyncHttpClient.getInstance();
		NSRequestParams params=new NSRequestParams();
		params.put("uid", AppGlobals.currentUser.getUid());
		String url="https://api.liveapp.example/user/getStrangerTalkStatus";
		asyncHttpClient.getWithParams(url, params, new StatusResponseHandler(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		titleView = (TextView) view.findViewById(com.ixvavel.sixninexiu.R.id.title);
		titleView.setText("通知管理");
		view.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new BackClickListener(this));

		view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
		timeCheckBox = (CheckBox) view.findViewById(R.id.time_btn);
		nightCheckBox = (CheckBox) view.findViewById(R.id.night_btn);
		dayCheckBox = (CheckBox) view.findViewById(R.id.day_btn);
		soundCheckBox = (CheckBox) view.findViewById(R.id.sound_btn);
		shockCheckBox = (CheckBox) view.findViewById(R.id.shock_btn);
		liveMsgCheckBox = (CheckBox) view.findViewById(R.id.livemsg_btn);
		friendsNoticeCheckBox = (CheckBox) view
				.findViewById(R.id.friends_notice_btn);
		strangerNoticeCheckBox=(CheckBox) view.findViewById(R.id.stranger_notic_cb);
		//是否接收私信消息音效
		msgVoiceCheckBox = (CheckBox) view.findViewById(R.id.msg_voice_cb);
		
		acceptSettingLayout = view.findViewById(R.id.ll_accept_setting);
		acceptCheckBox = (CheckBox) view.findViewById(R.id.msg_accept_cb);
		acceptSettingView = view.findViewById(R.id.v_accept_setting);
		
		// Starts checked on every view creation; nothing here reads a stored value for it.
		acceptCheckBox.setChecked(true);

		// These three notice settings are read from ConfigPrefs, not from settingManager.
		strangerNoticeCheckBox.setChecked(ConfigPrefs.getInstance().isStrangerMsgNotice());
		friendsNoticeCheckBox.setChecked(ConfigPrefs.getInstance().isFriendsMsgNotice());
		msgVoiceCheckBox.setChecked(ConfigPrefs.getInstance().isMsgNotice());

		liveMsgContentLayout = (LinearLayout) view.findViewById(R.id.ll_livemsg_content);
		loadingLayout = view.findViewById(com.ixvavel.xjj.R.id.loading_layout);
		noDataView = (TextView) view.findViewById(R.id.tv_nodata);
		friendsNoticeLayout = (LinearLayout) view.findViewById(R.id.ll_friends_notice);
		voiceSettingLayout = (LinearLayout) view.findViewById(R.id.ll_voice_setting);


		AppUtils.resetView(voiceSettingLayout);
		AppUtils.resetView(friendsNoticeLayout);

		friendsNoticeLayout.setOnClickListener(new ReminderClickListener(this));
		voiceSettingLayout.setOnClickListener(new VoiceReminderClickListener(this));
		acceptSettingView.setOnClickListener(new CheckToggleClickListener(this));
		
		noDataView.setVisibility(View.GONE);
		ptrFrameLayout = (PtrClassicFrameLayout) view.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
		listView=(ListView) view.findViewById(com.ixvavel.xjj.R.id.listview);
		
		// The load-more and refresh callbacks are both given this fragment, so they can call
		// loadSubscribeList and update the list fields.
		ptrFrameLayout.setLoadMoreEnable(true);
		ptrFrameLayout.setOnLoadMoreListener(new LoadMoreForwarder(this));
		ptrFrameLayout.setPtrHandler(new RefreshCheckCallback(this));
		
		// timeSettingLayout must be assigned before the switch, because case 0 hides it.
		timeSettingLayout = view.findViewById(R.id.time_setting_layout);
		settingManager = new NotificationSettings(getActivity());
		// A quantum of 1 checks the time box and the night option, 2 checks the time box and the
		// day option, and 0 unchecks the time box and hides the window options. Any other value
		// leaves the boxes at their layout defaults.
		switch (settingManager.getTimeQuantum()) {
		case 1:
			timeCheckBox.setChecked(true);
			nightCheckBox.setChecked(true);
			break;
		case 2:
			timeCheckBox.setChecked(true);
			dayCheckBox.setChecked(true);
			break;
		case 0:
			timeCheckBox.setChecked(false);
			timeSettingLayout.setVisibility(View.GONE);
			break;
		}
		soundCheckBox.setChecked(settingManager.isSoundEnabled());
		shockCheckBox.setChecked(settingManager.isShockEnabled());
		liveMsgCheckBox.setChecked(settingManager.isLiveMsgEnabled());
		// The initial hide uses INVISIBLE, which keeps the layout's space; setLiveMsgEnabled uses
		// GONE instead.
		if (!settingManager.isLiveMsgEnabled())
			liveMsgContentLayout.setVisibility(View.INVISIBLE);
		// The listeners are attached only after the restored values are set, so those setChecked
		// calls are not reported to checkChangeListener.
		timeCheckBox.setOnCheckedChangeListener(checkChangeListener);
		nightCheckBox.setOnCheckedChangeListener(checkChangeListener);
		dayCheckBox.setOnCheckedChangeListener(checkChangeListener);
		soundCheckBox.setOnCheckedChangeListener(checkChangeListener);
		shockCheckBox.setOnCheckedChangeListener(checkChangeListener);
		liveMsgCheckBox.setOnCheckedChangeListener(checkChangeListener);
		
		// Both requests run on every view creation, and the list always restarts from page 0.
		loadSubscribeList(0);
		requestStrangerTalkStatus();

		return view;
	}

	

	@Override
	public void onPause() {
		super.onPause();
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * A true status is sent as 1 and a false one as 2. The POST handler receives the requested
	 * boolean along with this fragment. Without a logged-in user, nothing is sent.
	 */
	final void updateStrangerTalkStatus(boolean status){
		if(AppGlobals.currentUser==null){
			ToastUtils.showToastInContext(getActivity(), "请您先登录！");
			return;
		}
		NSAsyncHttpClient asyncHttpClient=NSAsyncHttpClient.getInstance();
		NSRequestParams params=new NSRequestParams();
		if(status){
			params.put("status", 1);
		}else{
			params.put("status", 2);
		}
		String url="https://api.liveapp.example/user/setStrangerTalkStatus";
		asyncHttpClient.postParams(url, params, new SetStatusResponseHandler(this, status));
	}
	

	/**
	 * The same page number goes into the request and into FocusAnchorMsgSettingHandler, together
	 * with this fragment.
	 */
	public void loadSubscribeList(final int page) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("page", page);
		String url = "https://api.liveapp.example/user/getPushSubscribeList";
		client.getWithParams(url, params, new FocusAnchorMsgSettingHandler(this, page));
	}

}

package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LatelyUserAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近用户列表面板
 */
public class LatelyUserPanel implements View.OnClickListener {
	private View panelView;
	private SwipeMenuListView userListView;
	LatelyUserAdapter userAdapter;
	private View backView;
	private ImageView deleteView;
	private FrameLayout interceptView;
	List<UserBase> users = new ArrayList<UserBase>();
	private boolean shown = false;
	private ViewStub viewStub;
	private Context context;
	private String roomId;
	LiveRoomView listener;

	/**
	 * Nothing is inflated here. The panel view is built from the stub on the first show().
	 */
	public LatelyUserPanel(Context context, String roomId, ViewStub viewStub, LiveRoomView listener) {
		this.context = context;
		this.listener = listener;
		this.viewStub = viewStub;
		this.roomId = roomId;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.interception_touch:
		case R.id.latelyuser_back:
		case R.id.latelyuser_del:
			listener.hidePanel();
			break;
		default:
			break;
		}
	}

	/**
	 * Drops the inflated view so the next show() inflates the new stub and binds its listeners
	 * again.
	 */
	public void setViewStub(ViewStub viewStub) {
		this.panelView = null;
		this.viewStub = viewStub;
	}

	public boolean isShown() {
		return shown;
	}

	/**
	 * Does nothing until a stub is set. The first call inflates and binds without animation. Later
	 * calls replay slide-in (landscape) or push-up (portrait) on the existing view.
	 */
	public void show() {
		if (viewStub == null) {
			return;
		}
		BroadcastHelper.getInstance().sendAction("action_hide_mblive_close_btn", 1048581, null);
		CommonUtil.hideKeyboardForActivity(context);
		if (panelView == null) {
			viewStub.setLayoutResource(R.layout.ns_mblive_room_lately_user);
			panelView = viewStub.inflate();
			bindViews(panelView);
		} else {
			if (CommonUtil.isLandscape()) {
				panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right));
			} else {
				panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
			}
			panelView.setVisibility(View.VISIBLE);
		}
		shown = true;
	}

	/**
	 * The newest user goes first and the list holds at most 15. A 16th user drops the last entry
	 * before being inserted at index 0. A uid already in the list returns early and is not moved
	 * to the front.
	 */
	public void addUser(UserBase user) {
		for (UserBase userBase : users) {
			if ((user.getUid() == userBase.getUid()) || UserChecks.isCurrentUser(user.getUid())) {
				return;
			}
		}
		if (users.size() >= 15) {
			users.remove(users.size() - 1);
		}
		users.add(0, user);
		// The adapter exists only after the first show(). Before that the list changes without a
		// refresh.
		if (userAdapter != null) {
			userAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns true only when a visible panel was actually hidden.
	 */
	public boolean hide() {
		if (panelView != null && panelView.getVisibility() == View.VISIBLE) {
			BroadcastHelper.getInstance().sendAction("action_show_mblive_close_btn", 1048581, null);
			if (CommonUtil.isLandscape()) {
				panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_right));
			} else {
				panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
			}
			panelView.setVisibility(View.GONE);
			userListView.smoothCloseMenu();
			return true;
		}
		shown = false;
		return false;
	}

	private void bindViews(View v) {
		interceptView = (FrameLayout) v.findViewById(R.id.interception_touch);
		backView = v.findViewById(R.id.latelyuser_back);
		deleteView = (ImageView) v.findViewById(R.id.latelyuser_del);
		userListView = (SwipeMenuListView) v.findViewById(R.id.latelyuser_list);
		// The adapter wraps the shared users list, so later edits to users appear after
		// notifyDataSetChanged().
		userAdapter = new LatelyUserAdapter(context, users);
		userListView.setAdapter(userAdapter);
		userListView.setOnItemClickListener(new MessageItemClickListener(this));
		SwipeDeleteMenuCreator creator = new SwipeDeleteMenuCreator(this);
		userListView.setMenuCreator(creator);
		userListView.setOnMenuItemClickListener(new SwipeMenuDeleteListener(this));
		interceptView.setOnClickListener(this);
		backView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
	}

	/**
	 * A known sender gets one more unread count. An unknown sender triggers a user-info request
	 * instead.
	 */
	public void onMessageReceived(ChatMessage message) {
		boolean has2One = false;
		for (UserBase userBase : users) {
			if (message.getUid() == userBase.getUid()) {
				userBase.setUnRead(userBase.getUnRead() + 1);
				has2One = true;
				break;
			}
		}
		if (!has2One) {
			fetchUserInfo(message.getUid() + "", roomId);
		}
	}

	public void onUserUnread(long uid) {
		boolean willFetch = true;
		for (UserBase user : users) {
			if ((uid == user.getUid()) || UserChecks.isCurrentUser(uid)) {
				user.setUnRead(user.getUnRead() + 1);
				willFetch = false;
				break;
			}
		}
		if (willFetch) {
			fetchUserInfo("" + uid, roomId);
		}
	}

	public void resetUsers(UserBase userBase) {
		users.clear();
		addUser(userBase);
	}

	/**
	 * Asynchronous, and the result arrives in UserInfoResponseHandler. A token is sent only when a
	 * user is logged in.
	 */
	private void fetchUserInfo(String uid, String rid) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("uid", uid);
		params.put("rid", rid);
		UserBase user = AppGlobals.currentUser;
		if (user != null) {
			params.put("token", user.getToken());
		}
		client.getWithParams("https://api.liveshow.example/live/userlist/getUserBaseInfo", params,
				new UserInfoResponseHandler(this));
	}
}

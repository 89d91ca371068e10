/*
 * Manages a private chat panel inside a live room. It keeps message histories per conversation,
 * keyed by the other user's uid, and shows the history of one current peer. open sets that peer,
 * inflates the panel from a ViewStub on first use or animates it back in, and then openChat binds
 * the peer's list to a new adapter. onMessage files every incoming message under its conversation
 * and refreshes the view only for the current one. closeChat animates the panel out and trims that
 * conversation to its latest 20 messages.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.PrivateChatAdapter;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.callback.InputLayoutDismissListener;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateChatManager implements View.OnClickListener{
	private Context context;
	/**
	 * Each list here is shared by reference: the list for currentKey is the same object held in
	 * messages and given to the adapter, so appending to it here shows up after
	 * notifyDataSetChanged.
	 */
	private Map<String, List<ChatMessage>> histories = new HashMap<String, List<ChatMessage>>();
	/**
	 * Empty until open runs; onMessage drops messages whose key is empty, so before any open no
	 * stored message ever counts as the current conversation.
	 */
	private String currentKey = "";
	private List<ChatMessage> messages;
	PrivateChatAdapter adapter;

	private ViewStub viewStub;
	private View panelView;
	private View interceptView;
	private ListView messageList;
	EditText inputEdit;
	private TextView titleText;
	private ImageView faceButton;
	private TextView backText;
	private Button sendButton;
	private ImageView deleteView;

	private SmileyManager smileyManager;

	/**
	 * Set in openChat and cleared in closeChat; isOpen reports it.
	 */
	private boolean opened = false;
	private UserBase user;
	private LiveRoomView liveRoom;

	public PrivateChatManager(Context context, ViewStub viewStub, LiveRoomView liveRoom) {
		this.context = context;
		this.viewStub = viewStub;
		this.liveRoom = liveRoom;
		this.smileyManager = SmileyManager.getInstance();
	}

	/**
	 * Needs bindViews to have run and user and currentKey to be set, which open guarantees. It
	 * reuses the stored history or stores a new empty list, so later onMessage calls append to the
	 * very list the adapter shows.
	 */
	private void openChat(){
		opened = true;
		messages = histories.get(currentKey);
		if (messages == null){
			messages = new ArrayList<ChatMessage>();
			histories.put(currentKey, messages);
		}
		titleText.setText(user.getNickname());
		inputEdit.setHint(context.getString(R.string.mb_privatechat_iput_edt_hint, user.getNickname()));
		adapter = new PrivateChatAdapter(context, user, messages, smileyManager);
		messageList.setAdapter(adapter);
	}

	public void closeChat() {
		// Animation and trimming happen only when the panel exists and is visible; opened is reset
		// and the broadcast is sent in every case.
		if (null != panelView && panelView.getVisibility() == View.VISIBLE) {
			if (CommonUtil.isLandscape()) {
				panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_right));
			} else {
				panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_out));
			}
			panelView.setVisibility(View.GONE);
			// keep only the latest 20 messages of the closed conversation
			List<ChatMessage> messages = histories.get(currentKey);
			if (messages != null) {
				// Removes from the front, so with 25 stored messages the oldest 5 go and the
				// latest 20 stay; trimming happens only here, so an open conversation can grow
				// past 20.
				while (messages.size() > 20) {
					messages.remove(0);
				}
			}
		}
		opened = false;
		BroadcastHelper.getInstance().sendBroadcast("action_show_mblive_close_btn",
				1048581, null);
	}

	public boolean isOpen(){
		return opened;
	}

	@Override
	public void onClick(View v) {
		// The touch-interception area and the delete icon both pause the room and hide the
		// keyboard, and the back icon also calls onDestroy2; clicks on faceButton reach the
		// default branch and do nothing here.
		switch (v.getId()) {
			case R.id.interception_touch:
			case R.id.latelychat_del:
				liveRoom.onPause2();
				CommonUtil.hideKeyboardForActivity(context);
				break;
			case R.id.bt_mb_privatechat_input_send:{
				StatisticsUtil.recordEventWithContext(context, "90043");
				// Sending is delegated to the live room's chat panel with inputEdit, and is
				// skipped when either of them is null.
				if (liveRoom != null && liveRoom.getChatPanel() != null) {
					liveRoom.getChatPanel().sendChat(true, inputEdit);
				}
				break;
			}
			case R.id.iv_latelychat_back:{
				liveRoom.onPause2();
				liveRoom.onDestroy2();
				CommonUtil.hideKeyboardForActivity(context);
				break;
			}
			default:
				break;
		}
	}
	
	public void open(UserBase user){
		// Uses the uid as a string, the same form getConversationKey produces, so incoming
		// messages match this conversation.
		this.currentKey = "" + user.getUid();
		this.user = user;
		// The first open inflates the stub and binds the views without an animation; later opens
		// reuse the view and slide it in, from the right in landscape or from the bottom
		// otherwise.
		if (panelView == null){
			viewStub.setLayoutResource(R.layout.ns_mblive_room_lately_privatechat);
			panelView = viewStub.inflate();
			bindViews(panelView);
		}else{
			if (CommonUtil.isLandscape()) {
				panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right));
			} else {
				panelView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in));
			}
			panelView.setVisibility(View.VISIBLE);
		}
		openChat();
	}

	public void onMessage(ChatMessage message){
		String key = getConversationKey(message);
		if (TextUtils.isEmpty(key)){
			return;
		}
		List<ChatMessage> messages = histories.get(key);
		if (messages == null){
			messages = new ArrayList<ChatMessage>();
			messages.add(message);
			histories.put(key, messages);
		}else {
			messages.add(message);
		}
		// The message is stored for any conversation, but the view is refreshed only for the
		// current one. Because currentKey stays empty until open runs and key is never empty here,
		// adapter is always set when this point is reached.
		if (!key.equals(currentKey)) {
			return;
		}
		adapter.notifyDataSetChanged();
		// this.messages is the current conversation's list, which is the same list that was just
		// appended to, so size() - 1 is the new message's position.
		AppUtils.smoothScrollToPosition("MBLivePrivateChatManager", messageList, this.messages.size() - 1);
	}

	/**
	 * Dropping panelView makes the next open inflate and bind views from the new stub.
	 */
	public void setViewStub(ViewStub viewStub) {
		if (panelView != null) {
			panelView = null;
		}
		this.viewStub = viewStub;
	}

	public String getCurrentKey() {
		return currentKey;
	}

	/**
	 * backView may be absent and is skipped when null, while the other views must be present or
	 * setOnClickListener fails. The cast of context to Activity and of panel_root to
	 * KPSwitchFSPanelFrameLayout requires both to have those types.
	 */
	private void bindViews(View view) {
		interceptView = view.findViewById(R.id.interception_touch);
		titleText = (TextView) view.findViewById(R.id.mblive_privatechat_title);
		ImageView backView = (ImageView) view.findViewById(R.id.iv_latelychat_back);
		backText = (TextView) view.findViewById(R.id.latelychat_back);
		deleteView = (ImageView) view.findViewById(R.id.latelychat_del);
		faceButton = (ImageView) view.findViewById(R.id.iv_privatechat_face);
		inputEdit = (EditText) view.findViewById(R.id.et_mb_privatechat_input);
		sendButton = (Button) view.findViewById(R.id.bt_mb_privatechat_input_send);
		messageList = (ListView) view.findViewById(R.id.latelychat_list);
		interceptView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		if (backView != null){
			backView.setOnClickListener(this);
		}
		faceButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		KPSwitchFSPanelFrameLayout root = (KPSwitchFSPanelFrameLayout) view.findViewById(R.id.panel_root);
		KeyboardUtil.attach((Activity) context, root, new PrivateChatKeyboardListener(this));
		KPSwitchConflictUtil.attach(root, faceButton, inputEdit, new FocusToggleListener(this));
	}

	/** Returns the uid of the other party of the message, or "" if the current user is not part of it. */
	public String getConversationKey(ChatMessage message) {
		String Skey = "";
		// For example, with current uid 7, a message from 7 to 12 and one from 12 to 7 both give
		// "12", while one between 12 and 30 gives "".
		if (message.getUid() == AppGlobals.currentUser.getUid()) {
			Skey = "" + message.getDstuid();
		} else if (message.getDstuid() == AppGlobals.currentUser.getUid()) {
			Skey = "" + message.getUid();
		}

		return Skey;
	}
	InputLayoutDismissListener listener;
	public void setListener(InputLayoutDismissListener listener) {
		this.listener = listener;
	}
}

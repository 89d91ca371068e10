/*
 * Drives the chat input row of a video page. It binds the input, face, send, delete and gift
 * views, routes their clicks, and keeps the input hint in step with the reply target held by the
 * VideoInfoFragment. Every click first passes a login check when the fragment has an activity.
 * Send then needs a network and non-empty text before it hands the text to the fragment. The face
 * button toggles a FaceKeyboard built over the same EditText.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NetworkManager;
import com.ixvavel.sixninexiu.fragment.VideoInfoFragment;

public class ChatInputBar implements View.OnClickListener {
	private Context context;
	private View rootView;
	private EditText inputView;
	private ImageView faceIconView;
	View faceDelView, sendView, giftView;
	FaceKeyboard facePanel;
	/**
	 * rootView may be null, in which case the layout is inflated here. fragment must be non-null,
	 * because initViews reads its reply user during construction.
	 */
	public ChatInputBar(Context context, View rootView,
			VideoInfoFragment fragment) {
		this.context = context;
		this.fragment = fragment;
		this.rootView = rootView;
		initViews();
	}

	/**
	 * Source of the reply target and receiver of sendComment, clearReplyUser and showGiftPanel.
	 * updateHint does nothing while this is null.
	 */
	VideoInfoFragment fragment;
	@SuppressLint("NewApi")
	private void initViews() {
		View vv;
		// With no supplied root, the row is inflated from its own layout with no parent, so the
		// caller must attach getRootView-style access itself; every findViewById below runs
		// against whichever root ends up here.
		if (rootView == null) {
			vv = View.inflate(context, R.layout.ns_chat_layout, null);
			rootView = vv;
		}
		faceIconView = (ImageView) rootView.findViewById(R.id.live_face_icon);
		faceDelView = rootView.findViewById(R.id.live_face_del);
		inputView = (EditText) rootView.findViewById(R.id.live_chat_input);
		sendView = rootView.findViewById(R.id.live_chat_send);
		giftView = rootView.findViewById(R.id.live_chat_gift);
		giftView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		faceDelView.setOnClickListener(this);
		faceIconView.setOnClickListener(this);
		inputView.setOnClickListener(this);
		inputView.addTextChangedListener(new InputTextWatcher(this));

		// The face keyboard writes into inputView and inflates its panel from the ViewStub, so the
		// layout must contain live_face_stub.
		facePanel = new FaceKeyboard(context, inputView,
				(ViewStub) rootView.findViewById(R.id.live_face_stub));

		// The delete button starts hidden; the updateHint call right after shows it again when the
		// fragment already has a reply user with a nickname.
		faceDelView.setVisibility(View.GONE);
		updateHint(fragment.getReplyUser());
	}

	
	@Override
	public void onClick(View v) {
		// This gate covers every view, including a tap on the input itself. When getActivity() is
		// null, the check is skipped and the click proceeds even without login.
		if (!ZalvoTiaApplication.appSettings.isLogin() && null != fragment.getActivity()) {
			AppUtils.initLoginHelper(fragment.getActivity(), fragment.getString(R.string.live_login_audience));
			return;
		}
		switch (v.getId()) {
		case R.id.live_face_icon:
			if (!ZalvoTiaApplication.appSettings.isLogin() && null != fragment.getActivity()) {
				AppUtils.initLoginHelper(fragment.getActivity(), fragment.getString(R.string.live_login_audience));
				return;
			}
			// The icon shows the opposite state. While the panel is open it shows the face icon;
			// while closed it shows the keyboard-style icon that is set before opening.
			if (isFacePanelShown()) {
				faceIconView.setImageResource(R.drawable.live_input_face_icon);
				facePanel.hideFace();
			} else {
				faceIconView.setImageResource(R.drawable.live_input_icon);
				// The panel is opened 50 ms later through ShowFacePanelRunnable rather than at
				// once.
				faceIconView.postDelayed(new ShowFacePanelRunnable(this), 50);
			}
			break;
		case R.id.live_chat_send:
			// With no network, the send is dropped, a message is logged and the network type is
			// re-detected; the text stays in the box.
			if(ZalvoTiaApplication.currentNetType.equals(ZalvoTiaApplication.NetType.NONET)){
				AppUtils.logMessage("当前没有网络！");
				NetworkManager.initNetType();
				return;
			}
			if (!ZalvoTiaApplication.appSettings.isLogin() && null != fragment.getActivity()) {
				AppUtils.initLoginHelper(fragment.getActivity(), fragment.getString(R.string.live_login_audience));
				return;
			}
			// An empty box only shows a toast. A non-empty one is passed to the fragment as is,
			// and the box is not cleared here; clearInput does that separately.
			if (TextUtils.isEmpty(inputView.getText().toString())) {
				ToastUtil2.showToastWithContext(context, "请输出评论内容");
			} else {
				// 发送评论
				fragment.sendComment(inputView.getText().toString());
			}
			break;
		// Dropping the reply target: the fragment's reply user is cleared, the hint reverts to the
		// default via updateHint, and the delete button is hidden.
		case R.id.live_face_del:
			fragment.clearReplyUser();
			updateHint(fragment.getReplyUser());
			faceDelView.setVisibility(View.GONE);
			break;
		case R.id.live_chat_gift:
			if (!ZalvoTiaApplication.appSettings.isLogin() && null != fragment.getActivity()) {
				AppUtils.initLoginHelper(fragment.getActivity(), fragment.getString(R.string.live_login_audience));
				return;
			}
			// The soft keyboard is hidden before the gift panel opens.
			CommonUtil.hideKeyboardForActivity(context);
			fragment.showGiftPanel();
			break;
		}
	}

	/**
	 * Picks the hint from the reply user. A non-empty nickname such as "Amy" gives the hint
	 * "回复Amy说" and makes the delete button visible. A null user or empty nickname gives the
	 * default hint. This method never hides the delete button; the live_face_del click does that.
	 */
	public void updateHint(UserBase userInfo) {
		if (this.fragment == null) {
			return;
		}

		if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
			faceDelView.setVisibility(View.VISIBLE);
		}

		if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
			inputView.setHint("回复" + userInfo.getNickname() + "说");
		} else {
			inputView.setHint("评论一下");
		}
	}

	/**
	 * The icon is reset even when no panel exists. Returns the result of facePanel.hideFace(), or
	 * false when there is no panel.
	 */
	public boolean hideFacePanel() {
		faceIconView.setImageResource(R.drawable.live_input_face_icon);
		return facePanel != null && facePanel != null ? facePanel.hideFace() : false;
	}

	/**
	 * Closes both input surfaces: the face panel, with its icon reset, only if it is visible, and
	 * then the soft keyboard via the input's context.
	 */
	public void hideInputPanels() {
		if (facePanel != null && facePanel.isVisible()) {
			faceIconView.setImageResource(R.drawable.live_input_face_icon);
			facePanel.hideFace();
		}
		if (inputView != null) {
			CommonUtil.hideKeyboardForActivity(inputView.getContext());
		}
	}

	public void clearInput() {
		inputView.setText("");
	}

	/**
	 * Delegates to CommonUtil.toggleKeyboard with the input's context; nothing happens if the
	 * views were never bound.
	 */
	public void showKeyboard() {
		if (inputView != null) {
			CommonUtil.toggleKeyboard(inputView.getContext());
		}
	}

	/**
	 * Reports false when no face panel was created, otherwise the panel's own visibility.
	 */
	public boolean isFacePanelShown() {
		return facePanel != null && facePanel != null ? facePanel.isVisible() : false;
	}
}

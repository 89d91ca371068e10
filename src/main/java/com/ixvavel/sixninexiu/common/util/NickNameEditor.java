/*
 * Bottom popup in a live room for changing the current user's nickname. show builds the popup once
 * from one of two layouts chosen by type, shows it at the bottom of the host's layout, then binds
 * the edit field and buttons through initLiveView or initMbView. The confirm buttons call
 * submitNickname, which trims the text and sends token and nickname to the update endpoint with a
 * handler that receives the new name. nickEditText is rebound on every show and read by
 * submitNickname, so show must run before any submit.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;

import java.util.Timer;

/**
 * 直播间昵称修改弹窗
 */
public class NickNameEditor implements View.OnClickListener {

	private EditText nickEditText;
	private LiveRoomView host;
	Context context;
	private PopupWindow popupWindow;
	private RelativeLayout closeButtonLayout;
	private EditText nickInput;
	private View rootView;
	Timer timer;
	Dialog dialog;

	@Override
	public void onClick(View view) {
		// Both confirm buttons submit the name. Only the button from the second layout also
		// records a statistics event.
		int id = view.getId();
		if (id == R.id.bt_edit_nick_name) {
			submitNickname();
		} else if (id == R.id.bt_mb_sure_edit_name) {
			submitNickname();
			StatisticsUtil.recordEventWithLog("90045");
		}
	}

	/**
	 * The context is taken from the host view once and is later used to hide the keyboard.
	 */
	public NickNameEditor(LiveRoomView host) {
		super();
		this.host = host;
		this.context = host.getContext();
	}

	private void initMbView(View rootView) {
		// A new Timer is created on every bind, and its task runs on the timer's own background
		// thread.
		timer = new Timer();
		nickEditText = (EditText) rootView.findViewById(R.id.et_mb_edit_name);
		nickEditText.setAlpha(0.7f);
		nickEditText.setText(AppGlobals.currentUser.getNickname());
		// Puts the cursor after the current nickname.
		nickEditText.setSelection(AppGlobals.currentUser.getNickname().length());
		((Button)rootView.findViewById(R.id.bt_mb_sure_edit_name)).setOnClickListener(this);
		nickEditText.setFocusable(true);
		nickEditText.requestFocus();
		// The delayed task is scheduled to run 200 ms after focus is requested.
		timer.schedule(new DelayedTimerTask(NickNameEditor.this), 200l);
	}

	public void show(int type) {
		// The activity's keyboard is hidden before the popup appears.
		CommonUtil.hideKeyboardForActivity(context);

		// The popup is created only once, so the layout picked by type on the first call is kept
		// for the life of this editor.
		if (popupWindow == null) {
			LayoutInflater layoutInflaterA = LayoutInflater.from(host.getContext());
			View mMenuView = null;
			if (type == 1) {
				mMenuView = layoutInflaterA.inflate(R.layout.live_room_edit_nickname, null);
			} else {
				mMenuView = layoutInflaterA.inflate(R.layout.mblive_room_edit_nickname, null);
			}
			// Full width and wrap-content height; the popup is focusable so the edit field can
			// take typed input.
			popupWindow = new PopupWindow(mMenuView,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			// ADJUST_RESIZE lets the soft keyboard resize the window instead of covering the edit
			// field.
			popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			popupWindow.setAnimationStyle(R.style.bottomAnimation);
			popupWindow.setOnDismissListener(new NickNamePopupDismissListener(this));
			popupWindow.update();
		}
		// The popup is shown on every call, anchored at the bottom of the host's layout view with
		// no offset.
		popupWindow.showAtLocation(host.getLayoutView(), Gravity.BOTTOM, 0, 0);
		if (type == 1) {
			initLiveView(popupWindow.getContentView());
		} else {
			initMbView(popupWindow.getContentView());
		}
	}

	private void submitNickname() {
		String nickName = nickEditText.getText().toString().trim();
		// After trim(), an empty or whitespace-only name is rejected with a log message, and no
		// request is sent.
		if(nickName==null || nickName.length()==0){
			AppUtils.logMessage("用户昵称不能为空");
			return;
		}
		NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		// The request carries the current user's token along with the new name.
		String token = AppGlobals.currentUser.getToken();
		params.put("token", token);
		params.put("nickname", nickName);
		String updateUrl = "https://api.liveshow.example/user/updateuserinfo";
		// The handler gets the trimmed name, and the response arrives asynchronously.
		httpClient.getWithParams(updateUrl,
				params, new NicknameUpdateHandler(NickNameEditor.this, nickName));
	}

	private void initLiveView(View rootView) {
		nickEditText = (EditText) rootView.findViewById(R.id.live_nick_name);
		nickEditText.setText(AppGlobals.currentUser.getNickname());
		((Button) rootView.findViewById(R.id.bt_edit_nick_name))
				.setOnClickListener(this);
		// The close area gets its own click delegate instead of this listener.
		closeButtonLayout = ((RelativeLayout) rootView.findViewById(R.id.view_close_btn));
		closeButtonLayout
				.setOnClickListener(new ClickDelegate(NickNameEditor.this));
	}

	/**
	 * Does nothing if show has never been called.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}
}

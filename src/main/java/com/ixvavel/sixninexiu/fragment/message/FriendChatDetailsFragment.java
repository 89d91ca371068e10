/*
 * Shows a friend's chat-details page: a profile header, pin and do-not-disturb switches, and
 * report, add-friend and clear-history actions. createContentView inflates the layout and calls
 * initViews. initViews binds the views, reads the target uid from the arguments, sets the pin box
 * and starts the profile request. FriendDetailsCallback later stores the result in details and
 * fills the header, and most header actions wait for details; several also need a logged-in user.
 * Clearing history runs dialog, conversation query, IM delete, then clearChatRecord, which closes
 * the page on a code-200 reply.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.fragment.AttentionPagerFragment;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.fragment.FansListFragment;
import com.ixvavel.sixninexiu.fragment.friend.ApplyAddFriendFragment;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

/**
 * 好友详情页面
 */
public class FriendChatDetailsFragment extends BaseBroadcastFragment implements View.OnClickListener {

	ImageView avatarView;
	ImageView wealthView;
	TextView nicknameView;
	TextView remarkNameView;
	TextView accountIdView;
	TextView fansCountView;
	TextView followCountView;
	TextView addFriendButton;
	/**
	 * The friend's user id, read from the "targetUid" argument. It serves as the request uid, the
	 * pin key, the conversation match and the broadcast value.
	 */
	String targetUid;
	/**
	 * The profile from the latest response, null until it arrives. The avatar, fans, follow and
	 * report actions do nothing while it is null.
	 */
	FriendChatDetails.DataBean details;
	/**
	 * The checkboxes' change listeners apply the settings; the row clicks only toggle them.
	 */
	private CheckBox disturbCheckBox, topCheckBox;

	public FriendChatDetailsFragment() {
	}

	/**
	 * Skips null views and empty text, so a missing field keeps the view's current text instead of
	 * blanking it.
	 */
	final void setTextIfNotEmpty(final TextView view, final String text) {
		if (view == null || TextUtils.isEmpty(text))
			return;

		view.setText(text);
	}

	/**
	 * Requests the full profile of targetUid. FriendDetailsCallback stores it in details and fills
	 * the header.
	 */
	private void initData() {
		NSRequestParams params = new NSRequestParams();
		params.put("uid", targetUid);
		NSAsyncHttpClient.getInstance().getWithParams("https://api.9xiu.com/tcmsg/tim/getUserAllInfo", params, new FriendDetailsCallback(this));
	}

	/**
	 * Reached only after the IM conversation was deleted. It asks the server to clear the record
	 * for targetUid, and ClearRecordCallback finishes the activity on a code-200 reply.
	 */
	final void clearChatRecord() {
		NSRequestParams params = new NSRequestParams();
		params.put("dstuid", targetUid);
		NSAsyncHttpClient.getInstance().postParams("https://api.9xiu.com/tcmsg/tim/setClearMsgRecord", params, new ClearRecordCallback(this));
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		Bundle bundle;
		switch (view.getId()) {
			// Flipping the box fires its change listener, which is what applies the setting.
			case R.id.ly_tim_chat_disturb://免打扰
				disturbCheckBox.setChecked( !disturbCheckBox.isChecked());
				break;
			case R.id.ly_tim_chat_top:
				// Logs a statistics event, then toggles pinning the same way.
				StatisticsUtil.recordEventWithLog("999041");
				topCheckBox.setChecked( !topCheckBox.isChecked());
				break;
			case R.id.iv_friend_head_info_avatar:
			case R.id.head_info:
				if (details == null)
					return;

				// The anchor flag is true only when is_anchor equals 1.
				PersonalInforActivity.start(getActivity(), details.getIs_anchor() == 1, details.getUid(), false);
				break;
			case R.id.tv_friend_head_info_fan:
				if (details == null)
					return;
				// Without a logged-in user, start the login helper and stop.
				if (AppGlobals.currentUser == null) {
					AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
					return;
				}
				// Opens SubPageActivity hosting the fans list, with the friend's uid in the intent
				// extras.
				intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", FansListFragment.class);
				bundle = new Bundle();
				bundle.putString("uid", details.getUid());
				intent.putExtras(bundle);
				startActivity(intent);

				break;
			case R.id.tv_friend_head_info_attention:
				if (details == null)
					return;
				if (AppGlobals.currentUser == null) {
					AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
					return;
				}
				// Same pattern as the fans page, but hosting the follow list.
				intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", AttentionPagerFragment.class);
				bundle = new Bundle();
				bundle.putString("uid", details.getUid());
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			case R.id.tv_add_friend:
				if (AppGlobals.currentUser == null) {
					AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
					return;
				}
				intent = new Intent(getActivity(), SubPageActivity.class);
				intent.putExtra("CLASSFRAMENT", ApplyAddFriendFragment.class);
				bundle = new Bundle();
				// Unlike the fans and follow pages, this Bundle goes under the "bundle" extra,
				// keyed by targetUid.
				bundle.putString("targetUid", details.getUid());
				intent.putExtra("bundle", bundle);
				startActivity(intent);
				
	 
				break;
			case R.id.tv_clear_chat:
				// The generic text is used when no nickname has loaded. The dialog callback starts
				// clearing only for button type 2.
				String dialogText = "确定删除和该用户的聊天记录吗?";
				if ( details != null && !TextUtils.isEmpty(details.getNickname())) {
					dialogText = "确定删除和"+details.getNickname()+"的聊天记录吗?";
				}
				CurrencyDialog.create(getActivity()).setTitleText(dialogText).setOnClickCallback(new ClearDialogCallback(this));
				break;
			case R.id.btn_friend_details_req:
				if (details == null)
					return;
				// Reports targetUid, but only once details have loaded.
				ReportActivity.start(getActivity(), false, "", targetUid);
				break;
			case com.ixvavel.xjj.R.id.left_btn:
				// Closes the hosting activity unless it is already finishing.
				if (getActivity() != null && !getActivity().isFinishing())
					getActivity().finish();
				break;
			default:
				break;
		}
	}

	private void initViews(View currentView) {
		((TextView) currentView.findViewById(R.id.title)).setText("聊天详情");

		avatarView = currentView.findViewById(R.id.iv_friend_head_info_avatar);
		currentView.findViewById(R.id.iv_friend_head_info_right).setVisibility(View.VISIBLE);
		nicknameView = currentView.findViewById(R.id.tv_friend_head_info_nickname);
		remarkNameView = currentView.findViewById(R.id.tv_friend_head_info_remark_name);
		remarkNameView.setVisibility(View.VISIBLE);
		accountIdView = currentView.findViewById(R.id.tv_friend_head_info_liang);
		fansCountView = currentView.findViewById(R.id.tv_friend_head_info_fan);
		followCountView = currentView.findViewById(R.id.tv_friend_head_info_attention);
		wealthView = currentView.findViewById(R.id.iv_friend_head_info_wealth);
		addFriendButton = currentView.findViewById(R.id.tv_add_friend);

		addFriendButton.setOnClickListener(this);
		currentView.findViewById(R.id.head_info).setOnClickListener(this);
		currentView.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(this);

		// 消息置顶和免打扰
		disturbCheckBox = currentView.findViewById(R.id.cb_tim_chat_disturb);
		topCheckBox = currentView.findViewById(R.id.cb_tim_chat_top);
		disturbCheckBox.setOnCheckedChangeListener(new CheckChangeListener(this));
		topCheckBox.setOnCheckedChangeListener(new ConversationTopListener(this));
		currentView.findViewById(R.id.ly_tim_chat_disturb).setOnClickListener(this);
		currentView.findViewById(R.id.ly_tim_chat_top).setOnClickListener(this);

		// 举报
		currentView.findViewById(R.id.btn_friend_details_req).setOnClickListener(this);
		// 清空聊天记录
		currentView.findViewById(R.id.tv_clear_chat).setOnClickListener(this);
		avatarView.setOnClickListener(this);
		fansCountView.setOnClickListener(this);
		followCountView.setOnClickListener(this);

		Bundle bundle = getArguments();
		// The fragment must be created with arguments. targetUid must be set here, before the pin
		// lookup and initData, which both use it.
		targetUid = bundle.getString("targetUid");

		// The stored pin state is applied after the listener is attached. So
		// ConversationTopListener runs when this differs from the box's current state, and it
		// writes the same value back.
		boolean isTopConversation = ConversationManagerKit.getInstance().isTopConversation(targetUid);
		topCheckBox.setChecked(isTopConversation);
		initData();
	}


	@Override
	protected View createContentView(LayoutInflater layoutInflater) {
		// Inflated without a parent, then wired and loaded before being returned to the base
		// class.
		View currentView = layoutInflater.inflate(R.layout.fragment_tim_chat_details, null);
		initViews(currentView);
		return currentView;
	}


}

/*
 * Shows a target user's profile header and lets the current user send them a friend request with a
 * greeting and a remark name. createContentView inflates the layout, and bindViews wires the
 * clicks, reads targetUid from the arguments and starts the profile load. FriendInfoCallback later
 * fills userDetails and the header views; until then the avatar, fans, follows and send clicks do
 * nothing. sendFriendRequest posts the request, and SendRequestCallback clears the requesting flag
 * and closes the screen when the server returns code 200.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.fragment.AttentionPagerFragment;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.fragment.FansListFragment;

public class ApplyAddFriendFragment extends BaseBroadcastFragment implements View.OnClickListener {
    ImageView avatarView;
    ImageView wealthView;
    TextView nicknameView;
    TextView accountIdView;
    TextView fansView;
    TextView attentionView;
    EditText greetingInput;
    private EditText remarkInput;
    /**
     * Set by FriendInfoCallback from the profile response and null until it arrives; every click
     * that needs the target's data returns early while it is null.
     */
    FriendChatDetails.DataBean userDetails;
    /**
     * Read from the "targetUid" argument in bindViews. It is sent as "uid" when loading the
     * profile and as "dstuid" in the friend request.
     */
    String targetUid;
    /**
     * True while a friend request is in flight. sendFriendRequest ignores calls while it is set,
     * and SendRequestCallback clears it on success or failure, so repeated taps send one request.
     */
    boolean requesting;

    /**
     * Fires the profile lookup for targetUid. FriendInfoCallback applies the result to the views,
     * so this must run after the views are bound and targetUid is read.
     */
    private void initData() {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", targetUid);
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveapp.example/tcmsg/tim/getUserAllInfo", params, new FriendInfoCallback(this));
    }

    @Override
    public void onClick(View view) {
        // Clicks can arrive after the fragment is detached, and every branch below needs the
        // activity, so such clicks are dropped.
        if (getActivity() == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_friend_head_info_avatar:
                if (userDetails == null) {
                    return;
                }
                PersonalInforActivity.start(getActivity(), userDetails.getAnchor() == 1, userDetails.getUid());
                break;
            // The back button closes the hosting activity unless it is already finishing.
            case com.ixvavel.xjj.R.id.left_btn:
                if (!getActivity().isFinishing()) {
                    getActivity().finish();
                }
                break;
            case R.id.ly_apply_add_friend_send:
                if (userDetails == null) {
                    return;
                }
                sendFriendRequest(greetingInput.getText().toString(), remarkInput.getText().toString());
                break;
            case R.id.tv_friend_head_info_fan:
                if (userDetails == null) {
                    return;
                }
                // The fans and follow lists need a logged-in viewer; without one, the login prompt
                // is shown instead of opening the page.
                if (AppGlobals.currentUser != null) {
                    // SubPageActivity is told which fragment to host through the "CLASSFRAMENT"
                    // extra, and that fragment gets the target's uid from the bundle.
                    Intent intent2 = new Intent(getActivity(), SubPageActivity.class);
                    intent2.putExtra("CLASSFRAMENT", FansListFragment.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("uid", userDetails.getUid());
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                } else {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
                }
                break;
            case R.id.tv_friend_head_info_attention:
                if (userDetails == null) {
                    return;
                }
                if (AppGlobals.currentUser != null) {
                    Intent intent = new Intent(getActivity(), SubPageActivity.class);
                    intent.putExtra("CLASSFRAMENT", AttentionPagerFragment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("uid", userDetails.getUid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
                }
                break;
        }
    }

    private void bindViews(View contentView) {
        TextView titleView = contentView.findViewById(com.ixvavel.sixninexiu.R.id.title);
        titleView.setText("申请添加好友");
        avatarView = contentView.findViewById(R.id.iv_friend_head_info_avatar);
        nicknameView = contentView.findViewById(R.id.tv_friend_head_info_nickname);
        accountIdView = contentView.findViewById(R.id.tv_friend_head_info_liang);
        fansView = contentView.findViewById(R.id.tv_friend_head_info_fan);
        attentionView = contentView.findViewById(R.id.tv_friend_head_info_attention);
        wealthView = contentView.findViewById(R.id.iv_friend_head_info_wealth);
        greetingInput = contentView.findViewById(R.id.ed_apply_add_friend_info);
        remarkInput = contentView.findViewById(R.id.ed_apply_add_friend_remark);
        View left_btn = contentView.findViewById(com.ixvavel.xjj.R.id.left_btn);
        left_btn.setOnClickListener(this);
        View send_btn = contentView.findViewById(R.id.ly_apply_add_friend_send);
        send_btn.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        fansView.setOnClickListener(this);
        attentionView.setOnClickListener(this);
        // Requires the fragment to be created with arguments. The uid must be read before
        // initData, which sends it.
        targetUid = getArguments().getString("targetUid");
        initData();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated without a parent and bound immediately, so the profile request starts as soon
        // as the content view is created.
        View contentView = inflater.inflate(R.layout.fragment_apply_add_friend, null);
        bindViews(contentView);
        return contentView;
    }

    private void sendFriendRequest(String content, String remarkName) {
        if (requesting) {
            return;
        }

        requesting = true;
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", targetUid);
        params.put("content", content);
        params.put("remark_name", remarkName);
        // ver_content reports whether the greeting was left as the default text that
        // FriendInfoCallback prefills. It is "1" only when the trimmed input equals that default
        // built from the same nickname, and "0" when the text was edited or the nickname is empty.
        // The key is left out when no user is logged in. For example, if the user appends one
        // character to the prefilled greeting, the strings differ and "0" is sent.
        if (AppGlobals.currentUser != null) {
            if (TextUtils.isEmpty(AppGlobals.currentUser.getNickname())) {
                params.put("ver_content", "0");
            } else {
                String defaultGreeting = "你好，我是" + AppGlobals.currentUser.getNickname() + "，我想和你认识一下";
                String finalGreeting = greetingInput.getText().toString().trim();
                if (TextUtils.equals(defaultGreeting, finalGreeting)) {
                    params.put("ver_content", "1");
                } else {
                    params.put("ver_content", "0");
                }
            }
        }
        client.postParams("https://api.liveapp.example/tcmsg/tim/sendFriendRequest", params, new SendRequestCallback(this));
    }

    /**
     * Keeps the layout's existing text when the new text is null or empty, and ignores views that
     * were never bound.
     */
    final void setTextIfNotEmpty(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }
}

/*
 * Profile card for one user found by search, with actions to add them as a friend, close the page,
 * or open their profile, follow list or fan list. createContentView calls initViews, which binds
 * the views, reads targetUid from the arguments and calls initData to fetch the user's full info.
 * UserInfoCallback stores that reply in userInfo and fills the views. Every action except closing
 * needs userInfo, and the add, follow and fan actions also need a logged-in user; without one they
 * show the login prompt instead.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.FriendChatDetails;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.fragment.BaseFragment;
import com.ixvavel.sixninexiu.fragment.FansListFragment;
import com.ixvavel.sixninexiu.fragment.AttentionPagerFragment;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Taken from the "targetUid" argument. It is the uid sent in the info request and is also
     * passed when setting the level icon.
     */
    String targetUid;
    ImageView avatarView;
    TextView nicknameView;
    TextView prettyNumberView; //靓号
    TextView fanView; //粉丝
    TextView attentionView; //关注
    ImageView wealthView; //财富等级
    /**
     * Set by UserInfoCallback from the reply data. While it is null, taps that need it do nothing.
     */
    FriendChatDetails.DataBean userInfo;

    /**
     * 拉取用户信息
     */
    private void initData() {
        NSRequestParams params = new NSRequestParams();
        params.put("uid", targetUid);
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveapp.example/tcmsg/tim/getUserAllInfo", params, new UserInfoCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_serch_result_add_friend: //添加
                // Ignores the tap until the user info has loaded.
                if (userInfo == null) return;
                // A null AppGlobals.currentUser shows the login helper and stops before the page
                // is opened.
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                //申请添加好友
                Intent intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", ApplyAddFriendFragment.class);
                Bundle bundle = new Bundle();
                // Uses the uid from the loaded record, not the argument.
                bundle.putString("targetUid", userInfo.getUid());
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                break;

            case R.id.btn_serch_result_cancel: //取消
            case com.ixvavel.xjj.R.id.left_btn:
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().finish();
                break;

            case R.id.iv_friend_head_info_avatar: //头像
            case R.id.layout_head: //用户信息
                if (userInfo == null) return;
                // is_anchor equal to 1 becomes the boolean flag.
                PersonalInforActivity.start(getActivity(), userInfo.getIs_anchor() == 1, userInfo.getUid());
                break;

            case R.id.tv_friend_head_info_attention: //关注
                if (userInfo == null) return;
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }

                intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", AttentionPagerFragment.class);
                bundle = new Bundle();
                bundle.putString("uid", userInfo.getUid());
                // Unlike the add-friend page, here uid goes straight into the intent extras rather
                // than into a nested "bundle" extra.
                intent.putExtras(bundle);
                startActivity(intent);
                break;


            case R.id.tv_friend_head_info_fan: //粉丝
                if (userInfo == null) return;
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }

                intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", FansListFragment.class);
                bundle = new Bundle();
                bundle.putString("uid", userInfo.getUid());
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void initViews(View view) {
        TextView tvTitle = view.findViewById(com.ixvavel.sixninexiu.R.id.title);
        //基本信息提示
        avatarView = view.findViewById(R.id.iv_friend_head_info_avatar);
        ImageView ivArrow = view.findViewById(R.id.iv_friend_head_info_right);
        // The arrow is made visible to mark the header row as tappable.
        ivArrow.setVisibility(View.VISIBLE);
        nicknameView = view.findViewById(R.id.tv_friend_head_info_nickname);
        prettyNumberView = view.findViewById(R.id.tv_friend_head_info_liang);
        fanView = view.findViewById(R.id.tv_friend_head_info_fan);
        attentionView = view.findViewById(R.id.tv_friend_head_info_attention);
        wealthView = view.findViewById(R.id.iv_friend_head_info_wealth);
        view.findViewById(R.id.layout_head).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        fanView.setOnClickListener(this);
        attentionView.setOnClickListener(this);

        view.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(this);
        view.findViewById(R.id.btn_serch_result_add_friend).setOnClickListener(this);
        view.findViewById(R.id.btn_serch_result_cancel).setOnClickListener(this);
        Bundle arg = getArguments();
        // targetUid must be read before initData, because it is the request's only parameter.
        targetUid = arg.getString("targetUid");
        initData();
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // initViews runs before the view is returned, so the info request starts as the view is
        // created.
        View view = inflater.inflate(R.layout.fragment_search_result, null);
        initViews(view);
        return view;
    }

    /**
     * Skips a null view or empty text, so the layout's own text stays in place.
     */
    final void setTextIfPresent(TextView view, String value) {
        if (view == null || TextUtils.isEmpty(value)) return;
        view.setText(value);
    }
}

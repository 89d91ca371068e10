/*
 * Shows the chat-settings page for one IM user and lets the viewer add, rename, delete, block,
 * unblock or report that user. createContentView reads the target uid from the activity's intent,
 * wires the rows, and requests both the local friend record and the server's user info. bindFriend
 * and bindUserInfo then set the name, avatar and which rows are visible. postFriendAction posts an
 * action code to the server, and its DeleteFriendHandler runs updateBlacklist on the UI thread
 * only after a 200 reply, so the server change comes before the IM blacklist or local friend list
 * is touched. The nested FriendRequestSettingsFragment saves who may send friend requests.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.fragment.BackClickListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.bean.IMUserInfoBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.fragment.BaseBroadcastFragment;
import com.ixvavel.sixninexiu.im.FriendManager;
import com.ixvavel.sixninexiu.im.ImManager;
import com.ixvavel.sixninexiu.im.db.Friend;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoFragment extends BaseBroadcastFragment implements android.view.View.OnClickListener {


    private View rootView12;
    /**
     * Uid of the user shown, read from the "uid" extra. The handlers and the runnable read it as
     * the dstuid sent to the server and as the id passed to the IM blacklist.
     */
    String friendUid;
    TextView nameView;
    private TextView addFriendView;
    private ImageView avatarView;
    private LinearLayout setNameLayout;
    private LinearLayout deleteLayout;
    private LinearLayout blockLayout;
    private LinearLayout unblockLayout;
    private LinearLayout reportLayout;
    private IMUserInfoBean userInfo;
    /**
     * Local friend record, when one has been set; bindUserInfo copies the server's remark,
     * portrait and blacklist flag into it when it is non-null.
     */
    Friend friend;
    /**
     * Action codes 1 to 5 select the endpoint in actionUrl and the branch taken in
     * updateBlacklist. actionUrl matches on literal numbers, so these values must stay equal to
     * its cases; code 6 has no case there and maps to an empty string.
     */
    private int addRequestType = 1;
    int deleteAction = 2;
    private int remarkType = 3;
    int blockAction = 4;
    int unblockAction = 5;
    private int unusedType = 6;
    /**
     * Passed to the profile page on avatar click. It changes only when the server sends is_anchor
     * 0 or 1; any other value keeps the last one, false at start.
     */
    private boolean isAnchor = false;


    @Override
    protected View createContentView(LayoutInflater inflater) {
        // The inflated root is cached, so the uid lookup, view wiring and local friend query run
        // only on the first call. initData runs on every call, so each rebuild reloads the
        // server's user info.
        if (rootView12 == null) {
            rootView12 = inflater.inflate(com.ixvavel.sixninexiu.R.layout.im_userinfo_layout, null);
            Bundle bundle = getActivity().getIntent().getExtras();
            // Without extras a toast is shown and the activity finished, and friendUid stays null
            // for the steps below.
            if (bundle != null) {
                friendUid = bundle.getString("uid");
            } else {
                ToastUtils.showToastInContext(AppGlobals.appContext, "\u83B7\u53D6\u7528\u6237\u4FE1\u606F\u51FA\u9519!");
                getActivity().finish();
            }
            // Paired with ImManager's onActivityStarted in onDestroy, which runs only while the
            // activity is still attached.
            ImManager.getInstance().onActivityStopped(getActivity());
            initView();
            // The lookup result comes back through FriendInfoCallback, which holds this fragment.
            FriendManager.getInstance().queryFriend(friendUid, new FriendInfoCallback(this));
        }
        initData();
        return rootView12;
    }

    /**
     * Fills the header from a local friend record. A non-empty remark name wins over the nickname,
     * e.g. remark "" with nickname "Amy" shows "Amy". A record is treated as a friendship, so the
     * add button is hidden and delete shown. The block row shows only when is_black is 0, and the
     * unblock row is left as it is.
     */
    void bindFriend(Friend friend) {
        if (!TextUtils.isEmpty(friend.getRemark_name())) {
            nameView.setText(friend.getRemark_name());
        } else {
            nameView.setText(friend.getNickname());
        }
        ImageLoader.loadHeadImage(getActivity(), friend.getPortrait(), avatarView);
        addFriendView.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.VISIBLE);
        if (friend.getIs_black() == 0) {
            blockLayout.setVisibility(View.VISIBLE);
        } else {
            blockLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the new remark through FriendManager; RemarkNameCallback is given the entered text s
     * together with the result.
     */
    void setRemarkName(String s) {
        FriendManager.getInstance().setRemarkName(new RemarkNameCallback(this, s), friendUid, s);
    }

    /**
     * Applies the server's view of the user. The name and avatar are chosen as in bindFriend, the
     * rows follow is_friend and is_black, and the server values are copied back into the local
     * friend record.
     */
    void bindUserInfo(IMUserInfoBean imuserinfobean) {
        userInfo = imuserinfobean;
        if (imuserinfobean.getData().getIs_anchor() == 0) {
            isAnchor = false;
        } else if (imuserinfobean.getData().getIs_anchor() == 1) {
            isAnchor = true;
        }
        String s = "";
        if (!TextUtils.isEmpty(imuserinfobean.getData().getRemark_name())) {
            s = imuserinfobean.getData().getRemark_name();
        } else {
            s = imuserinfobean.getData().getNickname();
        }
        nameView.setText(s);
        ImageLoader.loadHeadImage(getActivity(), imuserinfobean.getData().getPortrait(), avatarView);
        // When the server says the two are not friends but a local record exists, that record is
        // deleted and the friends list is told to refresh, so the local list follows the server.
        if (imuserinfobean.getData().getIs_friend() == 1) {
            addFriendView.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.VISIBLE);
            setNameLayout.setVisibility(View.VISIBLE);
        } else {
            addFriendView.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            setNameLayout.setVisibility(View.GONE);
            if (FriendManager.getInstance().findFriend(friendUid) != null) {
                FriendManager.getInstance().deleteFriend(friendUid);
                BroadcastHelper.getInstance().sendBroadcast("action_im_refresh_friends");
            }
        }
        // Block and unblock rows are mutually exclusive: is_black 0 shows block, and any other
        // value shows unblock.
        if (imuserinfobean.getData().getIs_black() == 0) {
            blockLayout.setVisibility(View.VISIBLE);
            unblockLayout.setVisibility(View.GONE);
        } else {
            blockLayout.setVisibility(View.GONE);
            unblockLayout.setVisibility(View.VISIBLE);
        }
        if (friend != null) {
            // An empty server remark leaves the local remark and first_case unchanged. A new
            // remark also recomputes first_case from it through getFirstLetterIndex.
            if (!TextUtils.isEmpty(imuserinfobean.getData().getRemark_name())) {
                friend.setRemark_name(imuserinfobean.getData().getRemark_name());
                String s1 = AppUtils.getFirstLetterIndex(imuserinfobean.getData().getRemark_name());
                friend.setFirst_case(s1);
            }
            friend.setPortrait(imuserinfobean.getData().getPortrait());
            friend.setIs_black(imuserinfobean.getData().getIs_black());
        }
    }

    /**
     * Posts dstuid to the endpoint that actionUrl picks for code i, e.g. i = blockAction (4)
     * selects case 4. The handler keeps i so that, on a 200 reply, the matching branch of
     * updateBlacklist runs.
     */
    final void postFriendAction(int i) {
        NSAsyncHttpClient nsasynchttpclient = NSAsyncHttpClient.getInstance();
        NSRequestParams nsrequestparams = new NSRequestParams();
        String s = actionUrl(i);
        nsrequestparams.put("dstuid", friendUid);
        nsasynchttpclient.postParams(s, nsrequestparams, new DeleteFriendHandler(this, i));
    }

    /**
     * Applies a confirmed action locally. s is split on commas into a list, e.g. "12,34" gives
     * ["12", "34"], and a single uid gives a one-item list. The rows switch before the IM
     * blacklist call reports back.
     */
    final void updateBlacklist(int i, String s) {
        String[] as = s.split(",");
        List<String> list = new ArrayList<>();
        String[] astring = as;
        int j = astring.length;
        for (int k = 0; k < j; k++) {
            String s1 = astring[k];
            list.add(s1);
        }

        if (i == blockAction) {
            unblockLayout.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);
            V2TIMManager.getFriendshipManager().addToBlackList(list, new AddBlackListCallback(this));
        } else if (i == unblockAction) {
            blockLayout.setVisibility(View.VISIBLE);
            unblockLayout.setVisibility(View.GONE);
            V2TIMManager.getFriendshipManager().deleteFromBlackList(list, new RemoveBlackListCallback(this));
        } else if (i == deleteAction) {
            addFriendView.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.GONE);
            setNameLayout.setVisibility(View.GONE);
            FriendManager.getInstance().deleteFriend(friendUid);
            BroadcastHelper.getInstance().sendBroadcast("action_im_refresh_friends");
        } else if (i == addRequestType) {
            ;
        }
    }

    /**
     * Maps action codes 1 to 5 to server endpoints; any other code returns the empty string.
     */
    public String actionUrl(int i) {
        String s = "";
        switch (i) {
            case 1:
                s = "https://api.liveapp.example/tcmsg/tim/sendfriendrequest";
                break;

            case 2:
                s = "https://api.liveapp.example/tcmsg/tim/delfriendlink";
                break;

            case 3:
                s = "https://api.liveapp.example/tcmsg/tim/setFriendRemarkName";
                break;

            case 4:
                s = "https://api.liveapp.example/tcmsg/tim/addBlackStaus";
                break;

            case 5:
                s = "https://api.liveapp.example/tcmsg/tim/delBlackStaus";
                break;
        }
        return s;
    }

    /**
     * Requests this user's IM profile, tagged with this class. UserInfoResultCallback or
     * NetworkErrorCallback receives the outcome.
     */
    private void initData() {
        RoomApiHelper.Companion.getInstance().loadImUserInfo(FriendInfoFragment.class, friendUid, new UserInfoResultCallback(this), new NetworkErrorCallback(this));
    }

    /**
     * Must run after rootView12 is inflated. The avatar and every row route their clicks to
     * onClick below.
     */
    private void initView() {
        ((TextView) rootView12.findViewById(R.id.title)).setText("\u804A\u5929\u8BBE\u7F6E");
        avatarView = (ImageView) rootView12.findViewById(com.ixvavel.sixninexiu.R.id.iv_head_icon);
        nameView = (TextView) rootView12.findViewById(com.ixvavel.sixninexiu.R.id.friend_name);
        addFriendView = (TextView) rootView12.findViewById(com.ixvavel.sixninexiu.R.id.tv_add_friends);
        setNameLayout = (LinearLayout) rootView12.findViewById(com.ixvavel.sixninexiu.R.id.ll_set_name);
        deleteLayout = (LinearLayout) rootView12.findViewById(com.ixvavel.sixninexiu.R.id.ll_delete);
        blockLayout = (LinearLayout) rootView12.findViewById(com.ixvavel.sixninexiu.R.id.ll_block);
        unblockLayout = (LinearLayout) rootView12.findViewById(com.ixvavel.sixninexiu.R.id.ll_unblock);
        reportLayout = (LinearLayout) rootView12.findViewById(com.ixvavel.sixninexiu.R.id.ll_report);
        addFriendView.setOnClickListener(this);
        setNameLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        blockLayout.setOnClickListener(this);
        unblockLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are dropped before any dialog or request starts.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (view.getId()) {
            case com.ixvavel.sixninexiu.R.id.iv_head_icon:
                PersonalInforActivity.start(getActivity(), isAnchor, friendUid);
                break;

            case com.ixvavel.sixninexiu.R.id.tv_add_friends:
                sendFriendRequest();
                break;

            case com.ixvavel.sixninexiu.R.id.ll_set_name:
                showRemarkDialog();
                break;

            // Delete, block and unblock each ask for confirmation first, and the listener given to
            // the dialog acts on it. Nothing is shown if the fragment is detached.
            case com.ixvavel.sixninexiu.R.id.ll_delete:
                if (getActivity() != null) {
                    AppUtils.showPromptDialog(getActivity(), "\u786E\u5B9A", "\u53D6\u6D88", "\u662F\u5426\u786E\u8BA4\u5220\u9664\u8BE5\u597D\u53CB?", 1, new OptionConfirmListener(this));
                }
                break;

            case com.ixvavel.sixninexiu.R.id.ll_block:
                if (getActivity() != null) {
                    AppUtils.showPromptDialog(getActivity(), "\u786E\u5B9A", "\u53D6\u6D88", "\u662F\u5426\u786E\u8BA4\u62C9\u9ED1\u8BE5\u597D\u53CB?\u60A8\u5C06\u4E0D\u518D\u6536\u5230\u4ED6\u7684\u6D88\u606F!", 1, new SecondOptionConfirmListener(this));
                }
                break;

            case com.ixvavel.sixninexiu.R.id.ll_unblock:
                if (getActivity() != null) {
                    AppUtils.showPromptDialog(getActivity(), "\u786E\u5B9A", "\u53D6\u6D88", "\u662F\u5426\u89E3\u9664\u62C9\u9ED1\u8BE5\u597D\u53CB?", 1, new KeyboardHeightConfirmListener(this));
                }
                break;

            case com.ixvavel.sixninexiu.R.id.ll_report:
                // Report needs a non-empty uid. It opens ReportActivity with reportTag 1 and the
                // uid as reportUid.
                if (getActivity() != null && !TextUtils.isEmpty(friendUid)) {
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    intent.putExtra("reportTag", 1);
                    intent.putExtra("reportUid", friendUid);
                    getActivity().startActivity(intent);
                }
                break;
        }
    }

    /**
     * Posts the request with a fixed content text to the same endpoint as action code 1. The reply
     * goes to AccountResultHandler rather than DeleteFriendHandler, so updateBlacklist is not run.
     */
    private void sendFriendRequest() {
        NSAsyncHttpClient nsasynchttpclient = NSAsyncHttpClient.getInstance();
        NSRequestParams nsrequestparams = new NSRequestParams();
        nsrequestparams.put("dstuid", friendUid);
        nsrequestparams.put("content", "\u8BF7\u6C42\u52A0\u4E3A\u597D\u53CB");
        nsasynchttpclient.postParams("https://api.liveapp.example/tcmsg/tim/sendfriendrequest", nsrequestparams, new AccountResultHandler(this));
    }

    /**
     * The entered text is handed to RemarkInputListener.
     */
    private void showRemarkDialog() {
        if (getActivity() != null) {
            AppUtils.showInputDialog(getActivity(), "\u8BBE\u7F6E\u5907\u6CE8", new RemarkInputListener(this));
        }
    }

    /**
     * Matches the onActivityStopped call in createContentView; skipped if the activity is already
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            ImManager.getInstance().onActivityStarted(getActivity());
        }
    }

    /**
     * Lets the user choose who may send friend requests. Tapping a row posts that choice to the
     * server. Only when the server accepts it does SetRequestConfigHandler store the choice in
     * ConfigPrefs and move the radio check.
     */
    public static class FriendRequestSettingsFragment extends BaseBroadcastFragment implements android.view.View.OnClickListener {

        /**
         * Type values sent as "type" and stored by ConfigPrefs: 1 all, 2 none, 3 anchors only, 4
         * level limit. checkCurrentOption and SetRequestConfigHandler rely on these numbers.
         */
        public static int ADD_ALL = 1;

        public static int ANCHOR_ONLY = 3;

        public static int LEVEL_LIMIT = 4;

        public static int ADD_NONE = 2;

        private TextView titleView;

        private LinearLayout addAllLayout;

        private LinearLayout anchorOnlyLayout;
        private LinearLayout levelLimitLayout;
        private LinearLayout addNoneLayout;
        private RadioButton addAllRadio;
        private RadioButton anchorOnlyRadio;
        private RadioButton levelLimitRadio;
        private RadioButton addNoneRadio;
        RadioGroup radioGroup;
        /**
         * Loading dialog created by SetRequestConfigHandler.onStart and closed through
         * dismissDialog.
         */
        Dialog dialog;
        /**
         * Id of the radio that matches the saved setting. A failed save re-checks it, and a
         * successful one updates it. It is -1 when no radio was checked.
         */
        int checkedId = 0;


        /**
         * Unchecks all four radios, so that after a save only the chosen one ends up checked.
         */
        final void clearRadioChecks() {
            addAllRadio.setChecked(false);
            anchorOnlyRadio.setChecked(false);
            levelLimitRadio.setChecked(false);
            addNoneRadio.setChecked(false);
        }

        /**
         * Checks the radio matching the stored type; a value outside 1 to 4 leaves all four
         * unchecked.
         */
        private void checkCurrentOption() {
            int i = ConfigPrefs.getInstance().getAddFriendType();
            switch (i) {
                case 1:
                    addAllRadio.setChecked(true);
                    break;

                case 3:
                    anchorOnlyRadio.setChecked(true);
                    break;

                case 2:
                    addNoneRadio.setChecked(true);
                    break;

                case 4:
                    levelLimitRadio.setChecked(true);
                    break;
            }
        }


        @Override
        public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
            View view = super.onCreateView(layoutinflater, viewgroup, bundle);
            titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText("\u597D\u53CB\u8BBE\u7F6E");
            view.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new BackClickListener(this));
            addAllLayout = (LinearLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ll_add_all);
            anchorOnlyLayout = (LinearLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ll_add_anchor_only);
            levelLimitLayout = (LinearLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ll_level_limit);
            addNoneLayout = (LinearLayout) view.findViewById(com.ixvavel.sixninexiu.R.id.ll_add_none);
            AppUtils.resetView(addAllLayout);
            AppUtils.resetView(anchorOnlyLayout);
            AppUtils.resetView(levelLimitLayout);
            AppUtils.resetView(addNoneLayout);
            addAllLayout.setOnClickListener(this);
            anchorOnlyLayout.setOnClickListener(this);
            levelLimitLayout.setOnClickListener(this);
            addNoneLayout.setOnClickListener(this);
            addAllRadio = (RadioButton) view.findViewById(com.ixvavel.sixninexiu.R.id.rb_add_all);
            anchorOnlyRadio = (RadioButton) view.findViewById(com.ixvavel.sixninexiu.R.id.rb_anchor_only);
            levelLimitRadio = (RadioButton) view.findViewById(com.ixvavel.sixninexiu.R.id.rb_level_limit);
            addNoneRadio = (RadioButton) view.findViewById(com.ixvavel.sixninexiu.R.id.rb_add_none);
            // Must run before checkedId is read below, so that checkedId records the stored
            // setting.
            checkCurrentOption();
            radioGroup = (RadioGroup) view.findViewById(com.ixvavel.sixninexiu.R.id.radio_group_im);
            checkedId = radioGroup.getCheckedRadioButtonId();
            return view;
        }

        @Override
        protected View createContentView(LayoutInflater layoutinflater) {
            return layoutinflater.inflate(com.ixvavel.sixninexiu.R.layout.im_setting_layout, null);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case com.ixvavel.sixninexiu.R.id.ll_add_all:
                    if (addAllRadio != null) {
                        saveRequestConfig(ADD_ALL, addAllRadio);
                    }
                    break;

                case com.ixvavel.sixninexiu.R.id.ll_add_anchor_only:
                    if (anchorOnlyRadio != null) {
                        saveRequestConfig(ANCHOR_ONLY, anchorOnlyRadio);
                    }
                    break;

                case com.ixvavel.sixninexiu.R.id.ll_add_none:
                    if (addNoneRadio != null) {
                        saveRequestConfig(ADD_NONE, addNoneRadio);
                    }
                    break;

                case com.ixvavel.sixninexiu.R.id.ll_level_limit:
                    if (levelLimitRadio != null) {
                        saveRequestConfig(LEVEL_LIMIT, levelLimitRadio);
                    }
                    break;
            }
        }

        /**
         * Does nothing when no dialog exists, as when onStart found no activity.
         */
        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * Posts type i; the handler also receives the radio to check once the server accepts the
         * change.
         */
        private void saveRequestConfig(int i, RadioButton radiobutton) {
            NSAsyncHttpClient nsasynchttpclient = NSAsyncHttpClient.getInstance();
            NSRequestParams nsrequestparams = new NSRequestParams();
            nsrequestparams.put("type", i);
            nsasynchttpclient.postParams("https://api.liveapp.example/tcmsg/tim/setFriendRequestConfig", nsrequestparams, new SetRequestConfigHandler(this, i, radiobutton));
        }

    }

}

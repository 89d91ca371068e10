/*
 * Shows the end-of-stream dialog for a room or an anchor: avatar, name, follower count, a follow
 * toggle and a row of recommended anchors. show checks the activity and fragment, builds an
 * AlertDialog sized to the screen, and inflates the layout. bindViews then wires the clicks, and
 * bindData fills the fields and starts requestRecommend. That request's AdviseAnchorListHandler,
 * bound to this dialog, can pass its list to showRecommend. Follow clicks go through FollowHelper
 * with an AttentionResultCallback bound to this dialog. When both room and anchor are set, room's
 * fields win.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.EndRecommedAdapter;
import com.ixvavel.sixninexiu.bean.AdviseAnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.VpgRecyclerView;
import com.ixvavel.xjj.R;

import java.util.List;

public class PlayEndDialog implements View.OnClickListener {
    private AlertDialog dialog;
    private View view;
    private RoomInfo room;
    private AnchorInfo anchor;
    /**
     * This is the follower count as loaded. The followed state adds one to it on display instead
     * of changing this value.
     */
    int fanCount;
    private CircleImageFrameView anchorIcon;
    TextView fansCountText;
    private TextView anchorName;
    private VpgRecyclerView recommendList;
    private TextView attentionButton;
    private FollowHelper attentionManager;
    private ImageView talkButton;
    private ImageView leaveButton;
    private FollowHelper.FollowCallback attentionListener =
            new AttentionResultCallback(this);
    private FrameLayout backButton;
    /**
     * This holds the initial follow state. Later clicks decide by the button's current text rather
     * than by this field.
     */
    private boolean followed;
    private ImageView coverImage;

    Activity activity;
    private Fragment fragment;

    private static PlayEndDialog instance;

    private void bindData() {
        // With neither source set, the views keep their layout defaults and no recommendation
        // request is made.
        if (this.room == null && this.anchor == null)
            return;
        attentionManager = new FollowHelper();
        requestRecommend();
        ImageLoader.loadHeadImage(activity,
                room == null ? anchor.getHeadimage120() : room.getHeadimage(), anchorIcon);
        anchorName.setText(room == null ? anchor.getNickname() : room.getNickname());
        fanCount = room == null ? anchor.getFanscount() : room.getFans_count();
        fansCountText.setText("关注人数：" + fanCount);
        if (room != null) {
            followed = room.isfollow();
        } else {
            // The anchor stores its follow state as an int, where 1 means followed.
            followed = anchor.getIsfollow() == 1;
        }
        attentionButton.setVisibility(View.VISIBLE);
        // For a followed anchor with 10 fans, the text just set to 10 is replaced with 11 here.
        updateFollowState(followed);
    }

    @Override
    public void onClick(View v) {
        // The background, talk and back buttons only dismiss, and leave also exits the room.
        // play_end_centent has this listener but no case, so its clicks are consumed and do
        // nothing.
        switch (v.getId()) {
            case com.ixvavel.sixninexiu.R.id.play_end_background:
                dialog.dismiss();
                break;
            case com.ixvavel.sixninexiu.R.id.pk_end_talk_btn:
                dialog.dismiss();
                break;
            case com.ixvavel.sixninexiu.R.id.pk_end_leave_btn:
                leaveRoom();
                break;
            case R.id.back_btn:
                dialog.dismiss();
                break;
            case com.ixvavel.sixninexiu.R.id.pay_attention_btn:
                // Repeated quick taps are dropped before the login check.
                if (CommonUtil.isQuickClick())
                    return;
                if (AppGlobals.currentUser ==
                        null) {
                    DialogUtils.logMessage("登录后才可以进行此项设置！");
                    return;
                }
                if (room != null) {
                    // The current label picks the direction: the followed label passes true and
                    // any other label passes false.
                    if (TextUtils.equals("已关注", attentionButton.getText().toString())) {
                        attentionManager.followUserWithViews("" + room.getArtistuid(), attentionButton, true, null, null, null, attentionListener, 0);
                    } else {
                        attentionManager.followUserWithViews("" + room.getArtistuid(), attentionButton, false, null, null, null, attentionListener, 0);
                    }
                } else if (anchor != null) {
                    if (TextUtils.equals("已关注", attentionButton.getText().toString())) {
                        attentionManager.followUserWithViews(anchor.getUid(), attentionButton, true, null, null, null, attentionListener, 0);
                    } else {
                        attentionManager.followUserWithViews(anchor.getUid(), attentionButton, false, null, null, null, attentionListener, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void dismiss() {
        // Nulling dialog after dismissing it lets the next show build a fresh one; a dialog that
        // is not showing is left as it is.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void requestRecommend() {
        final NSAsyncHttpClient asyncHttpClient =
                NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Only room types 18 and 19 add a roomType parameter. Every other case, including an
        // anchor-only dialog, sends the request without it.
        if (room != null && room.getRoomType() == 18) {
            params.put("roomType", 18);
        } else if (room != null && room.getRoomType() == 19) {
            params.put("roomType", 19);
        }
        asyncHttpClient.getWithParams("https://api.liveapp.example/v2/main/shuffleRecommend?num=4", params,
                new AdviseAnchorListHandler(this));
    }

    public void show(Activity activity, RoomInfo room,
                     AnchorInfo anchorBean, Fragment fragment) {

        // Both activity and fragment are required, and a call made while a dialog is showing is
        // ignored, so the first caller's content stays.
        if (activity == null || (activity != null && activity.isFinishing())) return;
        if (fragment == null) return;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        this.activity = activity;
        this.room = room;
        this.fragment = fragment;
        this.anchor = anchorBean;
        dialog = new AlertDialog.Builder(activity,
                com.ixvavel.sixninexiu.R.style.CustomBgTransparentDialog)
                .create();
        // Showing first lets the dialog run its own setup; setContentView on its window afterwards
        // replaces the default alert layout.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window dialogWindow = dialog.getWindow();
        // Width is the screen's short side and height is the long side minus the status bar, which
        // fills a portrait screen below the status bar.
        dialog.getWindow().setLayout(AppGlobals.getShortSide(activity),
                AppGlobals.getLongSide(activity) - AppGlobals.getStatusBarHeight(activity));
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(activity).inflate(com.ixvavel.sixninexiu.R.layout.play_end_layout,
                null);
        dialogWindow.setContentView(view);

        // bindViews must run before bindData, because bindData writes into the views that
        // bindViews finds.
        bindViews(view);
        bindData();
    }

    private void bindViews(View view) {
        anchorIcon = view.findViewById(com.ixvavel.sixninexiu.R.id.anchor_icon);
        anchorName = view.findViewById(R.id.anchor_name);
        fansCountText = view.findViewById(com.ixvavel.sixninexiu.R.id.fans_count);
        recommendList = view.findViewById(com.ixvavel.sixninexiu.R.id.rv_recommend_anchor);
        attentionButton = view.findViewById(com.ixvavel.sixninexiu.R.id.pay_attention_btn);
        talkButton = view.findViewById(com.ixvavel.sixninexiu.R.id.pk_end_talk_btn);
        leaveButton = view.findViewById(com.ixvavel.sixninexiu.R.id.pk_end_leave_btn);
        backButton = view.findViewById(R.id.back_btn);
        view.findViewById(com.ixvavel.sixninexiu.R.id.play_end_background).setOnClickListener(this);
        view.findViewById(com.ixvavel.sixninexiu.R.id.play_end_centent).setOnClickListener(this);
        attentionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        talkButton.setOnClickListener(this);
        leaveButton.setOnClickListener(this);
    }

    public void leaveRoom() {
        // The dialog is dismissed only while the activity is alive, and the room exit below runs
        // whether or not a dialog was showing.
        if (dialog != null && dialog.isShowing()) {
            if (activity != null && !activity.isFinishing()) {
                dialog.dismiss();
            }
        }

        if (fragment instanceof LiveRoomFragment) {
            LiveRoomFragment liveRoomFragment =
                    (LiveRoomFragment) fragment;
            liveRoomFragment.exitRoomSafely();
        }
    }

    void showRecommend(List<AdviseAnchorInfo> roomInfoList) {
        // The recommendation reply can arrive after the activity is finishing; in that case the
        // list is dropped.
        if (activity == null || activity.isFinishing())
            return;
        BaseQuickAdapter<AdviseAnchorInfo, BaseViewHolder> adapter = new EndRecommedAdapter(activity, com.ixvavel.sixninexiu.R.layout.play_end_recommend_item,
                roomInfoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        recommendList.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new AdviseItemClickListener(this));
        recommendList.setAdapter(adapter);
    }

    public void updateFollowState(boolean followed) {

        // Before the views are bound, this does nothing.
        if (attentionButton == null)
            return;
        if (followed) {
            attentionButton.setText("已关注");
            // The +1 is for display only, so toggling moves between fanCount and fanCount + 1, for
            // example 10 and 11, without drift.
            fansCountText.setText("关注人数：" + (fanCount + 1));
            attentionButton.setBackgroundResource(com.ixvavel.sixninexiu.R.drawable.play_end_un_attention_btn);
        } else {
            attentionButton.setText("关注");
            fansCountText.setText("关注人数：" + fanCount);
            attentionButton.setBackgroundResource(com.ixvavel.sixninexiu.R.drawable.play_end_pay_attention_btn);
        }

    }

}

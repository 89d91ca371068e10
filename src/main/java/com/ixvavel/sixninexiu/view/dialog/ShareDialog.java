/*
 * Bottom sheet that shares a live room. A grid of five targets, built in initDatas, either hands
 * the RoomInfo to SocialShareHelper for a social platform or opens SelectFriendActivity to send
 * the room to an in-app friend. A report link in the same sheet opens ReportActivity for the
 * room's owner. create shows the dialog at once, and each grid or report tap dismisses it before
 * acting. The Context passed in is cast to Activity, so it must be one.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity;
import com.ixvavel.sixninexiu.adapter.ShareTargetAdapter;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.ixvavel.xjj.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog {

    private Context         mContext;
    private RoomInfo       roomInfo;
    /**
     * Ordered target keys; a tapped grid position indexes this list, so it must stay the same list
     * the adapter was given.
     */
    private List<String>    shareList = new ArrayList<>();
    private GridView        gvShare;
    private String roomId;

    private ShareDialog(@NonNull Context context, RoomInfo roomInfo1, String roomId) {
        super(context);
        this.mContext = context;
        this.roomInfo = roomInfo1;
        this.roomId = roomId;
    }

    public static ShareDialog create(Context context, RoomInfo roomInfo1, String roomId) {
        ShareDialog dialog = new ShareDialog(context, roomInfo1, roomId);
        dialog.show();
        return dialog;
    }

    @Override
    protected int getContentView() {
        return com.ixvavel.sixninexiu.R.layout.dialog_video_share;
    }

    @Override
    protected float setBackgroundDimAlpha() {
        return 0;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected boolean isBottom() {
        return true;
    }

    @Override
    protected void initDatas() {
        // The order of these adds is the order of the grid cells and decides which key a tapped
        // position maps to.
        shareList.add("wx_frend");
        shareList.add("wx_circle");
        shareList.add("qq_frend");
        shareList.add("qq_zone");
        shareList.add("ns_friend");
        ShareTargetAdapter shareAdapter = new ShareTargetAdapter(getContext(), shareList);
        gvShare.setAdapter(shareAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        gvShare.setOnItemClickListener((parent, view, position, id) -> {
            if (CommonUtil.isFastClick()){
                return;
            }
            // Dismissed before dispatch, so the sheet closes even when the chosen branch starts
            // another screen or returns early.
            dismiss();
            String shareType = shareList.get(position);
            if ("wx_frend".equals(shareType)) {
                // Each platform branch casts mContext to Activity, and a non-Activity context
                // throws ClassCastException here.
                SocialShareHelper.shareLiveRoom((Activity) mContext, SHARE_MEDIA.WEIXIN, roomInfo);
            } else if ("wx_circle".equals(shareType)) {
                SocialShareHelper.shareLiveRoom((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, roomInfo);
            } else if ("qq_frend".equals(shareType)) {
                SocialShareHelper.shareLiveRoom((Activity) mContext, SHARE_MEDIA.QQ, roomInfo);
            } else if ("qq_zone".equals(shareType)) {
                SocialShareHelper.shareLiveRoom((Activity) mContext, SHARE_MEDIA.QZONE, roomInfo);
            } else if ("wb".equals(shareType)) {
                SocialShareHelper.shareLiveRoom((Activity) mContext, SHARE_MEDIA.SINA, roomInfo);
            } else if ("ns_friend".equals(shareType)) {
                if (mContext == null){
                    return;
                }
                StatisticsUtil.recordEventWithLog("999050");
                Intent intent = new Intent(mContext, SelectFriendActivity.class);
                intent.putExtra("from", "mblive");
                Bundle bundle = new Bundle();
                // putSerializable needs RoomInfo to be Serializable; it travels under data_bean,
                // with roomId under room_id and from set to mblive.
                bundle.putSerializable("data_bean", roomInfo);
                bundle.putString("room_id", roomId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        gvShare = (GridView) findViewById(R.id.gv_share);
        TextView reportTv = (TextView) findViewById(com.ixvavel.sixninexiu.R.id.video_share_report_tv);
        ViewUtils.setVisible(reportTv);
        reportTv.setOnClickListener(view -> {
            // Skips the report screen when the host is null or finishing or RoomInfo is missing,
            // but the sheet is still dismissed.
            if (mContext != null && !((Activity) mContext).isFinishing() && roomInfo != null) {
                // When is_anchor is 1 the report names the room id and uid; otherwise the room id
                // is sent empty and only the uid is passed.
                if (roomInfo.getIs_anchor() == 1) {
                    ReportActivity.start(mContext, true, "" + roomInfo.getRid(), "" + roomInfo.getUid());
                } else {
                    ReportActivity.start(mContext, false, "", "" + roomInfo.getUid());
                }
            }
            dismiss();
        });
    }
}

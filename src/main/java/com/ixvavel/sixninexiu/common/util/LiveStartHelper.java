package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBPlayLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;

/**
 * Starting a live show as the anchor: the start page (MbPlayLiveRoomFragment in
 * MBPlayLiveRoomActivity, which takes "roominfo" and "roomType") and the choice dialog shown
 * once the anchor's room is entered.
 */
public class LiveStartHelper {
    /**
     * 1 while the start choice is showing, so later enter-room results open no second one; the
     * dialog's dismissal sets it back to 0.
     */
    public static int pendingRoomAction;
    /**
     * Room type of the room that startLive showed the choice for.
     */
    private static int startRoomType;

    /**
     * Opens the start page for the current user's room type.
     */
    public static void openLiveEntry(Context context) {
        if (context == null || AppGlobals.currentUser == null) {
            return;
        }
        openPlayPage(context, null, AppGlobals.currentUser.getRoomType());
    }

    /**
     * Shows the start choice for the entered room.
     */
    public static void startLive(Context context, RoomInfo roomInfo, int roomType) {
        if (context == null || roomInfo == null) {
            pendingRoomAction = 0;
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            pendingRoomAction = 0;
            return;
        }
        startRoomType = roomType;
        ShareAlerDialog dialog = new ShareAlerDialog(context, R.style.share_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_live_start_share, null);
        ShareDialogClickListener listener = new ShareDialogClickListener(context, roomInfo, dialog);
        view.findViewById(R.id.iv_dissmiss).setOnClickListener(listener);
        view.findViewById(R.id.ll_start_reciver_play_ico).setOnClickListener(listener);
        view.findViewById(R.id.ll_start_video_play_ico).setOnClickListener(listener);
        view.findViewById(R.id.ll_with_dynamic_ico).setOnClickListener(listener);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new ResetOnDismissListener());
        dialog.show();
    }

    /**
     * Voice live in the entered room.
     */
    public static void startRoomByCode(Context context, RoomInfo roomInfo) {
        openPlayPage(context, roomInfo, RoomUtils.TYPE_VOICE);
    }

    /**
     * Video live in the entered room, with its own room type.
     */
    public static void prepareAndEnterRoom(Context context, RoomInfo roomInfo) {
        openPlayPage(context, roomInfo, startRoomType);
    }

    /**
     * Records a short video with the system camera.
     */
    public static void startShootVideo(Context context) {
        if (context instanceof Activity && AppGlobals.currentUser != null) {
            AppUtils.startVideoRecord((Activity) context, 1000);
        }
    }

    private static void openPlayPage(Context context, RoomInfo roomInfo, int roomType) {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (roomInfo != null) {
            bundle.putSerializable("roominfo", roomInfo);
        }
        bundle.putInt("roomType", roomType);
        MBPlayLiveRoomActivity.start(context, bundle);
    }
}

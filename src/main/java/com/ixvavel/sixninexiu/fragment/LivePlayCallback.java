/*
 * Reacts to the start panel of MbPlayLiveRoomFragment: camera switch, beauty board, going live and
 * leaving. Most of the work is in startLiveRoom. It copies the panel's Bundle into the fragment's
 * fields and, when a Bundle is present, starts publishing to the fragment's publish URL. It then
 * shows the live views, runs the fragment's data, anchor and chat setup, and schedules messages on
 * the fragment's heart handler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.IRouter.IAliLivePush;
import com.ixvavel.sixninexiu.common.util.LiveStartPanel;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

class LivePlayCallback implements LiveStartPanel.LivePanelCallback {
    final MbPlayLiveRoomFragment owner;

    LivePlayCallback(MbPlayLiveRoomFragment mbPlayLiveRoomFragment) {
        owner = mbPlayLiveRoomFragment;
    }

    @Override
    public void onSwitchCamera() {
        owner.pausePushSwitch();
    }

    @Override
    public void onBeauty() {
        // EffectBoardRunnable gets this callback, not the fragment, and runs on the activity's UI
        // thread.
        owner.getActivity().runOnUiThread(new EffectBoardRunnable(this));
    }

    @Override
    public void startLiveRoom(Bundle bundle) {
        if (owner.pushManager != null) {
            owner.pushManager.switchCamera();
        }
        owner.playExtra = bundle;
        // Every field below is read only when the panel supplied a Bundle. Missing keys give
        // Bundle defaults: null for strings, 0 for ints and 0.0 for doubles.
        if (owner.playExtra != null) {
            owner.slogan = owner.playExtra.getString("slogan");
            owner.location = owner.playExtra.getString("location");
            owner.province = owner.playExtra.getString("province");
            owner.latitude = owner.playExtra.getDouble("latitude");
            owner.longitude = owner.playExtra.getDouble("longitude");
            owner.tagId = owner.playExtra.getInt("tagId");
            owner.tagName = owner.playExtra.getString("tagname");
            owner.signed = owner.playExtra.getInt("signed");
            owner.zegoRoomId = owner.playExtra.getString("zegoRoomID");
            owner.streamId = owner.playExtra.getString("streamID");
            owner.picLiveUrl = owner.playExtra.getString("pic_live_url");
            Log.e("RRRRRR", "playExtra" + "  zegoRoomId =" + owner.zegoRoomId
                    + "  streamID=" + owner.streamId);
            owner.firstSign = owner.playExtra.getInt("firstSign");
            if (AppGlobals.currentUser != null) {
                owner.roomInfo.setHeadimage(AppGlobals.currentUser.getAvatarUrl120());
                owner.roomInfo.setNickname(AppGlobals.currentUser.getNickname());

                if (owner.heartHandler != null && owner.getActivity() != null && !owner.getActivity().isFinishing()) {
                    // The channel notice is queued 5 seconds later only when all of these hold: a
                    // user is logged in, the activity is alive, the anchor is unsigned (signed 0)
                    // and the guide check allows it.
                    if (owner.signed == 0 && owner.checkHelper.shouldShowGuide()) {
                        owner.heartHandler.sendEmptyMessageDelayed(MbPlayLiveRoomFragment.MSG_CHANNEL_NOTICE, 5000);
                    }
                }
            }
            IAliLivePush push = owner.pushManager;
            push.startPublish(owner.publishUrl, owner.getActivity(), false);

            if (owner.pushStatusCallback != null) {
                owner.pushStatusCallback.onPushStateChanged(owner.pushManager.isPushing());
            }

            owner.exitLive(0);
        }

        owner.liveContainer.setVisibility(View.VISIBLE);
        owner.placeholderView.setVisibility(View.INVISIBLE);
        owner.controlsView.setVisibility(View.VISIBLE);

        owner.initData();

        owner.refreshAnchorInfo();
        owner.delayRefresh();
        AudioManager audioManager = (AudioManager) owner.getActivity().getSystemService(owner.getActivity().AUDIO_SERVICE);
        // Room type 18 always gets the headset toast; room type 19 gets it only when no wired
        // headset is plugged in.
        if (owner.roomType == 18 || (owner.roomType == 19 && !audioManager.isWiredHeadsetOn())){
            ToastUtils.showToastInContext2(AppGlobals.appContext,"主播需佩戴耳机，避免音效出现问题");
        }

        // The room live info message fires after 240000 ms, that is 4 minutes.
        owner.heartHandler.sendEmptyMessageDelayed(MbPlayLiveRoomFragment.MSG_ROOM_LIVE_INFO, 240000);

        owner.initChat();
    }

    @Override
    public void onGoLive() {
        owner.getActivity().finish();
    }

}

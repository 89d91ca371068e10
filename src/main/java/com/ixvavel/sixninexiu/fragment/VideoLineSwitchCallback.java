/*
 * Receives the reply to a video line switch and updates the owner LiveRoomFragment's stream
 * address and line state. On code 200 with data, playback resumes on the backup URL when it is
 * non-empty, otherwise on videoDomain joined to videoFlow. Any other reply shows a failure toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.VideoDownResult;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class VideoLineSwitchCallback implements Function2<VideoDownResult, String, Unit> {
    final LiveRoomFragment activity;
    final int lineIndex;

    VideoLineSwitchCallback(LiveRoomFragment activity, int lineIndex) {
        this.activity = activity;
        this.lineIndex = lineIndex;
    }

    @Override
    public Unit invoke(VideoDownResult downResult, String s) {

        // switching is set before the reply is checked, so it is true after both success and
        // failure.
        activity.switching = true;
        Log.e("Go", "invoke: "+downResult+" 1111 "+s);
        if (downResult != null && downResult.getCode() == 200 && (downResult.getData() != null)) {
            if (!TextUtils.isEmpty(downResult.getData().getBackup_url())) {
                activity.rtmpUrl = downResult.getData().getBackup_url();
            } else {
                activity.rtmpUrl = activity.videoDomain + activity.videoFlow;
            }
            activity.resumePlay();
            // lineState changes after resumePlay, so resumePlay still sees the previous line.
            activity.lineState = lineIndex;




            ToastUtils.showToastWithContext(AppGlobals.appContext, "线路切换成功");
            LogUtil2.logInfo("ZalvoTiaRtmp", "线路切换到 " + activity.lineState + "  视频流播放地址：" + activity.rtmpUrl);
        } else {
            // A null reply gets the generic failure text. Otherwise the code and the message are
            // shown.
            if(downResult != null){
                ToastUtils.showToastWithContext(AppGlobals.appContext, "切换线路失败,错误原因：" + downResult.getCode() + "=" + downResult.getMessage());
            }else{
                ToastUtils.showToastWithContext(AppGlobals.appContext, "切换线路失败");
            }
        }
        return null;
    }
}

/*
 * Stops the login screen's background video and hides it when its MediaPlayer reports an error.
 */
package com.ixvavel.sixninexiu.login;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final LoginEntryActivity activity;
    VideoErrorListener(LoginEntryActivity activity) {
        this.activity = activity;
    }
    /**
     * Returning true marks the error as handled, so MediaPlayer does not also call the completion
     * listener.
     */
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        //加载错误隐藏背景视频区域
        Log.e("Other", "what = " + what + "     extra =   " + extra);
        activity.videoBg.stopPlayback();
        activity.videoBg.setVisibility(View.GONE);
        return true;
    }
}

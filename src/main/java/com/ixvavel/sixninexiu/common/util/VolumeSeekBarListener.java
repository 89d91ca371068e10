/*
 * Seek bar listener that forwards each progress change to the gift panel as a music command bundle
 * and records the latest progress in volumeProgress.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Bundle;
import android.widget.SeekBar;

/*
  [音量调整监听器--控制音乐音量]
 */
class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final GiftPanel owner;

    VolumeSeekBarListener(GiftPanel GiftPanel) {
        this.owner = GiftPanel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // The bundle carries musicState 1002 and the new level under "adjustvolume". fromUser is
        // not checked, so programmatic setProgress calls also send the command.
        Bundle data = new Bundle();
        data.putInt("musicState", 1002);
        data.putInt("adjustvolume", progress);
        owner.handleCommand(data);
        // Recorded after the command has been handled, so volumeProgress still holds the previous
        // value during handleCommand.
        owner.volumeProgress = progress;
        LogUtil2.b(GiftPanel.TAG, "onProgressChanged ="
                + owner.volumeProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}

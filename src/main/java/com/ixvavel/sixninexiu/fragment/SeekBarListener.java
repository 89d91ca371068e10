/*
 * Relays seek bar events to MicroVideoPlayFragment so that seeking happens once, on release. Touch
 * start sets the fragment's seek-bar-touch flag. User drags set it playing only when a progress
 * callback exists. Lifting the finger hands the final progress to progressCallback. Progress
 * changes made in code, not by the user, are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.SeekBar;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MicroVideoPlayFragment owner;

        SeekBarListener(MicroVideoPlayFragment fragment) {
            this.owner = fragment;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                if (owner.progressCallback != null) {
                    owner.setPlaying(true);
                }

            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogUtil2.printMessage("ShortVideoActivity   seekbar  seekTo start");
            owner.setSeekBarTouch(true);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            LogUtil2.printMessage("ShortVideoActivity   seekbar  seekTo end");
            if (owner.progressCallback != null && seekBar != null) {
                owner.progressCallback.invoke(seekBar.getProgress());

            }
        }
    }

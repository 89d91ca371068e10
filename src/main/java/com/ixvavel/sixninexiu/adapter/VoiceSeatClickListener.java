/*
 * Forwards a seat tap with its position to the adapter's seatClickListener when one is set. Repeat
 * taps are dropped using a key of view id plus position, so id 100 at position 3 gives key 103.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.FastClickUtil;

class VoiceSeatClickListener implements View.OnClickListener {

    final MoreVoiceAdapter adapter;
    final int position;

    VoiceSeatClickListener(MoreVoiceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick(v.getId() + position)){
            return;
        }
        if (adapter.seatClickListener != null){
            adapter.seatClickListener.onSeatClick(position);
        }
    }
}

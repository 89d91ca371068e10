/*
 * Forwards clicks on the mic voice icon to owner.toggleMic and ignores rapid repeats; the debounce
 * is keyed on R.id.iv_lianmai_voice_status, whatever view was clicked.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.FastClickUtil;

class VoiceStatusClickListener implements View.OnClickListener {
    final AudienceConnectPopWindow owner;

    VoiceStatusClickListener(AudienceConnectPopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick(R.id.iv_lianmai_voice_status)) {
            return;
        }
        owner.toggleMic();
    }
}

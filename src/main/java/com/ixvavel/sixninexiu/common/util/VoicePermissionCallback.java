/*
 * Permission callback that runs once all requested permissions are granted. It builds a
 * VoiceInputController from the helper's host context, the ivVoice image and the waveInput wave
 * view found through MBInputDialogHelper, plus a VoiceInputCallback tied to this object. The casts
 * require those ids to resolve to those view types.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.thirdfunc.voiceinput.VoiceInputController;
import com.ixvavel.sixninexiu.view.SpeechInputWaveView;

final class VoicePermissionCallback implements AppPermissionManager.AllGrantedCallback {
    final MBInputDialogHelper helper;

    VoicePermissionCallback(MBInputDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void allGranted() {
        new VoiceInputController(helper.getHostContext(), (ImageView) helper.findViewById(R.id.ivVoice),
                (SpeechInputWaveView) helper.findViewById(R.id.waveInput), new VoiceInputCallback(this));
    }
}

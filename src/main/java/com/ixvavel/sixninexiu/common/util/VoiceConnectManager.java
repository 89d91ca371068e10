package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;

/**
 * The voice room's mic seats and games (CarouselController) under the name the voice room uses.
 */
public class VoiceConnectManager extends CarouselController {

    public VoiceConnectManager(Context context, View rootView, VoiceGameSvgManagerView topSvgView, VoiceGameSvgManagerView botSvgView, View micALayout, View micBLayout, RoomInfo info, Boolean compere) {
        super(context, rootView, topSvgView, botSvgView, micALayout, micBLayout, info, compere);
    }

    /** After leaving the mic the user has no mic request pending. */
    public void onMicDown() {
        setMyRequestStatus(0);
    }
}

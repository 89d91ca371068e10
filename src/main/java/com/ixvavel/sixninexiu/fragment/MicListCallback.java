/*
 * Processes the loaded seat list for VoiceRoomFragment and looks for the seat held by the current
 * user. It lazily stores the MicConnectManager instance in the fragment's lianMaiManager field and
 * mutes it in multi-voice mode. It then walks the list by index. For the current user's seat it
 * stores a mapped seat number in ConnectVoiceInfo, and in multi-voice mode it hides footer
 * buttons, reports the seat and starts the heartbeat for index 0. Any exception is printed and
 * swallowed.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.common.util.UserChecks;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;
import com.ixvavel.sixninexiu.thirdfunc.micconnect.MicConnectManager;
import com.ixvavel.sixninexiu.view.dialog.AnnouncementPopWindow;

import java.util.ArrayList;

class MicListCallback implements VoiceConnectManager.MicListCallback {

    final VoiceRoomFragment fragment;

    MicListCallback(VoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onMicListLoaded(ArrayList<MicBean> list, int type, boolean isMoreVoice) {
        // With no logged-in user no seat can match, so nothing is done.
        if (AppGlobals.currentUser == null) return;
        try {
            if (fragment.lianMaiManager == null) {
                fragment.lianMaiManager = MicConnectManager.getInstance();
            }

            if (isMoreVoice) {
                // Muting happens before the scan, so it applies even when the current user holds
                // no seat.
                fragment.lianMaiManager.setMicMuted(true);
            }


            for (int i = 0; i < list.size(); i++) {
                MicBean bean = list.get(i);

                if (bean != null && UserChecks.isCurrentUserId(bean.getUid())) {
                    // The list index, not bean.getMicNum(), is mapped here and is also the seat
                    // number used below.
                    ConnectVoiceInfo.currentOptMicNum = AnnouncementPopWindow.Companion.mapStatusCode(i);

                    if (isMoreVoice) {
                        // Both branches hide the expression button; only a non-zero mic number
                        // also hides the more button.
                        if (bean.getMicNum() == 0) {
                            ViewUtils.setGone(fragment.footerView.getPhizView());
                        } else {
                            ViewUtils.setGone(fragment.footerView.getPhizView());
                            ViewUtils.setGone(fragment.footerView.getMoreView());
                        }

                        fragment.lianMaiManager.setMicNum(i);
                        fragment.lianMaiManager.reportHostAction(i, 1, "ResultCode{mCode=0, mMsg='直接上报上麦成功'}");
                        // Only the seat at index 0 starts the heartbeat.
                        if (i == 0) {
                            fragment.lianMaiManager.startMicHeartBeat();
                        }


                    }
                }

            }
        } catch (Exception exception) {
            // Any failure, including a null list, ends the scan here without being rethrown.
            exception.printStackTrace();
        }

    }
}

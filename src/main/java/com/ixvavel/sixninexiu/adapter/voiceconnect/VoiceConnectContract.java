/*
 * Declares both sides of the mic-connect feature. The view side has callbacks for loaded requests,
 * accepted requests and removed users. The presenter side has the request and seat operations.
 */
package com.ixvavel.sixninexiu.adapter.voiceconnect;

import android.view.View;

import com.ixvavel.sixninexiu.adapter.MoreVoiceAnchorAdapter;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;

import java.util.List;

/**
 * 连麦申请与麦位操作
 */
public interface VoiceConnectContract {

    /**
     * Through ResultCallback the view receives its presenter, which the presenter's constructor
     * sends.
     */
    interface View2 extends ResultCallback<Presenter> {
        void onRequestListLoaded(int listSize, boolean loadEnded, List<MoreVoiceUserInfo> requestList);

        void onRequestAccepted(MoreVoiceUserInfo userInfo, int position);

        void onMicRemoved(MoreVoiceUserInfo userInfo, int position);
    }

    /**
     * T is the user type the operations take; the marker interface adds no methods.
     */
    interface Presenter<T extends MoreVoiceUserInfo> extends ConnectContractMarker {

        void loadRequestList(MoreVoiceAnchorAdapter anchorAdapter, View view, List<MoreVoiceUserInfo> requestList, String rid);

        void acceptRequest(T userInfo, int position, String rid);

        void unmuteMic(T userInfo, int position, String operateRid, String currentRid);

        void kickFromMic(T userInfo, int position, String rid);

        void muteMic(T userInfo, int position, String rid);
    }
}

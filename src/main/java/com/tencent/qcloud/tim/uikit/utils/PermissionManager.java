/*
 * Requests the record-audio permission through PermissionX and reports the result through one of
 * two callback shapes: showAudio calls back only on success, while showVoice calls back in every
 * case.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

/**
 * Asks for the microphone before voice recording.
 */
public class PermissionManager {

    /** Called only when every permission was granted. */
    public interface AllGrantedCallBack {
        void allGranted();
    }

    /** Called with whether every permission was granted. */
    public interface GrantedCallBack {
        void allGranted(boolean isAllGranted);
    }

    /**
     * Instances hold no state, so each call gives a fresh object with nothing to configure.
     */
    public static PermissionManager create() {
        return new PermissionManager();
    }

    public void showAudio(FragmentActivity activity, final AllGrantedCallBack callBack) {
        // Without an activity, nothing is requested and no callback ever runs.
        if (activity == null) {
            return;
        }
        PermissionX.init(activity).permissions(Manifest.permission.RECORD_AUDIO)
                .request((allGranted, grantedList, deniedList) -> {
                    // A denial produces no call, so the caller gets no signal that recording was
                    // refused.
                    if (allGranted && callBack != null) {
                        callBack.allGranted();
                    }
                });
    }

    public void showVoice(FragmentActivity activity, final GrantedCallBack callBack) {
        if (activity == null) {
            return;
        }
        PermissionX.init(activity).permissions(Manifest.permission.RECORD_AUDIO)
                .request((allGranted, grantedList, deniedList) -> {
                    // A denial is passed on as false.
                    if (callBack != null) {
                        callBack.allGranted(allGranted);
                    }
                });
    }
}

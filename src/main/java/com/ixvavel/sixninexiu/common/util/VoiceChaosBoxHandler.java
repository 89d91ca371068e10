/*
 * Handles the voice chaos box reward response for a VoiceChaosView. On success it clears the
 * receiving flag and creates the result dialog on first use. If the dialog is not already showing,
 * it shows the count, gift name and URL with the view's result code and left price, then marks the
 * view rewarded. On failure it clears both flags and toasts the raw JSON.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Dialog;

import com.ixvavel.sixninexiu.bean.VoiceChaosBoxBean;
import com.ixvavel.sixninexiu.bean.VoiceChaosBoxList;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.view.dialog.VoiceChaosResultDialog;

import androidx.annotation.Nullable;

/**
 *  [语音混沌盒子结果回调处理器]
 */
public final class VoiceChaosBoxHandler extends OkHttpJsonResponseHandler<VoiceChaosBoxList> {

    final VoiceChaosView owner;

    /**
     * [初始化语音混沌盒子结果回调处理器]
     *
     * @param view 语音混沌视图
     */
    VoiceChaosBoxHandler(VoiceChaosView view) {
        this.owner = view;
    }


    @Override
    public void onSuccess(int statusCode, @Nullable String headers, @Nullable String rawJsonResponse, @Nullable VoiceChaosBoxList response) {
        // A detached view is left untouched, including its receiving flag.
        if (owner.isDetached())
            return;
        LogUtil2.b(headers + "  response ==  " + response);
        owner.setReceiving(false);
        VoiceChaosBoxBean data = null;
        if (response != null)
            data = response.getData();
        // A null response or null data shows nothing and leaves rewarded unchanged, although
        // receiving has already been cleared.
        if (data != null) {
            if (owner.getResultDialog() == null)
                owner.setResultDialog(new VoiceChaosResultDialog(owner.getContext()));
            Dialog object = owner.getResultDialog();
            if (object != null) {
                // If the dialog is already showing, no second show happens, but rewarded is still
                // set to true.
                if (!(object.isShowing())) {
                    VoiceChaosResultDialog resultDialog = owner.getResultDialog();
                    if (resultDialog != null) {
                        Integer count = data.getCount();
                        // Null fields become 0 and "" so that the dialog receives no nulls.
                        int intValue = count != null ? count.intValue() : 0;
                        String  gift_name = data.getGift_name();
                        if (gift_name == null) {
                            gift_name = "";
                        }
                        String  url = data.getUrl();
                        if (url == null) {
                            url = "";
                        }


                        // parseInt throws NumberFormatException when getLeftPrice is null or not a
                        // plain integer, for example "12.5"; nothing here catches it.
                        resultDialog.show(intValue, gift_name, url, owner.getResultCode(), Integer.parseInt(owner.getLeftPrice()));
                    }

                }
            }
            owner.setRewarded(true);

        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String rawJsonResponse) {
        owner.setReceiving(false);
        owner.setRewarded(false);
        ToastUtils.showToastMessage(rawJsonResponse);
    }
}

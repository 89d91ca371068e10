/*
 * Handles the reply to a save of the friend-request setting for FriendRequestSettingsFragment.
 * onStart shows a loading dialog stored on the owner, and every outcome dismisses it first. A
 * reply with code 200 stores the type in ConfigPrefs and moves the check to the tapped radio. A
 * network failure, a non-200 code or an unparsable body re-checks the radio recorded in
 * owner.checkedId instead, so the radios go back to the last saved choice.
 */
package com.ixvavel.sixninexiu.fragment.message;

import android.text.TextUtils;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.fragment.message.FriendInfoFragment.FriendRequestSettingsFragment;

import cz.msebera.android.httpclient.Header;

class SetRequestConfigHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final FriendRequestSettingsFragment owner;

    /**
     * One of the owner's type constants, 1 to 4.
     */
    final int type;

    /**
     * Radio to check once the server accepts type.
     */
    final RadioButton radioButton;

    SetRequestConfigHandler(FriendRequestSettingsFragment friendrequestsettingsfragment, int i, RadioButton radiobutton) {
        super();
        this.owner = friendrequestsettingsfragment;
        this.type = i;
        this.radioButton = radiobutton;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (owner.getActivity() != null) {
            owner.dialog = AppUtils.createLoadingDialog(owner.getActivity(), "\u8BBE\u7F6E\u4E2D...", true);
            owner.dialog.show();
        }
    }

    @Override
    public void onFailure(int i, Header[] aheader, Throwable throwable, String s, BaseResultInfo baseresultinfo) {
        owner.dismissDialog();
        ToastUtils.showToastInContext(AppGlobals.appContext, "\u8BBE\u7F6E\u5931\u8D25!\u7F51\u7EDC\u9519\u8BEF!");
        // checkedId is -1 when nothing was checked, and the lookup then returns null, so nothing
        // is re-checked.
        if (((RadioButton) owner.radioGroup.findViewById(owner.checkedId) != null))
            ((RadioButton) owner.radioGroup.findViewById(owner.checkedId)).setChecked(true);
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s, BaseResultInfo baseresultinfo) {
        owner.dismissDialog();
        if (baseresultinfo != null) {
            if (baseresultinfo.getCode() == 200) {
                // Each type constant is stored as its own number, e.g. ANCHOR_ONLY (3) stores 3. A
                // type outside 1 to 4 stores nothing but still moves the check.
                if (type == FriendRequestSettingsFragment.ADD_ALL) {
                    ConfigPrefs.getInstance().setAddFriendType(1);
                } else if (type == FriendRequestSettingsFragment.ADD_NONE) {
                    ConfigPrefs.getInstance().setAddFriendType(2);
                } else if (type == FriendRequestSettingsFragment.ANCHOR_ONLY) {
                    ConfigPrefs.getInstance().setAddFriendType(3);
                } else if (type == FriendRequestSettingsFragment.LEVEL_LIMIT) {
                    ConfigPrefs.getInstance().setAddFriendType(4);
                }
                // checkedId is updated before the radios are reset, so a later failed save
                // restores this choice.
                owner.checkedId = radioButton.getId();
                owner.clearRadioChecks();
                radioButton.setChecked(true);
                ToastUtils.showToastInContext(AppGlobals.appContext, "\u8BBE\u7F6E\u6210\u529F!");
            } else {
                // The server's message is preferred; the generic failure text is used when it is
                // empty.
                if (TextUtils.isEmpty(baseresultinfo.getMessage())) {
                    ToastUtils.showToastInContext(AppGlobals.appContext, "\u8BBE\u7F6E\u5931\u8D25!");
                } else {
                    ToastUtils.showToastInContext(AppGlobals.appContext, baseresultinfo.getMessage());
                }
                if (((RadioButton) owner.radioGroup.findViewById(owner.checkedId) != null))
                    ((RadioButton) owner.radioGroup.findViewById(owner.checkedId)).setChecked(true);
            }
        } else {
            // A null result comes from parseResponse failing on the body. It is reported as a
            // failure and the old check is restored.
            ToastUtils.showToastInContext(AppGlobals.appContext, "\u8BBE\u7F6E\u5931\u8D25!");
            if (((RadioButton) owner.radioGroup.findViewById(owner.checkedId) != null))
                ((RadioButton) owner.radioGroup.findViewById(owner.checkedId)).setChecked(true);
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String s, boolean flag)
            throws Throwable {
        BaseResultInfo baseresultinfo;
        Gson gson = (new GsonBuilder()).create();
        baseresultinfo = null;
        try {
            baseresultinfo = gson.fromJson(s, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return baseresultinfo;
    }
}

/*
 * Handles the reply to a family honor request for FamilyManagerFragment. It dismisses the loading
 * dialog, reads the JSON by hand into a FamilyHonor, and opens FamilyHonorFragment inside
 * SubPageActivity with that object. The fragment's memberTitleLayout acts as a guard: it is
 * disabled once the honor page is launched and enabled again on failure. Codes other than 200 only
 * show a toast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.FamilyHonor;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

class FamilyHonorHandler extends TextHttpResponseHandler {
    private final FamilyManagerFragment owner;

    FamilyHonorHandler(FamilyManagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
        // Enabling the title layout again lets the user retry after a network failure.
        owner.memberTitleLayout.setEnabled(true);
        if (owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int i, Header[] headers, String s) {
        if (owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
        if (s != null) {
            try {
                JSONObject object = new JSONObject(s);
                // The bean is filled field by field with optString and optBoolean, so absent keys
                // become empty strings or false instead of throwing.
                FamilyHonor familyHonor = new FamilyHonor();
                int code = object.optInt("code");
                if (code == 200) {
                    JSONObject data = object.optJSONObject("data");
                    familyHonor.setNow(data.optString("now"));
                    familyHonor.setModify(data.optBoolean("isModify"));
                    JSONObject familyHonor1 = data.optJSONObject("familyHonor");
                    // Without a familyHonor object holding family_id, only the owner's familyId is
                    // set and the level strings stay at the bean's defaults, so the honor page
                    // opens with a blank record for this family.
                    if (familyHonor1 != null && familyHonor1.has("family_id")) {
                        familyHonor.setFamily_id(familyHonor1.optString("family_id"));
                        familyHonor.setL6(familyHonor1.optString("l6"));
                        familyHonor.setL5(familyHonor1.optString("l5"));
                        familyHonor.setL4(familyHonor1.optString("l4"));
                        familyHonor.setL3(familyHonor1.optString("l3"));
                        familyHonor.setL2(familyHonor1.optString("l2"));
                        familyHonor.setL1(familyHonor1.optString("l1"));
                    } else {
                        familyHonor.setFamily_id(owner.familyId);
                    }
                    // A detached fragment has no activity, so the page is not opened and the
                    // layout stays enabled.
                    if (owner.getActivity() != null) {
                        Intent intent = new Intent(owner.getActivity(), SubPageActivity.class);
                        intent.putExtra("CLASSFRAMENT", FamilyHonorFragment.class);
                        Bundle bundle = new Bundle();
                        // FamilyHonor goes in as a Serializable inside a nested bundle under
                        // "familyHonorBundle", which is the key the opened fragment has to read.
                        bundle.putSerializable("familyHonor", familyHonor);
                        intent.putExtra("familyHonorBundle", bundle);
                        owner.getActivity().startActivity(intent);
                        // Disabling after startActivity blocks a second launch from repeated taps.
                        owner.memberTitleLayout.setEnabled(false);
                    }
                } else if (code == 411) {
                    ToastUtils.showToastWithContext(owner.getActivity(), "亲,您没有设置权限！");
                } else {
                    ToastUtils.showToastWithContext(owner.getActivity(), "操作异常！");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

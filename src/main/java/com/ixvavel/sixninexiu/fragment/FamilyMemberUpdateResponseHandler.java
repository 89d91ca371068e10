/*
 * Handles the server reply to a kick-out or grade change made in FamilyManagerMemberFragment,
 * showing loadingLayout while the request runs. On code 200 it updates selectedMember's row
 * through memberAdapter.updateMember: mode 1 for a kick-out and mode 2 for a grade change. Mode 3
 * is used when a type-6 viewer moves a type-5 member to grade 6; that also sets the static
 * needRefresh and isFamilyChanged flags and lowers the viewer's memberType to 5. Other codes are
 * logged or passed to LoginErrorCode.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.login.LoginErrorCode;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class FamilyMemberUpdateResponseHandler extends TextHttpResponseHandler {

    final FamilyManagerMemberFragment familyFragment;

    /**
     * True for a grade change, false for a kick-out.
     */
    final boolean isGradeChange;

    FamilyMemberUpdateResponseHandler(FamilyManagerMemberFragment familyManagerMemberFragment, boolean z) {
        this.familyFragment = familyManagerMemberFragment;
        this.isGradeChange = z;
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String rawJsonData, Throwable th) {
        this.familyFragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.familyFragment.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String content) {
        this.familyFragment.loadingLayout.setVisibility(View.GONE);
        if (content != null) {
            try {
                JSONObject jSONObject = new JSONObject(content);
                int code = jSONObject.optInt("code");
                // optString yields an empty string when "message" is absent, so code 200 still
                // updates the member.
                String message = jSONObject.optString("message");
                if (code == 200) {
                    // A kick-out sends mode 1 with an empty grade value and label.
                    if (!this.isGradeChange) {
                        this.familyFragment.memberAdapter.updateMember(this.familyFragment.selectedMember, 1, "", "");
                        return;
                    }
                    // The grade applied is gradeValues.get(selectedGradeIndex). For example,
                    // viewer type 6, member mtype "5" and new grade 6 take the else branch; any
                    // other mix takes mode 2.
                    if (this.familyFragment.memberType != 6 || Integer.parseInt(this.familyFragment.selectedMember.getMtype()) != 5 || this.familyFragment.gradeValues.get(this.familyFragment.selectedGradeIndex).intValue() != 6) {
                        // The label is gradeLabels at the grade minus 1, so grade 4 uses index 3.
                        this.familyFragment.memberAdapter.updateMember(this.familyFragment.selectedMember, 2, String.valueOf(this.familyFragment.gradeValues.get(this.familyFragment.selectedGradeIndex).intValue()), this.familyFragment.gradeLabels.get(this.familyFragment.gradeValues.get(this.familyFragment.selectedGradeIndex).intValue() - 1));
                    } else {
                        this.familyFragment.memberAdapter.updateMember(this.familyFragment.selectedMember, 3, String.valueOf(this.familyFragment.gradeValues.get(this.familyFragment.selectedGradeIndex).intValue()), this.familyFragment.gradeLabels.get(this.familyFragment.gradeValues.get(this.familyFragment.selectedGradeIndex).intValue() - 1));
                        FamilyManagerMemberFragment.needRefresh = true;
                        this.familyFragment.memberType = 5;
                        FamilyManagerMemberFragment.isFamilyChanged = true;
                    }
                } else if (code == 5003) {
                    AppUtils.logMessage("长老数量已达上限,不能超过3人！");
                } else if (code == 401) {
                    AppUtils.logMessage("此成员已被其他管理踢除了!!!");
                } else if (code == 403) {
                    AppUtils.logMessage("操作重复!!!");
                } else if (code == 6021) {
                    AppUtils.logMessage("此成员已被其他管理踢除了!!!");
                } else {
                    // Codes without a message of their own go to LoginErrorCode with the server's
                    // message.
                    LoginErrorCode.showErrorMessage(this.familyFragment.getActivity(), code, message, null);
                }
            } catch (Exception unused) {
                AppUtils.logMessage("设置失败");
            }
        }
    }
}

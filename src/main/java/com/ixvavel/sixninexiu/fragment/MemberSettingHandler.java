/*
 * Applies the server's answer to a member-grade change back onto
 * FamilyManagerMemberSearchFragment. The handler shows the fragment's loading layout while the
 * request runs and hides it again on success or failure. isAdd, fixed at construction, decides
 * whether a 200 response updates the selected member with the chosen grade or clears it. Any other
 * response code only produces a message.
 */
package com.ixvavel.sixninexiu.fragment;

import android.util.Log;
import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.login.LoginErrorCode;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class MemberSettingHandler extends TextHttpResponseHandler {
    final FamilyManagerMemberSearchFragment fragment;
    final boolean isAdd;


    MemberSettingHandler(FamilyManagerMemberSearchFragment fragment, boolean isAdd) {
        this.fragment = fragment;
        this.isAdd = isAdd;
    }


    /**
     * A failure only hides the loading layout and leaves the member row unchanged.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable) {
        this.fragment.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("onClick", "confirm5  onStart");
        this.fragment.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        this.fragment.loadingLayout.setVisibility(View.GONE);
        // A null body does nothing beyond hiding the loading layout. Malformed JSON, an mtype that
        // does not parse, or a grade index out of range all fall into the catch, which logs one
        // generic message.
        if (responseString != null) {
            try {
                JSONObject jsonObj = new JSONObject(responseString);
                int code = jsonObj.optInt("code");
                // optString yields an empty string when "message" is absent, so code 200 still
                // updates the member.
                String message = jsonObj.optString("message");
                // Only code 200 changes the member row. Codes 5003, 401, 403 and 6021 log fixed
                // messages, with 401 and 6021 sharing the same text, and any other code goes to
                // LoginErrorCode along with the server message.
                if (code == 200) {
                    if (isAdd) {
                        // This branch needs all three conditions: the fragment's memberType is 6,
                        // the selected member's mtype parses to 5, and the chosen grade value is
                        // 6. It passes 3 instead of 2, moves memberType to 5 and sets both static
                        // flags on FamilyManagerMemberFragment.
                        if ((this.fragment.memberType == 6) && (Integer.parseInt(this.fragment.selectedMember.getMtype()) == 5) && (this.fragment.gradeValues.get(this.fragment.gradeIndex).intValue() == 6)) {
                            String grade = String.valueOf(this.fragment.gradeValues.get(this.fragment.gradeIndex).intValue());
                            // gradeOptions is indexed by grade value minus one, so grade 6 reads
                            // gradeOptions[5].
                            this.fragment.memberAdapter.updateMember(this.fragment.selectedMember, 3, grade,
                                    this.fragment.gradeOptions[this.fragment.gradeValues.get(this.fragment.gradeIndex).intValue() - 1]);
                            FamilyManagerMemberFragment.needRefresh = true;
                            this.fragment.memberType = 5;
                            FamilyManagerMemberFragment.isFamilyChanged = true;
                        } else {
                            String grade = String.valueOf(this.fragment.gradeValues.get(this.fragment.gradeIndex).intValue());
                            this.fragment.memberAdapter.updateMember(this.fragment.selectedMember, 2, grade,
                                    this.fragment.gradeOptions[this.fragment.gradeValues.get(this.fragment.gradeIndex).intValue() - 1]);
                        }
                    } else {
                        // Clearing passes 1 together with empty grade strings.
                        this.fragment.memberAdapter.updateMember(this.fragment.selectedMember, 1, "", "");
                    }
                } else if (code == 5003) {
                    AppUtils.logMessage("长老数量已达上限,不能超过3人！");
                } else if (code == 401) {
                    AppUtils.logMessage("此成员已被其他管理踢除了！！！");
                } else if (code == 403) {
                    AppUtils.logMessage("此成员已被其他管理设置了！！！");
                } else if (code == 6021) {
                    AppUtils.logMessage("此成员已被其他管理踢除了！！！");
                } else {
                    LoginErrorCode.showErrorMessage(this.fragment.getActivity(), code, message, null);
                }
            } catch (Exception e) {
                AppUtils.logMessage("设置失败");
            }
        }
    }
}

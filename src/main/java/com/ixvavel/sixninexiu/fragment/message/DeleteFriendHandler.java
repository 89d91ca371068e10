/*
 * Handles the server reply to a friend action posted by FriendInfoFragment.postFriendAction. On
 * code 200 it posts UpdateFriendRunnable to the UI thread, which applies the action through
 * updateBlacklist. For a delete it also removes the IM conversation, whose callback closes the
 * page. The server's message is toasted whether or not the code is 200.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.BaseResultInfo;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import cz.msebera.android.httpclient.Header;

class DeleteFriendHandler extends BaseJsonHttpResponseHandler<BaseResultInfo> {

    final FriendInfoFragment owner;

    /**
     * Action code the request was posted with, compared against the owner's code fields.
     */
    final int action;


    DeleteFriendHandler(FriendInfoFragment friendinfofragment, int i) {
        super();
        this.owner = friendinfofragment;
        this.action = i;
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s, BaseResultInfo baseresultinfo) {
        // A null result comes from parseResponse failing; nothing is shown or changed in that
        // case.
        if (baseresultinfo != null) {
            if (baseresultinfo.getCode() == 200) {
                if (owner.getActivity() != null) {
                    // Skipped when the fragment is detached, so the local layout and IM changes
                    // are then not applied.
                    owner.getActivity().runOnUiThread(new UpdateFriendRunnable(this));
                }
                // Conversation id built from the friend uid, e.g. friendUid "1001" gives
                // "c2c_1001".
                String s1 = (new StringBuilder()).append("c2c_").append(owner.friendUid).toString();
                // Only a delete removes the conversation; when the IM deletion succeeds, the
                // activity is closed. Block and unblock keep the page open.
                if (action == owner.deleteAction) {
                    V2TIMManager.getConversationManager().deleteConversation(s1, new DeleteConversationCallback(this));
                }
                ToastUtils.showToastInContext(AppGlobals.appContext, baseresultinfo.getMessage());
            } else {
                ToastUtils.showToastInContext(AppGlobals.appContext, baseresultinfo.getMessage());
            }
        }
    }

    @Override
    protected BaseResultInfo parseResponse(String s, boolean flag)
            throws Throwable {
        BaseResultInfo baseresultinfo;
        Gson gson = (new GsonBuilder()).create();
        baseresultinfo = null;
        try {
            // Malformed JSON is toasted and logged, and null is returned to onSuccess.
            baseresultinfo = gson.fromJson(s, BaseResultInfo.class);
        } catch (JsonSyntaxException e) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "\u6570\u636E\u89E3\u6790\u5F02\u5E38!");
            e.printStackTrace();
        }
        return baseresultinfo;
    }

    @Override
    public void onFailure(int i, Header[] aheader, Throwable throwable, String s, BaseResultInfo baseresultinfo) {
    }
}

/*
 * Handles the reply to PersonalCenterFragment's user-info request. A successful reply is parsed
 * twice, as a JSONObject and with Gson into UserInfoResult. Code 4101 only stores a new token and
 * code 5201 does nothing, while any other code copies the returned profile into
 * AppGlobals.currentUser, updates the fragment's stealth view and syncs the IM profile. Unless one
 * of those two codes returns early, the fragment's user info is redrawn afterwards if it is still
 * attached. A failed request redraws it from the values it already has.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.tencentim.TxImUikitWrapper;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class PersonalCenterUserInfoResponseHandler extends TextHttpResponseHandler {

    final PersonalCenterFragment fragment;

    PersonalCenterUserInfoResponseHandler(PersonalCenterFragment PersonalCenterFragment) {
        fragment = PersonalCenterFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {

        // A null body skips parsing but still reaches the redraw below.
        if (responseString != null) {
            Gson gson = new Gson();
            JSONObject jsonobject;
            try {
                // The JSONObject is built first, so a body that is not valid JSON throws here and
                // goes to the catch before Gson runs.
                jsonobject = new JSONObject(responseString);
                UserInfoResult result = gson.fromJson(responseString, UserInfoResult.class);
                // Without a result or its data nothing is copied and no code is checked, so the
                // method falls through to the redraw.
                if (result != null && result.getData() != null) {
                    if (result.getCode() == 4101) {
                        if (!TextUtils.isEmpty(result.getData().getToken())) {
                            ZalvoTiaApplication.appSettings.updateToken(result.getData().getToken());
                        } else {
                            ToastUtils.showToastWithContext(AppGlobals.appContext, "token服务器异常");
                        }
                        // This return leaves onSuccess entirely, so the log line and
                        // refreshUserInfo below are skipped for code 4101, whether or not a token
                        // was stored.
                        return;
                    }
                    // Read from the JSONObject rather than from result.getCode(). optInt gives 0
                    // when the field is missing, so a missing code falls through to the copy.
                    // Returning here also skips the redraw.
                    if (jsonobject.optInt("code") == 5201) {
                        return;
                    } else {
                        // An exception thrown while copying, for example from a null currentUser,
                        // also lands in the catch below.
                        UserBase data = result.getData();
                        AppGlobals.currentUser.setMoney(data.getMoney());
                        AppGlobals.currentUser.setWealth(data.getWealth());
                        AppGlobals.currentUser.setTokencoin(data.getTokencoin());
                        AppGlobals.currentUser.setNextlevelvalues(data.getNextlevelvalues());
                        AppGlobals.currentUser.setNickname(data.getNickname());
                        // A blank avatar URL keeps the avatar already on the user instead of
                        // clearing it.
                        if (!TextUtils.isEmpty((data.getHeadimage120()))) {
                            AppGlobals.currentUser.setAvatarUrl120(data.getHeadimage120());
                        }
                        AppGlobals.currentUser.setStealthState(data.getStealthState());
                        AppGlobals.currentUser.setStealthDueTime(data.getStealthDueTime());
                        AppGlobals.currentUser.setWealthlevel(data.getWealthlevel());
                        AppGlobals.currentUser.setHeadframe(data.getHeadframe());
                        AppGlobals.currentUser.setRid(data.getRid());
                        AppGlobals.currentUser.setIs_anchor(data.getIs_anchor());
                        AppGlobals.currentUser.setCreditlevel(data.getCreditlevel());
                        AppGlobals.currentUser.setAnchor_level_show(data.getAnchor_level_show());
                        AppGlobals.currentUser.setVipId(data.getVipId());
                        AppGlobals.currentUser.setPhone(data.getPhone());
                        AppGlobals.currentUser.setIsCharge(data.getIsCharge());
                        AppGlobals.currentUser.setIsCert(data.getIsCert());
                        AppGlobals.currentUser.setFansNum(data.getFansNum());
                        AppGlobals.currentUser.setFollowNum(data.getFollowNum());
                        AppGlobals.currentUser.setUnread_looked(data.getUnread_looked());
                        AppGlobals.currentUser.setTaskStatus(data.getTaskStatus());
                        AppGlobals.currentUser.setHasBuyOneAr(data.getHasBuyOneAr());
                        AppGlobals.currentUser.setIs_old_user(data.getIs_old_user());
                        AppGlobals.currentUser.setTask_num(data.getTask_num());
                        AppGlobals.currentUser.setRoomType(data.getRoomType());
                        AppGlobals.currentUser.setWealthleveltoppath(data.getWealthleveltoppath());
                        // certify_status is assigned directly as a field, with no setter.
                        AppGlobals.currentUser.certify_status = data.certify_status;
                        AppGlobals.currentUser.setIsOneBag(data.getIsOneBag());
                        // Kept app-wide on ZalvoTiaApplication, not on the user.
                        ZalvoTiaApplication.showGiftIdent = data.getShow_gift_ident();
                        AppGlobals.currentUser.setManageHost(data.isManageHost());
                        AppGlobals.currentUser.setRequest_bind(data.getRequest_bind());
                        AppGlobals.currentUser.setAge(data.getAge());
                        AppGlobals.currentUser.setFriend_count(data.getFriend_count());
                        AppGlobals.currentUser.setAccountid(data.getAccountid());
                        AppGlobals.currentUser.setIsPerfectLooked(data.getIsPerfectLooked());
                        AppGlobals.currentUser.setUser_quiet_mode(data.getUser_quiet_mode());
                        AppGlobals.currentUser.setBind(data.isBind());
                        AppGlobals.currentUser.setRegNewUserInfo(data.getRegNewUserInfo());
                        AppGlobals.currentUser.setNewRecharge(data.getNewRecharge());
                        AppGlobals.currentUser.setAcceptPackageFlag(data.isAcceptPackageFlag());

                        // Called only after every field above has been copied.
                        fragment.updateStealthView();
                        TxImUikitWrapper.syncSelfProfile();
                    }


                }
            } catch (Exception e) {
                // Any exception hands the raw reply to the login error handler when one exists; the view
                // is still refreshed afterwards.
                if (fragment.loginErrorHandler != null) {
                    fragment.loginErrorHandler.handleGsonError(fragment.getActivity(), responseString);
                }
            }
        }
        LogUtil2.logInfo("getTheUserInfo", "info load complete");
        // isAdded guards against redrawing a fragment that was detached while the request was
        // running.
        if (fragment.isAdded()) {
            fragment.refreshUserInfo();
        }
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // A failed request leaves currentUser unchanged and redraws the fragment from it.
        if (fragment.isAdded()) {
            fragment.refreshUserInfo();
        }
    }
}

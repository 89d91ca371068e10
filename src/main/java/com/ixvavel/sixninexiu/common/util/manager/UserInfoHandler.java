/*
 * Refreshes the signed-in user from a user-info reply. The body is parsed with Gson into a
 * UserInfoResult. Code 4101 carries a replacement token, which is stored in app settings. Code 200
 * copies a long list of profile fields from the returned UserBase onto AppGlobals.currentUser and
 * saves that object through appSettings.updateUser. Other codes, a null body and an HTTP failure
 * change nothing. Any exception during parsing or copying is swallowed, and setters that ran
 * before it stay applied.
 */
package com.ixvavel.sixninexiu.common.util.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

class UserInfoHandler extends TextHttpResponseHandler {
    /**
     * The request API reference is stored but not read by this handler.
     */
    final ZalvoTiaRequestApi manager;

    UserInfoHandler(ZalvoTiaRequestApi manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(int i, Header[] headerArr, String str) {
        if (str != null) {
            // A new Gson instance is created for each reply.
            Gson mGson = new Gson();
            try {
                UserInfoResult userInfo = mGson.fromJson(str, UserInfoResult.class);
                if (userInfo != null) {
                    // For code 4101 only the token is used. An empty token shows an error toast
                    // and leaves the stored token as it was.
                    if (userInfo.getCode() == 4101) {
                        // getData() is used without a null check, so a 4101 body with no data
                        // throws, and the catch below absorbs it with nothing changed.
                        if (TextUtils.isEmpty(userInfo.getData().getToken())) {
                            ToastUtils.showToastWithContext(AppGlobals.appContext, "token服务器异常");
                        } else {
                            ZalvoTiaApplication.appSettings.updateToken(userInfo.getData().getToken());
                        }
                    } else if (userInfo.getCode() == 200) {
                        // Values are written into the existing currentUser object instead of
                        // replacing it, so code holding that reference sees the new values. If
                        // currentUser is null, the first setter throws and the catch leaves
                        // everything unchanged.
                        UserBase baseusers = userInfo.getData();
                        AppGlobals.currentUser.setMoney(baseusers.getMoney());
                        AppGlobals.currentUser.setPhone(baseusers.getPhone());
                        AppGlobals.currentUser.setNickname(baseusers.getNickname());
                        AppGlobals.currentUser.setHeadframe(baseusers.getHeadframe());
                        // The avatar URL is overwritten only when the server sends a non-empty
                        // value. Every other field is copied as given, including empty or default
                        // values.
                        if (!TextUtils.isEmpty(baseusers.getHeadimage120())) {
                            AppGlobals.currentUser.setAvatarUrl120(baseusers.getHeadimage120());
                        }
                        AppGlobals.currentUser.setWealth(baseusers.getWealth());
                        AppGlobals.currentUser.setWealthlevel(baseusers.getWealthlevel());
                        AppGlobals.currentUser.setTokencoin(baseusers.getTokencoin());
                        AppGlobals.currentUser.setNextlevelvalues(baseusers.getNextlevelvalues());
                        AppGlobals.currentUser.setWealthlevel(baseusers.getWealthlevel());
                        AppGlobals.currentUser.setSex(baseusers.getSex());
                        AppGlobals.currentUser.setStealthState(baseusers.getStealthState());
                        AppGlobals.currentUser.setStealthDueTime(baseusers.getStealthDueTime());
                        AppGlobals.currentUser.setRid(baseusers.getRid());
                        AppGlobals.currentUser.setIs_anchor(baseusers.getIs_anchor());
                        AppGlobals.currentUser.setCreditlevel(baseusers.getCreditlevel());
                        AppGlobals.currentUser.setAnchor_level_show(baseusers.getAnchor_level_show());
                        AppGlobals.currentUser.setVipId(baseusers.getVipId());
                        AppGlobals.currentUser.setIsCharge(baseusers.getIsCharge());
                        AppGlobals.currentUser.setCredit(baseusers.getCredit());
                        AppGlobals.currentUser.setIsCert(baseusers.getIsCert());
                        AppGlobals.currentUser.setPictureState(baseusers.getPictureState());
                        AppGlobals.currentUser.setPictureDueTime(baseusers.getPictureDueTime());
                        AppGlobals.currentUser.setDt_ticket(baseusers.getDt_ticket());
                        // updateUser runs here, so setters on the lines after it run after the save.
                        ZalvoTiaApplication.appSettings.updateUser(AppGlobals.currentUser);
                        AppGlobals.currentUser.setHasBuyOneAr(baseusers.getHasBuyOneAr());
                        // show_gift_ident goes into the application-wide launchCount field, not
                        // onto the user object.
                        ZalvoTiaApplication.launchCount = baseusers.getShow_gift_ident();
                        AppGlobals.currentUser.setManageHost(baseusers.isManageHost());
                        AppGlobals.currentUser.setRequest_bind(baseusers.getRequest_bind());
                        AppGlobals.currentUser.setFansNum(baseusers.getFansNum());
                        AppGlobals.currentUser.setFollowNum(baseusers.getFollowNum());
                        AppGlobals.currentUser.setUnread_looked(baseusers.getUnread_looked());
                        AppGlobals.currentUser.setTaskStatus(baseusers.getTaskStatus());
                        AppGlobals.currentUser.setIsOneBag(baseusers.getIsOneBag());
                        AppGlobals.currentUser.setUser_quiet_mode(baseusers.getUser_quiet_mode());
                        AppGlobals.currentUser.setBind(baseusers.isBind());
                        AppGlobals.currentUser.setRegNewUserInfo(baseusers.getRegNewUserInfo());
                        AppGlobals.currentUser.setNewRecharge(baseusers.getNewRecharge());
                        AppGlobals.currentUser.setAcceptPackageFlag(baseusers.isAcceptPackageFlag());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headerArr, String str, Throwable throwable) {
    }
}

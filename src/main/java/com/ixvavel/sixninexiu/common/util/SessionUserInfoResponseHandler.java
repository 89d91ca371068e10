package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserInfoResult;

import cz.msebera.android.httpclient.Header;

class SessionUserInfoResponseHandler extends TextHttpResponseHandler {
    final UserSessionManager callback;

    SessionUserInfoResponseHandler(UserSessionManager paramUserSessionManager) {
        this.callback = paramUserSessionManager;
    }

    public void onFailure(int paramInt, Header[] paramArrayOfHeader, String paramString, Throwable paramThrowable) {
    }

    public void onSuccess(int paramInt, Header[] paramArrayOfHeader, String paramString) {
        if (paramString != null) {
            Gson localGson = new Gson();
            // 解析或更新用户信息出错时忽略
            try {
                UserInfoResult localUserInfoResult = localGson.fromJson(paramString, UserInfoResult.class);
                if (localUserInfoResult != null) {
                    if (localUserInfoResult.getCode() == 4101) {
                        if (!TextUtils.isEmpty(localUserInfoResult.getData().getToken())) {
                            ZalvoTiaApplication.appSettings.updateToken(localUserInfoResult.getData().getToken());
                        } else {
                            ToastUtil2.showToastWithContext(AppGlobals.appContext, "token服务器异常");
                        }
                        return;
                    }
                    UserBase localUserBase = localUserInfoResult.getData();
                    AppGlobals.currentUser.setMoney(localUserBase.getMoney());
                    AppGlobals.currentUser.setPhone(localUserBase.getPhone());
                    AppGlobals.currentUser.setNickname(localUserBase.getNickname());
                    AppGlobals.currentUser.setHeadframe(localUserBase.getHeadframe());
                    if (!TextUtils.isEmpty(localUserBase.getHeadimage120()))
                        AppGlobals.currentUser.setAvatarUrl120(localUserBase.getHeadimage120());
                    AppGlobals.currentUser.setWealth(localUserBase.getWealth());
                    AppGlobals.currentUser.setWealthlevel(localUserBase.getWealthlevel());
                    AppGlobals.currentUser.setTokencoin(localUserBase.getTokencoin());
                    AppGlobals.currentUser.setNextlevelvalues(localUserBase.getNextlevelvalues());
                    AppGlobals.currentUser.setWealthlevel(localUserBase.getWealthlevel());
                    AppGlobals.currentUser.setSex(localUserBase.getSex());
                    AppGlobals.currentUser.setStealthState(localUserBase.getStealthState());
                    AppGlobals.currentUser.setStealthDueTime(localUserBase.getStealthDueTime());
                    AppGlobals.currentUser.setRid(localUserBase.getRid());
                    AppGlobals.currentUser.setIs_anchor(localUserBase.getIs_anchor());
                    AppGlobals.currentUser.setCreditlevel(localUserBase.getCreditlevel());
                    AppGlobals.currentUser.setVipId(localUserBase.getVipId());
                    AppGlobals.currentUser.setIsCharge(localUserBase.getIsCharge());
                    AppGlobals.currentUser.setCredit(localUserBase.getCredit());
                    AppGlobals.currentUser.setIsCert(localUserBase.getIsCert());
                    AppGlobals.currentUser.setPictureState(localUserBase.getPictureState());
                    AppGlobals.currentUser.setPictureDueTime(localUserBase.getPictureDueTime());
                    AppGlobals.currentUser.setDt_ticket(localUserBase.getDt_ticket());
                    ZalvoTiaApplication.appSettings.updateUser(AppGlobals.currentUser);
                    AppGlobals.currentUser.setHasBuyOneAr(localUserBase.getHasBuyOneAr());
                    ZalvoTiaApplication.launchCount = localUserBase.getShow_gift_ident();
                    AppGlobals.currentUser.setManageHost(localUserBase.isManageHost());
                    AppGlobals.currentUser.setRequest_bind(localUserBase.getRequest_bind());
                    AppGlobals.currentUser.setUser_quiet_mode(localUserBase.getUser_quiet_mode());
                    AppGlobals.currentUser.setBind(localUserBase.isBind());
                    AppGlobals.currentUser.setRegNewUserInfo(localUserBase.getRegNewUserInfo());
                    AppGlobals.currentUser.setNewRecharge(localUserBase.getNewRecharge());
                    AppGlobals.currentUser.setAcceptPackageFlag(localUserBase.isAcceptPackageFlag());
                }
            } catch (Exception localException) {
            }
        }
    }
}

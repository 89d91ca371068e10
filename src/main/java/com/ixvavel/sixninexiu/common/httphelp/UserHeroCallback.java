/*
 * Passes the data of a YearGameRoleStateBean reply to onRoleState only when its body code is 200;
 * any other reply and every failure are ignored.
 */
package com.ixvavel.sixninexiu.common.httphelp;

import com.ixvavel.sixninexiu.bean.YearGameRoleStateBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class UserHeroCallback extends OkHttpJsonResponseHandler<YearGameRoleStateBean> {
    final Function1 onRoleState;

    UserHeroCallback(Function1 onRoleState) {
        this.onRoleState = onRoleState;
    }

    @Override
    public void onSuccess(int statusCode, @Nullable String responseString, @Nullable String _requestUrl, @Nullable YearGameRoleStateBean resultInfo) {
        if (resultInfo != null && resultInfo.getCode() == 200) {
            // onRoleState is invoked without a null check, so a null function would throw here.
            onRoleState.invoke(resultInfo.getData());
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorResponse) {
    }
}

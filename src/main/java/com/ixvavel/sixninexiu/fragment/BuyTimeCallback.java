/*
 * Kotlin Function1 callback that ignores the BuyTimeList it receives and makes the owning
 * PersonalCenterFragment refresh its user info from the server.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.bean.BuyTimeList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class BuyTimeCallback implements Function1<BuyTimeList, Unit> {
    final PersonalCenterFragment owner;

    BuyTimeCallback(PersonalCenterFragment buyTimeFragment) {
        this.owner = buyTimeFragment;
    }

    @Override
    public Unit invoke(BuyTimeList timeList) {
        owner.refreshUserInfoFromServer();
        return null;
    }
}

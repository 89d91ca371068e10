/*
 * Item callback for FirstRechargeDialog that takes a position, a view and a gift; invoke does
 * nothing with them and returns null, so a tap on a gift has no effect.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.view.View;

import com.ixvavel.sixninexiu.bean.FirstGiftList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

class FirstRechargeItemCallback implements Function3<Integer, View, FirstGiftList, Unit> {
    final FirstRechargeDialog dialog;

    FirstRechargeItemCallback(FirstRechargeDialog firstRechargeDialog) {
        this.dialog = firstRechargeDialog;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(Integer num, View view, FirstGiftList firstGiftList) {
        return null;
    }
}

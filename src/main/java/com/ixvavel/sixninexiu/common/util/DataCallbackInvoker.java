/*
 * Kotlin two-argument callback that ignores the result info and passes the raw string data to the
 * owner's parseGiftList, so each response string is parsed as the gift list.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BaseResultInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

class DataCallbackInvoker implements Function2<BaseResultInfo, String, Unit> {
   final RoomGiftManager owner;

   DataCallbackInvoker(RoomGiftManager owner) {
      this.owner = owner;
   }

   @Override
   public Unit invoke(BaseResultInfo info, String data) {
      this.owner.parseGiftList(data);
      return null;
   }
}

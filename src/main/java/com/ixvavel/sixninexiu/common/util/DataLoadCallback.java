/*
 * Gives KickUserListener a Callbacks.CodeCallback whose getData ignores the type passed and does
 * nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class DataLoadCallback implements Callbacks.CodeCallback {
   final KickUserListener owner;

   DataLoadCallback(KickUserListener owner) {
      this.owner = owner;
   }

   @Override
   public void getData(int type) {
   }
}

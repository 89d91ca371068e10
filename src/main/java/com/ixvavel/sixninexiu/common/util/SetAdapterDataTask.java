/*
 * Runnable that fills one page adapter with gifts. When run, it looks up the owner's giftPages at
 * the stored position and sets that list as the adapter's data. The lookup happens at run time,
 * not at construction.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.adapter.gift.GiftPageAdapter;

import java.util.List;

class SetAdapterDataTask implements Runnable {
   final RoomGiftManager owner;
   final GiftPageAdapter adapter;
   final int position;

   SetAdapterDataTask(RoomGiftManager owner, GiftPageAdapter adapter, int position) {
      this.owner = owner;
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void run() {
      this.adapter.setNewData((List)this.owner.giftPages.get(this.position));
   }
}

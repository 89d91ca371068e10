/*
 * Swipe-menu handler for the recent-user list. Menu item 0 removes the user at the swiped row from
 * the owner's list and refreshes the adapter; other items change nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ixvavel.sixninexiu.bean.UserBase;

class SwipeMenuDeleteListener implements SwipeMenuListView.OnMenuItemClickListener {
   final LatelyUserPanel owner;

   SwipeMenuDeleteListener(LatelyUserPanel owner) {
      this.owner = owner;
   }

   @Override
   public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
      // The user is looked up before the index check, so the position must be valid whichever menu
      // item is clicked.
      UserBase user = this.owner.users.get(position);
      if (index == 0) {
         this.owner.users.remove(user);
         this.owner.userAdapter.notifyDataSetChanged();
      }

      return false;
   }
}

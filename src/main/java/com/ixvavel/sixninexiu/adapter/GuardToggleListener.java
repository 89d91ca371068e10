package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.view.MyToggleButton;

/**
 * Both branches make the same call. The toggle's current getStatus() is passed, not the bb
 * argument.
 */
class GuardToggleListener implements MyToggleButton.OnToggleStateChangeListener {
   final  GuardAdapter2 owner ;
  final   GuardAdapter2.ViewHolder holder ;
  final   GuardItem guardItem ;

    GuardToggleListener(GuardAdapter2 adapter, GuardAdapter2.ViewHolder viewHolder, GuardItem item) {
       owner = adapter ;
       holder = viewHolder ;
       guardItem = item ;

    }
    @Override
    public void onToggleStateChanged(boolean bb) {
        if (!bb) {
            owner.setGuardStatus(holder.guardToggle.getStatus(),guardItem,holder.guardToggle);
        } else {
            owner.setGuardStatus(holder.guardToggle.getStatus(),guardItem,holder.guardToggle);
        }
    }
}

/*
 * Relays a guard toggle change to MyGuardAdapter.setGuardStatus, along with the guard item and the
 * holder's toggle. Both branches pass the toggle's current getStatus() rather than the callback's
 * argument, so the request follows whatever state the button reports.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.view.MyToggleButton;

class GuardToggleListener implements MyToggleButton.OnToggleStateChangeListener {
   final  MyGuardAdapter owner ;
  final   MyGuardAdapter.ViewHolder holder ;
  final   GuardItem guardItem ;

    GuardToggleListener(MyGuardAdapter adapter, MyGuardAdapter.ViewHolder viewHolder, GuardItem item) {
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

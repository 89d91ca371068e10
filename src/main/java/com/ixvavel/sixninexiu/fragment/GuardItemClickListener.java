/*
 * Opens the live room for a tapped guard list entry of the owning fragment, ignoring quick repeat
 * taps and taps made while the list is null or empty.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.GuardItem;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;

class GuardItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final GuardMeFragment2 owner;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(CommonUtil.isQuickClick())
            return;
        if(owner.guardItems == null || owner.guardItems.size() <= 0)
            return;
        GuardItem gi = owner.guardItems.get(i);
        // Room type and play flag arrive as strings and are parsed to int, so a non-numeric value
        // throws NumberFormatException.
        AppUtils.enterRoomWithInfo(view.getContext(), Integer.parseInt(gi.getRoom_type()), gi.getRid(), Integer.parseInt(gi.getAnchor_isplay()), gi.getAnchor_nickname());
    }

    GuardItemClickListener(GuardMeFragment2 guardmefragment2)
    {
        owner = guardmefragment2;
    }
}

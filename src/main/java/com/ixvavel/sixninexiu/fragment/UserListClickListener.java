/*
 * Handles taps on the owning fragment's month rank list by passing the tapped user to onUserClick,
 * after making sure the fragment has a UserCardManager.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.UserCardManager;

class UserListClickListener implements android.widget.AdapterView.OnItemClickListener
{

    final FansRankFragment owner;

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // Taps are ignored while the list is null or when the position lies beyond its end.
        if(owner.monthRankList != null && owner.monthRankList.size() > i)
        {
            UserBase uInfo = owner.monthRankList.get(i);
            // The fragment's manager is created only on the first tap and kept afterwards.
            if(owner.userDialogHelper == null)
                owner.userDialogHelper = new UserCardManager();
            // The shared instance's state is set to 1 before onUserClick runs.
            UserCardManager.getInstance().state = 1;
            owner.onUserClick(uInfo);
        }
    }

    UserListClickListener(FansRankFragment fansrankfragment)
    {
        owner = fansrankfragment;
    }
}

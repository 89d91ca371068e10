/*
 * Turns a tapped row into the owner's weekRankList entry at the same position and passes it to
 * onUserClick, skipping positions past the end of the list and null entries.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.UserBase;

class UserItemClickListener implements AdapterView.OnItemClickListener {
    final FansRankFragment owner;

    UserItemClickListener(FansRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.weekRankList != null && owner.weekRankList.size() > position) {
            UserBase userBase = owner.weekRankList.get(position);
            if (userBase != null) {
                owner.onUserClick(userBase);
            }
        }
    }
}

/*
 * Passes the tapped row of FansRankFragment's fan list to onUserClick as the matching UserBase; a
 * null list or a position past its end is ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.UserBase;

class FansListItemClickListener implements AdapterView.OnItemClickListener {
    private final FansRankFragment owner;

    FansListItemClickListener(FansRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (owner.fansList != null && owner.fansList.size() > i) {
            UserBase user = owner.fansList.get(i);
            owner.onUserClick(user);
        }
    }
}

/*
 * Reacts to clicks in a horizontal list that come after a quick-click check. Only the position
 * equal to host.carList.size(), one past the last car, opens SubPageActivity with DressUpFragment
 * and toPage 2.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.store.DressUpFragment;

class SeatListItemClickListener implements AdapterView.OnItemClickListener{

    final LiveOccupySeatManager host;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid repeated clicks are dropped before any position check.
        if (!CommonUtil.isQuickClick()) {
            //跳转到商城列表:
            if (position==host.carList.size()) {
                Intent intent = new Intent(host.context, SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", DressUpFragment.class);
                Bundle bundle = new Bundle();
                bundle.putInt("toPage", 2);
                intent.putExtras(bundle);
                host.context.startActivity(intent);
            }
        }
    }

    SeatListItemClickListener(LiveOccupySeatManager liveoccupyseatmanager)
    {
        super();
        this.host = liveoccupyseatmanager;
    }
}

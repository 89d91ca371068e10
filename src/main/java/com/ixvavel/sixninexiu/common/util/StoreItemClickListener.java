/*
 * Handles item clicks in the AnchorSeatPanel list. Fast repeat clicks are ignored, and a
 * logged-out session is sent to login. A click on the position just past the last car opens
 * SubPageActivity with DressUpFragment and toPage set to 2.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.fragment.store.DressUpFragment;
import com.ixvavel.sixninexiu.login.LoginActivity;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final AnchorSeatPanel panel;

    StoreItemClickListener(AnchorSeatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (!ZalvoTiaApplication.session.isLoggedIn()) {
            if (panel.context != null) {
                // An Activity context goes through AppUtils.startLogin; any other context starts
                // LoginActivity with a plain intent.
                if (panel.context instanceof Activity) {
                    AppUtils.startLogin((Activity) panel.context, 0);
                } else {
                    Intent intent = new Intent(panel.context, LoginActivity.class);
                    panel.context.startActivity(intent);
                }
            }
            return;
        }
        // Example: with 3 cars, positions 0 to 2 do nothing here, and position 3, the extra last
        // row, opens the dress-up page.
        if (i == panel.carList.size()) {
            Intent intent = new Intent(panel.context, SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", DressUpFragment.class);
            Bundle bundle = new Bundle();
            bundle.putInt("toPage", 2);
            intent.putExtras(bundle);
            panel.context.startActivity(intent);
        }
    }
}

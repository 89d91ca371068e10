/*
 * Opens SubPageActivity with CityPickerFragment passed as the class extra under CLASSFRAMENT;
 * HallAnchorAdapter attaches it to its header row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.fragment.CityPickerFragment;

class OpenSubPageClickListener implements View.OnClickListener {
    final HallAnchorAdapter holder;

    OpenSubPageClickListener(HallAnchorAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Activity activity = holder.activity;
        // When the adapter has no activity, the tap does nothing.
        if (activity != null) {
            Intent intent = new Intent(activity, SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", CityPickerFragment.class);
            holder.activity.startActivity(intent);
        }
    }
}

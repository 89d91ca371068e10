/*
 * Click handler on a voice pager page that opens PhtotoWingsActivity in its carousel play type.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.view.photowings.PhtotoWingsActivity;

class PhotoWingsClickListener implements View.OnClickListener {
    final VoicePagerAdapter adapter;

    PhotoWingsClickListener(VoicePagerAdapter voicePagerAdapter) {
        this.adapter = voicePagerAdapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, PhtotoWingsActivity.class);
        intent.putExtra("potoType", PhtotoWingsActivity.PLAY_POTOTYPE_CARSUL);
        // The adapter's context need not be an Activity, and Android requires NEW_TASK to start an
        // activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}

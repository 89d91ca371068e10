/*
 * Click listener owned by a HomeHotFragment that opens AdvertiseActivity on a fixed event page,
 * passing the page address and a title as intent extras.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;

final class AnnualEventClickListener implements View.OnClickListener {
    final HomeHotFragment owner;

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = owner.getActivity();
        // getActivity() returns null once the fragment is detached, so the click is dropped
        // instead of building an Intent with no context.
        if (activity != null) {
            Intent intent = new Intent(activity, AdvertiseActivity.class);
            // The extra under "url" is whatever DomainConfigManager.resolveUrl returns for the
            // fixed address, not necessarily the literal text.
            intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveUrl("https://www.liveshow.example/activity/ac2021/20221AnnualEvent/index.html"));
            intent.putExtra("title", "2021年度盛典");
            owner.startActivity(intent);
        }

    }

    AnnualEventClickListener(HomeHotFragment owner) {
        this.owner = owner;
    }
}

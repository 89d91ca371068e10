/*
 * On a thumbnail click, a non-empty photo entry is selected and the banner scrolls smoothly to it;
 * an empty entry leads to checkLoginState instead.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;

class PhotoItemClickListener implements BaseRecyclerAdapter.ItemClickListener {
    final PersonalInfoFragment host;

    @Override
    public void onItemClickListner(View view, int pos) {
        if (!TextUtils.isEmpty((CharSequence) host.photoAdapter.getItems().get(pos))) {
                host.photoAdapter.setSelectedIndex(pos);
                // The thumbnail is selected either way, but bannerIndex changes only when the
                // banner view exists.
                if (host.bg_banner != null) {
                    host.bannerIndex = pos;
                    host.bg_banner.setCurrentItem(pos, true);
                }
        } else {
            host.checkLoginState();
        }
    }

    PhotoItemClickListener(PersonalInfoFragment host) {
        this.host = host;
    }
}

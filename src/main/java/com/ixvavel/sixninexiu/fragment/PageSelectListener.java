/*
 * When the banner pager changes page, records the new index in the host and highlights the
 * matching photo thumbnail, but only once bannerReady is set.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;

class PageSelectListener extends SimplePageChangeListener {
    final PersonalInfoFragment host;

    @Override
    public void onPageSelected(int position) {
        if (host.bannerReady) {
            host.bannerIndex = position;
            if (host.photoAdapter != null) {
                host.photoAdapter.setSelectedIndex(position);
            }
        }

    }


    PageSelectListener(PersonalInfoFragment host) {
        this.host = host;
    }
}

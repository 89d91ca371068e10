/*
 * Reacts to ViewPager scrolling by toggling the owning VoicePagerAdapter's cancel view and right
 * icon. On every scroll callback it reads the owner's page count, room status and
 * showChangeButtons flag; page selection and scroll state changes are ignored.
 */
package com.ixvavel.sixninexiu.adapter;

import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

class LiveHallPageListener implements ViewPager.OnPageChangeListener {
    final VoicePagerAdapter owner;

    LiveHallPageListener(VoicePagerAdapter voicePagerAdapter) {
        owner = voicePagerAdapter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With two pages, page 0 shows the right icon and hides the cancel view only when room
        // status is 0 and change buttons are off; any other page hides both. Other page counts can
        // only show the cancel view, and only that branch checks it for null.
        if (owner.getCount() == 2) {
            if (position == 0) {
                Log.e("RRRRRR", "i= 0 ~~");
                if (owner.roomInfo.getStatus() == 0 && !owner.showChangeButtons) {
                    owner.cancelView.setVisibility(View.GONE);
                } else {
                    owner.cancelView.setVisibility(View.VISIBLE);
                }
                owner.rightIcon.setVisibility(View.VISIBLE);
            } else {
                Log.e("RRRRRR", "i= " + position);
                owner.cancelView.setVisibility(View.GONE);
                owner.rightIcon.setVisibility(View.GONE);
            }
        } else {
            if (owner.showChangeButtons && owner.cancelView != null) {
                owner.cancelView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

/*
 * Pager with three rank tabs for one room. Page 0 is a SoundsRoomListFragment, pages 1 and 2 are
 * AnchorFanFragment instances with mode 1 and 2, and titles supplies both the page count and the
 * tab labels.
 */
package com.ixvavel.sixninexiu.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvavel.sixninexiu.fragment.AnchorFanFragment;
import com.ixvavel.sixninexiu.fragment.SoundsRoomListFragment;

public class RankPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {


    private String[] titles = new String[]{"出场主播", "今日主播榜单", "主播月榜"};

    private String roomId;

    public RankPagerAdapter(FragmentManager fm, String roomId) {
        super(fm);
        this.roomId = roomId;
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so adding a title also needs a matching case in
        // getItem.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return SoundsRoomListFragment.newInstance(roomId);
        } else if (position == 1) {
            return AnchorFanFragment.newInstance(roomId, 1, 0);
        } else {
            return AnchorFanFragment.newInstance(roomId, 2, 0);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Forwards side letter touches to FriendListFragment, which moves and shows the letter tip and
 * scrolls the list to the start index of the touched group.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.view.LetterSideView;

class SideTouchListener implements LetterSideView.OnSideTouchListener {
    final FriendListFragment fragment;

    SideTouchListener(FriendListFragment owner) {
        fragment = owner;
    }

    @Override
    public void onSideTouch(String letter, int position, int index, boolean visible) {
        fragment.showLetterTip(letter, index, visible);
        fragment.scrollToLetterPosition(position);
    }
}

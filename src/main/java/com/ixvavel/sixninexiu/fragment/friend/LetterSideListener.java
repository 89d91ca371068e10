/*
 * Relays side-bar touches to the fragment, which shows the touched letter first and then scrolls
 * the list to that letter's first position.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import com.ixvavel.sixninexiu.view.LetterSideView;

class LetterSideListener implements LetterSideView.OnSideTouchListener {

    private final MyFriendListFragment fragment;

    LetterSideListener(MyFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSideTouch(String letter, int firstPosition, int moveDistance, boolean isClose) {
        fragment.showIndexLetter(letter, moveDistance, isClose);
        fragment.scrollToPosition(firstPosition);
    }
}

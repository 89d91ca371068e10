/*
 * Forwards an add-friend tap from AddFriendsAdapter to the fragment of the held FriendListHandler,
 * calling agreeFriendRequest with the string it receives.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.adapter.tencentIm.AddFriendsAdapter;

final class TextCallback implements AddFriendsAdapter.OnAddFriendListener {

    final FriendListHandler handler;

    @Override
    public final void onAddFriend(String s) {
        handler.fragment.agreeFriendRequest(s);
    }

    TextCallback(FriendListHandler friendlisthandler) {
        super();
        handler = friendlisthandler;
    }
}

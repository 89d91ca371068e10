/*
 * Passes an add-friend tap from the adapter to the fragment held by FriendListHandler, which
 * agrees to that user's friend request.
 */
package com.ixvavel.sixninexiu.fragment.message;

import com.ixvavel.sixninexiu.adapter.tencentIm.AddFriendsAdapter;

import org.jetbrains.annotations.Nullable;

public final class ForwardMessageCallback implements AddFriendsAdapter.OnAddFriendListener {
    final FriendListHandler host;

    ForwardMessageCallback(FriendListHandler host) {
        this.host = host;
    }

    @Override
    public void onAddFriend(@Nullable String userId) {
        this.host.fragment.agreeFriendRequest(userId);
    }
}

package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.LiveChatFragment;

import java.util.ArrayList;

/**
 * The answers to {@link LiveRoomView} that the room screens (ZodiacFragment, BaseLiveChatFragment,
 * MbPlayLiveRoomFragment) give alike: the hooks they ignore, no game client, gift panel or chat tab
 * of the helpers' kind, and the logged-in user as the room's own user.
 */
public interface RoomViewDefaults extends LiveRoomView {

    @Override
    default void onPause2() {
    }

    @Override
    default void onResume2() {
    }

    @Override
    default void onDestroy2() {
    }

    @Override
    default void initView2() {
    }

    @Override
    default void setTitle(String title) {
    }

    @Override
    default void setCount(int count) {
    }

    @Override
    default void setOwner(UserBase user) {
    }

    @Override
    default void setLevel(int level) {
    }

    @Override
    default void setStatus(int status) {
    }

    @Override
    default void setAnchor2(UserBase user) {
    }

    @Override
    default void removeUser(UserBase user) {
    }

    @Override
    default void hideFollowButton() {
    }

    @Override
    default boolean isFollowed() {
        return false;
    }

    @Override
    default GiftManager getGiftPanel() {
        return null;
    }

    @Override
    default NetworkClient getGiftManager() {
        return null;
    }

    @Override
    default LiveChatFragment getFragment() {
        return null;
    }

    @Override
    default ArrayList<UserBase> getUserList() {
        return getChatPanel() != null ? getChatPanel().getUserList() : new ArrayList<>();
    }

    @Override
    default UserBase getSelfUser() {
        return AppGlobals.currentUser;
    }

    @Override
    default UserBase getCurrentUser() {
        return AppGlobals.currentUser;
    }

    @Override
    default boolean isLoggedIn() {
        return AppGlobals.currentUser != null;
    }
}

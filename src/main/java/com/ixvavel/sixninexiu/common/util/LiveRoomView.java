/*
 * Contract between the live room screen and the helpers that drive it. Getters expose the room
 * data, users, chat and gift panels, pager and fragment, while setters and lifecycle calls let
 * helpers update the screen. The default methods route chat-target and gift-panel actions through
 * getChatPanel, getFragment and getGiftPanel. Each default checks that collaborator for null, so
 * calling it before the panel or fragment exists does nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.LiveChatFragment;

import java.util.ArrayList;

public interface LiveRoomView {
    boolean isRoomActive();

    RoomInfo getRoomInfo();

    GiftManager getGiftPanel();

    View getLayoutView();

    UserBase getSelfUser();

    void hidePanel();

    ArrayList<UserBase> getUserList();

    void refreshUi();

    void showFollowButton();

    void hideFollowButton();

    UserBase getAnchorUser();

    void loadData();

    void onPause2();

    void onResume2();

    void setTitle(String title);

    void addUser(UserBase user);

    void setVisible(boolean visible);

    void removeUser(UserBase user);

    void setEnabled(boolean enabled);

    void showUserCard(UserBase user);

    void setStatus(int status);

    void setAnchor2(UserBase user);

    void setCount(int count);

    void setOwner(UserBase user);

    void setLevel(int level);

    void clearList();

    Activity getContext();

    void dismissDialog();

    void initView2();

    void reloadRoom();

    ChatSendController getChatPanel();

    NetworkClient getGiftManager();

    ViewPager getViewPager();

    void onDestroy2();

    void showLoading();

    boolean isPlaying();

    String getRoomId();

    void updateState();

    boolean isLoggedIn();

    boolean isFollowed();

    LiveChatFragment getFragment();

    int getCurrentTab();

    UserBase getCurrentUser();

    ViewStub getViewStub();

    /**
     * Makes the user the public chat target.
     */
    default void setTargetUser(UserBase user) {
        if (getChatPanel() != null) {
            getChatPanel().setTarget(user);
        }
    }

    /**
     * Shows the chat target's name in the chat input.
     */
    default void showTargetName(String name) {
        LiveChatFragment fragment = getFragment();
        // Both the fragment and its input manager must exist; otherwise the name is dropped.
        if (fragment != null && fragment.getInputManager() != null) {
            fragment.getInputManager().showTargetName(name);
        }
    }

    /**
     * True while a private chat target is set, so the input keeps that target.
     */
    default boolean isTargetLocked() {
        UserBase target = getChatPanel() == null ? null : getChatPanel().getPrivateTarget();
        // A target whose uid is 0 counts as no target, so the result is false, just as with a null
        // target or no chat panel.
        return target != null && target.getUid() != 0;
    }

    /**
     * Returns the chat panel's private target, or null with no chat panel; unlike isTargetLocked,
     * it does not check the uid.
     */
    default UserBase getPrivateChatUser() {
        return getChatPanel() == null ? null : getChatPanel().getPrivateTarget();
    }

    default UserBase getCurrentChatUser() {
        return getChatPanel() == null ? null : getChatPanel().getTarget();
    }

    /**
     * Only forwards to setTargetUser, so an override of setTargetUser also changes what this
     * method does.
     */
    default void setCurrentChatUser(UserBase user) {
        setTargetUser(user);
    }

    /**
     * A user picked from a list in the room: their card opens.
     */
    default void onUserSelected(UserBase user) {
        showUserCard(user);
    }

    /**
     * The chat pager moved to the given page.
     */
    default void onPageChanged(int position) {
    }

    /**
     * Opens the room's gift panel.
     */
    default void open() {
        // With no gift panel the call is ignored.
        if (getGiftPanel() != null) {
            getGiftPanel().showGiftPanel();
        }
    }
}

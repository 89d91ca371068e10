/*
 * Null-object LiveRoomView: every void method does nothing, and every getter returns null, false
 * or 0. Callers that hold it must still null-check returned objects such as the activity, room
 * info, user lists, panels and views.
 */
package com.ixvavel.sixninexiu.common.util.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.ChatSendController;
import com.ixvavel.sixninexiu.common.util.GiftManager;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.NetworkClient;
import com.ixvavel.sixninexiu.fragment.LiveChatFragment;

import java.util.ArrayList;

/**
 * No-op implementation of {@link LiveRoomView}; every getter returns null, false or 0.
 */
public class NoOpRoomCallback implements LiveRoomView {

    /**
     * No activity is available, so callers needing a Context get null.
     */
    @Override
    public Activity getContext() {
        return null;
    }

    @Override
    public void setVisible(boolean show) {
        // No-op.
    }

    @Override
    public void setEnabled(boolean enabled) {
        // No-op.
    }

    @Override
    public void setTitle(String title) {
        // No-op.
    }

    @Override
    public void setCount(int count) {
        // No-op.
    }

    @Override
    public void setLevel(int level) {
        // No-op.
    }

    @Override
    public void clearList() {
        // No-op.
    }

    @Override
    public void addUser(UserBase user) {
        // No-op.
    }

    @Override
    public void removeUser(UserBase user) {
        // No-op.
    }

    @Override
    public void setAnchor2(UserBase user) {
        // No-op.
    }

    @Override
    public void setOwner(UserBase user) {
        // No-op.
    }

    @Override
    public void showUserCard(UserBase user) {
        // No-op.
    }

    @Override
    public void loadData() {
        // No-op.
    }

    @Override
    public void showFollowButton() {
        // No-op.
    }

    @Override
    public void hideFollowButton() {
        // No-op.
    }

    @Override
    public void refreshUi() {
        // No-op.
    }

    @Override
    public void onPause2() {
        // No-op.
    }

    @Override
    public void onDestroy2() {
        // No-op.
    }

    @Override
    public void dismissDialog() {
        // No-op.
    }

    /**
     * Always reports that nothing is playing.
     */
    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void onResume2() {
        // No-op.
    }

    @Override
    public void showLoading() {
        // No-op.
    }

    @Override
    public void initView2() {
        // No-op.
    }

    /**
     * Room info is null, not an empty RoomInfo.
     */
    @Override
    public RoomInfo getRoomInfo() {
        return null;
    }

    /**
     * The room ID is null rather than an empty string.
     */
    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public void updateState() {
        // No-op.
    }

    @Override
    public void reloadRoom() {
        // No-op.
    }

    /**
     * Always reports not followed.
     */
    @Override
    public boolean isFollowed() {
        return false;
    }

    @Override
    public boolean isLoggedIn() {
        // Always reports not logged in.
        return false;
    }

    /**
     * Null rather than an empty list, so callers cannot iterate the result directly.
     */
    @Override
    public ArrayList<UserBase> getUserList() {
        return null;
    }

    /**
     * No self user; null.
     */
    @Override
    public UserBase getSelfUser() {
        return null;
    }

    /**
     * No anchor user; null.
     */
    @Override
    public UserBase getAnchorUser() {
        return null;
    }

    @Override
    public ChatSendController getChatPanel() {
        return null;
    }

    @Override
    public GiftManager getGiftPanel() {
        return null;
    }

    /**
     * Despite its name, this getter is typed as NetworkClient; like getGiftPanel it returns null.
     */
    @Override
    public NetworkClient getGiftManager() {
        return null;
    }

    @Override
    public LiveChatFragment getFragment() {
        return null;
    }

    @Override
    public void setStatus(int status) {
        // No-op.
    }

    /**
     * No layout view; callers that inflate into it must handle null.
     */
    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public ViewPager getViewPager() {
        return null;
    }

    @Override
    public void hidePanel() {
        // No-op.
    }

    /**
     * Returns tab index 0, the same value as a first tab would give.
     */
    @Override
    public int getCurrentTab() {
        return 0;
    }

    /**
     * No current user; null.
     */
    @Override
    public UserBase getCurrentUser() {
        return null;
    }

    /**
     * Always reports the room as inactive.
     */
    @Override
    public boolean isRoomActive() {
        return false;
    }

    /**
     * No stub, so code that checks the stub before tagging or inflating skips that step.
     */
    @Override
    public ViewStub getViewStub() {
        return null;
    }
}

package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.fragment.LiveChatFragment;

import java.util.ArrayList;

/**
 * Contract a live room screen offers to the helpers in this package: room and user state, the
 * gift, chat and pager views, follow button control and lifecycle hooks.
 */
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

    /**
     * Typed as Activity, not Context, so callers can finish it or post to its UI thread.
     */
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
}

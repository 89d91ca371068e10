/*
 * Shows an overlay panel that slides in from the bottom in portrait or the side in landscape and
 * hosts one of several fragments chosen by a type code. showFloatView inflates the panel from the
 * ViewStub on first use, sizes it for the orientation, broadcasts that the background and close
 * button should hide, slides it in and then puts the type's fragment into fl_content_float.
 * hideFloatView slides it out and broadcasts the reverse. confirmLeave, reached by taps on the
 * panel or a conversation's close callback, may ask first. currentType holds the shown type, with
 * -1 meaning none.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.auction.GoodsParentFragment;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.fragment.CupidGameFragment;
import com.ixvavel.sixninexiu.fragment.FairylandTreasureHuntFragment;
import com.ixvavel.sixninexiu.fragment.FansRankFragment;
import com.ixvavel.sixninexiu.fragment.RealLoveFragment;
import com.ixvavel.sixninexiu.fragment.RoomFansRankFragment;
import com.ixvavel.sixninexiu.fragment.RoomTabsFragment;
import com.ixvavel.sixninexiu.fragment.SongPagerFragment;
import com.ixvavel.sixninexiu.fragment.message.ConversationFragment;
import com.ixvavel.sixninexiu.fragment.message.PrivateSetFragment;
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserPagerFragment;
import com.ixvavel.sixninexiu.fragment.store.GuardBuyFragment;
import com.ixvavel.sixninexiu.fragment.store.GuardListFragment;
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog;
import com.ixvavel.sixninexiu.view.fairylandtreasurehunt.FairylandLeaveTipsDialog;
import com.ixvavel.sixninexiu.view.liveroom.FrameLayoutScrollImpl;

public class LiveFloatContentManager implements View.OnClickListener {
    /**
     * Type codes for createFragment and showFloatView; the one showing is kept in currentType.
     * FRAGMENT_TYPE_GOODS_PREVIEW has no case in createFragment, so it yields no fragment.
     */
    public static final int FRAGMENT_TYPE_SONG = 1;

    public static final int FRAGMENT_TYPE_GUARD_LIST = 2;

    public static final int FRAGMENT_TYPE_USER_LIST = 3;

    public static final int FRAGMENT_TYPE_FANS_RANK = 4;

    public static final int FRAGMENT_TYPE_REAL_LOVE_FANS = 5;

    public static final int FRAGMENT_TYPE_ROOM_FANS_RANK = 6;

    public static final int FRAGMENT_TYPE_CONVERSATION = 7;

    public static final int FRAGMENT_TYPE_GOODS = 8;

    public static final int FRAGMENT_TYPE_GOODS_PREVIEW = 9;

    public static final int FRAGMENT_TYPE_GUARD_BUY = 10;

    public static final int FRAGMENT_TYPE_CUPID_GAME = 11;

    public static final int FRAGMENT_TYPE_FAIRYLAND = 13;
    public static final int FRAGMENT_TYPE_PRIVATE_SET = 12;

    private FrameLayoutScrollImpl floatView;

    private ViewStub viewStub;

    private Context context;

    private LiveRoomView roomCallback;

    private FragmentManager fragmentManager;

    /**
     * Type of the fragment last requested, or -1 after hideFloatView. confirmLeave reads it to
     * choose a leave prompt.
     */
    private int currentType = -1;

    private RoomInfo roomInfo;

    private boolean fullScreen = false;

    public LiveFloatContentManager(Context context, ViewStub viewStub, LiveRoomView roomCallback,
                                   FragmentManager fragmentManager) {
        this.context = context;
        this.viewStub = viewStub;
        this.roomCallback = roomCallback;
        this.fragmentManager = fragmentManager;
        // The room info reference is captured once at construction, and createFragment builds
        // fragment arguments from it.
        roomInfo = roomCallback.getRoomInfo();
    }

    public LiveFloatContentManager(Context context, ViewStub viewStub, LiveRoomView roomCallback,
                                   FragmentManager fragmentManager, boolean fullScreen) {
        this.context = context;
        this.viewStub = viewStub;
        this.roomCallback = roomCallback;
        this.fragmentManager = fragmentManager;
        roomInfo = roomCallback.getRoomInfo();
        this.fullScreen = fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * Builds a new fragment for a type code and wires it back to roomCallback or to this manager
     * where that fragment takes them. It returns null for a type with no case, for
     * FRAGMENT_TYPE_REAL_LOVE_FANS when the room callback or its room info is null, and when
     * reflective creation throws.
     */
    public Fragment createFragment(int type) {
        Fragment fragment = null;
        try {
            switch (type) {
                case FRAGMENT_TYPE_SONG:
                    fragment = SongPagerFragment.class.newInstance();
                    Bundle args = new Bundle();
                    args.putInt("LEVEL", roomInfo.getCreditlevel());
                    args.putString("ROOMID", roomInfo.getRid() + "");
                    args.putString("NICKNAME", roomInfo.getNickname());
                    fragment.setArguments(args);
                    break;
                case FRAGMENT_TYPE_GUARD_LIST:
                    fragment = GuardListFragment.class.newInstance();
                    ((GuardListFragment) fragment).setListener(this);
                    break;
                case FRAGMENT_TYPE_USER_LIST:
                    fragment = LiveRoomUserPagerFragment.Companion.newInstance();
                    ((LiveRoomUserPagerFragment) fragment).setFragment(roomCallback);
                    break;
                case FRAGMENT_TYPE_FANS_RANK:
                    fragment = FansRankFragment.class.newInstance();
                    ((FansRankFragment) fragment).setUserClickListener(roomCallback, 1);
                    break;
                case FRAGMENT_TYPE_REAL_LOVE_FANS:
                    if (roomCallback != null && roomCallback.getRoomInfo() != null) {
                        // isOwn is true when the current user's uid equals the room's artist uid.
                        boolean isOwn = roomCallback.getRoomInfo().getArtistuid() == AppGlobals.currentUser.getUid();
                        fragment = RealLoveFragment.Companion.newInstance(("" + roomInfo.getRid()), isOwn);
                        ((RealLoveFragment) fragment).bindManagers(roomCallback, this);
                    }
                    break;
                case FRAGMENT_TYPE_ROOM_FANS_RANK:
                    // Room type 10 gets a fans-rank fragment with rid and type arguments; every
                    // other room type gets the tabbed room fragment.
                    if (roomInfo.getRoomType() == 10) {
                        fragment = RoomFansRankFragment.class.newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putString("rid", "" + roomInfo.getRid());
                        bundle.putInt("type", roomInfo.getRoomType());
                        fragment.setArguments(bundle);
                        ((RoomFansRankFragment) fragment).bindCallbacks(roomCallback, this);
                    } else {
                        fragment = RoomTabsFragment.newInstance(String.valueOf(roomInfo.getRid()));
                    }
                    break;
                case FRAGMENT_TYPE_CONVERSATION:
                    fragment = ConversationFragment.newInstance(1);
                    ((ConversationFragment) fragment).setCloseCallback(() -> confirmLeave());
                    break;
                case FRAGMENT_TYPE_GOODS:
                    fragment = GoodsParentFragment.Factory.newInstance(roomInfo.getRid() + "");
                    break;
                case FRAGMENT_TYPE_GUARD_BUY:
                    fragment = GuardBuyFragment.class.newInstance();
                    ((GuardBuyFragment) fragment).setContentFloatManager(this);
                    break;
                case FRAGMENT_TYPE_CUPID_GAME:
                    fragment = new CupidGameFragment();
                    break;
                case FRAGMENT_TYPE_PRIVATE_SET:
                    fragment = new PrivateSetFragment();
                    ((PrivateSetFragment) fragment).updateTopVisible(true);
                    break;
                case FRAGMENT_TYPE_FAIRYLAND:
                    fragment = new FairylandTreasureHuntFragment();
                    Bundle fairylandArgs = new Bundle();
                    fairylandArgs.putInt("rid", roomInfo.getRid());
                    fragment.setArguments(fairylandArgs);
                    break;

                default:
                    break;
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
        return fragment;
    }

    /**
     * 显示fragment
     */
    public void showFragmentWithArgs(int type, Bundle agrs) {
        // currentType is set before creation, so it records the type even when no fragment results
        // and nothing is committed.
        currentType = type;
        Fragment fragment = createFragment(type);
        // A non-null agrs replaces the arguments createFragment set. For FRAGMENT_TYPE_SONG, the
        // LEVEL, ROOMID and NICKNAME bundle is dropped in favor of the caller's.
        if (agrs != null && fragment != null) {
            fragment.setArguments(agrs);
        }
        if (fragment != null && fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes the fragments already added to fl_content_float, so the panel holds
            // one fragment at a time.
            transaction.replace(R.id.fl_content_float, fragment);
            transaction.commit();
        }
    }

    /**
     * 显示fragment
     */
    public void showFragment(int type, Bundle agrs) {

        // Always sends the hide-background broadcast, unlike direct showFloatView calls that pass
        // false.
        showFloatView(type, agrs, true);

    }

    public void hideFloatView() {
        // Only a visible panel is animated off and announced; currentType is reset to -1 either
        // way. The offset is the screen's long side plus 10 dp: a 1920 px long side with 10 dp as
        // 30 px gives 1950 px, so the panel ends fully off screen on either axis.
        if (floatView != null && ViewUtils.isVisible(floatView)) {
            animateOut(floatView, AppGlobals.getLongSide(context) + CommonUtil.dpToPx(context, 10.0F));
            //广播说明隐藏浮层了，需要如下按钮
            BroadcastHelper.getInstance().sendTypedBroadcast("action_show_background_view", 1048581, null);
            BroadcastHelper.getInstance().sendTypedBroadcast("action_show_mblive_close_btn", 1048581, null);
        }
        currentType = -1;
    }

    /**
     * The share task: the layer closes and the room's share opens.
     */
    public void handleClick() {
        hideFloatView();
        BroadcastHelper.getInstance().send("action_show_share");
    }

    public boolean isFloatShowing() {
        return ViewUtils.isVisible(floatView);
    }

    /**
     * Removes the fragment in fl_content_float without hiding the panel or changing currentType.
     * With nothing there, no transaction is committed.
     */
    public void removeFragment() {
        if (fragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentById(R.id.fl_content_float);
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commit();
        }

    }

    public void animateIn(View fullScreenLayout, float width, int speed) {

        ObjectAnimator anim = null;

        // Landscape slides along X and portrait along Y, from the given offset to 0.
        if (CommonUtil.isLandscape()) {
            anim = ObjectAnimator.ofFloat(fullScreenLayout, "translationX", new float[]{width, 0});
        } else {
            anim = ObjectAnimator.ofFloat(fullScreenLayout, "translationY", new float[]{width, 0});
        }
        anim.addListener(new FloatShowAnimatorListener(this, fullScreenLayout));
        // speed receives the type code from showFloatView, so the user list slides in over 150 ms
        // and every other type over 300 ms.
        if (speed == FRAGMENT_TYPE_USER_LIST) {
            anim.setDuration(150);
        } else {
            anim.setDuration(300);
        }
        anim.start();
    }

    public void animateOut(View fullScreenLayout, float width) {

        ObjectAnimator anim = null;

        if (CommonUtil.isLandscape()) {
            anim = ObjectAnimator.ofFloat(fullScreenLayout, "translationX", new float[]{0, width});
        } else {
            anim = ObjectAnimator.ofFloat(fullScreenLayout, "translationY", new float[]{0, width});
        }
        anim.addListener(new FloatHideAnimatorListener(this, fullScreenLayout));
        anim.setDuration(350);
        anim.start();
    }

    public void showFloatView(int type, Bundle agrs, boolean isSowBackView) {
        // The stub is inflated only once; later calls reuse floatView, whose own click listener
        // routes taps to confirmLeave.
        if (floatView == null) {
            viewStub.setLayoutResource(R.layout.mb_live_content_float_layout);
            floatView = (FrameLayoutScrollImpl) viewStub.inflate();
            floatView.setOnClickListener(this);
        }
        // The context must be an Activity here, since it is cast to hide the soft keyboard before
        // the panel appears.
        KeyboardUtils.hideSoftInput((Activity) context);
        floatView.setVisibility(View.VISIBLE);
        // In landscape (full screen) the panel fits the window's height and lies over the header's
        // controls, the screen-mode button's 2dp elevation included.
        boolean landscape = CommonUtil.isLandscape();
        // Portrait gives the content a fixed 400 dp height.
        floatView.findViewById(R.id.fl_content_float).getLayoutParams().height = landscape
                ? ViewGroup.LayoutParams.MATCH_PARENT : CommonUtil.dpToPx(context, 400.0F);
        floatView.setTranslationZ(landscape ? CommonUtil.dpToPx(context, 3.0F) : 0);

        // isSowBackView controls only the hide-background broadcast; the close-button hide is
        // always sent.
        if (isSowBackView) {
            BroadcastHelper.getInstance().sendTypedBroadcast("action_hide_background_view", 1048581, null);
        }
        //广播说明显示浮层了，需要隐藏如下按钮
        BroadcastHelper.getInstance().sendTypedBroadcast("action_hide_mblive_close_btn", 1048581, null);
        // The slide-in starts before the fragment is placed, and the type code doubles as
        // animateIn's speed argument.
        animateIn(floatView, AppGlobals.getLongSide(context) + CommonUtil.dpToPx(context, 10.0F), type);
        showFragmentWithArgs(type, agrs);
    }

    @Override
    public void onClick(View v) {
        confirmLeave();
    }

    /**
     * Drops every held reference. Afterwards context is null, so confirmLeave skips its dialogs
     * and goes straight to hideFloatView.
     */
    public void release() {
        floatView = null;
        viewStub = null;
        context = null;
        roomCallback = null;
        fragmentManager = null;
        roomInfo = null;
        floatView = null;
    }

    public void confirmLeave() {
        // A Cupid game asks before closing. With an Activity context that is not finishing, a
        // leave/continue dialog is built whose callback hides the panel only for type 1. A
        // non-Activity or finishing context hides at once, and a null context skips this branch
        // and falls through.
        if (currentType == FRAGMENT_TYPE_CUPID_GAME) { //跳出游戏时的提醒
            if (context != null) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    CommonRemindDialog.create(context).setText("离开", "继续游戏")
                            .setTitleText("是否要离开游戏？")
                            .setOnClickCallback(type -> {
                                if (type == 1) {
                                    hideFloatView();
                                }
                            });
                } else {
                    hideFloatView();
                }
                return;
            }
        }
        // The Fairyland type works the same way with its own dialog. Its confirm click hides the
        // panel and then dismisses the dialog, and the lambda returns null as the callback's
        // result.
        if (currentType == FRAGMENT_TYPE_FAIRYLAND) { //离开时的提醒
            if (context != null) {
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    FairylandLeaveTipsDialog dialog = new FairylandLeaveTipsDialog(context);
                    dialog.setSureClick(() -> {
                        hideFloatView();
                        dialog.dismiss();
                        return null;
                    });
                    dialog.show();
                } else {
                    hideFloatView();
                }
                return;
            }
        }
        hideFloatView();
    }


}

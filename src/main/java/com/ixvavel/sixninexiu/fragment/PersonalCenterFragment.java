/*
 * Drives the personal-center tab: a fragment that shows the current user's profile, counters,
 * wealth, stealth-card state and red reminder dots, and sends taps on its entries to other
 * screens. The view tree is inflated once in onCreateView and kept in rootView, so later view
 * re-creations reuse it. Every refresh reads the shared AppGlobals.currentUser, where null means
 * logged out. Refreshes come from onResume, from local broadcasts listed in setBroadcastFilter and
 * handled in onReceive, from EventBus messages, and from async requests whose handler objects are
 * given this fragment. The session listener and the EventBus subscription are added in onCreate
 * and removed in onDestroy.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.data.NotificationSettings;
import com.ixvavel.sixninexiu.activity.AccountBindPhoneActivity;
import com.ixvavel.sixninexiu.activity.AccountSeeManagerActivity;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PersonRankActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.SettingActivity;
import com.ixvavel.sixninexiu.activity.SignActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity;
import com.ixvavel.sixninexiu.activity.UserReturnWelfareAndLiveActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.Badge;
import com.ixvavel.sixninexiu.bean.BadgesData;
import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo;
import com.ixvavel.sixninexiu.bean.SignDataNew;
import com.ixvavel.sixninexiu.bean.TaskBadge;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.event.EventMessage;
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveStartHelper;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.ixvavel.sixninexiu.common.util.SharedCounter;
import com.ixvavel.sixninexiu.common.util.SignInManager;
import com.ixvavel.sixninexiu.common.util.TeensModeManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.VisibilityUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.fragment.cover.VideoCoverFragment;
import com.ixvavel.sixninexiu.fragment.friend.MyFriendListFragment;
import com.ixvavel.sixninexiu.fragment.store.DressUpFragment;
import com.ixvavel.sixninexiu.fragment.store.MyPropsParentFragment;
import com.ixvavel.sixninexiu.fragment.store.StoreBuyDialog;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.login.LoginErrorHandler;
import com.ixvavel.sixninexiu.login.SessionListener;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.CustomNestedScrollView;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.PersonCenterItemView;
import com.ixvavel.sixninexiu.view.PersonCenterToggleImageView;
import com.ixvavel.sixninexiu.view.PersonFriendItemView;
import com.ixvavel.sixninexiu.view.PersonRecentItemView;
import com.ixvavel.sixninexiu.view.PersonShopItemView;
import com.ixvavel.sixninexiu.view.PersonWealthItemView;
import com.ixvavel.sixninexiu.view.SlideUserReturnFrameLayout;
import com.ixvavel.sixninexiu.view.UserReturnHelper;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.dialog.PersonHelpBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.StartLiveDialog;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;
import com.tencent.qcloud.tim.uikit.utils.SharedPreferenceUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import okhttp3.Callback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * One OnClickListener serves nearly every entry on the page, and onClick picks the action by view
 * id. The base fragment delivers local broadcasts; registerReceiver returning true makes it listen
 * for the actions added in setBroadcastFilter.
 */
public class PersonalCenterFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener {
    private static final int ZERO = 0;
    private static final String TAG = "PersonalCenterFragment >> ";
    /**
     * Lower bound for showing a balance in units of 万. For example, a balance of 25000 becomes
     * 25000 / 10000.0 = 2.5, which is formatted and paired with the unit 万.
     */
    public static final long TEN_THOUSAND = 10000L;
    /**
     * Upper bound of the 万 range. The boundary value itself stays in 万 (100000000 shows as 10000.0
     * 万), and only values above it switch to 亿.
     */
    public static final long HUNDRED_MILLION = 100000000L;
    private int spareIndex;

    private View guideView;
    private RelativeLayout titleLayout;

    /**
     * Package-private. Tapping it goes through openMyPage, which asks a logged-out user to log in.
     * updateRemindDots clears its dot while logged out.
     */
    PersonCenterItemView liveStartReminderItem;


    private PersonShopItemView gameItem;
    private PersonShopItemView dressShopItem;
    private PersonShopItemView propShopItem;
    private PersonShopItemView activeCenterItem;

    private PersonCenterItemView myPropItem;

    private PersonCenterItemView loveGuardItem;
    private PersonCenterItemView myRoomItem;
    private PersonCenterItemView myVideoItem;
    private PersonCenterItemView videoCoverItem;
    private PersonCenterItemView startLiveItem;
    PersonCenterItemView signItem;
    private PersonCenterItemView rankItem;
    private PersonCenterItemView mySuperItem;
    private PersonCenterItemView helpItem;

    private ConstraintLayout loginLayout;
    private ConstraintLayout loggedInLayout;
    private RelativeLayout activityLayout;
    private FrameLayout liveLayout;
    private ImageView oldUserIcon;

    private CustomNestedScrollView scrollView;

    private RelativeLayout titleBarLayout;
    private View rootView;

    private TextView copyIdText;
    private ImageView settingRemindIcon;//我的界面设置的小红点

    /**
     * Created in onCreateView before initView runs. updateActivityViews reads getLiveAnchor from
     * it, and the two "my live" web-page taps call resetLiveAnchor on it.
     */
    private NotificationSettings helper;
    private LinearLayout wealthLayout;
    private BGABanner bannerView;

    private PersonWealthItemView lastWealthItem;
    private PersonWealthItemView earnWealthItem;

    private PersonFriendItemView followItem;
    private PersonFriendItemView fansItem;
    private PersonFriendItemView friendItem;
    private PersonFriendItemView visitorItem;
    private PersonCenterItemView familyItem;

    private TextView taskAnchorNoText;
    private HeadBoxView headBox;

    private TextView userIdText;
    private TextView userNameText;
    private ImageView userLevelIcon;
    private TextView ageText;
    private ImageView vipIcon;

    private ImageView settingIcon;
    private ImageView arrowIcon;

    private ImageView infoRemindIcon;
    PersonRecentItemView recentView;
    PersonShopItemView passCheckItem;
    private RelativeLayout returnRewardLayout;
    private TextView returnRewardNumText;
    /**
     * Kept so that onConfigurationChanged can see whether the buy dialog is open, dismiss it, and
     * rebuild it.
     */
    private StoreBuyDialog storeBuyDialog;
    /**
     * Kept for the same reason as storeBuyDialog: a start-live dialog that is showing during a
     * configuration change is dismissed and created again.
     */
    private StartLiveDialog startLiveDialog;
    private TextView titleText;
    private View phoneBindRoot;
    ConstraintLayout recentLayout;
    private LinearLayout teenModeLayout;

    private TextView dueTimeText;
    private PersonCenterToggleImageView stealthToggle;
    private SlideUserReturnFrameLayout slideReturnLayout;
    private TextView loginRegisterText;
    private ImageView toLoginIcon;
    private Dialog dialog;
    private ImageView iconView;
    private TextView tipText;

    LoginErrorHandler loginErrorHandler;
    /**
     * A LoginStateListener that holds this fragment. onCreate adds it to the session manager, and
     * onResume adds it again if the manager no longer has it.
     */
    private SessionListener loginListener;

    /**
     * Parallel to menuTitles and indexed by menu position in bindMenuItem. It holds nine icons, so
     * the valid positions are 0 to 8.
     */
    private int[] menuIcons;
    /**
     * Loaded from a string-array resource in initData. When a position has no entry here,
     * bindMenuItem falls back to the sign-in icon and title.
     */
    private String[] menuTitles;

    /**
     * Static, so one value is shared by every instance. -1 means no friend count has been
     * recorded. A value of 0 or more replaces the server friend count in refreshUserInfoViews as
     * long as that server count is unchanged.
     */
    public static int readCount = -1;
    /**
     * The last friend count received from the server. refreshUserInfoViews compares against it to
     * detect a change, and resetLoggedOutView sets it back to 0.
     */
    private int friendCount = 0;
    /**
     * loadRecruitQq skips its request once both strings are non-empty and serviceAgentInfo is set.
     * showServiceDialog dials these numbers only when they are non-empty.
     */
    String servicePhone, serviceHotline;
    /**
     * Read by hasBadges. When it is null, hasBadges returns false and leaves badgeUrls untouched.
     */
    BadgesData badgesData;
    /**
     * Refilled by hasBadges. For a logged-out user, refreshBadges fills it from the list returned
     * by AppUtils.getSplitStringList.
     */
    List<String> badgeUrls = new ArrayList<>();
    ServiceAgentInfo serviceAgentInfo;
    /**
     * Gates refreshBadges for a logged-in user: badges are loaded only while this is 0. onCreate
     * and the action_refersh_badge broadcast set it back to 0.
     */
    public int badgeRefreshState = 0;
    /**
     * Created on first use by showReturnRewardDialog and reused afterwards, so repeated calls do
     * not stack new dialogs.
     */
    AlertDialog returnRewardDialog;

    /**
     * 更新青少年模式入口布局
     */
    private void updateTeenModeView() {
        if (TeensModeManager.INSTANCE.isTeensMode()) {
            teenModeLayout.setVisibility(View.GONE);
        } else {
            teenModeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides the settings red dot and the per-entry dots. For the settings dot, isShow is false
     * only when all of these hold: either no new remind exists or a settings remind exists; the
     * stored remind version differs from the app version with "1" appended; the user is logged out
     * or certify_status is not 3; and a settings remind exists. For example, a logged-in user with
     * certify_status 3 always gets isShow true.
     */
    public void updateRemindDots() {
        boolean hasNewRemind = NewsRemindManager.getInstance().hasNewRemind();
        boolean isShow;
        if ((!hasNewRemind || ZalvoTiaApplication.appSettings.hasSettingRemind())
                && !TextUtils.equals(AppConfig.getInstance().getSettingRemindVersion(), MiitHelper.getInstance().info.getVersion() + "1")) {
            UserBase currentUser = AppGlobals.currentUser;
            if ((currentUser == null || currentUser.certify_status != 3) && ZalvoTiaApplication.appSettings.hasSettingRemind()) {
                isShow = false;
            } else {
                isShow = true;
            }
        } else {
            isShow = true;
        }

        // isShow alone is not enough: a logged-out user never sees the settings dot.
        if (AppGlobals.currentUser != null && isShow) {
            setViewVisibility(settingRemindIcon, View.VISIBLE);
        } else {
            setViewVisibility(settingRemindIcon, View.GONE);
        }

        // When logged out, every dot is cleared and the method returns before any remind lookup,
        // IM query or network request.
        if (AppGlobals.currentUser == null) {
            signItem.setDotVisible(false);
            fansItem.setDotVisible(false);
            liveStartReminderItem.setDotVisible(false);
            myPropItem.setDotVisible(false);
            passCheckItem.setDotVisible(false);
            mySuperItem.setDotVisible(false);
            return;
        }
        // Reminds are looked up by string key. A dot counts as active only when the remind exists
        // and its status is 1.
        NewsRemind mineFansRemind = NewsRemindManager.getInstance().getRemind("mine_fans");
        NewsRemind guardReminRemind = NewsRemindManager.getInstance().getRemind("mine_guard_room");
        NewsRemind guardOverDueRemind = NewsRemindManager.getInstance().getRemind("mine_guard_overdue");

        updateDressUpRemind();

        fansItem.setDotVisible(mineFansRemind != null && mineFansRemind.getStatus() == 1);
        // Checks the service conversation for unread messages through the IM SDK. The result
        // arrives asynchronously in UnreadConversationCallback.
        queryServiceConversation();

        // 未读和过期道具权益
        updateExpireRemind();

        // && binds tighter than ||, so the dot shows when either of the two guard reminds has
        // status 1.
        mySuperItem.setDotVisible(guardReminRemind != null && guardReminRemind.getStatus() == 1
                || guardOverDueRemind != null && guardOverDueRemind.getStatus() == 1);

        // Fetches hot remind messages. RemindInfoCallback receives this fragment and handles the
        // response asynchronously.
        ZalvoTiaRequestApi.getInstance().getHotRemindMessage(new RemindInfoCallback(this));
    }

    /**
     * 更新装扮入口上面红点
     */
    private void updateDressUpRemind() {
        // Two separate keys feed the same dress-up dot, and either one with status 1 turns it on.
        // The dot is also cleared directly in openDressShop before navigation.
        NewsRemind dressUpRemind = NewsRemindManager.getInstance().getRemind("mine_dressup");
        NewsRemind dressUpRemindNew = NewsRemindManager.getInstance().getRemind("personality_dress_up_new");
        if (dressUpRemind != null && dressUpRemind.getStatus() == 1 ||
                dressUpRemindNew != null && dressUpRemindNew.getStatus() == 1) {
            dressShopItem.setDotVisible(true);
        } else {
            dressShopItem.setDotVisible(false);
        }
    }

    /**
     * 更新即将过期或者未读过地道具，隐身等权益
     */
    private void updateExpireRemind() {
        // The four expiry keys take priority over the new-item keys. If any expiry remind has
        // status 1, the entry shows the "即将到期" label with no dot. Only when none is active are the
        // new-item and gift keys checked for a plain dot.
        NewsRemind mineGuardExpireRemind = NewsRemindManager.getInstance().getRemind("accountid_expired");
        NewsRemind stealthCardExpireRemind = NewsRemindManager.getInstance().getRemind("stealthcard_expired");
        NewsRemind propPrivilegeRemind = NewsRemindManager.getInstance().getRemind("mine_prop_privilege");
        NewsRemind giftExpired = NewsRemindManager.getInstance().getRemind("gift_expired");

        if (propPrivilegeRemind != null && propPrivilegeRemind.getStatus() == 1 ||
                mineGuardExpireRemind != null && mineGuardExpireRemind.getStatus() == 1 ||
                stealthCardExpireRemind != null && stealthCardExpireRemind.getStatus() == 1 ||
                giftExpired != null && giftExpired.getStatus() == 1) {
            // The dot is hidden here so that the expiry label is the only marker on the entry.
            myPropItem.setRemindTimeOver(true, "即将到期");
            myPropItem.setDotVisible(false);
        } else {
            myPropItem.setRemindTimeOver(false, "即将到期");
            NewsRemind mineProRemind = NewsRemindManager.getInstance().getRemind("mine_get_new_item");
            NewsRemind mineGiftRemind = NewsRemindManager.getInstance().getRemind("mine_prop_gift");
            if (mineGiftRemind != null && mineGiftRemind.getStatus() == 1 || mineProRemind != null && mineProRemind.getStatus() == 1) {
                myPropItem.setDotVisible(true);
            } else {
                myPropItem.setDotVisible(false);
            }
        }
    }

    /**
     * A null-tolerant visibility setter, used so that updateRemindDots does not fail if
     * settingRemindIcon has not been found yet.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The field is nulled after dismiss so that showStoreBuyDialog assigns a freshly built
        // dialog. That method fetches the stealth cards first, so the dialog reappears only once a
        // non-empty card list comes back.
        if (storeBuyDialog != null && storeBuyDialog.isShowing()) {
            storeBuyDialog.dismiss();
            storeBuyDialog = null;
            showStoreBuyDialog();
        }
        // The start-live dialog is rebuilt for the current room type through showStartLiveDialog,
        // which returns early when there is no activity or no user.
        if (startLiveDialog != null && startLiveDialog.isShowing()) {
            startLiveDialog.dismiss();
            startLiveDialog = null;
            showStartLiveDialog();
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Sets up per-instance state before any view exists. badgeRefreshState starts at 0 so the
     * first badge refresh is allowed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginErrorHandler = new LoginErrorHandler();
        loginListener = new LoginStateListener(this);
        badgeRefreshState = 0;
        if (ZalvoTiaApplication.getSessionManager() != null) {
            ZalvoTiaApplication.getSessionManager().addListener(loginListener);
        }
        // EventBus refuses to register the same subscriber twice, so registration is skipped when
        // this instance is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil2.log(TAG, " onCreateView ");
        if (rootView == null) {
            helper = new NotificationSettings(getActivity());
            rootView = inflater.inflate(R.layout.fragment_personal_root, container, false);
            initData();
            initView();
            loadChargeBanner();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The listener is removed from the same session manager it was added to. EventBus
        // unregistration follows, so no more events reach a destroyed fragment.
        if (loginListener != null) {
            ZalvoTiaApplication.getSessionManager().removeListener(loginListener);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The cached rootView outlives the fragment's view. Removing it from its old parent lets
     * onCreateView hand the same view back, since Android refuses to add a view that already has a
     * parent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil2.log(TAG, " onDestroyView ");
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /**
     * Dispatches on the broadcast action; all of these actions are registered in
     * setBroadcastFilter. The first two checks call equals on action directly, so they assume a
     * non-null action.
     */
    @Override
    public void onReceive(String action, int targetAction, Bundle data) {
        super.onReceive(action, targetAction, data);
        if (action.equals("action_refersh_badge")) {
            badgeRefreshState = 0;
            refreshBadges();
        } else if (action.equals("action_user_refresh_view")) {
            refreshUserInfoFromServer();
        } else if (TextUtils.equals(action, "action_upload_anchorread")) {
            // 不做处理
        } else if (TextUtils.equals(action, "action_mine_refersh_remind")) {
            updateRemindDots();
        } else if (TextUtils.equals(action, "action_ban_anchorrefresh")) {
            // Re-runs the whole onResume refresh sequence outside the normal lifecycle.
            onResume();
        } else if (TextUtils.equals(action, "ACTION_USER_RETURN_PERSONALCENTER")) {
            updateUserReturnView();
        } else if (TextUtils.equals(action, "com.zalvotia.login")) {
            queryServiceConversation();
        } else if (TextUtils.equals(action, "refresh_login_view")) {
            updateStealthView();
            refreshUserInfo();
        } else if (TextUtils.equals(action, "action_show_olduser_return_icon") && data != null) {
            if (data.getBoolean("isShowIcon")) {
                oldUserIcon.setVisibility(View.VISIBLE);
            } else {
                oldUserIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener may have been dropped from the session manager while the fragment was in
        // the background, so it is re-added if missing. hasListener prevents adding it twice.
        if (ZalvoTiaApplication.getSessionManager() != null && ZalvoTiaApplication.getSessionManager().hasListener(loginListener) == false) {
            ZalvoTiaApplication.getSessionManager().addListener(loginListener);
        }

        loadRecruitQq();
        if (AppGlobals.currentUser == null) {
            liveLayout.setVisibility(View.GONE);
        }
        updateStealthView();

        // Asks the message center to refresh every time the tab resumes, using target action
        // 1048581.
        BroadcastHelper.getInstance().sendBroadcast("action_refersh_message_center", 1048581, null);
        // The bind-phone banner shows only for a logged-in user with no phone number, and only
        // while SharedCounter.count is 0. Setting the count to 1 makes every later resume hide the
        // banner unless that counter is reset elsewhere.
        if (AppGlobals.currentUser != null && TextUtils.isEmpty(AppGlobals.currentUser.getPhone()) && SharedCounter.count == 0) {
            VisibilityUtils.setVisibility2(phoneBindRoot, View.VISIBLE);
            SharedCounter.count = 1;
        } else {
            VisibilityUtils.setVisibility2(phoneBindRoot, View.GONE);
        }

        updateUserReturnView();
        loadHistoryList();
        if (AppGlobals.currentUser != null) {
            updateWealthViews();
            // initView starts loggedInLayout as GONE, so a GONE layout here means the profile has
            // not yet been drawn for this user. A full refreshUserInfo runs only in that case;
            // otherwise only the wealth views are updated.
            if (loggedInLayout.getVisibility() == View.GONE) {
                refreshUserInfo();
            }
            // The video-cover dot is keyed by the user's uid, so each account keeps its own shown
            // flag.
            boolean showCoverDotFlag = ConfigPrefs.getInstance().isVideoCoverDotShown(String.valueOf(AppGlobals.currentUser.getUid()));
            videoCoverItem.setDotVisible(showCoverDotFlag);
        }
    }

    /**
     * Runs on the main thread, so the dot updates touch views safely. Event types not listed here
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshReMind(EventMessage eventMessage) {
        String type = eventMessage.getType();
        switch (type) {
            case "event_mine_dress":
            case "event_personality_dress_up_new":
                updateDressUpRemind();
                break;
            case "event_get_new_item":
                updateExpireRemind();
                break;
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter broadcastFilter) {
        super.setBroadcastFilter(broadcastFilter);
        broadcastFilter.addAction("action_refersh_badge");
        broadcastFilter.addAction("action_user_refresh_view");
        broadcastFilter.addAction("action_upload_anchorread");
        broadcastFilter.addAction("action_mine_refersh_remind");
        broadcastFilter.addAction("action_ban_anchorrefresh");
        broadcastFilter.addAction("ACTION_USER_RETURN_PERSONALCENTER");
        broadcastFilter.addAction("com.zalvotia.login");
        broadcastFilter.addAction("refresh_login_view");
        broadcastFilter.addAction("action_show_olduser_return_icon");
    }

    private void initData() {
        // The order of this array must match the order of the resource title array, because
        // bindMenuItem indexes both with the same position.
        menuIcons = new int[]{R.drawable.icon_personal_gamecenter, R.drawable.icon_personal_recharge, R.drawable.icon_personal_props,
                R.drawable.icon_personal_my_live,
                R.drawable.icon_personal_short_video, R.drawable.icon_personal_badges, R.drawable.icon_personal_loveanchor, R.drawable.ic_person_my_super,
                R.drawable.icon_personal_service};
        menuTitles = getResources().getStringArray(R.array.personal_center_item_tilte_new);
    }

    /**
     * Binds every view from the cached rootView, wires clicks to this fragment, and sets the
     * initial visibility. It must run after rootView is inflated and before any refresh method
     * touches these fields.
     */
    private void initView() {
        fansItem = (PersonFriendItemView) rootView.findViewById(R.id.itemFan);
        followItem = (PersonFriendItemView) rootView.findViewById(R.id.itemFollow);
        visitorItem = (PersonFriendItemView) rootView.findViewById(R.id.itemVisitor);
        friendItem = (PersonFriendItemView) rootView.findViewById(R.id.itemFriend);
        familyItem = (PersonCenterItemView) rootView.findViewById(R.id.itemFamily);
        copyIdText = rootView.findViewById(R.id.tvCopy);

        wealthLayout = (LinearLayout) rootView.findViewById(R.id.userWealth);
        lastWealthItem = (PersonWealthItemView) rootView.findViewById(R.id.itemLastWealth);
        earnWealthItem = (PersonWealthItemView) rootView.findViewById(R.id.itemEarnWelath);

        liveStartReminderItem = (PersonCenterItemView) rootView.findViewById(R.id.itemLiveStartReminder);
        myPropItem = (PersonCenterItemView) rootView.findViewById(R.id.itemMyProp);
        loveGuardItem = (PersonCenterItemView) rootView.findViewById(R.id.itemLoveGuard);
        signItem = (PersonCenterItemView) rootView.findViewById(R.id.itemSign);

        dressShopItem = (PersonShopItemView) rootView.findViewById(R.id.itemMiddleDressShop);
        activeCenterItem = (PersonShopItemView) rootView.findViewById(R.id.itemActiveCenter);
        passCheckItem = (PersonShopItemView) rootView.findViewById(R.id.itemMiddlePassCheck);
        propShopItem = (PersonShopItemView) rootView.findViewById(R.id.itemMiddlePropShop);

        mySuperItem = (PersonCenterItemView) rootView.findViewById(R.id.itemMySuper);
        helpItem = (PersonCenterItemView) rootView.findViewById(R.id.itemHelp);
        startLiveItem = (PersonCenterItemView) rootView.findViewById(R.id.itemStartLive);

        gameItem = (PersonShopItemView) rootView.findViewById(R.id.itemMiddleGame);

        recentLayout = rootView.findViewById(R.id.constraintRecent);
        rankItem = (PersonCenterItemView) rootView.findViewById(R.id.itemRank);
        // tvAge, ivVip and title_layout are resolved through the com.ixvavel.xjj.R class instead
        // of this module's R.
        ageText = (TextView) rootView.findViewById(com.ixvavel.xjj.R.id.tvAge);

        myRoomItem = (PersonCenterItemView) rootView.findViewById(R.id.itemMyRoom);
        myVideoItem = (PersonCenterItemView) rootView.findViewById(R.id.itemMyVideo);
        videoCoverItem = (PersonCenterItemView) rootView.findViewById(R.id.itemVideoCover);

        bannerView = (BGABanner) rootView.findViewById(R.id.banner);

        recentView = rootView.findViewById(R.id.recentRecy);

        vipIcon = (ImageView) rootView.findViewById(com.ixvavel.xjj.R.id.ivVip);


        guideView = rootView.findViewById(R.id.personal_center_guide);

        titleBarLayout = (RelativeLayout) rootView.findViewById(com.ixvavel.xjj.R.id.title_layout);
        // Pads the title bar for the status bar height and applies the status bar style for the
        // hosting activity.
        StatusBarHelper.fitTitleBar(getActivity(), titleBarLayout);
        StatusBarHelper.applyStatusBar(getActivity());

        teenModeLayout = rootView.findViewById(R.id.ly_teens_model_gone);
        loginRegisterText = rootView.findViewById(R.id.tvLoginRegister);
        toLoginIcon = rootView.findViewById(R.id.ic_to_login);

        // The rank entry is shown only when the remote config value is exactly 1.
        ViewFitterUtilKt.setVisibleOrGone(rankItem, AppConfig.getInstance().getIsShowClientRank() == 1);

        loginLayout = rootView.findViewById(R.id.ll_login_layout);
        loggedInLayout = rootView.findViewById(R.id.ll_logined_layout);
        loginLayout.setOnClickListener(this);
        loggedInLayout.setOnClickListener(this);
        // Starting as GONE marks the profile as not yet drawn. onResume relies on this to call
        // refreshUserInfo on the first logged-in resume.
        loggedInLayout.setVisibility(View.GONE);

        startLiveItem.setOnClickListener(this);
        recentLayout.setOnClickListener(this);
        rankItem.setOnClickListener(this);
        loveGuardItem.setOnClickListener(this);
        myVideoItem.setOnClickListener(this);
        myRoomItem.setOnClickListener(this);
        familyItem.setOnClickListener(this);
        lastWealthItem.setOnClickListener(this);
        earnWealthItem.setOnClickListener(this);
        friendItem.setOnClickListener(this);
        activeCenterItem.setOnClickListener(this);
        videoCoverItem.setOnClickListener(this);

        // The head view is built in code around the existing head_img view. Its image view id is
        // head_img, so taps on it reach the head_img case in onClick.
        headBox = new HeadBoxView(getActivity());
        headBox.setHeadImage(rootView.findViewById(R.id.head_img));
        userIdText = rootView.findViewById(R.id.tv_user_id);
        settingIcon = rootView.findViewById(R.id.iv_setting);
        userNameText = rootView.findViewById(R.id.textView_personal_userName);
        userNameText.setOnClickListener(this);
        userLevelIcon = rootView.findViewById(R.id.icon_user_level);
        arrowIcon = rootView.findViewById(R.id.personal_center_arrow);

        titleText = rootView.findViewById(R.id.tv_title);

        scrollView = rootView.findViewById(R.id.root_scroll_view);
        titleLayout = rootView.findViewById(R.id.rl_title);

        // The dismiss icon has no case of its own in onClick. The banner is hidden because onClick
        // sets phoneBindRoot to INVISIBLE on every accepted click before it switches on the id.
        phoneBindRoot = rootView.findViewById(R.id.rl_phone_root);
        phoneBindRoot.setOnClickListener(this);
        View dismissIcon = rootView.findViewById(R.id.iv_dissmiss_phone_binding);
        dismissIcon.setOnClickListener(this);
        View bindBtn = rootView.findViewById(R.id.iv_binding_btn);
        bindBtn.setOnClickListener(this);

        settingIcon.setOnClickListener(this);
        arrowIcon.setOnClickListener(this);
        mySuperItem.setOnClickListener(this);
        fansItem.setOnClickListener(this);
        visitorItem.setOnClickListener(this);
        followItem.setOnClickListener(this);
        headBox.getIv_head().setOnClickListener(this);

        dressShopItem.setOnClickListener(this);
        helpItem.setOnClickListener(this);
        gameItem.setOnClickListener(this);

        activityLayout = rootView.findViewById(R.id.rl_activity);
        liveLayout = rootView.findViewById(R.id.fl_live);
        taskAnchorNoText = rootView.findViewById(R.id.tv_task_anthor_no);

        returnRewardLayout = rootView.findViewById(R.id.rl_return_reward);
        returnRewardNumText = rootView.findViewById(R.id.tv_return_reward_num);

        oldUserIcon = rootView.findViewById(R.id.oldUserPersonalIcon);
        // Initial visibility comes from a stored preference. Later, the
        // action_show_olduser_return_icon broadcast can change it.
        if (ConfigPrefs.getInstance().isShowOldUserIcon()) {
            oldUserIcon.setVisibility(View.VISIBLE);
        } else {
            oldUserIcon.setVisibility(View.GONE);
        }
        oldUserIcon.setOnClickListener(v -> {
            // The web page opens only while the host activity is alive and not finishing. The URL
            // is passed through the domain resolver first.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            StatisticsUtil.recordEventWithLog("999264");
            AdvertiseActivity.start(getActivity(), false, true, DomainConfigManager.Companion.getInstance().resolveUrl("https://www.liveshow.example/activity/ac2022/oldUser/index/index.html#/?"), "王者归来");
        });

        slideReturnLayout = rootView.findViewById(R.id.slideHomeFramelayout);
        // A logged-out user is sent to the login page and the slide entry is hidden. A logged-in
        // user opens the welfare page unless the activity has expired, in which case a centered
        // toast is shown.
        slideReturnLayout.setOnUserReturnClick(() -> {
            if (AppGlobals.currentUser == null && getActivity() != null) {
                showLoginPage();
                ViewUtils.setGone(slideReturnLayout);
            } else if (!UserReturnHelper.INSTANCE.isExpired()) {
                UserReturnWelfareAndLiveActivity.Companion.startActivity(getContext());
            } else {
                ToastUtils.showCenter("当前活动已过期");
            }

            return null;
        });

        // The sign-in entry is visible only when the config value is 0; any other value hides it.
        if (AppConfig.getInstance().getHideSignEntry() == 0) {
            signItem.setVisibility(View.VISIBLE);
        } else {
            signItem.setVisibility(View.GONE);
        }

        liveLayout.setVisibility(View.GONE);
        liveStartReminderItem.setOnClickListener(this);
        myPropItem.setOnClickListener(this);
        passCheckItem.setOnClickListener(this);
        signItem.setOnClickListener(this);
        propShopItem.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        liveLayout.setOnClickListener(this);
        returnRewardLayout.setOnClickListener(this);

        settingRemindIcon = rootView.findViewById(R.id.iv_personal_setting_remind);

        // The stealth views must be bound here, because onResume calls updateStealthView, which
        // uses dueTimeText and stealthToggle without null checks.
        View stealthRootView = rootView.findViewById(R.id.layout_my_stealth);
        bindStealthView(stealthRootView);
        infoRemindIcon = rootView.findViewById(R.id.iv_personal_info_remind);

        updateTeenModeView();

        // The level icon is given a fixed size of 33 by 14 dp, whatever size the layout declares.
        ViewGroup.LayoutParams levelLayoutParams = userLevelIcon.getLayoutParams();
        levelLayoutParams.width = CommonUtil.dpToPx(getActivity(), 33.0F);
        levelLayoutParams.height = CommonUtil.dpToPx(getActivity(), 14.0F);
        userLevelIcon.setLayoutParams(levelLayoutParams);
        copyIdText.setOnClickListener(v -> {
            UserBase currentUser = AppGlobals.currentUser;
            // The uid is copied only when a context and user exist and the uid is positive. The
            // success toast appears only if the clipboard service was found.
            if (getContext() != null && currentUser != null && currentUser.getUid() > 0) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, String.valueOf(currentUser.getUid()));
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.show("复制成功");
                }
            }
        });

        // These three entries start hidden. Both refreshUserInfoViews and resetLoggedOutView hide
        // them again.
        ViewFitterUtilKt.setVisibleAll(false, startLiveItem, myRoomItem, myVideoItem);

        applyThemeColors();

    }
    private void applyThemeColors() {
        // Only the white-header theme changes colors. There is no else branch, so the other themes
        // keep the colors defined in the layout.
        if (AppConfig.getInstance().isWhiteHeaderTheme()) {
            userNameText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
            userIdText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
            copyIdText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            copyIdText.setBackgroundResource(R.drawable.shape_person_copy_bg_white);
            settingIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_personal_setting_white));
            loginRegisterText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f8f8f8));
            toLoginIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_to_login_circle));
        }

    }

    private void showReturnRewardDialog() {
        if (getActivity() == null) {
            return;
        }
        // The dialog is built once and shown only if not already showing. Its content view is set
        // after show, and its width is set to the short side of the screen.
        if (returnRewardDialog == null) {
            returnRewardDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        }
        if (!returnRewardDialog.isShowing()) {
            returnRewardDialog.show();
        }
        returnRewardDialog.setCancelable(false);
        returnRewardDialog.setCanceledOnTouchOutside(false);
        Window window = returnRewardDialog.getWindow();
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_return_reward_close, null);

        WindowManager.LayoutParams layoutParams = returnRewardDialog.getWindow().getAttributes();
        layoutParams.width = AppGlobals.getShortSide(getActivity());
        returnRewardDialog.getWindow().setAttributes(layoutParams);

        if (window != null) {
            window.setContentView(dialogView);
        }
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The confirm button is the only way out, because cancel and outside-touch are both
        // disabled above.
        dialogView.findViewById(R.id.tv_affirm).setOnClickListener(new ReturnRewardDismissClickListener(this));
    }

    /**
     * Rebuilds badgeUrls from the activity badges, then either the anchor list (when is_anchor is
     * 1) or the user list. The second-list URLs get "?9696" appended. For example, 2 activity
     * badges and 3 user badges give 5 URLs and a result of true; two empty lists give false.
     */
    private boolean hasBadges() {
        if (badgesData == null) return false;
        // activity
        badgeUrls.clear();
        List<Badge> activityBadges = badgesData.getActBageList();
        if (activityBadges != null && activityBadges.size() > 0) {
            for (int i = 0; i < activityBadges.size(); i++) {
                badgeUrls.add(activityBadges.get(i).getUrl());
            }
        }
        // anchor or user
        List<TaskBadge> normalBadges;
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_anchor() == 1) {
            normalBadges = badgesData.getAnchorBadgeList();
        } else {
            normalBadges = badgesData.getUserBadgeList();
        }
        if (normalBadges != null && normalBadges.size() > 0) {
            for (int i = 0; i < normalBadges.size(); i++) {
                badgeUrls.add(normalBadges.get(i).getUrl() + "?9696");
            }
        }
        return badgeUrls.size() > 0;
    }

    /**
     * 获取banner图
     */
    private void loadChargeBanner() {
        // Called once, from the first onCreateView. PersonBannerCallback receives this fragment
        // for the asynchronous response.
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/channel/main/getUserChargeBanner", (NSRequestParams) null,
                (Callback) new PersonBannerCallback(this));
    }

    /**
     * 获取历史记录
     */
    private void loadHistoryList() {
        UserBase user = AppGlobals.currentUser;
        // Logged-out users and anchors get no history request; the recent section is just hidden.
        if (user == null || user.getIs_anchor() == 1) {//直接隐藏掉历史记录
            ViewFitterUtilKt.setVisibleOrGoneSafe(recentLayout, false);
            return;
        }
        SixNineClient.getInstance().getAsync("https://api.liveshow.example/channel/mobileuser/getHistoryList", new NSRequestParams(), new ReadResultResponseHandler(this));
    }

    /**
     * 显示banner
     */
    void showBanner(List<Banner> bannerList) {
        // The banner height is set before the null-list check, so the slot is sized even without
        // data. Height = (screen width − 12 dp) × 80 / 363 with integer division. For example, at
        // 1080 px wide and 3x density: (1080 − 36) × 80 / 363 = 230 px.
        if (getContext() == null || bannerView == null) return;
        ViewGroup.LayoutParams bannerLayoutParams = bannerView.getLayoutParams();
        bannerLayoutParams.height = (ViewFitterUtilKt.getScreenWidth(getContext()) - ViewFitterUtilKt.dpToPx(getContext(), 12)) * 80 / 363;
        bannerView.setLayoutParams(bannerLayoutParams);

        if (bannerList == null) {
            return;
        }
        // Auto-play is turned on only when there are at least two banners. An empty or single-item
        // list stays still.
        if (bannerList.size() <= 1) {
            bannerView.setAutoPlayAble(false);
        } else {
            bannerView.setAutoPlayAble(true);
        }
        bannerView.setData(bannerList, null);
        bannerView.setAdapter((BGABanner.Adapter<ImageView, Banner>) (banner, itemView, model, position) -> {
            if (itemView == null || model == null) {
                return;
            }
            ImageLoader.loadRoundedUrl(getContext(), model.getBanner(),
                    ViewFitterUtilKt.dpToPx(getContext(), 8), itemView);
        });
        // Any banner tap opens the login page. updateWealthViews shows the banner only while
        // logged out.
        bannerView.setDelegate((BGABanner.Delegate<ImageView, Banner>) (banner, itemView, model, position) -> {
            if (model == null) {
                return;
            }
            showLoginPage();
        });
    }

    /**
     * 设置menu item相关属性及监听器
     */
    private void bindMenuItem(View menuView, int position) {
        // Wires ripple and click handling, then fills the icon and title for the given position.
        // Position 5 additionally shows the app-wide badge remind text when it is non-empty. If
        // reading either array throws, the catch falls back to the sign-in icon and the title 签到.
        AppUtils.enableRipple(menuView, true);
        menuView.setOnClickListener(this);
        ImageView leftIcon = (ImageView) menuView.findViewById(R.id.iv_left_icon);

        leftIcon.setImageResource(menuIcons[position]);
        TextView titleTv = (TextView) menuView.findViewById(R.id.iv_cell_title);

        if (position == 5 && !TextUtils.isEmpty(ZalvoTiaApplication.badgeRemindText)) {
            TextView remindTextView = (TextView) menuView.findViewById(R.id.tv_new_remind);
            ViewUtils.setVisible(remindTextView);
            remindTextView.setText(ZalvoTiaApplication.badgeRemindText);
        }

        try {
            leftIcon.setImageResource(menuIcons[position]);
            titleTv.setText(menuTitles[position]);
        } catch (Exception ex) {
            leftIcon.setImageResource(R.drawable.icon_personal_sign);
            titleTv.setText("签到");
        }
    }

    /**
     * 获取勋章列表
     */
    private void loadSysBadges() {
        // Used only for logged-out users, when refreshBadges finds no saved badge list.
        // BadgesResponseHandler handles the response.
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveshow.example/ucenter/my/sysBadge",
                new NSRequestParams(), new BadgesResponseHandler(this));
    }

    /**
     * Used for logged-in users. refreshBadges calls it only while badgeRefreshState is 0.
     */
    private void loadMyBadges() {
        NSAsyncHttpClient.getInstance().getWithParams("https://api.liveshow.example/ucenter/my/myBadge",
                new NSRequestParams(), new BadgesHandler(this));
    }

    /**
     * Sends the message-count broadcast with the same target action 1048581 used in onResume.
     */
    final void sendMessageNumBroadcast() {
        BroadcastHelper.getInstance().sendBroadcast("action_mine_message_num", 1048581, null);
    }

    /**
     * 显示余额和收益的金额
     */
    private void updateWealthViews() {
        // A logged-out user sees the banner instead of the wealth row. Anchors get no row
        // background; others get the 8 dp white shape.
        if (AppGlobals.currentUser == null) {
            ViewFitterUtilKt.setVisibleOrGoneSafe(wealthLayout, false);
            ViewFitterUtilKt.setVisibleOrGoneSafe(bannerView, true);
            return;
        }
        ViewFitterUtilKt.setVisibleOrGoneSafe(bannerView, false);
        ViewFitterUtilKt.setVisibleOrGoneSafe(wealthLayout, true);
        String lastWealth, lastWealthUnit, earnWealth, earnWealthUnit;
        if (AppGlobals.currentUser.getIs_anchor() == 1) {
            wealthLayout.setBackground(null);
        } else {
            wealthLayout.setBackgroundResource(R.drawable.shape_white_8dp);
        }
        // Both values are blanked only when both are negative. If just one is negative, it falls
        // through to the plain-number branch and is printed as-is.
        if (AppGlobals.currentUser.getMoney() < 0 && AppGlobals.currentUser.getTokencoin() < 0) {
            lastWealth = earnWealth = "";
            lastWealthUnit = earnWealthUnit = null;
        } else {
            if (AppGlobals.currentUser.getMoney() >= TEN_THOUSAND && AppGlobals.currentUser.getMoney() <= HUNDRED_MILLION) {
                lastWealth = AppUtils.formatDecimalString(AppGlobals.currentUser.getMoney() / 10000.0d);
                lastWealthUnit = "万";
            } else if (AppGlobals.currentUser.getMoney() > HUNDRED_MILLION) {
                // Above 100000000 the value is divided by 1e8 and given two decimals. For example,
                // 250000000 becomes 2.5 before formatTwoDecimals and is shown with 亿.
                lastWealth = AppUtils.formatTwoDecimals(AppGlobals.currentUser.getMoney() / 100000000.0d);
                lastWealthUnit = "亿";
            } else {
                lastWealth = String.valueOf(AppGlobals.currentUser.getMoney());
                lastWealthUnit = null;
            }
            if (AppGlobals.currentUser.getTokencoin() >= TEN_THOUSAND && AppGlobals.currentUser.getTokencoin() <= HUNDRED_MILLION) {
                earnWealth = AppUtils.formatDecimalString(AppGlobals.currentUser.getTokencoin() / 10000.0d);
                earnWealthUnit = "万";
            } else if (AppGlobals.currentUser.getTokencoin() > HUNDRED_MILLION) {
                earnWealth = AppUtils.formatTwoDecimals(AppGlobals.currentUser.getTokencoin() / 100000000.0d);
                earnWealthUnit = "亿";
            } else {
                earnWealth = String.valueOf(AppGlobals.currentUser.getTokencoin());
                earnWealthUnit = null;
            }
        }
        // The balance always passes true as its third flag and passes isCharge != 1 as its fourth.
        // The earnings item passes the anchor flag as its third and false as its fourth.
        lastWealthItem.bindWealth(lastWealth, lastWealthUnit, true, AppGlobals.currentUser.getIsCharge() != 1);
        earnWealthItem.bindWealth(earnWealth, earnWealthUnit, AppGlobals.currentUser.getIs_anchor() == 1, false);
    }

    /**
     * 更新活动与直播入口状态
     */
    private void updateActivityViews() {
        // Every branch ends with both layouts gone. Only the logged-in non-anchor branch also
        // records event 93201.
        if (AppGlobals.currentUser == null) {
            activityLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.GONE);
        } else if (AppGlobals.currentUser.getIs_anchor() == 1) {
            activityLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.GONE);
            if (!helper.getLiveAnchor()
                    || AppGlobals.currentUser.getIsCert() == 1) {
                activityLayout.setVisibility(View.GONE);
                liveLayout.setVisibility(View.GONE);
            }
        } else {
            activityLayout.setVisibility(View.GONE);
            if (AppGlobals.currentUser != null) {
                liveLayout.setVisibility(View.GONE);
            }
            StatisticsUtil.recordEventWithLog("93201");
        }
    }

    private void showLoginPage() {
        // Works only when the host is a live MainTabActivity. Any other host makes this a no-op,
        // so the taps that call it then do nothing.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof MainTabActivity) {
            ((MainTabActivity) getActivity()).showLoginLayout();
        }
    }

    private void openMyPage() {
        if (AppGlobals.currentUser == null) {
            showLoginPage();
        } else {
            StatisticsUtil.recordEventWithLog("999023");
            // The push-room-message flag is cleared before the reminder page opens.
            AppConfig.getInstance().setPushRoomMsg(false);
            Intent intent = new Intent(getActivity(), SubPageActivity.class);
            intent.putExtra("CLASSFRAMENT", MessageRemindFragment.class);
            startActivity(intent);
        }
    }

    /**
     * 刷新勋章数据
     */
    private void refreshBadges() {
        // Logged out: badge URLs come from the list returned by AppUtils.getSplitStringList when
        // it has entries; otherwise the system badges are fetched. Logged in: my badges are
        // fetched only while badgeRefreshState is 0.
        if (AppGlobals.currentUser == null) {
            List<String> joinedList = AppUtils.getSplitStringList();
            if (joinedList != null && joinedList.size() > 0) {
                badgeUrls.clear();
                badgeUrls.addAll(joinedList);
            } else {
                loadSysBadges();
            }
        } else {
            if (badgeRefreshState != 0) return;
            loadMyBadges();
        }
    }

    /**
     * Logged-out users get the login prompt. Logged-in users are asked for camera and storage
     * permissions, and full screen is set only in the granted callback.
     */
    final void checkLivePermission() {
        if (getActivity() == null) return;
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(getActivity(), getString(R.string.mian_tab_play_no_login));
            return;
        }
        AppPermissionManager.getInstance().requestCameraAndStorage(getActivity(), () -> AppUtils.setFullScreen(getActivity()));
    }

    /**
     * The slide entry needs both a logged-in user and UserReturnHelper reporting that the entry
     * should show.
     */
    private void updateUserReturnView() {
        // 只有登录的用户才显示
        if (AppGlobals.currentUser == null || !UserReturnHelper.INSTANCE.isShowEntry()) {
            ViewUtils.setGone(slideReturnLayout);
        } else {
            ViewUtils.setVisible(slideReturnLayout);
        }
    }

    /**
     * 获取客服联系方式
     */
    public void loadRecruitQq() {
        // Returns early once the agent info and both phone numbers are cached, so repeated resumes
        // do not refetch. Otherwise a POST is sent to the domain-resolved address, and
        // ServiceAgentResponseHandler handles the response.
        if (serviceAgentInfo != null && !TextUtils.isEmpty(servicePhone) && !TextUtils.isEmpty(serviceHotline))
            return;
        NSAsyncHttpClient.getInstance().post(DomainConfigManager.Companion.getInstance().resolveUrl("https://api.liveshow.example/common/getRecruitQQ"), new ServiceAgentResponseHandler(this));
    }

    private void showStartLiveDialog() {
        if (getActivity() == null || AppGlobals.currentUser == null) {
            return;
        }
        // The dialog is built for the current user's room type. Its button callbacks go through
        // BaseDialogClickListener, which holds this fragment.
        startLiveDialog = StartLiveDialog.create(getActivity(), AppGlobals.currentUser.getRoomType());
        startLiveDialog.setOnClickCallback(new BaseDialogClickListener(this));
    }

    /**
     * 进入商店购买隐身卡
     */
    private void showStoreBuyDialog() {
        if (getActivity() == null) return;
        // Only the first stealth card from the fetched list is offered. An empty or null list does
        // nothing, and any exception while building or showing the dialog is swallowed.
        StoreHelper.INSTANCE.getStealthCards((goodyDataBeanList) -> {
            if (goodyDataBeanList != null && !goodyDataBeanList.isEmpty()) {
                try {
                    storeBuyDialog = StoreBuyDialog.Companion.createPropsDialog(getActivity(), goodyDataBeanList.get(0), true);
                    storeBuyDialog.show();
                    storeBuyDialog.setBuySucceed(new BuyTimeCallback(this));
                } catch (Exception ex) {
                    //不用管了
                }
            }
            return null;
        }, null);
    }

    /**
     * A logged-out user gets only a local refresh. Otherwise the user info is fetched with URL
     * encoding turned off on the client instance, and PersonalCenterUserInfoResponseHandler
     * receives this fragment.
     */
    public void refreshUserInfoFromServer() {
        if (AppGlobals.currentUser == null) {
            refreshUserInfo();
            return;
        }
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams putParams = new NSRequestParams();
        httpClient.setURLEncodingEnabled(false);
        httpClient.getWithParams("https://api.liveshow.example/user/getuserinfo", putParams, new PersonalCenterUserInfoResponseHandler(this));
    }

    /**
     * Updates the teen-mode entry and the dots first, then either resets to the logged-out layout
     * or draws the full profile. Order matters: refreshUserInfoViews swaps the login and profile
     * layouts before the wealth, badge, activity and return-reward parts are updated.
     */
    final void refreshUserInfo() {
        updateTeenModeView();
        updateRemindDots();
        if (AppGlobals.currentUser == null) {
            resetLoggedOutView();
            return;
        }
        LogUtil2.log("getTheUserInfo", "info is not null");
        if (AppGlobals.currentUser.getAvatarUrl120() != null) {
            // The head view's tag holds the last avatar URL drawn. The image is reloaded and the
            // URL stored in shared preferences only when the URL differs, which avoids reloading
            // on every resume.
            if (headBox.getTag() == null || !TextUtils.equals(headBox.getTag().toString(), AppGlobals.currentUser.getAvatarUrl120())) {
                SharedPreferenceUtils.putStringData("sp_user_header", AppGlobals.currentUser.getAvatarUrl120());
                ImageLoader.loadHeadImage(getActivity(), AppGlobals.currentUser.getAvatarUrl120(), headBox.getIv_head());
            }
            // An empty head frame sets the head scale to 1.4 before the frame image is loaded with
            // that empty value.
            if (TextUtils.isEmpty(AppGlobals.currentUser.getHeadframe())) {
                LogUtil2.log("PersonHeadFrame : ", AppGlobals.currentUser.getHeadframe());
                headBox.setScale(1.4f);
            }
            headBox.loadBoxImage(AppGlobals.currentUser.getHeadframe());
            headBox.setTag(AppGlobals.currentUser.getAvatarUrl120());
        }
        userNameText.setText("" + AppGlobals.currentUser.getNickname());
        refreshUserInfoViews();
        updateWealthViews();
        refreshBadges();
        updateActivityViews();
        updateReturnReward();
    }

    /**
     * Draws the logged-in profile. It returns immediately when no user exists, so it never reveals
     * the profile layout for a logged-out state.
     */
    final void refreshUserInfoViews() {
        if (AppGlobals.currentUser == null) return;
        loginLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);
        userNameText.setText(AppGlobals.currentUser.getNickname());
        userLevelIcon.setVisibility(View.VISIBLE);

        // An anchor with anchor_level_show set to 1 gets an INVISIBLE level icon, which keeps its
        // space. Other anchors get the host-level icon for their credit level, and non-anchors get
        // the wealth-level icon.
        if (AppGlobals.currentUser.getIs_anchor() == 1) {
            if (AppGlobals.currentUser.getAnchor_level_show() == 1) {
                userLevelIcon.setVisibility(View.INVISIBLE);
            } else {
                userLevelIcon.setImageResource(AppUtils.getHostLevelIcon(AppGlobals.currentUser.getCreditlevel()));
            }
        } else {
            AppUtils.setUserLevelIcon(AppGlobals.currentUser.getWealthlevel() + "", userLevelIcon, AppGlobals.currentUser.getUid() + "", getActivity());
        }
        userIdText.setText("ID : " + AppGlobals.currentUser.getUid());
        followItem.setNumber(AppGlobals.currentUser.getFollowNum());
        fansItem.setNumber(AppGlobals.currentUser.getFansNum());

        // The visitor entry is made visible only when there are unread visits. Otherwise its
        // number is set to 0 and its visibility is left as it was.
        if (AppGlobals.currentUser.getUnread_looked() > 0) {
            ViewUtils.setVisible(visitorItem);
            visitorItem.setNumber(AppGlobals.currentUser.getUnread_looked());
        } else {
            visitorItem.setNumber(0);
        }

        //显示年龄
        if (AppGlobals.currentUser.getAge() > 0) {
            ageText.setText(String.valueOf(AppGlobals.currentUser.getAge()));
        } else {
            ageText.setText("");
        }
        LogUtil2.log("PersonInfo", "age : " + AppGlobals.currentUser.getAge());
        LogUtil2.log("PersonInfo", "sex : " + AppGlobals.currentUser.getSex());
        //显示性别
        String gender = AppGlobals.currentUser.getSex();
        // Gender "1" and "2" each get their own icon and gradient; any other value clears the icon
        // and uses the neutral gradient. Each drawable needs bounds, because setCompoundDrawables
        // does not set them itself.
        if (getContext()!=null) {
            if (TextUtils.equals(gender, "1")) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_person_center_man);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ageText.setCompoundDrawables(drawable, null, null, null);
                ageText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_man));
            } else if (TextUtils.equals(gender, "2")) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_person_center_woman);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ageText.setCompoundDrawables(drawable, null, null, null);
                ageText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_woman));
            } else {
                ageText.setCompoundDrawables(null, null, null, null);
                ageText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_gradient_no));
            }
        }

        int leftMargin;
        // The age tag shows when there is an age or a known gender. The level icon then sits 8 dp
        // to its right; otherwise the tag is gone and the margin is 0.
        if (AppGlobals.currentUser.getAge() > 0 || TextUtils.equals(gender, "1") || TextUtils.equals(gender, "2")) {
            ViewFitterUtilKt.setVisibleOrGoneSafe(ageText, true);
            leftMargin = ViewFitterUtilKt.dpToPx(getContext(), 8);
        } else {
            ViewFitterUtilKt.setVisibleOrGoneSafe(ageText, false);
            leftMargin = 0;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) userLevelIcon.getLayoutParams();
        layoutParams.leftMargin = leftMargin;
        userLevelIcon.setLayoutParams(layoutParams);

        //显示VIP等级
        int vipLevel = AppGlobals.currentUser.getViplevel();
        // VIP levels 1 to 4 each map to their own badge image. Any other level, including 0, hides
        // the badge.
        if (vipLevel == 1) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.ns_live_audience_vip_one);
        } else if (vipLevel == 2) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.ns_live_audience_vip_two);
        } else if (vipLevel == 3) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.ns_live_audience_vip_three);
        } else if (vipLevel == 4) {
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.ns_live_audience_vip_four);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
        LogUtil2.log("getTheUserInfo", "count : " + AppGlobals.currentUser.getFriend_count());

        int count = AppGlobals.currentUser.getFriend_count();
        friendItem.setNumber(count);
        LogUtil2.log("FriendCount : ", "recordCount :" + friendCount + " , getCount : " + count + " , readCount : " + readCount);
        // A changed server count wins and clears readCount. An unchanged count shows readCount
        // when one is recorded. For example, with friendCount 5, a server value of 5 and readCount
        // 2, the entry shows 2; a server value of 6 then shows 6, stores 6 and resets readCount to
        // -1.
        if (count != friendCount) {
            friendItem.setNumber(count);
            friendCount = count;
            readCount = -1;
        } else {
            if (readCount >= 0) friendItem.setNumber(readCount);
        }

        // Viewers hide all four creator entries. Anchors show the video-cover entry unless their
        // room type is 18 or 19. An is_anchor value other than 0 or 1 changes none of these
        // entries.
        if (AppGlobals.currentUser == null || AppGlobals.currentUser.getIs_anchor() == 0) {//游客 or 观众
            ViewFitterUtilKt.setVisibleAll(false, startLiveItem, myRoomItem, myVideoItem, videoCoverItem);
            helpItem.setDividerVisible(false);
        } else if (AppGlobals.currentUser.getIs_anchor() == 1) {//主播
            ViewFitterUtilKt.setVisibleAll(false, startLiveItem, myRoomItem, myVideoItem);
            if (AppGlobals.currentUser.getRoomType() != 19 && AppGlobals.currentUser.getRoomType() != 18) {
                ViewFitterUtilKt.setVisibleAll(true, videoCoverItem);
            } else {
                ViewFitterUtilKt.setVisibleAll(false, videoCoverItem);
            }
            helpItem.setDividerVisible(true);
            myVideoItem.setDividerVisible(false);
        }
    }

    /**
     * 未登录时重置页面显示状态
     */
    public void resetLoggedOutView() {
        friendCount = 0;
        readCount = -1;
        if (loginLayout != null) {
            loginLayout.setVisibility(View.VISIBLE);
        }
        if (loggedInLayout != null) {
            loggedInLayout.setVisibility(View.GONE);
        }
        if (userLevelIcon != null) {
            userLevelIcon.setVisibility(View.INVISIBLE);
        }
        if (headBox != null) {
            // Clearing the tag makes the next logged-in refresh reload the avatar, even if the
            // same user logs back in.
            headBox.getIv_head().setImageResource(R.drawable.icon_login_avatar);
            headBox.loadBoxImage("");
            headBox.setTag(null);
        }
        helpItem.setDividerVisible(false);

        ViewFitterUtilKt.setVisibleAll(false, startLiveItem, myRoomItem, myVideoItem);
        ViewFitterUtilKt.setVisibleOrGoneSafe(wealthLayout, false);
        ViewFitterUtilKt.setVisibleOrGoneSafe(bannerView, true);

        if (returnRewardLayout != null) {
            returnRewardLayout.setVisibility(View.GONE);
        }

        ViewFitterUtilKt.setVisibleOrGoneSafe(recentLayout, false);
        friendItem.setNumber(0);
        followItem.setNumber(0);
        fansItem.setNumber(0);
        visitorItem.setNumber(0);
        if (dueTimeText != null && AppGlobals.currentUser == null) {
            dueTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * 从官方客服跳转
     */
    private void showServiceDialog() {
        // Index 0 opens the agent chat, but only when the user's wealth level reaches limit_level.
        // For example, with a limit of 10, a user at level 7, or any logged-out user, gets the
        // notice instead. Index 1 dials the service phone, index 2 dials the hotline, and every
        // selection then marks type "2" reminds as handled.
        PersonHelpBottomDialog helpBottomDialog = new PersonHelpBottomDialog(getContext(), index -> {
            if (index == 0 && serviceAgentInfo != null) {
                int level = serviceAgentInfo.getLimit_level();
                if (level > 0 && (AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() < level ||
                        AppGlobals.currentUser == null)) {
                    AppUtils.logMessage(getString(R.string.service_qq_notice, serviceAgentInfo.getLimit_level() + ""));
                } else {
                    AppUtils.openQqChat(getActivity(), serviceAgentInfo.getQq());
                }
            } else if (index == 1 && !TextUtils.isEmpty(servicePhone)) {
                dialPhone(servicePhone);
                StatisticsUtil.recordEventWithLog("999082");
            } else if (index == 2 && !TextUtils.isEmpty(serviceHotline)) {
                dialPhone(serviceHotline);
            }
            setRemindValid("2", null);
            return null;
        });
        helpBottomDialog.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void dialPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Posts the remind type and id; the id may be null, as in showServiceDialog. The response goes
     * to NoOpResultCallback.
     */
    private void setRemindValid(String type, String id) {
        SixNineClient nineClient = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        params.put("type", type);
        nineClient.postParams("https://api.liveshow.example/api/help/setValid", params, new NoOpResultCallback(this));
    }

    private void queryServiceConversation() {
        // Looks up one fixed C2C conversation through the IM SDK. UnreadConversationCallback
        // receives the result asynchronously with this fragment.
        V2TIMManager.getConversationManager().getConversation("c2c_400000", new UnreadConversationCallback(this));
    }

    /**
     * State 1 shows the toggle on, with the remaining days when a due time is set. State 2 shows
     * it off but still lists the remaining days. State 3 shows the renew prompt, and any other
     * state hides the text. dueTimeText and stealthToggle must already be bound by
     * bindStealthView.
     */
    @SuppressLint("SetTextI18n")
    public void updateStealthView() {
        if (AppGlobals.currentUser == null) {
            dueTimeText.setVisibility(View.GONE);
            stealthToggle.setGiftStatus(false);
            return;
        }

        if (AppGlobals.currentUser.getStealthState() == 1) {
            stealthToggle.setGiftStatus(true);
            if (AppGlobals.currentUser.getStealthDueTime() > 0) {
                //显示到期时间，计算差值
                int dayCount = calcRemainDays(AppGlobals.currentUser.getStealthDueTime());
                if (dayCount <= 0) {
                    dueTimeText.setVisibility(View.GONE);
                } else {
                    dueTimeText.setVisibility(View.VISIBLE);
                    dueTimeText.setText("有效期：" + calcRemainDays(AppGlobals.currentUser.getStealthDueTime()) + "天");
                }
            } else {
                dueTimeText.setVisibility(View.GONE);
            }
        } else if (AppGlobals.currentUser.getStealthState() == 2) {
            dueTimeText.setVisibility(View.VISIBLE);
            int dayCount = calcRemainDays(AppGlobals.currentUser.getStealthDueTime());
            // Here only a negative count hides the text, so 0 is shown as 有效期：0天, while state 1
            // hides 0 as well.
            if (dayCount < 0) {
                dueTimeText.setVisibility(View.GONE);
            } else {
                dueTimeText.setText("有效期：" + calcRemainDays(AppGlobals.currentUser.getStealthDueTime()) + "天");
            }
            stealthToggle.setGiftStatus(false);
        } else if (AppGlobals.currentUser.getStealthState() == 3) {
            dueTimeText.setVisibility(View.VISIBLE);
            dueTimeText.setText("已过期,点击续费");
            stealthToggle.setGiftStatus(false);
        } else {
            dueTimeText.setVisibility(View.GONE);
            stealthToggle.setGiftStatus(false);
        }
    }

    /**
     * expireTime is in seconds, like currentTimeMillis / 1000. Integer division truncates toward
     * zero, then 1 is added. For example, 36 hours left gives 129600 / 86400 = 1, so 2; expired 10
     * hours ago gives 0, so 1; expired 30 hours ago gives -1, so 0.
     */
    public int calcRemainDays(long expireTime) {
        int difference = (int) ((expireTime) - (System.currentTimeMillis() / 1000));
        int remainDays = difference / 24 / (3600);
        return remainDays + 1;
    }

    /**
     * optType 0 turns stealth off and any other value turns it on. On code 200 the toggle follows
     * the request; otherwise it reverts and the server message is toasted. Any response then
     * refetches the user info. A transport error only reverts the toggle.
     */
    private void requestStealth(int optType) {
        StoreHelper.INSTANCE.switchStealth(optType, stealthInfo -> {
            if (optType == 0) {
                if (stealthInfo.getCode() == 200) {
                    ToastUtils.show("隐身状态已关闭");
                    stealthToggle.setGiftStatus(false);
                } else {
                    stealthToggle.setGiftStatus(true);
                    ToastUtils.show(stealthInfo.getMessage());
                }
            } else {
                if (stealthInfo.getCode() == 200) {
                    ToastUtils.show("隐身状态已开启");
                    stealthToggle.setGiftStatus(true);
                } else {
                    stealthToggle.setGiftStatus(false);
                    ToastUtils.show(stealthInfo.getMessage());
                }
            }
            refreshUserInfoFromServer();
            return null;
        }, (errorCode, message) -> {
            if (optType == 0) {
                stealthToggle.setGiftStatus(true);
            } else {
                stealthToggle.setGiftStatus(false);
            }
            return null;
        });
    }

    /**
     * mIsSwitch is the toggle's current on state, taken before the tap is acted on. State 1 and on
     * requests off. State 2 and on just shows off; state 2 and off requests on. Any other state:
     * on shows off, and off opens the stealth-card buy dialog.
     */
    public void onStealthToggled(boolean mIsSwitch) {
        if (AppGlobals.currentUser == null) return;
        if (AppGlobals.currentUser.getStealthState() == 1) {

            if (mIsSwitch) {
                requestStealth(0);
            }
        } else if (AppGlobals.currentUser.getStealthState() == 2) {
            if (mIsSwitch) {
                stealthToggle.setGiftStatus(false);
            } else {
                requestStealth(1);
            }
        } else {

            if (mIsSwitch) {
                stealthToggle.setGiftStatus(false);
            } else {
                showStoreBuyDialog();
            }
        }

    }

    /**
     * Gives the stealth row a ripple, routes its clicks to the layout_my_stealth case in onClick,
     * binds the due-time text and toggle, then draws the current state.
     */
    private void bindStealthView(View stealthView) {
        AppUtils.enableRipple(stealthView, true);
        stealthView.setOnClickListener(this);
        dueTimeText = (TextView) stealthView.findViewById(R.id.tv_stealthduetime);
        stealthToggle = (PersonCenterToggleImageView) stealthView.findViewById(R.id.mytogglebutton);

        updateStealthView();
    }

    /**
     * This and the following openers launch SubPageActivity with the fragment class in the
     * CLASSFRAMENT extra.
     */
    public void openTaskPage() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", TaskGuardFragment.class);
        startActivity(intent);
    }

    public void openMySuper() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        // The target fragment receives type 0 in a nested Bundle stored under the key bundle, not
        // in the top-level extras.
        intent.putExtra("CLASSFRAMENT", MyGuardFragment.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    public void openLoveGuard() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", GuardFragment.class);
        startActivity(intent);
    }

    public void openMyVideo() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        Bundle bundle = new Bundle();
        // Reads the current user's uid directly, so callers must check that a user is logged in
        // first, as the itemMyVideo case does.
        bundle.putString("uid", AppGlobals.currentUser.getUid() + "");
        intent.putExtras(bundle);
        intent.putExtra("CLASSFRAMENT", MyVideoFragment.class);
        startActivity(intent);
    }

    public void openMyProp() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", MyPropsParentFragment.class);
        startActivity(intent);
    }

    public void openPropShop() {
        TranslucentSubPageActivity.start(getActivity(), StoreParentFragment.class);
    }

    public void openSignPage() {
        // Sign-in goes through SignInManager's version check, passing this class name as the
        // caller.
        SignInManager.Companion.getInstance().checkVersionControl(getActivity(), PersonalCenterFragment.class.getName());
    }

    public void openAccountPage() {
        Intent intent = new Intent(getActivity(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", AttentionPagerFragment.class);
        startActivity(intent);
    }

    public void openDressShop() {
        // The dress-up dot is cleared locally before navigation, so the entry looks read without
        // waiting for the next remind refresh.
        dressShopItem.setDotVisible(false);
        StatisticsUtil.recordEventWithLog("999068");
        SubPageActivity.start(getActivity(), DressUpFragment.class);
    }

    public void openSignActivity(SignDataNew data) {
        // Records today's date as the sign-in load time before opening the sign page with the
        // given data.
        AppConfig.getInstance().setMineSignLoadTime(AppUtils.getTodayDate3());
        Intent intent = new Intent(getActivity(), SignActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("SignCellInfo", data);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a new list from the activity badges and the user badges, with "?9696" appended to the
     * user badge URLs, and saves it through AppUtils.saveBadgeUrls. Unlike hasBadges, it never
     * reads the anchor list and leaves badgeUrls unchanged.
     */
    void collectBadgeUrls(BadgesData data) {
        List<String> list = new ArrayList<>();
        List<Badge> activityBadges = data.getActBageList();
        if (activityBadges != null && activityBadges.size() > 0) {
            for (int i = 0; i < activityBadges.size(); i++) {
                list.add(activityBadges.get(i).getUrl());
            }
        }
        List<TaskBadge> userBadges = data.getUserBadgeList();
        if (userBadges != null && userBadges.size() > 0) {
            for (int i = 0; i < userBadges.size(); i++) {
                list.add(userBadges.get(i).getUrl() + "?9696");
            }
        }
        AppUtils.saveBadgeUrls(list);
    }

    private void updateReturnReward() {
        // Hidden first, so users who do not qualify never keep a stale entry. is_old_user 1 or 2
        // shows it. A task count of 0 makes the number INVISIBLE, which keeps the layout space.
        returnRewardLayout.setVisibility(View.GONE);
        if (AppGlobals.currentUser != null && (AppGlobals.currentUser.getIs_old_user() == 1 || AppGlobals.currentUser.getIs_old_user() == 2)) {
            int returnRewardNum = AppGlobals.currentUser.getTask_num();
            returnRewardNumText.setVisibility(returnRewardNum > 0 ? View.VISIBLE : View.INVISIBLE);
            returnRewardNumText.setText(String.valueOf(returnRewardNum));
            returnRewardLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A quick repeat click and a detached fragment are both rejected before anything changes.
     * After that, every accepted click first hides the bind-phone banner, whichever entry was
     * tapped.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (CommonUtil.isQuickClick()) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        VisibilityUtils.setVisibility2(phoneBindRoot, View.INVISIBLE);
        Intent intent;
        Bundle bundle;
        switch (id) {
            // Only anchors reach the start-live dialog, and not while the floating voice-call
            // window is showing. A logged-in non-anchor gets no response.
            case R.id.itemStartLive:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                } else if (AppGlobals.currentUser.getIs_anchor() == 1) {
                    if(VoiceCallWindowManager.mIsShowFloatView){
                        ToastUtil.MakeToastCenterBlack("语音通话中，无法使用此功能");
                        return;
                    }
                    showStartLiveDialog();
                }
                break;
            case R.id.itemVideoCover:
                if (AppGlobals.currentUser == null) {
                    return;
                }
                SubPageActivity.start(getContext(), null, VideoCoverFragment.class);
                break;

            case R.id.itemMySuper:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                StatisticsUtil.recordEventWithLog("999015");
                openMySuper();
                break;
            case R.id.itemLoveGuard:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                StatisticsUtil.recordEventWithLog("999169");
                openLoveGuard();
                break;
            case R.id.itemMyVideo:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                StatisticsUtil.recordEventWithLog("999024");
                openMyVideo();
                break;
            case R.id.itemMyProp:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                StatisticsUtil.recordEventWithLog("999014");
                openMyProp();
                break;
            case R.id.itemRank:
                StatisticsUtil.recordEventWithLog("999172");
                PersonRankActivity.Companion.startActivity(getContext());
                break;
            case R.id.itemMiddleGame:
                StatisticsUtil.recordEventWithLog("999172");
                PersonRankActivity.Companion.startActivity(getContext());
                break;
            case R.id.itemLastWealth:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                ZhiFuActivity.Companion.start(getContext());
                break;
            case R.id.itemEarnWelath:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                // Anchors open the "my live" web page with their uid and token in the query, and
                // the live-anchor flag is reset. Other users open the payment page.
                if (AppGlobals.currentUser.getIs_anchor() == 1) {
                    intent = new Intent(getActivity(), AdvertiseActivity.class);
                    intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_result/mylive?uid=" + AppGlobals.currentUser.getUid() + "&token="
                            + AppGlobals.currentUser.getToken());
                    intent.putExtra("advertiseMentTitle", "我的直播");
                    intent.putExtra("noShare", true);
                    getActivity().startActivity(intent);
                    helper.resetLiveAnchor();
                } else {
                    ZhiFuActivity.Companion.start(getContext());
                }
                break;
            case R.id.itemSign:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                openSignPage();
                StatisticsUtil.recordEventWithLog("92906");
                break;
            case R.id.itemMiddlePropShop:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                openPropShop();
                StatisticsUtil.recordEventWithLog("92907");
                break;
            // Logged-out users get the login helper instead of the login page. Teen mode blocks
            // the profile page with a toast.
            case R.id.head_img:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }
                if (TeensModeManager.INSTANCE.isTeensMode()) {
                    ToastUtils.show("青少年模式暂不支持此功能哦~");
                    return;
                }
                PersonalInforActivity.start(getActivity(), AppGlobals.currentUser.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
                break;
            case R.id.textView_personal_userName:
                // Only prompts login. A logged-in tap on the name does nothing.
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                break;

            case R.id.itemHelp:
                StatisticsUtil.recordEventWithLog("999017");
                intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
                startActivity(intent);
                break;
            case R.id.personal_center_arrow:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    showLoginPage();
                    return;
                }
                if (TeensModeManager.INSTANCE.isTeensMode()) {
                    ToastUtils.show("青少年模式暂不支持此功能哦~");
                    return;
                }
                StatisticsUtil.recordEventWithLog("999019");
                PersonalInforActivity.start(getActivity(), AppGlobals.currentUser.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
                break;
            case R.id.itemVisitor:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                UserBase user = AppGlobals.currentUser;
                // An IsPerfectLooked value of 0 opens the visitor page in lock mode; any other
                // value opens it in see mode.
                if (user != null && user.getIsPerfectLooked() == 0) {
                    AccountSeeManagerActivity.Companion.startActivity(getActivity(), AccountSeeManagerActivity.TYPE_LOCK);
                } else if (user != null) {
                    AccountSeeManagerActivity.Companion.startActivity(getActivity(), AccountSeeManagerActivity.TYPE_SEE);
                }
                break;

            case R.id.itemFan:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                StatisticsUtil.recordEventWithLog("999022");
                intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", FansListFragment.class);
                bundle = new Bundle();
                bundle.putString("uid", AppGlobals.currentUser.getUid() + "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.itemLiveStartReminder:
                openMyPage();
                break;
            case R.id.itemMiddlePassCheck:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                StatisticsUtil.recordEventWithLog("999170");
                intent = new Intent(getActivity(), AdvertiseActivity.class);
                // The task page URL carries the token, device mac, app version and os=1. The local
                // task status is set to 0 right after the page opens.
                intent.putExtra("url", "https://www.liveshow.example/mobileapp/diamondShopV2/fullScreen?openSource=1&token=" + AppGlobals.currentUser.getToken() + "&mac="
                        + MiitHelper.getInstance().info.getMac() + "&version=" + MiitHelper.getInstance().info.getVersion() + "&os=1");
                intent.putExtra("advertiseMentTitle", "每日任务");
                intent.putExtra("noShare", true);
                getActivity().startActivity(intent);
                AppGlobals.currentUser.setTaskStatus(0);
                break;
            case R.id.itemFollow:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                //999021 打开我的关注页面
                StatisticsUtil.recordEventWithLog("999021");
                intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", AttentionPagerFragment.class);
                bundle = new Bundle();
                bundle.putString("uid", AppGlobals.currentUser.getUid() + "");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.itemFriend:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                intent = new Intent(getContext(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", MyFriendListFragment.class);
                intent.putExtra("bundle", new Bundle());
                startActivity(intent);
                break;
            case R.id.itemMyRoom:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                // Anchors open the same "my live" web page as the earnings entry. Other users are
                // switched to full screen instead.
                if (AppGlobals.currentUser.getIs_anchor() == 1) {
                    intent = new Intent(getActivity(), AdvertiseActivity.class);
                    intent.putExtra("url", "https://www.liveshow.example/mobileapp/mobile_result/mylive?uid=" + AppGlobals.currentUser.getUid() + "&token="
                            + AppGlobals.currentUser.getToken());
                    intent.putExtra("advertiseMentTitle", "我的直播");
                    intent.putExtra("noShare", true);
                    getActivity().startActivity(intent);
                    helper.resetLiveAnchor();
                } else {
                    AppUtils.setFullScreen(getActivity());
                }
                break;
            case R.id.itemActiveCenter:
                StatisticsUtil.recordEventWithLog("999171");
                bundle = new Bundle();
                bundle.putBoolean("show_title", true);
                SubPageActivity.start(getContext(), bundle, AdvertiseWebFragment.class);
                break;

            case R.id.constraintRecent:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    AppUtils.initLoginHelper(getActivity(), "请先登录");
                    return;
                }
                intent = new Intent(getActivity(), SubPageActivity.class);
                intent.putExtra("CLASSFRAMENT", WatchHistoryFragment.class);
                startActivity(intent);
                StatisticsUtil.recordEventWithLog("91116");
                break;

            case R.id.itemMiddleDressShop:
                //打开商店装扮界面
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                StatisticsUtil.recordEventWithLog("999177");
                openDressShop();
                break;
            case R.id.itemFamily:
                // 打开公会，家族页面
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }

                bundle = new Bundle();
                bundle.putBoolean("show_title", true);
                SubPageActivity.start(getContext(), bundle, FamilyHallFragment.class);
                break;
            case R.id.rl_return_reward:
                // Only is_old_user 1 goes to the guide check. Every other case, including 2 or
                // logged out, opens the return-welfare web page.
                if (AppGlobals.currentUser != null && AppGlobals.currentUser.getIs_old_user() == 1) {
                    AppUtils.checkAndShowGuide(getActivity());
                } else {
                    AdvertiseActivity.start(getActivity(), false, false, "https://www.liveshow.example/mobileapp/mobile2020_olduser", "回归福利");
                }

                break;
            case R.id.fl_live:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }

                // Opening a live entry is refused while the voice-call float window is showing.
                // Two events are recorded only after the live entry is opened.
                if(VoiceCallWindowManager.mIsShowFloatView){
                    ToastUtil.MakeToastCenterBlack("语音通话中，无法使用此功能");
                    return;
                }

                LiveStartHelper.openLiveEntry(getActivity());


                StatisticsUtil.recordEventWithLog("93205");
                StatisticsUtil.recordEventWithLog("50001");

                break;
            case R.id.iv_setting:
                //跳转到设置界面
                StatisticsUtil.recordEventWithLog("999018");
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.layout_my_stealth:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                StatisticsUtil.recordEventWithLog("999020");
                // Passes the toggle's current status so that onStealthToggled can decide between
                // switching, reverting and buying.
                onStealthToggled(stealthToggle.getCurrentStatus());
                break;
            // Only prompts login when logged out. After login this layout is gone, and a logged-in
            // tap does nothing.
            case R.id.ll_login_layout:
                if (AppGlobals.currentUser == null) {
                    showLoginPage();
                    return;
                }
                break;
            case R.id.ll_logined_layout:
                if (AppGlobals.currentUser == null && getActivity() != null) {
                    showLoginPage();
                    return;
                }
                // Teen mode blocks the profile page, matching the head image and arrow entries.
                if (TeensModeManager.INSTANCE.isTeensMode()) {
                    ToastUtils.show("青少年模式暂不支持此功能哦~");
                    return;
                } else {
                    StatisticsUtil.recordEventWithLog("999019");
                    PersonalInforActivity.start(getActivity(), AppGlobals.currentUser.getIs_anchor() == 1, AppGlobals.currentUser.getUid());
                }
                break;
            case R.id.iv_binding_btn:
                // Opens phone binding in bind mode. The banner itself was already hidden before
                // the switch.
                AccountBindPhoneActivity.Companion.startActivity(getActivity(), AccountBindPhoneActivity.TYPE_BIND);
                break;

        }
    }

}

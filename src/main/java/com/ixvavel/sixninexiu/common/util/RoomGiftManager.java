/*
 * Runs the gift panel of a live room. It builds a bottom popup that holds a tab strip, a
 * ViewPager2 of gift pages with a bag page after the named tabs, and a send bar, and it loads the
 * gift lists, bag stock and free flower counts through RoomApiHelper. Data flows as follows:
 * showPopup creates or shows the popup, loadGiftTabs feeds applyGiftData, which fills giftPages
 * and the tabs, and onGiftItemSelected records the chosen gift in selectedGift and the static
 * selectionKey. sendSelectedGift then runs through the confirmation steps to a single-target or
 * per-mic request. GiftHandler drives a one-second flower countdown on the main thread. release
 * must run when the room goes away, so that listeners, messages and tagged requests are dropped.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog;
import com.ixvavel.sixninexiu.adapter.GiftGridAdapter;
import com.ixvavel.sixninexiu.adapter.gift.GiftPageAdapter;
import com.ixvavel.sixninexiu.adapter.gift.GiftPagerAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.GiftInfoData;
import com.ixvavel.sixninexiu.bean.GiftInfoResultNew;
import com.ixvavel.sixninexiu.bean.MoreVoiceUserInfo;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VoiceMicInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.GiftBannerPopup;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.gift.VoiceRoomGiftView;
import com.ixvavel.sixninexiu.common.util.manager.MoreVoiceSendGiftManager;
import com.ixvavel.sixninexiu.common.util.svg.down.GiftVideoDownManager;
import com.ixvavel.sixninexiu.data.SettingsBridge;
import com.ixvavel.sixninexiu.fragment.LiveRoomChatFragment;
import com.ixvavel.sixninexiu.login.SessionListener;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import com.ixvavel.sixninexiu.view.GiftBottomLayout;
import com.ixvavel.sixninexiu.view.GiftExperienceLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.dialog.CommonConfirmCancelNoTitleDialog;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;
import com.ixvavel.sixninexiu.view.page.PageUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener of the bag entry, and gets the room-closing broadcast through the
 * receiver holder it extends.
 */
public class RoomGiftManager extends BaseBroadcastReceiverHolder implements View.OnClickListener {
   private static final String LOG_TAG = "GiftSwitchIndex";
   private static final String LOG_PREFIX = "GiftManager : ";
   public static final String ACTION_GIFT_UPDATE_TAB_INDEX = "giftUpdateTabIndex";
   public static final String GIFT_TAB_SELECTED_KEY = "gift_tab_selected";
   public static boolean sEnabled;
   /**
    * Static, so every instance shares one selection. Its format is "pageIndex,tab,gid", as built
    * in onGiftItemSelected. The default "0,0,-1" means no gift is chosen. The first part is
    * compared with giftTabIndex to decide whether a gift comes from the bag, and with selectedTab
    * to restore selectedGiftId.
    */
   private static String selectionKey = "0,0,-1";
   LiveRoomView liveRoomHost;
   RoomInfo roomInfo;
   private MoreVoiceUserInfo currentClickedUser;
   private VoiceRoomGiftView voiceRoomGiftView;
   private GiftBannerPopup giftPopupController;
   /**
    * Starts as the flower count from AppConfig. parseGiftList then overwrites it with each free
    * gift's "have", so it holds the last count seen and is used to tell when the count went up.
    */
   int myBalance;
   private AccountIdentityDialog identityDialog;
   TextView giftBagText;
   private View giftBagDot;
   View giftBagIndicator;
   private ConstraintLayout giftBagLayout;
   private List<GiftInfo> giftList;
   /**
    * Maps a page index to that page's gift list. Page 0 may start with the free gifts from
    * parseGiftList. Indices run from 0 to tabCount - 1, and the bag page at tabCount is not stored
    * here.
    */
   HashMap<Integer, List<GiftInfo>> giftPages;
   private FrameLayout voiceGiftContainer;
   private View selectedView;
   /**
    * When set, the next showPopup on an existing popup reloads every tab with flag -2.
    * applyGiftData clears it after that reload.
    */
   boolean needsRefresh;
   private boolean pkRunning;
   private int roomType;
   protected int giftCount;
   /**
    * Holds the count that was set before a type-16 gift was selected. The value -1 means nothing
    * is saved.
    */
   private int savedGiftCount;
   /**
    * Gid of the gift selected on the current page. It is 0 after a tab switch to a page that does
    * not hold the selection, and sendSelectedGift compares it with selectedGift before the video
    * download check.
    */
   private int selectedGiftId;
   private SessionListener userListener;
   /**
    * Number of named tabs from the last gift data. The bag page sits at this index, so onClick and
    * showLastGiftTab use it as the bag position.
    */
   private int tabCount;
   private List<String> tabNames;
   /**
    * The tab a page asked for (openGiftAndSelectedTab) while the tabs were not loaded yet.
    */
   private String askedTabName;
   /**
    * Records that the adapter could not be attached yet, so that bindViews attaches it once the
    * pager view exists.
    */
   private boolean pendingAdapter;
   private View animatedView;
   private SettingsBridge vibrationHelper;
   /**
    * Soft reference to the caller's dismiss listener. The dismiss listeners installed by
    * setDismissListener and showWithDismissListener read it back, and the referent can be cleared
    * under memory pressure.
    */
   SoftReference<PopupWindow.OnDismissListener> dismissListenerRef;
   private View liveGiftView;
   public ViewPager2 giftViewPager;
   TabLayout tabLayout;
   Context context;
   View giftRootView;
   PopupWindow popupWindow;
   int selectedTab;
   boolean isLastTab;
   /**
    * Page index of the bag. It is -1 until applyGiftData sets it equal to tabCount, and
    * updateBagList refuses to write while it is -1.
    */
   int giftTabIndex;
   ArrayList<GiftInfo> bagGifts;
   GiftPagerAdapter giftPagerAdapter;
   UserBase currentUser;
   GiftInfo selectedGift;
   TextView sendObjectName;
   GiftExperienceLayout experienceLayout;
   ArrayAdapter<String> tabNameAdapter;
   ArrayList<String> nicknameList;
   List<UserBase> displayUsers;
   GiftBottomLayout giftBottomLayout;
   private ArrayList<MoreVoiceUserInfo> micUsers;
   /**
    * Created in the constructor on the main looper. Message 1 is the flower countdown queued by
    * parseGiftList; release and the room-closing broadcast remove all of its pending messages.
    */
   GiftHandler handler;
   private VoiceRoomGiftView.OnGiftActionListener voiceGiftClickListener;
   private GiftPagerAdapter.SelectionListener tabSelectListener;
   private GiftPagerAdapter.PageSelectedListener pageSelectListener;
   TabLayout.OnTabSelectedListener tabSelectedListener;

   /**
    * The listeners and collections are built unconditionally. In landscape the context, views,
    * room and login listener stay unset, so most later methods return early on the null context,
    * and createPopup and showPopup do nothing.
    */
   public RoomGiftManager(Activity context, View giftRootView, RoomInfo roomInfo, LiveRoomView liveRoomHost) {
      this.needsRefresh = false;
      this.roomType = 0;
      this.giftCount = 1;
      this.savedGiftCount = -1;
      this.selectedGiftId = 0;
      this.micUsers = new ArrayList<>();
      this.displayUsers = new ArrayList<>();
      this.myBalance = 0;
      this.tabCount = 0;
      this.tabNames = null;
      this.pendingAdapter = false;
      this.animatedView = null;
      this.isLastTab = false;
      this.giftTabIndex = -1;
      this.giftPages = new HashMap<>();
      this.bagGifts = new ArrayList<>();
      this.handler = new GiftHandler(this);
      this.voiceGiftClickListener = new ChatPopupListener(this);
      this.tabSelectListener = new ItemSelectionListener(this);
      this.pageSelectListener = new PageSelectedListener(this);
      this.tabSelectedListener = new GiftTabSelectedListener(this);
      if (!CommonUtil.isLandscape()) {
         this.context = context;
         this.giftRootView = giftRootView;
         this.roomInfo = roomInfo;
         this.liveRoomHost = liveRoomHost;
         if (roomInfo != null) {
            this.roomType = roomInfo.getRoomType();
         }

         // Seeds the flower count, which parseGiftList compares with each new "have" to decide
         // whether to dot tab 0.
         this.myBalance = AppConfig.getInstance().getFlowerCount();
         if (this.context == null) {
            this.context = AppGlobals.appContext;
         }

         this.userListener = new LoginSuccessCallback(this);
         // release removes this login listener again, so the two calls must stay paired.
         ZalvoTiaApplication.getLoginSession().addListener(this.userListener);
      }
   }

   /**
    * Entry point of the send button. It first blocks sending while a selected video gift's
    * resource is still loading, and then runs a special confirmation for gift 2000712 before
    * handing over to sendGiftToTarget.
    */
   final void sendSelectedGift() {
      if (this.context != null) {
         try {
            // The download check only applies when selectedGift still matches selectedGiftId. Any
            // exception in the check is swallowed, so the send goes on as if the resource were
            // ready.
            if (this.selectedGift != null && this.selectedGift.getGid() == this.selectedGiftId && SvgGiftDownloadHelper.ResourcePathUtils.isVideoGift(this.selectedGift.getGid() + "")) {
               if (GiftVideoDownManager.Companion.getInstance().ensureGiftDownloaded(this.selectedGift.getGid() + "")) {
                  ToastUtils.showMessage(this.context, "礼物资源正加载，请稍后");
                  return;
               }
            }
         } catch (Exception e) {
         }

         // In a voice room, gift 2000712 is refused when more than one mic user is checked
         // (countCheckedMics). Otherwise a confirm dialog runs, and only the confirm button,
         // through the returned null for the Kotlin callback, reaches sendGiftToTarget.
         if (this.selectedGift != null && this.selectedGift.getGid() == 2000712) {
            if (RoomUtils.isVoiceRoom(this.roomInfo.getRoomType()) && this.countCheckedMics() > 1) {
               ToastUtils.showNotice(this.context, "只可送给单个主播哦");
               return;
            }

            (new CommonConfirmCancelNoTitleDialog(this.context, "是否成为该主播真爱粉", "再想想", "确认", null, () -> {
               this.sendGiftToTarget();
               return null;
            })).show();
         } else {
            this.sendGiftToTarget();
         }

      }
   }

   /**
    * A user with family_module 1 only sees the parents-mode hint and nothing is sent. Otherwise
    * voice rooms send to mic users and other rooms send to currentUser, and a null roomInfo sends
    * nothing.
    */
   private void sendGiftToTarget() {
      if (this.context != null && AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1) {
         (new ParentsModleHintDialog(this.context)).show();
      } else {
         if (this.roomInfo != null) {
            if (RoomUtils.isVoiceRoom(this.roomInfo.getRoomType())) {
               this.sendGiftToMic();
            } else {
               this.sendGiftToOne();
            }
         }

      }
   }

   /**
    * Builds the outer pager for the gift pages and the bag page. The adapter is created once from
    * giftPages and bagGifts, and the page and selection listeners are set again on every call.
    */
   private void setupViewPager() {
      this.hideBottomSend();
      if (this.giftViewPager == null) {
         return;
      }

      if (this.giftPagerAdapter == null) {
         this.giftPagerAdapter = new GiftPagerAdapter(this.context, this.giftPages, this.bagGifts);
      }

      this.giftPagerAdapter.setSelectionListener(this.tabSelectListener);
      this.giftPagerAdapter.setPageSelectedListener(this.pageSelectListener);
      // Setting the offscreen limit to the page count keeps every page attached. getPagerAt relies
      // on that, because it finds a page among the layout manager's attached children by index.
      if (this.giftPagerAdapter.getItemCount() > 0) {
         this.giftViewPager.setOffscreenPageLimit(this.giftPagerAdapter.getItemCount());
      }

      this.giftViewPager.registerOnPageChangeCallback(new GiftPageChangeCallback(this));
      // The field was already checked above, so this branch always attaches the adapter and clears
      // pendingAdapter.
      if (this.giftViewPager != null) {
         this.pendingAdapter = false;
         this.giftViewPager.setAdapter(this.giftPagerAdapter);
      } else {
         this.pendingAdapter = true;
      }

      // Doubles the inner RecyclerView's touch slop so swiping between gift tabs is less sensitive.
      try {
         // Every reflective step sits inside the try, so if a field lookup or cast fails the
         // default touch slop stays and nothing else changes.
         Field recyclerViewField = ViewPager2.class.getDeclaredField("q");
         recyclerViewField.setAccessible(true);
         RecyclerView recyclerView = (RecyclerView)recyclerViewField.get(this.giftViewPager);
         Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
         touchSlopField.setAccessible(true);
         int touchSlop = (Integer)touchSlopField.get(recyclerView);
         touchSlopField.set(recyclerView, touchSlop * 2);
      } catch (Exception e) {
      }

   }

   /**
    * True when the mic user with number "0" is checked. dispatchGiftSend uses it to allow the
    * flower gift 2000424 only in that case.
    */
   private boolean hasOwnerChecked() {
      if (this.micUsers != null && this.micUsers.size() > 0) {
         for(int i = 0; i < this.micUsers.size(); ++i) {
            MoreVoiceUserInfo info = this.micUsers.get(i);
            if (info.getMicNum().equals("0") && info.isChecked()) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Requests the free gift list for the current room type (0 without roomInfo). It runs after
    * showPopup and again when the flower countdown in GiftHandler reaches zero.
    */
   private void registerGiftUpdate() {
      int type = 0;
      if (this.roomInfo != null) {
         type = this.roomInfo.getRoomType();
      }

      RoomApiHelper giftApi = RoomApiHelper.Companion.getInstance();
      giftApi.loadFreeGiftList(RoomGiftManager.class, type, new DataCallbackInvoker(this));
   }

   /**
    * Clears the selection on both this panel and the static GiftGridAdapter fields, and resets the
    * count to 1. createPopup calls it before binding views, so a new popup starts with nothing
    * selected.
    */
   private void resetGiftState() {
      this.selectedTab = 0;
      this.selectedGift = null;
      this.selectedGiftId = 0;
      this.giftCount = 1;
      this.selectedView = null;
      selectionKey = "0,0,-1";
      GiftGridAdapter.selectedLayout = null;
      GiftGridAdapter.selectedKey = "";
      GiftGridAdapter.selectedParts = null;
   }

   /**
    * Puts the current count aside and forces 1 on the send bar while a type-16 gift is selected. A
    * second call before restoreGiftNum saves 1, so the earlier count is lost. For example, count
    * 10 gives savedGiftCount 10 and giftCount 1.
    */
   private void saveGiftNum() {
      this.savedGiftCount = this.giftCount;
      this.giftCount = 1;
      if (this.giftBottomLayout != null && this.giftBottomLayout.getSendLayout() != null) {
         this.giftBottomLayout.getSendLayout().setSelectNum(this.giftCount);
      }

   }

   /**
    * Only acts when a count was saved. It puts that count back on the send bar and resets the
    * marker to -1, so a later call does nothing.
    */
   private void restoreGiftNum() {
      if (this.savedGiftCount != -1) {
         this.giftCount = this.savedGiftCount;
         if (this.giftBottomLayout != null && this.giftBottomLayout.getSendLayout() != null) {
            this.giftBottomLayout.getSendLayout().setSelectNum(this.giftCount);
         }

         this.savedGiftCount = -1;
      }

   }

   /**
    * Shows the panel and then, if the caller's listener from setDismissListener is still
    * reachable, installs PanelDismissListener over the dismiss listener that showPopup left.
    */
   final void showWithDismissListener() {
      this.showPopup();
      if (this.dismissListenerRef != null && this.dismissListenerRef.get() != null && this.popupWindow != null) {
         this.popupWindow.setOnDismissListener(new PanelDismissListener(this));
      }

   }

   /**
    * Handles taps on the bag entry, the only view given this listener in bindViews.
    */
   @Override
   public void onClick(View view) {
      if (this.context != null) {
         // It acts only when the bag page exists in the adapter (item count above tabCount) and is
         // not already current.
         if (view.getId() == R.id.llGiftBag && this.selectedTab != this.tabCount && this.giftPagerAdapter != null && this.giftPagerAdapter.getItemCount() > this.tabCount) {
            this.updateTab(this.tabCount, false, "00 >>>");
            // A smooth scroll is used only from the neighbouring page. With tabCount 3,
            // selectedTab 2 animates to page 3, while selectedTab 0 jumps straight to it.
            if (this.selectedTab + 1 == this.tabCount) {
               this.isLastTab = true;
            } else {
               this.isLastTab = false;
            }

            this.selectedTab = this.tabCount;
            this.updateSelectedGiftId(this.selectedTab);
            this.giftViewPager.setCurrentItem(this.selectedTab, this.isLastTab);
         }

      }
   }

   /**
    * configureFilter subscribes to the room-closing action. When it arrives, pending handler
    * messages are dropped and the receiver unregisters itself.
    */
   @Override
   public void onReceive(String action, int extra, Bundle bundle) {
      super.onReceive(action, extra, bundle);
      if ("action_closeing_liveroom".equals(action)) {
         if (this.handler != null) {
            this.handler.removeCallbacksAndMessages((Object)null);
         }

         this.onRegistered();
      }

   }

   /**
    * Without a chosen recipient the user gets a toast. Otherwise the selected gift goes to
    * currentUser, as a bag gift when the page in selectionKey is the bag page.
    */
   private void sendGiftToOne() {
      if (this.currentUser == null) {
         ToastUtils.showNotice(AppGlobals.appContext, "请选择送给的对象");
      } else {
         if (this.selectedGift != null && this.selectedView != null) {
            // For example, with giftTabIndex 3 a key of "3,0,2000500" marks a bag gift, and
            // "1,0,2000500" marks a shop gift.
            boolean bagGift = Integer.parseInt(selectionKey.split(",")[0]) == this.giftTabIndex;
            this.sendGiftAuto(this.selectedGift, bagGift, this.selectedView, false);
         }

      }
   }

   /**
    * There are three outcomes: nobody on the mic gives a toast; a clicked single user with not all
    * mics checked gets the gift alone; otherwise at least one checked mic user is required before
    * a group send.
    */
   private void sendGiftToMic() {
      if (this.currentClickedUser == null && (this.micUsers == null || this.micUsers.size() <= 0)) {
         ToastUtils.showTip("当前麦上没有人可以赠送");
         return;
      }

      // A clicked user takes priority over the checkbox state unless the voice panel reports that
      // all mics are checked.
      if (this.currentClickedUser != null && this.voiceRoomGiftView != null && !this.voiceRoomGiftView.isAllMicChecked()) {
         if (this.selectedGift != null && this.selectedView != null) {
            boolean bagGift = Integer.parseInt(selectionKey.split(",")[0]) == this.giftTabIndex;
            this.sendGiftAuto(this.selectedGift, bagGift, this.selectedView, true);
         }
         return;
      }

      // An empty mic list with a null clicked user was already rejected above, so here only an
      // unchecked non-empty list is refused.
      if (this.micUsers.size() > 0 && this.countCheckedMics() == 0) {
         ToastUtils.showTip("请选择您要赠送的人。");
      } else {
         if (this.selectedGift != null && this.selectedView != null) {
            boolean bagGift = Integer.parseInt(selectionKey.split(",")[0]) == this.giftTabIndex;
            this.sendGiftAuto(this.selectedGift, bagGift, this.selectedView, true);
         }

      }
   }

   /**
    * Reloads one gift page in place. The index must be a known page that the outer adapter also
    * holds, and the inner pager must be attached (see getPagerAt). The data is then set in
    * SetAdapterDataTask on the posting thread.
    */
   void refreshTab(int index) {
      if (this.context != null && this.giftPagerAdapter != null && index != -1 && index < this.giftPages.size()) {
         if (index >= this.giftPagerAdapter.getItemCount()) {
            return;
         }

         ViewPager2 gvPager = this.getPagerAt(index);
         if (gvPager != null) {
            RecyclerView.Adapter mAdapter = gvPager.getAdapter();
            if (mAdapter != null && mAdapter instanceof GiftPageAdapter) {
               final GiftPageAdapter pagerAdapter = (GiftPageAdapter)mAdapter;
               if (this.giftPages != null) {
                  ThreadUtil.post(new SetAdapterDataTask(this, pagerAdapter, index));
               }
            }
         }
      }
   }

   /**
    * Restores the selected gid when returning to the page that holds the selection, and zeroes it
    * otherwise. With key "2,1,2000500", tab 2 gives 2000500 and tab 0 gives 0. The default key on
    * tab 0 gives -1.
    */
   final void updateSelectedGiftId(int selectedTab) {
      String[] keySplits = selectionKey.split(",");
      if (!TextUtils.equals(keySplits[0], selectedTab + "")) {
         this.selectedGiftId = 0;
      } else if (!TextUtils.isEmpty(keySplits[2])) {
         this.selectedGiftId = Integer.valueOf(keySplits[2]);
      }

   }

   /**
    * Rebuilds the tab strip from tabNames with the custom tab layout, and marks the first tab as
    * selected. Empty names, a null context or a missing TabLayout leave the strip as it is.
    */
   private void setupTabs() {
      if (this.context != null && this.tabNames != null && !this.tabNames.isEmpty() && this.tabLayout != null) {
         // The listeners are cleared before the tabs are removed and re-added. Otherwise the
         // removal and the new tabs would fire the old callbacks, and the listener would be
         // stacked once per rebuild.
         this.tabLayout.clearOnTabSelectedListeners();
         this.tabLayout.removeAllTabs();
         this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);

         for(int j = 0; j < this.tabNames.size(); ++j) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            View tabView = LayoutInflater.from(this.context).inflate(R.layout.item_gift_tab_layout, (ViewGroup)null);
            TextView tvName = tabView.findViewById(R.id.tvTab);
            tvName.setText((CharSequence)this.tabNames.get(j));
            tab.setCustomView(tabView);
            this.tabLayout.addTab(tab);
         }

         if (this.tabLayout != null && this.tabLayout.getTabCount() > 0) {
            TabHelper.INSTANCE.setTabSelected(this.context, this.tabLayout.getTabAt(0), true);
         }
      }
   }

   /**
    * Counts only mic users that are checked and have a non-empty userId. The result sizes stock
    * checks, experience and the send bar for group sends.
    */
   final int countCheckedMics() {
      int count = 0;
      if (this.micUsers != null && this.micUsers.size() > 0) {
         for(int i = 0; i < this.micUsers.size(); ++i) {
            MoreVoiceUserInfo tmpUserinfo = this.micUsers.get(i);
            if (!TextUtils.isEmpty(tmpUserinfo.userId) && tmpUserinfo.isChecked()) {
               ++count;
            }
         }
      }

      return count;
   }

   /**
    * shouldRegister always returns true here, so this always unregisters the receiver from
    * BroadcastHelper's manager. The close broadcast and release both call it.
    */
   @Override
   public void onRegistered() {
      if (this.shouldRegister()) {
         BroadcastHelper.getInstance().getReceiverManager().unregisterReceiver(this.receiver);
      }

   }

   /**
    * Clears the current and static gift selection without touching the count. The blinking view
    * reference is dropped without stopping its animation, so callers such as resetAfterSend stop
    * it first.
    */
   public void getBroadcastManager() {
      this.selectedGift = null;
      this.selectedView = null;
      selectionKey = "0,0,-1";
      GiftGridAdapter.selectedLayout = null;
      GiftGridAdapter.selectedKey = "";
      GiftGridAdapter.selectedParts = null;
      this.animatedView = null;
   }

   public void clearClickedUser() {
      if (this.currentClickedUser != null) {
         this.currentClickedUser = null;
      }

      if (this.voiceRoomGiftView != null) {
         this.voiceRoomGiftView.setCurrentClickedUser((MoreVoiceUserInfo)null);
      }

   }

   public void cancelSend() {
      if (this.giftPopupController != null) {
         this.giftPopupController.hidePopup();
      }

   }

   public void dismissPopup() {
      if (this.popupWindow != null) {
         this.popupWindow.dismiss();
      }

   }

   /**
    * Reads the first "have" count from the page-0 grid adapter, or 0 before the pages are
    * attached.
    */
   public int getGiftCount() {
      GiftGridAdapter adapter = this.getGiftAdapter();
      return adapter != null ? adapter.getFirstHaveCount() : 0;
   }

   /**
    * Requests the panel info in portrait only. The request is tagged with this class, so release
    * cancels it with the others.
    */
   public void registerGiftUpdateListener() {
      if (!CommonUtil.isLandscape()) {
         RoomApiHelper giftApi = RoomApiHelper.Companion.getInstance();
         giftApi.requestGiftPanelInfo(RoomGiftManager.class, new GiftPanelInfoCallback(this), new IntStringFunction(this));
      }

   }

   /**
    * Builds the popup once, full width and content height, and binds its views. If inflation fails
    * the popup stays null and the method returns without binding anything.
    */
   public void createPopup() {
      if (this.context != null && !CommonUtil.isLandscape()) {
         try {
            this.liveGiftView = LayoutInflater.from(this.context).inflate(R.layout.mb_live_gift, (ViewGroup)null);
            this.popupWindow = new PopupWindow(this.liveGiftView, -1, -2, true);
         } catch (InflateException e) {
         }

         if (this.popupWindow == null) {
            return;
         }

         this.popupWindow.setTouchable(true);
         this.popupWindow.setOutsideTouchable(true);
         this.popupWindow.setFocusable(true);
         // A transparent background, together with outside touchable and focusable, lets a tap
         // outside close the popup. Soft input mode 16 is adjust-resize.
         this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
         this.popupWindow.setSoftInputMode(16);
         this.popupWindow.setAnimationStyle(R.style.bottomAnimation);
         this.popupWindow.update();
         // The selection is reset before bindViews so the new views do not show a stale static
         // selection. refreshMicUser then fills the recipient label.
         this.resetGiftState();
         View pView = this.popupWindow.getContentView();
         this.bindViews(pView);
         this.refreshMicUser();
         this.hideBottomSend();
         if (this.giftPopupController == null) {
            this.giftPopupController = new GiftBannerPopup(this.context, this.liveRoomHost, this.roomInfo, this.popupWindow, this.liveGiftView, this.giftRootView);
         }

      }
   }

   /**
    * Loads every tab with flag -1 when no pages are present yet, which builds the tabs and the
    * pager. It is skipped when the context Activity is finishing.
    */
   public void ensureGiftData() {
      Activity activity = null;
      if (this.context != null && this.context instanceof Activity) {
         activity = (Activity)this.context;
         if (activity == null || activity.isFinishing()) {
            return;
         }
      }

      if (this.giftPages == null || this.giftPages.size() == 0) {
         this.loadGiftTabs(-1);
      }

   }

   /**
    * Only refreshes the balance shown on the bottom bar. showPopup and setupViewPager call it, and
    * the recharge dialog calls it when it closes.
    */
   public void hideBottomSend() {
      if (this.giftBottomLayout != null) {
         this.giftBottomLayout.refreshBalance();
      }
   }

   /**
    * Returns the grid adapter of page 0, the page that holds the free gifts. It is null before the
    * pager has attached pages, and callers such as parseGiftList and GiftHandler skip their work
    * then.
    */
   public GiftGridAdapter getGiftAdapter() {
      if (this.giftViewPager != null) {
         ViewPager2 pager = this.getPagerAt(0);
         if (pager != null && pager.getAdapter() != null) {
            RecyclerView.Adapter pagerAdapter = pager.getAdapter();
            if (pagerAdapter instanceof GiftPageAdapter) {
               GiftPageAdapter adapter = (GiftPageAdapter)pagerAdapter;
               return adapter.getGridAdapter();
            }
         }
      }

      return null;
   }

   /**
    * Requests the new game list with a callback tagged by this class. showPopup calls it each time
    * an existing popup is shown again.
    */
   public void unregisterGiftUpdate() {
      RoomApiHelper giftApi = RoomApiHelper.Companion.getInstance();
      giftApi.loadNewGameList(RoomGiftManager.class, new ScoreRefreshCallback(this));
   }

   /**
    * Tears down in a fixed order. The static selection is cleared first, then the login listener
    * and handler messages are removed and the receiver is unregistered, before the views and
    * listeners are dropped. Tagged requests are cancelled last.
    */
   public void release() {
      GiftGridAdapter.selectedLayout = null;
      GiftGridAdapter.selectedKey = "";
      GiftGridAdapter.selectedParts = null;
      if (this.giftPopupController != null) {
         this.giftPopupController.release();
      }

      if (this.vibrationHelper != null) {
         this.vibrationHelper = null;
      }

      if (this.experienceLayout != null) {
         this.experienceLayout = null;
      }

      // Undoes the registration made in the constructor, so the session no longer calls back into
      // this manager.
      if (this.userListener != null) {
         ZalvoTiaApplication.getLoginSession().removeListener(this.userListener);
         this.userListener = null;
         LogUtil2.info("charge", "MBLiveGiftManager执行了finalize()中remove(iUserManager)");
      }

      // The countdown posts itself every second, so its messages must be removed or it would keep
      // reaching the manager through the soft reference.
      if (this.handler != null) {
         this.handler.removeCallbacksAndMessages((Object)null);
      }

      this.onRegistered();
      if (this.context != null) {
         this.context = null;
      }

      if (this.animatedView != null) {
         this.animatedView.clearAnimation();
         this.animatedView = null;
      }

      if (this.giftRootView != null) {
         this.giftRootView = null;
      }

      if (this.liveRoomHost != null) {
         this.liveRoomHost = null;
      }

      if (this.dismissListenerRef != null) {
         this.dismissListenerRef = null;
      }

      if (this.giftBagDot != null) {
         this.giftBagDot = null;
      }

      // The dismiss listener is cleared before the popup reference is dropped, so a later dismiss
      // cannot call into a released manager.
      if (this.popupWindow != null) {
         this.popupWindow.setOnDismissListener((PopupWindow.OnDismissListener)null);
         this.popupWindow = null;
      }

      if (this.giftBottomLayout != null) {
         this.giftBottomLayout.reset();
         this.giftBottomLayout = null;
      }

      if (this.giftBagLayout != null) {
         this.giftBagLayout = null;
      }

      if (this.giftPagerAdapter != null) {
         this.giftPagerAdapter.setSelectionListener((GiftPagerAdapter.SelectionListener)null);
         this.giftPagerAdapter.setPageSelectedListener((GiftPagerAdapter.PageSelectedListener)null);
         this.giftPagerAdapter = null;
      }

      if (this.voiceRoomGiftView != null) {
         this.voiceRoomGiftView.setOnVoiceRoomGiftClickListener((VoiceRoomGiftView.OnGiftActionListener)null);
         this.voiceRoomGiftView.destroy();
         this.voiceRoomGiftView = null;
      }

      if (this.tabSelectListener != null) {
         this.tabSelectListener = null;
      }

      // Cancels every RoomApiHelper request tagged with this class: gift lists, panel info, bag
      // gifts and game list.
      RoomApiHelper.Companion.getInstance().cancelRequests(RoomGiftManager.class);
   }

   /**
    * Puts the room's current mic user into the recipient label via updateSendObjectName. Without
    * mic info the label keeps its text.
    */
   public void refreshMicUser() {
      if (this.liveRoomHost != null && this.liveRoomHost.getRoomInfo() != null) {
         VoiceMicInfo mCurrentSelectVM = this.liveRoomHost.getRoomInfo().getVoiceMicInfo();
         if (mCurrentSelectVM != null) {
            this.updateSendObjectName(Long.valueOf(mCurrentSelectVM.getMicUid()), mCurrentSelectVM.getMicNickname());
         }

      }
   }

   public void refreshSelectedGift() {
      this.showGiftDetail(this.selectedGift);
   }

   /**
    * Shows the panel in portrait. For an existing popup it reloads the tabs first when
    * needsRefresh is set; otherwise it builds the popup. Afterwards it always refreshes the
    * selected gift, the bag, the voice panel and the free gift list.
    */
   public void showPopup() {
      if (!CommonUtil.isLandscape()) {
         Activity activity = null;
         if (this.context != null && this.context instanceof Activity) {
            activity = (Activity)this.context;
            if (activity == null || activity.isFinishing()) {
               return;
            }
         }

         // The broadcast goes out before any early return below, each time the panel is requested
         // in portrait for a live Activity.
         BroadcastHelper.getInstance().sendBroadcast("action_gift_up");
         this.hideBottomSend();
         if (this.popupWindow != null) {
            LogUtil2.info("直接弹出，弹出后去刷新");
            this.refreshMicUser();
            if (this.giftRootView != null) {
               // The flag -2 reloads all pages in place rather than rebuilding tabs, since the
               // tabs already exist on a shown popup.
               if (this.needsRefresh) {
                  this.loadGiftTabs(-2);
               }

               if (this.popupWindow != null && this.giftRootView != null) {
                  this.popupWindow.showAtLocation(this.giftRootView, Gravity.BOTTOM, 0, 0);
               }

               this.registerGiftUpdateListener();
            }

            if (this.animatedView != null) {
               TabHelper.INSTANCE.startBlinkAnimation(this.animatedView);
            }

            // The game list request runs only on the re-show path, not when the popup is first
            // created.
            this.unregisterGiftUpdate();
         } else {
            LogUtil2.info("加载后弹出");
            this.createPopup();
            if (this.popupWindow != null && this.giftRootView != null) {
               this.popupWindow.showAtLocation(this.giftRootView, 80, 0, 0);
               this.registerGiftUpdateListener();
            }
         }

         // roomInfo is read directly here, so this method needs a non-null room.
         this.refreshSelectedGift();
         this.loadBagGifts("msg 3");
         if (RoomUtils.isVoiceRoom(this.roomInfo.getRoomType())) {
            if (this.voiceRoomGiftView != null) {
               this.voiceRoomGiftView.setRoomInfo(this.roomInfo);
               this.voiceRoomGiftView.refresh();
            }
         }

         this.registerGiftUpdate();
      }
   }

   /**
    * The flag tells applyGiftData what to do with the result: -1 builds tabs and pager, -2
    * refreshes every page, and any other value refreshes that one page.
    */
   final void loadGiftTabs(int type) {
      RoomApiHelper giftApi = RoomApiHelper.Companion.getInstance();
      giftApi.loadAllGiftList(RoomGiftManager.class, this.roomInfo, new GiftInfoCallback(this, type), new GiftListErrorCallback(this));
   }

   /**
    * Opens the panel on a tab named in a JSON payload with "tabName" and "giftId". Without a tab
    * name, or on malformed JSON, nothing is shown.
    */
   public void handleGiftSwitch(String currentData) {
      if (!TextUtils.isEmpty(currentData)) {
         try {
            JSONObject jObj = new JSONObject(currentData);
            String tabName = jObj.optString("tabName");
            String giftId = jObj.optString("giftId");
            if (TextUtils.isEmpty(tabName)) {
               return;
            }

            LogUtil2.debug("GiftSwitchIndex", tabName);
            long delay = 0L;
            // The scroll waits 1000 ms when the popup is about to be built or the bag ("包裹") is
            // asked for while bagGifts is still empty. This gives the lists a moment to load
            // before scrollToTab checks the adapter.
            if (this.popupWindow == null || TextUtils.equals("包裹", tabName) && this.bagGifts.isEmpty()) {
               delay = 1000L;
            }

            this.showPopup();
            if (this.liveGiftView == null) {
               return;
            }

            this.liveGiftView.postDelayed(() -> {
               this.scrollToTab(tabName, giftId);
            }, delay);
         } catch (JSONException e) {
            LogUtil2.debug("GiftSwitchIndex", "数据错误");
         }

      }
   }

   /**
    * Marks the bag tab with a dot. The second flag decides whether the bag list is also reloaded,
    * and -1 as tabCount skips everything.
    */
   public void showLastGiftTab(String msg, boolean show) {
      if (this.tabCount != -1) {
         if (show) {
            // Reload only while the popup exists and is showing, or when the bag page is the
            // selected tab.
            show = this.popupWindow != null && (this.popupWindow == null || this.popupWindow.isShowing() || this.selectedTab == this.tabCount);
         }

         // The dot is always requested visible here; the computed flag goes into the refresh
         // parameter of updateTabState.
         this.updateTabState(this.tabCount, true, show, msg);
      }
   }

   /**
    * Finds a named tab, shows its dot and reloads its page. giftId only reaches the debug log as
    * the message.
    */
   public void selectTabByName(String tabName, String giftId) {
      if (this.tabNames != null && this.tabNames.size() > 0 && !TextUtils.isEmpty(tabName)) {
         int index = this.tabNames.indexOf(tabName);
         if (index != -1) {
            this.updateTabState(index, true, true, giftId);
         }
      }
   }

   /**
    * Selects and styles the tab of that name, matched as selectTabByName does; before the tabs are
    * loaded it waits for them.
    */
   public void selectAskedTab(String tabName) {
      // Before the pager adapter exists, the name is kept for applyGiftData, which calls this
      // again after building the tabs. Once the adapter exists, the stored name is cleared and an
      // unknown name gives index -1, so no tab changes.
      this.askedTabName = this.giftPagerAdapter == null ? tabName : null;
      int index = this.giftPagerAdapter == null ? -1 : this.tabNames.indexOf(tabName);
      if (index != -1) {
         TabHelper.INSTANCE.selectTab(this.context, this.tabLayout, index);
      }
   }

   /**
    * Sets the recipient label. The userId and userName parameters matter only in the rid 666 or
    * 999 branch; the other branches read the current user or the room's mic and host names.
    */
   public void updateSendObjectName(long userId, String userName) {
      if (this.sendObjectName != null && this.liveRoomHost != null) {
         if (this.currentUser != null) {
            // Room types other than 8 and 10 always show currentUser's nickname.
            if (this.roomInfo.getRoomType() != 8 && this.roomInfo.getRoomType() != 10) {
               this.sendObjectName.setText(this.currentUser.getNickname());
            } else if (this.roomInfo.getRid() != 666 && this.roomInfo.getRid() != 999) {
               if (!TextUtils.isEmpty(this.liveRoomHost.getRoomInfo().getVoiceMicInfo().getMicNickname())) {
                  this.sendObjectName.setText(this.liveRoomHost.getRoomInfo().getVoiceMicInfo().getMicNickname());
               } else {
                  this.sendObjectName.setText(this.liveRoomHost.getRoomInfo().getNickname());
               }
            } else {
               // The list always starts with the host and adds the given user only when a name is
               // present and the id differs. For example, host 10 and user 20 "Mia" give [host,
               // Mia], while user 10 gives just [host].
               if (this.displayUsers == null) {
                  this.displayUsers = new ArrayList<>();
               }

               this.displayUsers.clear();
               if (!TextUtils.isEmpty(userName)) {
                  this.displayUsers.add(new UserBase(Long.valueOf(this.liveRoomHost.getRoomInfo().getArtistuid()), this.liveRoomHost.getRoomInfo().getNickname()));
                  if (Long.valueOf(this.liveRoomHost.getRoomInfo().getArtistuid()) != userId) {
                     this.displayUsers.add(new UserBase(userId, userName));
                  }
               } else {
                  this.displayUsers.add(new UserBase(Long.valueOf(this.liveRoomHost.getRoomInfo().getArtistuid()), this.liveRoomHost.getRoomInfo().getNickname()));
               }

               if (!TextUtils.isEmpty(userName)) {
                  this.sendObjectName.setText(userName);
               } else {
                  this.sendObjectName.setText(this.liveRoomHost.getRoomInfo().getNickname());
               }

               if (this.nicknameList != null && this.tabNameAdapter != null) {
                  this.nicknameList.clear();

                  for (UserBase user : this.displayUsers) {
                     this.nicknameList.add(user.getNickname());
                  }

                  this.tabNameAdapter.notifyDataSetChanged();
               }
            }
         } else {
            this.sendObjectName.setText(this.liveRoomHost.getRoomInfo().getNickname());
         }

      }
   }

   /**
    * Parses the free gift list from the "data" array. Each gift whose "have" rose above the last
    * seen count dots tab 0, and when the first-show pref is set the host count gets the rise. The
    * list then replaces the head of page 0. Any parse error is swallowed after the steps that
    * already ran.
    */
   void parseGiftList(String data) {
      if (data != null) {
         try {
            JSONObject object = new JSONObject(data);
            JSONArray jsonArray = object.optJSONArray("data");
            if (this.giftList != null) {
               this.giftList.clear();
            }

            this.giftList = new ArrayList<>();

            for(int i = 0; i < jsonArray.length(); ++i) {
               JSONObject jsonObject = jsonArray.getJSONObject(i);
               GiftInfo giftInfo = this.parseGift(jsonObject);
               this.giftList.add(giftInfo);
               // Worked example: the last count is 2 and "have" is 5. Tab 0 gets a dot, the host
               // count is set to 3 if the pref is on, and the last count becomes 5.
               if (giftInfo.getHave() > this.myBalance) {
                  this.updateTab(0, true, "33 >>");
               }

               if (ConfigPrefs.getInstance().isGitHotFirstShow()) {
                  this.liveRoomHost.setCount(giftInfo.getHave() - this.myBalance);
               }

               this.myBalance = giftInfo.getHave();
            }

            GiftGridAdapter adapter = this.getGiftAdapter();
            if (adapter != null) {
               adapter.replaceFirstGifts(this.giftList);
               if (this.giftPages != null && this.giftPages.size() > 0) {
                  // Page 0 is only spliced when it still starts with the flower entry 2000424 that
                  // applyGiftData inserts before the real free list exists. The new list then
                  // replaces that single entry.
                  List<GiftInfo> dgiftList = (List)this.giftPages.get(0);
                  if (dgiftList != null && dgiftList.size() > 0 && dgiftList.get(0).getGid() == 2000424) {
                     dgiftList.remove(0);
                     dgiftList.addAll(0, this.giftList);
                     this.giftPages.put(0, dgiftList);
                  }
               }

               // A first free gift that has time left and none in hand starts the one-second
               // countdown. Earlier message 1 is removed first, so only one countdown runs.
               if (this.giftList != null && this.giftList.size() != 0 && this.giftList.get(0).getRemaintime() != 0 && this.giftList.get(0).getHave() == 0) {
                  this.handler.removeMessages(1);
                  this.handler.sendEmptyMessageDelayed(1, 1000L);
               }
            }
         } catch (Exception e) {
         }

      }
   }

   /**
    * Moves the pager without animation to the named tab. "包裹" maps to tabNames.size(), which is
    * the bag page. Unknown names, missing tabs or an index past the adapter's count change
    * nothing.
    */
   private void scrollToTab(String tabName, String giftId) {
      if (this.tabNames != null && !this.tabNames.isEmpty()) {
         if (this.giftViewPager == null) {
            return;
         }

         int tabIndex;
         if (tabName.equals("包裹")) {
            tabIndex = this.tabNames.size();
         } else {
            tabIndex = -1;

            for(int i = 0; i < this.tabNames.size(); ++i) {
               if (TextUtils.equals(tabName, (CharSequence)this.tabNames.get(i))) {
                  tabIndex = i;
                  break;
               }
            }
         }

         if (tabIndex != -1) {
            RecyclerView.Adapter pagerAdapter = this.giftViewPager.getAdapter();
            if (pagerAdapter == null || tabIndex >= pagerAdapter.getItemCount()) {
               return;
            }

            this.giftViewPager.setCurrentItem(tabIndex, false);
         }

      }
   }

   /**
    * There are two routes. A visible single target that is not covered by "all mics checked" gets
    * a direct request. Otherwise a group send goes to every checked mic user, and a null mic list
    * does nothing.
    */
   private void dispatchGiftSend(GiftInfo giftInfo, boolean bagGift, View view) {
      if (this.voiceRoomGiftView != null && this.currentClickedUser != null && !this.voiceRoomGiftView.isAllMicChecked() && this.voiceRoomGiftView.isSingleTargetVisible()) {
         this.sendGiftWithStock(giftInfo, "" + this.giftCount, this.currentClickedUser.getUid(), bagGift, view);
      } else if (this.micUsers != null) {
         if (this.micUsers.size() > 0) {
            // The flower gift 2000424 may only go to mic 0 and to nobody else. Two checked users,
            // or one user who is not mic 0, is refused with a toast.
            if (giftInfo.getGid() == 2000424) {
               if (this.countCheckedMics() > 1 || !this.hasOwnerChecked()) {
                  ToastUtils.show("鲜花只能送给主持人");
                  return;
               }
            }

            this.sendGiftOnSelf(giftInfo, "" + this.giftCount, bagGift, view);
         } else {
            ToastUtils.show(AppGlobals.appContext, "操作对象为空");
         }
      }
   }

   /**
    * Looks up a page's inner ViewPager2 among the outer pager's attached children. Position is an
    * index among attached children, not an adapter position, so it only lines up with tab numbers
    * when all pages stay attached, as setupViewPager arranges. Missing views give null.
    */
   public ViewPager2 getPagerAt(int position) {
      if (this.giftViewPager != null && this.giftViewPager.getChildCount() > 0) {
         View child = this.giftViewPager.getChildAt(0);
         if (child != null && child instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView)child;
            RecyclerView.LayoutManager manager = rv.getLayoutManager();
            if (manager == null) {
               return null;
            }

            if (manager.getChildCount() <= 0) {
               return null;
            }

            View pagerView = manager.getChildAt(position);
            if (pagerView != null) {
               return pagerView.findViewById(R.id.mblive_viewpager);
            }
         }

         return null;
      } else {
         return null;
      }
   }

   /**
    * Moves the blink animation to the gift thumbnail inside the tapped cell. A cell without a
    * thumbnail keeps the previous blink running.
    */
   private void setAnimatedView(View view) {
      if (view != null) {
         View bagView = view.findViewById(R.id.gift_thumb);
         if (bagView == null) {
            return;
         }

         if (this.animatedView != null) {
            this.animatedView.clearAnimation();
         }

         this.animatedView = bagView;
         TabHelper.INSTANCE.startBlinkAnimation(this.animatedView);
      }
   }

   /**
    * Stores the caller's listener softly and installs InputPopupDismissListener on the popup.
    * Nothing happens before createPopup or with a null listener.
    */
   public void setDismissListener(PopupWindow.OnDismissListener dismissListener) {
      if (this.popupWindow != null && dismissListener != null) {
         this.dismissListenerRef = new SoftReference<>(dismissListener);
         this.popupWindow.setOnDismissListener(new InputPopupDismissListener(this));
      }

   }

   /**
    * Looks up every panel view in the popup content and wires the send bar. In voice rooms it also
    * adds the voice target panel. An adapter that setupViewPager could not attach is attached
    * here.
    */
   private void bindViews(View parent) {
      if (parent != null) {
         this.giftBagLayout = parent.findViewById(R.id.llGiftBag);
         this.giftBagText = parent.findViewById(R.id.tvGiftBag);
         this.tabLayout = parent.findViewById(R.id.tabLayout);
         this.giftBagDot = parent.findViewById(R.id.viewDotBag);
         this.giftBagIndicator = parent.findViewById(R.id.viewGiftBagIndicator);
         this.giftViewPager = parent.findViewById(R.id.mblive_room_gift_viewpager);
         ViewPager2 rcChild = this.giftViewPager;
         View child = rcChild.getChildAt(0);
         if (child != null && child instanceof RecyclerView) {
            // Overscroll mode 2 is OVER_SCROLL_NEVER, so the pager's inner RecyclerView shows no
            // edge glow.
            child.setOverScrollMode(2);
         }

         PageUtil.setup(this.giftViewPager, false);
         // This covers the case where the gift data arrived before the pager view existed.
         if (this.pendingAdapter && this.giftPagerAdapter != null) {
            this.giftViewPager.setAdapter(this.giftPagerAdapter);
         }

         this.sendObjectName = parent.findViewById(R.id.send_object_name);
         this.voiceGiftContainer = parent.findViewById(R.id.voiceGiftLayout);
         this.experienceLayout = parent.findViewById(R.id.experience_layout);
         this.giftBottomLayout = parent.findViewById(R.id.gift_bottom_layout);
         if (this.giftBottomLayout != null) {
            this.giftBottomLayout.setGiftBottomListener(new GiftPanelShowingCheck(this));
            if (this.giftBottomLayout.getSendLayout() != null) {
               this.giftBottomLayout.getSendLayout().setGiftRootView(this.giftRootView);
               if (this.roomInfo != null) {
                  this.giftBottomLayout.getSendLayout().setIsMoreAudioRoom(this.roomInfo.getRoomType() == 19);
               }

               this.giftBottomLayout.getSendLayout().setGiftSendListener(new GiftPanelListener(this));
            }
         }

         this.experienceLayout.refreshExperience();
         // The container is emptied first, so re-binding never leaves two voice panels in it; the
         // VoiceRoomGiftView itself is reused across popups.
         if (RoomUtils.isVoiceRoom(this.roomInfo.getRoomType())) {
            this.voiceGiftContainer.removeAllViews();
            if (this.voiceRoomGiftView == null) {
               this.voiceRoomGiftView = new VoiceRoomGiftView(this.context);
            }

            this.voiceRoomGiftView.setRoomInfo(this.roomInfo);
            this.voiceRoomGiftView.initView();
            this.voiceRoomGiftView.setOnVoiceRoomGiftClickListener(this.voiceGiftClickListener);
            this.voiceGiftContainer.addView(this.voiceRoomGiftView);
         }

         this.giftBagLayout.setOnClickListener(this);
      }
   }

   /**
    * The group-send entry point. Gift 2000084 needs the shared-value confirmation before
    * dispatchGiftSend; every other gift goes straight there.
    */
   public void sendGiftChecked(GiftInfo giftInfo, boolean bagGift, View view) {
      if (giftInfo.getGid() == 2000084) {
         this.confirmAndSendGift(giftInfo, bagGift, view, "该礼物价值由房主和管理们平均分配，您是否确定赠送？", true);
      } else {
         this.dispatchGiftSend(giftInfo, bagGift, view);
      }

   }

   /**
    * Reached only from the large-count check in sendGiftAuto. On confirm it calls sendGiftChecked
    * or sendGift directly, which skips that check, so the dialog is not shown a second time. The
    * context is cast to Activity here.
    */
   private void confirmAndSendChecked(GiftInfo giftInfo, boolean bagGift, View view, String message, boolean isMulti) {
      if (this.context == null) {
         return;
      }

      if (((Activity)this.context).isFinishing()) {
         return;
      }

      AppUtils.showLiveCommonDialogStyle2(this.context, message, this.context.getResources().getString(R.string.Cancel), this.context.getResources().getString(R.string.confirm), (which) -> {
         if (1 == which) {
            if (isMulti) {
               this.sendGiftChecked(giftInfo, bagGift, view);
            } else {
               this.sendGift(giftInfo, bagGift, view);
            }
         }

      });
   }

   /**
    * Shows the low-balance toast and opens the quick recharge dialog. With a "data" object the
    * dialog gets diffMoney and refreshes the balance on close; otherwise it opens with defaults.
    */
   private void handleBalanceInsufficient(Context context, JSONObject object) {
      ToastUtils.show(context.getString(R.string.yue_not_enough));
      JSONObject jsonObject = object.optJSONObject("data");
      if (jsonObject == null) {
         ZhiFuFastCDialog.Companion.show(context);
      } else {
         long diffMoney = jsonObject.optLong("diffMoney");
         ZhiFuFastCDialog.Companion.show(context, 0, diffMoney, this::hideBottomSend);
      }
   }

   /**
    * Runs after a send: hides the banner, clears the highlighted cell, stops the blink, then
    * clears the selection. The send bar is told there is no gift. The count is left as it was.
    */
   public void resetAfterSend(int giftSendCount) {
      this.cancelSend();
      if (GiftGridAdapter.selectedLayout != null) {
         GiftGridAdapter.selectedLayout.setBackgroundResource(0);
      }

      if (this.animatedView != null) {
         this.animatedView.clearAnimation();
      }

      this.getBroadcastManager();
      this.experienceLayout.refreshExperience();
      if (this.giftBottomLayout != null && this.giftBottomLayout.getSendLayout() != null) {
         this.giftBottomLayout.getSendLayout().selectGift((GiftInfo)null, this.countCheckedMics(), this.roomInfo);
      }

   }

   public void setNeedsRefresh(boolean refresh) {
      this.needsRefresh = refresh;
   }

   /**
    * A PK started in the room: the gift pages are reloaded the next time the panel shows.
    */
   public void onPkStart() {
      this.pkRunning = true;
      this.needsRefresh = true;
   }

   /**
    * The PK ended: the gift pages are reloaded the next time the panel shows.
    */
   public void onPkStop() {
      if (this.pkRunning) {
         this.pkRunning = false;
         this.needsRefresh = true;
      }
   }

   /**
    * Handles messages other than the countdown. A positive what is the tab index, and with a
    * Bundle the work runs in GiftCountdownTask on a background thread.
    */
   public void onGiftMessage(Message msg) {
      int tabIndex = msg.what;
      Bundle bundle = msg.getData();
      if (tabIndex > 0 && bundle != null) {
         ThreadUtil.execute(new GiftCountdownTask(this, bundle, tabIndex));
      }

   }

   /**
    * Keeps only users with a userId. The last entry of the input is moved to the front, and it is
    * checked only when no earlier user was kept. Input [A, B, C] gives [C, A, B] with nothing new
    * checked. Input [no-id, C] gives [C] with C checked.
    */
   public void setMicUsers(List<MoreVoiceUserInfo> micUsers) {
      this.micUsers.clear();

      for(int i = 0; i < micUsers.size(); ++i) {
         MoreVoiceUserInfo tmpUserinfo = micUsers.get(i);
         if (!TextUtils.isEmpty(tmpUserinfo.userId)) {
            if (i == micUsers.size() - 1) {
               if (this.micUsers.size() < 1) {
                  tmpUserinfo.setChecked(true);
               }

               this.micUsers.add(0, tmpUserinfo);
            } else {
               this.micUsers.add(tmpUserinfo);
            }
         }
      }

      if (this.voiceRoomGiftView != null && this.micUsers != null) {
         this.voiceRoomGiftView.setNewData(this.micUsers);
      }

   }

   public void setCurrentUser(UserBase user) {
      this.currentUser = user;
   }

   public void setClickedUser(MoreVoiceUserInfo info) {
      this.currentClickedUser = info;
      if (this.voiceRoomGiftView != null) {
         this.voiceRoomGiftView.setCurrentClickedUser(this.currentClickedUser);
      }

   }

   /**
    * Shows the identity dialog unless one is already showing, so repeated calls do not stack
    * dialogs.
    */
   void showIdentityDialog(Context context, String pause4, String pause5) {
      if (context != null) {
         if (this.identityDialog == null || !this.identityDialog.isShowing()) {
            this.identityDialog = AccountIdentityDialog.Companion.showDialog(context, pause4, pause5);
         }

      }
   }

   void updateTab(int index, boolean show, String msg) {
      this.updateTabState(index, show, false, msg);
   }

   /**
    * Shows or hides a dot on one tab and can reload that tab. An index equal to the tab count
    * means the bag entry, whose dot and reload are handled separately. Afterwards the host count
    * is 1 when any dot is visible, else 0.
    */
   private void updateTabState(int index, boolean show, boolean refreshTab, String msg) {
      LogUtil2.debug("myGiftDataUpdate : ", "change : " + index + " , visible : " + show + " , refresh : " + refreshTab + " , msg : " + msg);
      // The index may equal the tab count, since the bag entry sits just past the last named tab.
      if (this.tabLayout != null && this.tabLayout.getTabCount() != 0 && index >= 0 && index <= this.tabLayout.getTabCount()) {
         LogUtil2.debug("myGiftDataUpdate : ", "tabCount : " + this.tabLayout.getTabCount());
         TabLayout.Tab tab;
         if (this.tabLayout != null && index < this.tabLayout.getTabCount()) {
            tab = this.tabLayout.getTabAt(index);
            TabHelper.INSTANCE.setDotVisible(tab, show);
            if (refreshTab) {
               this.refreshTab(index);
            }
         }

         if (this.giftBagDot != null && this.tabLayout != null && index == this.tabLayout.getTabCount()) {
            // The bag dot changes when the popup is not showing, when it is being hidden, or when
            // the bag page is not current. This keeps a new dot from appearing over the bag while
            // the user is looking at it.
            if (this.popupWindow != null && !this.popupWindow.isShowing() || !show || this.giftViewPager.getCurrentItem() != this.tabLayout.getTabCount()) {
               ViewFitterUtilKt.setVisibleOrGoneSafe(this.giftBagDot, show);
            }

            if (refreshTab) {
               this.loadBagGifts("msg 1");
            }
         }

         // The host count is derived from what is on screen, so hiding the last dot sets it to 0.
         boolean tabVisible = TabHelper.INSTANCE.hasVisibleDot(this.tabLayout);
         boolean bagVisible = this.giftBagDot != null && this.giftBagDot.getVisibility() == View.VISIBLE;
         if (this.liveRoomHost != null) {
            boolean visible = tabVisible || bagVisible;
            LogUtil2.debug("TheGiftManager : ", "index : " + index + " , visible : " + visible + " , tabVisible : " + tabVisible + " , bagVisible : " + bagVisible);
            this.liveRoomHost.setCount(visible ? 1 : 0);
         }
      }
   }

   /**
    * Turns the tab data into pages, but only when there are as many gift lists as tab names;
    * otherwise nothing changes. The flag, as described at loadGiftTabs, decides between building
    * tabs and pager, reloading every page, or reloading one page.
    */
   void applyGiftData(GiftInfoResultNew giftDataset, int flag) {
      if (giftDataset != null && giftDataset.getData() != null) {
         GiftInfoData data = giftDataset.getData();
         if (data.getGiftList() != null && data.getTabNameList() != null && data.getGiftList().size() == data.getTabNameList().size()) {
            this.tabCount = data.getTabNameList().size();
            this.tabNames = data.getTabNameList();
            // The bag page follows the named tabs. Two names give pages 0 and 1 and the bag at
            // index 2.
            this.giftTabIndex = this.tabCount;
            this.giftPages.clear();

            for(int i = 0; i < giftDataset.getData().getGiftList().size(); ++i) {
               List<GiftInfo> giftInfos = new ArrayList<>();
               giftInfos.addAll((Collection)giftDataset.getData().getGiftList().get(i));
               // Page 0 gets the parsed free gifts in front. Until they exist, a full build or
               // reload inserts a flower entry with gid 2000424 and have 0, which parseGiftList
               // later swaps for the real list.
               if (i == 0) {
                  if (this.giftList != null) {
                     giftInfos.addAll(0, this.giftList);
                  } else if (flag == -1 || flag == -2) {
                     GiftInfo giftInfo = new GiftInfo();
                     giftInfo.setGid(2000424);
                     giftInfo.setName("鲜花");
                     giftInfo.setHave(0);
                     giftInfo.setRemaintime(0);
                     giftInfo.setSend(0);
                     giftInfo.setRemain(1);
                     giftInfos.add(0, giftInfo);
                  }
               }

               this.giftPages.put(i, giftInfos);
            }

            // After the build, selectAskedTab runs with the name stored before the adapter
            // existed, so an early request from a page still lands on its tab.
            if (flag == -1) {
               this.setupTabs();
               this.setupViewPager();
               this.selectAskedTab(this.askedTabName);
            } else if (flag == -2) {
               for(int i = 0; i < this.tabCount; ++i) {
                  this.refreshTab(i);
               }

               this.needsRefresh = false;
            } else {
               this.refreshTab(flag);
            }

         }
      }
   }

   /**
    * Handles a tap on a gift cell. Gid 0 is ignored. A different gift than before triggers the
    * banner, detail, a 50 ms vibration when sound is enabled, and a blink. Then the selection,
    * selectionKey, experience, send bar and grid highlight are updated.
    */
   final void onGiftItemSelected(AdapterView<?> parent, View view, int position, int index, int tab, boolean isBag) {
      if (this.context != null) {
         // Any pending request tagged with GiftInfo is cancelled first, so a reply for a
         // previously tapped gift does not arrive after the new selection.
         RoomApiHelper.Companion.getInstance().cancelRequests(GiftInfo.class);
         GiftInfo giftInfo = (GiftInfo)parent.getAdapter().getItem(position);
         if (giftInfo.getGid() == 0) {
            return;
         }

         // Tapping the same gift again skips the banner, vibration and blink but still refreshes
         // the selection state below.
         boolean animate = this.selectedGift == null || this.selectedGift.getGid() != giftInfo.getGid();
         if (animate) {
            this.cancelSend();
            this.showGiftDetail(giftInfo);
            if (this.vibrationHelper == null) {
               this.vibrationHelper = new SettingsBridge();
            }

            if (this.vibrationHelper.isSoundEnabled()) {
               Vibrator vibrator = (Vibrator)this.context.getSystemService("vibrator");
               vibrator.vibrate(50L);
            }

            this.setAnimatedView(view);
         }

         this.selectedGift = giftInfo;
         this.selectedView = view;
         // Type-16 gifts force a count of 1; leaving them brings back the earlier count. For
         // example, count 10 becomes 1 on a type-16 gift and 10 again on the next other gift.
         if (this.selectedGift.getType() == 16) {
            this.saveGiftNum();
         } else {
            this.restoreGiftNum();
         }

         // For example, page 3, tab 0 and gid 2000500 give "3,0,2000500". The page part later
         // decides bag versus shop sending.
         selectionKey = (new StringBuffer()).append(index + "," + tab + "," + this.selectedGift.getGid()).toString();
         this.experienceLayout.updateGiftExperience(this.selectedGift, this.roomInfo, this.giftCount, this.countCheckedMics());
         if (this.giftBottomLayout != null && this.giftBottomLayout.getSendLayout() != null) {
            this.giftBottomLayout.getSendLayout().selectGift(giftInfo, this.countCheckedMics(), this.roomInfo);
         }

         GiftGridAdapter gAdapter = (GiftGridAdapter)parent.getAdapter();
         gAdapter.selectItem(selectionKey, position);
         // Bag cells parse the key into the static parts and show the gift info row; other pages
         // clear those parts so no bag selection lingers.
         if (isBag) {
            gAdapter.parseSelectedKey();
            this.giftBottomLayout.setGiftInfoVisible(true);
         } else {
            GiftGridAdapter.selectedParts = null;
         }

         gAdapter.notifyDataSetChanged();
         this.selectedGiftId = this.selectedGift.getGid();
      }
   }

   /**
    * Gifts 2000257, 2000084, 2000085 and 2000086 with a count above 5 first ask to confirm the
    * count and name. For example, 6 of 2000084 shows that dialog and then, through sendGiftChecked
    * or sendGift, the shared-value dialog too.
    */
   public void sendGiftAuto(GiftInfo sendGift, boolean inBag, View selectedView, boolean isMulti) {
      if (sendGift.getGid() == 2000257 || sendGift.getGid() == 2000084 || sendGift.getGid() == 2000085 || sendGift.getGid() == 2000086) {
         if (this.giftCount > 5) {
            this.confirmAndSendChecked(sendGift, inBag, selectedView, "您确定要在本房间发放" + this.giftCount + "个" + sendGift.getName() + "?", isMulti);
            return;
         }
      }

      if (isMulti) {
         this.sendGiftChecked(sendGift, inBag, selectedView);
      } else {
         this.sendGift(sendGift, inBag, selectedView);
      }

   }

   /**
    * Sends to currentUser. Gift 2000084 first asks about the shared value, and the count comes
    * from the panel's giftCount.
    */
   public void sendGift(GiftInfo giftInfo, boolean bagGift, View selectedView) {
      if (giftInfo.getGid() == 2000084) {
         this.confirmAndSendGift(giftInfo, bagGift, selectedView, "该礼物价值由房主和管理们平均分配，您是否确定赠送？", false);
      } else {
         this.sendGiftWithStock(giftInfo, "" + this.giftCount, String.valueOf(this.currentUser.getUid()), bagGift, selectedView);
      }

   }

   /**
    * The confirmation used for gift 2000084. On the positive button a group send goes to
    * dispatchGiftSend, and otherwise a direct request goes to currentUser. It does nothing without
    * a context or with a finishing Activity.
    */
   private void confirmAndSendGift(GiftInfo giftInfo, boolean bagGift, View view, String message, boolean isMulti) {
      if (this.context == null) {
         return;
      }

      if (this.context instanceof Activity && ((Activity)this.context).isFinishing()) {
         return;
      }

      AppUtils.showLiveCommonDialogStyle2(this.context, message, this.context.getResources().getString(R.string.Cancel), this.context.getResources().getString(R.string.confirm), (which) -> {
         if (1 == which) {
            if (isMulti) {
               this.dispatchGiftSend(giftInfo, bagGift, view);
            } else {
               this.sendGiftWithStock(giftInfo, "" + this.giftCount, String.valueOf(this.currentUser.getUid()), bagGift, view);
            }
         }

      });
   }

   /**
    * Requests the bag list only for a logged-in user, with the room id and the new-user gift pref.
    * The call is tagged so release can cancel it.
    */
   protected void loadBagGifts(String msg) {
      LogUtil2.debug("GiftSwitchIndex", "包裹礼物加载 msg : " + msg);
      if (AppGlobals.currentUser != null) {
         if (this.bagGifts != null) {
            RoomApiHelper giftApi = RoomApiHelper.Companion.getInstance();
            String roomNum = this.roomInfo.getRid() + "";
            int isActNew = ConfigPrefs.getInstance().getIsActNewUserGift();
            giftApi.requestActNewUserGift(RoomGiftManager.class, roomNum, isActNew + "", new BagGiftSuccessCallback(this), new GiftStockCallback(this));
         }
      }
   }

   /**
    * Replaces the bag page's extra gifts, but only once applyGiftData has placed the bag page and
    * the adapter holds it.
    */
   public void updateBagList(ArrayList<GiftInfo> list) {
      if (this.context != null && this.giftPagerAdapter != null && this.giftTabIndex != -1 && this.giftTabIndex < this.giftPagerAdapter.getItemCount()) {
         this.giftPagerAdapter.setExtraGifts(list, this.giftTabIndex);
      }
   }

   /**
    * Maps one JSON gift onto GiftInfo. Missing keys become 0 or "" through the opt getters, and a
    * null object gives null.
    */
   GiftInfo parseGift(JSONObject obj) {
      GiftInfo data = null;
      if (obj != null) {
         data = new GiftInfo();
         data.setGid(obj.optInt("gid"));
         data.setName(obj.optString("name"));
         data.setType(obj.optInt("type"));
         data.setPrice(obj.optInt("price"));
         data.setProfit(obj.optInt("profit"));
         data.setTab(obj.optInt("tab"));
         data.setNewtab(obj.optInt("newtab"));
         data.setRestype(obj.optInt("restype"));
         data.setIsshow(obj.optInt("isshow"));
         data.setAddtime(obj.optLong("addtime"));
         data.setDesc(obj.optString("desc"));
         data.setStreamer_num(obj.optInt("streamer_num"));
         data.setStreamer_level(obj.optInt("streamer_level"));
         data.setX(obj.optInt("x"));
         data.setY(obj.optInt("y"));
         data.setTarget(obj.optInt("target"));
         data.setUsemeans(obj.optInt("usemeans"));
         data.setQuantity(obj.optInt("quantity"));
         data.setPosition(obj.optInt("position"));
         data.setHave(obj.optInt("have"));
         data.setSend(obj.optInt("send"));
         data.setRemaintime(obj.optInt("remaintime"));
         data.setRemain(obj.optInt("remain"));
         data.setLengthtime(obj.optInt("lengthtime"));
      }

      return data;
   }

   /**
    * Like handleBalanceInsufficient, but it only toasts when no "data" object comes back, and the
    * recharge dialog gets no close callback.
    */
   void handleBalanceNotEnough(Context context, JSONObject object) {
      ToastUtils.show(context.getString(R.string.yue_not_enough));
      JSONObject jsonObject = object.optJSONObject("data");
      if (jsonObject == null) {
         return;
      }

      long diffMoney = jsonObject.optLong("diffMoney");
      ZhiFuFastCDialog.Companion.show(context, 0, diffMoney, null);
   }

   /**
    * Updates one bag gift after use. A remaining count of 0 removes it, clears the selection and
    * rewrites the bag page; if it was the selected gift, the selected id and gift are reset too.
    * Any other count just updates the stock.
    */
   public void removeGift(int gid, int count) {
      for (GiftInfo gift : this.bagGifts) {
         if (gift.getGid() != gid) {
            continue;
         }

         if (count == 0) {
            if (this.selectedGiftId == gid) {
               this.selectedGiftId = 0;
               this.selectedGift = null;
            }

            this.bagGifts.remove(gift);
            this.getBroadcastManager();
            this.updateBagList(this.bagGifts);
         } else {
            gift.setNum(count);
         }
         // The loop stops right after the first match, so it never continues over the list it has
         // just changed.
         break;
      }

   }

   /**
    * Adds the room-closing action so onReceive sees it along with the base holder's actions.
    */
   @Override
   public void configureFilter(IntentFilter filter) {
      super.configureFilter(filter);
      filter.addAction("action_closeing_liveroom");
   }

   public void setRoomInfo(RoomInfo roomInfo) {
      this.roomInfo = roomInfo;
      if (this.giftPopupController != null) {
         this.giftPopupController.setRoomInfo(roomInfo);
      }

   }

   /**
    * When the host is a chat fragment that opens its web task dialog instead, the gift detail
    * banner is not shown.
    */
   private void showGiftDetail(GiftInfo giftInfo) {
      if (this.liveRoomHost instanceof LiveRoomChatFragment) {
         LiveRoomChatFragment fragment = (LiveRoomChatFragment)this.liveRoomHost;
         if (fragment.openWebTaskDialog()) {
            return;
         }
      }

      if (this.giftPopupController != null) {
         this.giftPopupController.show(giftInfo);
      }

   }

   public void sendGiftCount(GiftInfo giftInfo, String count) {
      this.sendGiftCountStock(giftInfo, count, false);
   }

   /**
    * Sends to currentUser, using the count string passed in rather than the panel's count.
    */
   public void sendGiftCountStock(GiftInfo giftInfo, String count, boolean inBag) {
      this.postGiftRequest(giftInfo, count, String.valueOf(this.currentUser.getUid()), inBag);
   }

   /**
    * One direct send request. "isstock" is 1 for bag stock and 2 otherwise, and "isrunway" follows
    * the app flag. Gift 2000709 is refused while the panel's selected count is above 1.
    */
   public void postGiftRequest(GiftInfo giftInfo, String count, String uid, boolean inBag) {
      if (giftInfo.getGid() == 2000709 && this.giftCount > 1) {
         ToastUtils.showTip("金主特权每次只需使用1张");
      } else {
         NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
         client.setURLEncodingEnabled(false);
         NSRequestParams params = new NSRequestParams();
         params.put("dstuid", uid);
         params.put("rid", this.roomInfo.getRid());
         params.put("gid", "" + giftInfo.getGid());
         params.put("count", count);
         params.put("isrunway", ZalvoTiaApplication.flagKa ? 1 : 0);
         if (inBag) {
            params.put("isstock", String.valueOf(1));
         } else {
            params.put("isstock", String.valueOf(2));
         }

         client.getWithParams(ServerUrls.sendGiftUrl, params, new GiftUseCallback(this, giftInfo));
      }
   }

   protected void sendGiftOnSelf(final GiftInfo giftInfo, String count, final boolean inBag, View giftView) {
      TextView giftNum = (TextView)giftView.findViewById(R.id.gift_num);
      SoftReference<TextView> giftNumRef = new SoftReference<>(giftNum);
      // Diamond gifts skip the stock check. Other bag gifts need count × checked mics in stock, so
      // sending 10 to 3 users needs at least 30.
      if (giftInfo.getIs_diamond() != 1 && inBag && giftInfo.getNum() < Integer.valueOf(count) * this.countCheckedMics()) {
         ToastUtils.showMessage(this.context, "库存道具不足");
      } else {
         NSRequestParams params = new NSRequestParams();
         params.put("rid", this.roomInfo.getRid());
         params.put("gid", "" + giftInfo.getGid());
         params.put("count", count);
         params.put("isrunway", ZalvoTiaApplication.flagKa ? 1 : 0);
         if (inBag) {
            params.put("isstock", "1");
         } else {
            params.put("isstock", "2");
         }

         // In room type 19 with a clicked user, the host's uid is added as "thduid".
         if (this.roomType == 19 && this.currentClickedUser != null) {
            params.put("thduid", this.roomInfo.getArtistuid());
         }

         params.put("time_key", "" + System.currentTimeMillis());
         MoreVoiceSendGiftManager manager = MoreVoiceSendGiftManager.Companion.getInstance();
         manager.setSendGiftCallback(new GiftSendResponseHandler(this, giftNumRef, inBag, count, giftInfo, giftView));

         // One enqueue per checked user, with "dstuid" set to that user each time. The response
         // handler was set on the shared manager before this loop.
         for (MoreVoiceUserInfo user : this.micUsers) {
            if (user.isChecked()) {
               params.put("dstuid", user.getUid());
               manager.enqueue(params);
            }
         }

      }
   }

   /**
    * The single-target request. A bag gift with stock 0 or less is refused. Otherwise the same
    * parameters as postGiftRequest are sent, plus "thduid" in room type 19, and GiftImageHandler
    * receives the reply.
    */
   protected void sendGiftWithStock(final GiftInfo giftInfo, String count, String uId, final boolean inBag, View giftView) {
      TextView giftNum = (TextView)(new SoftReference<>(giftView)).get().findViewById(R.id.gift_num);
      SoftReference<TextView> giftNumRef = new SoftReference<>(giftNum);
      // Only the stock being positive is checked here; the count itself is not compared with the
      // stock.
      if (inBag && giftInfo.getNum() <= 0) {
         ToastUtils.showTip("库存道具不足");
      } else {
         NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
         client.setURLEncodingEnabled(false);
         NSRequestParams params = new NSRequestParams();
         params.put("dstuid", uId);
         params.put("rid", this.roomInfo.getRid());
         params.put("gid", "" + giftInfo.getGid());
         params.put("count", count);
         params.put("isrunway", ZalvoTiaApplication.flagKa ? 1 : 0);
         if (inBag) {
            params.put("isstock", "1");
         } else {
            params.put("isstock", "2");
         }

         if (this.roomType == 19 && this.currentClickedUser != null) {
            LogUtil2.warn("MBLIVE_GIFT_MANAGER_ROOM_TYPE", "----" + this.currentClickedUser);
            params.put("thduid", this.roomInfo.getArtistuid());
         }

         client.getWithParams(ServerUrls.sendGiftUrl, params, new GiftImageHandler(this, inBag, giftNumRef, count, giftInfo));
      }
   }

   /**
    * Always true, so onRegistered always unregisters the receiver.
    */
   @Override
   public boolean shouldRegister() {
      return true;
   }

   // Message 1 drives the free flower countdown; any other message carries tab data for the gift pages.
   static class GiftHandler extends Handler {
      /**
       * Soft reference, so a pending message does not keep the manager from being collected. Each
       * branch checks for a cleared reference first.
       */
      SoftReference<RoomGiftManager> managerRef;

      public GiftHandler(RoomGiftManager manager) {
         super(Looper.getMainLooper());
         this.managerRef = new SoftReference<>(manager);
      }

      @Override
      public void handleMessage(@NonNull Message message) {
         super.handleMessage(message);
         // Anything other than message 1 goes to onGiftMessage.
         if (message.what != 1) {
            if (this.managerRef != null && this.managerRef.get() != null) {
               this.managerRef.get().onGiftMessage(message);
            }
         } else {
            if (this.managerRef != null && this.managerRef.get() != null) {
               LogUtil2.info("更新鲜花倒计时");
               GiftGridAdapter adapter = this.managerRef.get().getGiftAdapter();
               if (adapter != null) {
                  // decreaseRemainTime gives the seconds left. A value of 0 or more updates the
                  // send bar's countdown.
                  int remainTime = adapter.decreaseRemainTime();
                  if (remainTime >= 0 && this.managerRef.get().giftBottomLayout != null && this.managerRef.get().giftBottomLayout.getSendLayout() != null) {
                     this.managerRef.get().giftBottomLayout.getSendLayout().updateFreeSendCountdown(remainTime);
                  }

                  // Positive time reschedules one second later. Once it reaches 0 or less, the
                  // free gift list is requested again through registerGiftUpdate, which ends the
                  // countdown.
                  if (remainTime > 0) {
                     this.sendEmptyMessageDelayed(1, 1000L);
                  } else {
                     this.managerRef.get().registerGiftUpdate();
                  }
               }
            }
         }
      }
   }
}

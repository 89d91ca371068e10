/*
 * Runs the live-room gift panel: a bottom popup whose outer pager holds one page per gift tab plus
 * a final bag page, and each page is an inner pager of eight-gift grids. The first time the panel
 * opens, it binds its views and requests the gift list with the tabs disabled; initPages then
 * builds the pages from giftsByTab and turns the tabs back on. The give button sends the selected
 * gift through giveGift and sendGift, using the type field of the shared giftSelection string to
 * pick between bag stock and paid gifts, and large counts of some gifts must be confirmed first.
 * Side popups pick the recipient and the count and show the balance, while the bag page is rebuilt
 * whenever its stock list changes.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.LiveGiftGridAdapter;
import com.ixvavel.sixninexiu.adapter.ViewListPagerAdapter;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One instance serves one room view, and it is also the click listener that bindViews attaches to
 * the tab labels, give button, wallet, charge, recipient and count areas.
 */
public class GiftManager implements View.OnClickListener {
    /**
     * Main panel popup; showGiftPanel creates it lazily and reuses it while its height stays
     * within popupHeight.
     */
    PopupWindow giftPopup;
    Context context;
    LiveRoomView host;
    UserBase targetUser;
    /**
     * Grid cell and gift chosen last; giveGift sends nothing unless both are non-null, and
     * resetSelection and clearSelection null them together.
     */
    View selectedView;
    GiftInfo selectedGift;
    private ViewPager giftPager;
    private TextView tabHot;
    private TextView tabFun;
    private TextView tabLuxury;
    private TextView tabSuper;
    private TextView tabSpecial;
    private TextView tabStore;
    private LinearLayout tabContainer;
    private View anchorView;
    private View indicatorView;
    TranslateAnimation indicatorAnimation;
    /**
     * Width of the tab strip in pixels, read lazily in setSelectedTab; animateIndicator divides it
     * by tabCount to get the offset of one tab.
     */
    private int tabWidth;
    /**
     * Panel height fixed in the constructor and applied to each new giftPopup.
     */
    private int popupHeight;
    int roomType;
    private InputMethodManager inputMethodManager;
    /**
     * Inner pagers in outer-page order, with the bag page last; pageLayouts holds their parent
     * layouts at the same indices, and refreshBagPage relies on that pairing.
     */
    private List<ViewPager> pagerList;
    private List<GiftInfo> pageGifts;
    private ViewStub customNumStub;
    EditText customNumInput;
    private TextView moneyText;
    private TextView coinText;
    private LinearLayout chargeLayout;
    private TextView customNumConfirm;
    TextView countText;
    public TextView sendNameText;
    public Button giveButton;

    /**
     * Holds the outer pages built elsewhere; this code only creates the empty list.
     */
    List<View> views = new ArrayList<>();
    private PopupWindow wealthPopup;

    public View customNumLayout;
    /**
     * Set by showCustomNumInput and cleared by hideCustomNumInput, so other code can tell whether
     * the count entry is on screen.
     */
    public boolean customNumVisible = false;

    /**
     * Outer page on display; tab clicks compare against it so that tapping the tab already open
     * does nothing.
     */
    int currentTab = 0;
    /**
     * Number of gifts per send, passed as the request count; resetSelection puts it back to 1.
     */
    int giftCount = 1;

    private CheckBox runwayCheckBox;
    LiveGiftGridAdapter giftGridAdapter;
    static String TAG = "LiveGiftManager";
    /**
     * Gift lists keyed by tab index; initPages reads keys 0 up to size minus one (one fewer in
     * room type 3), so each of those keys must be present or addPage gets a null list.
     */
    Map<Integer, List<GiftInfo>> giftsByTab;
    /**
     * Stock the user holds; initPages replaces it with an empty list, and updateGiftNum and
     * addGiftToBag edit it before rebuilding the bag page.
     */
    ArrayList<GiftInfo> bagGifts = new ArrayList();

    // Key "page,section,item" of the gift tapped last (GiftItemClickListener).
    static String selectedPosition = "";
    // Gift id of the previous tap; a second tap on the same gift sends it.
    int lastClickedGid;

    private String roomId;

    private EditText searchInput;
    /**
     * Position of the bag page in pagerList and pageLayouts: 5 normally, 4 in room type 3, where
     * the special tab is hidden.
     */
    int bagPageIndex = 5;

    /**
     * Number of tab slots the indicator strip is split into; 6 normally, 5 in room type 3.
     */
    private int tabCount = 6;

    /**
     * Sent as isrunway 1 or 0 with each gift; the runway check box shows the inverse of this flag.
     */
    boolean runwayEnabled = true;
    /**
     * Tab the indicator rests on; the next animation starts from here.
     */
    private int previousTab = 0;

    List<LinearLayout> pageLayouts;

    /**
     * Only stores state and sizes the panel; no views exist until showGiftPanel calls bindViews.
     */
    public GiftManager(LiveRoomView host, View anchor, int roomType, String roomId, ViewStub stub) {
        this.host = host;
        context = host.getContext();
        anchorView = anchor;
        this.roomType = roomType;
        this.roomId = roomId;
        this.customNumStub = stub;
        // Height is the long screen side minus three quarters of the short side minus the status
        // bar, e.g. 1920 − 1080·3/4 − 60 = 1920 − 810 − 60 = 1050 px.
        int windowHeight = AppGlobals.getLongSide(context) - AppGlobals.getShortSide(context) * 3 / 4 - AppGlobals.getStatusBarHeight(context);
        this.popupHeight = windowHeight;
        // Room type 3 drops the special tab, so the bag page moves from slot 5 to slot 4 and the
        // strip has five slots.
        if (roomType == 3) {
            bagPageIndex = 4;
            tabCount = 5;
        }
    }

    @Override
    public void onClick(View v) {
        View chatToView, chatList;
        int id = v.getId();
        // The give button is checked before the switch, which handles the other ids.
        if (id == R.id.iv_giftGiveing_button) {
            giveGift();
            return;
        }
        switch (id) {
            case com.ixvavel.xjj.R.id.ll_charge_layout:
                // Stops a rapid second tap from opening the payment screen twice.
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                ZhiFuActivity.Companion.start(context);
                return;
            case R.id.ll_wallet_layout:
                showWealthPopup();
                return;
            // Opens a list of the host's user nicknames as wide as the recipient area, so the
            // choice made in that list is bound to this popup.
            case R.id.send_name_layout:
                View sendView = this.giftPopup.getContentView().findViewById(R.id.send_name_layout);

                chatToView = host.getContext().getLayoutInflater().inflate(R.layout.room_pop_chat_to, (ViewGroup) null);
                chatList = chatToView.findViewById(R.id.chat_list);
                int sendWidth = sendView.getWidth();
                PopupWindow popupWindow = new PopupWindow(chatToView, sendWidth, -2);
                ArrayList<String> names2 = new ArrayList<>();
                // Names follow host.getUserList() order, so a list position maps back to the same
                // user in that list.
                for (UserBase user : host.getUserList()) {
                    names2.add(user.getNickname());
                }

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter(context, R.layout.ns_live_pop_chat_to_item, names2);

                ((ListView) chatList).setAdapter(arrayAdapter);
                ((ListView) chatList).setOnItemClickListener(new GiftTargetItemClickListener(this, popupWindow));

                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                // A transparent background drawable lets the outside-touch and focus settings
                // above dismiss the popup on an outside tap.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));

                View innerView = this.giftPopup.getContentView().findViewById(R.id.gift_count_layout);
                LogUtil2.debug("sch", "popupWindow.getWidth=" + this.giftPopup.getWidth());

                // Offset from the left is the recipient area's left edge plus one third of the
                // panel width minus 20 dp.
                int xoff = this.giftPopup.getContentView().findViewById(R.id.send_name_layout).getLeft() + (this.giftPopup.getContentView().getWidth() - CommonUtil.dpToPx(context, 20.0f)) / 3;
                // Gravity 83 is BOTTOM|LEFT, so the y offset lifts the list above the count bar by
                // its height minus its top padding.
                popupWindow.showAtLocation(this.anchorView, 83, xoff, innerView.getHeight() - innerView.getPaddingTop());
                return;
            // Shows the preset counts from the gift_group_count array in a popup whose height
            // comes from a dimension resource.
            case R.id.count_layout:
                String[] strArr = context.getResources().getStringArray(R.array.gift_group_count);

                View countView = giftPopup.getContentView().findViewById(R.id.count_layout);

                chatToView = host.getContext().getLayoutInflater().inflate(R.layout.room_pop_chat_to, (ViewGroup) null);
                chatList = chatToView.findViewById(R.id.chat_list);

                // Minimum width is six times 13 dp, e.g. 6 × 39 = 234 px at density 3.
                int countWidth = CommonUtil.dpToPx(context, 13) * 6;
                int chatLeft;
                // A wider count area sets the width and left edge; a narrower one keeps the
                // minimum and centres it, e.g. a 200 px area at left 500 gives 500 − (234 − 200)/2
                // = 483.
                if (countView.getWidth() > countWidth) {
                    countWidth = countView.getWidth();
                    chatLeft = countView.getLeft();
                } else {
                    chatLeft = countView.getLeft() - (countWidth - countView.getWidth()) / 2;
                }

                int height = (int) context.getResources().getDimension(R.dimen.pop_group_gift_height);
                PopupWindow countPopup = new PopupWindow(chatToView, countWidth, height);

                ((ListView) chatList).setAdapter(new StringArrayAdapter(this, strArr));
                ((ListView) chatList).setOnItemClickListener(new PopupItemClickListener(this, strArr, countPopup));

                countPopup.setOutsideTouchable(true);
                countPopup.setTouchable(true);
                countPopup.setFocusable(true);
                countPopup.setBackgroundDrawable(new ColorDrawable(0));
                View giftCountLayout = this.giftPopup.getContentView().findViewById(R.id.gift_count_layout);
                countPopup.showAtLocation(this.anchorView, 83, chatLeft, giftCountLayout.getHeight() - giftCountLayout.getPaddingTop());
                return;
            default:
                switch (id) {
                    // Each tab case does the same: ignore the open tab, ignore taps before
                    // initPages has built pagerList, then switch the outer page, rewind its inner
                    // pager to the first grid, and restyle the tabs.
                    case R.id.live_room_gift_tab_fun:
                        if (currentTab != 1) {
                            if (pagerList == null) {
                                return;
                            }
                            this.currentTab = 1;

                            this.giftPager.setCurrentItem(this.currentTab);
                            (pagerList.get(this.currentTab)).setCurrentItem(0);
                            setSelectedTab(this.currentTab);
                            return;
                        }
                        return;
                    case R.id.live_room_gift_tab_hot:
                        if (currentTab != 0) {
                            if (pagerList == null) {
                                return;
                            }
                            this.currentTab = 0;
                            this.giftPager.setCurrentItem(this.currentTab);
                            (pagerList.get(this.currentTab)).setCurrentItem(0);
                            setSelectedTab(this.currentTab);
                            return;
                        }
                        return;
                    case R.id.live_room_gift_tab_luxury:
                        if (currentTab != 2) {
                            if (pagerList == null) {
                                return;
                            }
                            this.currentTab = 2;
                            this.giftPager.setCurrentItem(this.currentTab);
                            (pagerList.get(this.currentTab)).setCurrentItem(0);
                            setSelectedTab(this.currentTab);
                            return;
                        }
                        return;
                    case R.id.live_room_gift_tab_special:
                        if (currentTab != 4) {
                            if (pagerList == null) {
                                return;
                            }
                            this.currentTab = 4;
                            this.giftPager.setCurrentItem(this.currentTab);
                            (pagerList.get(this.currentTab)).setCurrentItem(0);
                            setSelectedTab(this.currentTab);
                            return;
                        }
                        return;
                    // Because the store tab's page index follows the room type, the same 5 or 4
                    // rule as bagPageIndex is applied here.
                    case R.id.live_room_gift_tab_store:
                        int storeIndex = 5;
                        if (roomType == 3) {
                            storeIndex = 4;
                        }
                        if (currentTab != storeIndex) {
                            if (pagerList == null) {
                                return;
                            }
                            this.currentTab = storeIndex;
                            this.giftPager.setCurrentItem(this.currentTab);
                            (pagerList.get(this.currentTab)).setCurrentItem(0);
                            setSelectedTab(this.currentTab);
                            return;
                        }
                        return;
                    case R.id.live_room_gift_tab_super:
                        if (currentTab != 3) {
                            if (pagerList == null) {
                                return;
                            }
                            this.currentTab = 3;
                            this.giftPager.setCurrentItem(this.currentTab);
                            (pagerList.get(this.currentTab)).setCurrentItem(0);
                            setSelectedTab(this.currentTab);
                            return;
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    /**
     * Called while the gift list loads, so no tab click runs before the pages exist; initPages
     * calls enableTabs to undo this.
     */
    private void disableTabs() {
        this.tabHot.setEnabled(false);
        this.tabFun.setEnabled(false);
        this.tabLuxury.setEnabled(false);
        this.tabSuper.setEnabled(false);
        this.tabSpecial.setEnabled(false);
        this.tabStore.setEnabled(false);
    }

    private void enableTabs() {
        this.tabHot.setEnabled(true);
        this.tabFun.setEnabled(true);
        this.tabLuxury.setEnabled(true);
        this.tabSuper.setEnabled(true);
        this.tabSpecial.setEnabled(true);
        this.tabStore.setEnabled(true);
    }

    /**
     * Uses the last selected gift and cell, and does nothing until a grid tap has set both.
     */
    final void giveGift() {
        if (this.selectedGift == null || this.selectedView == null)
            return;
        // The first field of giftSelection is the page type; when it equals AppConfig.loginType,
        // the type given to the bag page, the gift is sent from stock.
        if (Integer.parseInt(giftSelection.split(",")[0]) == AppConfig.loginType) {
            this.sendGift(this.selectedGift, true, this.selectedView);
        } else {
            this.sendGift(this.selectedGift, false, this.selectedView);
        }

    }

    /**
     * Rebuilds every page from giftsByTab and replaces earlier pager lists, then installs the
     * outer adapter and highlights the first tab.
     */
    final void initPages() {
        this.enableTabs();
        this.pagerList = new ArrayList<>();
        this.pageLayouts = new ArrayList<>();
        int groups = this.giftsByTab.size();
        // The last gift group is skipped in room type 3, so that the bag page lands at
        // bagPageIndex 4 and not 5.
        if (this.roomType == 3) {
            groups--;
        }

        for (int i = 0; i < groups; i++) {
            this.pageGifts = this.giftsByTab.get(i);
            this.addPage(i, this.pageGifts);
        }

        // The bag page starts empty; fetchBagGifts, updateGiftNum and addGiftToBag fill it later
        // through refreshBagPage.
        this.bagGifts = new ArrayList<>();
        this.addPage(AppConfig.loginType, this.bagGifts);
        ListPagerAdapter adapter = new ListPagerAdapter(this);
        this.giftPager.setAdapter(adapter);
        // A limit of 5 keeps all six outer pages attached, so switching tabs never rebuilds a
        // page.
        this.giftPager.setOffscreenPageLimit(5);
        this.giftPager.setOnPageChangeListener(new PageChangeListener(this));
        this.setSelectedTab(0);
    }

    /**
     * Disables the tabs, then requests every gift group for this room type and room id, handing
     * the reply to GiftListResponseHandler.
     */
    private void loadAllGifts() {
        Log.e(TAG, "加载加载礼物**********************");
        this.disableTabs();
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("roomType", this.roomType);
        params.put("rid", this.roomId);
        // URL encoding is turned off on the shared client instance, so the setting also applies to
        // later requests through that instance.
        client.setURLEncodingEnabled(false);
        client.getWithParams("https://api.liveapp.example/index.php/common/getAllGiftList", params, new GiftListResponseHandler(this));
    }

    /**
     * Does nothing until showWealthPopup has bound the two text views; when no user is logged in,
     * both show empty text.
     */
    private void refreshBalance() {
        LogUtil2.debug("setMoney", "setMoney");
        if (this.moneyText != null && this.coinText != null) {
            String money = "";
            String coin = "";
            if (AppGlobals.currentUser != null) {
                // Adding to an empty string turns the balance values into text.
                money = money + AppGlobals.currentUser.getMoney();
                coin = coin + AppGlobals.currentUser.getTokencoin();
            }

            this.moneyText.setText(money);
            this.coinText.setText(coin);
        }
    }

    /**
     * Inflates the custom count layout from its stub on the first call only; later calls just show
     * the cached view again.
     */
    private void showCustomNumInput() {
        if (this.context != null) {
            if (this.giftPopup == null) return;

            if (this.customNumLayout == null) {
                this.customNumStub.setLayoutResource(R.layout.live_custom_giftnum_layout);
                this.customNumLayout = this.customNumStub.inflate();
                this.customNumInput = customNumLayout.findViewById(R.id.et_gift_othernum);
                this.customNumConfirm = customNumLayout.findViewById(com.ixvavel.xjj.R.id.btn_giftnum_confirm);

                this.customNumInput.addTextChangedListener(new NumberInputWatcher(this));
                this.customNumInput.setOnEditorActionListener(new CustomNumEditorListener(this));
                this.customNumConfirm.setOnClickListener(new InputSubmitClickListener(this));
                this.customNumLayout.setOnClickListener(new ClearInputClickListener(this));
            }

            this.customNumLayout.setVisibility(View.VISIBLE);
            this.customNumVisible = true;
            this.customNumInput.setFocusable(true);
            this.customNumInput.requestFocus();
            // The runnable is posted 200 ms after the focus request, not run right away.
            this.customNumInput.postDelayed(new RefreshTimerTask(this), 200L);
        }
    }

    /**
     * Builds the balance popup once, refreshes its figures on every call and anchors it to the
     * panel's lower left.
     */
    private void showWealthPopup() {
        if (this.context != null && this.giftPopup != null) {
            View contentView;
            if (this.wealthPopup == null) {
                contentView = LayoutInflater.from(this.host.getContext()).inflate(R.layout.live_giftview_wealthpop_layout, null);
                // Width is a quarter of the short side with a 104 dp floor, e.g. 1080/4 = 270 px,
                // below 104 dp = 312 px at density 3, so 312 is used.
                int svWidth = (AppGlobals.getShortSide(this.context)) / 4;

                // 弹窗宽高比为182:108
                if (svWidth < CommonUtil.dpToPx(this.context, 104.0f)) {
                    svWidth = CommonUtil.dpToPx(this.context, 104.0f);
                }

                // Height keeps the 182:108 ratio in integer maths, e.g. 312 × 108 / 182 = 185 px.
                int popHeight = svWidth * 108 / 182;
                this.wealthPopup = new PopupWindow(contentView, svWidth, popHeight, true);
                this.wealthPopup.setTouchable(true);
                this.wealthPopup.setOutsideTouchable(true);
                this.wealthPopup.setFocusable(true);
                this.wealthPopup.setBackgroundDrawable(new ColorDrawable(0));
                this.wealthPopup.setAnimationStyle(R.style.dialogWindowAnim);
                this.wealthPopup.update();
                this.moneyText = contentView.findViewById(R.id.live_room_gift_money);
                this.coinText = contentView.findViewById(R.id.live_room_gift_coin);
            }

            this.refreshBalance();

            // The y offset is 9/67 of the panel height left after 41.5 dp, plus 38.5 dp, minus 3
            // dp, all measured up from the bottom edge.
            int yoff = (this.giftPopup.getHeight() - CommonUtil.dpToPx(this.context, 41.5f)) * 9 / 67 + CommonUtil.dpToPx(this.context, 38.5f) - CommonUtil.dpToPx(this.context, 3.0f);
            int xoff = CommonUtil.dpToPx(this.context, 5.0f);
            this.wealthPopup.showAtLocation(this.host.getLayoutView(), 83, xoff, yoff);
        }
    }

    /**
     * Like clearSelection, but it also resets the count to 1 on screen and in giftCount, so it
     * needs countText from bindViews.
     */
    final void resetSelection() {
        this.selectedGift = null;
        this.selectedView = null;
        // Position −1 is the reset value that marks no cell as chosen; the adapter's static
        // selection is cleared too, because it is shared by every grid.
        giftSelection = "0,0,-1";
        LiveGiftGridAdapter.selectedView = null;
        LiveGiftGridAdapter.selectedKey = "";
        LiveGiftGridAdapter.selectedParts = null;
        countText.setText("1");
        giftCount = 1;
    }

    public Map<Integer, List<GiftInfo>> getGiftsByTab() {
        return this.giftsByTab;
    }

    /**
     * Needs showCustomNumInput to have run first, since it uses the layout and input that call
     * inflates; it then reopens the gift panel.
     */
    public void hideCustomNumInput() {
        this.customNumLayout.setVisibility(View.INVISIBLE);
        this.customNumInput.setText("");
        this.showGiftPanel();
        this.customNumVisible = false;
    }

    /**
     * Hides the keyboard, then shows the panel along the bottom edge (gravity 80), building it
     * first when needed.
     */
    public void showGiftPanel() {
        if (this.context != null && this.host != null) {
            CommonUtil.hideKeyboardForActivity(this.context);
            // A popup taller than popupHeight is thrown away and rebuilt at the fixed height.
            if (this.giftPopup == null || this.giftPopup.getHeight() > this.popupHeight) {
                View contentView = LayoutInflater.from(this.host.getContext()).inflate(R.layout.ns_live_gift, null);
                this.giftPopup = new PopupWindow(contentView, -1, -2, true);
                this.giftPopup.setHeight(this.popupHeight);
                this.giftPopup.setTouchable(true);
                this.giftPopup.setOutsideTouchable(true);
                this.giftPopup.setFocusable(true);
                this.giftPopup.setBackgroundDrawable(new ColorDrawable(0));
                this.giftPopup.setOnDismissListener(new UserBaseDismissListener(this));
                this.giftPopup.setAnimationStyle(R.style.bottomAnimation);
                this.giftPopup.update();
            }

            // Views are bound and the list requested only while no pages exist, so later openings
            // reuse the pages already built.
            if (this.pagerList == null || this.pagerList.size() < 1) {
                this.bindViews(this.giftPopup.getContentView());
                this.loadAllGifts();
            }

            if (this.targetUser != null) {
                this.sendNameText.setText(this.targetUser.getNickname());
            } else {
                this.sendNameText.setText("");
            }

            // Replays the indicator slide from the first slot to the last tab picked, which leaves
            // it on the saved tab after the panel reopens.
            this.animateIndicator(0, this.previousTab);
            this.giftPopup.showAtLocation(this.host.getLayoutView(), 80, 0, 0);
        }
    }

    /**
     * Drops the chosen gift here and in the shared adapter state, but leaves the count as it is.
     */
    public void clearSelection() {
        this.selectedGift = null;
        this.selectedView = null;
        giftSelection = "0,0,-1";
        LiveGiftGridAdapter.selectedView = null;
        LiveGiftGridAdapter.selectedKey = "";
        LiveGiftGridAdapter.selectedParts = null;
    }

    /**
     * Requests the user's stock for this room only when someone is logged in; GiftListHandler
     * receives the reply.
     */
    protected void fetchBagGifts() {
        if (AppGlobals.currentUser != null) {
            NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
            client.setURLEncodingEnabled(false);
            NSRequestParams params = new NSRequestParams();
            params.add("rid", this.roomId);
            client.getWithParams(ServerUrls.userGiftUrl, params, new GiftListHandler(this));
        }
    }

    public UserBase getTargetUser() {
        return this.targetUser;
    }

    /**
     * Slides the indicator by whole tab widths in integer maths, e.g. with tabWidth 1080 and
     * tabCount 6, moving from 0 to 2 goes from 0 to 2 × 1080 / 6 = 360 px; fill-after keeps it
     * there.
     */
    private void animateIndicator(int from, int to) {
        this.indicatorAnimation = new TranslateAnimation(from * this.tabWidth / this.tabCount, to * this.tabWidth / this.tabCount, 0.0f, 0.0f);
        this.indicatorAnimation.setDuration(100L);
        this.indicatorAnimation.setFillEnabled(true);
        this.indicatorAnimation.setFillAfter(true);
        this.indicatorView.startAnimation(this.indicatorAnimation);
    }

    /**
     * Looks up every panel view and attaches this as their click listener; it must run before tab,
     * count or name updates, which use these fields.
     */
    private void bindViews(View view) {
        Log.i("LiveGiftManager", "点击事件");
        this.giftPager = view.findViewById(R.id.live_room_gift_viewpager);
        this.tabHot = view.findViewById(R.id.live_room_gift_tab_hot);
        this.tabFun = view.findViewById(R.id.live_room_gift_tab_fun);
        this.tabLuxury = view.findViewById(R.id.live_room_gift_tab_luxury);
        this.tabSuper = view.findViewById(R.id.live_room_gift_tab_super);
        this.tabSpecial = view.findViewById(R.id.live_room_gift_tab_special);
        this.tabStore = view.findViewById(R.id.live_room_gift_tab_store);

        this.runwayCheckBox = view.findViewById(R.id.is_runway_btn);
        // The box starts checked when the runway is off, and its listener receives the later
        // changes.
        this.runwayCheckBox.setChecked(!this.runwayEnabled);
        this.runwayCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        this.tabContainer = view.findViewById(R.id.ll_view);
        this.indicatorView = view.findViewById(R.id.iv_index);
        // Room type 3 hides the special tab and the end indicator mark, leaving five visible tabs.
        if (this.roomType == 3) {
            view.findViewById(R.id.end_index).setVisibility(View.GONE);
            this.tabSpecial.setVisibility(View.GONE);
        }

        this.countText = view.findViewById(R.id.live_room_gift_count);
        this.sendNameText = view.findViewById(R.id.live_room_gift_sendname);
        this.giveButton = view.findViewById(R.id.iv_giftGiveing_button);

        view.findViewById(R.id.ll_wallet_layout).setOnClickListener(this);
        this.chargeLayout = view.findViewById(com.ixvavel.xjj.R.id.ll_charge_layout);
        this.chargeLayout.setOnClickListener(this);

        this.tabHot.setOnClickListener(this);
        this.tabFun.setOnClickListener(this);
        this.tabSuper.setOnClickListener(this);
        this.tabLuxury.setOnClickListener(this);
        this.tabSpecial.setOnClickListener(this);
        this.tabStore.setOnClickListener(this);
        this.giveButton.setOnClickListener(this);
        view.findViewById(R.id.send_name_layout).setOnClickListener(this);
        view.findViewById(R.id.count_layout).setOnClickListener(this);
    }

    /**
     * Shows a confirm dialog for a large send unless the activity is finishing; the confirm
     * listener receives the gift, stock flag and cell so it can send after approval.
     */
    private void showActivityConfirmDialog(final GiftInfo gift, final boolean inStock, final View sentView, String message) {
        if (this.context instanceof Activity)
            if (((Activity) this.context).isFinishing()) return;

        AlertDialog confirmDialog = new AlertDialog.Builder(this.context, R.style.CustomBgTransparentDialog).create();
        confirmDialog.setView(((Activity) this.context).getLayoutInflater().inflate(R.layout.ns_live_alert_dialog, null));
        confirmDialog.show();
        Window win = confirmDialog.getWindow();
        View confirmView = LayoutInflater.from(this.context).inflate(R.layout.ns_live_alert_dialog, null);
        WindowManager.LayoutParams lps = confirmDialog.getWindow().getAttributes();
        WindowManager m = (WindowManager) confirmView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        // The dialog takes 80% of the display width, e.g. 1080 / 10 × 8 = 864 px.
        lps.width = (int) (d.getWidth() / 10.0F * 8.0F);
        confirmDialog.getWindow().setAttributes(lps);
        win.setContentView(confirmView);
        TextView title = confirmView.findViewById(androidx.work.R.id.title);
        TextView cancelButton = confirmView.findViewById(R.id.cancel);
        TextView confirmButton = confirmView.findViewById(R.id.confirm);
        title.setText(message);
        cancelButton.setOnClickListener(new ActivityGiftCancelClickListener(this, confirmDialog));
        confirmButton.setOnClickListener(new GiftSendClickListener(this, confirmDialog, gift, inStock, sentView));
    }

    /**
     * Appends one outer page for a gift list; each grid gets the type and page index so that taps
     * and selection keys can tell the pages apart.
     */
    private void addPage(int giftType, List<GiftInfo> gifts) {
        List<View> pages = new ArrayList<>();
        LinearLayout layout = (LinearLayout) View.inflate(this.context, R.layout.ns_live_gift_page, null);
        ViewPager pager = layout.findViewById(R.id.viewpager);
        CirclePageIndicator indicator = layout.findViewById(R.id.live_room_gift_viewpager_indicator);
        // 每页8个礼物
        int pageCount = gifts.size() / 8 + (gifts.size() % 8 > 0 ? 1 : 0);

        // Pages are the ceiling of size over 8, e.g. 17 gifts give 2 + 1 = 3 grids, and an empty
        // list gives none while its pager is still added.
        for (int j = 0; j < pageCount; ++j) {
            View page = View.inflate(this.context, R.layout.ns_live_gift_gridfview, null);
            GridView grid = page.findViewById(R.id.live_room_gift_gridview);

            grid.setAdapter(new LiveGiftGridAdapter(this.context, grid, giftType, j, gifts));
            this.bindGridClick(grid, giftType, j, false);
            pages.add(grid);
        }

        pager.setAdapter(new ViewListPagerAdapter(pages));
        indicator.setViewPager(pager);
        // Both lists are appended in step, so an index into pagerList matches the same index into
        // pageLayouts.
        this.pagerList.add(pager);
        this.pageLayouts.add(layout);
    }

    /**
     * Colours the chosen tab label, slides the indicator from the previous tab, and records the
     * new tab for the next slide.
     */
    void setSelectedTab(int selectedIndex) {
        // The strip has no width until it is laid out; a zero stays zero, so the read is retried
        // on later calls.
        if (this.tabWidth == 0) {
            this.tabWidth = this.tabContainer.getWidth();
        }

        this.tabHot.setTextColor(selectedIndex == 0 ? this.context.getResources().getColor(R.color.public_selece_textcolor) : this.context.getResources().getColor(R.color.text_color_title));
        this.tabFun.setTextColor(selectedIndex == 1 ? this.context.getResources().getColor(R.color.public_selece_textcolor) : this.context.getResources().getColor(R.color.text_color_title));
        this.tabLuxury.setTextColor(selectedIndex == 2 ? this.context.getResources().getColor(R.color.public_selece_textcolor) : this.context.getResources().getColor(R.color.text_color_title));
        this.tabSuper.setTextColor(selectedIndex == 3 ? this.context.getResources().getColor(R.color.public_selece_textcolor) : this.context.getResources().getColor(R.color.text_color_title));
        // Index 4 is the bag page in room type 3, so the special tab is never highlighted there.
        this.tabSpecial.setTextColor(selectedIndex == 4 && this.roomType != 3 ? this.context.getResources().getColor(R.color.public_selece_textcolor) : this.context.getResources().getColor(R.color.text_color_title));
        this.tabStore.setTextColor(selectedIndex == this.bagPageIndex ? this.context.getResources().getColor(R.color.public_selece_textcolor) : this.context.getResources().getColor(R.color.text_color_title));

        this.animateIndicator(this.previousTab, selectedIndex);

        previousTab = selectedIndex;
    }

    /**
     * Each grid gets its own listener that carries its type, page and bag flag.
     */
    private void bindGridClick(GridView grid, int tab, int page, boolean isBag) {
        grid.setOnItemClickListener(new GiftItemClickListener(this, tab, page, isBag));
    }

    /**
     * A null user is stored without complaint, but once views are bound, reading its nickname
     * needs a non-null user.
     */
    public void setTargetUser(UserBase targetUser) {
        this.targetUser = targetUser;
        if (this.sendNameText != null) {
            this.sendNameText.setText(targetUser.getNickname());
        }

    }

    /**
     * Without a recipient it shows a prompt and sends nothing; otherwise it sends directly or, for
     * the listed gift ids, asks first.
     */
    public void sendGift(GiftInfo gift, boolean isBag, View menuView) {
        if (this.targetUser != null) {
            // 这几种礼物一次送出超过5个时需要确认
            if ((gift.getGid() == 2000257 || gift.getGid() == 2000084 || gift.getGid() == 2000085 || gift.getGid() == 2000086) && giftCount > 5) {
                // For the listed gift ids, a count of 6 opens the dialog, while a count of 5 falls
                // through to a direct send.
                this.showActivityConfirmDialog(gift, isBag, menuView, "您确定要在本房间发放" + giftCount + "个" + gift.getName() + "?");
            } else {
                // Count and recipient id go out as strings.
                this.sendGiftRequest(gift, "" + giftCount, String.valueOf(this.targetUser.getUid()), isBag, menuView);
            }
        } else {
            this.showToast(menuView, "请选择一个送礼对象");
        }

    }

    /**
     * Only runs with a grid cell; for stock gifts it reads the "xN" label on that cell and refuses
     * a send when N is zero or less.
     */
    protected void sendGiftRequest(GiftInfo gift, String count, String targetUid, boolean isBag, View menuView) {
        if (menuView != null) {
            TextView tv = menuView.findViewById(R.id.gift_num);
            if (isBag && tv != null) {
                if (!TextUtils.isEmpty(tv.getText()) && (Integer.valueOf(tv.getText().toString().replace("x", "")) <= 0)) {
                    // A label of "x0" parses to 0 and stops here, while an empty label skips the
                    // check and the request goes out.
                    this.showToast(tv, "库存道具不足");
                    return;
                }
            }

            NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
            client.setURLEncodingEnabled(false);
            NSRequestParams params = new NSRequestParams();
            params.put("dstuid", targetUid);
            // The room id comes from the host view, not from the one stored in the constructor.
            params.put("rid", this.host.getRoomId());
            params.put("gid", "" + gift.getGid());
            params.put("count", count);
            params.put("isrunway", this.runwayEnabled ? 1 : 0);
            LogUtil2.debug("setMoney", "isRunway=" + runwayEnabled);
            // The stock flag is "1" for bag gifts and "2" for paid gifts.
            if (isBag) {
                params.put("isstock", "1");
            } else {
                params.put("isstock", "2");
            }

            // The handler receives the cell's count label and the requested count for handling the
            // reply.
            client.getWithParams(ServerUrls.sendGiftUrl, params, new GiftSendHandler(this, isBag, tv, count));
        }
    }

    /**
     * Always shows the low-balance toast, and opens the quick-charge dialog only when the reply
     * has a data object; a missing diffMoney is passed as 0.
     */
    void showInsufficientBalance(Context context, JSONObject response) {
        long difMoney;
        com.ixvavel.sixninexiu.common.util.ToastUtils.showToast(context.getString(R.string.yue_not_enough));
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            return;
        }
        difMoney = data.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.show(context, 0, Long.valueOf(difMoney), () -> {
        });
    }

    /**
     * Posting through the view runs the toast on the UI thread even when the caller is a network
     * callback.
     */
    void showToast(View host, String message) {
        host.post(new ToastRunnable(this, message));
    }

    /**
     * Replaces the bag pager's adapter with fresh select-mode grids; does nothing before initPages
     * has built the lists.
     */
    public void refreshBagPage(ArrayList<GiftInfo> bagGifts) {
        if (this.pageLayouts != null && this.pagerList != null) {
            List<View> pages = new ArrayList<>();

            LinearLayout layout = this.pageLayouts.get(this.bagPageIndex);
            ViewPager pager = this.pagerList.get(this.bagPageIndex);
            CirclePageIndicator indicator = layout.findViewById(R.id.live_room_gift_viewpager_indicator);
            // Same eight-per-page ceiling as addPage, e.g. 8 items make exactly one grid.
            int pageCount = bagGifts.size() / 8 + (bagGifts.size() % 8 > 0 ? 1 : 0);
            for (int j = 0; j < pageCount; ++j) {
                View page = View.inflate(this.context, R.layout.ns_live_gift_gridfview, null);
                GridView grid = page.findViewById(R.id.live_room_gift_gridview);
                LiveGiftGridAdapter adapter = new LiveGiftGridAdapter(this.context, grid, AppConfig.loginType, j, bagGifts);
                // Select mode is set only on bag grids, and their listeners are marked as bag.
                adapter.setSelectMode(true);
                grid.setAdapter(adapter);
                this.bindGridClick(grid, AppConfig.loginType, j, true);
                pages.add(grid);
            }

            pager.setAdapter(new ViewListPagerAdapter(pages));
            indicator.setViewPager(pager);
        }
    }

    /**
     * Missing keys fall back to 0 for numbers and to an empty string for text, so an item is still
     * built; a null object gives null.
     */
    GiftInfo parseGift(JSONObject data) {
        if (data != null) {
            GiftInfo gift = new GiftInfo();
            gift.setGid(data.optInt("gid"));
            gift.setName(data.optString("name"));
            gift.setType(data.optInt("type"));
            gift.setPrice(data.optInt("price"));
            gift.setProfit(data.optInt("profit"));
            gift.setTab(data.optInt("tab"));
            gift.setNewtab(data.optInt("newtab"));
            gift.setRestype(data.optInt("restype"));
            gift.setIsshow(data.optInt("isshow"));
            gift.setAddtime(data.optLong("addtime"));
            gift.setDesc(data.optString("desc"));
            gift.setStreamer_num(data.optInt("streamer_num"));
            gift.setStreamer_level(data.optInt("streamer_level"));
            gift.setX(data.optInt("x"));
            gift.setY(data.optInt("y"));
            gift.setTarget(data.optInt("target"));
            gift.setUsemeans(data.optInt("usemeans"));
            gift.setQuantity(data.optInt("quantity"));
            gift.setPosition(data.optInt("position"));
            return gift;
        }

        return null;
    }

    /**
     * Handles the first matching gid only; an unknown gid changes nothing and does not refresh.
     */
    public void updateGiftNum(int gid, int newNum) {
        for (GiftInfo gift : this.bagGifts) {
            if (gift.getGid() == gid) {
                if (newNum == 0) {
                    // Returning right after the removal is what keeps the for-each loop from going
                    // on over a changed list.
                    this.bagGifts.remove(gift);
                    this.refreshBagPage(this.bagGifts);
                    return;
                }

                gift.setNum(newNum);
                this.refreshBagPage(this.bagGifts);
                break;
            }
        }
    }

    /**
     * Adds to an existing entry, e.g. 3 held plus 2 gives 5; otherwise it appends a new zero-price
     * entry, and both paths rebuild the bag page.
     */
    public void addGiftToBag(int gid, int addCount, String gname) {
        Iterator iterator = this.bagGifts.iterator();

        GiftInfo gift;
        while (iterator.hasNext()) {
            gift = (GiftInfo) iterator.next();
            if (gift.getGid() == gid) {
                gift.setNum(gift.getNum() + addCount);
                this.refreshBagPage(this.bagGifts);
                return;
            }
        }

        // A new entry carries only id, name, price 0 and count, not the other fields parseGift
        // fills.
        gift = new GiftInfo();
        gift.setGid(gid);
        gift.setName(gname);
        gift.setPrice(0);
        gift.setNum(addCount);
        this.bagGifts.add(gift);
        this.refreshBagPage(this.bagGifts);
    }

    /**
     * Same dialog layout and 80% width as showActivityConfirmDialog, but with no finishing check
     * and with its own cancel and send listeners.
     */
    private void showConfirmDialog(final GiftInfo gift, final boolean inStock, final View giftView, String message) {
        AlertDialog confirmDialog = new AlertDialog.Builder(this.context, R.style.CustomBgTransparentDialog).create();
        confirmDialog.setView(((Activity) this.context).getLayoutInflater().inflate(R.layout.ns_live_alert_dialog, null));
        confirmDialog.show();
        Window win = confirmDialog.getWindow();
        View confirmView = LayoutInflater.from(context).inflate(R.layout.ns_live_alert_dialog, null);
        WindowManager.LayoutParams lps = confirmDialog.getWindow().getAttributes();
        WindowManager m = (WindowManager) confirmView.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        lps.width = (int) (d.getWidth() / 10.0F * 8.0F);
        confirmDialog.getWindow().setAttributes(lps);
        win.setContentView(confirmView);
        TextView title = confirmView.findViewById(androidx.work.R.id.title);
        TextView cancelButton = confirmView.findViewById(R.id.cancel);
        TextView confirmButton = confirmView.findViewById(R.id.confirm);
        title.setText(message);
        cancelButton.setOnClickListener(new GiftConfirmCancelListener(this, confirmDialog));
        confirmButton.setOnClickListener(new GiftConfirmSendClickListener(this, confirmDialog, gift, inStock, giftView));
    }

    // 当前选中礼物，格式为"类型,页,位置"
    public static String giftSelection = "0,0,-1";
}

/*
 * Shows a live room's true-love fan panel: the root layout is inflated once, its task rows,
 * banners and header buttons are wired, and the panel info for the room id passed to setRoomData
 * is fetched. Each request hands this fragment to its response object, and the static helpers
 * forward to updateInfo, updateMarquee, updateTaskStatus and setGroupTitle. updateInfo picks a
 * member, anchor or viewer layout and starts a follow-up request: the task list for members or the
 * fan rank list for the anchor. Task results are painted onto five task buttons by position. A
 * pay-success broadcast re-runs the info request, so the whole chain refreshes; roomId and
 * roomInfo must be set before the view is created.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.TrueLoveFansRankAdapter;
import com.ixvavel.sixninexiu.bean.TrueLoveFansInfo;
import com.ixvavel.sixninexiu.bean.TrueLoveTaskResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager;
import com.ixvavel.sixninexiu.common.util.LiveRoomView;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.MyRoundCornerProgressBar;
import com.ixvavel.sixninexiu.view.PopupWindowHelper;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;
import com.ixvavel.sixninexiu.view.marqueetextview.MarqueeFactory;
import com.ixvavel.sixninexiu.view.marqueetextview.MarqueeView;
import com.ixvavel.sixninexiu.view.marqueetextview.SimpleMarqueeFactory;
import com.ixvavel.sixninexiu.view.mzbanner.MZBannerView;
import com.ixvavel.sixninexiu.view.mzbanner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 房间-真爱粉
 */
@SuppressLint("SimpleDateFormat")
public class TrueLoveFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener {
    LinearLayout noOneLoveYouLayout;
    private MyRoundCornerProgressBar rankProgressBar;
    private FrameLayout loadingFrame;
    private FrameLayout placeholderFrame;
    private TextView levelTextView;
    private TextView expireTextView;
    String roomId;
    LiveRoomView roomInfo;
    private LinearLayout indicatorLayout;
    private ViewPager bannerPager;
    private FansPagerAdapter pagerAdapter;
    ThreadPoolExecutor executor;
    private LinearLayout fansPriorityLayout;
    private LinearLayout priorityItemLayout;
    private LinearLayout rankLayout;
    private LinearLayout badgeLayout;
    private LinearLayout levelLayout;
    private RelativeLayout headerLayout;
    TextView tipTextView;
    private ImageView arrowImageView;
    private ImageView editTitleIcon;
    private TextView emptyTextView;
    private View headerView;
    private View rootView;
    private PopupWindowHelper noticeView;
    private Context context;
    private PopupWindow notePopup;
    private ListView fansListView;
    private int notePopupWidth;
    private ImageView loveFansIcon;
    private int notePopupHeight;
    private TextView usernameView;
    LiveFloatContentManager anchorCallback;
    private TextView loveActiveTitleView;
    private TextView renewView;
    private TextView pointsView;
    /**
     * taskTitles, taskDescriptions, taskValues and taskActions are parallel string arrays read by
     * bindTaskView at indexes 0 to 4, so each must hold at least five entries.
     */
    private String[] taskTitles;
    private TextView rankView;
    private String[] taskDescriptions;
    private TextView fansCountView;
    private String[] taskValues;
    private View taskLayout;
    private String[] taskActions;
    private View myTrueLoveInfoView;
    private TextView dailyWatchButton;
    private MarqueeView marqueeView;
    private TextView dailyChatButton;
    private TextView loveLevelView;
    private TextView dailyShareButton;
    private TextView myLoveValueView;
    private TextView dailyGiftButton;
    private ImageView fansRankIcon;
    private TextView dailyRechargeButton;
    private ImageView rankListIcon;
    private Button rechargeButton;
    private MZBannerView bannerView;
    private ScrollView scrollView;
    TrueLoveFansInfo trueLoveInfo;
    private TextView anchorLoveFansView;
    private View taskBottomView;
    private TextView nicknameView;
    TrueLoveFansRankAdapter fansAdapter;
    private TextView levelNameView;
    private MarqueeFactory<TextView, String> marqueeFactory;
    private TextView expireView;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout;
    private LinearLayout loadingLayout;
    /**
     * Starts empty and is handed to the rank list adapter in initViews.
     */
    List<UserBase> userList = new ArrayList<>();
    /**
     * Set only in onDestroy; nothing in this class reads it back except the log line there.
     */
    private boolean isDestroyed = false;
    private int pageIndex = 0;
    /**
     * Three drawable ids shared by the panel banner, the renew dialog banner and FansPagerAdapter,
     * whose page count is the length of this array.
     */
    private int[] popupImages = {R.drawable.true_love_ad_1, R.drawable.true_love_ad_2, R.drawable.true_love_ad_3};
    /**
     * Icons in task-row order: watch, chat, share, gift, recharge; index i pairs with element i of
     * each task string array.
     */
    private int[] taskIcons = { R.drawable.fans_task_watch, R.drawable.fans_task_activity,
            R.drawable.fans_task_share, R.drawable.fans_task_gift, R.drawable.fans_task_recharge };
    /**
     * Filled by initTasks in the same order as taskIcons, so updateTaskStatus can match result
     * entry i to button i.
     */
    private ArrayList<TextView> taskButtons = new ArrayList<TextView>();
    private List<String> marqueeItems = new ArrayList<>();

    /**
     * Asks for page 0 with a page size of 20 for this room; the response object receives this
     * fragment. Only called from updateInfo when the current user is the room's anchor and not a
     * true-love member.
     */
    private void requestFansRankList() {
        NSRequestParams params = new NSRequestParams();
        params.put("page", 0);
        params.put("pagesize", 20);
        params.put("rid", roomId);
        NSAsyncHttpClient.getInstance().request("https://api.stream.example/api/truelove/fansRankList", params,
                new LoveFansListResponseHandler(this));
    }

    /**
     * Called from onCreateView on first inflation and again from onReceive after a pay-success
     * broadcast; its result leads to updateInfo through the response object.
     */
    private void requestTrueLoveInfo() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        NSAsyncHttpClient.getInstance().request("https://api.stream.example/api/truelove/getTrueLoveInfo", params,
                new TrueLoveFansCallback(this));
    }

    /**
     * Only reached from the member branch of updateInfo, so task statuses are requested just for
     * users who are already true-love fans.
     */
    private void requestTaskList() {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", roomId);
        NSAsyncHttpClient.getInstance().request("https://api.stream.example/api/truelove/taskList", params,
                new TaskResultHandler(this));
    }

    /**
     * Needs context and rootView already set, which is why initViews calls it last. Each row gets
     * its own click listener object, and bindTaskView fills the row's icon and texts from index 0
     * to 4 in a fixed order.
     */
    private void initTasks() {
        taskTitles = context.getResources().getStringArray(R.array.true_love_tasks);
        taskDescriptions = context.getResources().getStringArray(R.array.true_love_tasks_desc);
        taskValues = context.getResources().getStringArray(R.array.true_love_tasks_value);
        taskActions = context.getResources().getStringArray(R.array.true_love_tasks_action);
        View watchView = rootView.findViewById(R.id.task_daily_watch);
        dailyWatchButton = (TextView) watchView.findViewById(R.id.tv_task_btn);
        watchView.setOnClickListener(new WatchTaskClickListener(this));
        bindTaskView(watchView, 0, dailyWatchButton);
        View chatView = rootView.findViewById(R.id.task_daily_chat);
        dailyChatButton = (TextView) chatView.findViewById(R.id.tv_task_btn);
        bindTaskView(chatView, 1, dailyChatButton);
        chatView.setOnClickListener(new ClickAndRefreshListener(this));
        View shareView = rootView.findViewById(R.id.task_daily_share);
        dailyShareButton = (TextView) shareView.findViewById(R.id.tv_task_btn);
        bindTaskView(shareView, 2, dailyShareButton);
        shareView.setOnClickListener(new ButtonClickListener(this));
        View giftView = rootView.findViewById(R.id.task_daily_send_gift);
        dailyGiftButton = (TextView) giftView.findViewById(R.id.tv_task_btn);
        bindTaskView(giftView, 3, dailyGiftButton);
        giftView.setOnClickListener(new GiftTaskClickListener(this));
        View rechargeView = rootView.findViewById(R.id.task_daily_recharge);
        dailyRechargeButton = (TextView) rechargeView.findViewById(R.id.tv_task_btn);
        bindTaskView(rechargeView, 4, dailyRechargeButton);
        rechargeView.setOnClickListener(new PayClickListener(this));
        // The add order here defines the index mapping used by updateTaskStatus; reordering these
        // lines would paint results onto the wrong rows.
        taskButtons.add(dailyWatchButton);
        taskButtons.add(dailyChatButton);
        taskButtons.add(dailyShareButton);
        taskButtons.add(dailyGiftButton);
        taskButtons.add(dailyRechargeButton);
    }

    /**
     * Builds a bottom sheet style dialog for renewal: it is shown first, then its window is
     * widened to full width, stripped of padding and given the content view, so the custom layout
     * replaces what show installed.
     */
    private void showRenewDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mblive_activefans_charge, null);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard interact with this dialog's
        // window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(view);
        TextView deadlineView = (TextView) view.findViewById(R.id.tv_deadline);
        // The deadline line is filled only after the info response has arrived; the getData and
        // getUserData chain is assumed non-null once trueLoveInfo is set.
        if (trueLoveInfo != null) {
            deadlineView.setText(Html.fromHtml("\u5230\u671f\u65f6\u95f4 : <font color=\"#FD265C\">"
                    + CommonUtil.formatDate(trueLoveInfo.getData().getUserData().getExpire()) + "</font>"));
        }
        MZBannerView dialogBanner = (MZBannerView) view.findViewById(R.id.banner);
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < popupImages.length; i++) {
            list.add(Integer.valueOf(popupImages[i]));
        }
        dialogBanner.setIndicatorVisible(false);
        // Uses the same ViewHolderCreator type as the panel banner, so both banners show the
        // popupImages drawables.
        dialogBanner.setPages(list, new ViewHolderCreator(this));
        ((Button) view.findViewById(com.ixvavel.xjj.R.id.bt_recharge))
                .setOnClickListener(new DismissAndRunClickListener(this, dialog));
    }

    /**
     * Returns early when detached. roomId must be a decimal integer string, since Integer.parseInt
     * throws NumberFormatException on null or non-numeric input.
     */
    final void showPayDialog() {
        if (getActivity() == null) {
            return;
        }
        PayDialog.Companion.show3(getActivity(), Integer.parseInt(roomId), 1, 10001, "trueLove", "");
    }

    /**
     * context is assigned first because initTasks reads resources through it. The content frame
     * height depends on orientation; for example, a portrait screen 1920 pixels tall gives a frame
     * height of 1920 / 2 = 960.
     */
    private void initViews() {
        context = getActivity();
        Configuration configuration = getResources().getConfiguration();
        if (configuration != null) {
            int orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.fl_fans_content);
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                // In landscape the frame height is set to the value returned for the screen width.
                layoutParams.height = ZalvoTiaApplication.getScreenWidth(ZalvoTiaApplication.applicationContext);
                layout.setLayoutParams(layoutParams);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.fl_fans_content);
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                layoutParams.height = ZalvoTiaApplication.getScreenHeight(ZalvoTiaApplication.applicationContext) / 2;
                layout.setLayoutParams(layoutParams);
            }
        }
        nicknameView = (TextView) rootView.findViewById(R.id.tv_title_nickname);
        loveActiveTitleView = (TextView) rootView.findViewById(R.id.tv_loveactive_title);
        renewView = (TextView) rootView.findViewById(R.id.tv_renew);
        pointsView = (TextView) rootView.findViewById(R.id.tv_value);
        rankView = (TextView) rootView.findViewById(R.id.tv_rank);
        fansCountView = (TextView) rootView.findViewById(R.id.tv_fas_num);
        taskLayout = rootView.findViewById(R.id.task_layout);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.ll_loading);
        noOneLoveYouLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_one_love_you);
        marqueeView = (MarqueeView) rootView.findViewById(R.id.marquee_textview);
        // The ticker stays hidden until updateMarquee or the member branch of updateInfo shows it.
        marqueeView.setVisibility(View.GONE);
        marqueeFactory = new SimpleMarqueeFactory(getActivity());
        marqueeView.setMarqueeFactory(marqueeFactory);
        anchorLoveFansView = (TextView) rootView.findViewById(R.id.tv_anchor_love_fans);
        anchorLoveFansView.setVisibility(View.GONE);
        myTrueLoveInfoView = rootView.findViewById(R.id.my_truelove_info);
        loveLevelView = (TextView) rootView.findViewById(R.id.iv_love_level);
        myLoveValueView = (TextView) rootView.findViewById(R.id.my_love_value);
        fansRankIcon = (ImageView) rootView.findViewById(R.id.iv_fans_rank_list);
        fansPriorityLayout = (LinearLayout) rootView.findViewById(R.id.fans_priority);
        // INVISIBLE keeps the layout's space reserved until updateInfo chooses between GONE and
        // VISIBLE.
        fansPriorityLayout.setVisibility(View.INVISIBLE);
        // This id comes from a different R class than the rest; onClick matches the same
        // com.ixvavel.xjj.R.id.bt_recharge constant.
        rechargeButton = (Button) rootView.findViewById(com.ixvavel.xjj.R.id.bt_recharge);
        renewView.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        loveActiveTitleView.setOnClickListener(this);
        loveFansIcon = (ImageView) rootView.findViewById(R.id.mb_lovefans_icon);
        usernameView = (TextView) rootView.findViewById(R.id.tv_username);
        rankListIcon = (ImageView) rootView.findViewById(R.id.rank_list);
        rankListIcon.setOnClickListener(this);
        fansRankIcon.setOnClickListener(this);
        bannerView = (MZBannerView) rootView.findViewById(R.id.banner);
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < popupImages.length; i++) {
            list.add(Integer.valueOf(popupImages[i]));
        }
        bannerView.setIndicatorVisible(false);
        // The banner gets one page per popupImages entry with its indicator hidden.
        bannerView.setPages(list, new ViewHolderCreator(this));
        fansListView = (ListView) rootView.findViewById(R.id.mbop_activefans_lv);
        // The adapter is built over userList, which is still empty at this point.
        fansAdapter = new TrueLoveFansRankAdapter(getActivity(), userList);
        fansListView.setAdapter(fansAdapter);
        editTitleIcon = (ImageView) rootView.findViewById(R.id.iv_edit_group_title);
        taskBottomView = rootView.findViewById(R.id.task_bottom);
        editTitleIcon.setOnClickListener(this);
        // Must stay last: initTasks needs both rootView and context assigned above.
        initTasks();
    }

    /**
     * Uses the same full-width bottom window setup as the renew dialog. Clearing the alt-focusable
     * flag matters here because the dialog holds a text input. The save listener is given this
     * fragment and the input view.
     */
    public void showEditGroupTitleDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mblive_activefans_edit_title, null);
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(view);
        TextView tipFirst = (TextView) view.findViewById(R.id.tv_tip_01);
        TextView tipSecond = (TextView) view.findViewById(R.id.tv_tip_02);
        TextView tipThird = (TextView) view.findViewById(R.id.tv_tip_03);
        // Each tip is HTML so one phrase can be drawn in the highlight color.
        tipFirst.setText(Html.fromHtml("1.\u8bbe\u7f6e\u771f\u7231\u56e2\u6635\u79f0\u540e,\u771f\u7231\u7c89\u53ef\u4ee5\u4e3a\u60a8\u5728 <font color=\"#FD265C\">\u5168\u7ad9\u4ee3\u8a00</font>"));
        tipSecond.setText(Html.fromHtml("2.\u56e2\u52cb\u7ae0\u6635\u79f0\u683c\u5f0f\u6700\u591a\u4e3a<font color=\"#FD265C\">3\u4e2a\u6c49\u5b57</font>\u6216\u6570\u5b57\u3001\u82f1\u6587,\u4e5f\u53ef\u4ee5\u4e2d\u82f1\u7ed3\u5408"));
        tipThird.setText(Html.fromHtml("3.\u6bcf\u6708(30\u5929)\u4ec5\u9650<font color=\"#FD265C\">\u4e00\u6b21</font>\u4fee\u6539\u673a\u4f1a,\u5982\u679c\u6709\u4e0d\u7b26\u5408\u547d\u540d\u6807\u51c6\u7684\u6635\u79f0,\u5b98\u65b9\u6709\u6743\u4fee\u6539."));
        TextView nameInput = (TextView) view.findViewById(R.id.et_love_name);
        ((TextView) view.findViewById(R.id.tv_save)).setOnClickListener(new TextCopyClickListener(this, nameInput));
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Most branches return early on CommonUtil.isFastClick to drop repeated taps, and those that
     * launch an activity also return if the fragment is detached.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.ixvavel.xjj.R.id.bt_recharge:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                showPayDialog();
                break;
            case R.id.iv_edit_group_title:
                showEditGroupTitleDialog();
                break;
            case R.id.iv_fans_rank_list: {
                if (getActivity() == null) {
                    return;
                }
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                // The rank page URL carries roomId and the current user's token, so it requires a
                // logged-in ZalvoTiaApplication.currentUser.
                intent.putExtra("url", "https://www.stream.example/mobileapp/mobile_fans?rid=" + roomId + "&token="
                        + ZalvoTiaApplication.currentUser.getToken());
                intent.putExtra("title", "\u771f\u7231\u7c89\u4e1d\u6392\u884c\u699c");
                intent.putExtra("advertiseMentTitle", "\u771f\u7231\u7c89\u4e1d\u6392\u884c\u699c");
                // noShare is set to true for this page, as it is for the charm and group pages.
                intent.putExtra("noShare", true);
                startActivity(intent);
                break;
            }
            case R.id.rank_list: {
                if (getActivity() == null) {
                    return;
                }
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", "https://www.stream.example/mobileapp/mobile_charm?rid=" + roomId + "&token="
                        + ZalvoTiaApplication.currentUser.getToken());
                intent.putExtra("title", "\u9b45\u529b\u6392\u884c\u699c");
                intent.putExtra("advertiseMentTitle", "\u9b45\u529b\u6392\u884c\u699c");
                intent.putExtra("noShare", true);
                startActivity(intent);
                break;
            }
            case R.id.tv_anchoranchorlovefans_rang: {
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                // This page is opened without the room id or token. Its domain goes through
                // resolveUrl, and sharing is left enabled.
                intent.putExtra("url", DomainConfigManager.Companion.getInstance()
                        .resolveUrl("https://www.stream.example/activity/activity_trueLove?tab=1"));
                intent.putExtra("title", "\u4e3b\u64ad\u771f\u7231\u7c89\u4e1d\u699c");
                intent.putExtra("advertiseMentTitle", "\u4e3b\u64ad\u771f\u7231\u7c89\u4e1d\u699c");
                startActivity(intent);
                break;
            }
            case R.id.tv_loveactive_title: {
                if (getActivity() == null) {
                    return;
                }
                if (CommonUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", "https://www.stream.example/mobileapp/mobile_love?rid=" + roomId + "&token="
                        + ZalvoTiaApplication.currentUser.getToken());
                intent.putExtra("title", "\u771f\u7231\u56e2");
                intent.putExtra("advertiseMentTitle", "\u771f\u7231\u56e2");
                intent.putExtra("noShare", true);
                startActivity(intent);
                break;
            }
            case R.id.tv_renew:
                if (CommonUtil.isFastClick()) {
                    return;
                }
                showRenewDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * rootView is cached, so when the view is created again the same hierarchy is returned without
     * re-running initViews or re-requesting the info.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mblive_activefans_layout, null);
            initViews();
            requestTrueLoveInfo();
        }
        return rootView;
    }

    /**
     * Sends a broadcast so the chat and footer views are shown again, and stops the marquee's
     * flipping before the base class tears down.
     */
    @Override
    public void onDestroy() {
        isDestroyed = true;
        BroadcastHelper.getInstance().sendBroadcast("action_show_chat_and_footer_view");
        LogUtil2.d("ActiveFans", "onDestroy  initFillView   isOnDestroy = " + isDestroyed);
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only the pay-success action is acted on; it matches the single action added in
     * setBroadcastFilter.
     */
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        // reload after a successful true love payment
        if (action.equals("act_love_fans_pay_success")) {
            requestTrueLoveInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registers only the pay-success action that onReceive handles.
     */
    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("act_love_fans_pay_success");
    }

    /**
     * Static helpers that let code holding a fragment reference reach the package-private update
     * methods; each one just forwards its argument.
     */
    static void access$12600(TrueLoveFragment fragment, String title) {
        fragment.setGroupTitle(title);
    }

    static void access$12700(TrueLoveFragment fragment, TrueLoveFansInfo info) {
        fragment.updateInfo(info);
    }

    /**
     * The popup is created lazily once and then toggled on each call. measure(0, 0) passes
     * UNSPECIFIED specs, so the cached size is the content's natural size, with 20 pixels added to
     * the width. The x offset of minus that width places the popup to the left of the anchor, and
     * the y offset centers it vertically on the anchor: with popup height 60 and anchor height 40
     * the offset is -(100)/2 = -50, so the popup spans from 10 above the anchor's top to 50 below
     * it, and its center at 20 matches the anchor's center.
     */
    private void showNotePopup(View anchor) {
        if (notePopup == null) {
            View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.true_love_note_popup_view, null, false);
            notePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // A non-null background drawable is what lets setOutsideTouchable dismiss the popup on
            // outside taps on older platform versions.
            notePopup.setBackgroundDrawable(new BitmapDrawable());
            notePopup.setOutsideTouchable(true);
            notePopup.setTouchable(true);
            contentView.measure(0, 0);
            notePopupWidth = contentView.getMeasuredWidth() + 20;
            notePopupHeight = contentView.getMeasuredHeight();
            notePopup.getContentView();
        }
        if (notePopup.isShowing()) {
            notePopup.dismiss();
        } else {
            int height = anchor.getHeight();
            notePopup.showAsDropDown(anchor, -notePopupWidth, -(notePopupHeight + height) / 2);
        }
    }

    static void access$13200(TrueLoveFragment fragment, List list) {
        fragment.updateMarquee(list);
    }

    static void access$13300(TrueLoveFragment fragment, List list) {
        fragment.updateTaskStatus(list);
    }

    /**
     * The list must be non-null. An empty list hides both the ticker and the task footer.
     * Otherwise marqueeItems is cleared before copying, so repeated calls replace the text instead
     * of appending to it.
     */
    void updateMarquee(List<String> list) {
        if (list.size() <= 0) {
            marqueeView.setVisibility(View.GONE);
            taskBottomView.setVisibility(View.GONE);
        } else {
            marqueeItems.clear();
            marqueeItems.addAll(list);
            marqueeView.setVisibility(View.VISIBLE);
            marqueeView.startFlipping();
            marqueeFactory.setData(marqueeItems);
            taskBottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header, then picks one of three layouts: member, the room's anchor, or another
     * viewer. Numbers are converted with Long.parseLong on their string form, so a value whose
     * text is not an integer throws NumberFormatException. roomInfo and currentUser must be set,
     * since the anchor check reads both.
     */
    void updateInfo(TrueLoveFansInfo info) {
        nicknameView.setText(info.getData().getAnchorNickname());
        usernameView.setText(info.getData().getBadge());
        ImageLoader.loadHeadImage(getActivity(), info.getData().getAnchorHeadimage(), loveFansIcon);
        pointsView.setText(AppUtils.formatNumber(Long.parseLong("" + info.getData().getPoints())));
        rankView.setText("" + info.getData().getMonthrank());
        fansCountView.setText(AppUtils.formatNumber(Long.parseLong("" + info.getData().getFans())));
        // the current user is the anchor of this room
        int isAnchor = roomInfo.getRoomInfo().getArtistuid() == ZalvoTiaApplication.currentUser.getUid() ? 1 : 0;
        // Member branch: shows personal love value, badge and tasks, and chains requestTaskList to
        // paint task states.
        if (info.getData().isIsTrueLove()) {
            anchorLoveFansView.setVisibility(View.GONE);
            fansListView.setVisibility(View.GONE);
            myTrueLoveInfoView.setVisibility(View.VISIBLE);
            fansPriorityLayout.setVisibility(View.GONE);
            taskLayout.setVisibility(View.VISIBLE);
            marqueeView.setVisibility(View.VISIBLE);
            renewView.setVisibility(View.VISIBLE);
            myLoveValueView.setText(AppUtils.formatNumber(Long.parseLong(""
                    + info.getData().getUserData().getPoints())));
            AppUtils.setLoveBadge(info.getData().getBadge(), info.getData().getUserData().getLoveLevel(),
                    loveLevelView);
            loveLevelView.setText(info.getData().getBadge());
            requestTaskList();
        } else {
            // Anchor branch: shows the title edit icon and the fan rank list, then loads that
            // list.
            if (isAnchor != 0) {
                editTitleIcon.setVisibility(View.VISIBLE);
                fansListView.setVisibility(View.VISIBLE);
                anchorLoveFansView.setVisibility(View.VISIBLE);
                fansPriorityLayout.setVisibility(View.GONE);
                requestFansRankList();
            } else {
                anchorLoveFansView.setVisibility(View.GONE);
                editTitleIcon.setVisibility(View.GONE);
                fansPriorityLayout.setVisibility(View.VISIBLE);
                fansListView.setVisibility(View.GONE);
            }
            // These member-only views are hidden in both non-member branches.
            renewView.setVisibility(View.GONE);
            myTrueLoveInfoView.setVisibility(View.GONE);
            taskLayout.setVisibility(View.GONE);
            marqueeView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null titles return without a request; the response object receives the title that
     * was sent.
     */
    void setGroupTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("title", title);
        client.request("https://api.stream.example/ucenter/lovefans/setGroupFans", params,
                new ResultResponseHandler(this, title));
    }

    /**
     * Applies only when exactly five results arrive, matching the five task buttons by index.
     * Status 1 turns a button into the finished style with grey text; any other status only resets
     * the background, leaving the text and color as they were. For example, statuses [1, 0, 0, 1,
     * 0] mark the watch and gift buttons finished.
     */
    void updateTaskStatus(List<TrueLoveTaskResult.DataBean.ListBean> list) {
        if (list.size() == 5) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getStatus() == 1) {
                    TextView view = taskButtons.get(i);
                    view.setBackground(context.getResources().getDrawable(R.drawable.fans_task_finished_btn_shape));
                    view.setText("\u5df2\u5b8c\u6210");
                    view.setTextColor(context.getResources().getColor(R.color.active_fans_task_grey));
                } else {
                    taskButtons.get(i)
                            .setBackground(context.getResources().getDrawable(R.drawable.fans_task_btn_shape));
                }
            }
        }
    }

    /**
     * Must be called before the view is created: requests read roomId, and updateInfo reads
     * roomInfo.
     */
    public void setRoomData(String roomId, LiveRoomView roomInfo, LiveFloatContentManager anchorCallback) {
        this.roomId = roomId;
        this.roomInfo = roomInfo;
        this.anchorCallback = anchorCallback;
    }

    /**
     * Fills one task row from taskIcons and the four string arrays at the same index, and puts the
     * action label on the row's button.
     */
    private void bindTaskView(View view, int index, TextView actionView) {
        ((ImageView) view.findViewById(R.id.iv_left_icon)).setImageResource(taskIcons[index]);
        ((TextView) view.findViewById(R.id.iv_cell_title)).setText(taskTitles[index]);
        ((TextView) view.findViewById(R.id.tv_describe)).setText(taskDescriptions[index]);
        ((TextView) view.findViewById(R.id.tv_task_value)).setText(taskValues[index]);
        actionView.setText(taskActions[index]);
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Holds the ImageView found in createView, so onBind must follow createView on the same
     * holder; the bound value is a drawable resource id set as the image's background.
     */
    public static class BannerHolder implements BannerViewHolder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.active_fans_banner_item, null);
            imageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            imageView.setBackgroundResource(data);
        }
    }

    /**
     * Pager over popupImages with one page per drawable. instantiateItem returns the page view
     * itself, which is why isViewFromObject compares by identity and destroyItem removes the
     * object as a view.
     */
    public class FansPagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            if (TrueLoveFragment.this.popupImages != null) {
                return TrueLoveFragment.this.popupImages.length;
            }
            return 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            // Requires the fragment to be attached, since it inflates through the activity's
            // inflater.
            View view = TrueLoveFragment.this.getActivity().getLayoutInflater()
                    .inflate(R.layout.ns_activefans_ad_pageitem, container, false);
            ((ImageView) view.findViewById(com.ixvavel.sixninexiu.R.id.icon))
                    .setImageResource(TrueLoveFragment.this.popupImages[position]);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter is notified of
            // a change.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

}

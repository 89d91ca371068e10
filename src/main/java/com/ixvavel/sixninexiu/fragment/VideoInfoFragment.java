/*
 * Plays a recorded video with its own controls, shows the anchor's details, hosts a two-page pager
 * (comments and hot ranking), overlays danmu and offers a gift panel. initViews wires the views
 * and, when a videoInfo argument exists, requests play info and barrage; the play-info reply goes
 * to AnchorVideoDetailsHandler, and updateAnchorInfo then renders videoDetails and calls
 * playVideo, so playback waits for that reply. Progress is driven through the CountdownHandler
 * with MSG_PROGRESS and MSG_COMPLETE, while SeekBarListener suspends automatic progress during a
 * drag. Comments, barrage, praise and gifts go out through the shared NSAsyncHttpClient, and
 * replyTarget decides whether a comment is sent as a reply. exitPage releases the player and danmu
 * view and finishes the host activity.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.AnchorVideoDetailsData;
import com.ixvavel.sixninexiu.bean.DanmuItem;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.bean.ShareAdvertise;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.ChatInputBar;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.FollowHelper;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.LiveRoomLoadingView;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.ixvavel.sixninexiu.common.util.listener.SimplePageChangeListener;
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;
import com.ixvavel.sixninexiu.view.ToggleLayout;
import com.ixvavel.sixninexiu.view.VideoXCDanmuView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Also serves as the click listener for back, share, play/pause, praise, follow and the video tap
 * area. onKeyDown is a plain public method, not an override, so the host activity must forward key
 * events to it.
 */
public class VideoInfoFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Codes for the CountdownHandler: MSG_PROGRESS is removed on pause and on completion and re-sent
   * on resume, and MSG_COMPLETE is sent 1 s after a completion.
   */
  static final int MSG_PROGRESS = 5003;
  static final int MSG_STATE = 5004;
  static final int MSG_COMPLETE = 5005;
  /**
   * Filled by the play-info reply. It stays null until then, and share, follow and
   * updateAnchorInfo return early while it is null.
   */
  AnchorVideoDetailsData videoDetails;
  VideoRoomBean.VideoInfo videoInfo;
  ZalvoTiaVideoView videoView;
  private ImageView shareView;
  private TextView playingTimeView, endTimeView, hotNumView, backView;
  private ImageView playButton;
  private ImageView anchorIconView;
  private TextView anchorNameView, anchorDescView;
  TextView addAttentionView, praiseNumView;
  ImageView praiseView;
  private AnchorInfo anchorInfo;
  private SeekBar seekBar;

  /**
   * Used by every progress calculation, in the same unit as the progress values passed to
   * updateProgress. Zero leaves the seek bar at 0 instead of dividing by it.
   */
  int videoDuration;

  private TextView giftNumConfirm;
  EditText giftNumInput;
  private ViewStub giftNumStub;
  private TextView coinView;
  private TextView payView;
  private TextView moneyView;

  private ViewPager viewPager;
  private PagerTipsTabStrip tabStrip;

  private FollowHelper followHelper;

  private VideoPagerAdapter pagerAdapter;
  CommentListFragment commentFragment;
  private VideoHotRankFragment hotRankFragment;
  private List<Fragment> fragments = new ArrayList<>();

  /**
   * Starts true and is cleared by a completion callback; the handler sets it back to true when it
   * handles MSG_COMPLETE, so a completion updates the progress and schedules MSG_COMPLETE once.
   */
  AtomicBoolean completionPending = new AtomicBoolean(true);

  // player
  View titleLayout, ctrlLayout;

  ViewStub playerLoadingStub;
  LiveRoomLoadingView loadingView;

  VideoXCDanmuView danmuView;
  ToggleLayout danmuSwitch;
  Map<String, List<String>> danmuMap;

  /**
   * True while the player drives the seek bar. SeekBarListener clears it during a drag so the time
   * label follows the thumb, and sets it again on release.
   */
  boolean autoProgress;

  /**
   * Read in initViews before setVideoAreaSize, which sizes the video area from it.
   */
  private int screenWidth;

  // message handler
  Handler handler = new CountdownHandler(this);

  // chat and input
  ChatInputBar inputBar;

  PopupWindow giftPopup;
  TextView countView;
  private LinearLayout giftContainer;
  /**
   * Defaults to 0, so unless it is changed first, populateGifts highlights the first gift and
   * stores it as selectedGift.
   */
  int selectedGiftIndex;
  private Button giftGiveButton;
  protected GiftInfo selectedGift;
  protected View selectedGiftView;
  ArrayList<GiftInfo> gifts = new ArrayList<>();
  // Gifts the video has received, from the play-info reply (AnchorVideoDetailsHandler).
  ArrayList<com.ixvavel.sixninexiu.bean.Gift> giftList = new ArrayList<>();
  public View customGiftNumLayout;
  /**
   * Starts at 1.
   */
  protected int giftCount = 1;

  /**
   * A single object changed in place rather than replaced. initReplyTarget points it at the video
   * with an empty nickname, and setReplyUser copies a user's uid and nickname into it. sendComment
   * adds touid only while the nickname is non-empty, so the default target produces a plain
   * comment.
   */
  UserBase replyTarget = new UserBase();

  int times = 0;

  /**
   * Back leaves the page through exitPage.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        exitPage();
        break;
    }
    // Returns true for every key code, so the caller treats all keys as consumed, not only Back.
    return true;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_videoinfo_back:
        exitPage();
        break;
      // Tapping the video first closes any open input panel, then toggles the title and control
      // bars together. Both bars share one visibility state, which is read from titleLayout.
      case R.id.click_areas:
        inputBar.hideInputPanels();
        if (titleLayout.getVisibility() == View.INVISIBLE) {
          titleLayout.setVisibility(View.VISIBLE);
          ctrlLayout.setVisibility(View.VISIBLE);
        } else {
          titleLayout.setVisibility(View.INVISIBLE);
          ctrlLayout.setVisibility(View.INVISIBLE);
        }
        break;
      case R.id.iv_playorstop:
        // Pausing removes the pending MSG_PROGRESS so the progress display stops updating.
        // Starting sends it again before playback resumes, and the button icon is then refreshed
        // from isPlaying.
        if (videoView.isPlaying()) {
          // pause
          handler.removeMessages(MSG_PROGRESS);
          videoView.pause();
        } else {
          // start
          handler.sendEmptyMessage(MSG_PROGRESS);
          videoView.start();
        }
        updatePlayButton();
        break;
      case R.id.iv_videoinfo_share:
        // Sharing needs both the video title and the share URL from the play-info reply, so it
        // does nothing until that reply has arrived.
        if (videoInfo == null || videoDetails == null) return;
        ShareAdvertise shareContent = new ShareAdvertise();
        shareContent.setShareTitle(videoInfo.getVideo_title());
        shareContent.setShareUrl(videoDetails.getShareurl());
        SocialShareHelper.shareAdvertise(getActivity(), shareContent);
        break;
      case R.id.iv_add_praise:
        // Logged-out users get the login prompt instead of the action; the same check guards
        // follow below.
        if (!ZalvoTiaApplication.appSettings.isLoggedIn() && getActivity() != null) {
          AppUtils.initLoginHelper(getActivity(), getString(R.string.anchor_dynamic_tips));
        } else {
          praiseVideo();
        }
        break;
      case R.id.tv_add_attention:
        if (!ZalvoTiaApplication.appSettings.isLoggedIn() && getActivity() != null) {
          AppUtils.initLoginHelper(getActivity(), getString(R.string.anchor_dynamic_tips));
        } else {
          // Follow uses the anchor uid from videoDetails, so it is ignored until the play-info
          // reply has arrived.
          if (getActivity() != null && videoDetails != null && videoDetails.getAnchorinfo() != null)
            followHelper.followUser(getActivity(), videoDetails.getAnchorinfo().getUid() + "", false);
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected View createContentView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.ns_anchorvideo_info_layout, null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Sets the keep-screen-on flag on the whole host window, not only on this fragment's view.
    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);

    Bundle bundle = getArguments();
    if (bundle != null) {
      // Without a videoInfo argument, the reply target, the play-info request and the barrage
      // request are all skipped, and the page stays empty.
      videoInfo = (VideoRoomBean.VideoInfo) bundle.get("videoInfo");
    }
    if (videoInfo != null) {
      initReplyTarget();
    }

    StatusBarHelper.setTransparentForView(getActivity(), null);
    StatusBarHelper.setColor(getActivity(), getResources().getColor(R.color.black));

    initViews(rootView);

    return rootView;
  }

  private void initViews(View rootView) {
    // Must come before setVideoAreaSize, which uses this width. Example: a width of 1080 px gives
    // an 810 px video area.
    screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth(); //实际宽度
    inputBar = new ChatInputBar(getActivity(), rootView, this);
    // If the view is recreated, the child fragments are kept and only the list is rebuilt.
    // Clearing it keeps exactly two entries, comments at index 0 and ranking at index 1, which is
    // the order VideoPagerAdapter.getItem relies on.
    fragments.clear();
    giftNumStub = (ViewStub) rootView.findViewById(R.id.vs_giftnum_input);

    ResizeLayout rl = (ResizeLayout) rootView.findViewById(R.id.rszl_root);
    // Created once and reused across view recreation. It gets the video and this fragment as
    // owner, so it can call back into setReplyUser and the comment methods.
    if (commentFragment == null) {
      commentFragment = new CommentListFragment();
      commentFragment.setVideoInfo(videoInfo);
      commentFragment.setOwner(this);
    }
    fragments.add(commentFragment);

    if (hotRankFragment == null) {
      hotRankFragment = new VideoHotRankFragment();
      hotRankFragment.setVideoInfo(videoInfo);
    }
    fragments.add(hotRankFragment);

    playerLoadingStub = (ViewStub) rootView.findViewById(R.id.player_loading_stub);
    // The loading view wraps the player stub and is only created while attached to an activity.
    // playVideo later makes the stub visible and starts it.
    if (loadingView == null && getActivity() != null) {
      loadingView = new LiveRoomLoadingView(this, playerLoadingStub, "1");
    }

    followHelper = new FollowHelper();

    FrameLayout videoFl = (FrameLayout) rootView.findViewById(R.id.fl_videoarea);
    setVideoAreaSize(videoFl);

    titleLayout = rootView.findViewById(R.id.rl_videoinfo_titlte);
    ctrlLayout = rootView.findViewById(R.id.rl_videoinfo_ctrl_layout);
    // HideViewsRunnable is posted 1 s after setup.
    titleLayout.postDelayed(new HideViewsRunnable(this), 1000);

    View clickLayout = rootView.findViewById(R.id.click_areas);
    clickLayout.setOnClickListener(this);

    videoView = (ZalvoTiaVideoView) rootView.findViewById(R.id.ijk_videoview);
    // The completion listener below updates the display only while completionPending is true and
    // then clears it. It resets progress to 0, stops MSG_PROGRESS, and leaves the rest to
    // MSG_COMPLETE one second later.
    videoView.initPlayer(0, false);

    videoView.setOnCompletionListener(() -> {
      if (completionPending.get()) {
        updateProgress(0);
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessageDelayed(MSG_COMPLETE, 1000);
        completionPending.set(false);
      }
    });

    videoView.setOnLoadingStatusListener(new PlayerLoadingListener(this));

    backView = (TextView) rootView.findViewById(R.id.tv_videoinfo_back);
    hotNumView = (TextView) rootView.findViewById(R.id.tv_videoinfo_hotNum);
    shareView = (ImageView) rootView.findViewById(R.id.iv_videoinfo_share);
    playButton = (ImageView) rootView.findViewById(R.id.iv_playorstop);
    playButton.setOnClickListener(this);
    playingTimeView = (TextView) rootView.findViewById(R.id.tv_video_playingTime);
    endTimeView = (TextView) rootView.findViewById(R.id.tv_video_endTime);
    seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
    seekBar.setOnSeekBarChangeListener(new SeekBarListener());

    backView.setOnClickListener(this);
    shareView.setOnClickListener(this);

    anchorIconView = (ImageView) rootView.findViewById(R.id.iv_anthoricon);
    anchorNameView = (TextView) rootView.findViewById(R.id.tv_anthor_name);
    anchorDescView = (TextView) rootView.findViewById(R.id.tv_anthor_describe);
    addAttentionView = (TextView) rootView.findViewById(R.id.tv_add_attention);
    praiseView = (ImageView) rootView.findViewById(R.id.iv_add_praise);
    praiseNumView = (TextView) rootView.findViewById(R.id.tv_praiseNum);
    addAttentionView.setOnClickListener(this);

    viewPager = (ViewPager) rootView.findViewById(R.id.videoinfo_viewPager);
    tabStrip = (PagerTipsTabStrip) rootView.findViewById(R.id.videoinfo_indicator);
    // Both pages are hosted by the child fragment manager, and an offscreen limit of 2 covers the
    // whole two-page pager.
    pagerAdapter = new VideoPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOffscreenPageLimit(2);
    tabStrip.setViewPager(viewPager);
    tabStrip.setTabTextColors(R.color.public_selece_textcolor, R.color.livehall_tab_text_unselected);
    tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textsize));
    tabStrip.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textselect_size));
    // The strip follows the pager itself (setViewPager); page changes need nothing more here.
    tabStrip.setOnPageChangeListener(new SimplePageChangeListener() {});

    if (videoInfo != null) {
      // The play-info reply triggers updateAnchorInfo and playback. The barrage reply is handled
      // separately by BarrageDataResponseHandler.
      requestPlayInfo(videoInfo.getVideoid() + "");

      // 获取弹幕
      requestBarrage(videoInfo.getVideoid() + "");
    }

    danmuView = (VideoXCDanmuView) rootView.findViewById(R.id.rl_video_danmu);
    danmuSwitch = (ToggleLayout) rootView.findViewById(R.id.tl_video_danmu_switch);
    // DelayedLoadRunnable runs 200 ms after setup. Clicks on the switch's root layout, not on the
    // toggle itself, go to FollowToggleClickListener.
    danmuSwitch.postDelayed(new DelayedLoadRunnable(this), 200);
    View switchLayout = rootView.findViewById(R.id.rl_video_danmu_switch_root);
    switchLayout.setOnClickListener(new FollowToggleClickListener(this));

    rl.setOnKeyboardShowListener(new KeyboardVisibilityListener(this));
  }

  /**
   * Sends the video id as "id" and hands the reply to AnchorVideoDetailsHandler, which receives
   * this fragment. URL encoding is turned off on the shared client before each request here.
   */
  private void requestPlayInfo(String videoId) {
    NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
    client.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.put("id", videoId);

    client.getWithParams("https://api.liveshow.example/dynamic/video/getPlayVideoInfo", params, new AnchorVideoDetailsHandler(this));
  }

  private void requestBarrage(String videoId) {
    NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
    client.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.put("subid", videoId);

    client.getWithParams("https://api.liveshow.example/dynamic/comment/getBarrage", params, new BarrageDataResponseHandler(this));
  }

  /**
   * Renders the play-info reply and then starts playback, so playVideo runs at most once per call.
   * The anchor fields are skipped when the anchor info is missing, but playback still starts.
   */
  final void updateAnchorInfo() {
    if (videoDetails == null) return;
    hotNumView.setText("热度：" + videoDetails.getVideoHot());
    anchorInfo = videoDetails.getAnchorinfo();
    if (anchorInfo != null) {
      ImageLoader.displayHeadImage(getActivity(), anchorInfo.getHeadimage120(), anchorIconView,
          R.drawable.ns_live_gift_default);

      anchorNameView.setText(anchorInfo.getNickname());
      // getResources needs an attached fragment. A reply that arrives after detaching skips the
      // level icon, and nameDrawableSet stays false.
      if (isAdded()) {
        Drawable drawable = getResources().getDrawable(AppUtils.getHostLevelIcon(
            anchorInfo.getCreditLevel()));
        // setCompoundDrawables draws nothing without bounds, so the intrinsic minimum size is
        // applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        anchorNameView.setCompoundDrawables(drawable, null, null, null);
        nameDrawableSet = true;
      }

      anchorDescView.setText(anchorInfo.getPublicnotice());

      // The follow button is hidden for existing fans.
      if (videoDetails.isIsfans()) {
        addAttentionView.setVisibility(View.GONE);
      } else {
        addAttentionView.setVisibility(View.VISIBLE);
      }
      // The click listener is attached only when praised is 0. An already praised video shows the
      // other icon and ignores taps.
      praiseView.setImageResource(videoDetails.getPraised() == 0 ?
          R.drawable.video_cancel_praise : R.drawable.video_praise);
      praiseView.setOnClickListener(videoDetails.getPraised() == 0 ? this : null);
      praiseNumView.setText(videoInfo.getUpnum() + " 赞");
    }
    playVideo();
  }

  final void updatePlayButton() {
    if (videoView.isPlaying()) {
      playButton.setImageResource(R.drawable.video_stop);
    } else {
      playButton.setImageResource(R.drawable.video_play);
    }
  }

  /**
   * The player is released first only if it is still playing. The prepared listener is set before
   * prepare so that start runs as soon as preparation finishes.
   */
  private void startPlayback(String uri) {
    if (videoView.isPlaying()) {
      videoView.release();
    }
    videoView.setVideoPath(uri);
    videoView.setOnPreparedListener(() -> videoView.start());
    videoView.prepare();
  }

  /**
   * Praise type 3 with the video id as subid. The token is added only when a current user exists,
   * and PraiseResponseHandler handles the reply.
   */
  public void praiseVideo() {
    NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
    client.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.put("subid", videoInfo.getVideoid());
    params.put("type", 3);
    UserBase user = AppGlobals.currentUser;
    if (user != null) {
      params.put("token", user.getToken());
    }

    client.getWithParams("https://api.liveshow.example/dynamic/praise/addPraise", params, new PraiseResponseHandler(this));
  }

  public void showGiftPopup() {
    CommonUtil.hideKeyboardForActivity(getContext());
    // The popup is built once and kept. It is focusable and closes on outside touches, and a
    // transparent background is set so those outside touches work.
    if (giftPopup == null) {
      View contentView = LayoutInflater.from(getContext())
          .inflate(R.layout.ns_anchorvideo_gift, null);
      giftPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, true);
      giftPopup.setTouchable(true);
      giftPopup.setOutsideTouchable(true);
      giftPopup.setFocusable(true);
      giftPopup.setBackgroundDrawable(new ColorDrawable(0));
      giftPopup.setAnimationStyle(R.style.bottomAnimation);
      giftPopup.update();
    }
    // Gift items are inflated on the first show, or when the container is empty. Later shows only
    // refresh the money and coin balances.
    if (giftContainer == null || giftContainer.getChildCount() < 1) {
      initGiftPopupViews(giftPopup.getContentView());
      populateGifts();
    } else {
      if (AppGlobals.currentUser != null) {
        moneyView.setText(AppGlobals.currentUser.getMoney() + "");
        coinView.setText(AppGlobals.currentUser.getTokencoin() + "");
      }
    }
    View countLayout = giftPopup.getContentView().findViewById(R.id.count_layout);
    // The count layout's listener is replaced on every show, so there is only ever one.
    countLayout.setOnClickListener(new GiftCountClickListener(this));

    // Anchored to the bottom of mRootView, the root view held by the base fragment.
    giftPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
  }

  private void initGiftPopupViews(View parentView) {
    giftContainer = (LinearLayout) parentView.findViewById(R.id.giftcontainer);
    moneyView = (TextView) parentView.findViewById(R.id.anchorvideo_gift_money);
    coinView = (TextView) parentView.findViewById(R.id.anchorvideo_gift_coin);
    payView = (TextView) parentView.findViewById(R.id.anchorvideo_gift_pay);
    countView = (TextView) parentView.findViewById(R.id.anchorvideo_gift_count);
    giftGiveButton = (Button) parentView.findViewById(R.id.iv_giftGiveing_button);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) giftContainer.getLayoutParams();
    params.height = CommonUtil.dpToPx(getContext(), 100.0F);
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    giftContainer.setLayoutParams(params);
    giftGiveButton.setOnClickListener(new GiftSendClickListener(this));
  }

  private void loadGiftIcon(ImageView icon, String url) {
    ImageLoader.displayImage(getActivity(), url, icon,
        R.drawable.ns_live_gift_default);
  }

  /**
   * Builds one item per entry of gifts, in list order. If gifts is empty, only the balances are
   * set and the container stays empty, so the next showGiftPopup tries again.
   */
  private void populateGifts() {
    if (AppGlobals.currentUser != null) {
      moneyView.setText(AppGlobals.currentUser.getMoney() + "");
      coinView.setText(AppGlobals.currentUser.getTokencoin() + "");
    }
    int count = gifts.size();
    for (int index = 0; index < count; index++) {
      View view = View.inflate(getContext(), R.layout.ns_live_gift_item, null);
      GiftInfo gift = gifts.get(index);

      LinearLayout giftLayout = (LinearLayout) view.findViewById(R.id.gift_ll);
      FrameLayout selectLayout = (FrameLayout) view.findViewById(R.id.fl_gift_item);
      ImageView giftTagView = (ImageView) view.findViewById(R.id.gift_tag);
      ImageView giftIconView = (ImageView) view.findViewById(R.id.gift_thumb);
      TextView giftNameView = (TextView) view.findViewById(com.ixvavel.xjj.R.id.gift_name);
      TextView giftPriceView = (TextView) view.findViewById(R.id.gift_price);

      LinearLayout.LayoutParams giftParams = (LinearLayout.LayoutParams)
          giftLayout.getLayoutParams();
      giftParams.height = CommonUtil.dpToPx(getContext(), 80.0F);
      giftParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      giftParams.leftMargin = CommonUtil.dpToPx(getContext(), 15.0F);
      giftParams.rightMargin = CommonUtil.dpToPx(getContext(), 15.0F);
      giftLayout.setLayoutParams(giftParams);

      // The item at selectedGiftIndex gets the pressed background and becomes selectedGift and
      // selectedGiftView. If the index is out of range, neither is set.
      if (selectedGiftIndex == index) {
        selectLayout.setBackgroundResource(R.drawable.shape_gift_rbtn_press);
        selectedGiftView = selectLayout;
        selectedGift = gift;
      } else {
        selectLayout.setBackgroundResource(R.drawable.shape_gift_rbtn_normal);
      }

      giftPriceView.setText(gift.getPrice() + "九币");
      giftNameView.setText(gift.getName());
      giftNameView.setVisibility(View.VISIBLE);
      giftTagView.setVisibility(View.GONE);
      // The icon address is the configured gift-image base followed by the gift id and ".png".
      String url = DomainConfigManager.companion.getInstance().toResourceUrl("https://img.liveshow.example/resource/mobile/image/gift/mgift") + gift.getGid() + ".png";
      loadGiftIcon(giftIconView, url);

      // Each listener holds its own gift and frame, so selection can move the highlight without
      // searching the container.
      view.setOnClickListener(new GiftSelectClickListener(this, gift, selectLayout));

      giftContainer.addView(view);
    }
  }

  private void setVideoAreaSize(FrameLayout videoFl) {
    ViewGroup.LayoutParams params = videoFl.getLayoutParams();
    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    // A 4:3 area. For example, a 1080 px wide screen gives 1080 * 3 / 4 = 810 px.
    params.height = screenWidth * 3 / 4;
    videoFl.setLayoutParams(params);
  }

  /**
   * Does nothing until both the player and videoInfo exist. Otherwise it starts the URL, shows the
   * loading stub, turns automatic progress on and starts the danmu view.
   */
  public void playVideo() {
    if (videoView != null && videoInfo != null) {
      String videoUrl = videoInfo.getVideourl();
      startPlayback(videoUrl);

      LogUtil2.debug("play url = " + videoInfo.getVideourl());

      // show loading
      playerLoadingStub.setVisibility(View.VISIBLE);
      loadingView.start();

      // show progress
      autoProgress = true;

      danmuView.start();
    }
  }

  /**
   * The default target uses the video id as uid and an empty nickname, so a comment sent with it
   * carries no touid.
   */
  public void initReplyTarget() {
    replyTarget.setUid(videoInfo.getVideoid());
    replyTarget.setNickname("");
  }

  /**
   * Needs the gift popup to exist already. The stub is inflated once, and later calls only show
   * the layout and move focus to the input.
   */
  final void showCustomGiftInput() {
    if (getActivity() == null || giftPopup == null) {
      return;
    }

    if (customGiftNumLayout == null) {
      giftNumStub.setLayoutResource(R.layout.live_custom_giftnum_layout);
      customGiftNumLayout = giftNumStub.inflate();
      giftNumInput = (EditText) customGiftNumLayout.findViewById(R.id.et_gift_othernum);
      giftNumConfirm = (TextView) customGiftNumLayout.findViewById(com.ixvavel.xjj.R.id.btn_giftnum_confirm);
      giftNumInput.addTextChangedListener(new NumberInputWatcher(this));
      giftNumInput.setOnEditorActionListener(new NumberInputActionListener(this));
      giftNumConfirm.setOnClickListener(new SearchClickListener(this));
      customGiftNumLayout.setOnClickListener(new ClearInputClickListener(this));
    }
    customGiftNumLayout.setVisibility(View.VISIBLE);
    giftNumInput.setFocusable(true);
    giftNumInput.requestFocus();
    // FragmentRefreshTask runs 200 ms later, posted to the input, so no Timer thread is left behind.
    giftNumInput.postDelayed(new FragmentRefreshTask(this), 200);
  }

  /**
   * Opens a count-choice list above the gift count field, filled from the gift_group_count array.
   * It reads the laid-out size and position of count_layout, so it only works while the gift popup
   * is showing.
   */
  final void showChatToPopup() {
    String[] userTos = getContext().getResources().getStringArray(R.array.gift_group_count);
    View countLayout = giftPopup.getContentView().findViewById(R.id.count_layout);
    View contentView = ((Activity) getContext()).getLayoutInflater().inflate(
        R.layout.room_pop_chat_to, null);
    ListView chatToListView = (ListView) contentView.findViewById(R.id.chat_list);
    // The minimum width is six 13 dp units. For example, at 3x density that is 39 * 6 = 234 px. A
    // wider count field gives its own width and left edge. A 180 px field keeps 234 px and shifts
    // left by (234 - 180) / 2 = 27 px to stay centred.
    int width = CommonUtil.dpToPx(getActivity(), 13.0F) * 6;
    int countLayoutWidth = countLayout.getWidth();
    int x;
    if (countLayoutWidth > width) {
      width = countLayoutWidth;
      x = countLayout.getLeft();
    } else {
      x = countLayout.getLeft() - (width - countLayoutWidth) / 2;
    }
    int height = (int) getContext().getResources()
        .getDimension(R.dimen.pop_group_gift_height);
    final PopupWindow pop = new PopupWindow(contentView, width, height);
    chatToListView.setAdapter(new ChatToItemAdapter(this, userTos));
    chatToListView.setOnItemClickListener(new PopupItemClickListener(this, userTos,
        pop));
    pop.setOutsideTouchable(true);
    pop.setTouchable(true);
    pop.setFocusable(true);
    pop.setBackgroundDrawable(new ColorDrawable(0));
    View giftCountLayout = giftPopup.getContentView().findViewById(R.id.gift_count_layout);

    // Placed from the bottom-left of the root view, raised by the count row's height minus its top
    // padding.
    pop.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.LEFT, x,
        giftCountLayout.getHeight() - giftCountLayout.getPaddingTop());
  }

  /**
   * Looks up the danmu cached for one time key in the barrage map. It does nothing if the map has
   * not loaded or has no entry for that key.
   */
  public void sendCachedDanmu(String time) {
    if (danmuMap == null) return;
    List<String> danmus = danmuMap.get(time);
    if (danmus != null) {
      for (String danmu : danmus) {
        addDanmu(danmu);
      }
    }
  }

  public void addDanmu(String content) {
    DanmuItem danmuItem = new DanmuItem();
    // The key is the current time in milliseconds.
    danmuItem.key = System.currentTimeMillis() + "";
    danmuItem.postContent = content;
    danmuView.add(danmuItem);
  }

  /**
   * Shows elapsed and total time and scales the bar to 0–100. For example, progress 30 of a
   * duration of 120 gives 30 * 100 / 120 = 25.
   */
  public void updateProgress(int progress) {
    playingTimeView.setText(AppUtils.formatDuration(getContext(), progress));
    endTimeView.setText(AppUtils.formatDuration(getContext(), videoDuration));
    seekBar.setEnabled(true);
    seekBar.setMax(100);

    // A zero duration means it is not yet known, and this branch avoids dividing by it.
    if (videoDuration == 0) {
      seekBar.setProgress(0);
    } else {
      seekBar.setProgress(progress * 100 / videoDuration);
    }
  }

  public void resetGiftInput() {
    customGiftNumLayout.setVisibility(View.INVISIBLE);
    giftNumInput.setText("");
    showGiftPopup();
  }

  /**
   * While the user drags, the label shows the time under the thumb and the player is untouched.
   * The seek happens once, when the drag ends.
   */
  private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only drag-driven changes reach this, because autoProgress is false while tracking.
      // Example: thumb at 50 with a duration of 90 shows 45.
      if (!autoProgress) {
        handler.removeMessages(MSG_PROGRESS);
        playingTimeView.setText(AppUtils.formatDuration(getContext(),
            progress * videoDuration / 100));
      }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
      autoProgress = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      autoProgress = true;
      int progress = seekBar.getProgress();
      if (videoView != null) {
        // Integer arithmetic, scaled by 1000 for seekTo. For example, a duration of 120 at 25
        // gives 120 * 25 / 100 = 30, so seekTo(30000) and updateProgress(30). With a duration of
        // 10 at 33, the result truncates to 3, giving 3000.
        videoView.seekTo((long) (videoDuration * progress / 100 * 1000));
        updateProgress(progress * videoDuration / 100);
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onPause() {
    super.onPause();
    StatisticsUtil.pageEnd(getFragmentTag());
  }

  @Override
  public String getFragmentTag() {
    return "视频详情";
  }

  /**
   * The comment appears locally as danmu before the request is sent, so it shows even if the post
   * fails. It is posted as type 3 with the video id and times, and includes touid only when a
   * reply target with a nickname is set.
   */
  public void sendComment(String comment) {
    addDanmu(comment);
    NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
    client.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.put("type", 3);
    params.put("subid", videoInfo.getVideoid());
    params.put("times", times);
    if (!TextUtils.isEmpty(replyTarget.getNickname())) {
      params.put("touid", replyTarget.getUid());
    }
    params.put("content", comment);

    client.postParams("https://api.liveshow.example/dynamic/comment/addComment", params, new CommentResponseHandler(this));
  }

  /**
   * Deletes comment id of type 3 on this video. DeleteCommentResponseHandler handles the reply.
   */
  public void deleteComment(String id) {
    NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
    client.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.put("type", 3);
    params.put("subid", videoInfo.getVideoid());
    params.put("id", id);

    client.getWithParams("https://api.liveshow.example/dynamic/comment/delComment", params, new DeleteCommentResponseHandler(this));
  }

  /**
   * Same local echo as sendComment, but posted as type 4 to the barrage endpoint, with no reply
   * target.
   */
  public void sendBarrage(String barrage) {
    addDanmu(barrage);
    NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
    client.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.put("type", 4);
    params.put("subid", videoInfo.getVideoid());
    params.put("times", times);
    params.put("content", barrage);

    client.postParams("https://api.liveshow.example/dynamic/comment/addBarrage", params, new OperationResponseHandler(this));
  }

  /**
   * Sends the gift id and count for this video. GiftSendHandler keeps the gift and count for use
   * when the reply arrives.
   */
  public void sendGift(final GiftInfo gift, final int count) {
    NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
    client.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.put("videoId", videoInfo.getVideoid());
    params.put("gid", gift.getGid());
    params.put("count", count);

    client.postParams("https://api.liveshow.example/dynamic/video/sendGift", params, new GiftSendHandler(this, gift, count));
  }

  /**
   * Copies the user into the shared replyTarget, so sendComment treats the next comment as a
   * reply. It then updates the input hint and opens the keyboard.
   */
  public void setReplyUser(UserBase userBase) {
    replyTarget.setUid(userBase.getUid());
    replyTarget.setNickname(userBase.getNickname());
    inputBar.updateHint(replyTarget);
    inputBar.showKeyboard();
  }

  /**
   * The current reply target (ChatInputBar's hint and InputTextWatcher read it under both names).
   */
  public UserBase getReplyUser() {
    return replyTarget;
  }

  /**
   * Returns the same object as getReplyUser and getReplyTarget.
   */
  public UserBase getSelectedUser() {
    return replyTarget;
  }

  /**
   * Back to the default target, the video itself.
   */
  public void clearReplyUser() {
    initReplyTarget();
  }

  public void showGiftPanel() {
    showGiftPopup();
  }

  /**
   * A comment's reply button makes its author the reply target.
   */
  public void showUserInfo(UserBase userBase) {
    setReplyUser(userBase);
  }

  public UserBase getReplyTarget() {
    return replyTarget;
  }

  /**
   * Nulls the field after release, so the later null checks in playVideo and the seek listener
   * skip the player.
   */
  public void releasePlayer() {
    if (videoView != null) {
      videoView.release();
      videoView = null;
    }
  }

  /**
   * The player is released before the activity finishes. Automatic progress is turned off and the
   * handler field is dropped, so later calls in this fragment cannot use it.
   */
  public void exitPage() {
    releasePlayer();

    if (handler != null) {
      autoProgress = false;
      handler = null;
    }
    danmuView.release();

    if (getActivity() != null) getActivity().finish();
  }

  /**
   * Set once the anchor level icon has been attached to the name view in updateAnchorInfo.
   */
  private boolean nameDrawableSet = false;

  /**
   * A fixed two-page adapter whose titles and count come from titles. It returns the instances
   * kept in fragments instead of creating new ones.
   */
  public class VideoPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles = {"弹幕评论", "热度排行"};

    public String[] getTitles() {
      return titles;
    }

    public VideoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
      // getCount is 2, so only positions 0 and 1 are requested. Any other position would return
      // null.
      Fragment fragment = null;
      switch (position) {
        case 0:
          fragment = fragments.get(0);
          break;
        case 1:
          fragment = fragments.get(1);
      }
      return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
  private FollowHelper.FollowCallback followCallback = new AttentionCallback(this);
}

/*
 * Controls the anchor's PK panel in a live room: a bottom popup with the PK modes, a begin panel
 * with a running invite timer, invite dialogs, PK records and a blacklist. Clicks and public
 * methods send requests through NSAsyncHttpClient or RequestHelper, and each response handler is
 * built with this panel. Shared state such as pkStatus, inviting, pkData and pkType decides what
 * startPkByType allows and which begin marker bindViews shows. A Handler drives the one-second
 * timer and the delayed blacklist hint, and broadcasts update pkData. release stops the handler
 * messages, the receiver, the popup and pending requests.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.data.NotificationSettings;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.adapter.FriendListAdapter;
import com.ixvavel.sixninexiu.adapter.PkMessageAdapter;
import com.ixvavel.sixninexiu.adapter.PkRecordAdapter;
import com.ixvavel.sixninexiu.bean.FrienfListTembean;
import com.ixvavel.sixninexiu.bean.PKAddBlackListItemBean;
import com.ixvavel.sixninexiu.bean.PKData;
import com.ixvavel.sixninexiu.bean.PkRecordBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the click listener for every entry bound in bindViews and as the PK message select
 * listener.
 */
public class PkPanel extends BaseBroadcastReceiverHolder implements View.OnClickListener, PkMessageAdapter.PkSelectListener
{
  /**
   * Mode codes for startPkByType; as compile-time constants they can serve as switch labels.
   */
  private final int typeOne = 1;//礼物火拼
  private final int typeTwo = 2;//联屏对抗
  Context context;
  View anchorView;
  private int beginPanelType;
  private View beginPanel;
  private ImageView beginTokenIcon;
  private TextView beginTimerText;
  private TextView beginCloseText;
  /**
   * Created by showPkPopup and handed to PkDialogs so the dialogs can work with it; it stays null
   * until the first showPkPopup.
   */
  PopupWindow popupWindow;
  PkSubjectCallback subjectCallback;
  AlertDialog confirmDialog;
  
  TextView enterButton;
  /**
   * 250dp converted to pixels once; showPkPopup rebuilds the popup when its height is larger than
   * this.
   */
  private int popupHeight;
  
  private NotificationSettings pkHelper;
  View blackListBg;
  
  /**
   * Set from outside; it picks the cancel endpoint (6 uses the match cancel) and which begin
   * marker bindViews shows while pkStatus is 101.
   */
  int pkType;
  int pkState = 0;
  private int pkStatus = 0; // 0 未参加  101 参加中  102  PK结束
  private int elapsedSeconds = 0;//计时器
  /**
   * While this is true, tickTimer keeps rescheduling itself and startPkByType refuses new PKs;
   * showBeginPanel sets it and hideBeginPanel clears it.
   */
  private boolean inviting = false;//是否正在发起pk
  
  PKAddBlackListItemBean blackListItem;

  ArrayList<FrienfListTembean> friendList;
  ArrayList<String> subjects = new ArrayList<>();
  ArrayList<String> descriptions = new ArrayList<>();

  int inviteState = 0;
  private PKData pkData;
  private ArrayList<PkRecordBean> pkRecords = new ArrayList<>();
  private boolean enabled = true;
  
  // 1: 计时刷新  2: 隐藏黑名单提示
  private Handler handler = new PkCountdownHandler(this);
  
  /**
   * Page number for the PK record request; loadPkList resets it to 0 or advances it by one before
   * each request.
   */
  int pageIndex = 0;
  
  public PkPanel(Context context, View anchorView, int beginPanelType, View beginPanel)
  {
    this.context = context;
    this.anchorView = anchorView;
    // Converted once so that later height checks compare pixels with pixels.
    popupHeight = CommonUtil.dpToPx(context, 250.0F);
    this.beginPanelType = beginPanelType;
    this.beginPanel = beginPanel;
    // The begin panel's children are looked up once here, so beginPanel must contain these ids, or
    // later setText and setBackgroundResource calls on null views throw.
    beginTokenIcon = beginPanel.findViewById(R.id.pk_beging_token);
    beginTimerText = beginPanel.findViewById(R.id.pk_beging_timer);
    beginCloseText = beginPanel.findViewById(R.id.pk_beging_close);
    pkHelper = new NotificationSettings(context);
  }
  
  /**
   * Passed to each invite dialog from addInviteRecord; the default is 12.
   */
  public int maxCount = 12;
  
  public void setMaxCount(int maxCount)
  {
    this.maxCount = maxCount;
  }
  
  public void setPkType(int type)
  {
    pkType = type;
  }

  // Set from the room's PK state (PkResponseHandler).
  private boolean matchMode;
  private boolean rankPk;
  private String friendInviteWaitTime;

  public void setMatchMode(boolean matchMode)
  {
    this.matchMode = matchMode;
  }

  public void setRankPk(boolean rankPk)
  {
    this.rankPk = rankPk;
  }

  public void setFriendInviteWaitTime(String friendInviteWaitTime)
  {
    this.friendInviteWaitTime = friendInviteWaitTime;
  }
  
  /**
   * Adds one second and shows the total as zero-padded mm:ss. For example, 75 gives 75/60 = 1,
   * shown as "01", and 75%60 = 15, so the text is "01:15". Minutes have no cap, so 6000 seconds
   * shows "100:00".
   */
  final void tickTimer()
  {
    String minutes;
    String seconds;
    
    ++elapsedSeconds;
    minutes = elapsedSeconds / 60 >= 10 ? (elapsedSeconds / 60) + "" : ("0" + (elapsedSeconds / 60));
    seconds = elapsedSeconds % 60 >= 10 ? (elapsedSeconds % 60) + "" : ("0" + (elapsedSeconds % 60));
    beginTimerText.setText(minutes + ":" + seconds);
    
    // Each tick queues the next one a second later only while inviting is true, so the chain ends
    // once hideBeginPanel clears the flag.
    if (inviting)
    {
      handler.sendEmptyMessageDelayed(1, 1000);
    }
  }
  
  public PKData getPkData()
  {
    return pkData;
  }
  
  /**
   * Returns the field's list itself, so callers see later changes to it.
   */
  public ArrayList<String> getSubjects()
  {
    return subjects;
  }
  
  @Override
  public void onClick(View v)
  {
    // Dispatches on the clicked view's id; ids not listed fall into default and do nothing.
    switch (v.getId())
    {
      default:
        break;
      case R.id.rl_pk_gift_finals://点击 礼物火拼
        // The gift battle entry and the ranking entry both use typeOne; only the ranking entry
        // passes true for isAllowGift.
        startPkByType(typeOne, false);
        break;
      case R.id.rl_pk_video_confront://点击 联屏对抗
        startPkByType(typeTwo, false);
        break;
      case R.id.rl_pk_mvp_confront://点击 mvp会战
        // The MVP entry only shows a toast and opens no dialog.
        ToastUtils.showToast("该功能正在维护中");
        break;
      case R.id.iv_black_list_token_ico://点击黑名单入口
      {
        // Clicking the blacklist entry clears the token and hides the hint background before the
        // blacklist dialog opens.
        pkHelper.resetBlacklistToken();
        VisibilityUtils.setVisibility2(blackListBg, View.INVISIBLE);
        PkDialogs.showBlackListDialog(context, anchorView, popupWindow, this);
        break;
      }
      case R.id.rl_pk_ranking://点击 排位
        startPkByType(typeOne, true);
        break;
      case R.id.pk_record://点击 PK记录
        // Passing true goes back to the first page; the toast shows at once while the request
        // runs.
        loadPkList(true, null);
        ToastUtils.showToastWithContext(context, "正在获取..");
        break;
      case R.id.pk_help://点击 问号
        Intent intent = new Intent(context, AdvertiseActivity.class);
        // The manual page address goes through the domain config resolver before the web activity
        // gets it.
        intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveUrl("https://www.9xiu.com/activity/activity_manual/mobile"));
        intent.putExtra("title", "PK规则");
        intent.putExtra("advertiseMentTitle", "PK规则");
        context.startActivity(intent);
        break;
    }
  }
  
  /**
   * type 1  礼物火拼 ,2  联屏对抗 ,3  mvp会战
   */
  private void startPkByType(int type, boolean isAllowGift)
  {
    // The checks run in order and the first match wins: a PK in progress (101), a pending invite,
    // an active sticker effect, then the is_bhouse flag. The pkData checks are skipped while
    // pkData is null.
    if (pkStatus == 101)
    {
      ToastUtils.showToastWithContext(context, "您正在进行PK");
      return;
    }
    if (inviting)
    {
      ToastUtils.showToastWithContext(context, "您正在发起PK");
      return;
    }
    if ((pkData != null) && (pkData.getIs_sticker() == 1))
    {
      ToastUtils.showToastWithContext(context, "贴纸特效中");
      return;
    }
    if ((pkData != null) && pkData.getIs_bhouse().equals(1))
    {
      ToastUtils.showToastWithContext(context, "小黑屋中不可PK");
      return;
    }
    
    // The type picks which PkDialogs dialog opens over the popup; any other value opens nothing.
    switch (type)
    {
      case typeOne://礼物火拼
        PkDialogs.showGiftPkDialog(popupWindow, context, anchorView, this, isAllowGift);
        break;
      case typeTwo://联屏对抗
        PkDialogs.showJointPkDialog(popupWindow, context, anchorView, this);
        break;
      case 3://mvp会战
        PkDialogs.showMvpDialog(popupWindow, context, anchorView, this);
        break;
    }
  }
  
  /**
   * Requests the subject list; AnchorPkLevelHandler is built with this panel.
   */
  public void loadSubjects()
  {
    NSAsyncHttpClient.getInstance().getWithParams("https://api.9xiu.com/live/roompk/getPkSubjectList", new NSRequestParams(), new AnchorPkLevelHandler(this));
  }
  
  /**
   * Always true, so onRegistered always unregisters the receiver.
   */
  @Override
  public boolean shouldRegister()
  {
    return true;
  }
  
  public ArrayList<String> getDescriptions()
  {
    return descriptions;
  }
  
  /**
   * Requests the description list; PKLevelResponseHandler is built with this panel.
   */
  public void loadDescriptions()
  {
    NSAsyncHttpClient.getInstance().getWithParams("https://api.9xiu.com/live/roompk/getPkDesList", new NSRequestParams(), new PKLevelResponseHandler(this));
  }
  
  /**
   * Teardown order: queued timer and hint messages are dropped first, then the receiver is
   * unregistered through onRegistered, the popup is dismissed if it is showing, and RoomApiHelper
   * requests keyed by PkPanel.class are cancelled.
   */
  public void release()
  {
    if (handler != null)
    {
      handler.removeCallbacksAndMessages(null);
    }
    // Here onRegistered unregisters the broadcast receiver.
    onRegistered();
    
    if ((popupWindow != null) && (popupWindow.isShowing()))
    {
      popupWindow.dismiss();
    }
    RoomApiHelper.Companion.getInstance().cancel(PkPanel.class);
  }
  
  /**
   * Shows a guide dialog that back presses and outside taps cannot close. Its enter button starts
   * unclickable, and countDownTimer is started at the end.
   */
  public void showGuideDialog()
  {
    AlertDialog alertDialog = (new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog)).create();
    // The window content is set after show(), when the dialog has built its own layout, so the
    // guide layout replaces it.
    alertDialog.show();
    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    Window window = alertDialog.getWindow();
    View guideView = LayoutInflater.from(context).inflate(R.layout.pk_guide_popup, null);
    window.setContentView(guideView);
    window.setGravity(Gravity.CENTER);
    // Clearing FLAG_ALT_FOCUSABLE_IM lets views in this dialog work with the soft keyboard.
    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    enterButton = guideView.findViewById(R.id.tv_enter);
    TextView textView = guideView.findViewById(R.id.tv_more_tip);
    textView.setText(Html.fromHtml("*更多详细操作说明点击<font color=\"#7120ff\">互动玩法说明"));
    textView.setOnClickListener(new AdvertiseClickListener(this));
    alertDialog.setOnDismissListener(new PkGuideDismissListener(this));
    enterButton.setOnClickListener(new PkPanelClickListener(this, alertDialog));
    enterButton.setClickable(false);
    countDownTimer.start();
  }
  
  public void setEnabled(boolean isEnabled)
  {
    enabled = isEnabled;
  }
  
  /**
   * Builds the popup on first use, or again when its height is larger than popupHeight. It then
   * sends the friend list, subject, description and config requests, binds the views and shows the
   * popup at the bottom of the anchor.
   */
  public void showPkPopup()
  {
    if ((popupWindow == null) || (popupWindow.getHeight() > popupHeight))
    {
      View popupView = LayoutInflater.from(context).inflate(R.layout.mb_play_competition_layout, null);
      // Passing true makes the popup focusable; the transparent background together with outside
      // touch lets a tap outside dismiss it.
      popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
      popupWindow.setHeight(popupHeight);
      popupWindow.setTouchable(true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setFocusable(true);
      popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      popupWindow.setAnimationStyle(R.style.bottomAnimation);
      popupWindow.update();
    }
    
    // With a null list view this only sends the friend list request; -1 is the pkMode handed to
    // FriendSelectListener.
    showFriendList(null, null, -1);
    loadSubjects();
    loadDescriptions();
    // This sends the anchor PK config request and returns nothing.
    getBroadcastManager();
    
    View contentView = popupWindow.getContentView();
    
    // The views are bound again on every show, so the begin markers and the blacklist hint follow
    // the current pkStatus, pkType and token.
    bindViews(contentView);
    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    // Asks other screens, through BroadcastHelper, to hide the live close button while the popup
    // is up.
    BroadcastHelper.getInstance().sendBroadcast("action_hide_mblive_close_btn", 1048581, null);
  }
  
  public void setPkData(PKData data)
  {
    pkData = data;
  }
  
  /**
   * Built with this panel: it runs for 10 000 ms with a tick every 1 000 ms, and showGuideDialog
   * starts it.
   */
  CountDownTimer countDownTimer = new GuideCountDownTimer(this, 10000L, 1000L);
  
  @Override
  public void onRegistered()
  {
    // shouldRegister always returns true, so this always unregisters the receiver from
    // BroadcastHelper's manager.
    if (shouldRegister())
    {
      BroadcastHelper.getInstance().getManager().unregisterReceiver(receiver);
    }
  }
  
  @Override
  public void configureFilter(IntentFilter filter)
  {
    // Keeps the base class's actions and adds the two PK actions handled in onReceive.
    super.configureFilter(filter);
    filter.addAction("end_the_pk");
    filter.addAction("pk_immortal_water_visible");
  }
  
  @Override
  public void onReceive(String action, int code, Bundle extras)
  {
    super.onReceive( action, code, extras);
    // end_the_pk clears is_pk and sets the status to 102, so startPkByType no longer blocks for a
    // PK in progress. Both actions are ignored while pkData is null.
    if ("end_the_pk".equals(action))
    {
      if (pkData != null)
      {
        pkData.setIs_pk(0);
        setPkStatus(102);
      }
    }
    else if ("pk_immortal_water_visible".equals(action))
    {
      if (pkData != null)
      {
        // Setting is_sticker to 1 makes startPkByType refuse new PKs until pkData is replaced.
        pkData.setIs_sticker(1);
      }
    }
  }
  
  public void getBroadcastManager()
  {
    NSAsyncHttpClient.getInstance().getWithParams("https://api.9xiu.com/live/roompk/getAnchorPkConfig", new NSRequestParams(), new AnchorPkConfigHandler(this));
  }
  
  public void hideBeginPanel()
  {
    // The queued timer message may still fire once, but it will not
    // reschedule.
    VisibilityUtils.setVisibility2(beginPanel, View.INVISIBLE);
    // Clearing inviting also lets startPkByType accept a new PK.
    inviting = false;
    elapsedSeconds = 0;
  }
  
  /**
   * Cancels the current invite. A pkType of 6 goes to the match-cancel endpoint and any other type
   * to the normal cancel; pkType is sent as the type parameter either way.
   */
  public void cancelPk()
  {
    NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
    NSRequestParams params = new NSRequestParams();
    params.put("type", pkType);
    String url;
    if (pkType == 6)
    {
      url = "https://api.9xiu.com/live/roompk/cancelmatch";
    }
    else
    {
      url = "https://api.9xiu.com/live/roompk/cancelPk";
    }
    instance.postParams(url, params, new PkCancelResponseHandler(this));
  }
  
  public int getPkState()
  {
    return pkState;
  }
  
  public int getInviteState()
  {
    return inviteState;
  }
  
  public void setInviteState(int state)
  {
    inviteState = state;
  }
  
  /**
   * The begin panel with the non-success token is shown and the timer starts before the invite is
   * posted, so the timer runs while the request is pending; the type sent is 3.
   */
  public void sendInvite(boolean runway)
  {
    showBeginPanel(false);
    
    NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
    NSRequestParams params = new NSRequestParams();
    params.put("type", 3);
    instance.postParams("https://api.9xiu.com/live/roompk/sendPkInvite", params, new PkInviteResponseHandler(this));
  }
  
  /**
   * A reset requests page 0, and any other call requests the next page, so one reset and two more
   * calls ask for pages 0, 1 and 2. The adapter, which may be null, goes to
   * PkRecordResponseHandler.
   */
  public void loadPkList(boolean reset, PkRecordAdapter adapter)
  {
    if (reset)
    {
      pageIndex = 0;
    }else{
      pageIndex = (pageIndex + 1);
    }
    
    NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
    // This switches off URL encoding on the client instance itself, not only for this request.
    instance.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.add("page", pageIndex + "");
    instance.getWithParams("https://api.9xiu.com/live/roompk/anchorPkList", params, new PkRecordResponseHandler(this, adapter));
  }
  
  /**
   * Looks up the popup entries, sets the blacklist hint and the begin markers, and registers this
   * panel as the click listener for each entry.
   */
  private void bindViews(View contentView)
  {
    View giftFinals = contentView.findViewById(R.id.rl_pk_gift_finals);//点击 礼物火拼
    View videoConfront = contentView.findViewById(R.id.rl_pk_video_confront);//点击 联屏对抗
    View mvpConfront = contentView.findViewById(R.id.rl_pk_mvp_confront);//点击 mvp会战
    View record = contentView.findViewById(R.id.pk_record);//点击 PK记录
    View help = contentView.findViewById(R.id.pk_help);//点击 问号
    //待开始的状态
    View giftFinalsBegin = contentView.findViewById(R.id.gift_finals_beging);
    View confrontBegin = contentView.findViewById(R.id.gift_confront_beging);
    View mvpBegin = contentView.findViewById(R.id.gift_mvp_beging);
    View rankingBegin = contentView.findViewById(R.id.gift_ranking_beging);
    blackListBg = contentView.findViewById(R.id.iv_black_list_token_bg);
    // A pending blacklist token keeps the hint visible and schedules message 2 to hide it after 4
    // seconds; without a token the hint is hidden at once.
    if (pkHelper.getBlacklistToken())
    {
      handler.sendEmptyMessageDelayed(2, 4000);
    }else{
      VisibilityUtils.setVisibility2(blackListBg, View.INVISIBLE);
    }

    // All markers are reset first, so a reused popup shows none unless the status check below
    // turns one on.
    giftFinalsBegin.setVisibility(View.INVISIBLE);
    confrontBegin.setVisibility(View.INVISIBLE);
    mvpBegin.setVisibility(View.INVISIBLE);
    rankingBegin.setVisibility(View.INVISIBLE);

    // One marker shows only while pkStatus is 101, chosen by pkType; a type not listed leaves all
    // four hidden.
    if (pkStatus == 101){
      switch (pkType){
        case 9:
        case 10://9和10都显示联屏对抗
          giftFinalsBegin.setVisibility(View.INVISIBLE);
          confrontBegin.setVisibility(View.VISIBLE);
          mvpBegin.setVisibility(View.INVISIBLE);
          rankingBegin.setVisibility(View.INVISIBLE);
          break;
        case 31://31和32都显示mvp
        case 32:
          giftFinalsBegin.setVisibility(View.INVISIBLE);
          confrontBegin.setVisibility(View.INVISIBLE);
          mvpBegin.setVisibility(View.VISIBLE);
          rankingBegin.setVisibility(View.INVISIBLE);
          break;
        case 3://是礼物火拼
          giftFinalsBegin.setVisibility(View.VISIBLE);
          confrontBegin.setVisibility(View.INVISIBLE);
          mvpBegin.setVisibility(View.INVISIBLE);
          rankingBegin.setVisibility(View.INVISIBLE);
          break;
        case 6:
          giftFinalsBegin.setVisibility(View.INVISIBLE);
          confrontBegin.setVisibility(View.INVISIBLE);
          mvpBegin.setVisibility(View.INVISIBLE);
          rankingBegin.setVisibility(View.VISIBLE);
          break;
      }
    }
    
    help.setOnClickListener(this);
    record.setOnClickListener(this);
    giftFinals.setOnClickListener(this);
    videoConfront.setOnClickListener(this);
    mvpConfront.setOnClickListener(this);
    contentView.findViewById(R.id.iv_black_list_token_ico).setOnClickListener(this);//点击黑名单入口
  }
  
  public void setPkStatus(int status)
  {
    pkStatus = status;
  }
  
  /**
   * Opens or closes friend invites depending on open, with no parameters sent; the flag and the
   * target view go to PkLevelResponseHandler.
   */
  public void toggleFriendInvite(boolean open, View targetView)
  {
    NSAsyncHttpClient.getInstance().getWithParams(open ? "https://api.9xiu.com/live/roompk/openFriendInvitePk" : "https://api.9xiu.com/live/roompk/closeFriendInvitePk", null, new PkLevelResponseHandler(this, open, targetView));
  }
  
  /**
   * With a list view, the cached friendList is bound, and nothing happens if it is null or empty.
   * Without one, the list is fetched. pkMode and the dialog go to the select listener.
   */
  public void showFriendList(AlertDialog alertDialog, ListView listView, int pkMode)
  {
    FriendSelectListener selectListener = new FriendSelectListener(this, alertDialog, pkMode);
    if (listView != null)
    {
      if ((friendList != null) && (friendList.size() > 0))
      {
        FriendListAdapter adapter = new FriendListAdapter(context, friendList, selectListener);
        listView.setAdapter(adapter);
      }
    }else{
      // The handler gets a null list view here, because this branch runs only when listView is
      // null.
      NSAsyncHttpClient.getInstance().getWithParams("https://api.9xiu.com/live/roompk/getPkFriendList", null, new FriendListHandler(this, selectListener, listView));
    }
  }
  
  /**
   * Checks the appointed anchor by rid; the dialog, type and rid are passed to
   * AnchorPKlevelResponseHandler.
   */
  void checkAnchorAppoint(AlertDialog alertDialog, int type, int rid)
  {
    NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
    NSRequestParams params = new NSRequestParams();
    params.put("rid", rid);
    instance.getWithParams("https://api.9xiu.com/live/roompk/checkAppointAnchor",params, new AnchorPKlevelResponseHandler(this, alertDialog, type, rid));
  }

  /**
   * Posts rid, type and subject; the response handler receives the type.
   */
  public void sendMvpInvite(int rid, int type, String subject)
  {

    NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
    NSRequestParams params = new NSRequestParams();
    params.put("rid", rid);
    params.put("type", type);
    params.put("subject", subject);
    instance.postParams("https://api.9xiu.com/live/roompk/sendMvpPkInvite",params,new PkStartResponseHandler(this, type));
  }
  
  /**
   * Same as sendMvpInvite plus the des parameter, sent to the game invite endpoint.
   */
  public void sendGameInvite(int rid, int type, String subject, String des)
  {
    NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
    NSRequestParams params = new NSRequestParams();
    params.put("rid", rid);
    params.put("type", type);
    params.put("subject", subject);
    params.put("des", des);
    instance.postParams("https://api.9xiu.com/live/roompk/sendGamePkInvite",params,new GamePkInviteResponseHandler(this, type));
  }
  
  /**
   * accept must not be null, since it is unboxed. It picks the accept or refuse endpoint, both
   * send only pkid, and the same flag goes to PkAcceptHandler.
   */
  public void respondInvite(String pkid, Boolean accept)
  {
    NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
    NSRequestParams params = new NSRequestParams();
    params.put("pkid", pkid);
    String url;
    if (accept)
    {
      url = "https://api.9xiu.com/live/roompk/acceptPkInvite";
    }
    else
    {
      url = "https://api.9xiu.com/live/roompk/refusedPk";
    }
    instance.postParams(url,params,new PkAcceptHandler(this,accept));
  }

  /**
   * isSuccess must not be null. It picks the invite token when true and the begin token otherwise,
   * then the timer restarts from zero. Message 1 with no delay makes the first tick show "00:01"
   * right away.
   */
  public void showBeginPanel(Boolean isSuccess)
  {
    beginPanel.setVisibility(View.VISIBLE);
    if (isSuccess)
    {
      beginTokenIcon.setBackgroundResource(R.drawable.pk_invite_token);
    }else{
      beginTokenIcon.setBackgroundResource(R.drawable.pk_beging_token);
    }
    inviting = true;
    elapsedSeconds = 0;
    handler.sendEmptyMessageDelayed(1, 0);
    // A new cancel listener is set each time the panel is shown.
    beginCloseText.setOnClickListener(new PkCancelClickListener(this));
  }
  
  /**
   * type must not be null. Codes 9 or 10, and any code not matched, get the same text as typeTwo's
   * mode; 3 or 6 get the gift text; 31 or 32 get the MVP text. The returned record is kept so that
   * handleInviteTimeout can close its dialog by pkid.
   */
  public void addInviteRecord(String type, String pkid, String nickname, String avatarUrl)
  {
    boolean isFLfliter =  (type.equals("9")) || (type.equals("10"));
    boolean isMvpFliter = (type.equals("31")) || (type.equals("32"));
    String text = "邀请您进行“<font color='#ff9537'>联屏对抗</font>”pk";
    if (isFLfliter) {
      text = "邀请您进行“<font color='#ff9537'>联屏对抗</font>”pk";
    } else if (type.equals("3") || type.equals("6")) {
      text = "邀请您进行“<font color='#ff9537'>礼物比拼</font>”pk";
    } else if (isMvpFliter) {
      text = "邀请您进行“<font color='#ff9537'>MVP激战</font>”pk";
    }
    PkRecordBean record = PkDialogs.showInviteDialog(context, this, avatarUrl, nickname, text, pkid, maxCount);
    pkRecords.add(record);
  }
  
  /**
   * Hides the begin panel, then cancels and removes records whose pkid matches and whose dialog is
   * still showing; records whose dialog is already closed stay in the list.
   */
  public void handleInviteTimeout(String pkid)
  {
    LogUtil2.print("PK超时");
    hideBeginPanel();
    if (pkRecords.size() > 0)
    {
      int i = 0;
      while (i < pkRecords.size())
      {
        if ((pkRecords.get(i)).getPkid().equals(pkid) && ((pkRecords.get(i)).getAlertdialog().isShowing()))
        {
          (pkRecords.get(i)).getAlertdialog().cancel();
          pkRecords.remove(pkRecords.get(i));
        }
        i++;
      }
    }
  }
  
  /**
   * Does nothing unless the dialog is showing and pkid is non-empty. Otherwise it closes the
   * dialog first and then posts the pkid to the invite timeout endpoint.
   */
  public void cancelInvite(AlertDialog alertDialog, String pkid)
  {
    if ((alertDialog != null) && (alertDialog.isShowing()) && (!TextUtils.isEmpty(pkid)))
    {
      alertDialog.cancel();
      NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
      NSRequestParams params = new NSRequestParams();
      params.put("pkid", pkid);
      instance.postParams("https://api.9xiu.com/live/roompk/setPkInviteTimeOut", params, new PkPanelResponseHandler(this));
    }
  }
  
  /**
   * The request goes out before the loading dialog is shown; it sends empty params, and
   * BlackListCallback gets the list view.
   */
  public void loadBlackList(ListView listView)
  {
    HashMap<String, String> params = new HashMap<>();
    RequestHelper.postRequest("https://api.9xiu.com/live/roompk/getPkBlackList", new BlackListCallback(this, listView), params, PKAddBlackListItemBean.class);
    RequestHelper.showLoadingDialog(context, "正在拉取列表..", true);
  }

  /**
   * A null item reopens the blacklist dialog and keeps the old item; a non-null item is stored
   * without reopening anything.
   */
  public void setBlackListItem(PKAddBlackListItemBean blackListItem)
  {
    if (null == blackListItem) {
      PkDialogs.showBlackListDialog(context, anchorView, popupWindow, this);
    } else {
      this.blackListItem = blackListItem;
    }
  }
  
  /**
   * Keywords shorter than two characters are rejected with a toast, so "a" stops here while "ab"
   * is searched; the loading dialog is created here and passed to the request.
   */
  public void searchBlackList(ListView listView, String keyword)
  {
    if ((TextUtils.isEmpty(keyword)) || (keyword.length() < 2))
    {
      ToastUtils.showMessageToast(context, "关键字不能小于2个喔！");
      return;
    }
    requestBlackListSearch(AppUtils.createLoadingDialog(context, "正在搜索...", false), keyword, listView);
  }
  
  private void requestBlackListSearch(Dialog dialog, String keyword, ListView listView)
  {
    NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
    // As in loadPkList, this turns off encoding on the client instance itself.
    instance.setURLEncodingEnabled(false);
    NSRequestParams params = new NSRequestParams();
    params.put("page", 0);
    params.put("key", keyword);
    UserBase currentUser = AppGlobals.currentUser;
    if (currentUser != null)
    {
      // The token is sent only while a user is logged in; otherwise the search is sent without it.
      params.put("token", currentUser.getToken());
    }
    instance.getWithParams("https://api.9xiu.com/live/roompk/searchPkBlcakList", params, new SearchResultHandler(this, listView, dialog));
  }
  
  @Override
  public void onPkSelected(String s, boolean b) {

  }

  interface PkSubjectCallback {
    void onSubjectSelected(PkRecordAdapter record);
  }
  
}

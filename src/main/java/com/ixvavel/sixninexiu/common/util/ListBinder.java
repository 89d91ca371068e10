/*
 * Builds and shows the dialogs a live room uses around the end of a PK match: result popups, a
 * punishment notice, a contribution ranking and a punishment picker. Each result method first
 * rebuilds the shared anchorResults list from the incoming ChatMessage, moving the current user's
 * (or, in the new variant, the room's) entry to the front. It then inflates a non-cancelable
 * dialog. The four-row standard and legacy popups run bindResultViews, then bindClickListeners,
 * then refreshAllRows, because the later steps read view fields the first one assigns. refreshRow
 * also reads pkMessage, so that field must be set before any row is drawn. The two-sided new popup
 * fills red and blue views directly and runs a per-second Timer task, while the four-row popups
 * close themselves through a runnable posted for sixty seconds.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.ChatMessage;
import com.ixvavel.sixninexiu.bean.PKAnchorResult;
import com.ixvavel.sixninexiu.bean.PkUserThmeBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Holds the view references of one result dialog at a time: every show method reassigns these
 * fields, so after a second dialog is shown the first one's views can no longer be reached through
 * this object.
 */
public class ListBinder {
    Activity activity;
    int displayLimit = 10;
    private TextView punishmentContentTv;
    TextView punishmentSaveTv;
    private ImageView punishmentDelIv;
    AlertDialog punishmentDialog;
    private ImageView redAnchorIconIv;
    private ImageView blueAnchorIconIv;
    private ImageView redEndIv;
    private ImageView blueEndIv;
    private TextView redContributionTv;
    private TextView blueContributionTv;
    TextView nowTv;
    private AlertDialog listDialog;
    RoomInfo roomInfo;
    /**
     * Rows of the current result dialog in display order: index i feeds row i in refreshRow, and
     * in the new dialog index 0 is the red side and index 1 the blue side. Every show method
     * clears and rebuilds it.
     */
    List<PKAnchorResult> anchorResults = new ArrayList<>();
    private List<PKAnchorResult> cachedAnchorResults = new ArrayList<>();
    public boolean pkFinished = false;

    private View firstLayout;
    private View secondLayout;
    private View thirdLayout;
    private View fourthLayout;
    private ImageView closeIv;
    private ChatMessage pkMessage;
    public int resultState = 0;
    private ImageView firstAnchorIcon;
    private ImageView firstResultIv;
    private TextView firstNameTv;
    private TextView firstContributionTv;
    private ImageView firstBlackhouseIv;
    private TextView firstRecordTv;
    private TextView firstRecordContentTv ;
    private ImageView firstWinNumber1Iv;
    private ImageView firstWinNumber2Iv;
    private TextView firstSaveTv;
    AlertDialog resultDialog;
    private ImageView secondAnchorIcon;
    private ImageView secondResultIv;
    private TextView secondNameTv;
    private TextView secondContributionTv;
    private ImageView secondBlackhouseIv;
    private TextView secondRecordTv;
    private TextView secondRecordContentTv ;
    private ImageView secondWinNumber1Iv;
    private ImageView secondWinNumber2Iv;
    private TextView secondSaveTv;
    private ImageView thirdAnchorIcon;
    private ImageView thirdResultIv;
    private TextView thirdNameTv;
    private TextView thirdContributionTv;
    private ImageView thirdBlackhouseIv;
    private TextView thirdRecordTv;
    private TextView thirdRecordContentTv ;
    private ImageView thirdWinNumber1Iv;
    private ImageView thirdWinNumber2Iv;
    private TextView thirdSaveTv;
    private ImageView fourthAnchorIcon;
    private ImageView fourthResultIv;
    private TextView fourthNameTv;
    private TextView fourthContributionTv;
    private ImageView fourthBlackhouseIv;
    private TextView fourthRecordTv;
    private TextView fourthRecordContentTv ;
    private ImageView fourthWinNumber1Iv;
    private ImageView fourthWinNumber2Iv;
    private TextView fourthSaveTv;
    Handler timerHandler = new DelayedCancelHandler(this);
    /**
     * Keeps the host activity for inflating and showing dialogs and the room info whose blackhouse
     * data feeds the punishment dialog and whose rid orders the new result dialog.
     */
    public ListBinder(Activity activity,RoomInfo roomInfo) {
        this.activity = activity;
        this.roomInfo = roomInfo;
    }

    /**
     * Reads closeIv and the save views, so it only works after bindResultViews has assigned them.
     * refreshRow later calls setOnClickListener on the save view of every row that has data, which
     * replaces the listener set here for those rows.
     */
    private void bindClickListeners() {
        closeIv.setOnClickListener(new PkResultCloseClickListener(this));
        secondSaveTv.setOnClickListener(new PkSecondAnchorClickListener(this));
        thirdSaveTv.setOnClickListener(new PkAnchorClickListener(this));
        fourthSaveTv.setOnClickListener(new PkFourthAnchorClickListener(this));
    }

    /**
     * Four-row result popup: reorders the results, shows a dialog that back presses and outside
     * taps cannot close, fills up to four rows and posts a runnable that fires after sixty
     * seconds. When type is 1, bindResultViews hides every row's save button.
     */
    public void showEndResultStandard(ChatMessage chatMessage, int type) {
        if (activity == null && chatMessage.getPkresult().getPkresult() != null && chatMessage.getPkresult().getPkresult().size() > 0) {
            return;
        }
        // Stops here so that no dialog window is attached to an activity that is already going
        // away.
        if (activity.isFinishing()) {
            return;
        }

        // Stored because refreshRow reads the PK data type from this message when it fills the
        // record text.
        pkMessage = chatMessage;
        anchorResults.clear();
        LogUtil.c("pk结束的结果----" + chatMessage.getPkresult().toString());
        // Moves the entry whose rid equals the signed-in user's rid to the front and removes it
        // from the message's own list, so the caller's list is changed. The break after the
        // removal ends the loop before the shifted index can be reused. Example: results [A, B, C]
        // with the user's rid equal to B's gives anchorResults [B], message list [A, C], and after
        // addAll [B, A, C]. With no signed-in user, or no match, the order stays as received.
        for (int i = 0; i < chatMessage.getPkresult().getPkresult().size(); i++) {
            if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getRid()) && TextUtils.equals(chatMessage.getPkresult().getPkresult().get(i).getRid() + "", AppGlobals.currentUser.getRid())) {
                anchorResults.add(chatMessage.getPkresult().getPkresult().get(i));
                chatMessage.getPkresult().getPkresult().remove(i);
                break;
            }
        }
        anchorResults.addAll(chatMessage.getPkresult().getPkresult());

        // Only one result dialog is tracked in resultDialog, so an earlier one still on screen is
        // dismissed before the field is overwritten.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        // The custom layout is set on the window after show(), so it replaces the default alert
        // content. getWindow() is used without a null check here.
        resultDialog.show();
        Window window = resultDialog.getWindow();
        resultDialog.setCancelable(false);
        resultDialog.setCanceledOnTouchOutside(false);
        View resultView = LayoutInflater.from(activity).inflate(R.layout.mblive_pk_endresult_pop, null);
        window.setContentView(resultView);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's views work with the soft keyboard,
        // which an AlertDialog without focusable content would otherwise block.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // The same runnable instance goes both to the dismiss listener, together with resultView,
        // and to the sixty-second postDelayed below.
        DialogDismissRunnable dismissDialogRunnable = new DialogDismissRunnable(this);
        resultDialog.setOnDismissListener(new PkResultDismissListener(this, dismissDialogRunnable,resultView ));

        // Order matters: views are bound first, then listeners that read them, then the rows that
        // fill them and replace the save listeners.
        bindResultViews(resultView, type);
        bindClickListeners();
        refreshAllRows();

        //一分钟后自动关闭结果弹窗
        resultView.postDelayed(dismissDialogRunnable, 60 * 1000L);
    }

    /**
     * Punishment notice, shown only when the room carries blackhouse data. Back presses do not
     * close it, but a tap outside does, because cancel-on-outside-touch is turned on after
     * cancelable is turned off.
     */
    public void showPunishmentDialog() {
        if (activity == null || roomInfo.getBhouse() == null){
            return;
        }
        punishmentDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        punishmentDialog.show();
        Window window = punishmentDialog.getWindow();
        punishmentDialog.setCancelable(false);
        punishmentDialog.setCanceledOnTouchOutside(true);
        View resultView = LayoutInflater.from(activity).inflate(R.layout.mblive_pk_punishment_pop, null);
        window.setContentView(resultView);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        punishmentDelIv = resultView.findViewById(R.id.iv_punishment_del);
        punishmentContentTv = resultView.findViewById(R.id.pk_punishment_content);
        punishmentSaveTv = resultView.findViewById(R.id.punishment_save);
        // The save button is forced visible whatever the layout declares.
        punishmentSaveTv.setVisibility(View.VISIBLE);

        // The format string receives the blackhouse day count twice and then the pay-coin amount.
        punishmentContentTv.setText(activity.getResources().getString(R.string.pk_punishment_content,
                roomInfo.getBhouse().getDay(),
                roomInfo.getBhouse().getDay(),
                roomInfo.getBhouse().getPaycoin()));
        punishmentDelIv.setOnClickListener(new PunishmentCloseClickListener(this));

        punishmentSaveTv.setOnClickListener(new RoomActionClickListener(this));
    }

    /**
     * Two-sided result popup with red and blue avatars, result images and contributions. The popup
     * closes only through its "now" text, and a Timer runs a countdown task every second from the
     * moment it is built.
     */
    public void showEndResultNew(ChatMessage chatMessage, int type) {
        if (activity == null && chatMessage.getPkresult().getPkresult() != null && chatMessage.getPkresult().getPkresult().size() > 0) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        pkMessage = chatMessage;
        anchorResults.clear();
        LogUtil.c("pk结束的结果----" + chatMessage.getPkresult().toString());
        // Besides moving the signed-in user's entry to the front and stopping, this loop appends
        // any entry whose rid equals the room's rid and keeps looping. Example: results [B, A]
        // with the room's rid equal to A and no matching user: at i = 0 B matches nothing; at i =
        // 1 A is added and removed, leaving [A] plus the rest [B], which is [A, B]. The room's own
        // anchor therefore lands on the red side.
        for (int i = 0; i < chatMessage.getPkresult().getPkresult().size(); i++) {
            if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getRid()) && TextUtils.equals(chatMessage.getPkresult().getPkresult().get(i).getRid() + "", AppGlobals.currentUser.getRid())) {
                anchorResults.add(chatMessage.getPkresult().getPkresult().get(i));
                chatMessage.getPkresult().getPkresult().remove(i);
                break;
            }
            LogUtil2.b("showPkEndResule3     roomInfo.getRid()=   " + roomInfo.getRid() + "          " + chatMessage.getPkresult().getPkresult().get(i).getRid());
            if (TextUtils.equals(chatMessage.getPkresult().getPkresult().get(i).getRid() + "", roomInfo.getRid() +"")){
                anchorResults.add(chatMessage.getPkresult().getPkresult().get(i));
                chatMessage.getPkresult().getPkresult().remove(i);
            }
        }
        anchorResults.addAll(chatMessage.getPkresult().getPkresult());

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        // A new Timer is made for each popup and handed to ClearOnDismissListener along with the
        // dialog, so closing the dialog is where that timer is dealt with.
        Timer timer = new Timer();
        CountdownTask countdownTask = new CountdownTask(this);
        resultDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        resultDialog.show();
        Window window = resultDialog.getWindow();
        resultDialog.setCancelable(false);
        resultDialog.setCanceledOnTouchOutside(false);
        View resultView = LayoutInflater.from(activity).inflate(R.layout.mblive_pk_endresult_pop_new, null);
        // Here, unlike the other result methods, the window is null-checked, so a missing window
        // only skips the content and sizing.
        if (window != null) {
            window.setContentView(resultView);
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
            // Fixed popup size of 297 by 316 dp, converted to pixels for the current screen
            // density.
            params.width = CommonUtil.dpToPx(activity, 297.0F);
            params.height = CommonUtil.dpToPx(activity, 316.0F);
            window.setAttributes(params);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        redAnchorIconIv = resultView.findViewById(R.id.red_pk_anchor_icon);
        blueAnchorIconIv = resultView.findViewById(R.id.blue_pk_anchor_icon);
        redEndIv = resultView.findViewById(R.id.red_pk_end_iv);
        blueEndIv = resultView.findViewById(R.id.blue_pk_end_iv);
        redContributionTv = resultView.findViewById(R.id.red_contribution_tv);
        blueContributionTv = resultView.findViewById(R.id.blue_contribution_tv);
        nowTv = resultView.findViewById(R.id.pk_end_i_now_tv);

        // The dismiss listener receives the Timer created above.
        resultDialog.setOnDismissListener(new ClearOnDismissListener(this, timer));

        // Red avatar click: it needs at least two results and is ignored on a quick repeat click.
        // If the first anchor is not in the blackhouse, a loading toast is shown and the room is
        // fetched with anchorType 0; otherwise the room is fetched with anchorType 2.
        redAnchorIconIv.setOnClickListener(v -> {
            if (anchorResults.size() > 0) {
                if (CommonUtil.isQuickClick()){
                    return;
                }
                if (anchorResults != null && anchorResults.size() > 1) {
                    if (anchorResults.get(0).getIs_bhouse() == 0) {
                        ToastUtils.showToastWithContext(activity,"正在获取主播信息...");
                        fetchRoomInfo(String.valueOf(anchorResults.get(0).getRid()), 0);
                    } else {
                        fetchRoomInfo(anchorResults.get(0).getRid(), 2);
                    }
                }
            }
        });

        // Same as the red avatar, but for the second result, with anchorType 1 when that anchor is
        // not in the blackhouse.
        blueAnchorIconIv.setOnClickListener(v -> {
            if (anchorResults.size() > 0) {
                if (CommonUtil.isQuickClick()){
                    return;
                }
                if (anchorResults != null && anchorResults.size() > 1) {
                    if (anchorResults.get(1).getIs_bhouse() == 0) {
                        ToastUtils.showToastWithContext(activity,"正在获取主播信息...");
                        fetchRoomInfo(String.valueOf(anchorResults.get(1).getRid()), 1);
                    } else {
                        fetchRoomInfo(anchorResults.get(1).getRid(), 2);
                    }
                }
            }
        });

        // The only in-dialog way to close this popup. It skips dismissing when the activity is
        // finishing, and a dismiss runs the ClearOnDismissListener.
        nowTv.setOnClickListener(v -> {
            if (activity != null && !activity.isFinishing()) {
                if (resultDialog != null) {
                    resultDialog.dismiss();
                }
            }
        });

        // With fewer than two results, the result images, avatars and contribution texts keep
        // their layout defaults.
        if (anchorResults != null && anchorResults.size() > 1) {
            LogUtil2.b("pkAnchorResultList.get(0).getResult()  " + anchorResults.get(0).getResult() + "    pkAnchorResultList.get(1).getResult()   " + anchorResults.get(1).getResult());
            // When both results equal 2, both sides get the same image. Otherwise each side maps
            // on its own: result 0 gives icon_pk_end_draw, 1 gives icon_pk_end_win, and any other
            // value gives icon_pk_end_lose. Example: results 1 and 2 give win on red and lose on
            // blue.
            if (anchorResults.get(0).getResult() == 2 && anchorResults.get(1).getResult() == 2) {
                redEndIv.setImageResource(R.drawable.icon_pk_end_unacommpolished);
                blueEndIv.setImageResource(R.drawable.icon_pk_end_unacommpolished);
            } else {
                if (anchorResults.get(0).getResult() == 0) {
                    redEndIv.setImageResource(R.drawable.icon_pk_end_draw);
                } else if (anchorResults.get(0).getResult() == 1) {
                    redEndIv.setImageResource(R.drawable.icon_pk_end_win);
                } else {
                    redEndIv.setImageResource(R.drawable.icon_pk_end_lose);
                }
                if (anchorResults.get(1).getResult() == 0) {
                    blueEndIv.setImageResource(R.drawable.icon_pk_end_draw);
                } else if (anchorResults.get(1).getResult() == 1) {
                    blueEndIv.setImageResource(R.drawable.icon_pk_end_win);
                } else {
                    blueEndIv.setImageResource(R.drawable.icon_pk_end_lose);
                }
            }


            // The avatar is decoded into a rounded bitmap with border width 3 and a white border
            // color, falling back to the default head drawable.
            redAnchorIconIv.setImageBitmap(ImageLoader.decodeRoundedBitmap(activity, anchorResults.get(0).getHeadimage(),
                    3, R.color.play_end_layout_white,
                    R.drawable.icon_head_default));

            blueAnchorIconIv.setImageBitmap(ImageLoader.decodeRoundedBitmap(activity, anchorResults.get(1).getHeadimage(),
                    3, R.color.play_end_layout_white,
                    R.drawable.icon_head_default));
            // Contribution text is the fixed prefix followed by the anchor's totalprice, for
            // example a total of 520 shows as the prefix plus 520.
            redContributionTv.setText("贡献:" + anchorResults.get(0).getTotalprice());
            blueContributionTv.setText("贡献:" + anchorResults.get(1).getTotalprice());
        }
        //开启定时任务
        timer.schedule(countdownTask, 0, 1000);
    }


    /**
     * Same flow as showEndResultStandard, but it uses LegacyResultDismissRunnable and
     * AutoDismissListener. The sixty-second delay here is an int product, which has the same value
     * as the long one.
     */
    public void showEndResultLegacy(ChatMessage chatMessage, int type) {
        if (activity == null && chatMessage.getPkresult().getPkresult() != null && chatMessage.getPkresult().getPkresult().size() > 0) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        pkMessage = chatMessage;
        anchorResults.clear();
        LogUtil.c("pk结束的结果----" + chatMessage.getPkresult().toString());
        for (int i = 0; i < chatMessage.getPkresult().getPkresult().size(); i++) {
            if (AppGlobals.currentUser != null && !TextUtils.isEmpty(AppGlobals.currentUser.getRid()) && TextUtils.equals(chatMessage.getPkresult().getPkresult().get(i).getRid() + "", AppGlobals.currentUser.getRid())) {
                anchorResults.add(chatMessage.getPkresult().getPkresult().get(i));
                chatMessage.getPkresult().getPkresult().remove(i);
                break;
            }
        }
        anchorResults.addAll(chatMessage.getPkresult().getPkresult());

        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = new AlertDialog.Builder(activity, R.style.CustomBgTransparentDialog).create();
        resultDialog.show();
        Window window = resultDialog.getWindow();
        resultDialog.setCancelable(false);
        resultDialog.setCanceledOnTouchOutside(false);
        View resultView = LayoutInflater.from(activity).inflate(R.layout.mblive_pk_endresult_pop, null);
        window.setContentView(resultView);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        LegacyResultDismissRunnable dismissDialogRunnable = new LegacyResultDismissRunnable(this);
        resultDialog.setOnDismissListener(new AutoDismissListener(this, dismissDialogRunnable, resultView));

        bindResultViews(resultView, type);
        bindClickListeners();
        refreshAllRows();


        //一分钟后自动关闭结果弹窗
        resultView.postDelayed(dismissDialogRunnable, 60 * 1000);
    }

    /**
     * Always refreshes all four rows; refreshRow hides any row whose index is beyond
     * anchorResults.
     */
    private void refreshAllRows() {
        refreshRow(0);
        refreshRow(1);
        refreshRow(2);
        refreshRow(3);
    }

    /**
     * Clears the blackhouse state of one listed anchor while a result dialog is showing. It
     * matches the first row whose rid string equals uid, sets its fail count and is_bhouse to 0,
     * and redraws only that row, so its label changes and the blackhouse marks disappear. An empty
     * uid, no showing dialog or no match does nothing. refreshRow writes to the four-row views
     * assigned by bindResultViews.
     */
    public void releaseAnchorByRid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }

        if (resultDialog != null && resultDialog.isShowing()) {
            int index = -1;
            for (int i = 0; i < anchorResults.size(); i++) {

                if (uid.equals(anchorResults.get(i).getRid() + "")) {
                    anchorResults.get(i).setFailnum(0);
                    anchorResults.get(i).setIs_bhouse(0);
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                refreshRow(index);
            }
        }
    }

    /**
     * Each row layout reuses the same child ids, so every lookup is scoped to its own row layout
     * rather than to the whole view.
     */
    private void bindResultViews(View view, int type) {
        closeIv = view.findViewById(R.id.iv_pk_del);
        firstLayout = view.findViewById(R.id.ll_frist);
        secondLayout = view.findViewById(R.id.ll_second);
        thirdLayout = view.findViewById(R.id.ll_third);
        fourthLayout = view.findViewById(R.id.ll_fourth);

        firstAnchorIcon = firstLayout.findViewById(R.id.pk_anchor_icon);
        firstResultIv = firstLayout.findViewById(R.id.pk_end_result);
        firstBlackhouseIv = firstLayout.findViewById(R.id.pk_blackhouse);
        firstNameTv = firstLayout.findViewById(R.id.pk_anchor_name);
        firstContributionTv = firstLayout.findViewById(R.id.pk_anchor_contributionvalue);
        firstRecordTv = firstLayout.findViewById(R.id.pk_anchor_record);
        firstRecordContentTv = firstLayout.findViewById(R.id.pk_anchor_record_content);
        firstSaveTv = firstLayout.findViewById(R.id.pk_save);
        firstWinNumber1Iv = firstLayout.findViewById(R.id.pk_win_number_1);
        firstWinNumber2Iv = firstLayout.findViewById(R.id.pk_win_number_2);


        secondAnchorIcon = secondLayout.findViewById(R.id.pk_anchor_icon);
        secondResultIv = secondLayout.findViewById(R.id.pk_end_result);
        secondBlackhouseIv = secondLayout.findViewById(R.id.pk_blackhouse);
        secondNameTv = secondLayout.findViewById(R.id.pk_anchor_name);
        secondContributionTv = secondLayout.findViewById(R.id.pk_anchor_contributionvalue);
        secondRecordTv = secondLayout.findViewById(R.id.pk_anchor_record);
        secondRecordContentTv = secondLayout.findViewById(R.id.pk_anchor_record_content);
        secondSaveTv = secondLayout.findViewById(R.id.pk_save);
        secondWinNumber1Iv = secondLayout.findViewById(R.id.pk_win_number_1);
        secondWinNumber2Iv = secondLayout.findViewById(R.id.pk_win_number_2);

        thirdAnchorIcon = thirdLayout.findViewById(R.id.pk_anchor_icon);
        thirdResultIv = thirdLayout.findViewById(R.id.pk_end_result);
        thirdBlackhouseIv = thirdLayout.findViewById(R.id.pk_blackhouse);
        thirdNameTv = thirdLayout.findViewById(R.id.pk_anchor_name);
        thirdContributionTv = thirdLayout.findViewById(R.id.pk_anchor_contributionvalue);
        thirdRecordTv = thirdLayout.findViewById(R.id.pk_anchor_record);
        thirdRecordContentTv = thirdLayout.findViewById(R.id.pk_anchor_record_content);
        thirdSaveTv = thirdLayout.findViewById(R.id.pk_save);
        thirdWinNumber1Iv = thirdLayout.findViewById(R.id.pk_win_number_1);
        thirdWinNumber2Iv = thirdLayout.findViewById(R.id.pk_win_number_2);

        fourthAnchorIcon = fourthLayout.findViewById(R.id.pk_anchor_icon);
        fourthResultIv = fourthLayout.findViewById(R.id.pk_end_result);
        fourthBlackhouseIv = fourthLayout.findViewById(R.id.pk_blackhouse);
        fourthNameTv = fourthLayout.findViewById(R.id.pk_anchor_name);
        fourthContributionTv = fourthLayout.findViewById(R.id.pk_anchor_contributionvalue);
        fourthRecordTv = fourthLayout.findViewById(R.id.pk_anchor_record);
        fourthRecordContentTv = fourthLayout.findViewById(R.id.pk_anchor_record_content);
        fourthSaveTv = fourthLayout.findViewById(R.id.pk_save);
        fourthWinNumber1Iv = fourthLayout.findViewById(R.id.pk_win_number_1);
        fourthWinNumber2Iv = fourthLayout.findViewById(R.id.pk_win_number_2);

        // Type 1 uses INVISIBLE, not GONE, so the hidden save buttons still take their space and
        // the rows keep their alignment.
        if (type == 1) {
            fourthSaveTv.setVisibility(View.INVISIBLE);
            thirdSaveTv.setVisibility(View.INVISIBLE);
            secondSaveTv.setVisibility(View.INVISIBLE);
            firstSaveTv.setVisibility(View.INVISIBLE);
        } else {
            fourthSaveTv.setVisibility(View.VISIBLE);
            thirdSaveTv.setVisibility(View.VISIBLE);
            secondSaveTv.setVisibility(View.VISIBLE);
            firstSaveTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills one of the four rows from anchorResults[index]. The locals default to the first row's
     * views, so an index outside 0..3 that is still within the list writes into the first row. Any
     * exception, for example from a null pkMessage, is caught and ignored, which leaves the row
     * partly filled.
     */
    private void refreshRow(int index) {
        try {
            View layoutView = firstLayout;
            ImageView anchorIv = firstAnchorIcon;
            ImageView resultIv = firstResultIv;
            ImageView blackhouse = firstBlackhouseIv;
            TextView nameTv = firstNameTv;
            TextView contributionTv = firstContributionTv;
            TextView recordTv = firstRecordTv;
            TextView contentTv = firstRecordContentTv;
            TextView saveTv = firstSaveTv;
            ImageView winNumber1Iv = firstWinNumber1Iv;
            ImageView winNumber2Iv = firstWinNumber2Iv;

            switch (index) {
                case 0:
                    layoutView = firstLayout;
                    anchorIv = firstAnchorIcon;
                    resultIv = firstResultIv;
                    blackhouse = firstBlackhouseIv;
                    nameTv = firstNameTv;
                    contributionTv = firstContributionTv;
                    recordTv = firstRecordTv;
                    contentTv = firstRecordContentTv;
                    saveTv = firstSaveTv;
                    winNumber1Iv = firstWinNumber1Iv;
                    winNumber2Iv = firstWinNumber2Iv;
                    break;
                case 1:
                    layoutView = secondLayout;
                    anchorIv = secondAnchorIcon;
                    resultIv = secondResultIv;
                    blackhouse = secondBlackhouseIv;
                    nameTv = secondNameTv;
                    contributionTv = secondContributionTv;
                    recordTv = secondRecordTv;
                    contentTv = secondRecordContentTv;
                    saveTv = secondSaveTv;
                    winNumber1Iv = secondWinNumber1Iv;
                    winNumber2Iv = secondWinNumber2Iv;
                    break;
                case 2:
                    layoutView = thirdLayout;
                    anchorIv = thirdAnchorIcon;
                    resultIv = thirdResultIv;
                    blackhouse = thirdBlackhouseIv;
                    nameTv = thirdNameTv;
                    contributionTv = thirdContributionTv;
                    recordTv = thirdRecordTv;
                    contentTv = thirdRecordContentTv;
                    saveTv = thirdSaveTv;
                    winNumber1Iv = thirdWinNumber1Iv;
                    winNumber2Iv = thirdWinNumber2Iv;
                    break;
                case 3:
                    layoutView = fourthLayout;
                    anchorIv = fourthAnchorIcon;
                    resultIv = fourthResultIv;
                    blackhouse = fourthBlackhouseIv;
                    nameTv = fourthNameTv;
                    contributionTv = fourthContributionTv;
                    recordTv = fourthRecordTv;
                    contentTv = fourthRecordContentTv;
                    saveTv = fourthSaveTv;
                    winNumber1Iv = fourthWinNumber1Iv;
                    winNumber2Iv = fourthWinNumber2Iv;
                    break;
                default:
                    break;
            }

            // Rows with data are made visible; rows past the end of the list are set to GONE.
            if (index < anchorResults.size()) {
                ViewUtils.setVisible(layoutView);
                PKAnchorResult anchorResult = anchorResults.get(index);
                ZalvoTiaApplication.loadImage(activity, anchorIv, anchorResult.getHeadimage());
                // The blackhouse marker collapses when the anchor is free, while the record
                // content text only turns INVISIBLE so the row keeps its height.
                if (blackhouse != null) {
                    blackhouse.setVisibility(anchorResult.getIs_bhouse() == 0 ? View.GONE : View.VISIBLE);
                }

                if (contentTv != null) {
                    contentTv.setVisibility(anchorResult.getIs_bhouse() == 0 ? View.INVISIBLE : View.VISIBLE);
                }
                LogUtil.a("PkData-------" + pkMessage.getmPkData().toString() + "----Result----" + anchorResult + "----pkAnchorResult----" + anchorResult, new Object[0]);
                // For PK types 9 or 10 the count comes from getGameFailNum, and for 31 or 32 from
                // getMvpFailNum. A positive count is formatted into mb_pk_content and shown only
                // on the row whose uid equals the signed-in user's. A zero count shows the fixed
                // blackhouse note when is_bhouse is 1. Any other type keeps the visibility set
                // from is_bhouse just above.
                if (pkMessage.getmPkData().getType() == 9 || pkMessage.getmPkData().getType() == 10) {
                    if (anchorResult.getGameFailNum() > 0) {
                        if (AppGlobals.currentUser != null && anchorResult.getUid() == AppGlobals.currentUser.getUid()) {
                            String textString = AppGlobals.appContext.getResources().getString(R.string.mb_pk_content);
                            contentTv.setText(String.format(textString, anchorResult.getGameFailNum()));
                            contentTv.setVisibility(View.VISIBLE);
                        } else {
                            contentTv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (anchorResult.getIs_bhouse() == 1) {
                            contentTv.setVisibility(View.VISIBLE);
                            contentTv.setText("(被关进小黑屋)");
                        } else {
                            contentTv.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if (pkMessage.getmPkData().getType() == 31 || pkMessage.getmPkData().getType() == 32) {
                    if (anchorResult.getMvpFailNum() > 0) {
                        if (AppGlobals.currentUser != null && anchorResult.getUid() == AppGlobals.currentUser.getUid()) {
                            String textString = AppGlobals.appContext.getResources().getString(R.string.mb_pk_content);
                            contentTv.setText(String.format(textString, anchorResult.getMvpFailNum()));
                            contentTv.setVisibility(View.VISIBLE);
                        } else {
                            contentTv.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (anchorResult.getIs_bhouse() == 1) {
                            contentTv.setVisibility(View.VISIBLE);
                            contentTv.setText("(被关进小黑屋)");
                        } else {
                            contentTv.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                nameTv.setText(anchorResult.getNickname());
                contributionTv.setText("贡献:" + anchorResult.getTotalprice());
                // The button shows one of two fixed labels depending on whether is_bhouse is 0.
                saveTv.setText(anchorResult.getIs_bhouse() == 0 ? "去看他" : "解救");
                LogUtil.c(saveTv.getText().toString() + "----" + saveTv.getVisibility());
                // Replaces any listener bindClickListeners set, and hands the click handler this
                // row's result and its index.
                saveTv.setOnClickListener(new PKAnchorClickListener(this, anchorResult, index));
                // Result 0, 1 and any other value each pick a different drawable. A win may then
                // switch the image again just below.
                if (anchorResult.getResult() == 0) {
                    resultIv.setImageResource(R.drawable.pk_end_dogfall);
                } else if (anchorResult.getResult() == 1) {
                    resultIv.setImageResource(R.drawable.pk_win_01);
                } else {
                    resultIv.setImageResource(R.drawable.pk_end_fail);
                }
                // A win with succnum of at most 1 hides the digit images and sets the record text.
                // A longer streak switches to the pk_win_02 image and draws the digits without
                // touching recordTv, which then keeps its earlier text.
                if (anchorResult.getResult() == 1) {
                    if (anchorResult.getSuccnum() <= 1) {
                        winNumber1Iv.setVisibility(View.INVISIBLE);
                        winNumber2Iv.setVisibility(View.INVISIBLE);
                        recordTv.setText("胜利");
                    } else {
                        resultIv.setImageResource(R.drawable.pk_win_02);
                        setWinNumberImages(anchorResult.getSuccnum(), winNumber1Iv, winNumber2Iv);
                    }
                } else if (anchorResult.getResult() == 0) {
                    recordTv.setText("平");
                } else {

                    // A loss with more than one failure shows the count before the streak suffix,
                    // for example failnum 3 gives "3连败"; otherwise it shows the single-loss text.
                    if (anchorResult.getFailnum() > 1) {
                        recordTv.setText(anchorResult.getFailnum() + "连败");
                    } else {
                        recordTv.setText("失败");
                    }
                }
            } else {
                ViewUtils.setGone(layoutView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Requests room info for rid. anchorType goes to RoomEnterHandler: 0 and 1 are passed by the
     * red and blue avatars of free anchors, and 2 by either avatar when the anchor is in the
     * blackhouse.
     */
    void fetchRoomInfo(String rid, int anchorType) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        client.getWithParams("https://api.liveroom.example/v2/room_live/getRoomInfo", requestParams, new RoomEnterHandler(this, anchorType));
    }

    /**
     * Draws a win-streak count with digit drawables. Below 10, only winNumber1Iv shows, and only 2
     * to 9 set a new background; 0 or 1 keep the old one. From 10 up, winNumber1Iv gets the ones
     * digit and winNumber2Iv the tens. Example: 27 gives 7 in winNumber1Iv and 2 in winNumber2Iv.
     * At 100 or more, succnum / 10 is 10 or more, so it hits default and winNumber2Iv keeps its
     * previous background.
     */
    private void setWinNumberImages(int succnum, ImageView winNumber1Iv, ImageView winNumber2Iv) {
        if (succnum < 10) {
            winNumber1Iv.setVisibility(View.VISIBLE);
            winNumber2Iv.setVisibility(View.INVISIBLE);

            switch (succnum) {
                case 2:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_2);
                    break;
                case 3:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_3);
                    break;
                case 4:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_4);
                    break;
                case 5:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_5);
                    break;
                case 6:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_6);
                    break;
                case 7:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_7);
                    break;
                case 8:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_8);
                    break;
                case 9:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_9);
                    break;
                default:
                    break;
            }
        } else {
            winNumber1Iv.setVisibility(View.VISIBLE);
            winNumber2Iv.setVisibility(View.VISIBLE);

            switch (succnum % 10) {
                case 0:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_0);
                    break;
                case 1:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_1);
                    break;
                case 2:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_2);
                    break;
                case 3:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_3);
                    break;
                case 4:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_4);
                    break;
                case 5:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_5);
                    break;
                case 6:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_6);
                    break;
                case 7:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_7);
                    break;
                case 8:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_8);
                    break;
                case 9:
                    winNumber1Iv.setBackgroundResource(R.drawable.pk_win_number_9);
                    break;
                default:
                    break;
            }

            switch (succnum / 10) {
                case 0:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_0);
                    break;
                case 1:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_1);
                    break;
                case 2:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_2);
                    break;
                case 3:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_3);
                    break;
                case 4:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_4);
                    break;
                case 5:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_5);
                    break;
                case 6:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_6);
                    break;
                case 7:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_7);
                    break;
                case 8:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_8);
                    break;
                case 9:
                    winNumber2Iv.setBackgroundResource(R.drawable.pk_win_number_9);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends rid and type as a GET, and RescueResponseHandler receives the same type to handle the
     * reply.
     */
    private void saveAnchorRequest(long rid, int type) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams requestParams = new NSRequestParams();
        requestParams.put("rid", rid);
        requestParams.put("type", type);
        client.getWithParams("https://api.liveroom.example/anchorpk/saveAnchor", requestParams, new RescueResponseHandler(this, type));
    }

    /**
     * Always shows the balance toast. Only when the response has a data object does it read
     * diffMoney, which optLong gives as 0 when the key is absent, and open the quick-pay dialog
     * with that amount.
     */
    void showBalanceNotEnough(Context context, JSONObject root) {
        ToastUtils.showToast(context.getString(R.string.yue_not_enough));
        JSONObject jsonData = root.optJSONObject("data");
        if (jsonData == null) {
            return;
        }

        long diffMoney = jsonData.optLong("diffMoney");
        ZhiFuFastCDialog.Companion.showDialog(context, diffMoney);
    }

    /**
     * Single-method callback that reports a boolean outcome.
     */
    public interface PkResultCallback {
        void onResult(boolean result);
    }


    /**
     * Shows, and returns already on screen, a contribution ranking for one side. Any orientation
     * other than LEFT or RIGHT returns null without creating a dialog. An empty or null list for
     * the chosen side makes the title view visible, and RIGHT also restyles both tabs to mark the
     * right one as selected.
     */
    public static AlertDialog showContributionDialog(final Context context, ArrayList<PkUserThmeBean> contributionLeft, ArrayList<PkUserThmeBean> contributionRight,
                                                     final PKEnumUtils.OrienTation tation, final PkController.PunishCallback callback) {
        if (tation != PKEnumUtils.OrienTation.LEFT && tation != PKEnumUtils.OrienTation.RIGHT) {
            return null;
        }
        final AlertDialog contributionDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        contributionDialog.show();
        contributionDialog.setCancelable(false);
        contributionDialog.setCanceledOnTouchOutside(true);
        Window window = contributionDialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.mb_pk_contribution_list, null);
        WindowManager.LayoutParams lp = contributionDialog.getWindow().getAttributes();
        // The dialog width is the screen's shorter side, so it fits in both portrait and
        // landscape.
        lp.width = AppGlobals.getShortSide(context);
        contributionDialog.getWindow().setAttributes(lp);
        window.setContentView(view);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        View title = view.findViewById(R.id.tv_pk_contribution);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left_contribution);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right_contribution);
        ListView lvRank = (ListView) view.findViewById(R.id.lv_pk_contribution);
        // This one list is shared by the adapter, both tab listeners and the item listener. The
        // tab listeners receive their own source list along with it, and the item listener reads
        // from the same list the rows are drawn from.
        ArrayList<PkUserThmeBean> contributionBean = new ArrayList<>();
        if (tation == PKEnumUtils.OrienTation.LEFT) {
            if (contributionLeft != null && contributionLeft.size() > 0) {
                contributionBean.addAll(contributionLeft);
            } else {
                title.setVisibility(View.VISIBLE);
            }
        } else {
            if (contributionRight != null && contributionRight.size() > 0) {
                contributionBean.addAll(contributionRight);
            } else {
                title.setVisibility(View.VISIBLE);
            }
            tvLeft.setBackgroundResource(R.drawable.pk_contribute_title_no_selet);
            tvRight.setBackgroundResource(R.drawable.pk_contribute_title_right_selet);
            tvLeft.setTextColor(Color.parseColor("#b8b8b8"));
            tvRight.setTextColor(Color.parseColor("#6781f0"));
        }
        PkRankAdapter adapter = new PkRankAdapter(contributionBean, context);
        lvRank.setAdapter(adapter);

        tvLeft.setOnClickListener(new ChatTabSwitchListener(tvLeft, tvRight, contributionLeft, contributionBean, title, adapter));
        tvRight.setOnClickListener(new TabSwitchListener(tvLeft, tvRight, contributionRight, contributionBean, title, adapter));

        view.findViewById(R.id.v_pk_contribute_delect).setOnClickListener(new DialogDismissListener(contributionDialog));


        lvRank.setOnItemClickListener(new MysteryPkUserClickListener(contributionBean, context, callback));
        return contributionDialog;
    }

    /**
     * Shows a bottom-anchored, animated punishment picker the width of the screen's shorter side.
     * Back presses do not close it, but a tap outside does.
     */
    public static void showPunishSelectDialog(final Context context, final ArrayList<String> punishBean, final PkController callback) {
        final AlertDialog punishDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        punishDialog.show();
        punishDialog.setCancelable(false);
        punishDialog.setCanceledOnTouchOutside(true);
        Window window = punishDialog.getWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.mb_pk_select_punish, null);
        WindowManager.LayoutParams lp = punishDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getShortSide(context);
        punishDialog.getWindow().setAttributes(lp);
        window.setContentView(view);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        ListView lv = (ListView) view.findViewById(R.id.lv_punish);
        // A one-element array serves as a shared mutable index: the adapter and the select
        // button's listener hold the same array, so the choice the adapter records is what the
        // listener reads.
        final int[] select = new int[1];
        PunishAdapter adapter = new PunishAdapter(punishBean, context, select);
        lv.setAdapter(adapter);
        view.findViewById(R.id.btn_select).setOnClickListener(new ChoiceItemClickListener(callback, punishBean, select, punishDialog));
    }
}

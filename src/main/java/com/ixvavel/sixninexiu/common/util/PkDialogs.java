/*
 * Builds the PK dialogs shown from the live room. Every method creates a new AlertDialog with a
 * transparent style and shows it. It then sets the window width from AppGlobals.getShortSide and
 * installs an inflated layout. Most methods first dismiss the popup or dialog the caller passes
 * in. User actions go to listener objects built from the dialog, its views and the PkPanel. The
 * PkPanel supplies the data (invite state, PK state text, subjects, descriptions, friend and black
 * lists). The static fields are shared by all calls: pkTheme and pkContent prefill the punishment
 * dialog, and most builders reset busy to false.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.PkRecordAdapter;
import com.ixvavel.sixninexiu.bean.PKRecord;
import com.ixvavel.sixninexiu.bean.PkRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * PK 相关对话框集合类
 */
public class PkDialogs {

    /**
     * Read by showPunishDialog, which copies a non-empty value into the theme field; no method
     * here assigns it.
     */
    static String pkTheme;
    /**
     * Read by showPunishDialog, which copies a non-empty value into the content field. In pkMode 0
     * that text is cleared again right after.
     */
    static String pkContent;
    /**
     * Reset to false at the start of seven of the ten builders; showPunishDialog,
     * showThemeInputDialog and showInviteDialog leave it as it is.
     */
    static boolean busy;

    /**
     * Opens the MVP match sheet as a bottom dialog after closing statusPopupWindow. Its random,
     * friend, invite toggle and close controls all go to listeners built from this dialog and
     * pkPanel.
     */
    public static void showMvpDialog(final PopupWindow statusPopupWindow, final Context context, final View view, final PkPanel pkPanel) {
        busy = false;
        // Closes the status popup so it is not left open beneath the new sheet.
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        // show() has to come before the window setup below. AlertDialog installs its own default
        // layout when it is first created, so content set on the window before show would be
        // replaced.
        alertDialog.show();
        // Order matters: setCanceledOnTouchOutside(true) turns cancelable back on. After both
        // calls the dialog can be cancelled by a touch outside and also by the back key.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.mb_play_pk_game_new, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // The changed width only takes effect once the attributes are written back with
        // setAttributes on the next lines.
        lp.width = AppGlobals.getShortSide(context);

        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setWindowAnimations(R.style.bottomAnimation);
        // Gravity.BOTTOM and the bottom animation style together make the dialog slide in as a
        // bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its own layout has no text input. Clearing
        // it lets the soft keyboard open for any EditText in the custom content.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_title = (TextView) tView.findViewById(R.id.tv_title);
        tv_title.setText("MVP激战模式");
        // Both match actions receive the same alertDialog and pkPanel, so whatever they trigger
        // acts on this dialog and the panel's shared state.
        tView.findViewById(R.id.iv_randam).setOnClickListener(new MvpRandomClickListener(alertDialog, context,pkPanel));
        tView.findViewById(R.id.iv_friend).setOnClickListener(new DialogConfirmListener(pkPanel,alertDialog));
        final View isChooseView = tView.findViewById(R.id.iv_ischoose);
        // Only an invite state of exactly 1 shows the check mark. Any other value keeps it
        // INVISIBLE, which still reserves its space so the row does not shift.
        if(pkPanel.getInviteState()==1){
            isChooseView.setVisibility(View.VISIBLE);
        }else{
            isChooseView.setVisibility(View.INVISIBLE);
        }
        // The toggle listener holds the same isChooseView and pkPanel, so it changes the mark that
        // was just set from getInviteState.
        tView.findViewById(R.id.pk_choose_import).setOnClickListener(new VisibilityToggleListener(isChooseView, pkPanel));
        TextView tv_online_friend = (TextView) tView.findViewById(R.id.tv_online_friend);
        // The panel's PK state value is appended directly after the online friends label.
        tv_online_friend.setText("在线好友：" + pkPanel.getPkState());
        // The close listener gets the status popup and the anchor view as well as this dialog.
        tView.findViewById(R.id.iv_dismiss).setOnClickListener(new DismissAndShowPopupListener(alertDialog, statusPopupWindow, view));
    }

    /**
     * 显示礼物PK模式对话框
     */
    public static void showGiftPkDialog(final PopupWindow statusPopupWindow, Context context, final View view,
                                        final PkPanel pkPanel, boolean runway) {

        // Same setup as the MVP sheet, but with the gift layout. The runway flag decides the
        // ranked or plain presentation.
        busy = false;
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }
        final AlertDialog alertDialog = new AlertDialog
                .Builder(context, R.style.CustomBgTransparentDialog)
                .create();

        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.mb_play_pk_gift_new, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getShortSide(context);

        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        CheckBox isRunWayBtn = (CheckBox) tView.findViewById(R.id.is_runway_btn);
        // The checkbox is disabled, so it only displays the runway value passed in; the user
        // cannot switch modes from this sheet.
        isRunWayBtn.setEnabled(false);
        isRunWayBtn.setChecked(runway);
        TextView tv_title = (TextView) tView.findViewById(R.id.tv_title);
        View tv_runking_rule = tView.findViewById(R.id.tv_runking_rule);
        // runway true shows the ranked title and the rule link; false shows the plain gift title
        // and hides the link. The same flag is also passed to the start and mic listeners.
        if (runway) {
            tv_title.setText("S6排位赛");
            tv_runking_rule.setVisibility(View.VISIBLE);
        } else {
            tv_title.setText("礼物比拼");
            tv_runking_rule.setVisibility(View.INVISIBLE);
        }
        // The listener is attached in both modes. An INVISIBLE view receives no touch events, so
        // the rule dialog can only open when runway made the link visible.
        tv_runking_rule.setOnClickListener(new PkRuleClickListener(context));
        tView.findViewById(R.id.sponsor_pk_buy).setOnClickListener(new GiftPkStartClickListener(alertDialog, pkPanel, runway));
        tView.findViewById(R.id.iv_dismiss).setOnClickListener(new GiftPkCloseClickListener(alertDialog, statusPopupWindow, view));
        tView.findViewById(R.id.ll_mic).setOnClickListener(new UnsupportedToastListener(runway, context));
    }

    /**
     * Uses the same layout as the MVP sheet. Only the title text and the listener classes differ,
     * so the invite mark and online friends label behave the same way.
     */
    public static void showJointPkDialog(final PopupWindow statusPopupWindow, final Context context,
                                         final View view, final PkPanel pkPanel) {
        busy = false;
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.mb_play_pk_game_new, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getShortSide(context);

        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_title = (TextView) tView.findViewById(R.id.tv_title);
        tv_title.setText("联屏对抗");
        tView.findViewById(R.id.iv_randam).setOnClickListener(new JointRandomListener(alertDialog, context,pkPanel));
        tView.findViewById(R.id.iv_friend).setOnClickListener(new JointFriendListener(pkPanel,alertDialog));
        final View isChooseView=tView.findViewById(R.id.iv_ischoose);
        // Shows the check mark only when the invite state is 1, as on the MVP sheet;
        // ToggleClickListener below holds this view.
        if(pkPanel.getInviteState()==1){
            isChooseView.setVisibility(View.VISIBLE);
        }else{
            isChooseView.setVisibility(View.INVISIBLE);
        }
        tView.findViewById(R.id.pk_choose_import).setOnClickListener(new ToggleClickListener(isChooseView, pkPanel));
        TextView tv_online_friend = (TextView) tView.findViewById(R.id.tv_online_friend);
        tv_online_friend.setText("在线好友：" + pkPanel.getPkState());
        tView.findViewById(R.id.iv_dismiss).setOnClickListener(new JointPkCloseClickListener(alertDialog, statusPopupWindow, view));
    }

    /**
     * Replaces msgInputDialog with the punishment chooser. It has a theme field, a content field
     * (editable only in pkMode 0) and a dropdown list, lv_select, shown over the backdrop v_bg.
     * The dropdown entries come from the panel's subjects or descriptions.
     */
    public static void showPunishDialog(AlertDialog msgInputDialog, Context context, int pkMode, final PkPanel pkPanel, int pkid) {
        if (msgInputDialog.isShowing()) {
            msgInputDialog.dismiss();
        }
        // A one-element array, so the adapter and the opener listeners all hold one mutable flag;
        // a write through any of them is seen by the rest. A value of 0 means the subject list,
        // anything else means descriptions.
        final int[] pk_punish_is = {0};
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.mb_play_choose_punish_new, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getShortSide(context);
        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final TextView tv_select_theme = (TextView) tView.findViewById(R.id.tv_select_pk_theme);
        final TextView tv_select_content = (TextView) tView.findViewById(R.id.tv_select_pk_content);
        View select_theme = tView.findViewById(R.id.select_theme);
        View select_content = tView.findViewById(R.id.select_content);
        final ListView lv_select = (ListView) tView.findViewById(R.id.lv_select);
        final View v_bg = tView.findViewById(R.id.v_bg);
        // TextUtils.isEmpty treats null and empty alike, so the layout's default text stays unless
        // a saved value exists.
        if (!TextUtils.isEmpty(pkTheme)) {
            tv_select_theme.setText(pkTheme);
        }
        if (!TextUtils.isEmpty(pkContent)) {
            tv_select_content.setText(pkContent);
        }
        tv_select_theme.setOnClickListener(new ThemeClickListener(context, tv_select_theme));
        // In pkMode 0 the content field is cleared, dropping any pkContent prefill, and gets its
        // own input listener. Any other mode shows fixed text saying the winning side's MVP
        // chooses.
        if (pkMode == 0) {
            tv_select_content.setText("");
            tv_select_content.setOnClickListener(new CustomPunishClickListener(context, tv_select_content));
        } else {
            tv_select_content.setText("由胜利方MVP选择");
        }
        // Submit receives both text views rather than their current strings, so it reads whatever
        // they show at click time, together with pkMode, pkid and pkPanel.
        tView.findViewById(R.id.sponsor_pk_buy).setOnClickListener(new ThemeSubmitListener(pkMode,tv_select_theme,tv_select_content,context,pkPanel,pkid,alertDialog));
        // Runs on a touch outside or a back press; both are possible because the outside-touch
        // setting turned cancel back on. It gets both text views.
        alertDialog.setOnCancelListener(new CancelSaveTextListener(tv_select_theme, tv_select_content));

        // The close button gets msgInputDialog as well as this dialog, plus both text views.
        tView.findViewById(R.id.iv_dismiss).setOnClickListener(new PunishDismissListener(alertDialog, msgInputDialog, tv_select_theme, tv_select_content));

        // A single list instance is filled in place and then passed to the adapter and both opener
        // listeners, so they all see the same entries.
        final ArrayList<String> listData = new ArrayList<>();
        // The flag was set to 0 just above, so the list here always starts with
        // pkPanel.getSubjects().
        if (pk_punish_is[0] == 0) {
            listData.clear();
            listData.addAll(pkPanel.getSubjects());
        } else {
            listData.clear();
            listData.addAll(pkPanel.getDescriptions());
        }

        // The adapter holds lv_select, v_bg, the flag array and both text views, so a picked row
        // can reach either field according to the flag.
        TextListAdapter themeListAdapter = new TextListAdapter(listData, context, lv_select, v_bg, pk_punish_is, tv_select_theme, tv_select_content);
        select_theme.setOnClickListener(new PkThemeClickListener(pkPanel,pk_punish_is,listData,lv_select,v_bg,themeListAdapter,context));
        // Only pkMode 0 offers the content dropdown. GONE hides the selector and also removes its
        // space from the layout.
        if (pkMode == 0) {
            select_content.setVisibility(View.VISIBLE);
            select_content.setOnClickListener(new PunishListClickListener(pkPanel, pk_punish_is, listData, lv_select, v_bg, themeListAdapter, context));
        } else {
            select_content.setVisibility(View.GONE);
        }
        lv_select.setAdapter(themeListAdapter);
        // The backdrop listener receives both the backdrop and the list it sits behind.
        v_bg.setOnClickListener(new DismissOnClickListener(v_bg, lv_select));
    }

    /**
     * Centered text entry dialog titled with str. It sets no window animation, unlike the bottom
     * sheets.
     */
    public static void showThemeInputDialog(final Context context, final TextView view, String str) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.pk_theme_select, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width =AppGlobals. getShortSide(context);
        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setGravity(Gravity.CENTER);
        // Keeps the soft keyboard available for et_content, the only text input in this layout.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        final EditText editText = (EditText) tView.findViewById(R.id.et_content);
        // These ids are looked up from a different R class than the rest of this layout.
        final TextView contentView = (TextView) tView.findViewById(com.ixvavel.xjj.R.id.tv_content);
        TextView tv_title = (TextView) tView.findViewById(R.id.tv_title);
        tv_title.setText(str);
        // The tv_content click listener receives both the EditText and the tv_content view.
        tView.findViewById(com.ixvavel.xjj.R.id.tv_content).setOnClickListener(new CopyTextClickListener(editText,contentView));
        tView.findViewById(com.ixvavel.xjj.R.id.tv_cancel).setOnClickListener(new DismissDialogClick(alertDialog));
        // The confirm listener receives the caller's TextView along with the EditText and this
        // dialog, so it has both the entered text and the field that opened the dialog.
        tView.findViewById(R.id.tv_affirm).setOnClickListener(new InputConfirmClick(editText,context,view,alertDialog));
    }

    /**
     * Replaces msgInputDialog with the online friend list. pkPanel renders the list into
     * lv_frident and receives this dialog and pkMode for that rendering.
     */
    public static void showFriendSelectDialog(AlertDialog msgInputDialog, Context context, final PkPanel pkPanel, final int pkMode) {
        busy = false;
        if (msgInputDialog.isShowing()) {
            msgInputDialog.dismiss();
        }
        if (msgInputDialog.isShowing()) {
            msgInputDialog.dismiss();
        }
        final boolean[] isRefresh = {false};
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.mb_play_pk_select, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getShortSide(context);

        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView select_frident = (TextView) tView.findViewById(R.id.select_frident);
        ListView lv_frident = (ListView) tView.findViewById(R.id.lv_frident);
        // 渲染在线好友及状态
        pkPanel.showFriendList(alertDialog, lv_frident, pkMode);
        // Html.fromHtml renders the font tag, so only the bracketed PK state is colored and the
        // label before it keeps the default style.
        String tValue = "<font color='#ff638a'>（" + pkPanel.getPkState() + "）</font>";
        select_frident.setText(Html.fromHtml("在线好友" + tValue));
        // The dismiss listener gets msgInputDialog too, not only this dialog.
        tView.findViewById(R.id.iv_dismiss).setOnClickListener(new FriendSelectDismissListener(alertDialog, msgInputDialog));
    }
    /**
     * Shows the match history with totals in a header row and returns the dialog so the caller can
     * keep a handle to it. pkSubjectCallback goes to the scroll listener.
     */
    public static AlertDialog showPkRecordDialog(PopupWindow statusPopupWindow, Context context,
                                       View view, List<PKRecord.PkRecordInfo> list, String winNum, String winRate, String overallCount,
                                       PkPanel.PkSubjectCallback pkSubjectCallback) {
        busy = false;
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.mb_play_pk_record, null);
        // The header is inflated on its own and added to the ListView as a header view, so it
        // scrolls with the records.
        View pk_head = LayoutInflater.from(context).inflate(R.layout.mb_play_pk_headview, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getShortSide(context);
        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView tv_overall_number = (TextView) pk_head.findViewById(R.id.tv_overoll_number);
        TextView tv_win_number = (TextView) pk_head.findViewById(R.id.tv_win_number);
        TextView tv_win_odds = (TextView) pk_head.findViewById(R.id.tv_win_odds);
        // The three totals are shown exactly as the caller formatted them; no number parsing
        // happens here.
        tv_overall_number.setText(overallCount);
        tv_win_odds.setText(winRate);
        tv_win_number.setText(winNum);

        ListView lv_record = (ListView) tView.findViewById(R.id.lv_record);
        // adapter stays null when list is null or empty. No adapter is set then, and the scroll
        // listener below is still built with that null.
        PkRecordAdapter adapter = null;
        if (null != list && list.size() > 0) {
            adapter = new PkRecordAdapter(context, list);
            lv_record.setAdapter(adapter);
        }
        tView.findViewById(R.id.iv_dismiss).setOnClickListener(new DismissPopupClickListener(alertDialog, statusPopupWindow, view));
        lv_record.setOnScrollListener(new ListScrollListener(pkSubjectCallback, adapter));
        // Adding a header after setAdapter is accepted from API 19. Earlier platform versions
        // required headers to be added before setAdapter.
        lv_record.addHeaderView(pk_head);
        return alertDialog;
    }

    /**
     * Shows a centered incoming invite with the inviter's head image, name and token text, and
     * starts an auto-reject countdown. It returns a PkRecordBean holding this dialog and pkId so
     * the caller can find and close it.
     */
    public static PkRecordBean showInviteDialog(Context context, final PkPanel pkPanel, String headImage, String nickName, String token,
                                                String pkId, int auto_refuse) {
        final PkRecordBean recordBean;
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View invite_pk_head = LayoutInflater.from(context).inflate(R.layout.pk_invite_select, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width =AppGlobals. getShortSide(context);
        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(invite_pk_head);
        window.setGravity(Gravity.CENTER);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        ImageView headimage = (ImageView) invite_pk_head.findViewById(R.id.user_title);
        TextView loginName = (TextView) invite_pk_head.findViewById(com.ixvavel.xjj.R.id.tv_user_name);
        TextView rankingValue = (TextView) invite_pk_head.findViewById(R.id.tv_user_token);
        // The tv_cancel view is both the countdown label and a button. The timer receives it as
        // timeCountView, and its click listener also gets pkPanel and pkId.
        final TextView timeCountView = (TextView) invite_pk_head.findViewById(com.ixvavel.xjj.R.id.tv_cancel);

        ImageLoader.loadHeadImage(context,headImage,headimage);
        // token is parsed as HTML, so markup in it is rendered rather than shown as text.
        rankingValue.setText(Html.fromHtml(token));
        loginName.setText(nickName);
        timeCountView.setOnClickListener(new DialogDismissClickListener(pkPanel,pkId,alertDialog));
        invite_pk_head.findViewById(R.id.tv_affirm).setOnClickListener(new ConfirmClickListener(alertDialog,pkPanel,pkId));
        // pk_close gets a listener built from this dialog alone, unlike tv_cancel and tv_affirm,
        // which also receive pkPanel and pkId.
        invite_pk_head.findViewById(R.id.pk_close).setOnClickListener(new DialogCancelClickListener(alertDialog));
        recordBean = new PkRecordBean();
        recordBean.setAlertdialog(alertDialog);
        recordBean.setPkid(pkId);

        // 倒计时结束后自动拒绝
        new RejectCountdownTimer(auto_refuse * 1000, 1000L,timeCountView,pkPanel,alertDialog,pkId).start();
        // The timer above runs for auto_refuse seconds converted to milliseconds, ticking every
        // 1000 ms; for example 15 gives 15000 ms. A value of 0 gives a zero-length countdown.
        return recordBean;
    }

    /**
     * 展示添加黑名单选择框
     */
    public static void showBlackListDialog(Context context, View view, PopupWindow statusPopupWindow, PkPanel pkPanel) {
        // Same bottom sheet setup. pkPanel fills lv_frident with the black list after all the
        // listeners are attached.
        busy = false;
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }
        if (statusPopupWindow.isShowing()) {
            statusPopupWindow.dismiss();
        }

        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.mb_play_black_list, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getShortSide(context);
        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        // The help overlay view goes to both the help button listener and its own click listener.
        final View blackListHelpBg = tView.findViewById(R.id.rl_blacklist_help_bg);

        // The close listener receives this dialog, statusPopupWindow and the anchor view.
        tView.findViewById(R.id.pk_close).setOnClickListener(new PopupShowClickListener(alertDialog, statusPopupWindow,view));

        ListView lv_frident = (ListView) tView.findViewById(R.id.lv_frident);
        // The add button gets context, this dialog and pkPanel.
        tView.findViewById(R.id.tv_add_black).setOnClickListener(new AlertDialogClickListener(context,alertDialog,pkPanel));
        tView.findViewById(R.id.pk_help).setOnClickListener(new BlackListHelpListener(blackListHelpBg));

        blackListHelpBg.setOnClickListener(new HideHelpClickListener(blackListHelpBg));

        // 加载黑名单数据
        pkPanel.loadBlackList(lv_frident);
    }

    /**
     * Replaces msgInputDialog with an anchor search sheet. Key events in search_input go to a
     * listener holding pkPanel and the result list, and the reset button is kept in step with the
     * text.
     */
    public static void showSeekAnchorDialog(final Context context, AlertDialog msgInputDialog, final PkPanel pkPanel) {
        busy = false;
        if (msgInputDialog.isShowing()) {
            msgInputDialog.dismiss();
        }
        if (msgInputDialog.isShowing()) {
            msgInputDialog.dismiss();
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.CustomBgTransparentDialog).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View tView = LayoutInflater.from(context).inflate(R.layout.mb_seek_anchor, null);
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = AppGlobals.getShortSide(context);
        alertDialog.getWindow().setAttributes(lp);
        window.setContentView(tView);
        window.setWindowAnimations(R.style.bottomAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        final EditText search_input = (EditText) tView.findViewById(R.id.search_input);
        final View input_reset = tView.findViewById(R.id.input_reset);
        ListView lv_frident = (ListView) tView.findViewById(R.id.lv_frident);
        final View rl_list_root = tView.findViewById(R.id.rl_list_root);
        // The cancel button receives this dialog and pkPanel.
        tView.findViewById(R.id.cacle_btn).setOnClickListener(new CancelBlacklistClickListener(alertDialog,pkPanel));

        // The key listener holds the input, the result list and pkPanel, so a key event has
        // everything it needs to query through the panel and fill the list.
        search_input.setOnKeyListener(new PkSearchKeyListener(context,pkPanel,lv_frident,search_input));
        // The text watcher holds only the reset button, which it can show or hide as the text
        // changes.
        search_input.addTextChangedListener(new SeekTextWatcher(input_reset));
        // The reset listener holds only search_input, the field it acts on.
        input_reset.setOnClickListener(new SeekResetListener(search_input));
    }
}

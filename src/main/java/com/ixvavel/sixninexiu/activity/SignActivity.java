/*
 * Shows a seven-day check-in grid as a full-screen overlay, built from a SignDataNew passed in the
 * launch intent extras under the key "SignCellInfo". One SignCellInfo per day is built into a list
 * that the adapter shares, so later in-place state changes only need notifyDataSetChanged. The
 * sign button and tapped day cells send check-in or make-up requests through SignManager; a
 * success code updates cells and button at once, then sign info is fetched again and, if it
 * arrives, replaces signData and the current user's copy before refreshData restyles the button.
 * Day 7 is a double-width chest cell whose tap previews its reward or shows a cannot-open tip.
 */
package com.ixvavel.sixninexiu.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.SignDayAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.SignCellInfo;
import com.ixvavel.sixninexiu.bean.SignDataNew;
import com.ixvavel.sixninexiu.bean.SignInfoNew;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.ixvavel.sixninexiu.common.util.SignManager;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.pay.ZhiFuActivity;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.LiveCommonDialog;
import com.ixvavel.sixninexiu.view.dialog.ParentsModleHintDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Captured once at construction, so it keeps pointing at the user from that moment; the
     * sign-in callbacks test this copy, while the refresh callbacks write to
     * AppGlobals.currentUser.
     */
    private UserBase mUserBase;
    /**
     * Replaced wholesale when a re-fetch after signing succeeds; most readers below use it without
     * a null check.
     */
    private SignDataNew signData; // 签到数据
    private View helpBtn;
    private TextView signBtn;

    private RecyclerView mSignContentRcv; // 日签到信息  周期
    SignDayAdapter mSignAdapter;
    /**
     * The very list handed to SignDayAdapter, so state changes made here show after
     * notifyDataSetChanged. It stays null if signData was null when cells were built.
     */
    List<SignCellInfo> mSignCellDatas; // 日签到信息
    private Context context = this;

    public SignActivity() {
        this.mUserBase = AppGlobals.currentUser;
    }

    /**
     * Indexed directly by day number in fromatDayId, so index 0 is never used by the callers here,
     * which pass 1 to 7.
     */
    char[] cnNumberChar = new char[]{
            '零', '一', '二', '三', '四', '五', '六', '七', '八', '九'
    };

    /**
     * Set while building cells and read only when the day 7 chest is tapped in state 1.
     */
    boolean hasNoSign = false;

    /**
     * Sizes the window to the full display in pixels over a transparent background, then loads the
     * data and builds the UI.
     */
    @Override
    protected void setContentView() {

        getWindow().getDecorView().setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.height = getResources().getDisplayMetrics().heightPixels;
        getWindow().setAttributes(attributes);

        setContentView(R.layout.sign_layout);

        // finish() only schedules closing and does not return, so initView and refreshData still
        // run afterwards with signData possibly null; refreshData checks for that.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                signData = (SignDataNew) extras.get("SignCellInfo");
                if (signData == null) {
                    finish();
                    AppUtils.logMessage("签到信息出错！");
                }
            } else {
                finish();
                AppUtils.logMessage("签到信息出错！");
            }
        }
        initView();
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Builds the grid first, then the cycle label and the click listeners, which all route to
     * onClick by view id.
     */
    private void initView() {
        mSignContentRcv = findViewById(R.id.rcl_sign_content);
        initSignContent();

        TextView tv_sign_cycle = findViewById(R.id.tv_sign_cycle);
        // As above, finish() does not stop this method; with signData null the format call below
        // throws a NullPointerException, which the catch swallows.
        if (signData == null || signData.getStartDate() == null) {
            finish();
        }
        try {
            // Joins the two strings with a hyphen; a null end date prints as the text "null".
            tv_sign_cycle.setText((String.format("%s-%s", signData.getStartDate(), signData.getEndDate())));
        } catch (Exception e) {
            e.printStackTrace();
        }

        helpBtn = findViewById(R.id.iv_sign_help);

        signBtn = findViewById(R.id.tv_sign_btn);
        signBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        findViewById(R.id.iv_sign_close).setOnClickListener(this);
    }

    /**
     * The grid has 16 spans: days 1 to 6 take 4 each, so four fit per row, and day 7 takes 8. The
     * rows are days 1-4, then days 5, 6 and the chest, with 4 + 4 + 8 = 16.
     */
    private void initSignContent() {
        buildSignCellData();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 16);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 第七天的宝箱占两倍宽度
                if (position == 6) {
                    return 8;
                }
                return 4;
            }

        });
        mSignContentRcv.setLayoutManager(gridLayoutManager);
        // Positions are 0-based, so position 6 is day 7. The size check ignores taps past the
        // built cells, for example when the list is empty.
        mSignAdapter = new SignDayAdapter(this, mSignCellDatas, new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (position < mSignCellDatas.size()) {
                    SignCellInfo cellInfo = mSignCellDatas.get(position);
                    // On the chest, any state other than 1 opens the reward preview; state 1 shows
                    // the cannot-open tip only if some day was in state 0, otherwise the tap does
                    // nothing.
                    if (position == 6) {
                        if (cellInfo.getSignState() != 1) {
                            showBoxAwardPreviewPop(v, signData.boxImg);
                        } else if (cellInfo.getSignState() == 1) {
                            if (hasNoSign) {
                                showNotCanOpentips();
                            }
                        }
                    } else {
                        // Only state 0 days offer a make-up sign-in; a user whose family module is
                        // 1 gets the parent-mode hint instead and no request is made.
                        if (cellInfo.getSignState() == 0) {
                            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getFamily_module() == 1) {
                                new ParentsModleHintDialog(SignActivity.this).show();
                                return;
                            }
                            // Converts to the 1-based day the server and refreshReqSignOk expect,
                            // e.g. position 2 becomes day 3.
                            showRepSignDilog(position + 1);
                        }
                    }
                }
            }

        }
        );
        mSignContentRcv.setAdapter(mSignAdapter);
    }

    /**
     * Builds exactly seven cells, for days 1 to 7, looking each up in signData.list by its day
     * number as a string key, "1" to "7".
     */
    private void buildSignCellData() {
        if (signData == null) {
            return;
        }

        Map<String, Integer> list = signData.list;
        mSignCellDatas = new ArrayList<>();
        for (int i = 1; i < 8; i++) {
            SignCellInfo signCellInfo = new SignCellInfo();
            // For example, i = 3 gives "第三天".
            signCellInfo.setSignDayId(fromatDayId(i));
            if (list != null) {
                Integer signState = list.get("" + i);
                if (signState != null) {
                    signCellInfo.setSignState(signState);
                    // This becomes true once any day that has a state is in state 0, and stays
                    // true for the later days.
                    hasNoSign = hasNoSign || signState == 0;
                } else {
                    // Days missing from the map get state 3.
                    signCellInfo.setSignState(3);
                }
                // Award setup and the add sit inside the null-map check, so a null map leaves the
                // list empty and the grid shows no cells.
                configDayAward(i, signCellInfo);
                mSignCellDatas.add(signCellInfo);
            }

        }
    }

    /**
     * Day 3 gives the badge (type 1), day 7 the chest (type 2), and every other day wealth points
     * (type 0); all three use the same count from getSignExpValue.
     */
    private void configDayAward(int day, SignCellInfo signCellInfo) {
        if (day == 3) {
            signCellInfo.setSignAwardType(1);
            signCellInfo.setSignAwardName("徽章");
            signCellInfo.setSignAwardCount(getSignExpValue());
            signCellInfo.setAwardResId(getSignBaddageResId());
        } else if (day == 7) {
            signCellInfo.setSignAwardType(2);
            signCellInfo.setSignAwardName("七天宝箱");
            signCellInfo.setSignAwardCount(getSignExpValue());
            signCellInfo.setAwardResId(getSignBoxResId());
        } else {
            signCellInfo.setSignAwardType(0);
            signCellInfo.setSignAwardName("财富值");
            signCellInfo.setSignAwardCount(getSignExpValue());
            signCellInfo.setAwardResId(R.drawable.ic_sign_award_coin);
        }
    }

    /**
     * No null check here; its only caller, buildSignCellData, has already returned when signData
     * is null.
     */
    private int getSignExpValue() {
        return signData.get;
    }

    /**
     * Level 3 picks the high chest image and level 2 the medium; any other level, or null
     * signData, falls back to the low one.
     */
    private int getSignBoxResId() {
        if (signData != null) {
            if (signData.level == 3) {
                return R.drawable.ic_sign_box_h;
            } else if (signData.level == 2) {
                return R.drawable.ic_sign_box_m;
            }
        }
        return R.drawable.ic_sign_box_l;
    }

    /**
     * Level 3 or above picks the high badge and level 2 the medium; anything lower, or null
     * signData, gets the low one.
     */
    private int getSignBaddageResId() {
        if (signData != null) {
            if (signData.level >= 3) {
                return R.drawable.ic_sign_baddage_h;
            } else if (signData.level == 2) {
                return R.drawable.ic_sign_baddage_m;
            }
        }
        return R.drawable.ic_sign_baddage_l;
    }

    /**
     * A day outside 0 to 9 would throw ArrayIndexOutOfBoundsException; only 1 to 7 are passed in.
     */
    private String fromatDayId(int day) {
        return String.format("第%c天", cnNumberChar[day]);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too soon after the previous one, so one press sends a single
        // request.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_sign_btn:
                // The response arrives as a raw string and is parsed as JSON with a "code" and
                // "message".
                SignManager.getInstance().signIn(new SignManager.SignRepeatCallback() {
                    String message = null;

                    @Override
                    public void onSuccess(String resp) {
                        // The callback can land after the screen closed; returning here keeps it
                        // from touching views or showing dialogs then.
                        if (SignActivity.this.isFinishing()) {
                            return;
                        }
                        if (AppUtils.isValidString(resp)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resp);
                                int code = jsonObject.optInt("code");
                                message = jsonObject.optString("message");
                                // Codes 200 and 401 are both treated as signed in. The user's
                                // cached status and the local cells are updated before the
                                // re-fetch, so the screen reflects success even if that fetch
                                // fails.
                                if (code == 200 || code == 401) {
                                    if (mUserBase != null && mUserBase.mSignDataNew != null) {
                                        mUserBase.mSignDataNew.setSignStatus(1);
                                    }
                                    refreshCurrentSignOk();
                                    ToastUtils.showDefaultToast(context, message);
                                    // Records today's date in the application as the last sign-in
                                    // date.
                                    ZalvoTiaApplication.setSignDate(CommonUtil.getTodayDate());
                                    // Re-fetches the full sign info so the new data replaces the
                                    // local copy instead of being patched by hand.
                                    SignManager.getInstance().getSignInfo(new SignManager.SignInfoCallback() {
                                        @Override
                                        public void onSuccess(SignInfoNew bean) {
                                            if (SignActivity.this.isFinishing()) {
                                                return;
                                            }
                                            if (bean != null) {
                                                SignDataNew signDataNew = bean.data;
                                                if (signDataNew != null && AppGlobals.currentUser != null) {
                                                    signData = signDataNew;
                                                    AppGlobals.currentUser.mSignDataNew = signDataNew;
                                                    refreshData();
                                                    // Tells other listeners of
                                                    // "action_mine_refersh_remind" to refresh after new
                                                    // sign data is stored.
                                                    BroadcastHelper.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);
                                                }
                                            }
                                            // Cleared after any response, even a null bean; the
                                            // failure path below sets it true instead.
                                            ZalvoTiaApplication.needRefreshSignInfo = false;
                                        }

                                        @Override
                                        public void onFailure() {
                                            if (SignActivity.this.isFinishing()) {
                                                return;
                                            }
                                            // Without fresh data, signData is patched locally:
                                            // status becomes 1 and the streak grows by one, e.g. a
                                            // continue day of 3 becomes 4.
                                            if (mUserBase != null && mUserBase.mSignDataNew != null) {
                                                signData.setSignStatus(1);
                                                signData
                                                        .setContinueDay(signData
                                                                .getContinueDay()
                                                                + 1);
                                                refreshData();
                                            }
                                            ZalvoTiaApplication.needRefreshSignInfo = true;
                                        }
                                    });
                                } else if (code == 9001) {
                                    String string = getString(R.string.sign_binding_tips);
                                    AppUtils.showBindPhoneDialog(SignActivity.this, string);
                                } else if (code == 406) {
                                    showNotCanOpentips();
                                } else {
                                    AppUtils.logMessage(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // A failed request leaves the button and cells unchanged.
                    @Override
                    public void onFailure() {
                    }
                });
                break;

            case R.id.iv_sign_help:
                showHelpTipsPop();
                break;
            case R.id.iv_sign_close:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Places the tips popup just below the help button, shifted 232dp left of the button's x
     * position in the window.
     */
    private void showHelpTipsPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.sign_help_tips_layout, null);
        // Passing true makes the popup focusable; the non-null transparent background is what lets
        // it close on outside touches and the back key.
        PopupWindow previewPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        previewPop.setFocusable(true);
        previewPop.setBackgroundDrawable(new ColorDrawable(0));
        View contentView = previewPop.getContentView();
        int[] location = new int[2];
        helpBtn.getLocationInWindow(location);
        contentView.measure(0, 0);
        previewPop.showAtLocation(helpBtn, Gravity.NO_GRAVITY, location[0] - CommonUtil.dpToPx(this, 232.0F),
                location[1] + helpBtn.getHeight());
    }

    /**
     * Shows a fixed 274 by 171 dp preview anchored to the award icon inside the tapped cell; if
     * that cell has no such icon, nothing is shown.
     */
    private void showBoxAwardPreviewPop(View parentView, String imageSrc) {
        View imageIcon = parentView.findViewById(R.id.iv_day_award_icon);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_box_award_layout, null);
        int popupWidth = CommonUtil.dpToPx(this, 274.0F);
        int popupHeight = CommonUtil.dpToPx(this, 171.0F);
        PopupWindow previewPop = new PopupWindow(view, popupWidth, popupHeight, true);
        previewPop.setFocusable(true);
        previewPop.setBackgroundDrawable(new ColorDrawable(0));
        View contentView = previewPop.getContentView();
        int[] location = new int[2];
        if (imageIcon != null) {
            imageIcon.getLocationOnScreen(location);
            contentView.measure(0, 0);
            // x is the icon's centre minus 196dp and y its bottom minus 6dp. For an icon at x =
            // 500 px, 100 px wide, on a density of 2, x = 500 + 50 - 392 = 158 px.
            previewPop.showAtLocation(imageIcon, Gravity.NO_GRAVITY, location[0] + imageIcon.getWidth() / 2 - CommonUtil.dpToPx(this, 196.0F),
                    location[1] + imageIcon.getHeight() - CommonUtil.dpToPx(this, 6.0F));
            ImageView box_image_icon = contentView.findViewById(R.id.iv_open_box_award_info);
            // The chest image is loaded from the server-given URL into the popup after it is
            // shown.
            ZalvoTiaApplication.loadImage(this, box_image_icon, imageSrc);
        }

    }

    /**
     * Disables the button and turns every cell in state 2 into state 1. The cell loop needs at
     * least seven cells, so an empty list is left alone.
     */
    private void refreshCurrentSignOk() {
        signBtn.setBackgroundResource(R.drawable.bg_sign_layout_bbbbbb);
        signBtn.setText("已签到");
        signBtn.setEnabled(false);
        signBtn.setClickable(false);
        if (signData != null && mSignCellDatas != null && mSignCellDatas.size() >= 7) {
            for (SignCellInfo cellInfo : mSignCellDatas) {
                if (cellInfo.getSignState() == 2) {
                    cellInfo.setSignState(1);
                }
            }

        }
        if (mSignAdapter != null) {
            mSignAdapter.notifyDataSetChanged();
        }
    }

    /**
     * pos is the 1-based day, so day 3 updates index 2; the size check keeps that index inside a
     * full seven-cell list.
     */
    private void refreshReqSignOk(int pos) {
        if (mSignCellDatas != null && mSignCellDatas.size() >= 7) {
            SignCellInfo signCellInfo = mSignCellDatas.get(pos - 1);
            signCellInfo.setSignState(1);

        }
        if (mSignAdapter != null) {
            mSignAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only acts when signStatus is 1: the look and text are the same in both branches, and the
     * chest status decides whether the button stays clickable. Any other status leaves the button
     * as it already is.
     */
    private void refreshData() {
        if (signData != null) {
            if (signData.getSignStatus() == 1) {
                if (signData.getChestStatus() == 1) {
                    signBtn.setBackgroundResource(R.drawable.bg_sign_layout_bbbbbb);
                    signBtn.setText("已签到");
                    signBtn.setClickable(true);
                } else {
                    signBtn.setBackgroundResource(R.drawable.bg_sign_layout_bbbbbb);
                    signBtn.setText("已签到");
                    signBtn.setClickable(false);
                }
            }
        }

    }

    /**
     * Shows the dialog only if it is not already visible and the activity is not finishing.
     */
    private void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Size and layout are applied after showing, since an AlertDialog installs its window content
     * when first shown and setting it afterwards replaces that default layout.
     */
    private void showNotCanOpentips() {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomBgTransparentDialog).create();
        showDialog(dialog);
        Window window = dialog.getWindow();
        window.setLayout(CommonUtil.dpToPx(this, 190.0F), CommonUtil.dpToPx(this, 110.0F));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        window.setContentView(LayoutInflater.from(context).inflate(R.layout.sign_not_can_open_box_layout, null));
    }

    /**
     * The message fills in the make-up price and a currency label: type 1 gets the coin/point
     * label, any other type the diamond label.
     */
    private void showRepSignDilog(int onclickDay) {
        String content = getString(R.string.sign_content, signData.getRepSignMoney(), (signData.getType() == 1 ? "九币/九点" : "九钻"));
        CurrencyDialog
                .create(this)
                .setTitleText(content)
                .setCancelText("我要补签")
                .setCurrencyText("犹豫一下")
                .setTextColor(R.color.color_333333, R.color.color_ff3030)
                .setOnClickCallback(new BaseDialog.OnClickCallback() {
                    @Override
                    public void onClickType(int type) {
                        // Only callback type 1 sends the make-up request; any other type just
                        // closes the dialog.
                        if (type == 1) {
                            // Sends the 1-based day number picked from the grid.
                            SignManager.getInstance().repSignIn(onclickDay, new SignManager.SignRepeatCallback() {
                                String message = null;

                                @Override
                                public void onSuccess(String resp) {
                                    if (SignActivity.this.isFinishing()) {
                                        return;
                                    }
                                    if (AppUtils.isValidString(resp)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(resp);
                                            int code = jsonObject.optInt("code");
                                            message = jsonObject.optString("message");
                                            // Only 200 counts as success here. The cell is marked
                                            // signed locally first, then the data is re-fetched;
                                            // no refresh broadcast is sent on this path.
                                            if (code == 200) {
                                                ToastUtils.showDefaultToast(context, message);
                                                refreshReqSignOk(onclickDay);
                                                SignManager.getInstance().getSignInfo(new SignManager.SignInfoCallback() {
                                                    @Override
                                                    public void onSuccess(SignInfoNew bean) {
                                                        if (SignActivity.this.isFinishing()) {
                                                            return;
                                                        }
                                                        if (bean != null) {
                                                            SignDataNew signDataNew = bean.data;
                                                            if (signDataNew != null && AppGlobals.currentUser != null) {
                                                                signData = signDataNew;
                                                                AppGlobals.currentUser.mSignDataNew = signDataNew;
                                                                refreshData();
                                                            }
                                                        }
                                                        ZalvoTiaApplication.needRefreshSignInfo = false;
                                                    }

                                                    @Override
                                                    public void onFailure() {
                                                        if (SignActivity.this.isFinishing()) {
                                                            return;
                                                        }
                                                        ZalvoTiaApplication.needRefreshSignInfo = true;
                                                        // With no new data, refreshData runs on the existing
                                                        // signData.
                                                        refreshData();
                                                    }
                                                });
                                            } else if (code == 9001) {
                                                String string = getString(R.string.sign_binding_tips);
                                                AppUtils.showBindPhoneDialog(SignActivity.this, string);
                                            } else if (code == 4202) {
                                                if (signData.getType() == 1) {
                                                    ToastUtils.showToast(getString(R.string.yue_not_enough));
                                                    ZhiFuActivity.Companion.start(SignActivity.this);
                                                } else {
                                                    final LiveCommonDialog mLiveCommonDialog = new LiveCommonDialog(context);
                                                    mLiveCommonDialog.setOnClickCallback(new BaseDialog.OnClickCallback() {
                                                        @Override
                                                        public void onClickType(int type) {
                                                            if (type == 1) {
                                                                toAdvertise();
                                                            }
                                                        }
                                                    });
                                                    mLiveCommonDialog.setIsCancel(true);
                                                    mLiveCommonDialog.show();
                                                    // The style and texts are set after show(), as in
                                                    // the other dialogs here.
                                                    mLiveCommonDialog.setCommonStyle1("温馨提示", "补签失败，钻石不足", "取消", "去获得", R.color.color_333333, R.color.color_ff3030);
                                                }
                                            } else {
                                                AppUtils.logMessage(message);
                                            }
                                        } catch (JSONException e) {
                                            LogUtil2.log("JSONException", "e.printStackTrace()" + e.getMessage());
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Without a logged-in user, opens login; otherwise opens AdvertiseActivity on a page URL
     * carrying the user's token, the device mac and version, then sets the user's task status to
     * 0.
     */
    private void toAdvertise() {
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelperWithType(this, 0);
        } else {
            Intent intent = new Intent(this, AdvertiseActivity.class);
            String url = "https://www.liveshow.example/mobileapp/diamondShopV2/fullScreen?openSource=1" + "&token=" + AppGlobals.currentUser.getToken() +
                    "&mac=" + MiitHelper.getInstance().deviceInfo.getMac() + "&version=" + MiitHelper.getInstance().deviceInfo.getVersion() + "&os=1";
            intent.putExtra("url", url);
            intent.putExtra("advertiseMentTitle", "每日任务");
            intent.putExtra("noShare", true);
            startActivity(intent);
            AppGlobals.currentUser.setTaskStatus(0);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a bottom-sheet profile card for a user or anchor tapped in a room, and turns its buttons
 * into navigation or into numbered actions for the host screen. create() builds and shows the
 * card. initDatas works out the target uid and the anchor, PK and self flags from the UserBean,
 * sets the buttons through setType, and requests the profile in getDatas, whose callback fills
 * every view in setDatas. Until that response arrives mPersonalInfo is null, and onClick ignores
 * every tap except one on the root. onDismiss clears mHandler and mContext, so callbacks and
 * delayed tasks that arrive later stop at their null checks.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.GiftWallRootActivity;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalLabelAdapter;
import com.ixvavel.sixninexiu.adapter.NewPersonDynamicAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalBadgeAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CreditLevel;
import com.ixvavel.sixninexiu.bean.DynamicAnchorInfo;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.MBUserInfo;
import com.ixvavel.sixninexiu.bean.PersonalGiftWall;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallDialogBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.bean.WealthBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.httphelp.RoomApiHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.SingletonHttpHelper;
import com.ixvavel.sixninexiu.common.util.ViewAnimations;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.manager.ApiCallbacks.GiftWallDialogCallback;
import com.ixvavel.sixninexiu.common.util.manager.ApiCallbacks.PersonalInfoCallback;
import com.ixvavel.sixninexiu.common.util.manager.FeatureGate;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.view.HeadBoxView;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.PersonalInfoDialogImageView;
import com.ixvavel.sixninexiu.view.ProgressView;
import com.ixvavel.sixninexiu.view.RoundAngleFrameLayout;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundRelativeLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * Fields fall into two groups: view references bound once in initView, and identity state (uid,
 * room id, type, anchor flags) worked out in initDatas. setDatas overwrites some of that state,
 * such as mIsAnchor, once the profile response arrives.
 */
@SuppressLint("WrongConstant")
public class PersonalInforDialog extends BaseDialog implements View.OnClickListener {
    private View mViewLine;
    private ImageView mIvUserInfor;
    private ImageView mIvCardBg;
    public TextView tv_anchor_content;
    private HeadBoxView mIvHead;
    private TextView mTvName;
    private TextView mTvNum;
    private TextView mTvPosition;
    private LinearLayout mLlFamily;
    private LinearLayout mLlBottom;
    private FrameLayout mFlDynamicTop;
    private FrameLayout mFlDynamic;
    private RelativeLayout mRlRoot;
    private LinearLayout mLlPosition;
    private TextView mTvFamily;
    private TextView mTvSign;
    private LabelsView mLvLabel;
    private RecyclerView mRvDynamic;
    private RecyclerView mRvNewDynamic;
    private RecyclerView mRvBadge;
    private PersonalInfoDialogImageView mRvAnchorBadge;
    private PersonalInfoDialogImageView giftwallAnchorView;
    private RoundTextView badgeBg;
    private RoundTextView giftWallBg;
    private View headBg;
    private RoundConstraintLayout mLlBadge;
    public TextView mTvManage;
    public TextView mTvForbidden;
    private TextView mTvOut;
    TextView mTvAttention;
    private TextView mTvWatch;
    private TextView mTvGift;
    private TextView mTvAt;
    private TextView mTvGreet;
    private TextView mTvMore;
    private TextView mTvReport;
    private LinearLayout mLlAge;
    private ImageView mIvV;
    private ImageView mIvUser;
    private ImageView mIvAnchor;
    private ImageView mIvAge;
    private TextView mTvAge;
    private TextView tv_certification;
    private ImageView mIvVip;
    private TextView mTvDynamic;
    private TextView mTvBadge;
    private TextView mTvAnchorLove;
    private TextView mTvAnchorGrade;
    private TextView mTvUserGrade;
    private FrameLayout mFlUserOuter;
    RoundAngleFrameLayout mFlUserGrade;
    ProgressView mPvUser;
    private TextView mTvUserUpgrade;
    RoundRelativeLayout mRlUserInfor;
    private FrameLayout mFlAnchorOuter;
    RoundAngleFrameLayout mFlAnchorGrade;
    ProgressView mPvAnchor;
    private TextView mTvAnchorUpgrade;
    RoundLinearLayout mLlAnchorInfor;
    private RoundLinearLayout mLlLoveOuter;
    private LinearLayout llWealth;
    private TextView mTvConstellat;
    private TextView mTvIndustry;
    private ImageView ivSuperTop;
    private ImageView ivSuperHuiZhang;
    private ImageView ivSuperHeadFrame;
    private ImageView ivUserGodName;
    private ImageView ivUserGrid;
    private ScrollView personal_info_scrollview;

    /**
     * sendGreetChat sets this before its request, and once it is true any later call returns
     * early.
     */
    boolean mIsLoadOut;
    /**
     * True only when anchorOrUser is 4, the room's own anchor; it controls the love area and the
     * choice between the report and more buttons.
     */
    boolean mIsRoomAnchor;
    /**
     * Set for anchorOrUser 4 or 6 in initDatas, then replaced in setDatas by whether the profile
     * identity equals "2".
     */
    boolean mIsAnchor;
    /**
     * Set when the UserBean carries a non-zero PK uid; setType then shows the reduced PK button
     * set and returns before any info request.
     */
    boolean mIsPkAnchor;
    /**
     * Target user id; 0 means it could not be resolved, and getDatas then shows a toast and
     * dismisses.
     */
    private long mUid;
    private boolean mIsSelf;
    private boolean mIsRobot;
    /**
     * Room id from the UserBean's room info; it stays 0 when there is none and is passed to the
     * anchor-info, user-info and gift-wall calls.
     */
    private int mRid;
    /**
     * UserBean type code; setType, initDialogBotton, setManagerBtn and setKickOutBtn handle the
     * values 1, 2, 3 and 8.
     */
    private int mType;
    UserBean mUserBean;
    private UserBase mUserBase;
    /**
     * Null until setDatas accepts a response; every action in onClick except the root tap depends
     * on it.
     */
    PersonalInfoBean mPersonalInfo;
    /**
     * Runs the delayed flip and progress tasks; onDismiss removes its queued tasks and nulls it,
     * so setInfor and setGrade become no-ops afterwards.
     */
    private Handler mHandler = new Handler();
    /**
     * Cleared in onDismiss, so response callbacks that arrive after dismissal find it null and
     * skip their view updates.
     */
    Context mContext;

    /**
     * When true, taps on the head, the badges and the dynamic area show a toast instead of leaving
     * for the profile page.
     */
    private boolean phonePlaying;

    UserInfoCallback onUserInfoCallback;
    private PersonalActionCallback onPersonalCallback;


    /**
     * Forwarded unchanged to the gift-wall screen; set from outside through setRoomType.
     */
    private int roomType;
    /**
     * If still open when this card is dismissed, it is closed and released in onDismiss.
     */
    SayHelloSettingDialog sayHelloSettingDialog;
    private boolean mIsScreenLand;

    /**
     * Private so that instances come only from create(), which also shows them.
     */
    private PersonalInforDialog(@NonNull Context context, UserBean user) {
        super(context);
        mContext = context;
        mUserBean = user;
    }

    /**
     * show() runs before the caller receives the dialog, so callbacks set on the returned object
     * are in place only if they are set before the profile response arrives; an action 1 that
     * comes earlier reaches no listener.
     */
    public static PersonalInforDialog create(Context context, UserBean user) {
        PersonalInforDialog dialog = new PersonalInforDialog(context, user);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_personal_infor;
    }

    @Override
    protected boolean isBottomPop() {
        return true;
    }

    @Override
    protected float setDialogWith() {
        return 1;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setWindowAnimations(R.style.dialogWindow_Anim);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //取消本弹窗发起的请求
        SingletonHttpHelper.Companion.getInstance().cancelCalls(PersonalInforDialog.class);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        mIsScreenLand = CommonUtil.isLandscape();
        //竖屏时按屏幕宽度调整卡片尺寸
        if (!mIsScreenLand) {
            setView(mFlUserOuter);
            setView(mFlAnchorOuter);
            setView(mLlLoveOuter);
        }
        // With no UserBean, no flags are set and no request is sent, so the card stays empty until
        // the user dismisses it.
        if (mUserBean == null) {
            return;
        }
        mType = mUserBean.getType();
        mUserBase = mUserBean.getUserBase();
        if (mUserBase != null && mUserBase.isRobot()) {
            mIsRobot = true;
        } else {
            mIsRobot = false;
        }
        if (mUserBean.getRoomInfo() != null)
            mRid = mUserBean.getRoomInfo().getRid();
        if (mUserBean.getPkUid() != 0) {
            mUid = mUserBean.getPkUid();
            mIsPkAnchor = true;
        }
        // Code 4 is the room anchor: the name and uid come from the room info.
        if (mUserBean.getAnchorOrUser() == 4) {
            mIsRoomAnchor = true;
            mIsAnchor = true;
            if (mUserBean.getRoomInfo() != null) {
                String nickName = mUserBean.getRoomInfo().getNickname();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = "";
                }
                mTvName.setText(nickName);
                mUid = mUserBean.getRoomInfo().getArtistuid();
            }
        } else if (mUserBean.getAnchorOrUser() == 6) {
            mIsRoomAnchor = false;
            mIsAnchor = true;
            if (mUserBean.getRoomInfo() != null && mUserBean.getRoomInfo().getVoiceMicInfo() != null) {
                String nickName = mUserBean.getRoomInfo().getVoiceMicInfo().getMicNickname();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = "";
                }
                mTvName.setText(nickName);
                mUid = Long.parseLong(mUserBean.getRoomInfo().getVoiceMicInfo().getMicUid());
            }
        } else {
            mIsRoomAnchor = false;
            mIsAnchor = false;
            if (mUserBean.getUserBase() != null) {
                String nickName = mUserBean.getUserBase().getNickname();
                if (TextUtils.isEmpty(nickName)) {
                    nickName = "";
                }
                mTvName.setText(nickName);
                mUid = mUserBean.getUserBase().getUid();
            }
        }

        // Anchors get the horizontal album list and users get the grid; setDatas repeats this
        // choice after it updates mIsAnchor.
        if (mIsAnchor) {
            mRvDynamic.setVisibility(View.GONE);
            mRvNewDynamic.setVisibility(View.VISIBLE);
        } else {
            mRvDynamic.setVisibility(View.VISIBLE);
            mRvNewDynamic.setVisibility(View.GONE);
        }
        UserBase currentUser = AppGlobals.currentUser;
        // Self means the logged-in uid equals the resolved target; for your own card the bottom
        // action bar and its divider are hidden.
        if (currentUser != null && currentUser.getUid() == mUid) {
            mIsSelf = true;
        } else {
            mIsSelf = false;
        }
        if (mIsSelf) {
            if (mIsAnchor) {
                mTvDynamic.setText("我的相册");
            } else {
                mTvDynamic.setText("我的动态");
            }
            mLlBottom.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
        } else {
            if (mIsAnchor) {
                mTvDynamic.setText("Ta的相册");
            } else {
                mTvDynamic.setText("Ta的动态");
            }
            mLlBottom.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
        }
        mFlAnchorOuter.setVisibility(mIsAnchor ? View.VISIBLE : View.GONE);
        mLlLoveOuter.setVisibility(mIsRoomAnchor ? View.VISIBLE : View.GONE);

        // The greet button shows when the card's room rid, as a string, equals the viewer's rid.
        // Otherwise it shows only when the target is the room anchor, nobody is logged in, or the
        // viewer has no room (empty or "0"). Example: viewer rid "123", card rid 456, target not
        // the room anchor → hidden.
        if (mUserBean.getRoomInfo() != null && currentUser != null && TextUtils.equals("" + mUserBean.getRoomInfo().getRid(), currentUser.getRid())) {
            mTvGreet.setVisibility(View.VISIBLE);
        } else {
            if (mIsRoomAnchor || currentUser == null || TextUtils.isEmpty(currentUser.getRid()) || TextUtils.equals(currentUser.getRid(), "0")) {
                mTvGreet.setVisibility(View.VISIBLE);
            } else {
                mTvGreet.setVisibility(View.GONE);
            }
        }
        // setType may start the anchor-info or user-info request; getDatas then requests the full
        // profile independently of it.
        setType();
        getDatas();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        mIvV.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mRlRoot.setOnClickListener(this);
        mIvHead.setOnClickListener(this);
        mTvWatch.setOnClickListener(this);
        mTvAttention.setOnClickListener(this);
        mFlDynamicTop.setOnClickListener(this);
        mTvReport.setOnClickListener(this);
        mTvAt.setOnClickListener(this);
        mTvGift.setOnClickListener(this);
        mTvGreet.setOnClickListener(this);
        mTvManage.setOnClickListener(this);
        mTvOut.setOnClickListener(this);
        mTvForbidden.setOnClickListener(this);
        mFlAnchorGrade.setOnClickListener(this);
        mLlAnchorInfor.setOnClickListener(this);
        mFlUserGrade.setOnClickListener(this);
        mRlUserInfor.setOnClickListener(this);
        mLlLoveOuter.setOnClickListener(this);
        badgeBg.setOnClickListener(this);
        giftWallBg.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mViewLine = findViewById(com.ixvavel.xjj.R.id.view_line);
        mIvUserInfor = findViewById(R.id.iv_user_infor);
        mIvCardBg = findViewById(R.id.iv_card_bg);
        mTvReport = findViewById(R.id.tv_report);
        mIvHead = new HeadBoxView(getContext());
        mIvHead.setScale(1.4f);
        mIvHead.setHeadImage((ImageView) findViewById(R.id.iv_head));
        mTvName = findViewById(R.id.tv_name);
        mTvNum = findViewById(R.id.tv_num);
        mTvPosition = findViewById(R.id.tv_position);
        mLlFamily = findViewById(R.id.ll_family);
        mLlBottom = findViewById(R.id.ll_bottom);
        mLlPosition = findViewById(R.id.ll_position);
        mFlDynamicTop = findViewById(R.id.fl_dynamic_top);
        mFlDynamic = findViewById(R.id.fl_dynamic);
        mRlRoot = findViewById(R.id.rl_root);
        mTvFamily = findViewById(R.id.tv_family);
        mTvSign = findViewById(R.id.tv_sign);
        mLvLabel = findViewById(R.id.lv_label);
        mRvDynamic = findViewById(R.id.rv_dynamic);
        mRvDynamic.setOnClickListener(this);
        mRvNewDynamic = findViewById(R.id.rv_new_dynamic);
        mRvNewDynamic.setOnClickListener(this);
        mRvBadge = findViewById(R.id.rv_badge);
        mRvAnchorBadge = findViewById(R.id.rv_badge_anchor);
        giftwallAnchorView = findViewById(R.id.rv_giftwall_anchor);
        mLlBadge = findViewById(R.id.ll_badge);
        mTvAttention = findViewById(com.ixvavel.xjj.R.id.tv_attention);
        mTvAt = findViewById(R.id.tv_at);
        mTvGift = findViewById(R.id.tv_gift);
        mTvGreet = findViewById(R.id.tv_greet);
        mLlAge = findViewById(R.id.ll_age);
        mIvAge = findViewById(R.id.iv_age);
        mTvMore = findViewById(R.id.tv_more);
        mIvV = findViewById(R.id.iv_v);
        mTvAge = findViewById(R.id.tv_age);
        tv_certification = findViewById(R.id.anchor_tv_certification);
        mTvManage = findViewById(R.id.tv_manage);
        mTvOut = findViewById(R.id.tv_out);
        mTvWatch = findViewById(R.id.tv_watch);
        mTvForbidden = findViewById(R.id.tv_forbidden);
        mTvDynamic = findViewById(com.ixvavel.xjj.R.id.tv_dynamic);
        mTvBadge = findViewById(R.id.tv_badge);
        mFlUserOuter = findViewById(R.id.fl_user_outer);
        mFlUserGrade = findViewById(R.id.fl_user_grade);
        mPvUser = findViewById(R.id.pv_user);
        mTvUserUpgrade = findViewById(R.id.tv_user_upgrade);
        mRlUserInfor = findViewById(R.id.rl_user_infor);
        mIvUser = findViewById(R.id.iv_user);
        mTvUserGrade = findViewById(R.id.tv_user_grade);
        mFlAnchorOuter = findViewById(R.id.fl_anchor_outer);
        mFlAnchorGrade = findViewById(R.id.fl_anchor_grade);
        mPvAnchor = findViewById(R.id.pv_anchor);
        mTvAnchorUpgrade = findViewById(R.id.tv_anchor_upgrade);
        tv_anchor_content = findViewById(R.id.tv_anchor_content);
        mLlAnchorInfor = findViewById(R.id.ll_anchor_infor);
        mIvAnchor = findViewById(R.id.iv_anchor);
        mTvAnchorGrade = findViewById(R.id.tv_anchor_grade);
        mLlLoveOuter = findViewById(R.id.ll_love_outer);
        mIvVip = findViewById(R.id.iv_vip);
        mTvAnchorLove = findViewById(R.id.tv_anchor_love);
        mTvConstellat = findViewById(R.id.tv_constellat);
        mTvIndustry = findViewById(R.id.tv_industry);
        ivSuperTop = findViewById(R.id.ivSuperTop);
        this.ivSuperHuiZhang = findViewById(R.id.ivSuperHuiZhang);
        this.ivSuperHeadFrame = findViewById(R.id.ivSuperHeadFrame);
        llWealth = findViewById(R.id.llWealth);
        ivUserGodName = findViewById(R.id.ivUserGodName);
        ivUserGrid = findViewById(R.id.iv_user_grade);
        personal_info_scrollview = findViewById(R.id.personal_info_scrollview);
        badgeBg = findViewById(R.id.badgeBg);
        giftWallBg = findViewById(R.id.giftWallBg);
        headBg = findViewById(R.id.head_bg);
    }

    /**
     * Casts the layout params to LinearLayout.LayoutParams, so the view's parent must be a
     * LinearLayout or a ClassCastException follows. Example: short side 1080 px at density 3 → 48
     * dp = 144 px, width (1080 − 144) / 3 = 312, height 312 × 129 / 327 ≈ 123.
     */
    private void setView(View view) {
        if (mContext == null || view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
        //三等分宽度，高度按 327:129 的比例计算
        int width = (AppGlobals.getShortSide(mContext) - DensityUtil2.dip2px(mContext, 48)) / 3;
        int height = (int) (width * 129.0F / 327.0F);
        linearParams.width = width;
        linearParams.height = height;
        view.setLayoutParams(linearParams);
    }

    public void setOnUserInfoCallback(UserInfoCallback callback) {
        this.onUserInfoCallback = callback;
    }

    public void setOnPersonalCallback(PersonalActionCallback callback) {
        this.onPersonalCallback = callback;
    }

    public boolean isPhonePlaying() {
        return phonePlaying;
    }

    public void setPhonePlaying(boolean phonePlaying) {
        this.phonePlaying = phonePlaying;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (v.getId() == R.id.rl_root) {
            dismiss();
            return;
        }
        if (mPersonalInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.badgeBg:
            // Badge and head taps both open the profile page; isH tells the page whether the head
            // was the source. Both are blocked when the level-one limit status is 1 or a phone
            // session is playing.
            case R.id.iv_head:
                if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
                    ToastUtils.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    break;
                }
                if (phonePlaying) {
                    ToastUtils2.show("直播中不支持跳转");
                    break;
                }
                dismiss();
                if (TextUtils.equals(mPersonalInfo.getIdentity(), "2")) {
                    StatisticsUtil.recordEventWithLog("999137");
                }
                // The uid is parsed with DialogUtils.parseLongSafe here, while the dynamic-area
                // case below uses Long.parseLong directly.
                if (mContext != null) {
                    boolean isH = v.getId() == R.id.iv_head;
                    PersonalInforActivity.start(mContext, false, TextUtils.equals(mPersonalInfo.getIdentity(), "2"), DialogUtils.parseLongSafe(mPersonalInfo.getUid()), true, isH);
                }
                break;
            case R.id.fl_dynamic_top:
            // The three dynamic areas open the same profile page with tab argument 1, behind the
            // same two blocks as the head.
            case R.id.rv_dynamic:
            case R.id.rv_new_dynamic:
                if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
                    ToastUtils.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    break;
                }
                if (phonePlaying) {
                    ToastUtils2.show("直播中不支持跳转");
                    break;
                }
                dismiss();
                if (mContext != null) {
                    PersonalInforActivity.start(mContext, false, TextUtils.equals(mPersonalInfo.getIdentity(), "2"), Long.parseLong(mPersonalInfo.getUid()), 1);

                }
                break;
            case R.id.fl_anchor_grade:
                // Flips back from the info face to the grade face; setInfor below does the
                // opposite flip.
                setGrade(mLlAnchorInfor, mFlAnchorGrade, mPvAnchor);
                break;
            case R.id.fl_user_grade:
                setGrade(mRlUserInfor, mFlUserGrade, mPvUser);
                break;
            case R.id.ll_anchor_infor:
                // Without credit or wealth data there is no rate to animate, so the tap is ignored
                // and the grade face stays.
                if (mPersonalInfo.getCreditLevel() == null) {
                    return;
                }
                setInfor(mPersonalInfo.getCreditLevel().getLivelevelrate(), mLlAnchorInfor, mFlAnchorGrade, mPvAnchor);
                break;
            case R.id.rl_user_infor:
                if (mPersonalInfo.getWealth() == null) {
                    return;
                }
                setInfor(mPersonalInfo.getWealth().getWealthlevelrate(), mRlUserInfor, mFlUserGrade, mPvUser);
                break;
            case R.id.ll_love_outer:
                // Love area tap: dismisses, then reports action 8.
                dismiss();
                if (onPersonalCallback != null) {
                    onPersonalCallback.onAction(mPersonalInfo, 8);
                }
                break;
            case R.id.giftWallBg:
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                // The gift-wall screen opens only when the dialog's context is the live room
                // activity; elsewhere the tap does nothing and the card stays open.
                if (mContext != null && mContext instanceof MBLiveRoomActivity) {
                    GiftWallRootActivity.Companion.start(mContext, mUid, roomType, mRid, GiftWallRootActivity.FRAGMENT_TYPE_HOME);
                    dismiss();
                    StatisticsUtil.recordEventWithLog("999201");
                }
                break;
            case R.id.iv_v:
                dismiss();
                if (mContext != null)
                    GreetDialog.create(mContext, mPersonalInfo).show();
                break;
            // tv_report is shown only on a room anchor's card and tv_more on other cards (see
            // setDatas); both open reporting with the anchor flag, rid and uid.
            case R.id.tv_report:
                dismiss();
                if (mContext != null) {
                    ReportActivity.start(mContext, TextUtils.equals(mPersonalInfo.getIdentity(), "2"),
                            mPersonalInfo.getRid(), mPersonalInfo.getUid());
                }
                break;
            case R.id.tv_more:
                dismiss();
                if (mContext != null) {
                    // Casts mContext to Activity, so the dialog must have been created with an
                    // Activity context.
                    UserCardManager.getInstance().showReportDialog((Activity) mContext, TextUtils.equals(mPersonalInfo.getIdentity(), "2"),
                            mPersonalInfo.getRid(), mPersonalInfo.getUid());
                }
                break;
            case com.ixvavel.xjj.R.id.tv_attention:
                sendAttentionUser();
                break;


            case R.id.tv_at:
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                // @ is refused with the system-update toast when RoomUtils.pageSize is 1, and
                // gifting when RoomUtils.pageIndex is 1; otherwise each dismisses and sends action
                // 3 or 4.
                if (RoomUtils.pageSize == 1) {
                    ToastUtils.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    return;
                }

                dismiss();
                if (onPersonalCallback != null) {
                    onPersonalCallback.onAction(mPersonalInfo, 3);
                }
                break;
            case R.id.tv_gift:
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                if (RoomUtils.pageIndex == 1) {
                    ToastUtils.show(AppGlobals.appContext.getString(R.string.system_update_not_use));
                    return;
                }
                dismiss();
                if (onPersonalCallback != null) {
                    onPersonalCallback.onAction(mPersonalInfo, 4);
                }
                break;


            case R.id.tv_greet:
                if (CommonUtil.isQuickClick()) {
                    return;
                }
                sendGreetChat();
                break;
            // Manage (5) and forbid (7) leave the card open, while kick-out (6) dismisses it
            // first.
            case R.id.tv_manage:
                if (onPersonalCallback != null) {
                    onPersonalCallback.onAction(mPersonalInfo, 5);
                }
                break;
            case R.id.tv_out:
                dismiss();
                if (onPersonalCallback != null) {
                    onPersonalCallback.onAction(mPersonalInfo, 6);
                }
                break;
            case R.id.tv_forbidden:
                if (onPersonalCallback != null) {
                    onPersonalCallback.onAction(mPersonalInfo, 7);
                }
                break;
            case R.id.tv_watch:
                openLiveRoom();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (sayHelloSettingDialog != null) {
            if (sayHelloSettingDialog.isShowing()) {
                sayHelloSettingDialog.dismiss();
            }
            sayHelloSettingDialog = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mContext != null) {
            mContext = null;
        }
        RoomApiHelper.Companion.getInstance().cancelRequests(PersonalInforDialog.class);
    }



    /**
     * A uid of 0 means initDatas could not resolve anyone, so the card shows an error toast and
     * closes. The callback is passed inside a SoftReference, which the collector may clear under
     * memory pressure; if it does, no result can be delivered. The returned Call is registered so
     * that dismiss can cancel it.
     */
    private void getDatas() {
        if (mUid == 0) {
            ToastUtils.show("参数错误!");
            dismiss();
            return;
        }
        final PersonalInforDialog mDialog = this;
        Call call = ZalvoTiaRequestApi.getInstance().getUserIndex(1, mUid, new SoftReference<>(new PersonalInfoCallback() {
            @Override
            public void getData(PersonalInfoResult result) {
                mDialog.setDatas(result);
            }
        }));
        SingletonHttpHelper.Companion.getInstance().addCall(PersonalInforDialog.class, call);
    }


    /**
     * Requests the user-side info for the robot flag, the uid as a string and the room id;
     * MBUserInfoCallback receives this dialog to apply the result.
     */
    public void getUserInfo() {
        ZalvoTiaRequestApi.getInstance().openPersonalInfoDialog(mIsRobot, String.valueOf(mUid), mRid, new MBUserInfoCallback(this));
    }


    /**
     * Flips v1 out and v2 in, then 200 ms later posts a task that sets the progress bar to the
     * given rate. It returns silently once the dialog has been dismissed and mHandler is null.
     */
    final void setInfor(int progress, View v1, View v2, ProgressView pv) {
        if (mHandler == null || v1 == null || v2 == null || pv == null) {
            return;
        }
        ViewAnimations.flip(v1, v2, 120);
        mHandler.postDelayed(new ProgressUpdateTask(this, pv, progress), 200);

    }

    /**
     * The arguments are passed to flip in the reverse order from setInfor, turning the card back
     * to its grade face before the progress task is posted.
     */
    private void setGrade(View v1, View v2, ProgressView pv) {
        if (mHandler == null || v1 == null || v2 == null || pv == null) {
            return;
        }
        ViewAnimations.flip(v2, v1, 120);
        mHandler.postDelayed(new PersonalInforProgressRunnable(this, pv), 200);
    }

    /**
     * Only type 1 enables the button. Its label depends on the target's manager level: above 0
     * offers removal, otherwise appointment. Other types, or a missing UserBase, grey it out and
     * drop its click listener.
     */
    private void setManagerBtn() {
        if (mUserBase == null) {
            if (mContext != null) {
                mTvManage.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_unable_text_color));
            }
            mTvManage.setOnClickListener(null);
        } else if (mType == 1) {
            if (mUserBase.getManagerLevel() > 0) {
                if (mContext != null) {
                    mTvManage.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_text_color));
                }
                mTvManage.setText(mContext.getResources().getString(R.string.mbop_out_manager));
                mTvManage.setOnClickListener(this);
            } else {
                if (mContext != null) {
                    mTvManage.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_text_color));
                }
                mTvManage.setText(mContext.getResources().getString(R.string.mbop_set_manager));
                mTvManage.setOnClickListener(this);
            }
        } else {
            if (mContext != null) {
                mTvManage.setTextColor(mContext.getResources().getColor(R.color.mbop_unable_text_color));
            }
            mTvManage.setOnClickListener(null);
        }
    }

    /**
     * Kick-out is enabled for types 1, 2 and 8 when a UserBase exists; otherwise it is greyed out
     * and loses its listener.
     */
    private void setKickOutBtn() {
        if (mTvOut == null || mContext == null) {
            return;
        }
        if (mUserBase == null) {
            mTvOut.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_unable_text_color));
            mTvOut.setOnClickListener(null);
        } else if (mType == 8 || mType == 2 || mType == 1) {
            mTvOut.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_text_color));
            mTvOut.setOnClickListener(this);
        } else {
            mTvOut.setTextColor(ContextCompat.getColor(mContext, R.color.mbop_unable_text_color));
            mTvOut.setOnClickListener(null);
        }
    }

    /**
     * Type 3 shows attention, @, gift and greet. Types 1, 2 and 8 show @, kick-out and forbid, and
     * type 1 adds manage and greet in place of attention and gift. For any other type only the
     * watch button is changed (hidden), and the rest keep their layout state.
     */
    private void initDialogBotton() {
        ViewUtils.setGone(mTvWatch);
        if (mType == 3) {
            ViewUtils.setVisible(mTvAttention);
            ViewUtils.setVisible(mTvAt);
            ViewUtils.setVisible(mTvGift);
            ViewUtils.setVisible(mTvGreet);

            ViewUtils.setGone(mTvWatch);
            ViewUtils.setGone(mTvOut);
            ViewUtils.setGone(mTvManage);
            ViewUtils.setGone(mTvForbidden);
        } else if (mType == 8 || mType == 2 || mType == 1) {
            ViewUtils.setVisible(mTvAt);
            ViewUtils.setVisible(mTvOut);
            ViewUtils.setVisible(mTvForbidden);
            ViewUtils.setGone(mTvWatch);
            if (mType == 1) {
                ViewUtils.setVisible(mTvManage);
                ViewUtils.setVisible(mTvGreet);
                ViewUtils.setGone(mTvAttention);
                ViewUtils.setGone(mTvGift);
            } else {
                ViewUtils.setVisible(mTvAttention);
                ViewUtils.setVisible(mTvGift);
                ViewUtils.setGone(mTvManage);
                ViewUtils.setGone(mTvGreet);
            }
        }
    }

    /**
     * A PK anchor gets attention, watch and greet only and returns without an info request.
     * Otherwise, for types 1, 2, 3 and 8, anchor codes 4 and 6 request anchor info. User codes
     * configure the buttons and request user info: 5 or 7 for type 1, anything else for 2, 3 and
     * 8. Other combinations do nothing here.
     */
    private void setType() {
        if (mUserBean == null) {
            return;
        }
        if (mIsPkAnchor) {
            ViewUtils.setVisible(mTvAttention);
            ViewUtils.setVisible(mTvWatch);
            ViewUtils.setVisible(mTvGreet);
            ViewUtils.setGone(mTvAt);
            ViewUtils.setGone(mTvGift);
            ViewUtils.setGone(mTvOut);
            ViewUtils.setGone(mTvManage);
            ViewUtils.setGone(mTvForbidden);
            return;
        }
        if (mType == 1) {
            if (mUserBean.getAnchorOrUser() == 4) {
                getAnchorInfo();
            } else if (mUserBean.getAnchorOrUser() == 5 || mUserBean.getAnchorOrUser() == 7) {
                initDialogBotton();
                setUserInfo();
                getUserInfo();
            } else if (mUserBean.getAnchorOrUser() == 6) {
                getAnchorInfo();
            }
        } else if (mType == 2 || mType == 3 || mType == 8) {
            if (mUserBean.getAnchorOrUser() == 4) {
                getAnchorInfo();
            } else if (mUserBean.getAnchorOrUser() == 6) {
                getAnchorInfo();
            } else {
                initDialogBotton();
                setUserInfo();
                getUserInfo();
            }
        }
    }

    /**
     * Only adjusts the kick-out and manage buttons; the other buttons come from initDialogBotton.
     */
    private void setUserInfo() {
        setKickOutBtn();
        setManagerBtn();
    }

    /**
     * Within this class codes 1 and 3 to 8 are sent; no path here passes 2.
     */
    public interface PersonalActionCallback {
        /**
         * 事件回调方法
         * type = 1 资料加载完成
         * type = 3 @ta
         * type = 4 送礼
         * type = 5 设置或取消管理
         * type = 6 踢出房间
         * type = 7 禁止发言
         * type = 8 点击真爱区域
         */
        void onAction(PersonalInfoBean data, int type);
    }

    public interface UserInfoCallback {
        /**
         * 主播和个人不同的信息回调
         *
         * @param anchorInfo   主播信息
         * @param mbUserInfo   个人信息
         * @param anchorOrUser 用户类型
         */
        void onUserInfo(DynamicAnchorInfo anchorInfo, MBUserInfo mbUserInfo, int anchorOrUser);
    }

    /**
     * Requests by room id rather than uid, so it relies on mRid, which stays 0 when the UserBean
     * had no room info.
     */
    private void getAnchorInfo() {
        ZalvoTiaRequestApi.getInstance().getAnchorInfo(mRid, new AnchorInfoCallback(this));
    }

    /**
     * 发送私聊
     */
    private void sendGreetChat() {
        // Needs the loaded profile and a live context; the mIsLoadOut latch then allows at most
        // one message-state request from this card.
        if (mPersonalInfo == null || mContext == null) {
            return;
        }
        if (mIsLoadOut) {
            return;
        }
        mIsLoadOut = true;
        //发送私聊
        ZalvoTiaRequestApi.getInstance().getAcceptMsgState(mPersonalInfo.getUid(), new PersonalActionResultHandler(this));
    }

    //发送关注用户
    private void sendAttentionUser() {
        // Sends 2 when the profile says the viewer already follows and 1 otherwise, so a tap on
        // "已关注" asks to unfollow; FollowResultHandler gets this dialog to apply the result.
        if (mPersonalInfo == null) {
            return;
        }
        ZalvoTiaRequestApi.getInstance().followUser(mPersonalInfo.getUid(), mPersonalInfo.isIsfollow() ? 2 : 1, new FollowResultHandler(this));
    }


    /**
     * 个人信息
     *
     * @param result
     */
    @SuppressLint("SetTextI18n")
    private void setDatas(PersonalInfoResult result) {
        // Any missing piece (dismissed context, hidden dialog, empty result or unbound views)
        // shows the card background placeholder instead. On success the placeholder is hidden, the
        // profile is stored, and action 1 is sent before any view is filled.
        if (mContext == null || !isShowing() || result == null || result.getData() == null || mTvName == null) {
            setFailure();
            return;
        }
        mIvCardBg.setVisibility(View.GONE);
        mPersonalInfo = result.getData();
        if (onPersonalCallback != null) {
            onPersonalCallback.onAction(mPersonalInfo, 1);
        }
        DialogUtils.setCertification(mPersonalInfo.getRoom_channel(), mPersonalInfo.getRoom_channel_tag(), tv_certification);


        // The profile identity now decides anchor status, which can differ from the guess made
        // from anchorOrUser in initDatas.
        if (TextUtils.equals(mPersonalInfo.getIdentity(), "2")) {
            mIsAnchor = true;
        } else {
            mIsAnchor = false;
        }
        if (mPersonalInfo.isIsfollow()) {
            mTvAttention.setText("已关注");
            mTvAttention.setTextColor(Color.parseColor("#181818"));
        } else {
            mTvAttention.setText("+关注");
            mTvAttention.setTextColor(Color.parseColor("#ff638a"));
        }
        // Room anchors get the direct report button, others the more menu, and your own card gets
        // neither.
        if (mIsRoomAnchor) {
            mTvReport.setVisibility(View.VISIBLE);
            mTvMore.setVisibility(View.GONE);
        } else {
            mTvReport.setVisibility(View.GONE);
            mTvMore.setVisibility(View.VISIBLE);
        }
        if (mIsSelf) {
            mTvReport.setVisibility(View.GONE);
            mTvMore.setVisibility(View.GONE);
        }
        mIvV.setVisibility(mPersonalInfo.getHeadimgAuth() == 1 ? View.VISIBLE : View.GONE);
        DialogUtils.setVipBadge(mPersonalInfo.getVipLevel(), mIvVip);
        //真爱数
        mTvAnchorLove.setText(String.format("%s人", mPersonalInfo.getTrueLoveCount()));
        //财富等级
        WealthBean wealth = mPersonalInfo.getWealth();
        if (wealth != null) {
            mTvUserUpgrade.setText(String.valueOf(wealth.getDiffNextWealth()));
        }
        DialogUtils.setWealthLevelIcon(mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mIvUser);
        DialogUtils.setWealthBackground(mContext,mPersonalInfo.getUid(),mPersonalInfo.getUserlevel(),mRlUserInfor,mIvUserInfor);
        //贵族名称
        DialogUtils.showGodNameIcon(mContext, mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), ivUserGodName);
        // Above level 31 the usual wealth icon row is swapped for the god-name and grade images;
        // at 31 or below this method does not touch their visibility.
        if (mPersonalInfo.getUserlevel() > 31) {
            ViewFitterUtilKt.setVisibleOrGoneSafe(mIvUser, false);
            ViewFitterUtilKt.setVisibleOrGoneSafe(llWealth, false);
            ViewFitterUtilKt.setVisibleOrGoneSafe(ivUserGodName, true);
            ViewFitterUtilKt.setVisibleOrGoneSafe(ivUserGrid, true);
        }
        DialogUtils.setWealthProgress(mContext, mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mPvUser);
        DialogUtils.setGodLevelIcon(mContext, mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), ivUserGrid);
        DialogUtils.setNobleTitle(mPersonalInfo.getUid(), mPersonalInfo.getUserlevel(), mTvUserGrade);
        mPvUser.setColor(ContextCompat.getColor(mContext, R.color.color_white_4dffffff));
        mPvUser.setDuration(400);
        if (mIsAnchor) {
            // anchor_level_show equal to 1 hides the anchor level card even for anchors.
            mFlAnchorOuter.setVisibility(mPersonalInfo.getAnchor_level_show()==1?View.GONE : View.VISIBLE);
            DialogUtils.setPersonalGradeIcon(mPersonalInfo.getLevel(), mIvAnchor);
            DialogUtils.setLevelBackground(mContext,mPersonalInfo.getLevel(),mLlAnchorInfor);
            DialogUtils.setLevelProgress(mContext, mPersonalInfo.getLevel(), mPvAnchor);
            mPvAnchor.setColor(ContextCompat.getColor(mContext, R.color.color_white_4dffffff));
            mPvAnchor.setDuration(400);
            CreditLevel creditLevel = mPersonalInfo.getCreditLevel();
            if (creditLevel != null) {
                // At live level 42 the upgrade field shows the total credit with a currency suffix
                // and the content text changes, instead of showing the credit still needed for the
                // next level.
                if(creditLevel.getLivelevel() == 42){
                    tv_anchor_content.setText("已获得");
                    mTvAnchorUpgrade.setText(creditLevel.getCredit()+ "九币");
                }else {
                    mTvAnchorUpgrade.setText(String.valueOf(creditLevel.getDiffNextCredit()));
                }
            }
            // A level of 0 is displayed as "1".
            mTvAnchorGrade.setText(mPersonalInfo.getLevel() == 0 ? "1" : String.valueOf(mPersonalInfo.getLevel()));
            mTvNum.setText(String.format("房间号:%s", mPersonalInfo.getRid()));
        } else {
            mFlAnchorOuter.setVisibility(View.GONE);
            mTvNum.setText(String.format("靓号:%s", mPersonalInfo.getAccountid()));
        }
        mLlLoveOuter.setVisibility(mIsRoomAnchor ? View.VISIBLE : View.GONE);
        String constellat = mPersonalInfo.getConstellat();
        if (!TextUtils.isEmpty(constellat)) {
            mTvConstellat.setText(constellat);
            mTvConstellat.setVisibility(View.VISIBLE);
        } else {
            mTvConstellat.setVisibility(View.GONE);
        }
        //行业
        if (mPersonalInfo.getTrade() != null) {
            mTvIndustry.setText(mPersonalInfo.getTrade().getName());
        } else {
            mTvIndustry.setText("保密");
        }
        //家族
        if (!TextUtils.isEmpty(mPersonalInfo.getFamilyBadge())) {
            mTvFamily.setText(mPersonalInfo.getFamilyBadge());
            mLlFamily.setVisibility(View.VISIBLE);
        } else {
            mLlFamily.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mPersonalInfo.getSignature())) {
            mTvSign.setText(mPersonalInfo.getSignature());
            mTvSign.setTextColor(ContextCompat.getColor(mContext, R.color.hall_tab_selece_textcolor));
        } else {
            mTvSign.setText("靓得忘记签名~");
            mTvSign.setTextColor(ContextCompat.getColor(mContext, R.color.public_normal_textcolor));
        }
        // Both present and equal → one name; both present and different → "province city"; only
        // one present → that one; neither → the row is hidden and its text is left unchanged.
        // Example: "A", "A" → "A".
        String province = mPersonalInfo.getProvince();
        String city = mPersonalInfo.getCity();
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (TextUtils.equals(province, city)) {
                mTvPosition.setText(province);
            } else {
                mTvPosition.setText(String.format("%s %s", province, city));
            }
        } else if (!TextUtils.isEmpty(province)) {
            mTvPosition.setText(province);
        } else if (!TextUtils.isEmpty(city)) {
            mTvPosition.setText(city);
        }
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            mLlPosition.setVisibility(View.GONE);
        } else {
            mLlPosition.setVisibility(View.VISIBLE);
        }
        // The age text needs age > 0. The age pill shows if either the age or the sex ("1" or "2")
        // is known, e.g. age 0 with sex "2" shows the pill with only the female icon.
        int age = mPersonalInfo.getAge();
        String sex = mPersonalInfo.getSex();
        if (age > 0) {
            mTvAge.setVisibility(View.VISIBLE);
            mTvAge.setText(String.valueOf(age));
        } else {
            mTvAge.setVisibility(View.GONE);
        }
        if (age > 0 || TextUtils.equals(sex, "1") || TextUtils.equals(sex, "2")) {
            mLlAge.setVisibility(View.VISIBLE);
        } else {
            mLlAge.setVisibility(View.GONE);
        }
        if (TextUtils.equals(sex, "1")) {
            //男
            mIvAge.setVisibility(View.VISIBLE);
            mIvAge.setImageResource(R.drawable.icon_personal_man_new);
            mLlAge.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gradient_man_new));
            mTvAge.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        } else if (TextUtils.equals(sex, "2")) {
            //女
            mIvAge.setVisibility(View.VISIBLE);
            mIvAge.setImageResource(R.drawable.icon_personal_woman_new);
            mLlAge.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_gradient_woman_new));
            mTvAge.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        } else {
            //保密
            mIvAge.setVisibility(View.GONE);
            mLlAge.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gradient_no));
        }
        // Other people's cards get gendered section titles; the badge title changes only for sex
        // "1" or "2", so for an unknown sex it keeps its layout text.
        if (!mIsSelf) {
            if (TextUtils.equals(sex, "1")) {
                if (mIsAnchor) {
                    mTvDynamic.setText("他的相册");
                } else {
                    mTvDynamic.setText("他的动态");
                }
                mTvBadge.setText("他的徽章");
            } else if (TextUtils.equals(sex, "2")) {
                if (mIsAnchor) {
                    mTvDynamic.setText("她的相册");
                } else {
                    mTvDynamic.setText("她的动态");
                }
                mTvBadge.setText("她的徽章");
            }else {
                //未知
                if (mIsAnchor) {
                    mTvDynamic.setText("Ta的相册");
                }else {
                    mTvDynamic.setText("Ta的动态");
                }
            }
        }
        if (mIsAnchor) {
            mRvDynamic.setVisibility(View.GONE);
            mRvNewDynamic.setVisibility(View.VISIBLE);
        } else {
            mRvDynamic.setVisibility(View.VISIBLE);
            mRvNewDynamic.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mPersonalInfo.getNickname())) {
            mTvName.setText(mPersonalInfo.getNickname());
        } else {
            mTvName.setText("");
        }

        // The family badge image loads only when its URL is non-empty, with no else branch, so the
        // view otherwise keeps its layout state.
        if (ivSuperHuiZhang != null && !TextUtils.isEmpty(mPersonalInfo.fm_badge)) {
            ImageLoader.loadBadgeImage(mContext, mPersonalInfo.fm_badge, ivSuperHuiZhang);
        }

        // With a nameplate, the top image shows, and a regular head frame takes priority over the
        // nameplate frame, hiding the latter. Without one, the nameplate frame is hidden and the
        // card uses either the head frame or, when there is none, the plain head background.
        if (ivSuperTop != null && ivSuperHeadFrame != null && !TextUtils.isEmpty(mPersonalInfo.nameplate_img)) {
            if (!TextUtils.isEmpty(mPersonalInfo.nameplate_img)) {
                ViewFitterUtilKt.setVisibleOrGoneSafe(ivSuperTop, true);
                ImageLoader.loadNameplateImage(mContext, mPersonalInfo.nameplate_img, ivSuperTop);
            }
            if (TextUtils.isEmpty(mPersonalInfo.getHeadframe())) {
                if (!TextUtils.isEmpty(mPersonalInfo.nameplate_frame)) {
                    ViewFitterUtilKt.setVisibleOrGoneSafe(ivSuperHeadFrame, true);
                    ImageLoader.loadNameplateImage(mContext, mPersonalInfo.nameplate_frame, ivSuperHeadFrame);
                }
            } else {
                ViewFitterUtilKt.setVisibleOrGoneSafe(ivSuperHeadFrame, false);
                this.mIvHead.loadBoxImage(mPersonalInfo.getHeadframe());
            }
        } else if (mIvHead != null) {
            if (ivSuperHeadFrame != null)
                ViewFitterUtilKt.setVisibleOrGoneSafe(ivSuperHeadFrame, false);
            if (TextUtils.isEmpty(mPersonalInfo.getHeadframe())) {
                ViewFitterUtilKt.setVisibleOrGoneSafe(headBg, true);
            } else {
                this.mIvHead.loadBoxImage(mPersonalInfo.getHeadframe());
            }
        }


        ImageLoader.loadHeadImage(mContext, mPersonalInfo.getHeadimage120(), mIvHead.getIv_head());

        // The dynamic section is filled only when FeatureGate reports ready; otherwise the dynamic
        // container keeps its layout state.
        if (FeatureGate.INSTANCE.isReady()) {
            setDynamicDatas(mPersonalInfo.getDynamicImg());
        }
        setBadgeDatas(mPersonalInfo.getBadgeList());
        if (mIsAnchor) {
            getGiftWall();
        }
        setLabelDatas(mPersonalInfo.getLabel(), mPersonalInfo.getInterest(), mPersonalInfo.getFansNum());
        // The flag lives in AppConfig and is cleared here, so only the first card ever shown plays
        // the wealth flip at 300 ms and the credit flip at 500 ms.
        if (AppConfig.getInstance().getIsFirstPersonalDialog()) {
            AppConfig.getInstance().setIsFirstPersonalDialog(false);
            mHandler.postDelayed(new PersonalInforWealthRunnable(this), 300);
            mHandler.postDelayed(new PersonalInforCreditRunnable(this), 500);
        }
    }

    /**
     * The card background acts as the failure placeholder; it is skipped if initView never bound
     * it.
     */
    private void setFailure() {
        if (mIvCardBg == null) {
            return;
        }
        mIvCardBg.setVisibility(View.VISIBLE);
    }

    /**
     * Treats null, empty, "false" and "null" as 0 and any other text as 1; for example "0" gives
     * 1.
     */
    private int getViewType(String value) {
        if (!TextUtils.isEmpty(value) && !value.equals("false") && !value.equals("null")) {
            return 1;
        }
        return 0;
    }

    /**
     * Forces a 62 × 62 dp square; the view's parent must be a FrameLayout for the cast to hold.
     */
    private void setHeadView(View root) {
        if (mContext == null || root == null) {
            return;
        }
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams) root.getLayoutParams();
        int width = DensityUtil2.dip2px(mContext, 62);
        int height = DensityUtil2.dip2px(mContext, 62);
        rootParams.height = height;
        rootParams.width = width;
        root.setLayoutParams(rootParams);
    }

    /**
     * 个人定制标签
     */
    private void setLabelDatas(List<LabelBean> labels, List<LabelBean> interest, int fansCount) {

        List<String> data = new ArrayList<>();
        List<Integer> hots = new ArrayList<>();

        data.add(String.format("粉丝%s", fansCount));
        hots.add(0);
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                data.add(labels.get(i).getName());
                hots.add(i + 1);
            }
        }
        if (interest != null && interest.size() > 0) {
            for (int i = 0; i < interest.size(); i++) {
                data.add(interest.get(i).getName());
            }
        }
        mLvLabel.setLabels(data);
        mLvLabel.setSelects(hots);
    }

    /**
     * 动态图片设置
     *
     * @param dynamics
     */
    private void setDynamicDatas(List<LabelBean> dynamics) {
        if (dynamics == null || dynamics.size() < 3) {
            if (!mIsAnchor) {
                mFlDynamic.setVisibility(View.VISIBLE);
            } else {
                mFlDynamic.setVisibility(View.GONE);
                mRvNewDynamic.setVisibility(View.GONE);
            }
        } else {
            mFlDynamic.setVisibility(View.VISIBLE);
            if (mIsAnchor) {
                BaseQuickAdapter dynamicAdapter = new NewPersonDynamicAdapter(dynamics);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mRvNewDynamic.setLayoutManager(manager);
                mRvNewDynamic.setAdapter(dynamicAdapter);
                dynamicAdapter.setOnItemClickListener(new PersonalInforItemClickListener(this));
            } else {
                if (dynamics == null) {
                    dynamics = new ArrayList<>();
                }
                List<LabelBean> labels = new ArrayList<>();
                for (int i = 0; i < 3 - dynamics.size(); i++) {
                    labels.add(new LabelBean());
                }
                dynamics.addAll(0, labels);
                BaseRecyclerAdapter<LabelBean> adapter = new PersonalLabelAdapter();
                mRvDynamic.setLayoutManager(new GridLayoutManager(mContext, 3));
                mRvDynamic.setAdapter(adapter);
                adapter.setItems(dynamics);
                adapter.setItemClickListener(new PersonalInforAdapterItemListener(this));
            }
        }
    }

    /**
     * 徽章数据设置
     *
     * @param badges
     */
    private void setBadgeDatas(List<PersonalInfoBean.BadgeListBean> badges) {
        if (mContext == null || badges == null || badges.size() <= 0) {
            return;
        }
        if (mIsAnchor) {
            ViewUtils.setVisible(mLlBadge);
            List<String> images = new ArrayList<>();
            for (PersonalInfoBean.BadgeListBean badge : badges) {
                images.add(badge.getUrl());
            }
            mRvAnchorBadge.loadImages(images);
        } else {
            Iterator<PersonalInfoBean.BadgeListBean> iterator = badges.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getUser_status() != 1) {
                    iterator.remove();
                }
            }
            BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> adapter = new PersonalBadgeAdapter();
            mRvBadge.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRvBadge.setAdapter(adapter);
            adapter.setItems(badges);
        }
    }

    /**
     * 设置礼物墙数据
     */
    private void getGiftWall() {
        //获取礼物墙数据
        ZalvoTiaRequestApi.getInstance().getAnchorGiftWall(mPersonalInfo.getUid(), new GiftWallDialogCallback() {
            @Override
            public void onGiftWallDialog(PersonalGiftWallDialogBean data) {
                if (data.getData() != null && mContext != null) {
                    setGiftWall(data.getData());
                }
            }
        });
    }

    /**
     * 设置主播的礼物墙数据
     *
     * @param giftwallDatas
     */
    private void setGiftWall(List<PersonalGiftWall> giftwallDatas) {
        if (giftwallDatas != null && giftwallDatas.size() > 0) {
            List<String> images = new ArrayList<>();
            for (PersonalGiftWall giftWall : giftwallDatas) {
                StringBuilder sb = new StringBuilder();
                if (giftWall.is_light() == 1) {
                    sb.append(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/highGift/mgift"));
                } else {
                    sb.append(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.cdn.example/resource/mobile/image/greygift/mgift"));
                }
                sb.append(giftWall.getGid());
                sb.append(".png");
                images.add(sb.toString());
            }
            giftwallAnchorView.loadImages(images);
        }
    }

    /**
     * 跳转到直播间
     */
    private void openLiveRoom() {
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (mPersonalInfo == null || TextUtils.isEmpty(mPersonalInfo.getRid()) || mContext == null) {
            return;
        }
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(mPersonalInfo.getRid());
        anchorInfo.setFromSoucre("用户主页");
        RoomUtils.anchorsPending = false;
        DialogUtils.enterRoom(mContext, anchorInfo);
        dismiss();
    }

    /**
     * Acts only inside the live room activity: it broadcasts the say-hello settings action with
     * isInLiveRoom set, then dismisses unless the card is already hidden or the activity is
     * finishing.
     */
    public void showTab() {
        if (mContext != null && mContext instanceof MBLiveRoomActivity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("isInLiveRoom", true);
            BroadcastHelper.getInstance().sendBroadcast("action_say_hello_to_settings", bundle);
            if (isShowing() && !((MBLiveRoomActivity) mContext).isFinishing())
                dismiss();
        }
    }

    /**
     * Stored for the gift-wall tap; set it before the user can tap the gift wall, or 0 is passed.
     */
    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}

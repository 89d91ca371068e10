/*
 * Shows a user's profile page: ID and account or room number, wealth and credit levels, industry,
 * constellation, location, signature, labels, badges and, for anchors, a banner and gift wall.
 * initData reads the arguments from newInstance, initView looks up the views and initEvents
 * attaches click handling. The data arrives later through bindPersonalInfo, which fills the
 * sections from a PersonalInfoBean and then requests the gift wall asynchronously. Whether the
 * page belongs to the signed-in user (isSelf) decides the add-label chip, the badge arrow and the
 * live label. The bean's identity field overrides the anchor flag passed in the arguments.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.BaseRecyclerAdapter;
import com.ixvavel.sixninexiu.adapter.AnchorBadgeAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalBadgeUserAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalBannerAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalGiftWallAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.CreditLevel;
import com.ixvavel.sixninexiu.bean.LabelBean;
import com.ixvavel.sixninexiu.bean.PersonalBannerBean;
import com.ixvavel.sixninexiu.bean.PersonalGiftWallBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.RoomUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.store.DressUpFragment;
import com.ixvavel.sixninexiu.fragment.store.StoreParentFragment;
import com.ixvavel.sixninexiu.view.AutomaticScrollView;
import com.ixvavel.sixninexiu.view.AvatarAnimator;
import com.ixvavel.sixninexiu.view.LabelsView;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.dialog.PersonalLabelDialog;
import com.ixvavel.sixninexiu.view.verticalbanner.VerticalBannerView;

import java.util.ArrayList;
import java.util.List;

public class PersonalDataFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle keys written by newInstance and read back in initData.
     */
    private static final String ARG_TYPE_KEY = "type";
    private static final String ARG_UID_KEY = "uid";
    private static final String ARG_IS_ANCHOR_KEY = "isAnchor";
    private static final String ARG_IS_SELF_KEY = "isSelf";

    private TextView industryText;
    private TextView signText;
    private TextView accountLabelText;
    private TextView accountIdText;
    private TextView idText;
    private TextView liveText;
    private TextView constellationText;
    private TextView positionText;
    private TextView gradeNumText;

    private ImageView creditLevelImage;
    private ImageView creditLevelUpImage;
    private ImageView wealthLevelImage;
    private ImageView badgeArrowImage;

    private LabelsView labelsView;

    private RecyclerView badgeRecycler;

    private ProgressBar gradeProgressBar;

    private FrameLayout shopButton;
    private FrameLayout badgeButton;
    private FrameLayout wealthLevelButton;

    private LinearLayout badgeLayout;
    private LinearLayout labelLayout;
    private LinearLayout idLayout;
    private LinearLayout accountLayout;
    private LinearLayout anchorInfoLayout;

    private VerticalBannerView bannerView;

    private AutomaticScrollView scrollView;

    private RatioImageView headBgImage;

    private RecyclerView giftWallRecycler;

    private TextView giftWallNum1, giftWallNum2, giftWallNum3;

    private ConstraintLayout giftWallView;

    /**
     * info is the latest bean passed to bindPersonalInfo and is null until the first call.
     * labelList and interestList hold its lists as received, while selectedLabels and
     * selectedInterests are the working lists handed to the label dialog.
     */
    PersonalInfoBean info;
    List<LabelBean> labelList,interestList,selectedLabels, selectedInterests;
    /**
     * True only when a signed-in user exists and their uid equals the uid argument.
     */
    boolean isSelf;
    private long uid;
    private boolean isAnchor;
    /**
     * False until the first full bind completes, so the scroll to the header happens once.
     */
    private boolean isBound;

    /**
     * Posts the retry bind while no activity is attached. onDestroyView clears it and sets it to
     * null.
     */
    private Handler handler = new Handler();

    /**
     * The values go into the fragment's arguments Bundle so they survive re-creation by the
     * framework.
     */
    public static PersonalDataFragment newInstance(int type, boolean anchor, long uid, boolean isSelf){
        PersonalDataFragment fragment = new PersonalDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE_KEY, type);
        bundle.putBoolean(ARG_IS_ANCHOR_KEY, anchor);
        bundle.putLong(ARG_UID_KEY, uid);
        bundle.putBoolean(ARG_IS_SELF_KEY, isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_data;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Missing arguments default to uid 0, type 0 and not an anchor.
        uid = getArguments() != null ? getArguments().getLong(ARG_UID_KEY) : 0;
        int type = getArguments() != null ? getArguments().getInt(ARG_TYPE_KEY):0;
        isAnchor = getArguments() != null && getArguments().getBoolean(ARG_IS_ANCHOR_KEY);
        // The type is kept only as the root layout's tag, not in a field.
        mRootView.findViewById(R.id.rl_root).setTag(type);

        // The lists are created here so bindPersonalInfo can add to them without null checks.
        selectedLabels = new ArrayList<>();
        selectedInterests = new ArrayList<>();
        UserBase currentUser = AppGlobals.currentUser;
        // With no signed-in user, the page is never treated as the owner's.
        if (currentUser != null && currentUser.getUid() == uid) isSelf = true;
        else isSelf = false;
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        industryText = (TextView) mRootView.findViewById(R.id.tv_industry);
        signText = (TextView) mRootView.findViewById(R.id.tv_sign);
        accountLabelText = (TextView) mRootView.findViewById(R.id.tv_account);
        labelsView = (LabelsView) mRootView.findViewById(R.id.lv_label);
        wealthLevelButton = (FrameLayout) mRootView.findViewById(R.id.fl_wealth_level);
        accountLayout = (LinearLayout) mRootView.findViewById(R.id.ll_account);
        badgeButton = (FrameLayout) mRootView.findViewById(R.id.fl_badge);
        idLayout = (LinearLayout) mRootView.findViewById(R.id.ll_id);
        shopButton = (FrameLayout) mRootView.findViewById(R.id.fl_shop);
        anchorInfoLayout = (LinearLayout) mRootView.findViewById(R.id.ll_anchor_infor);
        accountIdText = (TextView) mRootView.findViewById(R.id.tv_accountid);
        idText = (TextView) mRootView.findViewById(R.id.tv_id);
        creditLevelImage = (ImageView) mRootView.findViewById(R.id.iv_credit_evel);
        creditLevelUpImage = (ImageView) mRootView.findViewById(R.id.iv_credit_evel_up);
        wealthLevelImage = (ImageView) mRootView.findViewById(R.id.iv_wealth_level);
        badgeArrowImage = (ImageView) mRootView.findViewById(R.id.iv_badge_arrow);
        badgeRecycler = (RecyclerView) mRootView.findViewById(R.id.rv_badge);
        liveText = (TextView) mRootView.findViewById(R.id.tv_live);
        constellationText = (TextView) mRootView.findViewById(R.id.tv_constellat);
        positionText = (TextView) mRootView.findViewById(R.id.tv_position);
        gradeNumText = (TextView) mRootView.findViewById(R.id.tv_grade_num);
        labelLayout = (LinearLayout) mRootView.findViewById(R.id.ll_label);
        badgeLayout = (LinearLayout) mRootView.findViewById(R.id.ll_badge);
        gradeProgressBar = (ProgressBar) mRootView.findViewById(R.id.progressbar_grade);
        bannerView = (VerticalBannerView) mRootView.findViewById(R.id.vertical_banner);
        scrollView = (AutomaticScrollView) mRootView.findViewById(R.id.sv_automatic);
        headBgImage = (RatioImageView) mRootView.findViewById(R.id.iv_head_bg);

        giftWallView = (ConstraintLayout) mRootView.findViewById(R.id.giftWallView);
        giftWallNum1 = (TextView) mRootView.findViewById(R.id.gift_wall_num_1);
        giftWallNum2 = (TextView) mRootView.findViewById(R.id.gift_wall_num_2);
        giftWallNum3 = (TextView) mRootView.findViewById(R.id.gift_wall_num_3);
        giftWallRecycler = (RecyclerView) mRootView.findViewById(R.id.gift_wall_recy);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // One listener serves all six views, and onClick dispatches on the view ID.
        idLayout.setOnClickListener(this);
        shopButton.setOnClickListener(this);
        badgeButton.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        wealthLevelButton.setOnClickListener(this);
        giftWallView.setOnClickListener(this);
    }

    /**
     * Builds the anchor banner and needs info to be non-null. A type 1 live item is always added,
     * a type 2 fans item only when the fans image is non-empty, and a type 3 item only when
     * getSeeDan() is non-null. For example, an empty fans image plus a SeeDan value gives two
     * items, types 1 and 3. For non-anchors the banner is left untouched.
     */
    private void setupBanner() {
        if (!isAnchor) return;
        List<PersonalBannerBean> beans = new ArrayList<>();
        PersonalBannerBean liveBean = new PersonalBannerBean();
        liveBean.setType(1); liveBean.setLevel(info.getLevel()); liveBean.setShowStatus(info.getShowStatus()); liveBean.setLiveName(info.getNickname()); liveBean.setAnchor_level_show(info.getAnchor_level_show());
        beans.add(liveBean);

        if (!TextUtils.isEmpty(info.getFansImg())) {
            PersonalBannerBean fansImageBean = new PersonalBannerBean();
            fansImageBean.setType(2); fansImageBean.setShowStatus(info.getShowStatus()); fansImageBean.setFansImg(info.getFansImg());fansImageBean.setFansDesc(info.getFansDesc());fansImageBean.setFansNickname(info.getFansNickname());
            beans.add(fansImageBean);
        }

        if (info.getSeeDan() != null) {
            PersonalBannerBean danBean = new PersonalBannerBean();
            danBean.setType(3); danBean.setShowStatus(info.getShowStatus()); danBean.setSeeDan(info.getSeeDan());
            beans.add(danBean);
        }

        bannerView.setAdapter(new PersonalBannerAdapter(getActivity(), beans));
        bannerView.setOnBulletinItemClickListener(new BannerPageListener(this));
    }

    /**
     * When the anchor level display flag is 1, the layout's text is kept. Otherwise the label is
     * picked by sex code "1", "2" or anything else, and on the owner's page the owner's own label
     * replaces that choice.
     */
    private void updateLiveText() {
        if (info == null) return;
        if(info.getAnchor_level_show() == 1) return;
        String sex = info.getSex();
        if (TextUtils.equals(sex, "1")) {
            liveText.setText("他的直播");
        } else if (TextUtils.equals(sex, "2")) {
            liveText.setText("她的直播");
        } else {
            liveText.setText("Ta的直播");
        }
        if (isSelf) liveText.setText("我的直播");
    }

    /**
     * The result comes back through bindGiftWall, which returns early if the fragment has lost its
     * context by then.
     */
    private void requestAnchorInfo() {
        if (info != null) {
            ZalvoTiaRequestApi.getInstance().getMyGiftWall(info.getUid(), this::bindGiftWall);
        }
    }

    /**
     * The bean is stored before the activity check, so it is kept even when binding is put off.
     * With no activity, a RefreshTask is posted 100 ms later and no views are touched.
     */
    public void bindPersonalInfo(PersonalInfoBean object) {
        info = object;
        if (getActivity() == null) {
            if (handler != null) handler.postDelayed(new RefreshTask(PersonalDataFragment.this), 100);
            return;
        }
        if (info == null) return;

        // Identity "2" marks an anchor and replaces the argument value. The account row, badges
        // and banner below then follow the server data.
        if(TextUtils.equals(info.getIdentity(),"2")){
            isAnchor = true;
        } else {
            isAnchor = false;
        }

        // Only anchors request a gift wall; for them it stays as the layout has it until
        // bindGiftWall makes it visible.
        if (isAnchor) {
            requestAnchorInfo();
        }else{
            giftWallView.setVisibility(View.GONE);
        }

        if (info != null) {
            if (isAnchor) {
                // For room type 18 the anchor block shows only when isMic is non-zero. Any other
                // room type always shows it.
                if (TextUtils.equals(info.getRoom_type(), "18")) {
                    if (object.getIsMic() == 0) {
                        ViewUtils.setGone(anchorInfoLayout);
                    } else {
                        ViewUtils.setVisible(anchorInfoLayout);
                    }
                } else {
                    ViewUtils.setVisible(anchorInfoLayout);
                }
            } else {
                ViewUtils.setGone(anchorInfoLayout);
            }
        }

        // The arrow only appears on the owner's page, the only case where the badge click opens
        // the dress-up page.
        badgeArrowImage.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        updateLiveText();

        int wealthLevel = info.getUserlevel();
        AppUtils.setUserLevelIcon(wealthLevel + "", wealthLevelImage, info.getUid() + "", getActivity());

        CreditLevel creditLevel = info.getCreditLevel();
        if (creditLevel != null) {
            // The rate goes straight to the ProgressBar, which clamps it to its own range.
            gradeProgressBar.setProgress(creditLevel.getLivelevelrate());

            AppUtils.setHostLevelIcon(creditLevel.getLivelevel() + "", creditLevelImage);
            AppUtils.setHostLevelIcon(creditLevel.getNextLivelevel() + "", creditLevelUpImage);

            // A transparent highlight stops the text from tinting on touch, since a
            // LinkMovementMethod is set below.
            gradeNumText.setHighlightColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

            // Level 42 takes the other branch and shows the credit already earned instead of the
            // amount left. Both branches reset the text with setText; the first then appends the
            // coloured amount.
            if (creditLevel.getLivelevel() != 42) {
                gradeNumText.setText("升级还需：");
                // For example, diffNextCredit 500 yields the prefix, then 500 in #FF6794, then the
                // unit suffix.
                CharSequence content = AppUtils.createColoredText(String.valueOf(creditLevel.getDiffNextCredit()), "#FF6794");
                gradeNumText.append(content);
                gradeNumText.append("九币");
            } else {
                gradeNumText.setText("已获得" + creditLevel.getGetCredit() + "九币");
            }
            gradeNumText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A missing trade shows the placeholder text instead of an empty field.
        if (info.getTrade() != null) {
            industryText.setText(info.getTrade().getName());
        } else {
            industryText.setText("保密");
        }

        String constellat = info.getConstellat();
        if (!TextUtils.isEmpty(constellat)) {
            constellationText.setText(constellat);
            constellationText.setVisibility(View.VISIBLE);
        } else {
            constellationText.setVisibility(View.GONE);
        }

        // Equal province and city are shown once: "A" and "A" gives "A", while "A" and "B" gives
        // "A B". With only one present, that one is shown. With neither, the text stays as it was
        // but is hidden below.
        String province = info.getProvince();
        String city = info.getCity();
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            if (TextUtils.equals(province, city)) {
                positionText.setText(province);
            } else {
                positionText.setText(String.format("%s %s", province, city));
            }
        } else if (!TextUtils.isEmpty(province)) {
            positionText.setText(province);
        } else if (!TextUtils.isEmpty(city)) {
            positionText.setText(city);
        }

        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)) {
            positionText.setVisibility(View.GONE);
        } else {
            positionText.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(info.getSignature())) {
            signText.setText(info.getSignature());
        } else {
            // An empty signature gets the default line instead of a blank.
            signText.setText("靓得忘记签名~");
        }

        // The ID falls back to an empty string when empty. Anchors then show the room ID in the
        // account row and hide the shop button; others show accountid.
        idText.setText(!TextUtils.isEmpty(info.getUid()) ? info.getUid() : "");
        if (isAnchor) {
            shopButton.setVisibility(View.GONE);
            accountLabelText.setText("房间号");
            accountIdText.setText(!TextUtils.isEmpty(info.getRid()) ? info.getRid() : "");
        } else {
            shopButton.setVisibility(View.VISIBLE);
            accountLabelText.setText("靓号");
            accountIdText.setText(!TextUtils.isEmpty(info.getAccountid()) ? info.getAccountid() : "");
        }

        ImageLoader.loadUrlFullCache(getActivity(), info.getHeadimage120(), headBgImage);
        // Only the first bind scrolls to the header, so later binds leave the user's scroll
        // position alone.
        if (!isBound) {
            scrollView.scrollToView(headBgImage);
        }

        List<PersonalInfoBean.BadgeListBean> badgeList = info.getBadgeList();
        List<LabelBean> labels = info.getLabel();
        List<LabelBean> interests = info.getInterest();

        // The lists from the bean are appended to the working lists here. showLabelDialog clears
        // them and rebuilds them from labelList and interestList before opening.
        labelList = info.getLabel();
        interestList = info.getInterest();
        if (labelList != null) selectedLabels.addAll(labelList);
        if (interestList != null) selectedInterests.addAll(interestList);

        bindLabels(labels, interests);

        setupBanner();

        bindBadges(badgeList);
        // Set last, after every section above has been filled.
        isBound = true;
    }

    /**
     * Returns early when the data or the context is missing. A gift count above 0 fills the middle
     * number, while 0 or less hides all three number views. The rank list shows in a 4-column
     * grid.
     */
    private void bindGiftWall(PersonalGiftWallBean bean) {
        if (bean == null || bean.getData() == null || getContext() == null) return;
        ViewUtils.setVisible(giftWallView);
        if (bean.getData().getGift_count() > 0) {
            giftWallNum2.setText(bean.getData().getGift_count() + "");
        } else {
            AvatarAnimator.hide(giftWallNum2);
            AvatarAnimator.hide(giftWallNum1);
            AvatarAnimator.hide(giftWallNum3);
        }
        PersonalGiftWallAdapter adapter = new PersonalGiftWallAdapter(getContext(), bean.getData().getGift_rank());
        giftWallRecycler.setAdapter(adapter);
        giftWallRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    /**
     * A null or empty list hides the section. Otherwise both branches use a 2-column grid and
     * differ only in adapter: AnchorBadgeAdapter for anchors, PersonalBadgeUserAdapter for others.
     */
    private void bindBadges(List<PersonalInfoBean.BadgeListBean> badges) {
        if (badges != null && badges.size() > 0) {
            badgeLayout.setVisibility(View.VISIBLE);
            if (isAnchor) {
                BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> badgeAdapter = new AnchorBadgeAdapter();
                badgeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                badgeRecycler.setAdapter(badgeAdapter);
                badgeAdapter.setItems(badges);
            } else {
                BaseRecyclerAdapter<PersonalInfoBean.BadgeListBean> badgeAdapter = new PersonalBadgeUserAdapter();
                badgeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                badgeRecycler.setAdapter(badgeAdapter);
                badgeAdapter.setItems(badges);
            }
        } else {
            badgeLayout.setVisibility(View.GONE);
        }
    }

    final void bindLabels(List<LabelBean> labels, List<LabelBean> interests) {
        // This local list shadows the field of the same name and holds labels first, then
        // interests.
        List<LabelBean> selectedLabels = new ArrayList<>();

        List<LabelBean> personalLabels = labels == null ? new ArrayList() : labels;
        List<LabelBean> personalInterest = interests == null ? new ArrayList() : interests;

        // For example, 12 labels plus 5 interests on one's own page give 18 entries, the last
        // being the add chip; 20 or more get no chip.
        selectedLabels.addAll(personalLabels);
        selectedLabels.addAll(personalInterest);
        // The owner may add more labels while below the limit
        if (selectedLabels.size() < 20 && isSelf) {
            LabelBean labelAdd = new LabelBean();
            labelAdd.setAdd(true);
            labelAdd.setName("添加标签");
            selectedLabels.add(labelAdd);
        }

        // On the owner's page the section always shows, because there are either 20 or more
        // entries or the add chip.
        if (selectedLabels.size() > 0) labelLayout.setVisibility(View.VISIBLE);
        else labelLayout.setVisibility(View.GONE);

        labelsView.setLabels(selectedLabels, new PersonalLabelNameProvider(PersonalDataFragment.this));

        // The click handler gets the same list that is displayed, add chip included.
        labelsView.setOnLabelClickListener(new LabelClickHandler(PersonalDataFragment.this, selectedLabels));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_id:
                // Ignored until info is bound.
                if (info == null) return;
                copyToClipboard(info.getUid());
                break;
            case R.id.fl_badge:
                if (isSelf) SubPageActivity.start(getActivity(), DressUpFragment.class);
                break;
            case R.id.fl_shop:
                Bundle bundle = new Bundle();
                // The store page receives currentItem 4.
                bundle.putInt("currentItem", 4);
                SubPageActivity.start(getActivity(), bundle, StoreParentFragment.class);
                break;
            case R.id.fl_wealth_level:
                // Uses the uid argument, not the bound info, so it works before data arrives.
                AdvertiseActivity.start(getActivity(), false, true, "https://www.live.example/mobileapp/mobile_privilege?uid=" + uid, "等级详情");
                break;
            case R.id.ll_account:
                if (info == null) return;
                // Copies whichever value the row shows: the room ID for anchors, accountid
                // otherwise, matching the label set in bindPersonalInfo.
                if (isAnchor) copyToClipboard(info.getRid());
                else copyToClipboard(info.getAccountid());
                break;
            case R.id.giftWallView:
                // anchor_id and is_self are always passed; the room fields are passed only once
                // info is bound.
                Bundle b = new Bundle();
                b.putLong("anchor_id", uid);
                b.putBoolean("is_self", isSelf);
                if (info != null) {
                    b.putString("room_id", info.getRid());
                    b.putString("room_type", info.getRoom_type());
                    b.putInt("is_mic", info.getIsMic());
                    b.putString("go_to_rid", info.getToRid());
                }
                SubPageActivity.start(getActivity(), b, GiftWallHomeFragment.class);
                StatisticsUtil.recordEventWithLog("999200");
                break;
        }
    }

    private void copyToClipboard(String content) {
        // Returns silently when detached; otherwise copies the text and shows a confirmation
        // toast.
        if (getActivity() == null) return;
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(content);
        ToastUtils.showToast("复制成功");
    }

    final void enterLiveRoom() {
        // Needs an attached activity, bound info with a non-empty rid, and a view; isQuickClick
        // then drops repeated taps.
        if (getActivity() == null || info == null || TextUtils.isEmpty(info.getRid()) || getView() == null)
            return;
        if (CommonUtil.isQuickClick()) return;
        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setFromSoucre("用户主页");
        anchorInfo.setRid(info.getRid());
        // In room types 18 and 19 an anchor on the mic is entered through the target room
        if (info != null && isAnchor) {
            if (TextUtils.equals(info.getRoom_type(), "19")) {
                if (info.getIsMic() == 1) {
                    anchorInfo.setRid(info.getToRid());
                }
            } else if (TextUtils.equals(info.getRoom_type(), "18")) {
                if (info.getIsMic() == 1) {
                    anchorInfo.setRid(info.getToRid());
                }
            }
        }
        // When RoomUtils.refreshPending is set, opening is put off 500 ms through
        // OpenAnchorRoomTask and a status 1 broadcast goes out on action_new_toclose_liveroom. In
        // that path roomType is not set here. Otherwise the room type is parsed and the room is
        // entered right away.
        if (RoomUtils.refreshPending) {
            getView().postDelayed(new OpenAnchorRoomTask(
                    PersonalDataFragment.this, anchorInfo), 500);
            Bundle bundle = new Bundle();
            bundle.putInt("status", 1);
            BroadcastHelper.getInstance().sendBroadcast(
                    "action_new_toclose_liveroom",
                    1048581, bundle);
        } else {
            anchorInfo.setRoomType(AppUtils.parseIntSafe(info.getRoom_type()));
            AppUtils.enterRoom(getActivity(), anchorInfo);
        }
    }

    final void showLabelDialog() {
        // Does nothing until PickerUntil has label info loaded.
        if (PickerUntil.create().mLabelInfo == null) return;
        if(selectedLabels == null) selectedLabels = new ArrayList<>();
        if(selectedInterests == null) selectedInterests = new ArrayList<>();

        // The working lists are rebuilt from the last bound lists, so each opening starts from the
        // server's values.
        selectedLabels.clear(); selectedInterests.clear();
        if (labelList != null) selectedLabels.addAll(labelList);
        if (interestList != null) selectedInterests.addAll(interestList);

        PersonalLabelDialog.create(getActivity(), PickerUntil.create().mLabelInfo, selectedLabels, selectedInterests)
                .setOnClickCallback(new ListTypeSelectListener(PersonalDataFragment.this));
    }

    final void saveLabels(List<LabelBean> selectedLabels, List<LabelBean> selectedInterests) {
        // The chosen lists go to the server, and the result is reported to a DataLoadCallback
        // holding this fragment.
        ZalvoTiaRequestApi.getInstance().updateLabels(selectedLabels, selectedInterests,
                new DataLoadCallback(PersonalDataFragment.this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending RefreshTask posts. bindPersonalInfo checks the handler for null, so a
            // later call with no activity just returns.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}

/*
 * Shows a user's profile page: a banner of the avatar and background images, a thumbnail strip,
 * name, age and sex badge, location, follower counts, live-room status, a voice-signature player,
 * and a ViewPager with up to three child tabs. initView binds the views and initEvents wires
 * listeners to them, so initView must run first. initData then reads the arguments, decides
 * whether the viewer owns the profile, builds the pager and requests the profile. The response
 * feeds bindPersonalInfo, which fills the header and hands the bean to the about tab. App-bar
 * scrolling drives the toolbar fade and status-bar style, and broadcasts trigger refreshes or
 * pause the voice player. Several fields are package-visible so the listener and callback objects
 * that receive this fragment can read and update them.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.AudioSignActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.FragmentListAdapter;
import com.ixvavel.sixninexiu.adapter.PersonalPhotoAdapter;
import com.ixvavel.sixninexiu.audio.PausableAudioPlayer;
import com.ixvavel.sixninexiu.audio.AudioRecordManager;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.PersonalInfoResult;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AndroidUtils;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.PhotoUploader;
import com.ixvavel.sixninexiu.common.util.ProfileUploadManager;
import com.ixvavel.sixninexiu.common.util.SingletonHttpHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.UserCardManager;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.common.util.manager.FeatureGate;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.AvatarAnimator;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.dialog.GreetDialog;
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog;
import com.ixvavel.sixninexiu.view.tablayout.SlidingScaleTabLayout;
import com.welretia.picture.entity.Photo;
import com.tencent.qcloud.tim.uikit.trcaudiocall.voicecallwindow.VoiceCallWindowManager;
import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the click handler for every header control and as the app-bar offset listener that fades
 * the toolbar in while the header collapses.
 */
public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Request code for the video recorder started from the publish button; onActivityResult checks
     * it against the share result and the cancel result.
     */
    private static final int REQUEST_CODE_PUBLISH = 17;
    /**
     * Result code that the publish flow returns when the user chose to share; the share type is
     * then read from the "share_type" extra.
     */
    private static final int RESULT_CODE_SHARE = 18;
    /**
     * Request code for the photo crop flow; a successful result carries the chosen photos under
     * "keyOfEasyPhotosResult".
     */
    private static final int REQUEST_CODE_CROP = 1013;
    /**
     * Argument key names; they match the literal strings that newInstance writes and initData
     * reads, so a rename must change those literals as well.
     */
    private static final String KEY_IS_ANCHOR = "isAnchor";
    private static final String KEY_UID = "uid";
    private static final String KEY_DEFAULT_INDEX = "default_index";
    private static final String KEY_IS_SHOW_HI = "isShowHi";
    private static final String KEY_IS_OPTIMIZE_INDEX = "isOptimizeIndex";

    private AppBarLayout appBarLayout;
    private LinearLayout ll_toolbar;
    private SlidingScaleTabLayout tabLayout;
    private ViewPager viewPager;
    private CollapsingToolbarLayout collapsing_toolbar;
    private RippleImageButton iv_left;
    private TextView tv_title;
    private RippleImageButton iv_right;
    private LinearLayout ll_bottom;
    private RecyclerView rv_photo;
    /**
     * Package-visible follow button; bindPersonalInfo hides it once the profile reports that the
     * viewer already follows this user.
     */
    FrameLayout fl_attention;
    private FrameLayout fl_greet;
    TextView tv_public;
    private TextView tv_name;
    private RelativeLayout rlOnlineStatus;

    private TextView tvLiving;
    private ImageView ivLiving;
    private LinearLayout ll_age;
    private TextView tv_age;
    private ImageView iv_age;
    private ImageView iv_v;
    /**
     * Package-visible publish button; setupViewPager shows it only to the owner on the dynamic or
     * works tab and sets its label through tv_public.
     */
    FrameLayout fl_public;
    private TextView tv_fans;
    private TextView tv_follow;
    private TextView tv_live_point;
    private ImageView iv_live_in;
    private TextView tv_live_state;
    private TextView tv_point;
    private TextView tv_position;
    private ImageView iv_wealth_grade;
    private TextView tv_wealth_name;
    private ImageView tv_live_arrow;
    /**
     * Header banner; its height is also the basis for the collapse distance in onOffsetChanged.
     */
    BGABanner bg_banner;
    private TextView tv_bar;
    private ImageView person_top_set_audio_iv;
    private ConstraintLayout person_top_audio_play_layout;
    /**
     * Play/pause icon of the voice-signature player; onClick, onPause and onReceive switch it so
     * it matches the player state.
     */
    ImageView person_top_audio_play_iv;
    TextView person_top_audio_time_tv;
    // Voice-signature play state kept by VoiceSignPlayListener: 1 prepared, 2 error, 0 changed.
    int lastTabIndex;
    private TextView anchor_tv_certification;
    private LinearLayout ll_position_num;

    /**
     * Every field used here is set by initView, so a null field at this point means the views were
     * not bound first.
     */
    @Override
    public void initEvents() {
        super.initEvents();
        appBarLayout.addOnOffsetChangedListener(this);
        fl_attention.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        tv_fans.setOnClickListener(this);
        rlOnlineStatus.setOnClickListener(this);
        fl_public.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        fl_greet.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        iv_wealth_grade.setOnClickListener(this);
        iv_v.setOnClickListener(this);
        person_top_audio_play_layout.setOnClickListener(this);
        person_top_set_audio_iv.setOnClickListener(this);
        // The page listener gets this fragment so it can react to tab changes with access to the
        // package-visible fields.
        viewPager.addOnPageChangeListener(new ViewPagerPageListener(this));

    }

    /**
     * Looks up every header and pager view from mRootView. Some ids come from the com.ixvavel.xjj
     * R class and the rest from this module's R, so a moved view id must be looked up through the
     * class that declares it.
     */
    @Override
    public void initView(@NonNull LayoutInflater inflate, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflate, container, savedInstanceState);
        tabLayout = mRootView.findViewById(R.id.tab_layout);
        appBarLayout = mRootView.findViewById(com.ixvavel.xjj.R.id.app_cover);
        ll_toolbar = mRootView.findViewById(R.id.ll_toolbar);
        viewPager = mRootView.findViewById(R.id.view_pager);
        collapsing_toolbar = mRootView.findViewById(com.ixvavel.xjj.R.id.ct_layout);
        bg_banner = mRootView.findViewById(com.ixvavel.xjj.R.id.bg_banner);
        tv_bar = mRootView.findViewById(com.ixvavel.xjj.R.id.tv_bar);
        iv_left = mRootView.findViewById(com.ixvavel.xjj.R.id.iv_left);
        tv_title = mRootView.findViewById(R.id.tv_title);
        iv_right = mRootView.findViewById(com.ixvavel.xjj.R.id.iv_right);
        ll_bottom = mRootView.findViewById(R.id.ll_bottom);
        rv_photo = mRootView.findViewById(R.id.rv_photo);
        fl_attention = mRootView.findViewById(R.id.fl_attention);
        fl_greet = mRootView.findViewById(R.id.fl_greet);
        tv_name = mRootView.findViewById(R.id.tv_name);
        ll_age = mRootView.findViewById(R.id.ll_age);
        iv_age = mRootView.findViewById(R.id.iv_age);
        iv_v = mRootView.findViewById(R.id.iv_v);
        tv_age = mRootView.findViewById(R.id.tv_age);
        anchor_tv_certification = mRootView.findViewById(R.id.anchor_tv_certification);
        fl_public = mRootView.findViewById(R.id.fl_public);
        tv_public = mRootView.findViewById(R.id.tv_public);
        rlOnlineStatus = mRootView.findViewById(R.id.rlOnlineStatus);
        tvLiving = mRootView.findViewById(com.ixvavel.xjj.R.id.tvLiving);
        ivLiving = mRootView.findViewById(com.ixvavel.xjj.R.id.ivLiving);
        ll_position_num = mRootView.findViewById(R.id.ll_position_num);
        tv_fans = mRootView.findViewById(R.id.tv_fans);
        tv_follow = mRootView.findViewById(R.id.tv_follow);
        tv_position = mRootView.findViewById(R.id.tv_position);
        tv_point = mRootView.findViewById(R.id.tv_point);
        iv_live_in = mRootView.findViewById(R.id.iv_live_in);
        tv_live_point = mRootView.findViewById(R.id.tv_live_point);
        tv_live_state = mRootView.findViewById(R.id.tv_live_state);
        tv_live_arrow = mRootView.findViewById(R.id.tv_live_arrow);
        iv_wealth_grade = mRootView.findViewById(R.id.iv_wealth_grade);
        tv_wealth_name = mRootView.findViewById(R.id.tv_wealth_name);
        person_top_set_audio_iv = mRootView.findViewById(R.id.person_top_set_audio_iv);
        person_top_audio_play_layout = mRootView.findViewById(R.id.person_top_audio_play_layout);
        person_top_audio_play_iv = mRootView.findViewById(R.id.person_top_audio_play_iv);
        person_top_audio_time_tv = mRootView.findViewById(R.id.person_top_audio_time_tv);
    }

    /**
     * Asks for storage permission on behalf of this fragment; GalleryPermissionListener receives
     * the outcome.
     */
    final void checkLoginState() {
        AppPermissionManager.getInstance().requestStorageForFragment(this, new GalleryPermissionListener(this));
    }

    /**
     * Missing arguments fall back to uid 0, tab 0 and false flags. The order of calls matters:
     * updateOwnerState sets isSelf before setupViewPager, which passes isSelf to the about tab and
     * uses it to decide whether the publish button shows. refreshData comes last and closes the
     * screen when uid is 0.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A uid of 0 is treated as invalid by refreshData and refreshPersonalInfo, which show an
        // error toast and finish the activity.
        userId = (getArguments() != null ? getArguments().getLong("uid") : 0);
        defaultIndex = (getArguments() != null ? getArguments().getInt("default_index") : 0);
        isAnchor = (getArguments() != null ? getArguments().getBoolean("isAnchor") : false);
        isShowHi = (getArguments() != null ? getArguments().getBoolean("isShowHi") : false);
        isOptimizeIndex = (getArguments() != null ? getArguments().getBoolean("isOptimizeIndex") : false);

        StatusBarHelper.applyExpandedStyle(getActivity());
        setStatusBarHeight();
        adjustToolbarHeight();
        updateOwnerState();
        setupViewPager();
        refreshData();
    }

    /**
     * 刷新页面数据
     */
    public void refreshData() {

        // Guards against a missing uid before any request is made; the hosting activity is
        // finished because the page cannot show anything without a user.
        if (userId == 0) {
            ToastUtils.showToast("参数错误!");
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // Unlike refreshPersonalInfo, a full refresh also asks PickerUntil to initialise its job
        // data after the profile request is queued.
        requestPersonalInfo();
        PickerUntil.create().initJobData(false, null, null);
    }

    /**
     * 刷新基本信息页面数据
     */
    public void refreshPersonalInfo() {
        // Same uid guard as refreshData, but only the profile is requested again.
        if (userId == 0) {
            ToastUtils.showToast("参数错误!");
            if (getActivity() != null)
                getActivity().finish();
            return;
        }
        requestPersonalInfo();
    }

    /**
     * Packs the five arguments under the keys that initData reads back; uid is stored as a long
     * and default_index as an int, so the reading side must use the matching getters.
     */
    public static PersonalInfoFragment newInstance(boolean isAnchor, boolean isShowHi, long uid, int defaultIndex, boolean isOptimizeIndex) {
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAnchor", isAnchor);
        bundle.putInt("default_index", defaultIndex);
        bundle.putLong("uid", uid);
        bundle.putBoolean("isShowHi", isShowHi);
        bundle.putBoolean("isOptimizeIndex", isOptimizeIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_personal_infor;
    }

    /**
     * Returning true signs this fragment up for broadcasts; the actions are listed in
     * setBroadcastFilter and handled in onReceive.
     */
    @Override
    public boolean registerReceiver() {
        return true;
    }

    /**
     * Results for requests started from this fragment arrive here, so they are first passed on to
     * each child tab before this fragment's own request codes are handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil2.logDebug("requestCode   =========  " + requestCode+"resultCode===== "+resultCode);
        // Clears the live-room flag on any activity result, whatever the request code.
        AppConfig.getInstance().setInLiveRoom(false);
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // A share result (18) with a share_type other than the -1 default is broadcast as
        // "vd_up_ok" carrying the type; a share result without the extra sends nothing.
        if (requestCode == REQUEST_CODE_PUBLISH && resultCode == RESULT_CODE_SHARE) {
            int type = data.getIntExtra("share_type", -1);
            if (type != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", type);
                BroadcastHelper.getInstance().sendBroadcast("vd_up_ok", bundle);
                LogUtil2.logDebug("requestCode  REQUEST_CODE_DEMO1  aaaaaaaaaaaaaaaaaaa");
            }

        } else if (requestCode == REQUEST_CODE_PUBLISH && resultCode == Activity.RESULT_CANCELED) {
            BroadcastHelper.getInstance().sendBroadcast("vd_publish_ok", null);
        }

        // Only a successful crop is used. An empty or missing photo list is ignored, and only the
        // first photo's crop path is compressed and uploaded.
        if (requestCode == REQUEST_CODE_CROP) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos == null || resultPhotos.size() <= 0)
                return;

            // 单个文件
            String path = resultPhotos.get(0).getCropPath();
            PhotoUploader.getInstance().compressImage(path);
        }

        // Request code 2 opens the card again, but only if storage permission is held by the time
        // the result comes back.
        if (requestCode == 2 && AppPermissionManager.getInstance().hasStoragePermission(getActivity())) {
            UserCardManager.getInstance().showCard(getActivity());
        }
    }

    /**
     * Sizes the spacer view to the status-bar height so the header content starts below the status
     * bar that the expanded style draws over. The spacer is only made visible on API 19 and up;
     * below that its visibility stays as the layout set it.
     */
    private void setStatusBarHeight() {
        if (getActivity() != null && tv_bar != null) {
            tv_bar.setHeight(AndroidUtils.getStatusBarHeight(getActivity()));
            if (Build.VERSION.SDK_INT >= 19) {
                tv_bar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The collapsing header stops shrinking at 90dp plus the status bar. For example, at density 3
     * with a 72px status bar that is 270 + 72 = 342px.
     */
    private void adjustToolbarHeight() {
        if (getActivity() != null && collapsing_toolbar != null) {
            collapsing_toolbar.setMinimumHeight(DensityUtil2.dpToPx(getActivity(), 90) + AndroidUtils.getStatusBarHeight(getActivity()));
        }
    }

    /**
     * The callback is wrapped in a SoftReference, and the call is registered under this class so
     * that onDestroyView can cancel every call still pending.
     */
    private void requestPersonalInfo() {
        Call call = ZalvoTiaRequestApi.getInstance().getUserIndex(0, userId, new SoftReference<Callbacks.PersonalInfoCallback>(new PersonalInfoCallback(this)));
        SingletonHttpHelper.Companion.getInstance().addCall(PersonalInfoFragment.class, call);
    }

    /**
     * Set by sendGreet before the accept-state request goes out so that repeated taps send
     * nothing; only code outside this class could clear it.
     */
    boolean greetSent;
    /**
     * True when the logged-in user's uid equals userId; it selects the owner controls versus the
     * visitor controls throughout the page.
     */
    boolean isSelf;
    private boolean isAnchor, isShowHi, isOptimizeIndex;
    long userId;
    private int defaultIndex = 0;
    int stateCode = 0;
    /**
     * Null until the first successful bind; click handlers that read it return early while it is
     * null.
     */
    PersonalInfoBean personalInfo;
    /**
     * Parsed from the profile's rid with parseLongSafe and passed to the report dialog.
     */
    private long roomId;
    private String toRoomId;
    private String roomType;
    /**
     * Flips to true at the end of the first successful bind so that the automatic tab choice in
     * bindPersonalInfo runs only once.
     */
    private boolean dataLoaded;
    /**
     * Position of the banner image to keep across rebinds; setupBanner and setupPhotoList fall
     * back to 0 when it is past the end of the list.
     */
    int bannerIndex;
    /**
     * False while setupBanner reconfigures the banner and true once it is done; the listeners
     * created there get this fragment and can read it.
     */
    boolean bannerReady;
    /**
     * Avatar first, then background images, shared by the banner and the thumbnail strip;
     * setupPhotoList may append an empty entry that works as an add slot.
     */
    private List<String> bannerUrls;
    PersonalPhotoAdapter photoAdapter;

    /**
     * Paints the toolbar white at the given alpha (0 to 255) and tints the icons and title black
     * at the same alpha. Values below 16 take the white-icon branch because Integer.toHexString
     * gives a single digit there: alpha 10 gives "a", and "#a000000" has only seven hex digits,
     * which Color.parseColor rejects. Alpha 200 gives "#c8000000", black at 200/255.
     */
    private void setToolbarAlpha(int alpha) {
        if (getActivity() == null)
            return;

        ll_toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
        if (alpha < 16) {
            iv_left.setColorFilter(0xffffffff);
            iv_right.setColorFilter(0xffffffff);
            tv_title.setTextColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        } else {
            iv_left.setColorFilter(Color.parseColor(String.format("#%s000000", Integer.toHexString(alpha))));
            iv_right.setColorFilter(Color.parseColor(String.format("#%s000000", Integer.toHexString(alpha))));
            tv_title.setTextColor(Color.parseColor(String.format("#%s333333", Integer.toHexString(alpha))));
        }
    }

    /**
     * The app bar reports 0 when fully expanded and negative offsets while collapsing, so the
     * offset is negated. The fade distance h is the banner height minus the status bar and 40dp.
     * For example, a 1080px banner, a 72px status bar and 120px for 40dp give h = 888, and an
     * offset of 444 gives alpha 444/888*255 = 127. From h onward the collapsed status-bar style is
     * applied.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (getActivity() == null)
            return;

        int h = bg_banner.getHeight() - AndroidUtils.getStatusBarHeight(getActivity()) - DensityUtil2.dpToPx(getActivity(), 40);
        int offset = -i;
        if (offset <= 0) {
            setToolbarAlpha(0);
        } else if (offset < h) {
            setToolbarAlpha((int) (offset / (float) h * 255));
        } else {
            setToolbarAlpha(255);
        }

        if (offset >= h) {
            StatusBarHelper.applyCollapsedStyle(getActivity());
        } else {
            StatusBarHelper.applyExpandedStyle(getActivity());
        }
    }

    /**
     * Pauses the voice signature and resets its icon to play when the page loses focus; any
     * recording in AudioRecordManager is stopped whether or not audio was playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                person_top_audio_play_iv.setImageResource(R.drawable.icon_person_info_play);
                audioPlayer.pause();
            }
        }
        AudioRecordManager.INSTANCE.stop();
    }

    /**
     * Created on the first tap of the play layout, reused for later taps and released in
     * onDestroyView.
     */
    private PausableAudioPlayer audioPlayer;

    /**
     * The quick-click check drops rapid repeat taps on every control before dispatching on the
     * view id.
     */
    @Override
    public void onClick(View view) {
        if (CommonUtil.isQuickClick()) {
            return;
        }

        switch (view.getId()) {
            case com.ixvavel.xjj.R.id.iv_left: {
                if (getActivity() != null)
                    getActivity().finish();
                break;
            }
            // Visitors who are not logged in are sent to login. The owner opens the edit page
            // unless the level-one limit status is 1 or a profile upload is still in progress;
            // other viewers get the report dialog with the room and user ids.
            case com.ixvavel.xjj.R.id.iv_right: {
                if (getActivity() == null)
                    return;

                if (AppGlobals.currentUser == null && getActivity() != null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_audience));
                    return;
                }

                if (personalInfo == null)
                    return;

                if (isSelf) {
                    if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
                        return;
                    }

                    if (ProfileUploadManager.submitted) {
                        ToastUtils.showToast("资料上传中，上传完毕可再次修改~");
                        return;
                    }

                    StatisticsUtil.recordEventWithLog("999067");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("personalInfo", personalInfo);
                    SubPageActivity.start(getActivity(), bundle, EditUserInfoFragment.class);
                } else {

                    UserCardManager.getInstance().showReportDialog(getActivity(), isAnchor, String.valueOf(roomId), String.valueOf(userId));
                }
                break;
            }
            case R.id.fl_attention: {
                toggleAttention();
                break;
            }
            // Opens the following list for this profile's uid and sex; the statistics event is
            // recorded only when a visitor views the list.
            case R.id.tv_follow: {
                if (personalInfo == null)
                    return;

                if (!isSelf) {
                    StatisticsUtil.recordEventWithLog("999062");
                }
                Bundle bundle = new Bundle();
                bundle.putString("uid", personalInfo.getUid());
                bundle.putString("sex", personalInfo.getSex());
                SubPageActivity.start(getActivity(), bundle, AttentionPagerFragment.class);
                break;
            }
            case R.id.tv_fans: {
                if (personalInfo == null)
                    return;

                if (!isSelf) {
                    StatisticsUtil.recordEventWithLog("999063");
                }
                Bundle bundle = new Bundle();
                bundle.putString("uid", personalInfo.getUid());
                bundle.putString("sex", personalInfo.getSex());
                SubPageActivity.start(getActivity(), bundle, FansListFragment.class);
                break;
            }
            case R.id.rlOnlineStatus: {
                enterRoom();
                break;
            }
            // On the works tab (position 2) this starts video recording with REQUEST_CODE_PUBLISH,
            // whose result comes back to onActivityResult. If the voice-call float window is
            // showing, a toast is shown but recording is still started. On other tabs the card is
            // shown instead.
            case R.id.fl_public: {
                if (viewPager == null)
                    return;

                if (viewPager.getCurrentItem() == 2) {
                    if (VoiceCallWindowManager.mIsShowFloatView) {
                        ToastUtils.showToast(getActivity().getString(R.string.trtcaudiocall_toast_voice_call));
                    }
                    UserCardManager.getInstance().startVideoRecord(getActivity(), null, REQUEST_CODE_PUBLISH);
                } else {
                    UserCardManager.getInstance().showCard(getActivity());
                }
                break;
            }
            case R.id.fl_greet:
                sendGreet();
                break;
            case R.id.iv_v: {
                if (personalInfo == null)
                    return;

                GreetDialog.create(getActivity(), personalInfo).show();
                break;
            }
            // Opens the level-detail web page in AdvertiseActivity with the profile uid appended
            // to the address.
            case R.id.iv_wealth_grade: {
                if (personalInfo == null)
                    return;

                if (!isSelf) {
                    StatisticsUtil.recordEventWithLog("999064");
                }

                AdvertiseActivity.start(getActivity(), false, true, "https://www.streamhost.example/mobileapp/mobile_privilege?uid=" + personalInfo.getUid(), "等级详情");
                break;
            }
            // There are three cases. With no player yet, one is created and starts playing; the
            // duration string is parsed with Integer.parseInt, so a non-numeric value throws. A
            // paused player resumes and shows the pause icon. Otherwise the icon is chosen from
            // the state before togglePlayPause: a playing player shows play, a stopped one shows
            // pause.
            case R.id.person_top_audio_play_layout: {
                if (audioPlayer == null) {
                    audioPlayer = new PausableAudioPlayer();
                    StatisticsUtil.recordEventWithLog("999193");
                    audioPlayer.play(getActivity(), personalInfo.getVoice_signature_url(), Integer.parseInt(personalInfo.getVoice_duration()), new VoiceSignPlayListener(this));
                } else {
                    if (audioPlayer.isPaused()) {
                        StatisticsUtil.recordEventWithLog("999193");
                        person_top_audio_play_iv.setImageResource(R.drawable.icon_person_info_pause);
                        audioPlayer.resume();
                    } else {
                        if (audioPlayer.isPlaying()) {
                            person_top_audio_play_iv.setImageResource(R.drawable.icon_person_info_play);
                        } else {
                            StatisticsUtil.recordEventWithLog("999193");
                            person_top_audio_play_iv.setImageResource(R.drawable.icon_person_info_pause);
                        }
                        audioPlayer.togglePlayPause();
                    }
                }
                break;
            }
            // Opens the voice-signature recording screen for this profile's user id.
            case R.id.person_top_set_audio_iv: {
                AudioSignActivity.Companion.startActivity(getActivity(), userId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Dismisses and drops the say-hello dialog, releases the voice player, and cancels the HTTP
     * calls registered under this class so that responses are not delivered to views that no
     * longer exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sayHelloSettingDialog != null) {
            if (sayHelloSettingDialog.isShowing())
                sayHelloSettingDialog.dismiss();
            sayHelloSettingDialog = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        SingletonHttpHelper.Companion.getInstance().cancelCalls(PersonalInfoFragment.class);
    }

    /**
     * Decides ownership from the logged-in uid and records a different statistics event for owner
     * and visitor. The greet button follows the isShowHi argument. The owner loses the bottom bar
     * and gets the edit icon, which is hidden while the level-one limit status is 1; visitors get
     * the bottom bar and the more icon.
     */
    private void updateOwnerState() {
        if (AppGlobals.currentUser != null && AppGlobals.currentUser.getUid() == userId) {
            isSelf = true;
            StatisticsUtil.recordEventWithLog("999066");
        } else {
            isSelf = false;
            StatisticsUtil.recordEventWithLog("999059");
        }
        if (isShowHi) {
            ViewUtils.setVisible(fl_greet);
        } else {
            ViewUtils.setGone(fl_greet);
        }

        if (isSelf) {
            ViewUtils.setGone(ll_bottom);
            iv_right.setImageResource(R.drawable.icon_personal_edit_white);

            if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 1) {
                ViewUtils.setGone(iv_right);
            } else {
                ViewUtils.setVisible(iv_right);
            }
        } else {
            ViewUtils.setVisible(ll_bottom);
            iv_right.setImageResource(R.drawable.icon_personal_more_white);
        }
    }

    /**
     * A positive at_room means the user is in a room; the row then shows an animated GIF loaded
     * with Glide. The live label is used only when isAnchor is true, the room type is 18 or 19 and
     * the mic flag is 1; otherwise the in-room label is used. isAnchor still holds the argument or
     * earlier bind value here, because bindPersonalInfo recomputes it after this call.
     */
    private void updateLivingStatus() {
        if (personalInfo == null || personalInfo.at_room <= 0) {
            rlOnlineStatus.setVisibility(View.GONE);
            return;
        }

        rlOnlineStatus.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .priority(Priority.NORMAL)
                .centerCrop();
        Glide.with(getActivity()).load(R.drawable.gif_dynamic_liveing).apply(options).into(ivLiving);

        if (isAnchor && (TextUtils.equals(personalInfo.getRoom_type(), "18") || TextUtils.equals(personalInfo.getRoom_type(), "19"))) {
            if (personalInfo.getIsMic() == 1) {
                tvLiving.setText("直播中");
            } else {
                tvLiving.setText("房间中");
            }

        } else {
            tvLiving.setText("房间中");
        }
    }

    /**
     * Only a result with code 200 and non-null data is applied; any other result leaves the page
     * as it was. It stores the bean and room fields, then fills each header section, the tabs, the
     * banner and the about tab, and finally marks the data as loaded.
     */
    final void bindPersonalInfo(PersonalInfoResult personalInfoResult) {
        if (getActivity() == null) {
            return;
        }

        PersonalInfoBean personalInfoBean;
        if (personalInfoResult != null && personalInfoResult.getData() != null && personalInfoResult.getCode() == 200) {
            personalInfo = personalInfoResult.getData();
            personalInfoBean = personalInfo;
            roomId = AppUtils.parseLongSafe(personalInfo.getRid());
            toRoomId = personalInfo.getToRid();
            roomType = personalInfo.getRoom_type();
        } else {
            return;
        }

        int showTag = personalInfoBean.getShowTag();

        updateLivingStatus();

        // Identity "2" marks the profile as an anchor; this overrides the isAnchor argument from
        // then on.
        if (TextUtils.equals(personalInfoBean.getIdentity(), "2")) {
            isAnchor = true;
        } else {
            isAnchor = false;
        }


        // Voice controls are set only for anchors. The owner sees the record button, with an icon
        // chosen by whether voice_status is 0. A visitor sees the play layout only when a
        // signature URL exists, labelled with its duration followed by a double-quote mark. For
        // non-anchors these views are left unchanged.
        if (isAnchor) {
            if (isSelf) {
                if (personalInfoBean.getVoice_status() == 0) {
                    person_top_set_audio_iv.setImageResource(R.drawable.icon_person_audio_record);
                } else {
                    person_top_set_audio_iv.setImageResource(R.drawable.icon_person_audio_recorded);
                }
                AvatarAnimator.show(person_top_set_audio_iv);
                AvatarAnimator.hide(person_top_audio_play_layout);
            } else {
                AvatarAnimator.hide(person_top_set_audio_iv);
                if (TextUtils.isEmpty(personalInfoBean.getVoice_signature_url())) {
                    AvatarAnimator.hide(person_top_audio_play_layout);
                } else {
                    AvatarAnimator.show(person_top_audio_play_layout);
                    person_top_audio_play_iv.setImageResource(R.drawable.icon_person_info_play);
                    person_top_audio_time_tv.setText(personalInfoBean.getVoice_duration() + "\"");
                }
            }
        }

        AppUtils.setChannelText(personalInfoBean.getRoom_channel(), personalInfoBean.getRoom_channel_tag(),
                anchor_tv_certification);
        if (personalInfoBean.isIsfollow()) {
            fl_attention.setVisibility(View.GONE);
        } else {
            fl_attention.setVisibility(View.VISIBLE);
        }

        AppUtils.showLevelBadge(getActivity(), personalInfoBean.getUid(), personalInfoBean.getUserlevel(), iv_wealth_grade);
        AppUtils.setWealthIcon(getActivity(), personalInfoBean.getUid(), personalInfoBean.getUserlevel(), iv_wealth_grade);
        AppUtils.setNobleTitle(personalInfoBean.getUid(), personalInfoBean.getUserlevel(), tv_wealth_name);
        // Levels above 31 hide the title text that setNobleTitle just set.
        if (personalInfoBean.getUserlevel() > 31) {
            if (tv_wealth_name != null)
                tv_wealth_name.setVisibility(View.GONE);
        }

        int age = personalInfoBean.getAge();
        String sex = personalInfoBean.getSex();
        if (age > 0) {
            tv_age.setVisibility(View.VISIBLE);
            tv_age.setText(String.valueOf(age));
        } else {
            tv_age.setVisibility(View.GONE);
        }
        // The badge shows if the age or the sex is known. For example, age 0 with sex "2" shows
        // the badge with the woman icon and background but no age number.
        if (age > 0 || TextUtils.equals(sex, "1") || TextUtils.equals(sex, "2")) {
            ll_age.setVisibility(View.VISIBLE);
        } else {
            ll_age.setVisibility(View.GONE);
        }

        if (TextUtils.equals(sex, "1")) {
            iv_age.setVisibility(View.VISIBLE);
            iv_age.setImageResource(R.drawable.icon_personal_man_new);
            ll_age.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_gradient_man_new));
            tv_age.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        } else if (TextUtils.equals(sex, "2")) {
            iv_age.setVisibility(View.VISIBLE);
            iv_age.setImageResource(R.drawable.icon_personal_woman_new);
            ll_age.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_gradient_woman_new));
            tv_age.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
        } else {
            iv_age.setVisibility(View.GONE);
            ll_age.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_gradient_no));
        }

        // Rebuilds the tab titles with a pronoun for the owner, sex "1", sex "2" or unknown,
        // adding the counts when they are positive. For example, sex "2" with 5 dynamics and 0
        // videos gives "关于她", "她的动态5" and "作品集".
        if (FeatureGate.INSTANCE.isReady()) {
            String pronoun;
            if (isSelf) {
                pronoun = "我";
            } else if (TextUtils.equals(sex, "1")) {
                pronoun = "他";
            } else if (TextUtils.equals(sex, "2")) {
                pronoun = "她";
            } else {
                pronoun = "Ta";
            }
            dynamicCount = personalInfoBean.getDynamicNum();
            videoCount = personalInfoBean.getVideoNum();
            tabLayout.setViewPager(viewPager, new String[]{
                    String.format("关于%s", pronoun),
                    dynamicCount > 0 ? String.format("%s的动态%s", pronoun, dynamicCount) : String.format("%s的动态", pronoun),
                    videoCount > 0 ? String.format("作品集%s", videoCount) : "作品集"
            });
        }

        // A positive defaultIndex wins on every bind. Otherwise the tab is chosen only on the
        // first bind: showTag 2 picks tab 1 and showTag 3 picks tab 2. With isOptimizeIndex set,
        // an anchor viewed by a logged-out or non-anchor user goes to works if there are at least
        // 4 videos, else to dynamics if there are at least 4, else to tab 0; in every other
        // optimize case the current tab is kept.
        if (defaultIndex > 0) {
            viewPager.setCurrentItem(defaultIndex);
        } else if (!dataLoaded) {
            if (showTag == 2) {
                viewPager.setCurrentItem(1);
            } else if (showTag == 3) {
                viewPager.setCurrentItem(2);
            } else if (isOptimizeIndex) {
                // 非主播用户查看主播时，按作品和动态数量选择默认页
                if (isAnchor) {
                    if (AppGlobals.currentUser == null || AppGlobals.currentUser.getIs_anchor() == 0) {
                        if (videoCount >= 4) {
                            viewPager.setCurrentItem(2);
                        } else if (dynamicCount >= 4) {
                            viewPager.setCurrentItem(1);
                        } else {
                            viewPager.setCurrentItem(0);
                        }
                    }
                }
            } else {
                viewPager.setCurrentItem(0);
            }
        }

        final String city = personalInfoBean.getCity();
        final String currentCity = personalInfoBean.getCurrentCity();

        // The owner sees only the home city. Visitors see the distance when it is positive (for
        // example "12km"), else the current city, else the home city, and the row is hidden when
        // none of these exist.
        if (isSelf) {
            if (!TextUtils.isEmpty(city)) {
                tv_position.setText(city);
                tv_position.setVisibility(View.VISIBLE);
            } else {
                tv_position.setVisibility(View.GONE);
            }
        } else {
            tv_position.setVisibility(View.VISIBLE);
            if (personalInfoBean.getSpaceKm() > 0) {
                tv_position.setText(String.format("%skm", personalInfoBean.getSpaceKm()));
            } else if (!TextUtils.isEmpty(currentCity)) {
                tv_position.setText(currentCity);
            } else if (!TextUtils.isEmpty(city)) {
                tv_position.setText(city);
            } else {
                tv_position.setVisibility(View.GONE);
            }
        }

        // The separator dot follows the location text so that it never shows next to a hidden
        // location.
        tv_point.setVisibility(tv_position.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);

        if (personalInfoBean.online_status >= 1) {
            ll_position_num.setVisibility(View.VISIBLE);
        } else {
            ll_position_num.setVisibility(View.GONE);
        }

        iv_v.setVisibility(personalInfoBean.getHeadimgAuth() == 1 ? View.VISIBLE : View.GONE);

        tv_name.setText(TextUtils.isEmpty(personalInfoBean.getNickname()) ? "" : personalInfoBean.getNickname());
        tv_title.setText(TextUtils.isEmpty(personalInfoBean.getNickname()) ? "" : personalInfoBean.getNickname());

        // Counts of zero hide their labels, but the text is still set so it is correct if the
        // label is shown later.
        tv_fans.setVisibility(personalInfoBean.getFansNum() > 0 ? View.VISIBLE : View.GONE);
        tv_fans.setText(String.format("%s粉丝", personalInfoBean.getFansNum()));
        tv_follow.setVisibility(personalInfoBean.getFollowNum() > 0 ? View.VISIBLE : View.GONE);
        tv_follow.setText(String.format("%s关注", personalInfoBean.getFollowNum()));

        if (bannerUrls == null) {
            bannerUrls = new ArrayList<>();
        }
        bannerUrls.clear();
        // Slot 0 is always the avatar: the 200px image, else the 120px one, else an empty string.
        // Background images follow in server order.
        bannerUrls.add(!TextUtils.isEmpty(personalInfoBean.getHeadimage200()) ? personalInfoBean.getHeadimage200() : (!TextUtils.isEmpty(personalInfoBean.getHeadimage120()) ? personalInfoBean.getHeadimage120() : ""));
        if (personalInfoBean.getBackimg() != null)
            bannerUrls.addAll(personalInfoBean.getBackimg());
        // The banner is set up before the thumbnail strip because setupPhotoList may append an
        // empty add slot to the same list, and the banner's autoplay and position checks use the
        // size before that append.
        setupBanner();
        setupPhotoList();

        if (aboutFragment != null)
            aboutFragment.bindPersonalInfo(personalInfoBean);

        dataLoaded = true;
    }


    /**
     * Autoplay is enabled only with more than one image. The previous bannerIndex is restored when
     * it is still in range; for example, with 3 images and bannerIndex 3 the banner goes back to
     * 0.
     */
    void setupBanner() {
        bannerReady = false;
        BannerImageLoader adapter = new BannerImageLoader(this);
        bg_banner.setAutoPlayAble(bannerUrls.size() > 1);
        bg_banner.setAdapter(adapter);
        bg_banner.setData(R.layout.layout_for_banner_personal, bannerUrls, null);
        bg_banner.setCurrentItem((bannerUrls.size() <= bannerIndex ? 0 : bannerIndex), false);
        bg_banner.setDelegate(new PersonalBannerClickListener(this));
        bg_banner.setOnPageChangeListener(new PageSelectListener(this));
        bannerReady = true;
    }

    /**
     * The adapter, horizontal layout and recycled-view pool (up to 6 views of type 0) are created
     * once; later calls only refresh the selection, items and click listener. An owner with fewer
     * than 6 entries gets a trailing empty entry as an add slot while the level-one limit status
     * is 0; for example, an avatar plus 2 backgrounds gives 4 items.
     */
    void setupPhotoList() {
        if (photoAdapter == null) {
            photoAdapter = new PersonalPhotoAdapter();
            rv_photo.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            rv_photo.setAdapter(photoAdapter);
            RecyclerView.RecycledViewPool pool = rv_photo.getRecycledViewPool();
            pool.setMaxRecycledViews(0, 6);
            rv_photo.setRecycledViewPool(pool);
        }
        photoAdapter.setSelectedIndex(bannerUrls.size() > bannerIndex ? bannerIndex : 0);
        if (isSelf && bannerUrls.size() < 6) {
            if (AppConfig.getInstance().getLimit2021LevelOneStatus() == 0) {
                bannerUrls.add("");
            }
        }
        photoAdapter.setItems(bannerUrls);
        photoAdapter.setItemClickListener(new PhotoItemClickListener(this));
    }

    /**
     * Child tabs in pager order: about at 0, dynamic at 1, works at 2. onActivityResult forwards
     * results to each of them.
     */
    private List<Fragment> fragments;
    private PersonalDataFragment aboutFragment;
    private PersonalDynamicFragment dynamicFragment;
    private PersonalWorksFragment worksFragment;
    private int dynamicCount, videoCount;

    /**
     * The plain titles here are placeholders until bindPersonalInfo adds pronouns and counts.
     * Without the feature gate only the about tab exists. The offscreen limit keeps every tab
     * alive, and ViewPager clamps a defaultIndex past the last page. The publish button shows for
     * the owner on the dynamic tab, and on the works tab only when the gate is ready.
     */
    void setupViewPager() {
        String[] titles = new String[]{"关于", "动态", "作品集"};
        String[] titles2 = new String[]{"关于"};
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), createTabFragments());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(defaultIndex, false);
        if (FeatureGate.INSTANCE.isReady()) {
            tabLayout.setViewPager(viewPager, titles);
            viewPager.setOffscreenPageLimit(3);
        } else {
            tabLayout.setViewPager(viewPager, titles2);
            viewPager.setOffscreenPageLimit(1);
        }
        if (viewPager.getCurrentItem() == 1 && isSelf) {
            fl_public.setVisibility(View.VISIBLE);
            tv_public.setText("发布动态");
        } else if (viewPager.getCurrentItem() == 2 && isSelf && FeatureGate.INSTANCE.isReady()) {
            fl_public.setVisibility(View.VISIBLE);
            tv_public.setText("发布视频");
        } else {
            fl_public.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the tab list on each call and passes each fragment its own position. Dynamic and
     * works exist only when FeatureGate is ready, so the list has one or three entries.
     */
    private List<Fragment> createTabFragments() {
        fragments = new ArrayList<>();

        aboutFragment = PersonalDataFragment.newInstance(0, isAnchor, userId, isSelf);
        fragments.add(aboutFragment);

        if (FeatureGate.INSTANCE.isReady()) {
            dynamicFragment = PersonalDynamicFragment.newInstance(1, userId);
            fragments.add(dynamicFragment);
            worksFragment = PersonalWorksFragment.Companion.newInstance(2, userId);
            fragments.add(worksFragment);
        }

        return fragments;
    }

    /**
     * Only the dynamic tab can consume back presses; without it the host handles the press.
     */
    public boolean onBackPressed() {
        if (dynamicFragment != null) {
            return dynamicFragment.onBackPressed();
        }
        return false;
    }

    /**
     * Both refresh actions reload the profile and job data. The main-tab action closes this page.
     * When other audio starts, a playing voice signature is paused and its icon reset.
     */
    @Override
    public void onReceive(String action, int code, Bundle bundle) {
        super.onReceive(action, code, bundle);

        if (TextUtils.equals(action, "personal_info_refresh")) {
            refreshData();

        } else if (TextUtils.equals(action, "photo_share_activity")) {
            refreshData();
        } else if (TextUtils.equals(action, "act_set_main_tab_position")) {
            if (getActivity() != null)
                getActivity().finish();
        } else if (TextUtils.equals(action, "action_audio_play_start")) {
            if (getActivity() != null) {
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    person_top_audio_play_iv.setImageResource(R.drawable.icon_person_info_play);
                    audioPlayer.pause();
                }
            }
        }
    }

    /**
     * These must stay in step with the actions handled in onReceive.
     */
    @Override
    public void setBroadcastFilter(IntentFilter intentFilter) {
        super.setBroadcastFilter(intentFilter);
        intentFilter.addAction("personal_info_refresh");
        intentFilter.addAction("photo_share_activity");
        intentFilter.addAction("act_set_main_tab_position");
        intentFilter.addAction("action_audio_play_start");
    }

    /**
     * Sends a follow request with operation value 1 for this profile's uid;
     * AttentionResultCallback receives the result.
     */
    private void toggleAttention() {
        ZalvoTiaRequestApi.getInstance().followUser(String.valueOf(userId), 1, new AttentionResultCallback(this));
    }

    /**
     * Type 1 adjusts the dynamic count and type 2 the video count. A count of 1 decrements and any
     * other value increments, but nothing changes while the current count is below 1. For example,
     * dynamicCount 0 followed by a new post stays 0 and the title keeps no number.
     */
    public void adjustCount(int type, int count) {
        if (type == 1) {
            if (dynamicCount < 1) {
                return;
            }
            if (count == 1) {
                dynamicCount--;
            } else {
                dynamicCount++;
            }
        }
        if (type == 2) {
            if (videoCount < 1) {
                return;
            }
            if (count == 1) {
                videoCount--;
            } else {
                videoCount++;
            }
        }

        updateTabTitles();
    }

    /**
     * Sets new titles on the existing tabs instead of rebinding the pager. For visitors it reads
     * the sex from personalInfo, so it must not run before the first successful bind.
     */
    private void updateTabTitles() {
        if (FeatureGate.INSTANCE.isReady()) {
            String pronoun;
            if (isSelf) {
                pronoun = "我";
            } else {
                String sex = personalInfo.getSex();
                if (TextUtils.equals(sex, "1")) {
                    pronoun = "他";
                } else if (TextUtils.equals(sex, "2")) {
                    pronoun = "她";
                } else {
                    pronoun = "Ta";
                }
            }

            ArrayList<String> tabTitles = new ArrayList<>();
            tabTitles.add(String.format("关于%s", pronoun));
            tabTitles.add((dynamicCount > 0 ? String.format("%s的动态%s", pronoun, dynamicCount) : String.format("%s的动态", pronoun)));
            tabTitles.add((videoCount > 0 ? String.format("作品集%s", videoCount) : "作品集"));
            tabLayout.setTitles(tabTitles);
            tabLayout.notifyTitlesChanged();
        }
    }


    /**
     * 发送打招呼
     */
    private void sendGreet() {
        // Needs the profile and an attached activity. The sent flag is set before the accept-state
        // request, so a second tap while the request is pending does nothing; ChatOrHelloCallback
        // receives the answer.
        if (personalInfo == null || getActivity() == null) {
            return;
        }

        if (greetSent) {
            return;
        }

        greetSent = true;

        ZalvoTiaRequestApi.getInstance().getAcceptMsgState(String.valueOf(userId), new ChatOrHelloCallback(this));
    }

    /**
     * Package-visible so the greet callback can hold the dialog; onDestroyView dismisses it and
     * drops the reference.
     */
    SayHelloSettingDialog sayHelloSettingDialog;

    /**
     * This applies its own quick-click check and then enters only when at_room is positive,
     * passing at_room as the room id. An empty room type falls back to "0"; a non-numeric type
     * makes Integer.parseInt throw.
     */
    private void enterRoom() {
        if (getActivity() == null) {
            return;
        }

        if (CommonUtil.isQuickClick()) {
            return;
        }

        if (personalInfo == null ||
                personalInfo.at_room <= 0) {
            return;
        }

        String room_type = personalInfo.getRoom_type();
        if (TextUtils.isEmpty(room_type)) {
            room_type = "0";
        }
        AppUtils.enterRoomSafely(getActivity(), 0,
                Integer.parseInt(room_type), String.valueOf(personalInfo.at_room), 1, "");
    }
}

/*
 * Drives one short video's overlay in a vertical feed: author name and avatar, description with
 * topic, like, comment and share counts, the follow button, a seek bar, and an embedded
 * live-stream preview when the author is broadcasting. onCreateView inflates the view once and
 * reads the arguments into sourceType, videoInfo and the display flags. It then wires views and
 * listeners, starts decoding two SVGA animations, and fills placeholder text through
 * bindInitialInfo. setVideoInfo later replaces the placeholders with full data and rebinds the
 * like, follow and live state. User actions become HTTP requests whose replies go to separate
 * handler objects holding this fragment, and registered broadcasts update the same state.
 * progressHandler carries the progress-polling message, the download messages and a deferred
 * first-run task.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.loopj.android.http.RequestHandle;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity;
import com.ixvavel.sixninexiu.adapter.ShareTargetAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.callback.BroadcastListener;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.SocialShareHelper;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.service.DownLoadVideoService;
import com.ixvavel.sixninexiu.view.AnchorHeadView;
import com.ixvavel.sixninexiu.view.AvatarAnimator;
import com.ixvavel.sixninexiu.view.CustomerDialog;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.ixvavel.sixninexiu.view.TopicTextView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.popwindow.CommentInputPopup;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.umeng.socialize.UMShareListener;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Acts as its own click listener for most buttons and dispatches on view id in onClick. The back
 * button, the root touch area and the seek bar use separate listener objects instead.
 */
public class MicroVideoPlayFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener, BroadcastListener {

    private ImageView backButton;
    private ImageView moreButton;
    /**
     * 评论
     */
    private ImageView commentButton;
    /**
     * 左侧布局
     */
    private ConstraintLayout leftLayout;
    /**
     * 评论数
     */
    TextView commentCountView;
    /**
     * 点赞数
     */
    TextView heartCountView;
    private TopicTextView contentView;
    private LivePlayerFragment livingFragment;
    private LinearLayout livingInfoLayout;
    private TextView livingInfoText;
    private ImageView livingGifView;
    private ImageView pauseIcon;
    private ImageView faceButton;
    public EditText commentInput;

    private SeekBar progressBar;


    private static final int DEFAULT_LIMIT = 50;

    /**
     * Download message codes, posted to progressHandler by onReceive when download broadcasts
     * arrive. Their values differ from MSG_UPDATE_PROGRESS (1001), so the one handler can tell
     * every message kind apart.
     */
    final static int MSG_DOWNLOAD_START = 98;
    final static int MSG_DOWNLOAD_FAILED = 99;
    final static int MSG_DOWNLOAD_SUCCESS = 100;
    /**
     * Handle of the latest playVideo request. playVideo cancels it without interrupting before
     * starting a new request, so only one play request is pending.
     */
    RequestHandle playRequest;

    /**
     * May be null. It is set from the "live_show_data" argument and replaced by setVideoInfo, and
     * almost every method checks it for null before use.
     */
    public VideoRoomBean.VideoInfo videoInfo;
    /**
     * Cached across view recreations, so onCreateView inflates, reads arguments and attaches
     * listeners only the first time.
     */
    private View rootView;
    private RelativeLayout topButtonsLayout;
    private ImageView deleteButton;

    private TextView inputClickView;

    /**
     * Comes from the "from" argument. Value 1 binds live state at creation. Values 3 and 4 show
     * the delete button for the viewer's own video. Value 3 also skips the follow-button update in
     * setVideoInfo.
     */
    private int sourceType = 0;
    /**
     * 进度条
     */
    static final int MSG_UPDATE_PROGRESS = 1001;
    /**
     * 是否显示顶部view
     */
    private boolean showTop = false;
    /**
     * 是否显示底部点赞评论....
     */
    private boolean showLiveInput = true;

    private CommentFragment commentFragment;
    private CommentInputPopup commentPopup;
    /**
     * 名字
     */
    private TextView nameView;
    private View liveChatLayout;
    /**
     * Channel name that statisticShare reports when the share broadcast arrives in onReceive.
     */
    public static final String JX_FRIEND_CHANNEL = "jx_friend";

    /**
     * rtmpUrl and roomId are built in bindLiveState. They are passed to LivePlayerFragment and
     * used when the avatar click enters a live room.
     */
    private String rtmpUrl;
    private int roomId;
    CustomerDialog loadingDialog;
    /**
     * Mirrors videoInfo's islike after setVideoInfo. likeVideo uses it to choose between the
     * cancel and add endpoints, and a double tap uses it to refuse liking twice.
     */
    boolean liked = false;
    /**
     * 点赞按钮
     */
    ImageView likeButton;

    private ImageView heartIcon;
    private FrameLayout heartContainer;
    private Animation heartAnimation;

    /**
     * True while no heart animation is running. A double tap starts a new animation only when this
     * is true, and cancelHeartAnimation sets it back to true.
     */
    boolean heartAnimationDone = true;

    /**
     * 关注按钮
     */
    private View attentionView;
    RelativeLayout attentionLayout;
    /**
     * 头像
     */
    private ImageView anchorAvatar;

    /**
     * When true, setVideoInfo opens the comment panel as soon as data arrives.
     */
    private boolean openCommentOnStart = false;
    int pendingReplyCount = 0;
    private ImageView shareButton;
    private TextView shareCountView;

    private Topic topic;


    /**
     * 头像Svga
     */
    SVGAVideoEntity headSvga;
    /**
     * 音符Svga
     */
    SVGAVideoEntity musicSvga;
    /**
     * View 音符Svga
     */
    SVGAImageView musicRecordView;

    /**
     * 头像
     */
    private AnchorHeadView anchorHeadView;
    private boolean dataLoaded = false;
    // 是否显示直播Frame
    private boolean liveFragmentShown = false;
    private boolean pendingLoad = false;
    /**
     * When false, the next confirmed single tap is swallowed and the flag is reset to true, so
     * exactly one tap is skipped.
     */
    public boolean singleTapEnabled = true; //是否支持单击
    private View guideView;

    /**
     * videoDomain and videoFlow are concatenated into rtmpUrl by bindLiveState.
     */
    private String videoDomain;
    private String videoFlow;

    GestureDetector gestureDetector;
    /**
     * Kotlin callback invoked by VideoGestureListener on a confirmed single tap, if one has been
     * set.
     */
    private Function0 singleTapCallback;

    Function1<Integer, Integer> progressCallback;

    /**
     * Text of the last comment sent. sendComment refuses to send the same trimmed text again.
     */
    String lastComment = "";

    private UMShareListener shareListener = new MicroVideoShareResultListener(this);

    /**
     * One handler serves progress ticks, download messages and the 500 ms first-run task.
     * onDestroy removes every pending message and callback from it.
     */
    private Handler progressHandler = new Handler(new DownloadHandlerCallback(this));

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check makes the setup below a one-time path. A recreated view returns the same
        // rootView without re-reading arguments or adding listeners a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_micro_video_play_room_layout_other, container, false);
            LogUtil2.print("打印是否保存" + AppConfig.getInstance().getIsFirstShortVideo());
            // Every key has a default, so a missing bundle or key leaves sourceType 0, videoInfo
            // null, the top buttons hidden and the comment input shown.
            if (getArguments() != null) {
                sourceType = getArguments().getInt("from", 0);
                openCommentOnStart = getArguments().getBoolean("is_open_comment", false);
                videoInfo = (VideoRoomBean.VideoInfo) getArguments().getSerializable("live_show_data");
                showTop = getArguments().getBoolean("is_show_top", false);
                showLiveInput = getArguments().getBoolean("live_show_input", true);
            }
            // The order matters. initViews reads sourceType, showTop and videoInfo set just above.
            // bindListeners and bindInitialInfo need the views that initViews looked up.
            initViews();
            bindListeners();
            loadSvgAssets();
            bindInitialInfo(videoInfo);
        }
        return rootView;
    }

    /**
     * 加载音符和主播头像
     */
    private void loadSvgAssets() {
        // Both assets decode asynchronously, and the callback objects receive the entities. The
        // first bind can happen before decoding ends, which is why setPlaying uses musicSvga only
        // once it is non-null and bindLiveState logs whether headSvga is ready.
        SVGAParser parser = new SVGAParser(getContext());
        parser.decodeFromAssets("anchor_focus_head.svga", new SvgaCallback(this), null);
        parser.decodeFromAssets("icon_music_record.svga", new MusicRecordSvgaLoadCallback(this), null);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = rootView.findViewById(com.ixvavel.xjj.R.id.iv_back);

        moreButton = rootView.findViewById(R.id.iv_more);
        leftLayout = rootView.findViewById(R.id.ll_left);
        commentCountView = rootView.findViewById(R.id.tv_video_comments);
        heartCountView = rootView.findViewById(R.id.tv_video_hearts);
        nameView = rootView.findViewById(R.id.tv_name);
        anchorAvatar = rootView.findViewById(R.id.iv_anchor);
        contentView = rootView.findViewById(com.ixvavel.xjj.R.id.tv_content);
        anchorHeadView = rootView.findViewById(com.ixvavel.xjj.R.id.anchorHeadView);
        likeButton = rootView.findViewById(R.id.iv_like);
        likeButton.setImageResource(R.drawable.micro_video_heart);
        attentionView = rootView.findViewById(com.ixvavel.xjj.R.id.tv_attention);
        /** 展示关注布局*/
        attentionLayout = rootView.findViewById(R.id.layout_attention);

        faceButton = rootView.findViewById(R.id.iv_input_face);
        commentInput = rootView.findViewById(R.id.et_input);
        inputClickView = rootView.findViewById(R.id.input_click_view);
        FrameLayout contentLayout = rootView.findViewById(R.id.fl_content);
        musicRecordView = rootView.findViewById(R.id.iv_music_record_svga);
        topButtonsLayout = rootView.findViewById(R.id.rl_top_btns);
        liveChatLayout = rootView.findViewById(R.id.live_chat_linear);
        /** 进度条 */
        progressBar = rootView.findViewById(R.id.seekBar);
        livingInfoLayout = rootView.findViewById(R.id.play_info_living_layout);
        livingInfoText = rootView.findViewById(R.id.play_info_living_tv);
        livingGifView = rootView.findViewById(R.id.play_info_living_gif_iv);
        pauseIcon = rootView.findViewById(R.id.video_pause_iv);
        deleteButton = rootView.findViewById(R.id.delete_iv);

        // Paired with setClear(true) in onDestroy.
        anchorHeadView.setClear(false);

        if (showTop) {
            topButtonsLayout.setVisibility(View.VISIBLE);
        }

        if (!showLiveInput) {
            liveChatLayout.setVisibility(View.GONE);
        }

        // 自己发布的视频：隐藏头像和关注，显示删除
        if (sourceType == 3 || sourceType == 4) {
            // Only the uploader sees the delete button. Other viewers of source 3 or 4 keep the
            // avatar and follow layout, and a logged-out viewer also sees the normal layout.
            if (videoInfo != null && AppGlobals.currentUser != null) {
                if (videoInfo.getUid() == AppGlobals.currentUser.getUid()) {
                    ViewUtils.setGone(anchorHeadView);
                    ViewUtils.setGone(attentionLayout);
                    ViewUtils.setVisible(deleteButton);
                }
            }
        }


        heartIcon = rootView.findViewById(R.id.iv_heart);
        heartContainer = rootView.findViewById(R.id.fl_heart);

        commentButton = rootView.findViewById(R.id.iv_comment_bt);
        likeButton = rootView.findViewById(R.id.iv_like);
        shareButton = rootView.findViewById(R.id.iv_share);
        shareCountView = rootView.findViewById(R.id.tv_share_num);
        AnimationUtils anim = new AnimationUtils();
        // Loaded once and reused for every double-tap heart.
        heartAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.micro_video_like_enter_anim);
        // On the first short-video visit, DeferredCallTask runs 500 ms later on progressHandler.
        // If the fragment is destroyed first, onDestroy drops the task.
        if (AppConfig.getInstance().getIsFirstShortVideo()) {
            progressHandler.postDelayed(new DeferredCallTask(this), 500);
        }
        loadingDialog = new CustomerDialog(getActivity(), R.style.loading_dialog);
        loadingDialog.init();

        // Pads the top button row down by the status bar height.
        StatusBarHelper.setTopPadding(getActivity(), 0, topButtonsLayout);
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        nameView.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        inputClickView.setOnClickListener(this);
        // The back button has its own listener, so it has no case in onClick.
        backButton.setOnClickListener(new BackClickListener(this));
        faceButton.setOnClickListener(this);

        shareButton.setOnClickListener(this);
        shareCountView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);

        likeButton.setOnClickListener(this);

        attentionLayout.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        anchorHeadView.setOnClickListener(this);
        // VideoGestureListener turns the raw touches on rootView into double-tap likes and
        // single-tap callbacks.
        gestureDetector = new GestureDetector(getActivity(), new VideoGestureListener());
        rootView.setOnTouchListener(new LiveTouchListener(this));
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }


    @Override
    public void onClick(View v) {
        // A rapid repeated click is dropped before anything else, and no action runs once the host
        // activity is gone or finishing.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_comment_bt:
                // Commenting, emoji input, liking, following and opening the author all require a
                // logged-in user. Without one, the login helper opens and the click does nothing
                // else.
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                }
                if (videoInfo != null) {
                    // An empty touid opens comments on the video itself rather than a reply to a
                    // user.
                    showCommentFragment((videoInfo.getVideoid() + ""), "", videoInfo.getUid(), videoInfo.getDynamicid());
                }
                StatisticsUtil.recordEventWithLog("930005");
                break;
            case R.id.iv_share://点击分享
            case R.id.tv_share_num://点击分享
                if (getActivity() != null && videoInfo != null) {
                    // Status 0 is treated as under review. Sharing is refused with a toast, as
                    // liking is in likeVideo.
                    if (videoInfo.getStatus() == 0) {
                        ToastUtils2.showToast("等待审核中，请勿操作。");
                        return;
                    }
                    StatisticsUtil.recordEventWithLog("930006");
                    NativeVideo clipVideoBean = new NativeVideo();
                    // The share title names the viewer ("I") when the video is their own,
                    // otherwise the uploader's nickname.
                    if (AppGlobals.currentUser != null && videoInfo.getUid() == AppGlobals.currentUser.getUid()) {
                        clipVideoBean.setTitle("我在示例App发布了一个精彩短视频，快来围观吧！！!");
                    } else {
                        clipVideoBean.setTitle(videoInfo.getNickname() + "在示例App发布了一个精彩短视频，快来围观吧！！!");
                    }

                    // Falls back to a fixed default text when the video has no share title.
                    if (TextUtils.isEmpty(videoInfo.getSharetitle())) {
                        clipVideoBean.setContent("精彩短视频，记录每一刻  你想看的，尽在示例App语音!");
                    } else {
                        clipVideoBean.setContent(videoInfo.getSharetitle());
                    }

                    clipVideoBean.setImage(videoInfo.getHeadimage());
                    clipVideoBean.setUrl(videoInfo.getShareurl());
                    clipVideoBean.setVideoUrl(videoInfo.getVideourl());
                    clipVideoBean.setImageUrl(videoInfo.getImageurl());
                    clipVideoBean.setNickName(videoInfo.getNickname());
                    clipVideoBean.setVideoTitle(videoInfo.getDesc());
                    clipVideoBean.setAuthorHeadUrl(videoInfo.getHeadimage());
                    clipVideoBean.setVideoid(videoInfo.getVideoid());
                    showShareDialog(getActivity(), clipVideoBean);
                } else {
                    ToastUtils.showToastInContext(AppGlobals.appContext, "分享获取失败,请重试!您的视频可能正在审核中或已被删除!");
                }
                break;
            case R.id.iv_input_face:
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                }
                // true opens the popup with the emoji panel. The input_click_view case below
                // passes false to open the plain text input.
                showCommentInput(true, "");
                break;
            case R.id.iv_like:
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                }
                likeVideo();
                break;
            // Its listener is attached only in bindLiveState when the author is live. The click
            // toggles the embedded live preview.
            case R.id.play_info_living_layout:
                if (liveFragmentShown) {
                    hideLiveFragment();
                } else {
                    showLiveFragment();
                }
                break;
            case R.id.layout_attention:
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                }
                followAuthor();
                break;
            case R.id.input_click_view:
                showCommentInput(false, "");
                break;
            case com.ixvavel.xjj.R.id.anchorHeadView:
            case R.id.tv_name://点击昵称（播放页面）或头像
                if (AppGlobals.currentUser == null) {
                    AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
                    return;
                }
                StatisticsUtil.recordEventWithLog("999222");
                // A live anchor opens the live room using the roomId stored by bindLiveState.
                // Anyone else opens the profile page, with the anchor flag taken from the video
                // data.
                if (videoInfo != null && videoInfo.getAnchor() == 1 && videoInfo.getLive() == 1) {//主播直播中直接进房间，否则进入个人资料页
                    AnchorInfo anchorInfo = new AnchorInfo();
                    anchorInfo.setRid(roomId + "");
                    anchorInfo.setEnterFrom("短视频");
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        AppUtils.enterRoomWithOptions(getActivity(), anchorInfo, false, false);
                    }
                } else {
                    if (videoInfo != null) {
                        PersonalInforActivity.start(getActivity(), videoInfo.getAnchor() == 1, videoInfo.getUid());
                        StatisticsUtil.recordEventWithLog("930004");
                    }
                }
                break;
            case R.id.ll_live://点击直播
                if (videoInfo != null && getActivity() != null) {
                    // Enters the room by the video's rid with nickname, then finishes the host
                    // activity.
                    AppUtils.enterRoomWithInfo(getActivity(), 0, videoInfo.getRid() + "", 1, videoInfo.getNickname());
                    getActivity().finish();
                    StatisticsUtil.recordEventWithLog("930007");
                }
                break;
            case R.id.delete_iv:
                if (getActivity() != null && !getActivity().isFinishing()) {
                    CurrencyDialog.create(getActivity())
                            .setText("确定", "取消")
                            .setTitleText("确定删除吗？")
                            .setTextColor(R.color.color_999999, R.color.color_ff567b)
                            .setTitleNormalStyle()
                            .setLeftNormalStyle()
                            .setOnClickCallback(position -> {

                                // Deletes only for callback position 1, and only if the activity
                                // is still alive when the dialog answers.
                                if (1 == position && getActivity() != null && !getActivity().isFinishing()) {
                                    deleteVideo();
                                }

                            });
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The popup is dismissed before the reference is dropped. Later the handler is cleared so
        // no progress tick or deferred task runs against a destroyed fragment.
        if (commentPopup != null) {
            if (commentPopup.isShowing()) {
                commentPopup.dismiss();
            }
            commentPopup = null;
        }
        if (anchorHeadView != null) {
            anchorHeadView.setClear(true);
        }
        // Child fragments are removed through commitAllowingStateLoss, so this is reached even
        // after state has been saved.
        hideLiveFragment();
        super.onDestroy();
        removeCommentFragment();
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * 显示评论框
     */
    private void showCommentInput(boolean emotion, String comment) {
        // A new popup is built on every open, seeded with the current trimmed input text and the
        // given comment. Sending is delegated to MicroVideoCommentInputListener.
        commentPopup = new CommentInputPopup(getActivity(), emotion, getCommentText(), comment);
        commentPopup.showAt(inputClickView);
        commentPopup.setSendListener(new MicroVideoCommentInputListener(this));
    }

    // The delete/save menu (UserCardManager.showDeleteSaveDialog): first item deletes, second saves.
    @Override
    public void onFirstClick() {
        deleteVideo();
    }

    @Override
    public void onSecondClick() {
        downloadVideo();
    }

    //下载视频
    public void downloadVideo() {
        // Progress of the download comes back as broadcasts handled in onReceive. Without
        // videoInfo, the intent carries no video extras.
        if (getActivity() == null) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "下载失败!请重试!");
        } else {
            ToastUtils.showToastInContext(AppGlobals.appContext, "开始下载");
            Intent downLoadVideoServiceIntent = new Intent(getActivity(), DownLoadVideoService.class);
            if (videoInfo != null) {
                downLoadVideoServiceIntent.putExtra("videoId", videoInfo.getVideoid() + "");
                downLoadVideoServiceIntent.putExtra("videoUrl", videoInfo.getVideourl() + "");
            }
            getActivity().startService(downLoadVideoServiceIntent);
            StatisticsUtil.recordEventWithLog("930001");
        }
    }


    @Override
    public void onReceive(String action, int resultCode, Bundle data) {
        // A follow change rewrites isfollow and reruns the whole setVideoInfo. If
        // openCommentOnStart is set, that also reaches showCommentFragment, which adds nothing
        // while a comment fragment already exists.
        if (TextUtils.equals(action, "action_follow_change")) {
            if (data != null && videoInfo != null) {
                int isFollowed = data.getBoolean("attention_status") ? 1 : 0;
                videoInfo.setIsfollow(isFollowed);
                setVideoInfo(videoInfo);
            }
        } else if (TextUtils.equals(action, "short_video_download")) {//下载开始
            // The start message is filtered to this fragment's video id. The success and failure
            // broadcasts below are not filtered by id.
            if (data != null && videoInfo != null && data.getString("videoId").equals(videoInfo.getVideoid() + "")) {
                progressHandler.sendEmptyMessage(MSG_DOWNLOAD_START);
            }
        } else if (TextUtils.equals(action, "short_video_download_success")) {//下载成功
            progressHandler.sendEmptyMessage(MSG_DOWNLOAD_SUCCESS);
        } else if (TextUtils.equals(action, "short_video_download_failed")) {//下载失败
            progressHandler.sendEmptyMessage(MSG_DOWNLOAD_FAILED);
        } else if (TextUtils.equals(action, "ACTION_SHORT_VIDEO_SHARE")) {//分享
            statisticShare(JX_FRIEND_CHANNEL);
        } else if (TextUtils.equals(action, "action_attention_success")) {
            ViewUtils.setGone(attentionLayout);
        } else if (TextUtils.equals(action, "action_attention_cancel")) {
            ViewUtils.setVisible(attentionLayout);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("action_follow_change");
        filter.addAction("short_video_download");
        filter.addAction("short_video_download_success");
        filter.addAction("short_video_download_failed");
        filter.addAction("ACTION_SHORT_VIDEO_SHARE");
        filter.addAction("action_attention_success");
        filter.addAction("action_attention_cancel");

    }

    //点赞
    public void likeVideo() {
        // liked is not toggled here; it is read again from islike in setVideoInfo. Cancelling
        // sends the dynamic id as dynamicid. Adding sends it as subid with from_type 1 and type 3,
        // and records an event.
        if (videoInfo == null) {
            return;
        }
        if (videoInfo.getStatus() == 0) {
            ToastUtils2.showToast("等待审核中，请勿操作。");
            return;
        }
        String url;
        NSRequestParams params = new NSRequestParams();
        if (liked) {
            url = "https://api.video.example/dynamic/praise/cancelPraise";
            params.put("dynamicid", videoInfo.getDynamicid());
        } else {
            url = "https://api.video.example/dynamic/praise/addPraise";
            StatisticsUtil.recordEventWithLog("930003");
            params.put("subid", videoInfo.getDynamicid());
            params.put("from_type", 1);
            params.put("type", 3);
        }
        SixNineClient.getInstance().getAsync(url, params, new MicroVideoLikeHandler(this));
    }


    /**
     * 关注作者
     */
    private void followAuthor() {
        // from_type 5 is sent even when videoInfo is null and the user fields are missing. The
        // reply goes to FamilyInfoResponseHandler.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (videoInfo != null) {
            params.put("followuid", videoInfo.getUid());
            params.put("dynamic_id", videoInfo.getDynamicid());
        }
        params.put("from_type", 5);
        client.getWithParams("https://api.video.example/dynamic/videoshort/followUser", params, new FamilyInfoResponseHandler(this));
    }


    /**
     * 发表评论
     */
    final void sendComment() {
        // Three guards run in order: a rapid-click check, an empty check after trimming, and a
        // repeat check against lastComment. For example, sending "nice" stores "nice", so a second
        // "nice" returns silently while "nice!" is sent.
        if (CommonUtil.isRapidClick()) {
            return;
        }

        if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            ToastUtils.showToastInContext(AppGlobals.appContext, "请输入评论");
            return;
        }

        String curComment = commentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(lastComment) && TextUtils.equals(lastComment, curComment)) {
            return;
        }

        // Updated before the request is sent, whatever its outcome.
        lastComment = curComment;

        NSAsyncHttpClient mClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (videoInfo != null) {
            params.put("subid", videoInfo.getVideoid() + "");
            params.put("dynamicid", videoInfo.getDynamicid() + "");
        }
        // Sends the trimmed text with type 5, along with the video id as subid and the dynamic id.
        params.put("content", commentInput.getText().toString().trim());
        params.put("type", 5);
        String url = "https://api.video.example/dynamic/comment/addComment";
        mClient.postParams(url, params, new CommentReplyHandler(this));
    }

    /**
     * 获取评论内容
     */
    private String getCommentText() {
        return commentInput.getText().toString().trim();
    }

    //教程页面
    final void showGuideOverlay() {
        //加载引导页
        if (AppConfig.getInstance().getIsFirstShortVideo()) {
            AppConfig.getInstance().setIsFirstShortVideo(false);
            guideView = LayoutInflater.from(getActivity()).inflate(R.layout.mirco_video_room_guide_pic, null);
        }
    }

    /**
     * 播放心跳动画
     */
    private void playHeartAnimation() {
        // 动画结束后不保持最后一帧
        heartAnimation.setFillAfter(false);
        // 显示爱心
        heartContainer.setVisibility(View.VISIBLE);
        // 显示爱心点击动画
        heartIcon.startAnimation(heartAnimation);
        // 添加动画监听
        heartAnimation.setAnimationListener(new AnimationStateListener(this));
    }

    //取消动画
    final void cancelHeartAnimation() {
        // Resetting heartAnimationDone and hiding the container lets the next double tap start a
        // fresh heart.
        if (heartAnimation != null) {
            heartAnimation.cancel();
            heartAnimationDone = true;
            heartContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 删除视频
     */
    public void deleteVideo() {
        // Without videoInfo, the request is sent with no videoid. The reply goes to
        // DeleteVideoResponseHandler.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        if (videoInfo != null) {
            params.put("videoid", videoInfo.getVideoid());
        }

        client.getWithParams("https://api.video.example/dynamic/videoshort/deleteVideo", params, new DeleteVideoResponseHandler(this));
    }

    /**
     * 显示直播Fragment
     */
    public void showLiveFragment() {
        // Adds the live player only when none exists, so repeated calls from bindLiveState or
        // clicks do not stack players. The bundle carries room type 1, the stream URL, the room id
        // and the entry source.
        if (livingFragment == null) {
            LogUtil2.debug("liveing add fragment ------------------------------");
            liveFragmentShown = true;
            livingFragment = new LivePlayerFragment();
            Bundle livingFragmentBundle = new Bundle();
            livingFragmentBundle.putInt("roomType", 1);
            livingFragmentBundle.putString("rtmpUrl", rtmpUrl);
            livingFragmentBundle.putInt("rid", roomId);
            livingFragmentBundle.putString("comeFrom", "短视频");
            livingFragment.setArguments(livingFragmentBundle);
            // The player reports back through this callback. When cancelled is false, the preview
            // is removed. The callback returns null because it is a Kotlin function returning
            // Unit.
            livingFragment.setResultCallback(cancelled -> {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    if (!cancelled) {
                        hideLiveFragment();
                    }
                }
                return null;
            });
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.living_play_frame_layout, livingFragment);
            transaction.commit();
        }
    }

    /**
     * 隐藏livingFragment
     */
    public void hideLiveFragment() {
        // With no child present, this only clears liveFragmentShown. It uses
        // commitAllowingStateLoss because onDestroy and resetVideoState call it.
        LogUtil2.debug("liveing clear fragment ------------------------------");
        liveFragmentShown = false;
        if (livingFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(livingFragment);
            transaction.commitAllowingStateLoss();
            livingFragment = null;
        }
    }

    /**
     * 重置视频状态
     */
    public void resetVideoState() {
        // Returns the page to a neutral state when another video takes its place: progress at 0,
        // no live or comment child, avatar animation and live badge off, and no heart.
        resetProgress();
        hideLiveFragment();
        removeCommentFragment();
        AvatarAnimator.stopAnimation(anchorAvatar);
        ViewUtils.setGone(livingInfoLayout);
        cancelHeartAnimation();
    }


    /**
     * 获取评论个数
     */
    public int getReplyNum() {
        // Returns 0 when videoInfo is null, because the resulting exception is caught.
        try {
            return videoInfo.getReplynum();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 刷新评论列表
     */
    public void refreshCommentList() {
        // Delegates to the comment fragment if one is showing; otherwise it does nothing.
        if (commentFragment != null) {
            commentFragment.dismissParent();
        }
    }

    /**
     * 移除评论Fragment
     */
    public void removeCommentFragment() {
        // Clearing the field lets showCommentFragment add a new panel next time.
        if (commentFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(commentFragment);
            transaction.commitAllowingStateLoss();
            commentFragment = null;
        }
    }

    /**
     * 是否点赞状态
     */
    public int getLikeState() {
        // Returns 1 for liked, 0 otherwise.
        return liked ? 1 : 0;
    }

    public boolean isCommentShowing() {
        return commentFragment != null;
    }

    /**
     * 分享统计
     */
    public void statisticShare(String channel) {
        // An empty or null channel is replaced by the device id before the share count request is
        // sent.
        if (videoInfo == null) {
            return;
        }

        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", videoInfo.getVideoid());
        if (TextUtils.isEmpty(channel)) {
            params.put("channel", AppGlobals.deviceId);
        } else {
            params.put("channel", channel);
        }
        client.getWithParams("https://api.video.example/dynamic/videoshort/statisticShare", params,
                new JsonDataResponseHandler(this));
    }

    /**
     * 获取点赞数
     */
    public int getLikeNum() {
        try {
            return videoInfo.getLikenum();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 打开评论
     */
    public void openComment() {
        // Follows the same path as the comment button, for callers outside this fragment. The
        // login prompt is shown only while the activity is alive.
        if (AppGlobals.currentUser == null) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AppUtils.initLoginHelper(getActivity(), getResources().getString(R.string.live_login_more));
            }
            return;
        }
        if (videoInfo != null) {
            showCommentFragment((videoInfo.getVideoid() + ""), "", videoInfo.getUid(), videoInfo.getDynamicid());
        }
        StatisticsUtil.recordEventWithLog("930005");
    }

    /**
     * 显示评论Fragment
     */
    private void showCommentFragment(final String videoId, final String touid, final long uid, final long dynamicId) {
        // At most one comment panel exists at a time. It gets commentCountView and videoInfo
        // directly, plus the ids as strings in the bundle, except uid, which is passed as a long.
        if (commentFragment == null) {
            commentFragment = new CommentFragment(commentCountView, videoInfo);
            Bundle commentFragmentBundle = new Bundle();
            commentFragmentBundle.putString("dynamicId", String.valueOf(dynamicId));
            commentFragmentBundle.putString("videoid", videoId);
            commentFragmentBundle.putString("touid", touid);
            commentFragmentBundle.putLong("uid", uid);
            commentFragment.setArguments(commentFragmentBundle);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.comment_frame_layout, commentFragment);
            transaction.commit();
        }
    }


    /**
     * 显示分享dialog
     */
    private void showShareDialog(final Activity activity, final NativeVideo clipVideoBean) {
        // List order sets the grid order. An item click maps its position back to one of these
        // keys.
        final List<String> iconLists = new ArrayList<String>();
        iconLists.add("wx_frend");
        iconLists.add("wx_circle");
        iconLists.add("qq_frend");
        iconLists.add("qq_zone");
        iconLists.add("ns_friend");
        final ShareAlerDialog shareDialog = new ShareAlerDialog(activity, R.style.share_dialog);
        shareDialog.show();
        // The dialog is shown first, then sized to the screen's short side and 260 dp in height.
        // The content, bottom gravity and enter animation are then applied to its window.
        shareDialog.getWindow().setLayout(AppGlobals.getShortSide(activity), CommonUtil.dpToPx(activity, 260.0F));
        shareDialog.setCanceledOnTouchOutside(true);
        Window window = shareDialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_video_share, null);
        window.setGravity(Gravity.BOTTOM);//显示在底部
        window.setContentView(view);
        window.setWindowAnimations(R.style.bottomAnimation);
        GridView gridView = (GridView) view.findViewById(com.ixvavel.xjj.R.id.gv_share);
        TextView tvReport = (TextView) view.findViewById(R.id.video_share_report_tv);
        ViewUtils.setVisible(tvReport);

        ShareTargetAdapter shareAdapter = new ShareTargetAdapter(activity, iconLists);
        gridView.setAdapter(shareAdapter);

        tvReport.setOnClickListener(new ReportClickListener(this, activity));

        // The dialog is dismissed before dispatching. The four social keys go to SocialShareHelper
        // with shareListener for the result, and the in-app friend key opens a friend picker.
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            shareDialog.dismiss();
            String shareType = iconLists.get(position);
            if ("wx_frend".equals(shareType)) {
                SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_WECHAT, clipVideoBean, shareListener);
            } else if ("wx_circle".equals(shareType)) {
                SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_WECHAT_CIRCLE, clipVideoBean, shareListener);
            } else if ("qq_frend".equals(shareType)) {
                SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_QQ, clipVideoBean, shareListener);
            } else if ("qq_zone".equals(shareType)) {
                SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_QZONE, clipVideoBean, shareListener);
            } else if ("wb".equals(shareType)) {
                SocialShareHelper.shareVideoWithListener(activity, SocialShareHelper.SHARE_TYPE_WEIBO, clipVideoBean, shareListener);
            } else if ("ns_friend".equals(shareType)) {
                if (getActivity() != null) {
                    StatisticsUtil.recordEventWithLog("999051");
                    // The picker receives the assembled NativeVideo as a serializable extra, with
                    // "micro_video" as the source.
                    Intent intentShare = new Intent(getActivity(), SelectFriendActivity.class);
                    intentShare.putExtra("from", "micro_video");
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("data_bean", clipVideoBean);
                    intentShare.putExtras(mBundle);
                    getActivity().startActivity(intentShare);
                }
            }
        });
    }

    /**
     * 重置进度条
     */
    public void resetProgress() {
        // The seek-bar touch state lives on ShortVideoActivity. The bar is zeroed only when hosted
        // there and the user is not dragging it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ShortVideoActivity) {
            ShortVideoActivity activity1 = (ShortVideoActivity) activity;
            if (!activity1.getSeekBarIsTouch() && progressBar != null) {
                LogUtil2.debug("Progress ======================================resetProgress");
                progressBar.setProgress(0);
            }
        }
    }

    /**
     * The touch state is stored on the activity, so every page in the same host shares it. Another
     * host type ignores the call.
     */
    final void setSeekBarTouch(boolean isTouch) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ShortVideoActivity) {
            ShortVideoActivity activity1 = (ShortVideoActivity) activity;
            activity1.setSeekBarIsTouch(isTouch);
        }
    }

    /**
     * 视频点赞
     */
    private void giveLike(int videoId) {
        NSRequestParams params = new NSRequestParams();
        if (videoInfo != null) {
            params.put("videoid", videoInfo.getVideoid());
        }
        params.put("like", videoId);
        params.put("from_type", 2);
        String url = "https://api.video.example/dynamic/videoshort/giveLike";
        SixNineClient.getInstance().getAsync(url, params, new LikeResponseHandler(this, videoId));
    }

    /**
     * 开始进度更新
     */
    public void startProgressUpdate() {
        // Copies the activity's current position into the bar unless the user is dragging. It then
        // replaces any pending tick with one due in 100 ms, so only one tick is queued. In another
        // host, no tick is scheduled.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof ShortVideoActivity) {
            ShortVideoActivity activity1 = (ShortVideoActivity) activity;
            if (!activity1.getSeekBarIsTouch()) {
                if (progressBar != null) {
                    progressBar.setProgress(activity1.getCurrentProgress());
                }
            }
            if (progressHandler != null) {
                progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
                progressHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 100);
            }
        }
    }

    /**
     * 停止进度更新
     */
    public void stopProgressUpdate() {
        // Removes only the progress tick. Download and deferred messages stay queued.
        if (progressHandler != null) {
            LogUtil2.debug("Progress ======================================stopProgress");
            progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        }
    }

    /**
     * 设置是否在播放
     */
    public void setPlaying(boolean playing) {
        // Playing hides the pause icon, runs the music record animation once it is decoded, and
        // starts progress polling. Pausing reverses all three.
        if (playing) {
            ViewUtils.setGone(pauseIcon);
            if (musicSvga != null) {
                musicRecordView.setVideoItem(musicSvga);
                musicRecordView.startAnimation();
            }
            startProgressUpdate();
        } else {
            ViewUtils.setVisible(pauseIcon);
            musicRecordView.stopAnimation();
            stopProgressUpdate();
        }

    }


    /**
     * 请求播放短视频
     */
    public void playVideo(int videoId) {
        // Cancels the previous request first, so the reply for a video the user scrolled past is
        // not awaited alongside the new one. The reply goes to VideoRoomHandler.
        if (playRequest != null) {
            playRequest.cancel(false);
        }
        LogUtil2.print("id");
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("videoid", videoId);
        playRequest = client.getWithParams("https://api.video.example/dynamic/videoshort/playVideo", params,
                new VideoRoomHandler(this));
    }

    /**
     * 设置进度条最大值
     */
    public void setProgressMax(int progressBar) {
        // Sets the bar's range to 0..50000. setProgress and the activity's current progress are
        // read against that range.
        this.progressBar.setMax(50000);
    }

    /**
     * 设置进度条
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * 绑定直播状态
     */
    private void bindLiveState(VideoRoomBean.VideoInfo info) {
        // Skips when there is no data or the activity is gone. The avatar image is set in every
        // other case, and the live branch needs both the anchor and live flags equal to 1.
        if (info == null) {
            return;
        }
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        LogUtil2.logWithTag("svgEntry : ", headSvga == null ? "is null" : "complete");
        anchorHeadView.setAnchorInfo(info.getHeadimage());
        if (info.getAnchor() == 1 && info.getLive() == 1) {
            anchorHeadView.showVideo(headSvga);
            ViewUtils.setVisible(livingInfoLayout);
            livingInfoLayout.setOnClickListener(this);
            RequestOptions requestOptions = new RequestOptions().priority(Priority.NORMAL).centerCrop();
            Glide.with(this).load(Integer.valueOf(R.drawable.gif_dynamic_liveing)).apply(requestOptions).into(livingGifView);

            // With an empty stream id, the room id stands in. For example, domain "D/" with an
            // empty video_flow and rid 1234 gives rtmpUrl "D/1234".
            if (TextUtils.isEmpty(info.getVideo_flow())) {
                videoFlow = info.getRid() + "";
            } else {
                videoFlow = info.getVideo_flow();
            }
            this.videoDomain = info.getVideo_domain();
            rtmpUrl = videoDomain + videoFlow;
            roomId = info.getRid();
            // Starts the live preview right away. showLiveFragment does nothing if a player is
            // already attached.
            showLiveFragment();
        } else {
            // In the non-live branch, the head animation stops and the live badge hides, but an
            // attached live player is left in place.
            anchorHeadView.stopAnimation();
            ViewUtils.setGone(livingInfoLayout);
        }
    }


    /**
     * 设置UI
     */
    public void setVideoInfo(VideoRoomBean.VideoInfo videoInfo) {
        // dataLoaded is set even when the argument is null, and a null argument leaves all views
        // untouched.
        dataLoaded = true;
        if (videoInfo == null) {
            return;
        }
        this.videoInfo = videoInfo;


        if (openCommentOnStart && this.videoInfo != null) {
            showCommentFragment((this.videoInfo.getVideoid() + ""), "", this.videoInfo.getUid(), this.videoInfo.getDynamicid());
        }
        // A count of 0 or below shows the "write a comment" placeholder instead of a number.
        if (videoInfo.getReplynum() > 0) {//评论数小于等于0显示写评论
            commentCountView.setText(CommonUtil.formatCount(videoInfo.getReplynum()));
        } else {
            commentCountView.setText("写评论");
        }

        heartCountView.setText(CommonUtil.formatCount(videoInfo.getLikenum()));


        commentInput.setHint("走心评论，说点好听的~");
        if (nameView != null) {
            nameView.setText(videoInfo.getNickname() );
        }
        if (TextUtils.isEmpty(videoInfo.getDesc())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
        }
        ViewUtils.setGone(pauseIcon);
        topic = new Topic();
        topic.setTopicid(videoInfo.getTopicid());
        topic.setTitle(videoInfo.getTopic_title());
        contentView.setTopicText(videoInfo.getDesc(), topic, videoInfo.getTopicTitleArr());
        // Only islike == 1 marks the video as liked. Any other value clears liked and shows the
        // empty heart.
        if (videoInfo.getIslike() == 1) {
            LogUtil2.debug("videoPlay  setUI   isLike   " + liked);
            liked = true;
            likeButton.setImageResource(R.drawable.micro_video_heart_clicked);
        } else {
            liked = false;
            LogUtil2.debug("videoPlay  setUI   isLike   " + liked);
            likeButton.setImageResource(R.drawable.micro_video_heart);
        }
        // For every source except 3, the follow button is visible only when isfollow is 0 and the
        // viewer is not the uploader. INVISIBLE keeps the button's space in the layout.
        if (sourceType != 3) {
            if (videoInfo.getIsfollow() == 0) {
                ViewUtils.setVisible(attentionLayout);
            } else {
                ViewUtils.setInvisible(attentionLayout);
            }
            if (AppGlobals.currentUser != null) {
                if (AppGlobals.currentUser.getUid() == videoInfo.getUid()) {
                    ViewUtils.setInvisible(attentionLayout);
                }
            }
        }

        // Runs after the text fields are bound, so the live badge and preview reflect the new
        // data.
        bindLiveState(videoInfo);

        if (commentInput != null) {
            commentInput.setText("");
        }
        // Only anchors get the animated avatar ring.
        if (videoInfo.getAnchor() == 1) {
            AvatarAnimator.startAnimation(anchorAvatar);
        } else {
            AvatarAnimator.stopAnimation(anchorAvatar);
        }

        musicRecordView.startAnimation();
    }

    /**
     * 初始显示视频信息
     */
    public void bindInitialInfo(VideoRoomBean.VideoInfo videoInfo) {
        // Shows placeholders until setVideoInfo arrives: a write-comment label, a like count of 0,
        // and an unliked heart. Live state is bound here only for source type 1.
        if (videoInfo == null) {
            return;
        }

        commentCountView.setText("写评论");
        heartCountView.setText("0");
        nameView.setText(videoInfo.getNickname());

        if (TextUtils.isEmpty(videoInfo.getDesc())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            topic = new Topic();
            topic.setTopicid(videoInfo.getTopicid());
            topic.setTitle(videoInfo.getTopic_title());
            contentView.setTopicText(videoInfo.getDesc(), topic, videoInfo.getTopicTitleArr());
        }
        commentInput.setHint("走心评论，说点好听的~");
        liked = false;
        likeButton.setImageResource(R.drawable.micro_video_heart);
        if (AppGlobals.currentUser != null) {
            // Hides the follow button when the viewer is the uploader.
            if (AppGlobals.currentUser.getUid() == videoInfo.getUid()) {
                ViewUtils.setInvisible(attentionLayout);
            }
        }
        if (sourceType == 1) {
            bindLiveState(videoInfo);
        }
    }


    public void setSingleTapCallback(Function0 singleTapCallback) {
        this.singleTapCallback = singleTapCallback;
    }


    public void setProgressCallback(Function1<Integer, Integer> progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Turns touches on the root view into double-tap likes and single-tap callbacks. Returning
     * true from onDown lets the detector keep tracking the later taps of a double tap.
     */
    private class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The heart replays only after the previous animation is done. Liking happens only
            // when not already liked, so a double tap never unlikes; a repeat shows a toast
            // instead.
            if (heartAnimationDone) {
                playHeartAnimation();
            }
            if (!liked) {
                likeVideo();
            } else {
                ToastUtils2.showToast("点赞重复");
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Returning false leaves flings unconsumed by this listener.
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {

            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Fires only after the detector rules out a double tap, so a like never triggers the
            // single-tap callback. A disabled state skips one tap and re-enables itself.
            if (singleTapEnabled) {
                if (singleTapCallback != null) {
                    singleTapCallback.invoke();
                }
            } else {
                singleTapEnabled = true;
            }
            return super.onSingleTapConfirmed(e);
        }
    }


}

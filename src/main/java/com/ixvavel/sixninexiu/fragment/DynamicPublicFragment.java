/*
 * Hosts the form for publishing a post: text with topic tags, up to nine picked photos or a single
 * recorded audio clip, and an optional province. The layout is wired in order: initView finds the
 * views and sets the 150-character filter, initData builds the adapters and the picker fragment
 * that depend on those views, and initEvents attaches listeners that need the objects initData
 * created. The mediaType, hasAudio and selectedPhotos fields hold the shared state that keeps
 * photos and audio mutually exclusive and decides which publish path runs. Publishing first
 * uploads the media files with upload tokens, then posts the form, and on success broadcasts a
 * local Dynamic object to other screens; network results come back through separate handler
 * classes that receive this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.DynamicSelectedCityActivity;
import com.ixvavel.sixninexiu.adapter.PhotoGridAdapter;
import com.ixvavel.sixninexiu.adapter.topic.RecommendTopicAdapter;
import com.ixvavel.sixninexiu.adapter.topic.TopicHistoryAdapter;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.audio.AudioHelperStub;
import com.ixvavel.sixninexiu.audio.AudioItemView;
import com.ixvavel.sixninexiu.audio.AudioRecordManager;
import com.ixvavel.sixninexiu.audio.AudioRecordView;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicPhotoInfo;
import com.ixvavel.sixninexiu.bean.Topic;
import com.ixvavel.sixninexiu.bean.UploadToken;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.KeyboardHeightDetector;
import com.ixvavel.sixninexiu.common.httphelp.TopicRequests;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.EmbeddedEmojiPanel;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.common.util.manager.AppPermissionManager;
import com.ixvavel.sixninexiu.view.TopicEditText;
import com.ixvavel.sixninexiu.view.TopicLoadingView;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.drag.PhotoGridAdapterWrapper;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.dialog.CurrencyDialog;
import com.ixvavel.sixninexiu.view.dialog.TopicInputFilter;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.qiniu.android.storage.UploadOptions;
import com.welretia.picture.PhotoPickerConfig;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.PhotoPickerFragment;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc   : 发布动态页面
 */
public class DynamicPublicFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "DynamicPublicFragment : ";
    public static final String TYPE_PUBLIC = "type_public";
    /**
     * mediaType value set by onAudioRecorded once a clip is attached; while it holds, the photo
     * and camera buttons refuse to open and show the disabled icons.
     */
    public static final int TYPE_TEXT = 0;
    //图片
    public static final int TYPE_PHOTO = 1;
    //话题
    public static final int TYPE_TOPIC = 2;
    //语音
    public static final int TYPE_VOICE = 3;

    /**
     * Shown in provinceView whenever no location is attached, and restored when the user clears
     * the location.
     */
    private static final String LOCATION_HINT = "你在哪儿";
    private TextView backView, lengthView;
    RoundTextView publishView;
    TopicEditText contentEdit;
    RecyclerView photoRecyclerView;
    PhotoGridAdapter photoAdapter;
    ItemTouchHelper itemTouchHelper;
    private EmbeddedEmojiPanel emojiPanelHelper;
    PhotoGridAdapterWrapper photoWrapperAdapter;
    ImageView photoButton;
    private ImageView cameraButton;
    ImageView faceButton;
    FrameLayout pictureContainer, bottomContainer;
    private FrameLayout faceContainer;
    private ScrollView scrollView;
    PhotoPickerFragment pictureSelectorFragment;
    private KeyboardHeightDetector keyboardWatcher;
    List<UploadToken> uploadTokens;
    List<String> uploadedUrls;
    List<String> imagePaths;
    /**
     * Cleared by syncImagePaths; broadcastDynamicPublish attaches this list to a photo post.
     */
    List<DynamicPhotoInfo> photoInfos;
    /**
     * Starts with one empty Photo added in initData, so a size of 1 means nothing has been picked;
     * updatePublishButton, showDiscardDialog and refreshMediaMode all compare against 1 for this
     * reason.
     */
    List<Photo> selectedPhotos;
    private Dialog progressDialog;
    /**
     * Height of the picker/emoji panel in pixels, taken from the stored keyboard height or 350dp
     * when none is stored; bottomContainer is sized to this value plus 150 when open.
     */
    int panelHeight;
    // Last keyboard height reported by PanelSwitchListener; 0 while the keyboard is hidden.
    int keyboardHeight;
    /**
     * While above zero, the photo button hides the keyboard and reopens the panel through a
     * delayed PanelAnimationRunnable instead of toggling it directly.
     */
    int uploadingCount;
    AudioItemView audioItemView;
    private TextView provinceView;
    private ImageView provinceDelView;
    private View shadowView;
    private TextView addTopicView;
    RecyclerView historyTopicRecycler, recommendTopicRecycler;
    FrameLayout topicLoadingContainer;
    TopicLoadingView topicLoadingView;
    private TextView currentTopicView;
    private TextView createTopicView;
    private ConstraintLayout containerLayout;
    private LinearLayout dynamicContainer;
    TopicHistoryAdapter historyTopicAdapter;
    RecommendTopicAdapter recommendTopicAdapter;
    private Animation rightInAnimation;
    private TopicInputFilter lengthFilter;
    private String[] cameraPermissions = {"android.permission.CAMERA"};
    /**
     * togglePanelAnimation flips this flag and opens the bottom panel when it turns true and
     * collapses it when it turns false. It starts true because initData already sizes
     * bottomContainer open; the face and photo buttons force it to false before the emoji panel
     * takes the space.
     */
    boolean keyboardShown = true;
    /**
     * Set by the camera button and cleared by the others; while it is true the photo button does
     * not toggle the panel, so switching from camera to photos leaves the open panel in place.
     */
    private boolean isCameraMode = false;
    /**
     * Only the storage permission request in onClick issues a code, and it uses 12.
     */
    private static final int REQUEST_CODE_PERMISSION = 111;
    private static final int MSG_TOPIC_LOADED = 1;
    private static final int MSG_TOPIC_UPDATED = 2;
    /**
     * Message codes sent to the handler when a publish starts, a post fails, or a photo file is
     * missing before upload.
     */
    static final int MSG_PUBLISHING = 3;
    static final int MSG_PUBLISH_FAILED = 4;
    static final int MSG_UPLOAD_FAILED = 5;
    ArrayList<Topic> historyTopics = new ArrayList<>();
    ArrayList<Topic> recommendTopics = new ArrayList<>();
    ImageView voiceButton;
    AudioRecordView audioRecordView;
    /**
     * Starts at TYPE_VOICE, which means neither photos nor audio are attached; it becomes
     * TYPE_PHOTO when more than the seed photo entry is present and TYPE_TEXT once a clip is
     * recorded.
     */
    int mediaType = TYPE_VOICE;
    /**
     * Set to null in onDestroyView, so callbacks that may arrive later check it before sending
     * messages.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new UploadProgressHandler(this);

    /**
     * Kept at 1 here, so the picker fragment is added and activity and permission results are
     * forwarded to it; 0 would hide the picture container instead.
     */
    private int selectorMode = 1;
    /**
     * Province attached to the post; null means no location, and submitDynamic and uploadImages
     * send it only when set.
     */
    private String locationAddress = null;
    /**
     * Kept so setTopicMode can cancel an in-flight topic config request when topic editing ends.
     */
    private Call topicRequestCall = null;
    /**
     * Local file path of the recorded clip as given by the recorder, not a remote URL;
     * uploadAudioFile opens it as a File.
     */
    private String audioUrl = null;
    private boolean hasAudio = false;
    int audioDuration = 0;

    /**
     * Skips when detached or the activity is finishing, because dismissing a dialog on a dead
     * window can throw.
     */
    final void dismissProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        if (!getActivity().isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Trimmed, so text made only of spaces counts as empty for the publish checks.
     */
    final String getContentText() {
        return contentEdit.getText().toString().trim();
    }

    /**
     * With the single seed entry this returns 0, which PhotoGridAdapterWrapper receives as the
     * position of the last photo; a null list also yields 0.
     */
    final int getLastPhotoIndex() {
        return selectedPhotos == null ? 0 : selectedPhotos.size() - 1;
    }

    /**
     * Rebuilds imagePaths from selectedPhotos, skipping entries with an empty path such as the
     * seed entry. Example: the seed plus two picked photos give two paths. photoInfos is emptied
     * at the same time.
     */
    private void syncImagePaths() {
        if (selectedPhotos == null || imagePaths == null) {
            return;
        }
        imagePaths.clear();
        photoInfos.clear();
        for (int i = 0; i < selectedPhotos.size(); i++) {
            if (!TextUtils.isEmpty(selectedPhotos.get(i).getPath())) {
                imagePaths.add(selectedPhotos.get(i).getPath());
            }
        }
    }

    /**
     * Shows the loading view before the request so the topic area is not blank while waiting; the
     * Call is kept for cancellation by setTopicMode.
     */
    private void requestTopicConfig() {
        ViewUtils.setVisible(topicLoadingContainer);
        topicLoadingView.scheduleTick();
        NSRequestParams rp = new NSRequestParams();
        topicRequestCall = SixNineClient.getInstance()
                .getAsync("https://api.app.example/dynamic/dynamic/getTopicConfig", rp, new TopicTopListHandler(this));
    }

    /**
     * Hides the emoji panel and returns what hide() reports; callers here use it only for the
     * hiding side effect.
     */
    final boolean isEmojiPanelOpen() {
        if (emojiPanelHelper != null) {
            return emojiPanelHelper.hide();
        }
        return false;
    }

    /**
     * Loads the user's recent topics, tagged with this class so onDestroyView can cancel the
     * request; on error the list is cleared and the adapter refreshed so old entries are not
     * shown.
     */
    private void registerTopicEventListener() {
        TopicRequests.INSTANCE.loadHistoryTopic(DynamicPublicFragment.class, new TopicListCallback(this),
                (integer, s) -> {
                    historyTopics.clear();
                    historyTopicAdapter.notifyDataSetChanged();
                    return null;
                }
        );
    }

    /**
     * Each call reverses keyboardShown and animates between 0 and panelHeight in 300ms. Example:
     * with panelHeight 900, opening sets bottomContainer to 1050 at once while the animator counts
     * 0 to 900; closing sets it to 0 and counts 900 down to 0.
     */
    final void togglePanelAnimation() {
        LogUtil2.debug("topic performAnim-----------------------------------");
        ValueAnimator va;
        keyboardShown = !keyboardShown;
        if (keyboardShown) {
            va = ValueAnimator.ofInt(0, panelHeight);
            setViewHeight(bottomContainer, panelHeight + 150);
        } else {
            va = ValueAnimator.ofInt(panelHeight, 0);
            setViewHeight(bottomContainer, 0);
        }
        va.addUpdateListener(new HeightAnimatorListener(this));
        va.setDuration(300);
        va.start();
    }


    /**
     * Asks for a single token for an mp3 upload; the response handler is given this fragment, and
     * uploadAudioFile takes the key and token pair that such a response carries.
     */
    private void requestUploadToken() {
        NSRequestParams rp = new NSRequestParams();
        rp.put("suffix", "mp3");
        rp.put("type", 2);
        SixNineClient.getInstance()
                .getAsync("https://api.app.example/dynamic/dynamic/getUploadToken", rp, new UploadTokenResponseHandler(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Keeps the keyboard hidden on entry and pans instead of resizing, so the bottom panel
        // heights set below are not changed by the window.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // lengthFilter already exists from initView, so this call depends on initView running
        // first.
        updateTextCount(0);
        selectedPhotos = new ArrayList<>();
        uploadTokens = new ArrayList<>();
        imagePaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>();
        photoInfos = new ArrayList<>();
        emojiPanelHelper = new EmbeddedEmojiPanel(getActivity(), contentEdit, faceContainer, false);
        // bind the recycler view
        photoAdapter = new PhotoGridAdapter();
        // Four columns for the picked photos; dragging is handled by an ItemTouchHelper driven by
        // the wrapper adapter.
        photoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        photoWrapperAdapter = new PhotoGridAdapterWrapper(photoAdapter, null);
        itemTouchHelper = new ItemTouchHelper(photoWrapperAdapter);
        itemTouchHelper.attachToRecyclerView(photoRecyclerView);
        historyTopicAdapter = new TopicHistoryAdapter(getContext(), historyTopics);
        historyTopicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        historyTopicRecycler.setAdapter(historyTopicAdapter);
        recommendTopicAdapter = new RecommendTopicAdapter(getContext(), recommendTopics);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        recommendTopicRecycler.setLayoutManager(layoutManager);
        recommendTopicRecycler.setAdapter(recommendTopicAdapter);
        // History topics are loaded 100ms later through the handler, so the request starts after
        // the recycler views are bound.
        handler.postDelayed(() -> {
            registerTopicEventListener();
        }, 100);
        ((SimpleItemAnimator) photoRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        panelHeight = AppConfig.getInstance().getKeyboardHeight();
        if (panelHeight <= 0) {
            panelHeight = DensityUtil2.dpToPx(getActivity(), 350.0F);
        }
        setViewHeight(bottomContainer, panelHeight + 150);
        // prepare the pictures and set panel height
        selectedPhotos.add(new Photo());
        pictureSelectorFragment = PhotoPickerFragment.newInstance();
        // Picker limited to nine photos, with file access granted through the app's FileProvider
        // authority.
        PhotoPickerConfig.create(getActivity(), true, GlideEngine.getInstance())
                .authority("com.ixvavel.sixninexiu.provider")
                .maxCount(9);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (selectorMode == 0) {
            pictureContainer.setVisibility(View.GONE);
        } else {
            setViewHeight(pictureContainer, panelHeight);
            setViewHeight(bottomContainer, panelHeight + 150);
            fragmentTransaction.add(R.id.fl_containers, pictureSelectorFragment)
                    .commit();
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        backView.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        publishView.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        createTopicView.setOnClickListener(this);
        contentEdit.setLongClickable(false);
        contentEdit.addTextChangedListener(new InputLengthWatcher(this));
        // Entering topic editing starts a topic config request before switching the layout;
        // leaving it lets setTopicMode cancel that request.
        contentEdit.setEditTopicCallBack(aBoolean -> {
            if (aBoolean) {
                requestTopicConfig();
            }
            setTopicMode(aBoolean);
            return null;
        });
        // The current topic row is 26dp tall: with text, the recommend list drops to 0 and the
        // container moves 26dp further than without (110 vs 84dp when there is no history, 70 vs
        // 44dp when there is). History adds 40dp less offset because its row already takes space.
        contentEdit.setOnEditTopicChange(s -> {
            if (!TextUtils.isEmpty(s)) {
                currentTopicView.setText("#" + s);
                ViewUtils.setVisible(currentTopicView);
                ViewUtils.setVisible(createTopicView);
                recommendTopicRecycler.setTranslationY(0);
                containerLayout.setTranslationY(ViewFitterUtilKt.dpToPx(getContext(), historyTopics.isEmpty() ? 110 : 70));
            } else {
                ViewUtils.setInvisible(currentTopicView);
                ViewUtils.setInvisible(createTopicView);
                recommendTopicRecycler.setTranslationY(-ViewFitterUtilKt.dpToPx(getContext(), 26));
                containerLayout.setTranslationY(ViewFitterUtilKt.dpToPx(getContext(), historyTopics.isEmpty() ? 84 : 44));
            }
            return null;
        });
        // attach for resolving panel height
        keyboardWatcher = KeyboardHeightDetector.attach(getActivity());
        keyboardWatcher.setListener(new PanelSwitchListener(this));
        pictureSelectorFragment.setChangeListener(new PhotoResetListener(this));
        photoRecyclerView.addOnItemTouchListener(new PhotoItemCallback(this, photoRecyclerView));
        photoAdapter.setListener(new PhotoRemoveListener(this));
        photoRecyclerView.setAdapter(photoAdapter);
        // The adapter gets its items and last index after the recycler has its adapter, so the
        // first draw already shows the seed entry.
        photoWrapperAdapter.setLastPhotoIndex(getLastPhotoIndex());
        photoAdapter.setItems(selectedPhotos);
        photoAdapter.notifyDataSetChanged();

        audioRecordView.setAudioComplete((s, integer) -> {
            onAudioRecorded(s, integer);
            return null;
        });

        // Deleting the clip returns to the neutral mediaType, clears all audio state, hides the
        // clip row and re-enables the photo and camera buttons and the photo list.
        audioItemView.setOnAudioDel(() -> {
            mediaType = TYPE_VOICE;
            hasAudio = false;
            audioUrl = null;
            audioDuration = 0;
            audioItemView.setVisibility(View.GONE);
            updatePublishButton(getContentText().length());
            photoButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
            cameraButton.setImageResource(R.drawable.ic_dynamic_camera_enable);
            photoRecyclerView.setVisibility(View.VISIBLE);
            return null;
        });
        audioRecordView.setOnAudioStatusChanged(i -> {
            updateRecordingUI(i);
            return null;
        });
        addTopicView.setOnClickListener(this);
        historyTopicAdapter.setOnItemClickListener(topic -> {
            contentEdit.insertTopic(topic);
            return null;
        });
        // The server call is tagged with this class for cancellation; TopicRemoveCallback gets the
        // topic and its position, and errors are ignored.
        historyTopicAdapter.setOnItemDeleteListener((integer, topic) -> {
            TopicRequests.INSTANCE
                    .deleteHistoryTopic(DynamicPublicFragment.class, String.valueOf(topic.getId()), new TopicRemoveCallback(this, topic, integer), (code, msg) -> {
                        return null;
                    });
            return null;
        });
        recommendTopicAdapter.setClickListener(topic -> {
            contentEdit.insertTopic(topic);
            return null;
        });
    }

    @Override
    public void initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // Guarded because registering the same subscriber twice throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        backView = (TextView) mRootView.findViewById(R.id.tv_back);
        publishView = (RoundTextView) mRootView.findViewById(R.id.tv_public);
        lengthView = (TextView) mRootView.findViewById(R.id.tv_length);
        photoRecyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        pictureContainer = (FrameLayout) mRootView.findViewById(R.id.fl_containers);
        bottomContainer = (FrameLayout) mRootView.findViewById(R.id.fl_bottom);
        scrollView = (ScrollView) mRootView.findViewById(com.ixvavel.xjj.R.id.scroll_view);
        photoButton = (ImageView) mRootView.findViewById(R.id.iv_photos);
        cameraButton = (ImageView) mRootView.findViewById(R.id.iv_camera);
        faceButton = (ImageView) mRootView.findViewById(R.id.iv_face);
        contentEdit = (TopicEditText) mRootView.findViewById(R.id.et_content);
        faceContainer = (FrameLayout) mRootView.findViewById(R.id.fl_face);
        audioRecordView = (AudioRecordView) mRootView.findViewById(R.id.audioRecordView);
        voiceButton = (ImageView) mRootView.findViewById(R.id.iv_voice);
        audioItemView = (AudioItemView) mRootView.findViewById(com.ixvavel.xjj.R.id.audioItemView);
        provinceView = (TextView) mRootView.findViewById(R.id.tvDynamicProvince);
        provinceDelView = (ImageView) mRootView.findViewById(R.id.ivDynamicDel);
        shadowView = mRootView.findViewById(R.id.viewShadow);
        addTopicView = (TextView) mRootView.findViewById(R.id.tv_add_topic);
        recommendTopicRecycler = (RecyclerView) mRootView.findViewById(R.id.rv_topic_recommend);
        historyTopicRecycler = (RecyclerView) mRootView.findViewById(R.id.rv_topic_history);
        topicLoadingContainer = (FrameLayout) mRootView.findViewById(R.id.fl_loading);
        topicLoadingView = (TopicLoadingView) mRootView.findViewById(R.id.view_loading);
        currentTopicView = (TextView) mRootView.findViewById(R.id.tv_current_edit_topic);
        createTopicView = (TextView) mRootView.findViewById(R.id.tv_create_new_topic);
        containerLayout = (ConstraintLayout) mRootView.findViewById(R.id.cl_dynamic_container);
        dynamicContainer = (LinearLayout) mRootView.findViewById(R.id.ll_dynamic_container);
        provinceDelView.setOnClickListener(this);
        provinceView.setOnClickListener(this);
        // Caps input at 150 characters; updateTextCount reads the counted length from this filter.
        lengthFilter = new TopicInputFilter(contentEdit, 150);
        contentEdit.setFilters(new InputFilter[]{lengthFilter});
        // A topic passed in the arguments is inserted before the user types; this reads the
        // arguments bundle without a null check.
        Topic topic = getArguments().getParcelable("topic");
        if (topic != null) {
            contentEdit.insertTopic(topic);
        }
        if (getActivity() != null) {
            // Keyboard open/close events go to TopicKeyboardListener, which is given this
            // fragment.
            SoftKeyBoardUtil.SoftKeyboardStateHelperNew(getActivity().getWindow().getDecorView(), new TopicKeyboardListener(this));
        }
        voiceButton.setImageResource(R.drawable.ic_dynamic_voice_enable);
        photoButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
        cameraButton.setImageResource(R.drawable.ic_dynamic_camera_enable);
        audioRecordView.setVisibility(View.GONE);
        audioItemView.setVisibility(View.GONE);
        faceButton.setImageResource(R.drawable.ic_dynamic_emoj_enable);
        // Recorder starts at status 0, the same status updateRecordingUI treats as not recording.
        audioRecordView.setStatus(0);
        audioRecordView.setActivity(getActivity());
        // Picture container starts collapsed; initData later gives it panelHeight when the picker
        // is used.
        setViewHeight(pictureContainer, 0);
        // Delayed 500ms so the keyboard is requested after the window and layout are ready.
        contentEdit.postDelayed(() -> {
            CommonUtil.showKeyboard(contentEdit);
        }, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the picker fragment, since it owns the camera and gallery
        // intents.
        if (pictureSelectorFragment != null) {
            if (selectorMode != 0) {
                pictureSelectorFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that come too soon after the previous one, which prevents double
        // publishing.
        if (CommonUtil.isQuickClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back:
                showDiscardDialog();
                break;
            case R.id.tv_public:
                // Photo posts go through publishDynamic; every other state posts text, uploading
                // the recorded clip first when one with a positive duration exists.
                if (mediaType == TYPE_PHOTO) {
                    publishDynamic();
                } else {
                    showProgressDialog();
                    if (TextUtils.isEmpty(audioUrl) || audioDuration <= 0) {
                        submitDynamic(null);
                    } else {
                        requestUploadToken();
                    }
                }
                break;
            case R.id.iv_face:
                // A second, separate debounce for the emoji button, because switching panels
                // re-lays the screen.
                if (CommonUtil.isRapidClick()) {
                    return;
                }
                // Setting keyboardShown false here keeps a later togglePanelAnimation in step with
                // the emoji panel taking the space.
                keyboardShown = false;
                isCameraMode = false;
                faceButton.setImageResource(R.drawable.ic_dynamic_emoj_selected);
                audioRecordView.setVisibility(View.GONE);
                setViewHeight(pictureContainer, 0);
                CommonUtil.hideKeyboardFromView(getActivity(), contentEdit);
                if (emojiPanelHelper != null) {
                    emojiPanelHelper.show();
                }
                if (mediaType == TYPE_PHOTO) {
                    photoButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
                } else if (mediaType == TYPE_TEXT) {
                    voiceButton.setImageResource(R.drawable.ic_dynamic_voice_enable);
                } else {
                    photoButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
                    voiceButton.setImageResource(R.drawable.ic_dynamic_voice_enable);
                    cameraButton.setImageResource(R.drawable.ic_dynamic_camera_enable);
                }
                break;
            case R.id.tv_add_topic:
                contentEdit.insertTopicTag();
                break;
            case R.id.tv_create_new_topic:
                // Appending a space ends the topic being typed, which commits it as a new topic in
                // the edit text.
                contentEdit.getText().append(" ");
                break;
            case R.id.iv_photos:
                // Blocks photos while an audio clip is attached.
                if (mediaType == TYPE_TEXT) {
                    ToastUtils.showToast("图片、音频只能上传1种~");
                    return;
                }
                if (uploadingCount > 0) {
                    CommonUtil.hideKeyboardFromView(getActivity(), contentEdit);
                    handler.postDelayed(new PanelAnimationRunnable(this), 300);
                } else {
                    // If the emoji panel was open, the flag is set false and the picture container
                    // collapsed first so the toggle below opens the photo panel instead of closing
                    // it.
                    if (isEmojiPanelVisible()) {
                        keyboardShown = false;
                        setViewHeight(pictureContainer, 0);
                    }
                    isEmojiPanelOpen();
                    // In camera mode the panel is already open, so it is left as is instead of
                    // being toggled shut.
                    if (!isCameraMode) {
                        togglePanelAnimation();
                    }
                }
                isCameraMode = false;
                audioRecordView.setVisibility(View.GONE);
                photoRecyclerView.setVisibility(View.VISIBLE);
                photoButton.setImageResource(R.drawable.ic_dynamic_pic_selected);
                faceButton.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                cameraButton.setImageResource(R.drawable.ic_dynamic_camera_enable);
                if (mediaType == TYPE_PHOTO) {
                    voiceButton.setImageResource(R.drawable.ic_dynamic_voice_dis);
                } else {
                    voiceButton.setImageResource(R.drawable.ic_dynamic_voice_enable);
                }

                // 当没有读取或写入读取权限时我们这里就请求获取权限了
                if (!AppPermissionManager.getInstance().hasStoragePermission(getActivity())) {
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(getActivity(), permissions, 12);
                    return;
                }
                break;
            case R.id.iv_voice:
                // Only one clip is allowed, and audio is refused while photos are attached.
                if (hasAudio) {
                    ToastUtils.showToast("最多只能一个音频，请删除后再重新录音~");
                    return;
                }
                if (mediaType == TYPE_PHOTO) {
                    ToastUtils.showToast("图片、音频只能上传1种~");
                    return;
                }

                // The panel collapse is delayed 300ms so it runs after the keyboard has started to
                // hide.
                if (keyboardShown) {
                    handler.postDelayed(() -> togglePanelAnimation(), 300);
                }

                isCameraMode = false;
                isEmojiPanelOpen();
                photoRecyclerView.setVisibility(View.GONE);
                audioRecordView.setVisibility(View.VISIBLE);
                CommonUtil.hideKeyboardFromView(getActivity(), contentEdit);
                voiceButton.setImageResource(R.drawable.ic_dynamic_voice_selected);
                faceButton.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                if (mediaType == TYPE_TEXT) {
                    photoButton.setImageResource(R.drawable.ic_dynamic_pic_dis);
                    cameraButton.setImageResource(R.drawable.ic_dynamic_camera_dis);
                } else {
                    photoButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
                    cameraButton.setImageResource(R.drawable.ic_dynamic_camera_enable);
                }
                break;
            case R.id.iv_camera:
                if (mediaType == TYPE_TEXT) {
                    ToastUtils.showToast("图片、音频只能上传1种~");
                    return;
                }
                audioRecordView.setVisibility(View.GONE);
                // When the panel is closed, the keyboard is hidden and the panel reopened after
                // 300ms.
                if (!keyboardShown) {
                    CommonUtil.hideKeyboardFromView(getActivity(), contentEdit);
                    handler.postDelayed(new PanelAnimationRunnable(this), 300);
                }
                isEmojiPanelOpen();
                openMediaSelector();
                isCameraMode = true;
                cameraButton.setImageResource(R.drawable.ic_dynamic_camera_selected);
                photoButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
                faceButton.setImageResource(R.drawable.ic_dynamic_emoj_enable);
                voiceButton.setImageResource(R.drawable.ic_dynamic_voice_enable);
                break;
            case R.id.tvDynamicProvince:
                DynamicSelectedCityActivity.Companion.startActivity(getContext());
                break;
            case R.id.ivDynamicDel:
                // The delete icon clears the location and restores the hint.
                updateLocationUI(true);
                break;
        }
    }

    /**
     * Requires text or at least one image path. If every path already has an uploaded URL (for
     * example after a failed post), the post is sent with those URLs; otherwise a token is
     * requested for each path, e.g. three paths request three tokens. The publish button is
     * disabled until the flow finishes.
     */
    private void publishDynamic() {
        syncImagePaths();
        if (TextUtils.isEmpty(getContentText()) && (imagePaths == null || imagePaths.size() <= 0)) {
            if (TextUtils.isEmpty(getContentText())) {
                ToastUtils.showToast("发布动态不能为空哦~");
            }
            return;
        }
        showProgressDialog();
        publishView.setClickable(false);
        if (imagePaths.size() == uploadedUrls.size()) {
            uploadImages(uploadedUrls, getContentText());
        } else {
            requestUploadTokens(imagePaths.size());
        }
    }

    private void showDiscardDialog() {
        if (getActivity() == null) {
            return;
        }
        // With empty text, only the seed photo entry and no clip, the screen closes without
        // asking.
        if (getContentText().length() == 0 && selectedPhotos.size() == 1 && !hasAudio) {
            getActivity().finish();
            return;
        }
        CurrencyDialog.create(getActivity()).setText("确认", "取消")
                .setTitleText("确定放弃发布动态？").setTextColor(R.color.color_333333, R.color.color_ff3030)
                .setOnClickCallback(new DialogFinishListener(this));
    }

    private void showProgressDialog() {
        if (getActivity() == null) {
            return;
        }
        // Created once and reused on later publishes.
        if (progressDialog == null) {
            progressDialog = AppUtils.createLoadingDialog(getActivity(), "正在发布...", false);
            progressDialog.show();
        } else {
            progressDialog.show();
        }
    }

    /**
     * Picking media requires a logged-in user; otherwise the login prompt is shown and the picker
     * is not opened.
     */
    private void openMediaSelector() {
        if (AppGlobals.currentUser == null) {
            AppUtils.initLoginHelper(getActivity(), getString(R.string.mian_tab_play_no_login));
            return;
        }
        if (pictureSelectorFragment != null) {
            pictureSelectorFragment.onCameraPermissionGranted();
        }
    }

    /**
     * Shows the recommended topics with a slide-in animation only when the list is not already
     * visible; a running animation is not restarted.
     */
    private void showRecommendTopicList() {
        if (recommendTopicRecycler == null) {
            return;
        }
        if (recommendTopicRecycler.getVisibility() != View.VISIBLE) {
            ViewUtils.setVisible(recommendTopicRecycler);
            if (rightInAnimation == null) {
                rightInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_right_in);
                rightInAnimation.setRepeatCount(1);
            }
            if (rightInAnimation.hasStarted() && !rightInAnimation.hasEnded()) {
                return;
            }
            recommendTopicRecycler.startAnimation(rightInAnimation);
        }
    }


    public boolean isEmojiPanelVisible() {
        if (emojiPanelHelper != null) {
            return emojiPanelHelper.isShowing;
        }
        return false;
    }

    /**
     * Any AudioHelperStub event on the EventBus refreshes the location display from the
     * application's located province.
     */
    @Subscribe
    public void closeActivity(final AudioHelperStub event) {
        updateLocationUI(false);
    }

    public void handleBack() {
        showDiscardDialog();
    }

    /**
     * More than the seed entry means photos are attached: photo mode is set, the recorder is reset
     * and voice is disabled. Otherwise the neutral mode returns.
     */
    public void refreshMediaMode() {
        LogUtil2.debug("thePicture : ", "size : " + selectedPhotos.size());
        if (selectedPhotos.size() > 1) {
            mediaType = TYPE_PHOTO;
            audioRecordView.setStatus(0);
            voiceButton.setImageResource(R.drawable.ic_dynamic_voice_dis);
        } else {
            mediaType = TYPE_VOICE;
            voiceButton.setImageResource(R.drawable.ic_dynamic_voice_enable);
        }
    }

    @Override
    public void onDestroyView() {
        // Topic requests tagged with this class are cancelled before the view is torn down, so
        // their callbacks do not touch released views.
        TopicRequests.INSTANCE.cancelRequests(DynamicPublicFragment.class);
        super.onDestroyView();
        // Stops any recording still in progress when the view goes away.
        AudioRecordManager.INSTANCE.stop();
        if (keyboardWatcher != null) {
            keyboardWatcher.detach();
        }
        //销毁时将所有消息移除，以免造成内存泄露
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling the handler makes callbacks that arrive later skip sending messages.
            handler = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pictureSelectorFragment != null) {
            if (selectorMode != 0) {
                pictureSelectorFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 更新定位信息显示
     *
     * @param delLocation 是否删除本地定位信息
     */
    private void updateLocationUI(boolean delLocation) {
        // true clears the location and shows the hint. false fills it from the application's
        // province only when nearby location has succeeded and the province is not empty;
        // otherwise the display is left unchanged.
        if (delLocation) {
            provinceView.setText(LOCATION_HINT);
            provinceView.setTextColor(getResources().getColor(R.color.color_cccccc));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_dynamic_pubilc_location_normal);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            provinceView.setCompoundDrawables(drawable, null, null, null);
            provinceDelView.setVisibility(View.INVISIBLE);
            locationAddress = null;
        } else {
            boolean hasLocate = ZalvoTiaApplication.hasLocatedNearby && !TextUtils.isEmpty(ZalvoTiaApplication.province);
            if (hasLocate) {
                locationAddress = ZalvoTiaApplication.province;
                provinceView.setText(locationAddress);
                provinceView.setTextColor(getResources().getColor(R.color.color_333333));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_dynamic_pubilc_location_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                provinceView.setCompoundDrawables(drawable, null, null, null);
                provinceDelView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * true hides the history row, shows recommended topics and offsets the layout depending on
     * whether a topic is being typed. false cancels any pending topic config request and restores
     * the history row and offsets.
     */
    final void setTopicMode(boolean isTopicMode) {
        LogUtil2.debug("topic setTopicUI" + isTopicMode);
        if (isTopicMode) {
            ViewUtils.setInvisible(historyTopicRecycler);
            showRecommendTopicList();
            LogUtil2.debug("topic setTopicUI  CurrentTopicStr=" + contentEdit.getCurrentTopicStr());
            if (recommendTopicRecycler != null && TextUtils.isEmpty(contentEdit.getCurrentTopicStr())) {
                recommendTopicRecycler.setTranslationY(-ViewFitterUtilKt.dpToPx(getContext(), 26));
                containerLayout.setTranslationY(ViewFitterUtilKt.dpToPx(getContext(), historyTopics.isEmpty() ? 84 : 44));
            } else if (recommendTopicRecycler != null && !TextUtils.isEmpty(contentEdit.getCurrentTopicStr())) {
                recommendTopicRecycler.setTranslationY(0);
                containerLayout.setTranslationY(ViewFitterUtilKt.dpToPx(getContext(), historyTopics.isEmpty() ? 110 : 70));
            }
            if (!TextUtils.isEmpty(contentEdit.getCurrentTopicStr())) {
                ViewUtils.setVisible(createTopicView);
                ViewUtils.setVisible(currentTopicView);
            }

        } else {
            if (topicRequestCall != null) {
                topicRequestCall.cancel();
            }
            ViewUtils.setVisible(historyTopicRecycler);
            ViewUtils.setInvisible(recommendTopicRecycler);
            containerLayout.setTranslationY(0);
            ViewUtils.setInvisible(createTopicView);
            ViewUtils.setInvisible(currentTopicView);
        }
    }

    /**
     * Requests count photo tokens; UploadTokenLoadCallback is given this fragment.
     */
    private void requestUploadTokens(int count) {
        ZalvoTiaRequestApi.getInstance().getPhotoUploadToken(count, new UploadTokenLoadCallback(this));
    }

    //更新UI
    private void updateRecordingUI(int status) {
        if (status == 1) {
            shadowView.setVisibility(View.VISIBLE);
            backView.setClickable(false);
            publishView.setClickable(false);
            contentEdit.setFocusable(false);
            provinceView.setClickable(false);
            provinceDelView.setClickable(false);
            faceButton.setClickable(false);
            photoButton.setClickable(false);
            cameraButton.setClickable(false);
            faceButton.setImageResource(R.drawable.ic_dynamic_emoj_dis);
            photoButton.setImageResource(R.drawable.ic_dynamic_pic_dis);
            cameraButton.setImageResource(R.drawable.ic_dynamic_camera_dis);
            if (getActivity() != null) {
                setStatusBarColor(getActivity().getResources().getColor(R.color.color_55000000));
            }
        } else {
            shadowView.setVisibility(View.GONE);
            backView.setClickable(true);
            publishView.setClickable(true);
            contentEdit.setFocusable(true);
            contentEdit.setFocusableInTouchMode(true);
            provinceView.setClickable(true);
            provinceDelView.setClickable(true);
            faceButton.setClickable(true);
            photoButton.setClickable(true);
            cameraButton.setClickable(true);
            faceButton.setImageResource(R.drawable.ic_dynamic_emoj_enable);
            if (mediaType != TYPE_TEXT) {
                cameraButton.setImageResource(R.drawable.ic_dynamic_camera_enable);
                photoButton.setImageResource(R.drawable.ic_dynamic_pic_enable);
            }
            if (getActivity() != null) {
                setStatusBarColor(getActivity().getResources().getColor(R.color.white_bg));
            }
        }
    }

    /**
     * The argument is not used; the count comes from lengthFilter, and at exactly 150 the counter
     * turns pink, e.g. "150/150".
     */
    final void updateTextCount(int textLength) {
        int count = lengthFilter.getTextLength();
        lengthView.setText(count + "/" + 150);
        if (count == 150) {
            lengthView.setTextColor(Color.parseColor("#FF6389"));
        } else {
            lengthView.setTextColor(Color.parseColor("#999999"));
        }
    }

    /**
     * The button is highlighted when there is text, more than the seed photo entry, or an attached
     * clip; it only changes colours, not whether it can be clicked.
     */
    final void updatePublishButton(int textLength) {
        // 此时颜色为亮色
        if (textLength > 0 || selectedPhotos.size() > 1 || hasAudio) {
            publishView.setTextColor(Color.parseColor("#ffffff"));
            publishView.getDelegate().setBackgroundColors(ContextCompat.getColor(getContext(), R.color.color_ff567b),
                    ContextCompat.getColor(getContext(), R.color.color_ff567b));
        } else {
            publishView.setTextColor(Color.parseColor("#cccccc"));
            publishView.getDelegate().setBackgroundColors(ContextCompat.getColor(getContext(), R.color.color_f5f5f5),
                    ContextCompat.getColor(getContext(), R.color.color_f5f5f5));
        }
    }

    /**
     * The status bar colour only takes effect with the translucent flag cleared and
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
     */
    private void setStatusBarColor(int color) {
        if (getActivity() != null) {
            Window window = getActivity().getWindow();
            //先清除FLAG_TRANSLUCENT_STATUS FLAG
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * Bottom dialog with a single delete option; PhotoDeleteListener receives the position of the
     * photo.
     */
    final void showDeleteDialog(final int index) {
        CurrencyBottomDialog.create(getActivity()).setFirstText("删除").setFirstTextColor("#E82929").setSecondHideView()
                .setOnClickCallback(new PhotoDeleteListener(this, index));
    }

    /**
     * index selects matching entries in imagePaths and uploadTokens; it returns when either list
     * is too short. A missing file sends MSG_UPLOAD_FAILED and asks the user to pick again; an
     * existing file is uploaded under the token's key with UploadCompletionHandler.
     */
    final void uploadPhoto(final int index) {
        if (index >= imagePaths.size() || index >= uploadTokens.size()) {
            return;
        }
        String imagePath = imagePaths.get(index);
        UploadToken token = uploadTokens.get(index);
        if (imagePath != null) {
            File file = new File(imagePath);
            if (file.exists()) {
                Map<String, String> params = new HashMap<>();
                params.put("x:cat", "0");
                UploadOptions opt = new UploadOptions(params, null, false, null, null);
                ZalvoTiaApplication.getUploadManager()
                        .put(file, token.getKey(), token.getToken(), new UploadCompletionHandler(this), opt);
            } else {
                Message msg = new Message();
                msg.what = MSG_UPLOAD_FAILED;
                handler.sendMessage(msg);
                ToastUtils.showToast("压缩图片出错，请重新选择上传图片");
            }
        }
    }

    /**
     * Builds the text or audio post: address when set, type 2, voice URL and duration when
     * audioUrl is given, topic tags, os 1 and the trimmed text. With no audio and no text it shows
     * a toast and stops, dismissing the progress dialog.
     */
    final void submitDynamic(String audioUrl) {
        LogUtil2.debug("upLoadAudio : ", "audioUrl : " + audioUrl);
        NSRequestParams params = new NSRequestParams();
        if (!TextUtils.isEmpty(locationAddress)) {
            params.put("address", locationAddress);
        }
        params.put("type", 2);
        if (audioUrl != null && !TextUtils.isEmpty(audioUrl)) {
            params.put("voice_url", audioUrl);
            params.put("voice_duration", audioDuration);

        } else if (TextUtils.isEmpty(getContentText())) {
            ToastUtils.showToast("发布动态不能为空哦~");
            dismissProgressDialog();
            return;
        }

        final String topic = contentEdit.getTopicParams();
        if (!TextUtils.isEmpty(topic)) {
            params.put("topic", topic);
        }
        params.put("os", 1);
        if (!TextUtils.isEmpty(getContentText())) {
            params.put("content", getContentText());
        }
        SixNineClient
                .getInstance().postParams("https://api.app.example/dynamic/dynamic/addDynamicV2", params,
                new PostPublishHandler(this, audioUrl));
    }

    /**
     * Null views are ignored; the height is written into the existing layout params and set again
     * so a relayout is triggered.
     */
    void setViewHeight(View v, int h) {
        if (v == null) {
            return;
        }
        LogUtil2.debug("dynamic height" + h);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = h;
        v.setLayoutParams(params);
    }

    /**
     * Accepts a clip only with a non-empty path and positive duration. It stores the clip, shows
     * its row, switches mediaType to TYPE_TEXT so photos are blocked, and refreshes the publish
     * button.
     */
    private void onAudioRecorded(String path, Integer duration) {
        if (!TextUtils.isEmpty(path) && duration > 0) {
            hasAudio = true;
            audioUrl = path;
            audioDuration = duration;

            audioItemView.setAudioData(path, duration);
            CommonUtil.showKeyboard(contentEdit);
            audioItemView.setVisibility(View.VISIBLE);

            mediaType = TYPE_TEXT;
            photoButton.setImageResource(R.drawable.ic_dynamic_pic_dis);
            cameraButton.setImageResource(R.drawable.ic_dynamic_camera_dis);
            CommonUtil.showKeyboard(contentEdit);
            updatePublishButton(getContentText().length());
        }
    }

    /**
     * Posts a photo post with the uploaded URLs. The progress dialog closes on any result; value
     * 200 broadcasts the new post, anything else sends MSG_PUBLISH_FAILED through the handler if
     * it still exists.
     */
    void uploadImages(final List<String> pics, final String text) {
        ZalvoTiaRequestApi.getInstance().addDynamic(locationAddress, pics, text, contentEdit.getTopicParams(),
                value -> {
                    dismissProgressDialog();
                    if (value == 200) {
                        broadcastDynamicPublish(DynamicPublicFragment.TYPE_PHOTO, pics, text, null, -1);
                    } else {
                        Message msg = new Message();
                        msg.what = MSG_PUBLISH_FAILED;
                        if (handler != null) {
                            handler.sendMessage(msg);
                        }
                    }
                }
        );
    }

    /**
     * Sends MSG_PUBLISHING first, then builds a local Dynamic with id -1 and the current time. A
     * photo post gets photoInfos; type 5 gets the voice URL and duration. Author fields come from
     * the current user when logged in, and the object is broadcast under "dynamic_publish" with
     * code 1048581.
     */
    final void broadcastDynamicPublish(int type, List<String> pics, String text, String audioUrl, int duration) {
        Message msg = new Message();
        msg.what = MSG_PUBLISHING;
        if (handler != null) {
            handler.sendMessage(msg);
        }
        Dynamic dynamic = new Dynamic();
        dynamic.setDynamicid(-1L);
        dynamic.setAddtime(System.currentTimeMillis());
        dynamic.setContent(text);
        dynamic.setType(type);
        dynamic.address = locationAddress;
        dynamic.setReportTime(-1L);
        if (type == TYPE_PHOTO) {
            dynamic.setPhoto(photoInfos);
        } else if (type == 5) {
            dynamic.voice_url = audioUrl;
            dynamic.voice_duration = duration;
        }
        if (AppGlobals.currentUser != null) {
            AnchorInfo anchorInfo = new AnchorInfo();
            anchorInfo.setNickname(AppGlobals.currentUser.getNickname());
            anchorInfo.setUid(String.valueOf(AppGlobals.currentUser.getUid()));
            anchorInfo.setHeadimage(AppGlobals.currentUser.getHeadimage());
            anchorInfo.setHeadframe(AppGlobals.currentUser.getHeadframe());
            dynamic.setInfo(anchorInfo);
            dynamic.setSex(AppGlobals.currentUser.getSex());
            dynamic.setAge("0");
        }
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("dynamic", dynamic);
        BroadcastHelper.getInstance().sendBroadcast("dynamic_publish", 1048581, mBundle);
    }

    /**
     * Uploads the recorded clip at audioUrl under the given key and token, with
     * AudioUploadCompletionHandler as the callback. A missing clip, zero duration or missing file
     * closes the progress dialog and asks the user to retry.
     */
    void uploadAudioFile(String key, String token) {
        LogUtil2.debug("upLoadAudio : ", "key : " + key + " , token : " + token);
        if (TextUtils.isEmpty(audioUrl) || audioDuration <= 0) {
            dismissProgressDialog();
            ToastUtils.showToast("音频上传失败，请重试");
            return;
        }
        File file = new File(audioUrl);
        if (file.exists()) {
            Map<String, String> params = new HashMap<>();
            params.put("x:cat", "0");
            UploadOptions opt = new UploadOptions(params, null, false, null, null);
            ZalvoTiaApplication.getUploadManager().put(file, key, token, new AudioUploadCompletionHandler(this), opt);
        } else {
            dismissProgressDialog();
            ToastUtils.showToast("音频上传失败，请重试");
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_dynamic_public;
    }
}

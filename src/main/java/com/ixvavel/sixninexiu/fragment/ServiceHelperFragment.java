/*
 * Customer service screen built around a WebView. The help page is loaded with the signed-in
 * user's token and app version appended, and a JsBridge connects page script to native code. A
 * face-verification event posted on EventBus calls back into the page. Native controls build a
 * bottom dialog listing the service and minors' hotlines, and open a QQ chat limited by wealth
 * level; initData also starts async requests for the agent info and the feedback status. Image
 * picks, camera shots and crops come back through onActivityResult and are uploaded in the
 * background. The fragment registers on EventBus when its view is built and unregisters in
 * onDestroy.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AccountFaceVerifySuccessEvent;
import com.ixvavel.sixninexiu.bean.ServiceAgentInfo;
import com.ixvavel.sixninexiu.bean.ServiceHelpBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.ImagePicker;
import com.ixvavel.sixninexiu.common.util.ImageUtils;
import com.ixvavel.sixninexiu.common.util.JsBridge;
import com.ixvavel.sixninexiu.common.util.MiitHelper;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.welretia.picture.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 客服界面
 */
public class ServiceHelperFragment extends BaseBroadcastFragment {
    /**
     * Chooses how a pick result is read: true uploads the first EasyPhotos result's crop path
     * directly, while false sends the picked uri to imagePicker to be cropped first.
     */
    public static boolean useEasyPhotos;
    private View rootView4;
    TextView titleView;
    TextView rightTextView;
    private RippleImageButton leftButton;
    WebView webView;
    LinearLayout detailsBottomLayout;
    LinearLayout bottomLayout;
    RelativeLayout turnLayout;
    private View turnView;
    TextView luckTextView;
    private ImageView qqImageView;
    private ImageView callImageView;
    ConstraintLayout outLayout;
    private TextView onlineServiceView;
    private TextView onlineTimeView;
    boolean isLoaded = false;
    List<ServiceAgentInfo> agentList = new ArrayList<>();
    /**
     * Either number may be empty. showCustomerServiceDialog lists only the non-empty ones and does
     * nothing when both are empty.
     */
    String servicePhone;
    String minorHotline;
    /**
     * openServiceQq does nothing while this is null.
     */
    ServiceAgentInfo agentInfo;
    int retryCount = 0;
    int tapCount = 0;
    /**
     * Resolved through DomainConfigManager once per instance; initData then rebuilds its query
     * part.
     */
    String helpUrl = DomainConfigManager.Companion.getInstance().resolveUrl("https://www.liveapp.example/mobileapp/mobile_customer/index");
    String helpJson;
    /**
     * Restored from the cached help JSON in initData; it stays null when nothing is cached.
     */
    ArrayList<ServiceHelpBean> helpList;
    private Dialog loadingDialog;
    /**
     * onActivityResult uses this without a null check, so it must be set before any camera, pick
     * or crop request is launched.
     */
    ImagePicker imagePicker;

    /**
     * The help item id in a help page url: the text after the first "id", less its first character
     * and its last seven. For "...id=123&type=1" the part is "=123&type=1", giving "123". With fewer
     * than 8 characters after "id", or no "id", there is none (null).
     */
    static String helpItemId(String url) {
        String[] idParts = url.split("id");
        return idParts.length > 1 && idParts[1].length() >= 8 ? idParts[1].substring(1, idParts[1].length() - 7) : null;
    }

    /**
     * Runs on each AccountFaceVerifySuccessEvent posted while the fragment is registered and calls
     * the page's faceRecognition() script. The null check covers events that arrive before the
     * view exists.
     */
    @Subscribe
    public void closeActivity(AccountFaceVerifySuccessEvent event) {
        if (webView != null) {
            webView.loadUrl("javascript:faceRecognition()");
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // EventBus throws when the same subscriber registers twice, so rebuilding the view must
        // not register it again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView4 = inflater.inflate(R.layout.fragment_servicehelper, null);
        // initView must run first, because initData sets listeners and text on the views it looks
        // up.
        initView();
        initData();
        return rootView4;
    }

    private void initView() {
        titleView = rootView4.findViewById(R.id.title);
        rightTextView = rootView4.findViewById(R.id.right_tv);

        leftButton = rootView4.findViewById(R.id.service_left_btn);

        webView = rootView4.findViewById(R.id.helperservice_web);

        detailsBottomLayout = rootView4.findViewById(R.id.detailsservice_ll_bottom);

        bottomLayout = rootView4.findViewById(R.id.helperservice_ll_bottom);
        // turnLayout and turnView look up the same id, so both refer to the same view.
        turnLayout = rootView4.findViewById(R.id.helperservice_ll_turn);
        turnView = rootView4.findViewById(R.id.helperservice_ll_turn);
        luckTextView = rootView4.findViewById(R.id.helperservice_tv_luck);
        qqImageView = rootView4.findViewById(R.id.helperservice_onserviceqq);
        callImageView = rootView4.findViewById(R.id.helperservice_onservciecall);
        outLayout = rootView4.findViewById(R.id.helperservice_cl_out);
        onlineServiceView = rootView4.findViewById(R.id.helperservice_tv_onlineservice);
        onlineTimeView = rootView4.findViewById(R.id.helperservice_tv_onlinetime);

    }

    private void initData() {
        rightTextView.setText("在线反馈");
        rightTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.my_text_color));
        rightTextView.setOnClickListener(new FeedbackClickListener(this));
        // The feedback entry is wired up but starts hidden.
        rightTextView.setVisibility(View.GONE);
        titleView.setText("客服中心");
        leftButton.setOnClickListener(new BackNavigationClickListener(this));
        callImageView.setOnClickListener(new FragmentClickListener(this));
        qqImageView.setOnClickListener(new ToggleInputClickListener(this));
        outLayout.setOnClickListener(new ParseIdClickListener(this));
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.supportMultipleWindows();
        webSetting.setAllowContentAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSaveFormData(true);
        webSetting.setBlockNetworkImage(false);
        // Mixed content mode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // deviceInfo may be null, and then the version parameter is left off.
        final MiitHelper.DeviceInfo deviceInfo = MiitHelper.getInstance().deviceInfo;
        // Any earlier token query is cut off first, so rebuilding the url never stacks two
        // queries. For "base?token=a&version=1" the url first becomes "base", then
        // "base?token=b&version=2" for a signed-in user. Signed-out users get the bare url.
        int queryStart = helpUrl.indexOf("?token=");
        if (queryStart >= 0) {
            helpUrl = helpUrl.substring(0, queryStart);
        }
        if (AppGlobals.currentUser != null) {
            helpUrl += "?token=" + AppGlobals.currentUser.getToken();
            if (deviceInfo != null)
                helpUrl += "&version=" + deviceInfo.getVersionName();
        }
        webView.loadUrl(helpUrl);
        // Page script reaches native code through the name "myFun", with ServiceWebBridge wrapped
        // in JsBridge.
        webView.addJavascriptInterface(new JsBridge(new ServiceWebBridge(this)), "myFun");
        webView.setOnKeyListener(new BackKeyListener(this));
        webView.setWebViewClient(new ServiceHelpWebClient(this));
        webView.setWebChromeClient(new TitleChromeClient(this));
        // Both requests are asynchronous and return before any response arrives.
        loadFeedbackStatus();
        loadRecruitQQ();
        turnView.setOnClickListener(new ServiceHelpClickListener(this));

        String cacheHelp = ConfigPrefs.getInstance().getSaveServiceHelp();
        if (!TextUtils.isEmpty(cacheHelp)) {
            // The cached list is read through the ServiceHelpListTypeToken type, so Gson keeps the
            // generic element type when deserializing.
            helpList = new Gson().fromJson(cacheHelp, new ServiceHelpListTypeToken(this).getType());
        }
    }

    /**
     * Moves luckTextView up by 12 dp while fading it in over 400 ms. Fill-after keeps the view at
     * its raised, opaque end state.
     */
    final void playEntranceAnimation() {
        AnimationSet animation = new AnimationSet(true);
        TranslateAnimation translationAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                -DensityUtil2.dpToPx(getActivity(), 12.0f));

        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        animation.addAnimation(translationAnim);
        animation.addAnimation(alphaAnim);
        animation.setDuration(400);
        luckTextView.startAnimation(animation);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new ShowOnStartListener(this));
    }

    boolean isFirstLoad = true;

    /**
     * Posts with no body parameters; ServiceAgentHandler receives the result.
     */
    public void loadRecruitQQ() {
        NSAsyncHttpClient.getInstance().post(
                DomainConfigManager.Companion.getInstance().resolveUrl("https://api.liveapp.example/common/getRecruitQQ"), new ServiceAgentHandler(this));
    }

    /**
     * A limit_level above 0 requires a signed-in user whose wealth level is at least that value.
     * With a limit of 5, a user at level 5 or more opens QQ chat, while a user at level 3, or no
     * user at all, gets the notice naming level 5. A limit of 0 or below opens chat for anyone.
     */
    public void openServiceQq() {
        if (agentInfo == null) {
            return;
        }
        int level = agentInfo.getLimit_level();
        if (level > 0) {
            if (AppGlobals.currentUser != null && AppGlobals.currentUser.getWealthlevel() >= level) {
                AppUtils.openQqChat(getActivity(), agentInfo.getQq());
            } else if (AppGlobals.currentUser == null) {
                AppUtils.logMessage(getString(R.string.service_qq_notice, "" + agentInfo.getLimit_level()));
            } else {
                AppUtils.logMessage(getString(R.string.service_qq_notice, "" + agentInfo.getLimit_level()));
            }
        } else {
            AppUtils.openQqChat(getActivity(), agentInfo.getQq());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded registration in createContentView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void loadFeedbackStatus() {
        // The feedback status request sends no parameters; RoomStatusCallback handles the reply.
        SixNineClient.getInstance().getAsync("https://api.liveapp.example/api/help/getFeedbackStatus", (NSRequestParams) null, new RoomStatusCallback(this));
        // The broadcast is sent only on the first entry. Clearing the flag right after keeps later
        // entries from sending it again.
        if (AppConfig.getInstance().isFirstEnterService()) {
            BroadcastHelper.getInstance().sendBroadcast("action_mine_refersh_remind", 1048581, null);
            AppConfig.getInstance().setFirstEnterService(false);
        }
    }

    public void showLoading(String msg) {
        // The dialog is built once, with the first message. Later calls show the same dialog, so a
        // different msg is not applied.
        if (loadingDialog == null) {
            loadingDialog = AppUtils.createLoadingDialog2(getActivity(), msg, true);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Camera results and non-EasyPhotos picks are cropped first. Crop results and EasyPhotos picks
     * are uploaded in the background to imagePicker.buildUrl(), with uploadHandler receiving the
     * outcome, and the loading dialog is shown for each upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                Uri imgUri = null;
                // Without a returned uri, the one imagePicker prepared for the shot is used;
                // imgUri stays null if neither exists.
                if (data == null || data.getData() == null) {
                    if (imagePicker.cameraUri != null) {
                        imgUri = imagePicker.cameraUri;
                    }
                } else {
                    imgUri = data.getData();
                }
                imagePicker.cropImage(imgUri);
            }
        } else if (requestCode == ImagePicker.REQUEST_PICK) {
            if (resultCode == Activity.RESULT_OK) {
                if (useEasyPhotos) {
                    ArrayList<Photo> resultList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    // Only the first selected photo is uploaded, and nothing happens for an empty
                    // result.
                    if (resultList != null && resultList.size() > 0) {
                        String sourcePath = resultList.get(0).getCropPath();
                        ImageUtils.runInBackgroundWithFlag(imagePicker.buildUrl(), sourcePath, useEasyPhotos, uploadHandler);
                        showLoading("正在上传中...请稍候");
                    }
                } else {
                    if (data == null) {
                        return;
                    }
                    Uri imgUri = data.getData();
                    imagePicker.cropImage(imgUri);
                }
            }
        } else if (requestCode == ImagePicker.REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                if (imagePicker.cropOutputUri != null) {
                    File imgFile = new File(imagePicker.cropOutputUri.getPath());
                    // An upload needs both the cropped file on disk and a non-empty
                    // imagePicker.sourceUrl; otherwise only an error message is logged.
                    if (imgFile.exists() && !TextUtils.isEmpty(imagePicker.sourceUrl)) {
                        ImageUtils.runInBackgroundWithFlag(imagePicker.buildUrl(), imagePicker.cropOutputUri.getPath(), useEasyPhotos, uploadHandler);
                        showLoading("正在上传中...请稍候");
                    } else {
                        AppUtils.logMessage("图片存储异常");
                    }
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler uploadHandler = new UploadImageHandler(this);

    boolean isUploading = false;

    final void showCustomerServiceDialog() {
        // Nothing is built once the activity is gone or finishing, or when neither number is
        // known.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(servicePhone) && TextUtils.isEmpty(minorHotline)) {
            return;
        }
        try {
            CurrencyBottomDialog dialog = CurrencyBottomDialog.create(getActivity());
            // When both numbers are present, each fills its own row. A single number fills its row
            // and the other row is hidden.
            if (!TextUtils.isEmpty(servicePhone) && !TextUtils.isEmpty(minorHotline)) {
                dialog.setText("客服电话：" + servicePhone, "未成年人专线：" + minorHotline);
            } else if (!TextUtils.isEmpty(minorHotline)) {
                dialog.setSecondText("未成年人专线：" + minorHotline);
                dialog.setFirstHideView();
            } else if (!TextUtils.isEmpty(servicePhone)) {
                dialog.setFirstText("客服电话：" + servicePhone);
                dialog.setSecondHideView();
            } else {
                // Should not happen
                return;
            }
            dialog.setOnClickCallback(new CurrencyBottomDialog.OnClickCallback() {
                @Override
                public void onClickType(int i) {
                    // Type 1 dials servicePhone and type 2 dials minorHotline. Every click,
                    // whether or not it dials, is then recorded and reported through
                    // setValidStatus with type "2" and no id.
                    switch (i) {
                        case 1:
                            dialPhone(servicePhone);
                            break;
                        case 2:
                            dialPhone(minorHotline);
                            break;
                        default:
                            break;
                    }
                    StatisticsUtil.recordEventWithLog("999082");
                    setValidStatus("2", null);
                }
            });
        } catch (Exception e) {
            // Any exception while building the dialog is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    public void dialPhone(final String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Posts type and id to the help setValid endpoint, and EmptyResultHandler takes the reply. id
     * may be null, as it is when the dialog callback calls this method.
     */
    final void setValidStatus(String type, String id) {
        SixNineClient client = SixNineClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("id", id);
        params.put("type", type);
        client.postParams("https://api.liveapp.example/api/help/setValid", params, new EmptyResultHandler(this));
    }
}

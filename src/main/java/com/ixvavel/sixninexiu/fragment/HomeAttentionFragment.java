/*
 * Shows the anchors the user follows in a two-column grid, with pull-to-refresh, a state view for
 * loading and retry, a banner asking the user to allow notifications, and a popup for logging in.
 * The view tree is built once and then cached. Building it wires the adapter and listeners and
 * fires the first follow-list request; the response goes to SubscribeResponseHandler. Follow
 * toggles, channel recommendations and logins each send a request and hand the result to a
 * separate handler object that takes this fragment. A static flag lets other code ask for a reload
 * on the next resume. Account login and third-party login all dismiss the popup and share one
 * loading dialog.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.RegisterActivity;
import com.ixvavel.sixninexiu.adapter.MoreAttentionAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.SharedState;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ViewUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.login.BaiduLoginManager;
import com.ixvavel.sixninexiu.login.LoginInputValidator;
import com.ixvavel.sixninexiu.login.LoginErrorCode;
import com.ixvavel.sixninexiu.login.LoginRequest;
import com.ixvavel.sixninexiu.login.ThirdPartyLoginManager;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the popup and banner controls, the receiver of third-party login
 * callbacks, and the state view's retry listener.
 */
public class HomeAttentionFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener, ThirdPartyLoginManager.ThirdPartyLoginCallback, StateView.OnRetryListener {


    /**
     * Kept across view destruction so that onCreateView can return the same tree again;
     * onDestroyView detaches it from its old parent so it can be re-added.
     */
    private View rootView;
    PtrClassicFrameLayout refreshLayout;

    private UMShareAPI shareApi;

    RelativeLayout loginLayout;

    View headView;
    StateView stateView;
    /**
     * While this is false, loadFollowList puts the state view into its loading state before each
     * request.
     */
    boolean dataLoaded;
    int retryCount;
    AnchorInfo currentAnchor;

    @Override
    public String getFragmentTag() {
        return "首页关注";
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set it causes exactly one
        // reload on resume.
        if (needRefresh){
            needRefresh = false;
            //获取关注的主播信息
            loadFollowList(false);
        }

        // Re-checked on every resume so the banner reflects a change the user made in system
        // notification settings, which the banner's open button leads to.
        updatePushBanner();
    }

    private RelativeLayout pushFeatureLayout;
    private NotificationManagerCompat notificationManager;

    /**
     * 判断消息是否打开
     */
    private void updatePushBanner() {
        // Before initViews has run, pushFeatureLayout is null, so a call from an early resume does
        // nothing.
        if (getActivity() == null || pushFeatureLayout == null) return;
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(getActivity());
        }
        boolean pushEnabled = notificationManager.areNotificationsEnabled();
        SharedState shared = SharedState.Companion.getInstanceLazy();
        // The close button sets this value to 1. The banner shows only when notifications are off
        // and the banner has not been dismissed.
        boolean dismissed = shared.getSecond() == 1;
        if (!pushEnabled && !dismissed) {
            pushFeatureLayout.setVisibility(View.VISIBLE);
        }else {
            pushFeatureLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 关注的主播
     */
    List<AnchorInfo> anchorList = new ArrayList<>();

    int pageNo = 0;

    private RecyclerView recyclerView;

    /**
     * Two spans per row; HomeSpanSizeLookup, set in initViews, decides how many spans each item
     * takes.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
    MoreAttentionAdapter adapter;
    /**
     * The adapter is built over this list, so rows come from its contents.
     */
    List<AnchorInfo> attentionList = new ArrayList<>();
    private ExpandableListAdapter expandAdapter = null;

    int scrollOffset = 0;

    RelativeLayout noDataLayout;

    private RelativeLayout titleLayout;

    private TextView headLoginButton;

    /**
     * Static, so any code can ask for a reload of the follow list; onResume checks it and clears
     * it.
     */
    public static boolean needRefresh;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation and initViews run only on the first call. Later calls reuse the cached tree
        // and do not send the initial request again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_livehall_mainpage_list, container, false);
            initViews(inflater);
        }

        return rootView;
    }

    PopupWindow popupWindow;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cached view cannot be added to a new container while it is still attached to the old
        // one.
        ViewGroup vg = (ViewGroup) rootView.getParent();
        if (vg != null)
            vg.removeView(rootView);

    }

    /**
     * 未登录提示
     */
    private View popupView;
    private LinearLayout popupCloseLayout;
    private EditText accountEdit;
    private EditText passwordEdit;
    private TextView registerText;
    private TextView loginButton;

    private LinearLayout weixinLayout;
    private LinearLayout qqLayout;
    private LinearLayout sinaLayout;
    private LinearLayout baiduLayout;


    /**
     * The popup view and window are built on the first call only, with every control bound to this
     * fragment's onClick. Later calls just show the same window again at the bottom of the given
     * view, and any text already typed is kept.
     */
    private void showLoginPopup(View view) {


        if (popupView == null) {
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            popupView = layoutInflater.inflate(R.layout.popupwindow_attention_login, null);
        }
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);

            // Focus is needed so the account and password fields can receive keyboard input inside
            // the popup.
            popupWindow.setFocusable(true);

            // 键盘弹出时调整窗口大小
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // A background drawable is set together with outside-touchable so that a tap outside
            // the popup can dismiss it.
            BitmapDrawable bitmapDrawable = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(bitmapDrawable);
            popupWindow.setOutsideTouchable(true);


            popupCloseLayout = (LinearLayout) popupView.findViewById(R.id.ll_pop);
            accountEdit = (EditText) popupView.findViewById(R.id.et_account);
            passwordEdit = (EditText) popupView.findViewById(R.id.et_pwd);
            registerText = (TextView) popupView.findViewById(R.id.tv_regist);
            loginButton = (TextView) popupView.findViewById(R.id.tv_login_bt);
            weixinLayout = (LinearLayout) popupView.findViewById(R.id.login_weixin);
            qqLayout = (LinearLayout) popupView.findViewById(R.id.login_qq);
            sinaLayout = (LinearLayout) popupView.findViewById(R.id.login_sina);
            baiduLayout = (LinearLayout) popupView.findViewById(R.id.login_baidu);

            popupCloseLayout.setOnClickListener(this);
            registerText.setOnClickListener(this);
            loginButton.setOnClickListener(this);
            weixinLayout.setOnClickListener(this);
            qqLayout.setOnClickListener(this);
            sinaLayout.setOnClickListener(this);
            baiduLayout.setOnClickListener(this);
        }

        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);


    }


    private void initViews(LayoutInflater inflater) {
        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_expand_view);

        adapter = new MoreAttentionAdapter(attentionList);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(gridLayoutManager);
        // Lets some grid items span both columns while the rest take one.
        gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));

        // Clicks on child views inside grid items are handled by ItemChildClickListener.
        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        stateView = (StateView) rootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        stateView.setOnRefreshListener(this);


        // Inflated without a parent; it holds the no-data, login and title sections that the
        // listeners below react to.
        headView = inflater.inflate(R.layout.ns_livehall_attention_list_head, null);
        noDataLayout = (RelativeLayout) headView.findViewById(R.id.rl_nodata_attention);
        loginLayout = (RelativeLayout) headView.findViewById(R.id.rl_login);
        titleLayout = (RelativeLayout) headView.findViewById(R.id.rl_title);

        headLoginButton = (TextView) headView.findViewById(R.id.tv_login_bt);
        shareApi = UMShareAPI.get(getActivity());

        titleLayout.setOnClickListener(new OpenSubscribeLiveClickListener(this));
        loginLayout.setOnClickListener(new AttentionLoginClickListener(this));

        // A pull gesture is routed to FollowListRefreshHandler.
        refreshLayout.setPtrHandler(new FollowListRefreshHandler(this));


        // Because initViews runs once per cached view tree, this first load happens only when the
        // view is first created.
        loadFollowList(false);



        pushFeatureLayout = rootView.findViewById(R.id.rl_push_features);
        RoundTextView openText = rootView.findViewById(com.ixvavel.xjj.R.id.messagecenter_tv_openpush);
        ImageView closePush = rootView.findViewById(com.ixvavel.xjj.R.id.messagecenter_tv_close_push);
        openText.setOnClickListener(this);
        closePush.setOnClickListener(this);
        updatePushBanner();
    }

    /**
     * Sends the token (taken from a blank UserBase when no one is logged in) with a fixed page 0,
     * type 2 and pagesize 10. isPullRefresh is passed through so SubscribeResponseHandler can tell
     * a pull from a plain load.
     */
    final void loadFollowList(boolean isPullRefresh) {
        if (!dataLoaded) {
            stateView.showLoading();
        }
        UserBase userBase = null;
        NSAsyncHttpClient nsAsyncHttpClient;
        nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams nsRequestParams = new NSRequestParams();

        userBase = AppGlobals.currentUser;
        if (userBase == null) {
            userBase = new UserBase();
        }
        nsRequestParams.put("token", userBase.getToken());
        nsRequestParams.put("page", 0);
        nsRequestParams.put("type", 2);
        nsRequestParams.put("pagesize", 10);

        nsAsyncHttpClient.getWithParams("https://api.liveapp.example/index.php/user/getUserFollowList",
                nsRequestParams, new SubscribeResponseHandler(this, isPullRefresh));
    }

    /**
     * 推荐频道关注
     */
    final void loadChannelFollow(boolean isPullRefresh) {
        if (getActivity() == null) return;
        NSAsyncHttpClient nsAsyncHttpClient;
        nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams nsRequestParams = new NSRequestParams();

        UserBase userBase = AppGlobals.currentUser;
        if (userBase != null) {
            nsRequestParams.put("token", userBase.getToken());
        }
        nsAsyncHttpClient.getWithParams(
                "https://api.liveapp.example/channel/main/openFollow",
                nsRequestParams, new AttentionRecommendHandler(this, isPullRefresh));

    }

    /**
     * Logged-out users get a login broadcast instead of a request. An index at or past the end of
     * the list is ignored. The handler receives the anchor and its position so it can update that
     * entry.
     */
    public void followAnchor(int position) {
        if (AppGlobals.currentUser == null) {
            BroadcastHelper.getInstance().sendBroadcast("action_tabactivity_login");
            return;
        }
        if (anchorList == null || position >= anchorList.size()) {
            return;
        }
        AnchorInfo anchorInfo = anchorList.get(position);
        NSAsyncHttpClient nsAsyncHttpClient = NSAsyncHttpClient.getInstance();
        nsAsyncHttpClient.setURLEncodingEnabled(false);


        NSRequestParams nsRequestParams = new NSRequestParams();
        nsRequestParams.put("followuid", anchorInfo.getUid());
        //关注的操作
        int followIdentify = 1;
        // The request is chosen from the current follow state: isfollow 1 sends identify 2, and
        // any other value sends identify 1 (for example, isfollow 0 sends 1).
        if (anchorInfo.getIsfollow() == 1) {
            followIdentify = 2;
        } else {
            followIdentify = 1;
        }
        nsRequestParams.put("identify", followIdentify);

        nsRequestParams.put("token", AppGlobals.currentUser.getToken());
        nsAsyncHttpClient.getWithParams("https://api.liveapp.example/user/subscribeFollow", nsRequestParams, new FollowAnchorResponseHandler(this, anchorInfo, position));


    }

    @Override
    public void onRefreshView() {
        // A retry from the state view reloads with isPullRefresh set to true.
        loadFollowList(true);
    }

    /**
     * Does nothing until the views and the layout manager exist. Otherwise it scrolls to the top
     * and then starts the refresh layout's automatic refresh.
     */
    public void refreshData() {
        if (refreshLayout != null && recyclerView != null &&
                recyclerView.getLayoutManager() != null) {
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Third-party authorization started through shareApi completes only when the activity
        // result is forwarded to it here.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_regist:
                // The popup is dismissed before the quick-click check, so even a dropped double
                // tap closes it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                if (CommonUtil.isQuickClick()) return;
                Intent intent = new Intent(getActivity(), RegisterActivity.class);
                // Started from the activity with request code 20, so the result goes to the
                // activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 20);
                break;
            case R.id.tv_login_bt:
                if (CommonUtil.isQuickClick()) return;
                // Both fields are trimmed before validation, so surrounding spaces are ignored.
                String account = accountEdit.getText().toString().trim();
                String pwd = passwordEdit.getText().toString().trim();
                loginWithAccount(account, pwd);
                break;
            case R.id.login_weixin:
                if (CommonUtil.isQuickClick()) return;
                ThirdPartyLoginManager.getInstance().
                        authorize(shareApi,getActivity(), SHARE_MEDIA.WEIXIN, this);

                break;
            case R.id.login_qq:
                if (CommonUtil.isQuickClick()) return;
                ThirdPartyLoginManager.getInstance().authorize(shareApi,getActivity(), SHARE_MEDIA.QQ, this);

                break;
            case R.id.login_sina:
                if (CommonUtil.isQuickClick()) return;
                ThirdPartyLoginManager.getInstance().authorize(shareApi,getActivity(), SHARE_MEDIA.SINA, this);

                break;
            case R.id.login_baidu:
                if (CommonUtil.isQuickClick()) return;
                // This login option uses its own manager and BaiduLoginCallback instead of the
                // shared third-party manager.
                BaiduLoginManager.getInstance(getActivity()).authorize(
                        new BaiduLoginCallback(this)
                );
                break;
            case R.id.ll_pop:
                //关闭
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                break;
            case com.ixvavel.xjj.R.id.messagecenter_tv_openpush:
                Intent settingsIntent = new Intent();
                // Chooses the settings screen by SDK level: O and newer open app notification
                // settings using the package extra, 21 to 25 open the same screen using
                // app_package and app_uid, and 19 opens the app details screen. Levels 15 to 18
                // and 20 also open app details, with a new-task flag.
                int version = android.os.Build.VERSION.SDK_INT;
                if (version >= android.os.Build.VERSION_CODES.O) {
                    settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", getActivity().getPackageName());
                } else if (version >= 21) {
                    settingsIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    settingsIntent.putExtra("app_package", getActivity().getPackageName());
                    settingsIntent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                } else if (version == 19) {
                    settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    settingsIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                } else if (version >= 15) {
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                }
                startActivity(settingsIntent);
                break;
            case com.ixvavel.xjj.R.id.messagecenter_tv_close_push:
                // Recording the dismissal makes updatePushBanner keep the banner hidden on later
                // resumes.
                SharedState.Companion.getInstanceLazy().setSecond(1);
                ViewUtils.setGone(pushFeatureLayout);
                break;
        }

    }


    @Override
    public void sinaCallBack(String openId, String name, String access_token) {
        if (getActivity() != null) {
            loginWithSocial(getActivity(),openId, name,"", access_token,"");//openId nickname accessToken
        }
    }

    @Override
    public void qqCallBack(String openId, String name, String access_token, String loginmode) {
        if (getActivity() != null) {
            loginWithSocial(getActivity(),openId,name,access_token, loginmode,"");
        }
    }

    @Override
    public void wxLoginCallBack(String openId, String name, String access_token) {
        if (getActivity() != null) {
            loginWithSocial(getActivity(), openId, name, "", access_token, "");//openId nickname accessToken
        }
    }

    /**
     * Dismisses the popup first, then sends the third-party login request with a LoginCallback
     * that keeps the given context.
     */
    public void loginWithSocial(Context context, String openId, String nickname, String unionid, String accessToken, String sign) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        LoginRequest.thirdPartyLoginWithNickname(getActivity(),openId, nickname, unionid, accessToken,sign,
                new LoginCallback(this, context));
    }


    /**
     * Sends the same request as loginWithSocial but hands the result to
     * ThirdPartyLoginResultCallback instead of LoginCallback.
     */
    public void loginThirdParty(Context context, String openId, String nickname, String unionid, String accessToken, String sign) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }


        LoginRequest.thirdPartyLoginWithNickname(getActivity(),openId, nickname, unionid, accessToken, sign,
                new ThirdPartyLoginResultCallback(this, context));
    }

    /**
     * A validator result of 200 means the input is accepted. Any other code becomes an error
     * toast, and no request is sent. On success the loading dialog is shown before the request,
     * and LoginResultCallback receives the result.
     */
    private void loginWithAccount(String account, String password) {

        int resultCode = LoginInputValidator.validateAccountPassword(account, password);

        if (resultCode != 200) {
            LoginErrorCode.showErrorToast(getActivity(), LoginInputValidator.validateAccountPassword(account, password));
            return;
        }
        showLoading();
        LoginRequest.loginWithPassword(getActivity(),account, password, new LoginResultCallback(this));


    }


    /**
     * One dialog is created lazily and shared by both show methods, so the first method called
     * decides whether it can be cancelled. For example, if showLoading runs first, a later
     * showCancelableLoading shows the same dialog, which still cannot be cancelled.
     */
    private Dialog loadingDialog;


   public void showLoading() {
        if (loadingDialog == null) {
        loadingDialog = AppUtils.createLoadingDialog(getActivity(), AppGlobals.appContext.getResources().getString(R.string.login_logining), false);
      }
        loadingDialog.show();
    }

    public void showCancelableLoading() {
        if (loadingDialog == null) {
            loadingDialog = AppUtils.createLoadingDialog(getActivity(), AppGlobals.appContext.getResources().getString(R.string.login_logining), true);
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCancel(String msg) {
        dismissLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToastInContext(getActivity(), msg);
        }
    }

}

/*
 * Lists the managers the current user has appointed, in a ListView wrapped by a pull-to-refresh
 * layout that also loads more. onCreateView builds the views once, picks the empty-list message
 * from whether the user is an anchor and requests page 1, and ManagerListResponseHandler receives
 * each page. Cancelling a manager starts in onCancel with a confirmation dialog, and deleteManager
 * posts the removal and hands the reply to DeleteManagerResponseHandler.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ManagerAdapter;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.config.AppConfig;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyManagerFragment extends BaseSimpleBroadcastFragment implements ManagerAdapter.ManagerCancelListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is kept in rootView, so when the fragment's view is created again the same
        // views are returned and no new request is made.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guard_me_layout, container, false);
            loadingLayout = rootView.findViewById(com.ixvavel.xjj.R.id.loading_layout);
            loadingLayout.setVisibility(View.VISIBLE);
            listView = (ListView) rootView.findViewById(R.id.guard_me_list);
            listView.setDivider(getResources().getDrawable(R.color.grey_3));
            listView.setDividerHeight(2);
            noDataLayout = (LinearLayout) rootView.findViewById(com.ixvavel.xjj.R.id.no_data);
            noDataText = (TextView)rootView.findViewById(R.id.no_data_text_noble);
            emptyIcon=(ImageView)rootView.findViewById(R.id.iv_empty_icon);
            // The message depends on is_anchor being exactly 1; any other value gets the text
            // saying only anchors can set managers.
            if (AppGlobals.currentUser.getIs_anchor()==1){
                noDataText.setText("还没有管理员,快去设置管理,帮您管理直播间吧!");
            }else {
                noDataText.setText("您还不是主播,主播才能设置管理员!");
            }

            refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
            refreshLayout.setLoadMoreEnable(true);
            refreshLayout.setOnLoadMoreListener(new ManagerLoadMoreListener(this));
            refreshLayout.setPtrHandler(new MyManagerRefreshBeginListener(this));
            // The initial load uses the same arguments as a pull-to-refresh: refresh true, page 1.
            loadManagers(true, 1);


        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the dialog from the latest loadManagers call is held, so that is the one dismissed
        // here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private ImageView emptyIcon;
    List items = new ArrayList<>();
    private TextView noDataText;
    LinearLayout noDataLayout;
    private View rootView;
    View loadingLayout;

    ListView listView;
    ManagerAdapter adapter;
    /**
     * Starts at 0 and is not read by loadManagers, which sends its own pageIndex parameter
     * instead.
     */
    int pageIndex = 0;
    PtrClassicFrameLayout refreshLayout;

    final void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
    }

    Dialog loadingDialog;

    final void loadManagers(boolean refresh, int pageIndex) {
        // Each call creates a new loading dialog and overwrites loadingDialog.
        loadingDialog = AppUtils.createLoadingDialog(getActivity(), "加载中..", true);
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", pageIndex);
        // The refresh flag travels with the handler, which gets the reply for this page.
        httpClient.getWithParams("https://api.liveroom.example/ucenter/usermanager/myManager", params, new ManagerListResponseHandler(this, refresh));
    }

    final void deleteManager(String uid) {
        NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid", uid);
        httpClient.postParams("https://api.liveroom.example/ucenter/usermanager/delManager", params, new DeleteManagerResponseHandler(this));
    }

    @Override
    public void onCancel(String uid, String nickName) {
        // Nothing happens when either value is empty or the fragment is no longer attached, since
        // the prompt dialog needs an Activity.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(nickName) || getActivity() == null)
            return;
        AppUtils.showPromptDialog(getActivity(), "您确定取消 " + nickName + " 的管理吗?", AppConfig.dialogType, new ConfirmSaveListener(this, uid));
    }
}

/*
 * Shows the users followed by the user whose uid is in the hosting activity's intent.
 * loadFollowList requests a page from the follow-list endpoint, and AttentionAnchorHandler
 * receives the result. The load-more and refresh listeners and the initial load in onCreateView
 * all call it. anchors is the list handed to the adapter. Confirming an unfollow in a dialog calls
 * followUser, with RemoveItemCallback told the item's position.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AttentionAnchorAdapter;
import com.ixvavel.sixninexiu.bean.AttentionAnchorBean;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.util.manager.ApiRequestManager;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class UserAttentionFragment extends BaseSimpleBroadcastFragment implements AttentionAnchorAdapter.OnFollowClickListener {

    private View rootView;
    private RecyclerView attentionList;
    /**
     * This same list instance is given to the adapter, and onFollowClick reads from it by
     * position.
     */
    List anchors = new ArrayList();
    AttentionAnchorAdapter adapter;
    StateView stateView;
    SmartRefreshLayout refreshLayout;
    /**
     * The current page number. The first request is sent with page 0.
     */
    int page = 0;
    private String uid;
    /**
     * Follow buttons are shown only when the viewed uid equals the logged-in user's uid.
     */
    private boolean isSelf;


    /**
     * 显示空的视图
     */
    final void showEmptyState() {
        if(stateView == null){
            return;
        }
        stateView.showEmpty("暂时没有关注的用户");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept, so a recreated view reuses the existing setup and does not
        // start another load.
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.user_attention_anchor, container, false);
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                // A missing extra gives "0". With no extras at all, uid stays null and isSelf
                // stays false.
                String str = bundle.getString("uid","0");
                uid = str;
                // getUid() is turned into a string before comparing. No logged-in user means
                // isSelf is false.
                if(AppGlobals.currentUser != null && TextUtils.equals(AppGlobals.currentUser.getUid() + "", uid)) {
                    isSelf = true;
                }else {
                    isSelf = false;
                }
            }
            stateView = (StateView) rootView.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
            attentionList = (RecyclerView) rootView.findViewById(R.id.attention_list);

            //刷新控件
            refreshLayout = (SmartRefreshLayout) rootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(new SmartLoadMoreListener(this));
            refreshLayout.setOnRefreshListener(new RefreshToFirstPageListener(this));

            adapter = new AttentionAnchorAdapter(getActivity(), anchors);
            adapter.setShowFollowButton(isSelf);
            adapter.setItemChildClickListener(this);
            attentionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            attentionList.setAdapter(adapter);

            // The loading state is shown before the first request and stays until its handler
            // updates the view.
            if (stateView != null) {
                stateView.showLoading();
            }
            // 加载数据
            loadFollowList(true,0);


        }

        return rootView;
    }

    final void loadFollowList(boolean isFirst, int page) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("page", page);
        params.put("type", 2);
        params.put("uid",uid);


        // type is always 2 and uid may be null when the intent had no extras.
        client.getWithParams("https://api.example/dynamic/videoshort/followList",
                params, new AttentionAnchorHandler(this,isFirst));
    }

    @Override
    public void onFollowClick(int position, int state) {
        // State 0 clicks are ignored. The bounds check stops a stale position from reaching
        // anchors.get.
        if (state == 0 || anchors.size() <= 0 || position < 0 || position >= anchors.size()) return;

        AttentionAnchorBean.AnchorInfo info = (AttentionAnchorBean.AnchorInfo) anchors.get(position);

        CurrencyBottomDialog.create(getActivity())
                .setText("取消关注","")
                .setFirstTextColor(R.color.color_ff4883)
                .setSecondIsShowView(false)
                .setOnClickCallback(cb->{
                    // Only callback value 1 triggers the unfollow. Any other value closes without
                    // a request.
                    if(cb == 1){
                        // 弹窗确认后执行的操作
                        updateFollowState(false,info,position);
                    }
                });
    }

    // 删除管理员
    private void deleteManager(String uid) {
        // Posts the target uid as dstuid, and OperationResultHandler receives the response.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("dstuid",uid);
        client.postParams("https://api.example/ucenter/usermanager/delManager",
                params,new OperationResultHandler(this));
    }

    private void updateFollowState(boolean followed, AttentionAnchorBean.AnchorInfo target,int position) {
        // followed true sends 1 and false sends 2. The unfollow path here always sends 2, and
        // RemoveItemCallback gets the row position.
        ApiRequestManager.getInstance().followUser(String.valueOf(target.getUid()), followed? 1 : 2, new RemoveItemCallback(this,position));
    }
}

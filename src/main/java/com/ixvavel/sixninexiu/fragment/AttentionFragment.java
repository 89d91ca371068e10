/*
 * Shows the user's followed list in a pull-to-refresh expandable list. The view is inflated once
 * and kept, and a request goes out as soon as it is built. Another request for page 0 goes out on
 * resume whenever the static needRefresh flag is set. Each request sends a page number, plus the
 * current user's token when someone is logged in, and hands the reply to an
 * AttentionRecommendResponseHandler built with this fragment, that page and the show flag.
 * Load-more and pull gestures go to PageLoadMoreListener and AttentionRefreshHandler, which also
 * hold this fragment.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.AnchorExpandableAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心的关注列表
 */
public class AttentionFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener {
    private View rootView;

    /**
     * Static, so every instance shares it; while it is true, the next onResume clears it and
     * reloads page 0.
     */
    public static boolean needRefresh = false;

    private String logTag = "AttentionFragment";
    List<AnchorInfo> followList = new ArrayList<>();
    List<AnchorInfo> pendingList = new ArrayList<>();
    int page = 0;
    PtrClassicFrameLayout refreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    ExpandableListView listView;
    AnchorExpandableAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view outlives view re-creation, so the lookups, listeners and first request
        // run only on the first call; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_livehall_mainpage_list, container, false);
            refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
            listView = (ExpandableListView) rootView.findViewById(R.id.expand_listview);
            refreshLayout.setLoadMoreEnable(true);
            loadingLayout = rootView.findViewById(com.ixvavel.xjj.R.id.loading_layout);

            refreshLayout.setOnLoadMoreListener(new PageLoadMoreListener(this));
            refreshLayout.setPtrHandler(new AttentionRefreshHandler(this));
            loadFollowList(true, page);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The kept view must be detached from its old container, because the next onCreateView
        // returns this same view and Android refuses to add a view that still has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so a later resume does not reload again; the
        // call passes 0 directly, and the page field is reset afterwards.
        if (needRefresh) {
            needRefresh = false;
            loadFollowList(true, 0);
            page = 0;
        }
    }

    @Override
    public void onClick(View v) {

    }

    View loadingLayout;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The page parameter shadows the field of the same name, so the caller picks the page. With no
     * logged-in user the request is sent without a token.
     */
    final void loadFollowList(boolean show, int page) {
        final NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        final NSRequestParams param = new NSRequestParams();
        param.put("page", page);
        UserBase user = AppGlobals.currentUser;
        if (user != null) {
            param.put("token", user.getToken());
        }
        client.getWithParams("https://api.liveshow.example/channel/follow", param, new AttentionRecommendResponseHandler(this, page, show));
    }


    @Override
    public String getFragmentTag() {
        return "个人中心关注";
    }
}

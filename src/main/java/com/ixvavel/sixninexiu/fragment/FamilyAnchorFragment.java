/*
 * Shows a family's anchors in a paged list with pull-to-refresh and load-more. The family id comes
 * from the fragment arguments under "fid", and the first page is requested while the view is
 * built. refreshAnchors always asks for offset 0, while loadAnchors sends an offset derived from
 * pageNum. The response handlers receive this fragment and work on its package-visible adapter,
 * list view, page counter, refresh layout and state view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import com.ixvavel.sixninexiu.adapter.TwoColumnAnchorAdapter;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;

/**
 * 家族主播列表界面
 */
public class FamilyAnchorFragment extends BaseBroadcastFragment implements StateView.OnRetryListener {

    private static final String TAG = "FamilyAnchorFragment";
    private String fid;//家族id
    private NSAsyncHttpClient httpClient;
    private View rootView19;
    private TextView titleView;
    TwoColumnAnchorAdapter adapter;
    ListView listView;
    int pageNum = 0;
    PtrClassicFrameLayout refreshLayout;
    ArrayList<AnchorInfo> anchors = new ArrayList<>();
    StateView stateView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView19 = super.onCreateView(inflater, container, savedInstanceState);
        httpClient = NSAsyncHttpClient.getInstance();
        titleView = rootView19.findViewById(R.id.title);
        titleView.setText(getResources().getString(com.ixvavel.sixninexiu.R.string.family_anchor));
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle holding fid.
        fid = getArguments().getString("fid");
        rootView19.findViewById(com.ixvavel.sixninexiu.R.id.line_shadow).setVisibility(View.VISIBLE);
        refreshLayout = rootView19.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
        listView = rootView19.findViewById(com.ixvavel.xjj.R.id.listview);
        stateView = rootView19.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        View titleSpliteLine = inflater.inflate(com.ixvavel.sixninexiu.R.layout.title_bottom_splite_view_layout, null);
        // With this header above the anchor rows, positions reported by the ListView are offset by
        // one.
        listView.addHeaderView(titleSpliteLine);
        stateView.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnable(true);
        // The first load runs with showLoading false, before the load-more and refresh listeners
        // are attached below.
        refreshAnchors(false);

        refreshLayout.setOnLoadMoreListener(new FamilyAnchorLoadMoreListener(this));
        refreshLayout.setPtrHandler(new FamilyAnchorRefreshHandler(this));
        return rootView19;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view is detached from whatever parent still holds it, so it does not stay
        // attached to the old container.
        ViewGroup parent = (ViewGroup) rootView19.getParent();
        if (parent != null)
            parent.removeView(rootView19);
    }

    final void loadAnchors() {
        // Both request methods turn off URL encoding on the client before building their
        // parameters.
        httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("fid", fid);
        // The page parameter is an item offset, not a page index: at 14 items per page, pageNum 2
        // sends 28.
        params.put("page", pageNum * 14);
        Log.i("FamilyAnchorFragment", "fid" + fid + "pageNum" + pageNum);
        httpClient.getWithParams("https://api.example/family/family/getFamilyAnchors", params, new FamilyAnchorHandler(this));
    }

    @Override
    public void onRefreshView() {
        // A retry from the state view reloads the first page with the loading display requested.
        refreshAnchors(true);
    }

    /**
     * Always requests offset 0 and passes showLoading on to FamilyAnchorResponseHandler; pageNum
     * is only logged here and is not sent.
     */
    final void refreshAnchors(boolean showLoading) {
        httpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("fid", fid);
        params.put("page", "0");
        Log.i("FamilyAnchorFragment", "fid" + fid + "pageNum" + pageNum);
        httpClient.getWithParams("https://api.example/family/family/getFamilyAnchors", params, new FamilyAnchorResponseHandler(this, showLoading));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.family_anchor_layout, null);
    }

    @Override
    public String getFragmentTag() {
        return "家族主播";
    }
}

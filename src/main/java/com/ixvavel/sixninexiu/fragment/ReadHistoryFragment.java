/*
 * Shows the list of recently viewed anchors. The root view is inflated once and reused when the
 * view is recreated. Every onResume requests the history again, with ReadResponseHandler handling
 * the reply. showHistory shows one of two empty states, depending on whether a user is logged in,
 * or fills the adapter. It creates the adapter on the first data and replaces its list afterwards.
 * updateSubscribeState lets the host reflect a follow change in the rows already shown.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.ReadAnchorListAdapter;
import com.ixvavel.sixninexiu.bean.ReadAnchorInfo;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.List;

/**
 * 最近浏览的主播列表数据fragment
 */
public class ReadHistoryFragment extends BaseSimpleBroadcastFragment {
    /**
     * Cached root view, kept across onDestroyView so that onCreateView can return it again.
     */
    private View rootView;
    private ListView listView;
    private PtrClassicFrameLayout pullRefreshLayout;
    private View noDataView;
    private SpannableStringBuilder emptyText;
    private TextView noDataText;
    View loadingView;
    boolean firstLoad = true;
    private ReadAnchorListAdapter adapter;

    /**
     * Applied to the adapter only when the adapter is first created, so a listener set after that
     * does not reach it.
     */
    private ReadAnchorListAdapter.OnSubscribeChangeListener adapterListener;

    @Override
    public String getFragmentTag() {
        return "个人中心历史";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view binding happen only the first time; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_subscribe_layout, null);
            initViews(rootView, inflater);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 缓存的根布局下次复用前先从旧父布局中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    private void initData() {
        requestHistory();
    }

    private void requestHistory() {
        String url = "https://api.liveshow.example/channel/mobileuser/getHistoryList";
        // The change stays on the shared client instance, so later requests through it are also
        // sent without URL encoding.
        NSAsyncHttpClient.getInstance().setURLEncodingEnabled(false);
        NSAsyncHttpClient.getInstance().getWithParams(url, new NSRequestParams(), new ReadResponseHandler(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests on every resume, not only the first, so the list is rebuilt each time the
        // fragment returns to the front.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void initViews(View view, LayoutInflater inflater) {
        noDataView = rootView.findViewById(com.ixvavel.xjj.R.id.no_data);
        noDataText = (TextView) noDataView.findViewById(R.id.no_data_text);
        loadingView = view.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        // The title bar of the shared layout is hidden and its shadow line shown.
        view.findViewById(R.id.title_bar).setVisibility(View.GONE);
        view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        pullRefreshLayout = view.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
        listView = (ListView) view.findViewById(R.id.subscribe_list);
        View listViewHead = inflater.inflate(R.layout.title_bottom_splite_view_layout, null);
        // The header is added before showHistory sets the adapter, because older ListView versions
        // require headers before setAdapter.
        listView.addHeaderView(listViewHead);
        pullRefreshLayout.setPtrHandler(new NoRefreshHandler(this));
    }


    /**
     * 更新历史数据的列表数据
     */
    void showHistory(List<ReadAnchorInfo> datas) {
        // A reply that arrives after the fragment is detached is ignored.
        if (getActivity() == null) return;
        // A null list is treated like an empty one.
        if (datas == null || datas.size() == 0) {
            if (AppGlobals.currentUser == null) {// 若没有登录，文字说明不一样
                noDataView.setVisibility(View.VISIBLE);
                emptyText = new SpannableStringBuilder("暂无浏览信息，请登录");
                // Indices 7 to 10 cover the last three characters of the text, the login prompt,
                // which get the highlight colour.
                emptyText.setSpan(
                        new ForegroundColorSpan(getActivity().getResources().getColor(R.color.public_selece_textcolor)), 7, 10,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                noDataText.setText(emptyText);
                // Only in the logged-out case is the whole empty view clickable.
                noDataView.setOnClickListener(new OpenActivityClickListener(this));
            } else {// 若已经登录了但是没有历史记录
                noDataText.setText("暂无浏览信息");
                noDataView.setVisibility(View.VISIBLE);
                // Clears the click listener that an earlier logged-out state may have set.
                noDataView.setOnClickListener(null);
            }
        } else {
            noDataView.setVisibility(View.GONE);
            // Creating the adapter on the first data is also the point where adapterListener is
            // attached.
            if (adapter == null) {
                adapter = new ReadAnchorListAdapter(datas, rootView.getContext());
                listView.setAdapter(adapter);
                adapter.setListener(adapterListener);
            } else {
                adapter.setAnchorList(datas);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新关注信息
     */
    public void updateSubscribeState(int id, boolean subscribe) {
        // Only the first row with a matching uid is changed; if no row matches, nothing is
        // refreshed.
        for (ReadAnchorInfo anchor : adapter.getAnchorList()) {
            if (anchor.getArtistuid() == id) {
                anchor.setIssubscribe(subscribe);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void setAdapterListener(ReadAnchorListAdapter.OnSubscribeChangeListener adapterListener) {
        this.adapterListener = adapterListener;
    }
}

/*
 * Pages through one user's videos in an NSListView, requesting them from the video list endpoint.
 * onActivityCreated loads page 0 with reset set, and each load-more from the list calls loadVideos
 * without reset. AnchorVideoResponseHandler receives each reply together with that reset flag. The
 * root view is built once and detached in onDestroyView, so the same view can be returned by the
 * next onCreateView.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.adapter.AnchorVideoAdapter;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.NSListView;
import com.ixvavel.xjj.R;

import java.util.ArrayList;
import java.util.List;

public class AuditVideoFragment extends BaseFragment implements NSListView.OnLoadMoreListener {
    /**
     * Cached root view, reused across view recreation.
     */
    private View rootView17;
    /**
     * Page index sent with each request; a reset load sets it back to 0.
     */
    int page = 0;
    NSListView listView;
    AnchorVideoAdapter adapter;
    View noDataLayout;
    List videos = new ArrayList();
    private String uid;
    TextView noDataText;
    View contentView;

    @Override
    public void onLoadMore() {
        loadVideos(false);
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page = 0;
        loadVideos(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call reads the uid argument and builds the views; later calls return the
        // cached root.
        if (rootView17 == null) {
            uid = getArguments().getString("uid");
            rootView17 = super.onCreateView(inflater, container, savedInstanceState);
            initViews(rootView17);
        }
        return rootView17;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A view can have only one parent, so the cached root is removed from its old container
        // before it is returned and added again.
        ViewGroup parent = (ViewGroup) rootView17.getParent();
        if (parent != null) {
            parent.removeView(rootView17);
        }
    }

    private void initViews(View rootView) {
        listView = (NSListView) rootView.findViewById(R.id.listview);
        // Registers this fragment as the list's load-more listener, so onLoadMore runs from the
        // list.
        listView.setInterface(this);
        // rootView17 is the same object as the rootView parameter here, since initViews is only
        // called with it.
        noDataLayout = rootView17.findViewById(R.id.no_data);
        noDataText = (TextView) rootView17.findViewById(com.ixvavel.sixninexiu.R.id.no_data_text);
        contentView = rootView17.findViewById(R.id.loading_layout);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_anchorvideo_audit_layout, null, false);
    }


    public void loadVideos(final boolean reset) {
        if (reset)
            page = 0;

        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // Falls back to the logged-in user's uid when the uid argument is null or empty. Example:
        // no argument and a logged-in user sends that user's uid, while no argument and no user
        // sends the empty value.
        if (TextUtils.isEmpty(uid) && null != AppGlobals.currentUser) {
            params.put("uid", AppGlobals.currentUser.getUid());
        } else {
            params.put("uid", uid);
        }
        // A non-reset load sends page unchanged, because loadVideos itself never advances it.
        params.put("page", page);
        params.put("type", 1);
        params.put("sortType", 1);
        // The reset flag goes to the response handler along with the reply.
        client.getWithParams("https://api.live.example/dynamic/video/getVideos", params, new AnchorVideoResponseHandler(this, reset));
    }


    @Override
    public String getFragmentTag() {
        return "审核完成";
    }

    @Override
    public boolean registerReceiver() {
        // No receiver is registered, so the filter and onReceive methods below are left empty.
        return false;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {

    }

    @Override
    public void onReceive(String receiverTag, int messageID, Bundle bundle) {

    }

}

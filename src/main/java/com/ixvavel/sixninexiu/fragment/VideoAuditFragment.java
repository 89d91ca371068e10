/*
 * Shows a paged list of a user's videos, loading from page 0 once the activity is created and
 * again whenever the list asks for more. Replies go to VideoListResponseHandler along with the
 * forceLoad flag. One root view is built once and reused across view recreation. Statistics are
 * reported under its tag, and no broadcast receiver is registered.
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
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.NSListView;
import com.ixvavel.xjj.R;

import java.util.ArrayList;
import java.util.List;

public class VideoAuditFragment extends BaseBroadcastFragment implements
        NSListView.OnLoadListener {
    AnchorVideoAdapter adapter;
    List videos = new ArrayList();
    /**
     * Reset to 0 on forced loads; loadVideos itself never increments it.
     */
    int page = 0;
    NSListView listView;
    /**
     * Cached so onCreateView returns the same view each time and initViews runs only once.
     */
    private View rootView18;
    private String userId;
    TextView noDataText;
    View loadingLayout;
    View noDataLayout;

    @Override
    public void onLoadMore() {
        loadVideos(false);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page = 0;
        // Forced first load, which starts from page 0.
        loadVideos(true);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView18 == null) {
            // The base onCreateView calls createContentView and wires the back button.
            rootView18 = super.onCreateView(inflater, container,
                    savedInstanceState);
            initViews(rootView18);
        }
        return rootView18;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old parent so it can be returned again by the next
        // onCreateView; a view that still has a parent cannot be added to another.
        ViewGroup parent = (ViewGroup) rootView18.getParent();
        if (parent != null) {
            parent.removeView(rootView18);
        }
    }

    private void initViews(View rootView) {
        listView = (NSListView) rootView.findViewById(R.id.listview);
        // Makes this fragment the load listener, so onLoadMore calls loadVideos(false).
        listView.setInterface(VideoAuditFragment.this);
        noDataLayout = rootView18.findViewById(R.id.no_data);
        noDataText = (TextView) rootView18.findViewById(com.ixvavel.sixninexiu.R.id.no_data_text);
        loadingLayout = rootView18.findViewById(R.id.loading_layout);
    }

    public void setUserId(String uid) {
        userId = uid;
    }

    public void loadVideos(final boolean forceLoad) {
        // forceLoad restarts at page 0; otherwise the current page value is sent.
        if (forceLoad) {
            page = 0;
        }
        // The client comes from getInstance, so the encoding setting below is applied to that
        // instance.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        UserBase user = AppGlobals.currentUser;
        // An explicit userId from setUserId wins; the current user's uid is used only when userId
        // is empty. Example: userId null and a logged-in user sends that user's uid; if there is
        // no user either, the empty userId is sent.
        if (TextUtils.isEmpty(userId) && user != null) {
            params.put("uid", user.getUid());
        } else {
            params.put("uid", userId);
        }
        params.put("page", page);
        params.put("type", 0);
        params.put("sortType", 1);
        client.getWithParams("https://api.liveshow.example/dynamic/video/getVideos", params,
                new VideoListResponseHandler(this, forceLoad));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the base onCreateView returns a detached view.
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_anchorvideo_audit_layout, null,
                false);
    }

    @Override
    public String getFragmentTag() {
        // A non-empty tag turns on the base class's statistics calls.
        return "正在审核";
    }

    @Override
    public boolean registerReceiver() {
        // No receiver, so onReceive and setBroadcastFilter stay empty.
        return false;
    }

    @Override
    public void onReceive(String action, int what, Bundle bundle) {

    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {

    }

}

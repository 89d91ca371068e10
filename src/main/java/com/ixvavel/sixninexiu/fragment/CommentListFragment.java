/*
 * Shows the comments of one video inside VideoInfoFragment, with pull-to-refresh and load-more.
 * setVideoInfo has to be called before the view is created, because initViews starts the first
 * load at once and loadComments returns without a request while videoInfo is null. Each request
 * asks for type 3 comments on the video id at the current page. The reply goes to
 * AnchorVideoCommentHandler along with whether the request was a refresh.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvavel.sixninexiu.adapter.AnchorCommentAdapter;
import com.ixvavel.sixninexiu.bean.AnchorViedoComment;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.xjj.R;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends BaseFragment {

    PtrClassicFrameLayout refreshLayout;
    ListView listView;
    protected AnchorCommentAdapter adapter;
    private View loadingLayout;
    private VideoRoomBean.VideoInfo videoInfo;

    VideoInfoFragment owner;

    /**
     * Package-visible, like owner and page, so the handler and listener objects this fragment
     * creates can reach them.
     */
    List<AnchorViedoComment> comments = new ArrayList<AnchorViedoComment>();

    /**
     * Page index sent with the next request; reloadComments resets it to 0, and nothing in this
     * class advances it.
     */
    int page;


    /**
     * Restarts from page 0 but passes isRefresh false, unlike the first load in initViews, which
     * passes true.
     */
    public void reloadComments() {
        page = 0;
        loadComments(false);
    }

    final void loadComments(final boolean isRefresh) {
        if (videoInfo == null) {
            return;
        }
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        // The setting is made on the instance returned by getInstance, not on a client private to
        // this request.
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        params.put("type", 3);
        params.put("subid", videoInfo.getVideoid());
        params.put("page", page);
        client.getWithParams("https://api.liveshow.example/dynamic/comment/getComment", params, new AnchorVideoCommentHandler(this, isRefresh));

    }

    public CommentListFragment() {

    }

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
        // The base class supplies the root view; initViews then looks up the children, wires the
        // listeners and starts the first load.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptrpFrameLayout);
        listView = (ListView) view.findViewById(R.id.listview);
        loadingLayout = view.findViewById(R.id.loading_layout);
        refreshLayout.setLoadMoreEnable(true);
        // Load-more and pull-to-refresh are handed to listener objects that hold this fragment.
        refreshLayout.setOnLoadMoreListener(new CommentListLoadMoreListener(this));
        refreshLayout.setPtrHandler(new CommentListRefreshHandler(this));
        loadComments(true);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against a container here.
        return inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_anchorvideo_commentorhot_fragment_layout, null);
    }

    public void setOwner(VideoInfoFragment owner) {
        this.owner = owner;
    }

    public void setVideoInfo(VideoRoomBean.VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }
}

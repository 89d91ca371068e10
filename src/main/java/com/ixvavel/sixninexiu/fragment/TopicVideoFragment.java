/*
 * Shows one topic's short videos in a three-column grid that grows through load-more. The topic id
 * and video type are read from the arguments once, when the view is first built. Each getData call
 * sends them with the current page to the topic list endpoint. The response handler is given this
 * fragment, so it works with the shared videos list, the page counter and finishRefreshing.
 * Tapping a video opens the short video player over the whole loaded list.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseAppCompatActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.adapter.TopicVideoAdapter;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.api.RefreshLayout;
import com.ixvavel.sixninexiu.lib.smartrefresh.listener.OnLoadMoreListener;
import com.ixvavel.sixninexiu.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName : TopicVideoFragment
 */
public class TopicVideoFragment extends BaseSimpleBroadcastFragment implements TopicVideoAdapter.OnItemActionListener,
        OnLoadMoreListener {

    private View contentView;

    RecyclerView videoList;

    SmartRefreshLayout refreshLayout;

    TopicVideoAdapter videoAdapter;
    /**
     * Page sent with each request. It starts at 0 and is not changed in this class.
     */
    int page = 0;
    /**
     * The same list instance is handed to the adapter and to the player, so both see whatever has
     * been loaded.
     */
    List<VideoRoomBean.VideoInfo> videos = new ArrayList<VideoRoomBean.VideoInfo>();

    /**
     * These defaults stay unless the arguments carry actid and type.
     */
    private int actId = 0;
    private int videoType = 1;

    private void getData() {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("actid", actId);
        params.put("type", videoType);
        params.put("page", page);
        client.getWithParams("https://api.videoapp.example/dynamic/videoshort/getTopicList", params, new VideoAttentionResponseHandler(this));
    }


    private void initView() {
        videoList = (RecyclerView) contentView.findViewById(R.id.topic_video_list_content);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        videoList.setLayoutManager(layoutManager);
        // Adds a gap of 2 between grid cells.
        videoList.addItemDecoration(new SpaceItemDecoration(2));
        videoList.setHasFixedSize(true);
        videoAdapter = new TopicVideoAdapter(videos, TopicVideoFragment.this, getActivity());
        videoList.setAdapter(videoAdapter);
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.swr_pull_root);
        // Pull-down refresh is off; only pulling up loads more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Ends both animations, so either kind of load can call it when it completes.
     */
    public void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built once; later calls return the cached view without fetching again.
        if (null == contentView) {
            contentView = inflater.inflate(R.layout.mv_topic_video_list, null);
            // getArguments() must not be null here, or this line throws.
            actId = getArguments().getInt("actid", 0);
            videoType = getArguments().getInt("type", 1);
            initView();
            getData();
        }
        return contentView;

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onItemAction(int videoId) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), BaseAppCompatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("actid", videoId);
            intent.putExtras(bundle);
            intent.putExtra("CLASSFRAMENT", MicroVideoFragment.class);
            // Opens a generic host activity that shows MicroVideoFragment, with the topic id
            // passed under actid.
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onItemClick(int position, VideoRoomBean.VideoInfo video) {
        if (getActivity() != null) {
            // Passes the tapped position and all loaded videos, so the player starts at that
            // video.
            ShortVideoActivity.Companion.start(getActivity(), 4, position, 0L, 1, false, (ArrayList) videos, false);

        }
    }
}

/*
 * Shows a pull-to-refresh list of hot-rank entries for one video. The views are bound when the
 * content view is created, and the rank is requested at that moment through
 * NSAsyncHttpClient.getInstance(), keyed by the video's id, with an AnchorHotHandler receiving the
 * reply. Because loading is skipped while no VideoInfo is set, setVideoInfo must be called before
 * the view is created for the first load to happen. Later loads come through refreshHotRank.
 */
package com.ixvavel.sixninexiu.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixvavel.sixninexiu.adapter.HotRankAdapter;
import com.ixvavel.sixninexiu.bean.AnchorVideoHot;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;
import com.ixvavel.xjj.R;

import java.util.ArrayList;
import java.util.List;

public class VideoHotRankFragment extends BaseBroadcastFragment{
	List<AnchorVideoHot> hotList = new ArrayList<AnchorVideoHot>();
	protected HotRankAdapter hotAdapter;
	ListView listView;
	private View loadingLayout;
	PtrClassicFrameLayout refreshLayout;

	private VideoRoomBean.VideoInfo videoInfo;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		initViews(v);
		return v;
	}
	private void initViews(View v) {
		refreshLayout=(PtrClassicFrameLayout)v.findViewById(R.id.ptrpFrameLayout);
		listView=(ListView)v.findViewById(R.id.listview);
		loadingLayout=v.findViewById(R.id.loading_layout);
		refreshLayout.setPtrHandler(new VideoHotRankRefreshHandler(this));
		loadHotRank();
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(com.ixvavel.sixninexiu.R.layout.ns_anchorvideo_commentorhot_fragment_layout, null);
	}

	final void loadHotRank() {
		// Without video info there is no videoid to send, so the request is skipped silently.
		if(videoInfo==null){
			return;
		}
		NSAsyncHttpClient httpClient = NSAsyncHttpClient.getInstance();
		// URL encoding is switched off on the client before this request's parameters are sent.
		httpClient.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("videoid", videoInfo.getVideoid());
		httpClient.getWithParams("https://api.streamhost.example/dynamic/video/getHotRank", params, new AnchorHotHandler(this));
	}

	public void setVideoInfo(VideoRoomBean.VideoInfo videoInfo) {
		this.videoInfo = videoInfo;
	}

	public void refreshHotRank() {
		loadHotRank();
	}
}

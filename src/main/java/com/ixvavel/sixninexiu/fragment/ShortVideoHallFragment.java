/*
 * Shows a two-column staggered grid of short videos for one topic, fetched page by page. The topic
 * id and type come from the fragment arguments and are sent with the page number to the topic list
 * endpoint, and results go to a MicroVideoResponseHandler. Pull-to-refresh clears the adapter and
 * the list and starts again from page 0, while load-more requests the current page. Tapping a
 * video calls ImManager's onLogout and opens the short video player on the whole list. The menu
 * action opens a MicroVideoFragment for the given topic id.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseAppCompatActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.adapter.VideoHallAdapter;
import com.ixvavel.sixninexiu.bean.VideoRoomBean;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.im.ImManager;
import com.ixvavel.sixninexiu.lib.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ixvavel.sixninexiu.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频大厅
 *
 */
public class ShortVideoHallFragment extends BaseSimpleBroadcastFragment implements VideoHallAdapter.VideoClickListener {
	PullLoadMoreRecyclerView recyclerView;
	LinearLayout emptyView;
	VideoHallAdapter videoAdapter;
	private View rootView;
	/**
	 * Page index sent with each request; it starts at 0 and resetList sets it back to 0, while
	 * requestVideos never changes it.
	 */
	int page = 0;
	/**
	 * The same list instance is given to the adapter and passed to the player on click, so
	 * resetList clears it in place rather than replacing it.
	 */
	List<VideoRoomBean.VideoInfo> videoList = new ArrayList<>();
	private int actId = 0;
	private int type = 1;


	private void resetList(){
		videoAdapter.clearVideos();
		videoList.clear();
		page = 0;
	}

	/**
	 * Refresh and load-more differ only in whether resetList ran first; both send the current
	 * page.
	 */
	private void requestVideos(final boolean pull) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		NSRequestParams params = new NSRequestParams();
		params.put("actid", actId);
		params.put("type", type);
		params.put("page", page);
		client.getWithParams("https://api.streamhost.example/dynamic/videoshort/getTopicList", params, new MicroVideoResponseHandler(this));
	}

	private void initView() {
		recyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.pullLoadMoreRecyclerView);
		recyclerView.setStaggeredGridLayout(2);
		recyclerView.addItemDecoration(new SpaceItemDecoration(5));
		recyclerView.setOnPullLoadMoreListener(new VideoPullListener());
		videoAdapter =  new VideoHallAdapter(videoList, this, getActivity());
		recyclerView.setAdapter(videoAdapter);
		emptyView = (LinearLayout)rootView.findViewById(com.ixvavel.xjj.R.id.no_data);
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is built once and reused on later onCreateView calls, so the arguments are read
		// and the first page requested only the first time.
		if(rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_microvideo_hall,null);
			// getArguments() must be non-null here; missing keys default to 0 for actid and 1 for
			// type.
			actId = getArguments().getInt("actid",0);
			type = getArguments().getInt("type",1);
			initView();
			requestVideos(false);
		}
		return rootView;
	}

	@Override
	public void onItemMenu(int actid) {
		if(getActivity() != null ){
			Intent intent = new Intent(getActivity(), BaseAppCompatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("actid", actid);
			intent.putExtras(bundle);
			// The hosting activity is told which fragment to show through the CLASSFRAMENT extra,
			// with the topic id in the bundle.
			intent.putExtra("CLASSFRAMENT", MicroVideoFragment.class);
			getActivity().startActivity(intent);
		}
	}

	class VideoPullListener implements PullLoadMoreRecyclerView.PullLoadMoreListener{
		@Override
		public void onRefresh() {
			resetList();
			requestVideos(false);

		}

		@Override
		public void onLoadMore() {
			requestVideos(true);
		}
	};

	@Override
	public void onItemClick(int position, VideoRoomBean.VideoInfo videoInfo) {
		if(getActivity() != null){
			ImManager.getInstance().onLogout();
			// The cast relies on videoList being an ArrayList, as it is when the field is created.
			ShortVideoActivity.Companion.start(getActivity(),6, position,0L,1, false,(ArrayList<VideoRoomBean.VideoInfo>)videoList,false);
		}
	}

}

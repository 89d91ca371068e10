/*
 * Shows the songs requested in one room, loaded from getSelectSongList for the rid given through
 * setRid. onActivityCreated shows the loading layout and calls loadSongs, and
 * SelectSongListResponseHandler receives the reply; pull-to-refresh is wired through
 * SongListPullRefreshListener. SongListAdapter renders either a single empty-state row or one row
 * per song with its status, and is held in the static songAdapter.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SongEntity;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SongListFragment extends BaseSimpleBroadcastFragment {
	ListView listView;
	PtrClassicFrameLayout ptrFrame;
	View loadingLayout;
	private String rid;
	/**
	 * Static, so it is shared across instances; each initViews replaces it.
	 */
	public static SongListAdapter songAdapter;

	public void loadSongs() {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		// URL encoding is turned off on the instance returned by getInstance.
		client.setURLEncodingEnabled(false);
		NSRequestParams params = new NSRequestParams();
		params.put("rid", rid + "");
		client.getWithParams("https://api.liveshow.example/room/getSelectSongList",
				params, new SelectSongListResponseHandler(this));
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The loading view is shown before the request so the user sees progress while it runs.
		loadingLayout.setVisibility(View.VISIBLE);
		loadSongs();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.ns_song_list, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroyView() {

		super.onDestroyView();

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initViews(View view) {
		loadingLayout = view.findViewById(com.ixvavel.xjj.R.id.loading_layout);
		ptrFrame = (PtrClassicFrameLayout) view.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
		listView = (ListView) view.findViewById(com.ixvavel.xjj.R.id.listview);

		// The pull handler gets this fragment so it can trigger loading again.
		ptrFrame.setPtrHandler(new SongListPullRefreshListener(this));
		songAdapter = new SongListAdapter();
	}

	/**
	 * Needs to be called before onActivityCreated, whose load sends this rid.
	 */
	public void setRid(String rid) {
		this.rid = rid;
	}

	@Override
	public String getFragmentTag() {
		return "已点歌列表";
	}

	/**
	 * Backs the list with songs; an empty or null list still counts as one row, the no-data row.
	 */
	class SongListAdapter extends BaseAdapter {
		List<SongEntity> songs = new ArrayList<SongEntity>();

		@Override
		public int getCount() {
			if (songs == null || songs.size() == 0) {
				return 1;
			} else {
				return songs.size();
			}

		}

		@Override
		public Object getItem(int position) {
			return songs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0L;
		}

		public List<SongEntity> getSongs() {
			return songs;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SongViewHolder holder;
			// New rows inflate the layout once and cache their views in a SongViewHolder stored as
			// the tag; recycled rows reuse them.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.ns_song_list_item, parent, false);
				holder = new SongViewHolder();
				holder.songName = (TextView) convertView.findViewById(R.id.name);
				holder.noDataView = convertView.findViewById(com.ixvavel.xjj.R.id.no_data);
				holder.noDataText = (TextView) convertView.findViewById(R.id.no_data_text);
				holder.contentLayout = convertView.findViewById(R.id.context_layout);
				holder.status = (TextView) convertView.findViewById(R.id.status);
				holder.time = (TextView) convertView.findViewById(com.ixvavel.sixninexiu.R.id.time);
				holder.fansName = (TextView) convertView.findViewById(R.id.fans_name);
				holder.original = (TextView) convertView.findViewById(R.id.original);

				convertView.setTag(holder);

			} else {
				holder = (SongViewHolder) convertView.getTag();
			}
			// In the empty row, the text depends on connectivity (net_fail offline, data_null
			// otherwise) and the content layout is hidden.
			if (songs == null || songs.size() == 0) {
				holder.noDataView.setVisibility(View.VISIBLE);

				if (!AppUtils.isNetworkAvailable(getActivity())) {
					holder.noDataText.setText(getResources().getString(R.string.net_fail));
				} else {
					holder.noDataText.setText(getResources().getString(R.string.data_null));
				}
				holder.contentLayout.setVisibility(View.GONE);
			} else {
				SongEntity entity = songs.get(position);
				holder.songName.setText(entity.getSongname());
				// An empty original-singer name is shown as 佚名.
				holder.original.setText(entity.getOriginal().equals("") ? "佚名" : entity.getOriginal());

				String status = entity.getStatus();
				// Status codes 1, 2 and 3 map to pending, agreed and refused labels with matching
				// colors; any other value leaves the status view as it was last bound.
				if ("1".equals(status)) {
					holder.status.setText("待处理");
					holder.status
							.setBackgroundResource(R.drawable.song_status_untreated);
					holder.status.setTextColor(getResources().getColor(R.color.song_untreated));
				} else if ("2".equals(status)) {
					holder.status.setText("已同意");
					holder.status.setBackgroundResource(R.drawable.song_status_agree);
					holder.status.setTextColor(getResources().getColor(
							R.color.public_selece_textcolor));
				} else if ("3".equals(status)) {
					holder.status.setText("已拒绝");
					holder.status.setBackgroundResource(R.drawable.song_status_refuse);
					holder.status.setTextColor(getResources().getColor(R.color.song_refuse));
				}
				holder.time.setText(entity.getTime());
				holder.fansName.setText(entity.getNickname());
				holder.noDataView.setVisibility(View.GONE);
				holder.contentLayout.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		/**
		 * Keeps the given list itself rather than a copy and redraws; null or empty shows the
		 * no-data row.
		 */
		public void setSongs(List<SongEntity> songs) {
			this.songs = null;
			this.songs = songs;
			notifyDataSetChanged();
		}
	}

	/**
	 * Caches one row's views so getView avoids repeated lookups.
	 */
	static class SongViewHolder {
		TextView songName;
		TextView original;// 原唱歌手名
		View noDataView;
		TextView noDataText;
		View contentLayout;
		TextView status;
		TextView time;
		TextView fansName;
	}
}

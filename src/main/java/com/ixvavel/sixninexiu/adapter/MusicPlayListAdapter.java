/*
 * Lists songs for a music picker and highlights the one at selectedPosition with a coloured name
 * and a play icon. Each row gets a remove listener and an item listener, and both carry the
 * adapter and the row position. setSelectedPosition repaints the list and scrolls the ListView so
 * the selected row comes into view.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.IntCallback;
import com.ixvavel.sixninexiu.common.util.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayListAdapter extends BaseAdapter {

	/**
	 * This is the adapter's own list. The constructor copies the given songs into it, so later
	 * changes to the caller's list do not show here.
	 */
	List<SongInfo> items = new ArrayList<SongInfo>();
	private Context context;
	/**
	 * -1 means no song is selected, so no row is highlighted until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;
	private ListView listView;
	IntCallback callback;

	public MusicPlayListAdapter(Context context, List<SongInfo> list, IntCallback callback, ListView listView) {
		// A null or empty list leaves items empty.
		if (list != null && list.size() > 0) {
			items.clear();
			items.addAll(list);
		}
		
		this.listView = listView;
		this.context = context;
		this.callback = callback;
	}



	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = View.inflate(context, R.layout.layout_select_musics_item, null);
		// Listeners are created anew on every bind, so each one carries the position this row
		// shows now.
		convertView.findViewById(R.id.remove_music).setOnClickListener(new RemoveMusicClickListener(this, position));
		ImageView iv_play_ico = (ImageView) convertView.findViewById(R.id.iv_play_ico);
		TextView tv_filename = (TextView) convertView.findViewById(R.id.tv_filename);
		TextView tv_music_composer = (TextView) convertView.findViewById(R.id.tv_music_composer);

		if (selectedPosition == position) {
			tv_filename.setTextColor(Color.parseColor("#ff638a"));
			tv_music_composer.setTextColor(Color.parseColor("#ff638a"));
			iv_play_ico.setVisibility(View.VISIBLE);
			ImageLoader.loadResourceImage(context, R.drawable.attention_list_live, iv_play_ico);
		}else{
			tv_filename.setTextColor(Color.parseColor("#1a1a1a"));
			tv_music_composer.setTextColor(Color.parseColor("#999999"));
			iv_play_ico.setVisibility(View.GONE);
		}

		convertView.findViewById(R.id.rl_music_item_root).setOnClickListener(new MusicItemClickListener(this, position));

		tv_filename.setText(items.get(position).getSongName());
		tv_music_composer.setText(items.get(position).getSingerName());

		return convertView;
	}


	public void addMusicToTop(SongInfo songInfo){
		items.add(0,songInfo);
	}

	public void setSelectedPosition(int position) {

		selectedPosition = position;
		notifyDataSetChanged();

		// The list scrolls only when the row is off screen. With rows 3 to 8 visible, selecting 10
		// jumps to it, while selecting 5 leaves the scroll as it is.
		if(selectedPosition>listView.getLastVisiblePosition()||selectedPosition<listView.getFirstVisiblePosition()){
			listView.setSelection(position);
		}
	}
}

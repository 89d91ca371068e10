/*
 * Shows a room's song list and lets a logged-in user order songs through two popups. onCreateView
 * binds the list views and builds the add and edit popups once; onActivityCreated then shows the
 * loading layout and requests the list for roomId, so setRoomInfo has to run before the view is
 * created. The list reply goes to PlaySongListHandler and an order built by buySong goes to
 * SongOrderHandler, both holding this fragment. SongListAdapter draws one placeholder row when
 * there are no songs, and open popups are dismissed when the view is destroyed.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.PlaySongEntity;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 点歌列表
 */
@SuppressLint("SimpleDateFormat")
public class SongTabPlaylistFragment extends BaseSimpleBroadcastFragment{

	ListView listView;
	private int sourceType;
	PtrClassicFrameLayout refreshLayout;
	SongListAdapter adapter = null;
	/**
	 * Filled by setRoomInfo and copied into the edit popup's input only when initEditSongPopup
	 * builds it, so a later setRoomInfo call does not change the text shown.
	 */
	private String presetSongName = "";
	Dialog loadingDialog;
	/**
	 * Sent as the "rid" parameter of both requests; because it is joined to "", a null value goes
	 * out as the text "null".
	 */
	private String roomId;
	View loadingLayout;
	/**
	 * Both popups stay null until onCreateView builds them; the show methods and onDestroyView
	 * rely on that order.
	 */
	PopupWindow addSongPopup = null;
	PopupWindow editSongPopup = null;
	
	//添加点歌的输入框
	EditText songNameInput;
	EditText singerInput;
	
	PlaySongEntity selectedSong;
	/**
	 * Builds the add-song popup at 8/10 of the screen width, e.g. a 1080-pixel display gives (1080
	 * / 10.0) * 8 = 864 pixels, with wrapped height. It is focusable so its fields take input, a
	 * touch outside closes it, and the keyboard resizes the window instead of covering it.
	 */
	private void initAddSongPopup(){
		View addSongPopuView = LayoutInflater.from(getActivity()).inflate(R.layout.ns_add_song_input_dialog,null);
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		addSongPopup = new PopupWindow(addSongPopuView,(int)(((width / 10.0f) * 8)), ViewGroup.LayoutParams.WRAP_CONTENT,true);
		addSongPopup.setTouchable(true);
		addSongPopup.setOutsideTouchable(true);
		addSongPopup.setFocusable(true);
		addSongPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		addSongPopup.setOnDismissListener(new SongTabAddPopupDismissListener(this));
		addSongPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		songNameInput = (EditText)addSongPopuView.findViewById(R.id.song_name_edit);
		singerInput = (EditText)addSongPopuView.findViewById(R.id.singer_edit);
		addSongPopuView.findViewById(R.id.add_song_btn).setOnClickListener(new SongNameConfirmListener(this));
		addSongPopuView.findViewById(R.id.cancel).setOnClickListener(new DialogCancelClickListener(this));
	}
	/**
	 * Builds the edit popup with the same width and window settings as the add popup. Its text
	 * field is filled with presetSongName once, here, and handed to SubmitTextClickListener so the
	 * confirm button can read what the user typed.
	 */
	private void initEditSongPopup()
	{
		View editSongPopuView = LayoutInflater.from(getActivity()).inflate(R.layout.ns_song_input_dialog,null);
		int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		editSongPopup = new PopupWindow(editSongPopuView,(int)(((width / 10.0f) * 8)), ViewGroup.LayoutParams.WRAP_CONTENT,true);
		editSongPopup.setTouchable(true);
		editSongPopup.setOutsideTouchable(true);
		editSongPopup.setFocusable(true);
		editSongPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		editSongPopup.setOnDismissListener(new SongTabEditPopupDismissListener(this));
		editSongPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		Button sure = (Button) editSongPopuView.findViewById(R.id.txt_standard_dialog_confirm);
		Button cancle = (Button) editSongPopuView.findViewById(R.id.txt_standard_dialog_cancel);
		EditText et_edit = (EditText) editSongPopuView.findViewById(R.id.txt_dialog_edit);
		et_edit.setText(presetSongName);
		
		sure.setOnClickListener(new SubmitTextClickListener(this,et_edit));
		cancle.setOnClickListener(new EditSongCancelListener(this));
	}

	@SuppressLint("SimpleDateFormat")
	final String formatShortTime() {
		return (new SimpleDateFormat("HH:mm")).format(new Date(System.currentTimeMillis()));
	}
	
	
	private String formatFullTime()
	{
		return 
				(new SimpleDateFormat("M月d日   HH:mm"))
				.format(new Date(System.currentTimeMillis()));
	}

	

	// 显示修改歌曲弹窗
	final void showEditSongPopup() {
		// Without a logged-in user the login helper opens instead, only while the activity is
		// alive, and the popup is not shown.
		if (AppGlobals.currentUser==null) {
			if (getActivity()!=null && !getActivity().isFinishing()) {
				AppUtils.initLoginHelperWithType(getActivity(),0);
			}
			return;
		}
		// When the activity's main container holds a SongFragment, its float view is made visible
		// alongside the popup.
		Fragment fragmentByTag = getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
		if (fragmentByTag instanceof SongFragment) {
			((SongFragment) fragmentByTag).setFloatVisibility(View.VISIBLE);
		}
		// The popup is centred over this fragment's root view, so it can only be shown once
		// onCreateView has run.
		editSongPopup.update();
		editSongPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
		final View contentView = editSongPopup.getContentView();
		// Focusing the text field and toggling the input method brings the keyboard up together
		// with the popup.
		contentView.findViewById(R.id.txt_dialog_edit).requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService("input_method");
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	public void loadSongList() {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams requestParams = new NSRequestParams();
		requestParams.put("rid", "" + roomId);// 房间id
		client.getWithParams("https://api.example/room/getSongList", requestParams, new PlaySongListHandler(this));
    }

	/**
	 * Same login gate and show-and-focus steps as showEditSongPopup, applied to the add popup,
	 * without the SongFragment step.
	 */
	public void showAddSongPopup() {
		if (AppGlobals.currentUser==null) {
			if (getActivity()!=null && !getActivity().isFinishing()) {
				AppUtils.initLoginHelperWithType(getActivity(),0);
			}
			return;
		}
		addSongPopup.update();
		addSongPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
		final View contentView = addSongPopup.getContentView();
		contentView.findViewById(R.id.song_name_edit).requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService("input_method");
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadingLayout.setVisibility(View.VISIBLE);
		loadSongList();
	}
	
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * initEditSongPopup reads presetSongName at this point, so setRoomInfo must already have been
	 * called for the preset text to appear.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View fragmentView = inflater.inflate(
				R.layout.ns_song_playlist, container,false);
		initViews(fragmentView);
		initAddSongPopup();
		initEditSongPopup();
		return fragmentView;
	}

	/**
	 * Open popups are dismissed before the base class tears the view down, so none stays attached
	 * to a view that is going away.
	 */
	@Override
	public void onDestroyView() {
		if (addSongPopup != null && addSongPopup.isShowing()) {
			addSongPopup.dismiss();
		}
		if (editSongPopup != null && editSongPopup.isShowing()) {
			editSongPopup.dismiss();
		}
		super.onDestroyView();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private void initViews(View view) {
		loadingLayout = view.findViewById(com.ixvavel.xjj.R.id.loading_layout);
		refreshLayout = (PtrClassicFrameLayout) view.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
		listView = (ListView) view.findViewById(com.ixvavel.xjj.R.id.listview);
		adapter = new SongListAdapter();
		refreshLayout.setPtrHandler(new SongTabRefreshHandler(this));
		
	}


	
	
	/**
	 * Orders a song for this room. A song without an id is sent by name, with "original" only when
	 * that field is non-empty; a song with an id is sent by id alone. "toname" is added only for a
	 * non-empty nickname. Example: id null, name "Song", original "" gives name and rid. The reply
	 * goes to SongOrderHandler with the song.
	 */
	public void buySong(final PlaySongEntity song_env,String nickname) {
		NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
		client.setURLEncodingEnabled(false);
		NSRequestParams requestParams = new NSRequestParams();
		if (song_env.getId() == null)
		{
			requestParams.put("name", song_env.getName());
			if (!song_env.getOriginal().equals(""))
			requestParams.put("original", song_env.getOriginal());
		} else
		{
			requestParams.put("id", song_env.getId());
		}
		if(!"".equals(nickname)){
			requestParams.put("toname", nickname);
		}
		requestParams.put("rid", "" + roomId);
		client.getWithParams("https://api.example/send/buySong", requestParams, new SongOrderHandler(this,
				song_env));
	}
	/**
	 * Must be called before onCreateView: the first request in onActivityCreated uses roomId, and
	 * presetSongName is copied when the edit popup is built.
	 */
	public void setRoomInfo(int sourceType, String fulllive, String rid)
	{
		this.sourceType = sourceType;
		this.presetSongName = fulllive;
		roomId = rid;
	}
	
	private int getRetryDelay(int times) {
		if (times< 6) {
			return 5000;
		} else if (times < 11) {
			return 10000;
		} else {
			return 15000;
		}
	}

	@Override
	public String getFragmentTag() {
		return "歌单列表";
	}
	
	
	
	/**
	 * Keeps a row's views in the row's tag so a recycled row skips the findViewById lookups.
	 */
	static class SongViewHolder {
		TextView nameText;
		TextView originalText;
		TextView actionButton;
		View noDataView;
		TextView noDataText;
		View divider;
	}

	class SongListAdapter extends BaseAdapter{
		// The outer fragment, for click listeners that only hold the adapter.
		final SongTabPlaylistFragment fragment = SongTabPlaylistFragment.this;
		List<PlaySongEntity> songs = null;
		public void setSongs(List<PlaySongEntity> _songs){
			songs = null;
			this.songs = _songs;
			notifyDataSetChanged();
		}
		
		public List<PlaySongEntity> getSongs(){
			return this.songs;
		}

		@Override
		public int getCount() {
			// A null or empty list still yields one row for the placeholder: 0 songs gives 1, 3
			// songs gives 3.
			return (songs == null || songs.size() == 0 )? 1:songs.size();
		}

		@Override
		public Object getItem(int position) {
			return songs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			SongViewHolder holder = null;
			if(convertView == null){
				convertView = getActivity().getLayoutInflater().inflate(R.layout.ns_song_playlist_item, parent, false);
				holder = new SongViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.originalText = (TextView) convertView.findViewById(R.id.original);
				holder.actionButton = (TextView) convertView.findViewById(R.id.btn);
				holder.noDataView = convertView.findViewById(com.ixvavel.xjj.R.id.no_data);
				holder.noDataText = (TextView) convertView.findViewById(R.id.no_data_text);
				holder.divider = convertView.findViewById(R.id.line);
				convertView.setTag(holder);
			}else{
				holder = (SongViewHolder) convertView.getTag();
			}
			
			// The single placeholder row hides the song views and says whether the network is down
			// or the list is simply empty.
			if(songs == null || songs.size() == 0){
				holder.noDataView.setVisibility(View.VISIBLE);
				if(!AppUtils.isNetworkAvailable(getActivity()))
					holder.noDataText.setText(getResources().getString(R.string.net_fail));
				else
					holder.noDataText.setText(getResources().getString(R.string.data_null));
				holder.nameText.setVisibility(View.GONE);
				holder.originalText.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				return convertView;
			}
			PlaySongEntity song = songs.get(position);
			
			holder.nameText.setText(song.getName());
			// An empty original singer is shown as a fixed fallback label.
			holder.originalText.setText(song.getOriginal().equals("") ? "佚名"
					: song.getOriginal());
			// A recycled row may have been the placeholder, so every view's visibility is set
			// again here.
			holder.noDataView.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.VISIBLE);
			holder.originalText.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			// A new listener per bind ties the button to this row's song rather than to the song
			// the recycled view showed before.
			holder.actionButton.setOnClickListener(new SongTabPlaySongClickListener(this,song));
			return convertView;
		}
	}


}

/*
 * Shows a room's song list in a pull-to-refresh list and lets a logged-in user order songs through
 * two popups. The root view, both popups and the adapter are built once, on the first
 * onCreateView, and are reused afterwards. On onActivityCreated the loading layout is shown and
 * the list is fetched; the response goes to a load handler that is given this fragment. addSong
 * fills pendingSong with a typed name and opens the edit popup. buySong sends either a song id or
 * a name to the ordering endpoint. setPlaylistInfo must run before the view is created, because
 * the edit popup copies defaultSongName at creation and loadSongList reads roomId.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SongPlaylistFragment extends BaseSimpleBroadcastFragment {

    private View rootView;
    PlaylistAdapter adapter = null;
    PopupWindow addSongPopup = null;
    PopupWindow editSongPopup = null;
    /**
     * Copied into the edit popup's text field only when that popup is built.
     */
    private String defaultSongName = "";
    String logTag = "NewPlayListFragment";
    private int roomType;
    private String roomId;
    ListView songList;
    View loadingLayout;
    PtrClassicFrameLayout refreshLayout;
    EditText songNameEdit;
    EditText singerEdit;
    Dialog dialog;
    /**
     * Reused between orders; addSong overwrites its name and clears its original and id.
     */
    PlaySongEntity pendingSong;

    private void createAddSongPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.ns_add_song_input_dialog, null);
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The popup is 80 percent of the screen width, so a 1080-pixel screen gives 864. The final
        // true argument makes the popup focusable, so its fields can take keyboard input.
        addSongPopup = new PopupWindow(popupView, (int) (screenWidth / 10f * 8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addSongPopup.setTouchable(true);
        addSongPopup.setOutsideTouchable(true);
        addSongPopup.setFocusable(true);
        // A transparent background, so only the inflated layout is visible.
        addSongPopup.setBackgroundDrawable(new ColorDrawable(0));
        addSongPopup.setOnDismissListener(new SongPlaylistAddPopupDismissListener(this));
        // The popup resizes instead of being covered when the keyboard opens.
        addSongPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        songNameEdit = (EditText) popupView.findViewById(R.id.song_name_edit);
        singerEdit = (EditText) popupView.findViewById(R.id.singer_edit);
        popupView.findViewById(R.id.add_song_btn).setOnClickListener(new SongConfirmClickListener(this));
        popupView.findViewById(R.id.cancel).setOnClickListener(new ResetDialogClickListener(this));
        addSongPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    private void createEditSongPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.ns_song_input_dialog, null);
        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        editSongPopup = new PopupWindow(popupView, (int) (screenWidth / 10f * 8), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        editSongPopup.setTouchable(true);
        editSongPopup.setOutsideTouchable(true);
        editSongPopup.setFocusable(true);
        editSongPopup.setBackgroundDrawable(new ColorDrawable(0));
        editSongPopup.setOnDismissListener(new DismissRefreshCallback(this));
        editSongPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Button confirmBtn = (Button) popupView.findViewById(R.id.txt_standard_dialog_confirm);
        Button cancelBtn = (Button) popupView.findViewById(R.id.txt_standard_dialog_cancel);
        EditText inputEdit = (EditText) popupView.findViewById(R.id.txt_dialog_edit);
        // The prefill happens once at creation, so later changes to defaultSongName do not reach
        // this field.
        inputEdit.setText(defaultSongName);
        confirmBtn.setOnClickListener(new InputConfirmListener(this, inputEdit));
        cancelBtn.setOnClickListener(new EditSongCancelListener(this));
        editSongPopup.setOnDismissListener(new SongPlaylistEditPopupDismissListener(this));
    }

    /**
     * Current local time in 24-hour form, such as 14:05.
     */
    final String getHourMinute() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Month and day without leading zeros, three spaces, then 24-hour time.
     */
    private String getDateLabel() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("M月d日   HH:mm");
        return timeFormat.format(new Date(System.currentTimeMillis()));
    }

    final void showEditSongPopup() {
        // Only logged-in users get the popup; otherwise the activity helper runs, and only if the
        // activity is still alive.
        if (AppGlobals.currentUser != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.main);
            if (fragment instanceof SongFragment) {
                ((SongFragment) fragment).setFloatVisibility(View.VISIBLE);
            }
            // update() applies the popup's current settings before it is shown at the screen
            // centre.
            editSongPopup.update();
            editSongPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            editSongPopup.getContentView().findViewById(R.id.txt_dialog_edit).requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus goes to the text field first, so the toggled keyboard types into it.
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AppUtils.buildNumberImageText(getActivity(), 0);
            }
        }
    }

    public void loadSongList() {
        NSAsyncHttpClient asyncHttpClient = NSAsyncHttpClient.getInstance();
        asyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // The string concatenation turns an unset roomId into the text "null", so setPlaylistInfo
        // must be called first.
        params.put("rid", "" + roomId);
        asyncHttpClient.getWithParams("https://api.live.example/room/getSongList", params, new SongPlaylistLoadHandler(this));
    }

    public void showAddSongPopup() {
        if (AppGlobals.currentUser != null) {
            addSongPopup.update();
            addSongPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
            addSongPopup.getContentView().findViewById(R.id.song_name_edit).requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                AppUtils.buildNumberImageText(getActivity(), 0);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading layout was found in onCreateView, which runs before this callback, and it is
        // shown before the request starts.
        loadingLayout.setVisibility(View.VISIBLE);
        loadSongList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached root view is returned again when the view is recreated, so the views and
        // popups are built only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_song_playlist_new, container, false);
            initViews(rootView);
            createAddSongPopup();
            createEditSongPopup();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Both popups are closed so they do not stay attached to a window whose view is being torn
        // down.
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
        // Some ids come from a second resource class, so the layout must contain views with those
        // ids.
        loadingLayout = view.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
        songList = (ListView) view.findViewById(com.ixvavel.xjj.R.id.listview);
        adapter = new PlaylistAdapter();
        refreshLayout.setPtrHandler(new SongPlaylistRefreshHandler(this));
    }

    public void addSong(String title) {
        // An empty or null title only shows a toast asking for a song name.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToastWithContext(getActivity(), "请输入歌名！");
        } else {
            if (pendingSong == null) {
                pendingSong = new PlaySongEntity();
            }
            pendingSong.setName(title);
            // Clearing the original and the id makes buySong send the name instead of a catalogue
            // id.
            pendingSong.setOriginal("");
            pendingSong.setId("");
            showEditSongPopup();
        }
    }

    /**
     * An entity with an empty id is ordered by name, plus its original when that is not empty;
     * otherwise only the id is sent. For example, id "", name "A", original "" and recommander ""
     * send only name=A and rid.
     */
    public void buySong(PlaySongEntity entity, String recommander) {
        NSAsyncHttpClient asyncHttpClient = NSAsyncHttpClient.getInstance();
        asyncHttpClient.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        if (TextUtils.isEmpty(entity.getId())) {
            params.put("name", entity.getName());
            if (!entity.getOriginal().equals("")) {
                params.put("original", entity.getOriginal());
            }
        } else {
            params.put("id", entity.getId());
        }

        // An empty recommender name leaves out the toname parameter.
        if (!"".equals(recommander)) {
            params.put("toname", recommander);
        }
        params.put("rid", "" + roomId);
        asyncHttpClient.getWithParams("https://api.live.example/send/buySong", params, new SongPlaylistOrderHandler(this, entity));
    }

    /**
     * Sets the opacity of the whole activity window, from 0 (invisible) to 1 (opaque).
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    public void setPlaylistInfo(int roomType, String defaultSongName, String roomId) {
        this.roomType = roomType;
        this.defaultSongName = defaultSongName;
        this.roomId = roomId;
    }

    /**
     * Retry delays in milliseconds grow in steps: tries 0 to 5 wait 5000, tries 6 to 10 wait
     * 10000, and 11 or more wait 15000. For example, tryCount 7 gives 10000.
     */
    private int getRetryDelay(int tryCount) {
        if (tryCount < 6) {
            return 5000;
        } else if (tryCount < 11) {
            return 10000;
        } else {
            return 15000;
        }
    }

    /**
     * Caches the row's views in the row's tag, so a recycled row skips the lookups.
     */
    static class PlaylistViewHolder {
        TextView nameView;
        TextView originalView;
        TextView actionView;

        View emptyView;
        TextView emptyTextView;
        View divider;
    }

    class PlaylistAdapter extends BaseAdapter {
        // The outer fragment, for click listeners that only hold the adapter.
        final SongPlaylistFragment fragment = SongPlaylistFragment.this;

        List<PlaySongEntity> songs = null;

        /**
         * Keeps the caller's list by reference and redraws the list.
         */
        public void setSongs(List<PlaySongEntity> songs) {
            this.songs = null;
            this.songs = songs;
            notifyDataSetChanged();
        }

        public List<PlaySongEntity> getSongs() {
            return songs;
        }

        @Override
        public int getCount() {
            // one row is kept for the empty-state view
            return songs != null && songs.size() != 0 ? songs.size() : 1;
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
            PlaylistViewHolder holder = null;
            if (convertView == null) {
                // A new row is inflated only when no recycled row is offered; otherwise its holder
                // is read back from the tag.
                convertView = getActivity().getLayoutInflater().inflate(R.layout.ns_song_playlist_item_new,
                        parent, false);
                holder = new PlaylistViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.originalView = (TextView) convertView.findViewById(R.id.original);
                holder.actionView = (TextView) convertView.findViewById(R.id.btn);

                holder.emptyView = convertView.findViewById(com.ixvavel.xjj.R.id.no_data);
                holder.emptyTextView = (TextView) convertView.findViewById(R.id.no_data_text);
                holder.divider = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (PlaylistViewHolder) convertView.getTag();
            }
            // The empty-state row hides every song view, and its text tells a network failure
            // apart from an empty list.
            if (songs == null || songs.size() == 0) {
                holder.emptyView.setVisibility(View.VISIBLE);
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    holder.emptyTextView.setText(getResources().getString(R.string.net_fail));
                } else {
                    holder.emptyTextView.setText(getResources().getString(R.string.data_null));
                }
                holder.nameView.setVisibility(View.GONE);
                holder.originalView.setVisibility(View.GONE);
                holder.actionView.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            } else {
                PlaySongEntity song = songs.get(position);
                holder.nameView.setText(song.getName());
                // A song with an empty original is shown with a placeholder name meaning
                // "anonymous".
                holder.originalView.setText(song.getOriginal().equals("") ? "佚名" : song.getOriginal());
                holder.emptyView.setVisibility(View.GONE);

                // Every song view is made visible again, because a recycled row may have been the
                // empty-state row.
                holder.nameView.setVisibility(View.VISIBLE);
                holder.originalView.setVisibility(View.VISIBLE);
                holder.actionView.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);

                // A new listener is bound on every draw, so a recycled row always orders the song
                // it currently shows.
                holder.actionView.setOnClickListener(new PlaySongClickListener(this, song));
            }
            return convertView;
        }
    }

    @Override
    public String getFragmentTag() {
        return "歌单列表";
    }
}

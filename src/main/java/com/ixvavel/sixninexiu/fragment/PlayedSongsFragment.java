/*
 * Lists the songs requested in a room. setRoomId should be called before any load, because
 * loadSongList sends the room id as "rid" to the select-song-list endpoint with a
 * SongListResponseHandler holding this fragment. onCreateView inflates the layout only once and
 * keeps it in rootView. Views are bound and the adapter is created only on that first inflation.
 * onActivityCreated hides the loading view and makes the first request. Pull-to-refresh goes
 * through a RefreshBeginListener, and an "act_buy_song_refresh" broadcast starts a refresh. The
 * adapter shows one placeholder row when there are no songs.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SongEntity;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

// 已点歌列表Fragment
@SuppressLint("SimpleDateFormat")
public class PlayedSongsFragment extends BaseSimpleBroadcastFragment {

    View           loadingView;
    PtrClassicFrameLayout refreshLayout;
    ListView       listView;
    private String roomId;
    /**
     * Kept across view recreation, so later onCreateView calls return the same view tree instead
     * of inflating again.
     */
    private View rootView;
    /**
     * Assigned in bindViews and null until the first onCreateView has run.
     */
    SongListAdapter   adapter = null;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void loadSongList() {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        NSRequestParams params = new NSRequestParams();
        // The string concatenation turns a room id that was never set into the text "null".
        params.put("rid", "" + roomId);
        String url = "https://api.liveshow.example/room/getSelectSongList";
        client.getWithParams(url, params, new SongListResponseHandler(this));
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil2.print("-----onActivityCreated------");
        // loadingView is bound in onCreateView, which runs before onActivityCreated in the
        // fragment lifecycle, so it is already set here.
        loadingView.setVisibility(View.INVISIBLE);
        loadSongList();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.print("-----onCreate------");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LogUtil2.print("-----onCreateView------");
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.ns_song_list_new, container, false);
            bindViews(rootView);
        }
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onReceive(String action, int errorCode, Bundle args) {
        if (action.equals("act_buy_song_refresh")) {
            if (refreshLayout != null) {
                // The null check covers a broadcast that arrives before bindViews has bound the
                // refresh layout.
                refreshLayout.autoRefresh();
            }
        }
        super.onReceive(action, errorCode, args);
    }

    @Override
    public String getFragmentTag() {
        return "已点歌列表";
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // The only action added to the filter, and the one onReceive handles.
        filter.addAction("act_buy_song_refresh");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    private void bindViews(View v) {
        loadingView = v.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        refreshLayout = (PtrClassicFrameLayout) v.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout);
        listView = (ListView) v.findViewById(com.ixvavel.xjj.R.id.listview);
        // The pull handler receives this fragment.
        refreshLayout.setPtrHandler(new RefreshBeginListener(this));
        // Starts with an empty list, which shows as the single placeholder row.
        adapter = new SongListAdapter();
    }

    /**
     * List adapter for the requested songs. When the list is null or empty, it draws one no-data
     * row instead of song rows.
     */
    class SongListAdapter extends BaseAdapter {
        List<SongEntity> songs = new ArrayList<SongEntity>();

        public void setSongs(List<SongEntity> songs) {
            this.songs = null;
            this.songs = songs;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Counts at least one row so the placeholder can be drawn. For example, 0 songs gives
            // 1 row and 3 songs give 3.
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
            SongViewHolder holder = null;
            // Inflates and binds a row only when no recycled view is passed in, storing the holder
            // as the view's tag for reuse.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(
                        R.layout.ns_song_list_item_new, parent, false);
                holder = new SongViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.originalView = (TextView) convertView.findViewById(R.id.original);
                holder.timeView = (TextView) convertView.findViewById(com.ixvavel.sixninexiu.R.id.time);
                holder.statusView = (TextView) convertView.findViewById(R.id.status);
                holder.noDataView = convertView.findViewById(com.ixvavel.xjj.R.id.no_data);
                holder.noDataText = (TextView) convertView.findViewById(R.id.no_data_text);
                holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.rl_song_status);
                convertView.setTag(holder);
            } else {
                holder = (SongViewHolder) convertView.getTag();
            }
            // Uses the same empty test as getCount, so the placeholder row at position 0 never
            // reaches songs.get.
            if (songs != null && songs.size() != 0) {
                holder.noDataView.setVisibility(View.GONE);
                holder.statusLayout.setVisibility(View.VISIBLE);
                SongEntity song = songs.get(position);
                LogUtil2.print("sch", "song.getSongname()=" + song.getSongname());
                holder.nameView.setText(song.getSongname());
                holder.originalView
                        .setText(song.getOriginal().equals("") ? "佚名" : song.getOriginal());
                String status = song.getStatus();
                // Status codes "1", "2" and "3" map to pending, agreed and refused, each with its
                // own background and text colour. Any other status leaves the status view as it
                // was.
                if ("1".equals(status)) {
                    holder.statusView.setText("待处理");
                    holder.statusView.setBackgroundResource(R.drawable.song_status_untreated);
                    holder.statusView.setTextColor(getResources().getColor(R.color.song_untreated));
                } else if ("2".equals(status)) {
                    holder.statusView.setText("已同意");
                    holder.statusView.setBackgroundResource(R.drawable.song_status_agree);
                    holder.statusView.setTextColor(getResources().getColor(R.color.public_selece_textcolor));

                } else if ("3".equals(status)) {
                    holder.statusView.setText("已拒绝");
                    holder.statusView.setBackgroundResource(R.drawable.song_status_refuse);
                    holder.statusView.setTextColor(getResources().getColor(R.color.song_refuse));
                }
                holder.timeView.setText(song.getTime());
            } else {
                holder.noDataView.setVisibility(View.VISIBLE);
                holder.statusLayout.setVisibility(View.GONE);
                // The placeholder text depends on connectivity: net_fail when offline, otherwise
                // data_null.
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    holder.noDataText.setText(getResources().getString(R.string.net_fail));
                } else {
                    holder.noDataText.setText(getResources().getString(R.string.data_null));
                }

            }

            return convertView;
        }

        public List<SongEntity> getSongs() {
            return songs;
        }
    }

    /**
     * Caches one row's views so getView avoids repeated lookups on recycled rows.
     */
    static class SongViewHolder {
        TextView nameView;
        TextView originalView;
        TextView timeView;
        TextView statusView;
        View     noDataView;
        TextView noDataText;
        private LinearLayout statusLayout;
    }
}

/*
 * Song-request panel in a live room. Once the activity exists, it reads level, nickname and room
 * id from its arguments, then builds the title bar and a tabbed pager. The playlist tab receives
 * all three values and the list tab receives the room id. The right button opens the playlist
 * tab's add-song popup, the left button goes through BackClickListener, and page changes go to
 * TabVisibilityPageListener.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip;

@SuppressLint("SimpleDateFormat")
public class SongFragment extends BaseSimpleBroadcastFragment implements View.OnClickListener {
    private PagerTipsTabStrip tabStrip;
    private ViewPager songPager;
    private ImageView leftButton;
    ImageView rightButton;
    private View floatLayout;
    private String roomId;
    private String nickname = "";
    private int level;

    private TextView titleView;

    Fragment playlistFragment;
    Fragment rankFragment;

    /**
     * floatLayout is found in initViews, so this works only after onActivityCreated has run.
     */
    public void setFloatVisibility(int type) {
        floatLayout.setVisibility(type);
    }


    @SuppressLint("HandlerLeak")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Level defaults to -1 when absent. A missing nickname or room id comes back as null,
        // which replaces nickname's empty default.
        level = getArguments().getInt("LEVEL", -1);
        nickname = getArguments().getString("NICKNAME");
        roomId = getArguments().getString("ROOMID");
        // Views are set up here rather than in onCreateView, so the arguments read above and
        // getActivity are both available to initViews.
        initViews(getView());
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the right button is handled here; the left button has its own listener.
        if (id == R.id.right_btn) {
            // This cast always holds because initViews creates playlistFragment as a
            // SongTabPlaylistFragment.
            SongTabPlaylistFragment fragment = (SongTabPlaylistFragment) playlistFragment;
            fragment.showAddSongPopup();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ns_song_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews(View view) {
        rightButton = (ImageView) view.findViewById(R.id.right_btn);
        leftButton = (ImageView) view.findViewById(R.id.left_btn);
        titleView = (TextView) view.findViewById(R.id.title);
        titleView.setText("点歌");
        rightButton.setVisibility(View.VISIBLE);
        view.findViewById(R.id.line_shadow).setVisibility(View.VISIBLE);
        rightButton.setImageResource(R.drawable.tab_song);
        leftButton.setOnClickListener(new BackClickListener(this));
        floatLayout = view.findViewById(R.id.float_layout);
        songPager = (ViewPager) view.findViewById(R.id.songviewpager);
        tabStrip = (PagerTipsTabStrip) view.findViewById(R.id.ns_song_tab);
        tabStrip.setShouldExpand(true);
        tabStrip.setTabTextColors(R.color.public_selece_textcolor, R.color.text_color_navigate);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.livehall_tab_textsize));
        // The indicator padding is a tenth of the screen width, so a 1080-pixel-wide display gives
        // 108 pixels.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        float screenWidth = display.getWidth();
        tabStrip.setIndicatorPadding((int) (screenWidth / 10));


        // Both tab fragments are created and given their room data before the adapter is set on
        // the pager.
        playlistFragment = new SongTabPlaylistFragment();
        ((SongTabPlaylistFragment) playlistFragment).setRoomInfo(level, nickname, roomId);

        rankFragment = new SongListFragment();
        ((SongListFragment) rankFragment).setRid(roomId);
        // Page changes are observed through the tab strip rather than directly on the pager.
        tabStrip.setOnPageChangeListener(new TabVisibilityPageListener(this));
        songPager.setAdapter(new SongTabAdapter(this, getChildFragmentManager()));
        tabStrip.setViewPager(songPager);
        // This is the same view as rightButton, so its clicks reach onClick.
        view.findViewById(R.id.right_btn).setOnClickListener(this);
    }


}

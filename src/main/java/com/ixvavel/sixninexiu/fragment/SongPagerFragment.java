/*
 * Song request panel: a ViewPager holds a playlist page and a played-songs page, titled by a
 * MagicIndicator tab bar, and a keyboard-aware input panel takes a typed song name.
 * onActivityCreated reads the LEVEL, NICKNAME and ROOMID arguments before initViews, which hands
 * them to the child fragments. The view is inflated once and cached in rootView. The keyboard
 * listener attached during setup is detached in onDestroyView.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.view.PopupWindowHelper;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class SongPagerFragment extends BaseSimpleBroadcastFragment {
    /**
     * Cached inflated view, returned again by later onCreateView calls, so initViews can run more
     * than once on the same views.
     */
    private View rootView;
    /**
     * Taken from the LEVEL argument, and -1 when that key is absent.
     */
    private int level;
    private String nickname = "";
    private String roomId;

    ViewPager contentPager;
    List<String> tabTitles = new ArrayList();
    List<Fragment> tabFragments = new ArrayList();
    private View songsLayout;
    PopupWindowHelper tipPopup;
     ImageView tipIcon;
    private View tipsLayout;
    View inputSongView;
    EditText songInput;
    Fragment songListFragment;
    private Fragment playedFragment;
    /**
     * Listener returned by KeyboardUtil.attach, kept so onDestroyView can detach it, and null once
     * detached.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;


    @SuppressLint("HandlerLeak")
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set, since a null bundle throws NullPointerException on the next line.
        Bundle parameters = getArguments();
        int i = parameters.getInt("LEVEL", -1);
        level = i;
        String nicknameKey = "NICKNAME";
        // getString returns null for a missing key, which replaces the empty-string default.
        nickname = parameters.getString(nicknameKey);
        String roomIdKey = "ROOMID";
        roomId = parameters.getString(roomIdKey);
        View view = getView();
        initViews(view);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = rootView;
        if (view == null)
        {
            int i = R.layout.pager_sliding_layout;
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container.
            view = inflater.inflate(i, container, false);
            rootView = view;
        }
        return view;
    }

    public void onDestroyView()
    {
        if (keyboardListener != null) {
            // Detached before super.onDestroyView so the layout listener does not outlive the
            // view.
            KeyboardUtil.detach(getActivity(), keyboardListener);
            keyboardListener = null;
        }
        super.onDestroyView();
    }



    public void onPause()
    {
        super.onPause();
    }

    public void onResume()
    {
        super.onResume();
    }

    private void initViews(View contentView)
    {
        songsLayout = contentView.findViewById(R.id.ll_songs);
        ViewGroup.LayoutParams layoutParams = songsLayout.getLayoutParams();
        // The panel height is 70% of the screen's longer side: a long side of 1920 gives
        // (int)(1920 * 0.7) = 1344.
        double width = AppGlobals.getLongSide(getActivity());
        double f = 0.7;
        int i = (int)(width * f);
        layoutParams.height = i;
        songsLayout.setLayoutParams(layoutParams);
        LayoutInflater from = LayoutInflater.from(getActivity());
        int l = R.layout.song_tip_popup;
        // Inflated with no parent, so layout params on the popup's root element are not applied.
        View tipView = from.inflate(l, null);
        PopupWindowHelper popupHelper = new PopupWindowHelper(tipView);
        tipPopup = popupHelper;
        ImageView iconImageView = (ImageView) contentView.findViewById(R.id.iv_tip);
        tipIcon = iconImageView;
        int k = R.id.rl_song_tips;
        View tipslayout = contentView.findViewById(k);
        tipsLayout = tipslayout;
        View view = tipsLayout;
        SongTipClickListener tipsClickListener = new SongTipClickListener(this);
        view.setOnClickListener(tipsClickListener);
        View viepager = contentView.findViewById(R.id.vp_content);
        contentPager = ((ViewPager)viepager);
        // Cleared first because onActivityCreated can run again on the cached rootView, which
        // would otherwise add the two titles twice.
        tabTitles.clear();
        tabTitles.add("点歌");
        tabTitles.add("已点");
        View indicator = contentView.findViewById(R.id.magic_indicator);
        MagicIndicator magicIndicator = (MagicIndicator)indicator;
        Context context = getActivity();
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(false);
        TabIndicatorAdapter tabAdapter = new TabIndicatorAdapter(this);
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        FragmentContainerHelper containerHelper = new FragmentContainerHelper(magicIndicator);
        // A tension of 2.0 makes the indicator overshoot before settling, over a 300 ms animation.
        OvershootInterpolator interpolator = new OvershootInterpolator(2.0F);
        containerHelper.setInterpolator(interpolator);
        containerHelper.setDuration(300);
        MagicIndicatorPageListener magicIndictor = new MagicIndicatorPageListener(this, containerHelper);
        ViewPager contentPage = contentPager;
        // Old listeners are removed first so a rerun on the cached view does not stack them, and
        // the input listener is added after this one.
        contentPage.clearOnPageChangeListeners();
        contentPage.addOnPageChangeListener(magicIndictor);
        // A limit of 2 covers both pages, so neither page is torn down while the other is shown.
        contentPager.setOffscreenPageLimit(2);
        // Child fragments are created anew on each setup, with level, nickname and roomId set
        // before they join tabFragments.
        songListFragment = new SongPlaylistFragment();
        ((SongPlaylistFragment)songListFragment).setPlaylistInfo(level, nickname, roomId);
        playedFragment = new PlayedSongsFragment();
        ((PlayedSongsFragment)playedFragment).setRoomId(roomId);
        // Both tab lists are filled before the adapters that receive this fragment are attached to
        // the pager.
        tabFragments.clear();
        tabFragments.add(songListFragment);
        tabFragments.add(playedFragment);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(this, fragmentManager);
        contentPager.setAdapter(fragmentListPagerAdapter);
        View inputSongLayout = contentView.findViewById(R.id.input_song_view);
        inputSongView = inputSongLayout;
        SongInputPagerIndicatorListener pagerOnPageChangeListener = new SongInputPagerIndicatorListener(this);
        contentPager.addOnPageChangeListener(pagerOnPageChangeListener);
        View songInputView = inputSongView;
        int songName = R.id.et_input_songName;
        EditText songNameInput = (EditText) songInputView.findViewById(songName);
        songInput = songNameInput;
        int panelRootId = R.id.panel_root;
        View panelView = contentView.findViewById(panelRootId);
        KPSwitchFSPanelFrameLayout panelRoot = (KPSwitchFSPanelFrameLayout)panelView;
        Activity activity = getActivity();
        // KeyboardUtil.attach watches the window layout to track the soft keyboard for the panel,
        // and the returned listener is stored so it can be detached later.
        keyboardListener = KeyboardUtil.attach(activity, panelRoot);
        View inputView = inputSongView;
        EditText editText = songInput;
        FocusChangeListener focusChangeListener = new FocusChangeListener(this);
        // Links the panel, the input view and the song EditText, and FocusChangeListener receives
        // this fragment.
        KPSwitchConflictUtil.attach(panelRoot, inputView,editText,focusChangeListener);
        View confirmButtonView = inputSongView;
        int confirmButtonId = R.id.btn_input_song_confirm;
        View confirmButton = confirmButtonView.findViewById(confirmButtonId);
        SongInputConfirmListener songConfirm = new SongInputConfirmListener(this);
        confirmButton.setOnClickListener(songConfirm);
    }
}

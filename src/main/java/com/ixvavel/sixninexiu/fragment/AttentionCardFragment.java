/*
 * Hosts a two-page pager whose first page is an attention list and whose second is a personal
 * video list, with a styled tab strip bound to it. The root view is inflated once and cached, so
 * the child fragments and pager setup survive view recreation; onDestroyView detaches that cached
 * view so the next onCreateView can return it again. A tab double-click or the matching broadcast
 * refreshes the current page, but only page 0 reacts. Clicking the cover view hides the hint and
 * keyboard and sends a broadcast with a flag. Visibility hints are passed on to whichever child
 * page is current.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Dynamic;
import com.ixvavel.sixninexiu.bean.DynamicCommentSimple;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.FaceKeyboard;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.DiscoveryPagerTipsTabSrip;
import com.ixvavel.sixninexiu.view.ResizeLayout;

import com.ixvavel.sixninexiu.common.util.StatusBarHelper;

import java.util.ArrayList;

public class AttentionCardFragment extends BaseBroadcastFragment implements View.OnClickListener {


    private Dialog dialog;
    private ImageView closeIcon;
    private View clickView;
    private RelativeLayout contentLayout;
    private RelativeLayout titleLayout;
    private FaceKeyboard keyboardHelper;
    private View hintView;
    private DynamicCommentSimple commentSimple;
    private PopupWindow popupWindow;
    private Uri imageUri;

    private Bundle extras = new Bundle();

    private ViewPager viewPager;
    DiscoveryPagerTipsTabSrip tabStrip;
    private TagPagerAdapter pagerAdapter;
    private ResizeLayout rootLayout;
    /**
     * Index order defines pager positions: 0 is the attention list and 1 is the video list, and
     * the tab titles are read from the string array at the same indices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>(2);
    private AttentionListFragment2 attentionFragment;
    private PersonalVideoListFragment squareFragment;
    private Dynamic currentDynamic;
    /**
     * Serves pages straight from the outer fragments list; getPageTitle needs the title array to
     * have at least as many entries as fragments, or it throws ArrayIndexOutOfBoundsException.
     */
    public class TagPagerAdapter extends FragmentPagerAdapter {
        private String[] tagTitles;

        public TagPagerAdapter(FragmentManager fm) {
            super(fm);
            // getContext() must be non-null here, which holds because the adapter is only built
            // from initViews during onCreateView.
            tagTitles = getContext().getResources().getStringArray(R.array.attention_card_tags);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tagTitles[position];
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }


    private void bindClickView(View view) {
        clickView = view.findViewById(R.id.click);
        clickView.setOnClickListener(this);
    }


    public static AttentionCardFragment newInstance() {
        Bundle args = new Bundle();
        AttentionCardFragment fragment = new AttentionCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs rootLayout assigned and initFragments already run, since the adapter counts the
     * fragments list and the keyboard listener is set on rootLayout; setCurrentTab(0) works only
     * because viewPager is assigned a few lines earlier.
     */
    private void initViews(View view) {
        titleLayout = view.findViewById(R.id.title);
        tabStrip = view.findViewById(R.id.moretab_indicator);
        StatusBarHelper.setTranslucentForView(getActivity(), tabStrip);
        StatusBarHelper.setLightMode(getActivity());
        viewPager = view.findViewById(R.id.dynamic_viewPager);
        pagerAdapter = new TagPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both child fragments alive while either is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new CurrentPositionPageListener(this));
        setCurrentTab(0);

        rootLayout.setOnKeyboardShowListener(new NoopKeyboardListener(this));

        tabStrip.selectTab(0);
        tabStrip.setTabBottomMargin(0, 10, 0);
        tabStrip.setTabTextColors(R.color.color_333333, R.color.c_999999);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_16));
        tabStrip.setTabTypeface(Typeface.DEFAULT_BOLD, 0);
        tabStrip.setTextSelectSize(getResources().getDimensionPixelSize(R.dimen.ns_textsize_22));
        tabStrip.setOnPageChangeListener(new AttentionTabPageChangeListener(this));
        // A double-click on a tab passes its position to refreshCurrentTab, so double-clicking the
        // second tab does nothing.
        tabStrip.setTabDoubleClickListener(this::refreshCurrentTab);
        // The pager is attached last, after styling and listeners are in place on the strip.
        tabStrip.setViewPager(viewPager);
    }

    private void initFragments() {
        attentionFragment = new AttentionListFragment2();
        fragments.add(attentionFragment);

        squareFragment = PersonalVideoListFragment.Companion.newInstance();
        fragments.add(squareFragment);
    }

    /**
     * Only the attention list at position 0 supports refresh; for example position 1, or a null
     * attentionFragment, is a no-op.
     */
    private void refreshCurrentTab(int position) {
        if (position == 0 && attentionFragment != null) {
            attentionFragment.refreshData();
        }
    }

    public void handleBackPressed() {
        LogUtil2.print("监听返回按键");
        int pos = currentPosition;
    }

    public boolean isKeyboardHelperActive() {
        if (keyboardHelper != null) {
            return keyboardHelper.isVisible();
        }
        return false;
    }

    /**
     * Set to 0 at construction and updated by setCurrentTab.
     */
    int currentPosition = 0;

    /**
     * Calls viewPager directly, so it must not run before initViews has assigned it.
     */
    public void setCurrentTab(int position) {
        currentPosition = position;
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment is detached are ignored, because hiding the
        // keyboard needs the activity.
        if (getActivity() == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.click:
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                clickView.setVisibility(View.GONE);
                CommonUtil.hideKeyboardForActivity(getActivity());
                // The same extras Bundle instance is reused on every click, always carrying the
                // flag set to true.
                extras.putBoolean("hiddenOrShow", true);
                BroadcastHelper.getInstance().sendBroadcast("com.zalvotia.maintabactivity", 1048581, extras);
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating and initialising only once means later onCreateView calls return the same
        // view, and the fragments list is not filled a second time with duplicate pages.
        if (rootLayout == null) {
            rootLayout = (ResizeLayout) inflater.inflate(R.layout.fragment_attention_card_layout, container, false);
            initFragments();
            initViews(rootLayout);
            bindClickView(rootLayout);
        }

        return rootLayout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached rootLayout is removed from its old parent because a view that still has a
        // parent cannot be added to a new container when onCreateView returns it again.
        ViewGroup parent = (ViewGroup) rootLayout.getParent();
        if (parent != null) {
            parent.removeView(rootLayout);
        }
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void onReceive(String action, int type, Bundle extras) {
        LogUtil2.logWithTag("onReceive", "onReceive = " + action + "1 = " + type);
        // Of the registered actions only the double-click action is acted on; the rest are just
        // logged. The null check covers broadcasts that arrive before initViews has run.
        if (action.equals("action_main_addiention_double_click") && viewPager != null) {
            int pos = viewPager.getCurrentItem();
            refreshCurrentTab(pos);
        }
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("android.dynamic.square.refersh");
        filter.addAction("com.zalvotia.logout");
        filter.addAction("com.zalvotia.login");
        filter.addAction("com.zalvotia.dynamic.praise");
        filter.addAction("action_main_addiention_double_click");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The statistics event is recorded only when the fragment becomes visible while the second
        // page is current.
        if (isVisibleToUser && viewPager != null && viewPager.getCurrentItem() == 1) {
            StatisticsUtil.recordEventWithLog("999238");
        }
        if (viewPager != null) {
            int currentId = viewPager.getCurrentItem();
            // The count check keeps the current index inside the fragments list, and getItem
            // returns the existing child rather than creating one, so the hint reaches the live
            // page.
            if (pagerAdapter != null && pagerAdapter.getCount() > currentId) {
                Fragment fragment = pagerAdapter.getItem(currentId);
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }

}

/*
 * Shows one short-video topic activity: a header filled from the activity data, and two
 * ShortVideoHallFragment pages, of types 1 and 2, under titled tabs. The activity id comes from
 * the host intent's extras, falling back to 666. It is passed both to each page's arguments and to
 * the getTopicAct request. onCreateView inflates and wires the views once and then starts the
 * request, and renderActivityBean fills the header from returned data. A result matching code 17
 * and 18 is forwarded as a broadcast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MicroVideoActivityBean;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

public class MicroVideoFragment extends BaseBroadcastFragment {

    /**
     * Request and result codes compared in onActivityResult; only this exact pair forwards a share
     * type.
     */
    private static final int REQUEST_CODE = 17;

    private static final int RESULT_CODE = 18;

    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Page titles for the pager adapter, in the same order as the pages added in setupViewPager.
     */
    String[] titles = {"热门", "最新"};

    private ImageView backButton;

    private ImageView backIcon;

    private int selectedTab = 1;

    private int defaultTab = 1;

    List<String> tabTitles;

    private TextView startLiveView;

    private ImageView backdropImage;

    private TextView titleView;

    private TextView contentView;

    private TextView toolbarTitleView;

    private View rootView;

    /**
     * Default activity id, replaced in initView when the host intent has extras.
     */
    int actId = 666;

    private void setupViewPager() {
        // A limit of 2 covers both pages, so neither hall page is destroyed when the user switches
        // tabs.
        this.viewPager.setOffscreenPageLimit(2);
        Fragment shortVideoHallFragment = new ShortVideoHallFragment();
        Bundle shortVideoHallFragmentBundle = new Bundle();
        shortVideoHallFragmentBundle.putInt("actid", this.actId);
        shortVideoHallFragmentBundle.putInt("type", 1);
        shortVideoHallFragment.setArguments(shortVideoHallFragmentBundle);
        Fragment shortVideoHallFragment2 = new ShortVideoHallFragment();
        Bundle shortVideoHallFragmentBundle2 = new Bundle();
        shortVideoHallFragmentBundle2.putInt("actid", this.actId);
        shortVideoHallFragmentBundle2.putInt("type", 2);
        shortVideoHallFragment2.setArguments(shortVideoHallFragmentBundle2);
        // The list is cleared first so that a repeated call does not leave more pages than titles,
        // which getPageTitle would overrun.
        this.fragments.clear();
        this.fragments.add(shortVideoHallFragment);
        this.fragments.add(shortVideoHallFragment2);
        TopicPagerAdapter adapter = new TopicPagerAdapter(getChildFragmentManager(), this.fragments, this.titles);
        this.viewPager.setAdapter(adapter);
    }


    private void getData() {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // Sends the same actId the pages received, so initView must have read the intent before
        // this runs.
        params.put("actid", this.actId);
        client.getWithParams("https://api.liveapp.example/dynamic/videoshort/getTopicAct", params, new ActivityDataResponseHandler(this));
    }

    private void initView() {
        if (getActivity() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                // Bundle.getInt yields 0 when the extras lack "actid", so any non-null extras
                // replace the default 666 even without that key.
                this.actId = bundle.getInt("actid");
            }
        }
        this.tabTitles = new ArrayList<>();
        this.tabTitles.add("热门");
        this.tabTitles.add("最新");
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.viewpager);
        MagicIndicator magicIndicator = (MagicIndicator) this.rootView.findViewById(R.id.magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new TitleIndicatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Spacing appears only between titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new IndicatorSpacingDrawable(this));
        FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(magicIndicator);
        // The tab indicator follows page changes with a 300 ms overshoot animation.
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);
        this.viewPager.addOnPageChangeListener(new IndicatorPageChangeListener(this, indicatorHelper));
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.viewpager);
        // Runs after actId is known and before tabs.setupWithViewPager, which takes its tab labels
        // from the adapter set here.
        setupViewPager();
        TabLayout tabs = (TabLayout) this.rootView.findViewById(R.id.tabs);
        this.startLiveView = (TextView) this.rootView.findViewById(R.id.tv_start_live);
        this.startLiveView.setOnClickListener(new MicroVideoRecordClickListener(this));
        this.backButton = (ImageView) this.rootView.findViewById(R.id.anchor_back_btn);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.backdropImage = (ImageView) this.rootView.findViewById(R.id.main_backdrop);
        this.titleView = (TextView) this.rootView.findViewById(R.id.tv_title);
        this.contentView = (TextView) this.rootView.findViewById(com.ixvavel.xjj.R.id.tv_content);
        this.toolbarTitleView = (TextView) this.rootView.findViewById(R.id.toolbar_title);
        tabs.setupWithViewPager(this.viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared on every returned result, whatever its codes.
        AppConfig.getInstance().setInLiveRoom(false);
        // Forward the share type of an uploaded video as a "vd_up_ok" broadcast
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            // -1 marks a missing extra, in which case no broadcast is sent.
            int share_type = data.getIntExtra("share_type", -1);
            if (share_type != -1) {
                Bundle bundle = new Bundle();
                bundle.putInt("share_type", share_type);
                BroadcastHelper.getInstance().sendBroadcast("vd_up_ok", bundle);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so views are built and data requested only once per
        // fragment instance; later calls return the same view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_micro_video_activity_layout, null, false);
            initView();
            getData();
        }
        return this.rootView;
    }

    final void renderActivityBean(MicroVideoActivityBean.DataBean dataBean) {
        // The banner loads into the backdrop with a placeholder, and the title goes to the
        // toolbar; the title view gets the same text but stays hidden.
        ImageLoader.loadUrlWithTagAndPlaceholder(getActivity(), dataBean.getBannerurl(), this.backdropImage, R.drawable.anthor_moren);
        this.titleView.setText(dataBean.getActitle());
        this.titleView.setVisibility(View.GONE);
        this.contentView.setText(dataBean.getDesc());
        this.toolbarTitleView.setText(dataBean.getActitle());
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    /**
     * Pager adapter over a fragment list with a parallel title array; titles must be non-null and
     * hold an entry for each fragment, since getPageTitle indexes it directly.
     */
    class TopicPagerAdapter extends FragmentPagerAdapter {
        protected List<Fragment> fragments;
        protected String[] titles;

        /**
         * Appends a page, creating the list first if it is null.
         */
        public void addFragment(Fragment fragment) {
            if (isListNull()) {
                fragments = new ArrayList<>();
            }
            fragments.add(fragment);
        }


        public TopicPagerAdapter(FragmentManager fragmentManager) {
            this(fragmentManager, null, null);
        }


        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return isListNull() ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return isListNull() ? null : this.fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles[i];
        }

        public boolean isListNull() {
            return fragments == null;
        }

        /**
         * A null list becomes an empty one, so isListNull stays false unless the field is later
         * set to null.
         */
        public TopicPagerAdapter(FragmentManager fragmentManager, List<Fragment> list, String[] strArr) {
            super(fragmentManager);
            this.fragments = list == null ? new ArrayList<>() : list;
            this.titles = strArr;
        }
    }
}

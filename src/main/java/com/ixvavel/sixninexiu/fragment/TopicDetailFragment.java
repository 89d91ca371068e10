/*
 * Shows a topic page for short videos: a collapsing header with the topic title and description,
 * two TopicVideoFragment tabs for the same activity id, and a share dialog. onCreateView lets the
 * base class build the view first. initViews then reads the activity id from the host intent,
 * finds the views, wires their listeners and builds the pager. Finally getData requests the topic
 * details for that id. bindTopicInfo writes a returned DataBean into the header, and share results
 * arriving through onActivityResult are rebroadcast.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MicroVideoActivityBean;
import com.ixvavel.sixninexiu.adapter.ShareStyleAdapter;
import com.ixvavel.sixninexiu.bean.NativeVideo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.lib.magicindicator.FragmentContainerHelper;
import com.ixvavel.sixninexiu.lib.magicindicator.MagicIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.ixvavel.sixninexiu.view.ShareAlerDialog;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailFragment extends BaseBroadcastFragment {
    /**
     * Tab labels filled in initViews; kept separate from the tabTitles array used by the pager
     * adapter.
     */
    List<String> titles;
    /**
     * Request and result codes that onActivityResult must both see before it handles a share
     * result.
     */
    private static final int REQUEST_SHARE = 0x0011;
    private static final int RESULT_SHARE = 0x0012;

    TextView contentView;
    private TextView titleView;
    ImageView parallaxImage;
    Toolbar toolbar;
    ViewPager viewPager;
    ButtonBarLayout buttonBarLayout;

    private ImageView backButton;
    private ImageView shareButton;
    private ImageView topIcon;
    private ImageView bottomIcon;
    private TextView topicTitleView;
    private ImageView joinActivityButton;
    private CollapsingToolbarLayout collapsingToolbar;
    private TabLayout tabLayout;
    private AppBarLayout appBarLayout;
    /**
     * Activity id sent with the topic request and given to both video pages; it keeps its initial
     * value only when the host intent has no extras.
     */
    int actId = 666;
    View loadingLayout;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles for the pager adapter, in the same order as the two fragments built in
     * setupViewPager.
     */
    String[] tabTitles = new String[]{"热门", "最新"};
    MicroVideoActivityBean.DataBean.ShareBean shareBean;
    /**
     * Created along with the fragment and given this fragment, so share callbacks can reach it.
     */
    UMShareListener shareListener = new ShareResultListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.mv_topic_detail_layout, null, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews looks up every view through rootView, so the base class's view creation has to
        // run before it.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // initViews runs before getData so that actId already holds the intent's value when the
        // request is built.
        initViews();
        getData();
        return rootView;
    }

    private void setupViewPager() {
        // With a limit of 2 and only two pages, both pages stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        Fragment hotFragment = new TopicVideoFragment();
        Bundle hotBundle = new Bundle();
        // Both pages get the same actid and differ only in type: 1 for the first tab and 2 for the
        // second.
        hotBundle.putInt("actid", actId);
        hotBundle.putInt("type", 1);
        hotFragment.setArguments(hotBundle);
        Fragment latestFragment = new TopicVideoFragment();
        Bundle latestBundle = new Bundle();
        latestBundle.putInt("actid", actId);
        latestBundle.putInt("type", 2);
        latestFragment.setArguments(latestBundle);
        // The list is cleared before refilling, so calling this again still leaves exactly two
        // pages instead of four.
        fragments.clear();
        fragments.add(hotFragment);
        fragments.add(latestFragment);
        // The adapter keeps this same list instance, and tabTitles gives the page titles by
        // matching position.
        TopicPagerAdapter adapter = new TopicPagerAdapter(getChildFragmentManager(),fragments,tabTitles);
        viewPager.setAdapter(adapter);
    }
    private void getData() {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        // actId is the only request parameter, so initViews must have read it from the intent
        // beforehand.
        params.put("actid", actId);
        client.getWithParams("https://api.liveshow.example/dynamic/videoshort/getTopicAct", params, new MicroVideoActivityHandler(this));
    }

    private void initViews() {
        if (getActivity() != null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras!=null){
                // When extras exist but have no "actid" key, Bundle.getInt returns 0, which
                // replaces the initial value; without any extras the initial value stays.
                actId = extras.getInt("actid");
            }
        }
        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        // loading_layout and iv_back are looked up through a different R class from the other view
        // ids.
        loadingLayout = rootView.findViewById(com.ixvavel.xjj.R.id.loading_layout);
        MagicIndicator tabIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // The tab views come from RankIndicatorAdapter, which is given this fragment.
        navigator.setAdapter(new RankIndicatorAdapter(this));
        tabIndicator.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws the SpacerDrawable only between titles, never before the first
        // or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new SpacerDrawable(this));
        FragmentContainerHelper indicatorHelper = new FragmentContainerHelper(tabIndicator);
        // The helper animates the indicator with an overshoot tension of 2 over 300 ms; it is
        // handed to the pager's page-change listener together with this fragment.
        indicatorHelper.setInterpolator(new OvershootInterpolator(2f));
        indicatorHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new PagerIndicatorListener(this,indicatorHelper));

        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("最新");
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar);
        parallaxImage = (ImageView) rootView.findViewById(R.id.iv_parallax);
        buttonBarLayout = (ButtonBarLayout) rootView.findViewById(R.id.buttonBarLayout);
        collapsingToolbar = (CollapsingToolbarLayout)rootView.findViewById(R.id.collapsing_toolbar);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        backButton = (ImageView) rootView.findViewById(com.ixvavel.xjj.R.id.iv_back);
        shareButton = (ImageView) rootView.findViewById(R.id.iv_share);

        joinActivityButton = (ImageView) rootView.findViewById(R.id.iv_join_activity);
        topicTitleView = (TextView) rootView.findViewById(R.id.topic_title);
        contentView = (TextView) rootView.findViewById(R.id.tv_topic_content);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        // Each listener is given this fragment so it can act on it; the join button's listener is
        // LoginClickListener.
        joinActivityButton.setOnClickListener(new LoginClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        shareButton.setOnClickListener(new ShareVideoClickListener(this));
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // The pager is set up last, after viewPager has been found and its page-change listener
        // attached.
        setupViewPager();
    }

    final void bindTopicInfo(MicroVideoActivityBean.DataBean dataBean) {
        // The topic title fills both topicTitleView and titleView, and the description goes into
        // contentView.
        topicTitleView.setText(dataBean.getActitle());
        contentView.setText(dataBean.getDesc());
        titleView.setText(dataBean.getActitle());
    }


    //显示分享
    final void showShareDialog(final Activity activity, final NativeVideo nativeVideo) {
        // Share targets are fixed keys in this order; ShareStyleAdapter and ShareItemClickListener
        // both get this same list, so a grid position means the same key in each.
        final List<String> appNames = new ArrayList<>();
        appNames.add("wx_frend");
        appNames.add("wx_circle");
        appNames.add("wb");
        appNames.add("qq_frend");
        appNames.add("qq_zone");
        final ShareAlerDialog dialog = new ShareAlerDialog(activity, R.style.share_dialog);
        dialog.show();
        // The window is sized after show(): its width is the screen's short side and its height is
        // 190.5dp converted to pixels.
        dialog.getWindow().setLayout(AppGlobals.getShortSide(activity), CommonUtil.dpToPx(activity, 190.5f));
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        // This local contentView hides the field of the same name; it is the dialog's own inflated
        // layout.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ns_share_dialog, null);
        win.setGravity(Gravity.BOTTOM);
        win.setContentView(contentView);
        win.setWindowAnimations(R.style.bottomAnimation);
        GridView gridView = (GridView) contentView.findViewById(com.ixvavel.xjj.R.id.gv_share);
        TextView cacharLin = (TextView) contentView.findViewById(R.id.tv_share_cache);
        ShareStyleAdapter adapter = new ShareStyleAdapter(activity, appNames);
        gridView.setAdapter(adapter);
        // The item listener gets the dialog, the key list, the activity and the video; the cache
        // text view's listener gets only the dialog.
        gridView.setOnItemClickListener(new ShareItemClickListener(this,dialog, appNames, activity, nativeVideo));
        cacharLin.setOnClickListener(new DismissDialogClickListener(this,dialog));
    }


    /**
     * Pager adapter over a list of fragments, with page titles taken from a parallel array. Both
     * constructors turn a null list into an empty one, so the counts start at zero. getPageTitle
     * indexes titles directly, so titles must be non-null and at least as long as the list
     * whenever titles are requested.
     */
    class TopicPagerAdapter extends FragmentPagerAdapter {
        protected List<Fragment> fragments;
        protected String[] titles;

        public TopicPagerAdapter(FragmentManager fragmentManager) {
            this(fragmentManager, null, null);
        }

        public void addFragment(Fragment fragment) {
            // The list is created on demand if the field has been set to null after construction.
            if (isFragmentListNull())
                fragments = new ArrayList<>();
            fragments.add(fragment);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, and getItem then returns null.
            return isFragmentListNull() ? 0 : fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return isFragmentListNull() ? null : fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public TopicPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
            super(fragmentManager);
            // A supplied list is kept as the same instance, so later changes the caller makes to
            // it show up in this adapter.
            this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
            this.titles = titles;
        }

        public boolean isFragmentListNull() {
            return fragments == null;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The live-room flag is cleared for every result, before the request code is checked.
        AppConfig.getInstance().setInLiveRoom(false);
        // Only REQUEST_SHARE answered with RESULT_SHARE is handled, and data is read without a
        // null check, so such a result must carry an intent.
        if (requestCode == REQUEST_SHARE && resultCode == RESULT_SHARE) {
            int share_type = data.getIntExtra("share_type", -1);
            // -1 is the default when "share_type" is absent, so a result with no type sends no
            // broadcast; any other value is rebroadcast under "vd_up_ok".
            if (share_type != -1) {
                Bundle bundle = new Bundle();

                bundle.putInt("share_type", share_type);
                BroadcastHelper.getInstance().sendBroadcast("vd_up_ok", bundle);
            }
        }
    }
}

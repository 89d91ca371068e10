/*
 * Shows the user's owned items in four pages (all, car, privilege, gift), each a two-column grid,
 * under a tab row with an underline that slides between tabs. onCreateView binds the widgets,
 * reads three reminder flags from NewsRemindManager and calls initData. initData shows the loading
 * state and sends the myStock request to MyPropsResponseHandler, which holds this fragment.
 * initPages turns the four lists into pages and wires the pager and the tab clicks. Tab clicks go
 * through onClick to updateTabs, and a broadcast or the state view's retry reloads the data.
 */
package com.ixvavel.sixninexiu.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.MyPropsRvAdapter;
import com.ixvavel.sixninexiu.bean.MyProps;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.view.GridSpaceItemDecoration;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

public class MyPropsFragment extends BaseBroadcastFragment implements View.OnClickListener, StateView.OnRetryListener {

    /**
     * Shows the loading state while a request runs. Its retry callback is this fragment's
     * onRefreshView, which sends the request again.
     */
    StateView stateView;

    private DisplayMetrics displayMetrics;

    private ViewPager viewPager;

    private TextView titleView;

    private TextView tabAll, tabCar;

    private LinearLayout tabContainer;

    private TextView tabPrerogative, tabGift;

    private ImageView carRemindIcon, prerogativeRemindIcon, giftRemindIcon;

    private NewsRemind carRemind, privilegeRemind, giftRemind;

    /**
     * The tab the indicator currently sits on. It is the start of the next slide animation and is
     * replaced by updateTabs once that animation starts.
     */
    private int currentIndex = 0;

    /**
     * The tab last chosen by a click. onClick compares against it, so tapping the tab that is
     * already selected does nothing.
     */
    int selectedIndex = 0;

    /**
     * Pages in the order all, car, privilege, gift, matching the tab indexes 0 to 3 that onClick,
     * updateTabs and hideRemind use.
     */
    List<View> pageViews = new ArrayList<>();

    /**
     * Each list is handed to its page's adapter in createAdapter. Its size at the time initPages
     * runs decides whether that page shows its empty-state view.
     */
    List<MyProps> allProps = new ArrayList<>();
    List<MyProps> carProps = new ArrayList<>();
    List<MyProps> privilegeProps = new ArrayList<>();
    List<MyProps> giftProps = new ArrayList<>();

    MyPropsRvAdapter allPropsAdapter, carPropsAdapter, privilegePropsAdapter, giftPropsAdapter;

    private View indicatorView;

    /**
     * Full width of the tab container. It is read on the first updateTabs rather than in
     * onCreateView because a view has no width before layout; while it is still 0 it is read again
     * on the next call.
     */
    private int tabWidth;

    TranslateAnimation indicatorAnimation;

    /**
     * One listener shared by all four adapters for item actions.
     */
    private MyPropsRvAdapter.OnItemActionListener adapterListener = new PropsUseListener(this);

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.myprops_layout, null);
    }

    /**
     * Returns without doing anything once the fragment is detached, because the pages are inflated
     * from the activity. All four pages come from the same layout, and each has its own
     * RecyclerView, empty-state view and adapter. Each empty-state view reflects its list only at
     * this moment.
     */
    final void initPages() {
        if (getActivity() == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View currentView = inflater.inflate(R.layout.ns_myprops_listview, null);
        allPropsAdapter = createAdapter((RecyclerView) currentView.findViewById(R.id.my_props_rv), allPropsAdapter, allProps);
        LinearLayout ll_noData = (LinearLayout) currentView.findViewById(R.id.ll_noData);
        if (allProps.size() > 0) {
            ll_noData.setVisibility(View.GONE);
        } else {
            ll_noData.setVisibility(View.VISIBLE);
        }
        View carView = inflater.inflate(R.layout.ns_myprops_listview, null);
        RecyclerView carRV = (RecyclerView) carView.findViewById(R.id.my_props_rv);
        LinearLayout car_ll_noData = (LinearLayout) carView.findViewById(R.id.ll_noData);
        if (carProps.size() > 0) {
            car_ll_noData.setVisibility(View.GONE);
        } else {
            car_ll_noData.setVisibility(View.VISIBLE);
        }
        carPropsAdapter = createAdapter(carRV, carPropsAdapter, carProps);
        View privilegeView = inflater.inflate(R.layout.ns_myprops_listview, null);
        RecyclerView privilegeRV = (RecyclerView) privilegeView.findViewById(R.id.my_props_rv);
        LinearLayout privilege_ll_noData = (LinearLayout) privilegeView.findViewById(R.id.ll_noData);
        if (privilegeProps.size() > 0) {
            privilege_ll_noData.setVisibility(View.GONE);
        } else {
            privilege_ll_noData.setVisibility(View.VISIBLE);
        }
        privilegePropsAdapter = createAdapter(privilegeRV, privilegePropsAdapter, privilegeProps);
        View giftView = inflater.inflate(R.layout.ns_myprops_listview, null);
        RecyclerView giftRV = (RecyclerView) giftView.findViewById(R.id.my_props_rv);
        LinearLayout gift_ll_noData = (LinearLayout) giftView.findViewById(R.id.ll_noData);
        if (giftProps.size() > 0) {
            gift_ll_noData.setVisibility(View.GONE);
        } else {
            gift_ll_noData.setVisibility(View.VISIBLE);
        }
        giftPropsAdapter = createAdapter(giftRV, giftPropsAdapter, giftProps);
        // 填充ViewPager的数据适配器
        pageViews.add(currentView);
        pageViews.add(carView);
        pageViews.add(privilegeView);
        pageViews.add(giftView);
        ViewPagerAdapterImpl mPagerAdapter = new ViewPagerAdapterImpl(this);

        viewPager.setCurrentItem(0);
        viewPager.setAdapter(mPagerAdapter);
        // A limit of 4 is above the 3 neighbours a four-page pager can have, so every page stays
        // built while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new MyPropsPagePositionListener(this));

        tabAll.setOnClickListener(this);
        tabCar.setOnClickListener(this);
        tabPrerogative.setOnClickListener(this);
        tabGift.setOnClickListener(this);
    }

    /**
     * Colours the chosen tab, slides the underline from currentIndex to index, then stores index.
     * For example, with a 1080 px tab row, going from tab 1 to tab 3 slides from 270 px to 810 px.
     */
    final void updateTabs(int index) {

        if (tabWidth == 0) {
            tabWidth = tabContainer.getWidth();
        }

        tabAll.setTextColor(index == 0 ? getActivity().getResources().getColor(R.color.public_selece_textcolor) : getActivity().getResources().getColor(R.color.text_color_title));
        tabCar.setTextColor(index == 1 ? getActivity().getResources().getColor(R.color.public_selece_textcolor) : getActivity().getResources().getColor(R.color.text_color_title));
        tabPrerogative.setTextColor(index == 2 ? getActivity().getResources().getColor(R.color.public_selece_textcolor) : getActivity().getResources().getColor(R.color.text_color_title));
        tabGift.setTextColor(index == 3 ? getActivity().getResources().getColor(R.color.public_selece_textcolor) : getActivity().getResources().getColor(R.color.text_color_title));

        startIndicatorAnimation(currentIndex, index);

        currentIndex = index;
    }

    /**
     * Clears the reminder for the car (1), privilege (2) or gift (3) page in NewsRemindManager and
     * hides its dot. Only reminders found in onCreateView are cleared, and index 0 or any other
     * value does nothing.
     */
    final void hideRemind(int index) {
        switch (index) {
            case 1:
                if (carRemind != null) {
                    NewsRemindManager.getInstance().removeRemind("mine_prop_car");
                    carRemindIcon.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (privilegeRemind != null) {
                    NewsRemindManager.getInstance().removeRemind("mine_prop_privilege");
                    prerogativeRemindIcon.setVisibility(View.GONE);
                }
                break;
            case 3:
                if (giftRemind != null) {
                    NewsRemindManager.getInstance().removeRemind("mine_prop_gift");
                    giftRemindIcon.setVisibility(View.GONE);
                }
                break;
            case 0:
            default:
                break;
        }
    }

    /**
     * Removes at most one entry, the first one with stocktype 13 and num 0. The loop ends right
     * after the removal, so a second match stays in the list.
     */
    final void removeZeroGift(List<MyProps> props) {
        for (int i = 0; i < props.size(); i++) {
            MyProps items = props.get(i);
            if (items.getStocktype() == 13 && items.getNum() == 0) {
                props.remove(i);
                break;
            }
        }
    }

    /**
     * Puts the state view into loading first, then sends a GET with no parameters and URL encoding
     * turned off. The result arrives in MyPropsResponseHandler, which holds this fragment.
     */
    public void initData() {
        stateView.showLoading();
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        client.setURLEncodingEnabled(false);
        client.getWithParams("https://api.app.example/user/myStock", new NSRequestParams(), new MyPropsResponseHandler(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to a page index: all 0, car 1, privilege 2, gift 3. A click on the tab
        // already held in selectedIndex is ignored; otherwise the pager moves, and updateTabs
        // recolours the tabs and slides the underline.
        switch (v.getId()) {
            case R.id.myprop_tab_all:
                if (selectedIndex != 0) {
                    selectedIndex = 0;
                    viewPager.setCurrentItem(selectedIndex);
                    updateTabs(selectedIndex);
                }
                break;
            case R.id.myprop_tab_car:
                if (selectedIndex != 1) {
                    selectedIndex = 1;
                    viewPager.setCurrentItem(selectedIndex);
                    updateTabs(selectedIndex);
                }
                break;
            case R.id.myprop_tab_gift:
                if (selectedIndex != 3) {
                    selectedIndex = 3;
                    viewPager.setCurrentItem(selectedIndex);
                    updateTabs(selectedIndex);
                }
                break;

            case R.id.myprop_tab_prerogative:
                if (selectedIndex != 2) {
                    selectedIndex = 2;
                    viewPager.setCurrentItem(selectedIndex);
                    updateTabs(selectedIndex);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Widgets are looked up before initData runs, because initData needs stateView. Reminder
        // dots are only made visible here, and only when their remind exists with status 1.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initTitleBar(v);
        viewPager = (ViewPager) v.findViewById(R.id.myprops_viewpager);
        stateView = (StateView) v.findViewById(com.ixvavel.xjj.R.id.sv_state_view);
        tabAll = (TextView) v.findViewById(R.id.myprop_tab_all);
        tabCar = (TextView) v.findViewById(R.id.myprop_tab_car);
        tabPrerogative = (TextView) v.findViewById(R.id.myprop_tab_prerogative);
        tabGift = (TextView) v.findViewById(R.id.myprop_tab_gift);
        carRemindIcon = (ImageView) v.findViewById(R.id.iv_car_remind);
        prerogativeRemindIcon = (ImageView) v.findViewById(R.id.iv_prerogative_remind);
        giftRemindIcon = (ImageView) v.findViewById(R.id.iv_gift_remind);
        tabContainer = (LinearLayout) v.findViewById(R.id.ll_view);
        indicatorView = v.findViewById(R.id.iv_index);
        stateView.setOnRefreshListener(this);
        // The three reminders are kept in fields so that hideRemind can later tell whether each
        // one existed.
        carRemind = NewsRemindManager.getInstance().getRemind("mine_prop_car");
        privilegeRemind = NewsRemindManager.getInstance().getRemind("mine_prop_privilege");
        giftRemind = NewsRemindManager.getInstance().getRemind("mine_prop_gift");

        if (carRemind != null && carRemind.getStatus() == 1)
            carRemindIcon.setVisibility(View.VISIBLE);
        if (privilegeRemind != null && privilegeRemind.getStatus() == 1)
            prerogativeRemindIcon.setVisibility(View.VISIBLE);
        if (giftRemind != null && giftRemind.getStatus() == 1)
            giftRemindIcon.setVisibility(View.VISIBLE);
        initData();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReceive(String action, int what, Bundle data) {
        // Reloads when the broadcast action matches the one registered in setBroadcastFilter, so
        // the two strings must be spelled exactly alike.
        if (action.equals("action_refersh"))
            initData();
    }

    @Override
    public void onRefreshView() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        // Subscribes to the same action string that onReceive checks.
        filter.addAction("action_refersh");
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public String getFragmentTag() {
        return "";
    }

    /**
     * 头部位移动画
     */
    private void startIndicatorAnimation(int from, int to) {
        // Offsets are measured from the first tab's position: index times a quarter of the row
        // width, multiplied before dividing so integer division loses less. Fill-after keeps the
        // underline at its end offset, and the next animation starts from the old index's offset,
        // so successive slides join up.
        indicatorAnimation = new TranslateAnimation(from * tabWidth / 4, to * tabWidth / 4, 0, 0);
        indicatorAnimation.setDuration(100);
        indicatorAnimation.setFillEnabled(true);
        indicatorAnimation.setFillAfter(true);
        indicatorView.startAnimation(indicatorAnimation);
    }

    private void initTitleBar(View v) {
        titleView = (TextView) v.findViewById(com.ixvavel.sixninexiu.R.id.title);
        titleView.setText("我的道具");
        v.findViewById(com.ixvavel.xjj.R.id.left_btn).setOnClickListener(new BackClickListener(this));
        v.findViewById(R.id.title_bottom_splite_view).setVisibility(View.GONE);
    }


    /**
     * The adapter argument is replaced, so only the returned adapter matters. Each call sets a
     * two-column grid, load animation mode 1 that skips the first 4 items, item actions through
     * adapterListener, and a 24 by 24 spacing decoration. Each call adds another decoration to the
     * RecyclerView.
     */
    private MyPropsRvAdapter createAdapter(RecyclerView rv, MyPropsRvAdapter adapter, List<MyProps> lists) {
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new MyPropsRvAdapter(R.layout.ns_my_props_item, lists);
        adapter.openLoadAnimation(1);
        adapter.setNotDoAnimationCount(4);
        adapter.setOnItemActionListener(adapterListener);
        rv.setAdapter(adapter);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(24, 24);
        rv.addItemDecoration(decoration);
        rv.setHasFixedSize(true);
        return adapter;
    }

}

/*
 * Builds a two-page tabbed screen. Page 0 is always a LoveGroupFragment, and page 1 depends on the
 * current user: anchors (is_anchor == 1) get a GuardMeFragment, and everyone else gets a
 * MyGuardFragment with an overdue-guard reminder dot. The root view is inflated once and kept in
 * rootView, so initViews wires the tabs, the pager and the listeners only on the first
 * onCreateView. Tab clicks and page swipes go through small listener classes that hold this
 * fragment, and selectTab keeps the tab colours, the underline and the pager position in step.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.util.ArrayList;
import java.util.List;

public class GuardFragment extends BaseSimpleBroadcastFragment {
    private RippleImageButton leftButton;
    /**
     * currentTab records the last index passed to selectTab. type is read from the "type" argument
     * when arguments exist and stays 0 otherwise.
     */
    private int type = 0, currentTab;
    private View rootView;
    private ImageView guardRemindIcon;
    private TextView guardMeTab, myGuardTab;
    private View guardMeLine, myGuardLine;
    private RelativeLayout guardMeLayout, myGuardLayout;
    private ViewPager contentPager;
    /**
     * List order is the pager order: position 0 is the love-group page and position 1 is the
     * role-dependent page.
     */
    private List<Fragment> fragments;
    private GuardMeFragment guardMeFragment; //他人守护界面
    private MyGuardFragment myGuardFragment; //自己守护界面
    private LoveGroupFragment guardListFragment;//真爱团

    /**
     * Serves the given list by position, so the page count is simply the list size.
     */
    public class GuardPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public GuardPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Shows the dot only when the "mine_guard_overdue" remind exists with status 1; a missing
     * remind or any other status hides it. initViews calls this only for non-anchor users.
     */
    final void updateGuardRemind() {
        NewsRemind remind = NewsRemindManager.getInstance().getRemind("mine_guard_overdue");
        if (remind != null && remind.getStatus() == 1) {
            guardRemindIcon.setVisibility(View.VISIBLE);
        } else {
            guardRemindIcon.setVisibility(View.GONE);
        }

    }

    private void initViews(View view) {

        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        guardRemindIcon = view.findViewById(R.id.iv_guard_remind);
        guardMeTab = view.findViewById(R.id.tv_guard_me);
        myGuardTab = view.findViewById(R.id.tv_my_guard);
        guardMeLine = view.findViewById(R.id.guard_me_line);
        myGuardLine = view.findViewById(R.id.my_guard_line);
        guardMeLayout = view.findViewById(R.id.rl_guard_me);
        myGuardLayout = view.findViewById(R.id.rl_my_guard);
        contentPager = view.findViewById(R.id.content_viewpager);

        leftButton = (RippleImageButton) view.findViewById(com.ixvavel.xjj.R.id.left_btn);
        leftButton.setOnClickListener(new BackClickListener(this));
        // 我的真爱
        myGuardLayout.setOnClickListener(new   FirstTabClickListener(this));
        // 守护我的
        guardMeLayout.setOnClickListener(new SecondTabClickListener(this));


        // A quick repeated tap is dropped. The page on screen decides the help link: page 0 opens
        // the love-group URL as it is, and page 1 opens the guard explanation URL after
        // DomainConfigManager resolves it. Both links open in AdvertiseActivity with noShare set.
        view.findViewById(R.id.iv_manager_remind).setOnClickListener(v ->
        {
            if (CommonUtil.isQuickClick()) {
                return;
            }
            if (contentPager.getCurrentItem() == 0) {
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", "https://www.app.example/mobileapp/mobile_love");
                intent.putExtra("title", "真爱团");
                intent.putExtra("advertiseMentTitle", "真爱团");
                intent.putExtra("noShare", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AdvertiseActivity.class);
                intent.putExtra("url", DomainConfigManager.Companion.getInstance().resolveUrl("https://www.app.example/mobileapp/guard/guardExplain.html"));
                intent.putExtra("title", "守护说明");
                intent.putExtra("advertiseMentTitle", "守护说明");
                intent.putExtra("noShare", true);
                startActivity(intent);
            }
        });

        fragments = new ArrayList<>();
        UserBase user = AppGlobals.currentUser;
        // A null user falls to the else branch, so a signed-out viewer gets the MyGuardFragment
        // page and the reminder check.
        if (user != null && user.getIs_anchor() == 1) {//主播
            guardMeFragment = new GuardMeFragment();
            guardListFragment = LoveGroupFragment.newInstance(false);
            fragments.add(guardListFragment);
            fragments.add(guardMeFragment);
            myGuardTab.setText("我的真爱");
            guardMeTab.setText("守护我的");
        } else {
            myGuardFragment = new MyGuardFragment();
            guardListFragment = LoveGroupFragment.newInstance(false);
            fragments.add(guardListFragment);
            fragments.add(myGuardFragment);
            myGuardTab.setText("我的真爱");
            guardMeTab.setText("我的守护");
            updateGuardRemind();
        }
        // Pages are added through the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        contentPager.setAdapter(new GuardPagerAdapter(getChildFragmentManager(), fragments));
        contentPager.addOnPageChangeListener(new GuardPagePositionListener(this));
        // Starts on the love-group page and brings the tab colours and the underline into line
        // with it.
        selectTab(0);
    }


    /**
     * myGuardTab and myGuardLine belong to position 0, and guardMeTab and guardMeLine to position
     * 1, whatever their names suggest. For example, selectTab(1) greys myGuardTab, darkens
     * guardMeTab, moves the underline and then switches the pager to page 1.
     */
    public void selectTab(int index) {
        myGuardTab.setTextColor(index == 0 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        guardMeTab.setTextColor(index == 1 ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_999999));
        currentTab = index;
        updateTabLine(index);
        contentPager.setCurrentItem(index);
    }

    @SuppressLint("NewApi")
    public void updateTabLine(int index) {
        switch (index) {
            case 0:
                myGuardLine.setVisibility(View.VISIBLE);
                guardMeLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                myGuardLine.setVisibility(View.INVISIBLE);
                guardMeLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the first inflated view, so when the view is rebuilt the same widgets,
        // adapter and listeners come back without initViews running again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_love_guard, container, false);
            initViews(rootView);
        }
        return rootView;
    }
}

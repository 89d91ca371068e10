/*
 * Builds a titled screen with a two-tab header above a view pager. Anchors get a page listing
 * their managers. Other users get a page of the rooms they manage, plus remind dots driven by the
 * news remind store. selectTab keeps the tab text color, the underline and the pager page in step.
 * The view is inflated once and cached, so the fields set in initViews last as long as the
 * fragment instance.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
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
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.im.NewsRemindManager;
import com.ixvavel.sixninexiu.im.db.NewsRemind;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的守护
 */
public class MyGuardFragment extends BaseSimpleBroadcastFragment {

    private View contentView;
    private MyManagerFragment managerFragment;
    private ManagedRoomFragment roomFragment;
    private TextView guardMeTab, myGuardTab;

    private View guardMeLine, myGuardLine;

    private RelativeLayout guardMeLayout, myGuardLayout;

    private ViewPager contentPager;
    private List<Fragment> pages;

    /**
     * Read from the type argument in initViews; it stays 0 when there are no arguments.
     */
    private int type = 0;

    /**
     * Index of the selected tab: 0 for the my-guard tab, 1 for the guard-me tab. Only selectTab
     * sets it.
     */
    int currentTab;
    private RippleImageButton leftButton;
    private TextView titleView;
    private ImageView rightIcon;

    private ImageView guardRemindIcon;
    private ImageView managerRemindIcon;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A dot shows only when its remind entry exists with status 1; a missing entry hides it.
     * initViews must have found both icons first.
     */
    final void updateRemindIcons() {
        NewsRemindManager remindManager = NewsRemindManager.getInstance();

        NewsRemind managerRemind = remindManager.getRemind("mine_guard_room");
        if (managerRemind != null && managerRemind.getStatus() == 1) {
            managerRemindIcon.setVisibility(View.VISIBLE);
        } else {
            managerRemindIcon.setVisibility(View.GONE);
        }

        NewsRemind remind = remindManager.getRemind("mine_guard_overdue");
        if (remind != null && remind.getStatus() == 1) {
            guardRemindIcon.setVisibility(View.VISIBLE);
        } else {
            guardRemindIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view skips initViews on later calls, so listeners and pages are not
        // rebuilt when the view is recreated.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.myguard_layout, container, false);
            initViews(contentView);
        }
        return contentView;
    }

    private void initViews(View view) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        managerRemindIcon = view.findViewById(R.id.iv_manager_remind);
        guardRemindIcon = view.findViewById(R.id.iv_guard_remind);

        guardMeTab = (TextView) view.findViewById(R.id.tv_guard_me);
        myGuardTab = (TextView) view.findViewById(R.id.tv_my_guard);

        guardMeLine = view.findViewById(R.id.guard_me_line);
        myGuardLine = view.findViewById(R.id.my_guard_line);

        guardMeLayout = (RelativeLayout) view.findViewById(R.id.rl_guard_me);
        myGuardLayout = (RelativeLayout) view.findViewById(R.id.rl_my_guard);

        contentPager = (ViewPager) view.findViewById(R.id.content_viewpager);


        leftButton = view.findViewById(com.ixvavel.xjj.R.id.left_btn);
        rightIcon = view.findViewById(com.ixvavel.xjj.R.id.iv_right);

        rightIcon.setOnClickListener(new ManagerGuardClickListener(this));
        titleView = view.findViewById(com.ixvavel.sixninexiu.R.id.title);

        leftButton.setOnClickListener(new BackClickListener(this));
        myGuardLayout.setOnClickListener(new MyGuardTabClickListener(this));
        guardMeLayout.setOnClickListener(new GuardMeTabClickListener(this));

        // Holds exactly one page, chosen by the anchor check below.
        pages = new ArrayList<>();

        UserBase currentUser = AppGlobals.currentUser;

        // Anchor status comes from the global current user. When no user is logged in, the
        // non-anchor page is used.
        if (currentUser != null && currentUser.getIs_anchor() == 1) {
            managerFragment = new MyManagerFragment();
            pages.add(managerFragment);
            myGuardTab.setText("我的管理员");
            titleView.setText("我的管理员");
        } else {
            roomFragment = new ManagedRoomFragment();
            myGuardTab.setText("我管理的直播间");
            titleView.setText("我管理的直播间");
            pages.add(roomFragment);
            // Remind dots are refreshed only on this branch; for anchors they keep their layout
            // visibility.
            updateRemindIcons();
        }


        // The child fragment manager ties the pages to this fragment's lifecycle.
        contentPager.setAdapter(new GuardPagerAdapter(getChildFragmentManager(), pages));
        contentPager.addOnPageChangeListener(new AnchorPageChangeListener(this));
        // Starts on tab 0, which is the single page added above.
        selectTab(0);
    }

    /**
     * Every call recolors both tabs so that only one looks selected. Example: selectTab(1) greys
     * the my-guard text, hides its underline, shows the guard-me underline and asks the pager for
     * page 1.
     */
    public void selectTab(int num) {
        myGuardTab.setTextColor(num == 0 ? getResources().getColor(R.color.hall_tab_selece_textcolor) : getResources().getColor(R.color.livehall_mainpage_title_color));
        guardMeTab.setTextColor(num == 1 ? getResources().getColor(R.color.hall_tab_selece_textcolor) : getResources().getColor(R.color.livehall_mainpage_title_color));
        currentTab = num;
        updateTabLines(num);
        contentPager.setCurrentItem(num);
    }

    @SuppressLint("NewApi")
    public void updateTabLines(int num) {
        // Any value other than 0 or 1 leaves both underlines unchanged.
        switch (num) {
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

    /**
     * Serves fragments from the given list by position, and its count follows the list size.
     */
    public class GuardPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> pages;

        public GuardPagerAdapter(FragmentManager fm, List<Fragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }
}

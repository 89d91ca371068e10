/*
 * Two-tab follow page: an anchor list and a user list, each a child fragment given the same target
 * uid, shown in a ViewPager. onCreateView inflates the layout once, reads uid and sex from the
 * hosting activity's intent, then bindViews sets the title and wires the back button, the tab taps
 * and the pager. Tab taps, swipes and the first display all go through selectTab, which recolours
 * the two tab labels, shows the matching underline and moves the pager. The page-change listener
 * calls selectTab on each swipe, so the tabs follow the pager as well as the other way round.
 */
package com.ixvavel.sixninexiu.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

import java.util.ArrayList;
import java.util.List;

public class AttentionPagerFragment extends BaseSimpleBroadcastFragment {
    private View rootView;
    private TextView anchorTab;
    private TextView userTab;
    private View guardMeLine;
    private View myGuardLine;
    private RelativeLayout anchorLayout;
    private RelativeLayout userLayout;
    private ViewPager contentPager;
    private List<Fragment> fragments;
    private AttentionAnchorListFragment anchorFragment;
    private UserAttentionFragment userFragment;
    private int currentTab;

    private RippleImageButton leftButton;
    private TextView titleView;
    /**
     * Uid whose follows are shown, taken from the "uid" extra ("0" when the extra is missing, null
     * when the intent has no extras) and passed to both child fragments.
     */
    private String targetUid;
    /**
     * Sex code from the "sex" extra; "1" and "2" pick the gendered titles, anything else the
     * neutral one.
     */
    private String targetSex;

    private void bindViews(View v) {
        anchorTab = (TextView) v.findViewById(R.id.tv_attention_anchor);
        userTab = (TextView) v.findViewById(R.id.tv_attention_user);
        guardMeLine = v.findViewById(R.id.guard_me_line);
        myGuardLine = v.findViewById(R.id.my_guard_line);
        anchorLayout = (RelativeLayout) v.findViewById(R.id.rl_attention_anchor);
        userLayout = (RelativeLayout) v.findViewById(R.id.rl_attention_user);
        contentPager = (ViewPager) v.findViewById(R.id.content_viewpager);
        leftButton = (RippleImageButton) v.findViewById(com.ixvavel.xjj.R.id.left_btn);
        titleView = (TextView) v.findViewById(com.ixvavel.sixninexiu.R.id.title);
        // The first-person title stays unless a logged-in user is viewing some other uid.
        titleView.setText("我的关注");
        UserBase currentUser = AppGlobals.currentUser;
        // With nobody logged in, the first-person title stays even for another uid. Example:
        // current uid 42, targetUid "7", sex "2" gives the feminine title; with no intent extras
        // targetUid is null, which never equals the current uid, and sex null gives the neutral
        // title.
        if (currentUser != null && !TextUtils.equals(targetUid, String.valueOf(currentUser.getUid()))) {
            if (TextUtils.equals(targetSex, "1")) {
                titleView.setText("他的关注");
            } else if (TextUtils.equals(targetSex, "2")) {
                titleView.setText("她的关注");
            } else {
                titleView.setText("Ta的关注");
            }
        }

        leftButton.setOnClickListener(new BackClickListener(this));
        anchorLayout.setOnClickListener(new TabZeroClickListener(this));
        userLayout.setOnClickListener(new TabOneClickListener(this));

        // Order matters: index 0 is the anchor list and index 1 the user list, matching selectTab,
        // setTabIndicator and the two tab layouts.
        fragments = new ArrayList<Fragment>();
        anchorFragment = new AttentionAnchorListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", targetUid);
        anchorFragment.setArguments(bundle);
        userFragment = new UserAttentionFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("uid", targetUid);
        userFragment.setArguments(bundle2);
        fragments.add(anchorFragment);
        fragments.add(userFragment);
        // The child fragment manager ties both pages to this fragment's lifecycle.
        AttentionPagerAdapter attentionAdapter = new AttentionPagerAdapter(getChildFragmentManager(), fragments);
        contentPager.setAdapter(attentionAdapter);
        contentPager.addOnPageChangeListener(new AttentionPageChangeListener(this));
        // Starts on the anchor tab, so the colours and underline are set before any tap or swipe.
        selectTab(0);
    }

    /**
     * Any index other than 0 or 1 greys both labels and leaves the underlines as they were, yet is
     * still stored and passed to the pager.
     */
    public void selectTab(int currNum) {
        if (0 == currNum) {
            anchorTab.setTextColor(getResources().getColor(R.color.hall_tab_selece_textcolor));
            userTab.setTextColor(getResources().getColor(R.color.livehall_mainpage_title_color));

        } else if (1 == currNum) {
            anchorTab.setTextColor(getResources().getColor(R.color.livehall_mainpage_title_color));
            userTab.setTextColor(getResources().getColor(R.color.hall_tab_selece_textcolor));
        } else {
            anchorTab.setTextColor(getResources().getColor(R.color.livehall_mainpage_title_color));
            userTab.setTextColor(getResources().getColor(R.color.livehall_mainpage_title_color));
        }

        currentTab = currNum;
        setTabIndicator(currNum);
        contentPager.setCurrentItem(currNum);

    }

    /**
     * Index 0 shows myGuardLine and index 1 shows guardMeLine; other values change nothing.
     */
    @SuppressLint("NewApi")
    public void setTabIndicator(int i) {
        switch (i) {
            case 0:
                myGuardLine.setVisibility(View.VISIBLE);
                guardMeLine.setVisibility(View.INVISIBLE);
                break;
            case 1:
                myGuardLine.setVisibility(View.INVISIBLE);
                guardMeLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Serves the fixed list built in bindViews; FragmentPagerAdapter asks getItem only when a page
     * is first needed and keeps created pages in the fragment manager.
     */
    public class AttentionPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public AttentionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and bound once; later calls return the same root, keeping the pager,
        // adapter and child fragments.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.userpage_fans_attention_layout, container, false);
            // Arguments come from the activity's intent rather than this fragment's own arguments,
            // so getActivity must be non-null here.
            Bundle bundle = getActivity().getIntent().getExtras();
            if (null != bundle) {
                targetUid = bundle.getString("uid", "0");
                targetSex = bundle.getString("sex", "0");
            }
            bindViews(rootView);
        }
        return rootView;
    }
}

package com.ixvavel.sixninexiu.view.bottomtablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tab bar: one TabButton per TabItem, sharing the width. Choosing a tab
 * shows its page in the content pager and tells the OnTabSelectListener; badges are updated
 * through the tab buttons. Tab 2 is the message tab and the last tab is "mine".
 */
public class BottomTabLayout extends LinearLayout {

    private static final int MESSAGE_TAB = 2;

    private final List<TabButton> tabs = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager contentPager;
    private OnTabSelectListener onTabSelectListener;
    private Handler remindHandler;
    private int currentTab = -1;
    private ValueAnimator backgroundAnimator;
    private boolean darkBackground;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRemindHandler(Handler handler) {
        remindHandler = handler;
    }

    public void setupTabs(List<Fragment> fragments, List<TabItem> items, boolean videoStyle) {
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        removeAllViews();
        tabs.clear();
        titles.clear();
        for (int i = 0; items != null && i < items.size(); i++) {
            final int position = i;
            TabItem item = items.get(i);
            TabButton tab = new TabButton(getContext(), null);
            tab.setId(View.generateViewId());
            tab.setIndex(i);
            if (i == MESSAGE_TAB) {
                tab.setBottomManager(new MessageTabUnreadManager());
            }
            tab.setTitle(item.getTitle());
            tab.setImageSelector(videoStyle ? item.getIconVideo() : item.getIcon());
            if (!TextUtils.isEmpty(item.getSvgaFile())) {
                tab.setSvgaFileName(item.getSvgaFile());
            }
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
            titles.add(item.getTitle());
        }
        currentTab = -1;
        if (!tabs.isEmpty()) {
            setCurrentTab(0);
        }
    }

    public void setContentPageAndTab(ViewPager pager) {
        contentPager = pager;
        if (pager != null && currentTab >= 0) {
            pager.setCurrentItem(currentTab, false);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            if (i == position) {
                tabs.get(i).select();
            } else {
                tabs.get(i).deselect();
            }
        }
        currentTab = position;
        if (contentPager != null) {
            contentPager.setCurrentItem(position, false);
        }
        if (onTabSelectListener != null) {
            onTabSelectListener.onTabSelect(position, tabs.get(position).getId(), titles.get(position));
        }
    }

    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    private TabButton tab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    /** Shows the badge of a tab for the count (0 hides it). */
    public void updateTabVisibility(int position, int count) {
        TabButton tab = tab(position);
        if (tab != null) {
            tab.updateBadgeVisibility(position, count);
        }
    }

    /** Shows the unread count on the message tab; false also hides its system-message count. */
    public void updateTab2Remind(boolean show) {
        TabButton tab = tab(MESSAGE_TAB);
        if (tab == null) {
            return;
        }
        if (show) {
            tab.refreshMsgCount();
        } else {
            tab.refreshMessageTags();
        }
    }

    public void hideDot(int position) {
        clearBadge(position);
    }

    public void clearBadge(int position) {
        TabButton tab = tab(position);
        if (tab != null) {
            tab.hideMessageTags();
        }
    }

    /** Clears the badges of the last ("mine") tab. */
    public void clearFifthBadge() {
        clearBadge(tabs.size() - 1);
    }

    /** Hides the activity tag of the last ("mine") tab once its task has been seen. */
    public void hideRedundantTab() {
        TabButton tab = tab(tabs.size() - 1);
        if (tab != null) {
            tab.showImageTag();
        }
    }

    /** Fades the bar to black (over a video page) or back to white. */
    public void animateBackground(boolean dark) {
        if (dark == darkBackground) {
            return;
        }
        darkBackground = dark;
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        backgroundAnimator = ValueAnimator.ofArgb(dark ? Color.WHITE : Color.BLACK, dark ? Color.BLACK : Color.WHITE);
        backgroundAnimator.setDuration(300);
        backgroundAnimator.addUpdateListener(animation -> setBackgroundColor((Integer) animation.getAnimatedValue()));
        backgroundAnimator.start();
    }

    /** Switches the bar between the dark and the default light style at once. */
    public void applyTheme(boolean dark) {
        if (backgroundAnimator != null) {
            backgroundAnimator.cancel();
        }
        darkBackground = dark;
        setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
    }
}

/*
 * Drives a rotating banner of activity posters inside a room view. setData hides the banner for
 * room 99003. Otherwise it loads the list into a pager adapter, shows a current/total counter and,
 * when there is more than one item, starts a repeating task on a single-thread scheduler. Each
 * tick advances the shared page index and sends message 1 to handler, and manual swipes overwrite
 * that index. updateActivity patches items already loaded, and release stops the scheduler and
 * clears the handler queue.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.adapter.BannerPagerAdapter;
import com.ixvavel.sixninexiu.bean.ActivityInformation;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ActivityBannerManager {

    CustomViewPager viewPager;
    TextView planText;
    private Context context;
    private BannerPagerAdapter adapter;
    List<ActivityInformation> items = new ArrayList<>();
    /**
     * Page position shared by two writers: the page listener sets it on selection, and
     * AutoScrollTask increments it on the scheduler thread.
     */
    int index = 0;
    private boolean visible = false;//默认状态不可见
    private OnActivityChangeListener listener;
    private RoomInfo roomInfo;
    private View rootView;

    public ActivityBannerManager(Context context, OnActivityChangeListener listener, RoomInfo roomInfo,View rootView) {
        this.listener = listener;
        this.roomInfo = roomInfo;
        this.context = context;
        this.rootView = rootView;

        bindViews(this.rootView);
        // One scheduler per manager, created here and shut down by release; once it is shut down,
        // setData no longer starts auto-scroll.
        scheduler = Executors.newSingleThreadScheduledExecutor();
    }
    //底部边距设为78dp
    public void adjustBottomMargin(){
        if(rootView != null){
            // The cast requires rootView's parent to be a LinearLayout. The 78dp is converted with
            // the app context, e.g. 234px at density 3.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
            layoutParams.bottomMargin = CommonUtil.dpToPx(AppGlobals.appContext, 78.0f);
            rootView.setLayoutParams(layoutParams);
        }
    }
    //更新对应活动的海报背景和活动阶段
    public void updateActivity(ActivityInformation activityInformation) {
        // 房间号99003不显示活动
        if (roomInfo == null ||activityInformation == null|| roomInfo.getRid() == 99003)
            return;
        LogUtil2.log("ActivityManagerUtils", "更换活动阶段的图标 活动id = " + activityInformation.getId() + "    活动阶段 = " + activityInformation.getCurGeneration());
        // Matches by id, stops at the first hit and copies only the poster background and current
        // stage. If no item matches, the list stays the same but the adapter is still refreshed.
        for (ActivityInformation item : items) {
            if (item.getId() == activityInformation.getId()) {
                item.setPosterbg(activityInformation.getPosterbg());
                item.setCurGeneration(activityInformation.getCurGeneration());
                break;
            }
        }
        // adapter is created only in setData, so this must run after setData.
        adapter.setActivities(items);
    }

    private void bindViews(View rootView) {
        if (rootView == null)
            return;
        viewPager = (CustomViewPager) rootView.findViewById(R.id.ad_pager);
        planText = (TextView) rootView.findViewById(R.id.ad_plan);
        viewPager.setmPager(viewPager);
    }

    public void setData(List<ActivityInformation> list) {
        //隐藏banner界面
        if (roomInfo != null && roomInfo.getRid() == 99003) {
            if (rootView != null)
                rootView.setVisibility(View.GONE);
            return;
        }
        if (rootView == null)
            return;

        rootView.setVisibility(View.VISIBLE);

        // items is a separate list used by the counter and updateActivity, while the adapter is
        // built from the caller's list itself.
        items.clear();
        items.addAll(list);
        adapter = new BannerPagerAdapter(list, context, roomInfo, listener);
        viewPager.setAdapter(adapter);
        if (list.size() > 1) {
            planText.setVisibility(View.VISIBLE);
        } else {
            planText.setVisibility(View.INVISIBLE);
        }
        // The counter starts on the first page, e.g. 1/3 for three items, and is visible only when
        // there is more than one. The indicator listener then writes position+1, so position 2
        // shows 3/3.
        planText.setText("1/" + list.size());

        viewPager.setOnIndicatorListener(new CustomViewPager.PageIndicatorListener() {
            @Override
            public void onIndicatorPosition(int position) {
                planText.setText(position + 1 + "/" + items.size());
            }
        });
        viewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                //手动滑动推荐位的时候，reset定时滚动
                index = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Cancelling the old task first keeps repeated setData calls from stacking timers; false
        // lets a tick that is already running finish.
        if (autoScrollFuture != null) {
            autoScrollFuture.cancel(false);
            autoScrollFuture = null;
        }
        if (items.size() > 1) {
            if (scheduler != null && !scheduler.isShutdown()) {
                // First tick after 2 seconds, then every 15 seconds; a single item never
                // auto-scrolls.
                autoScrollFuture = scheduler.scheduleAtFixedRate(new AutoScrollTask(), 2, 15, TimeUnit.SECONDS);
            }
        }

    }

    public void setVisibleState(boolean state) {
        boolean visibleContent = state;
        if (visibleContent) {
            if (visible) {
                rootView.setVisibility(View.GONE);//如果内部设置的是可见 才修改
            }
        } else {
            if (visible) {
                rootView.setVisibility(View.VISIBLE);//如果内部设置的是可见 才修改
            }

        }
    }

    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // Wraps to 0 at Integer.MAX_VALUE rather than overflowing to a negative page.
            if (index < Integer.MAX_VALUE) {
                ++index;
            } else {
                index = 0;
            }
            // No view is touched here; the step is handed to handler as message 1.
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.sendToTarget();
        }
    }

    private Handler handler = new DelayedRefreshHandler(this);
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> autoScrollFuture;

    public interface OnActivityChangeListener {
        void onActivityChanged(ActivityInformation information);
    }

    public void release() {
        if (scheduler != null && !scheduler.isShutdown()) {
            // shutdownNow stops further ticks and interrupts one that is running. Removing all
            // handler messages then drops any step already queued.
            scheduler.shutdownNow();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

}

/*
 * Pager for a voice room header with one or two pages. Page 0 always shows the host's avatar. Page
 * 1 exists only after showBackground and shows the background image from the given URL.
 * showBackground and hideBackground change pagerCount and call notifyDataSetChanged. Because
 * getItemPosition returns POSITION_NONE, the ViewPager then destroys and rebuilds every page, so
 * instantiateItem redraws each page against the new count. The constructor registers a page change
 * listener on the given ViewPager, so that pager must be non-null.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.util.CarouselController;
import com.ixvavel.sixninexiu.common.util.FadeAnimationController;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.common.util.ViewUtils;

public class VoicePagerAdapter extends PagerAdapter {
    
    View backgroundView;
    private View leftIcon;
    View rightIcon;
    View cancelView;
    CarouselController.RefreshCallback listener;
    boolean showChangeButtons;
    Context context;
    String backgroundUrl;
    private ViewPager pager;
    /**
     * This holds only 1 or 2: it is set to 2 by showBackground and to 1 by hideBackground.
     */
    int pagerCount = 1;
    private ImageView backgroundImage;
    private FadeAnimationController backgroundLoader;
    RoomInfo roomInfo;
    
    public VoicePagerAdapter(Context context, CarouselController.RefreshCallback refreshCallback, boolean z, RoomInfo roomInfo, ViewPager viewPager, View view) {
        this.pager = viewPager;
        this.cancelView = view;
        this.roomInfo = roomInfo;
        this.context = context;
        this.listener = refreshCallback;
        this.showChangeButtons = z;
        this.backgroundLoader = new FadeAnimationController();
        setupPagerListener();
    }
    
    @Override
    public void destroyItem(ViewGroup view, int i, Object obj) {
        view.removeView((View) obj);
    }
    
    @Override
    public int getCount() {
        return pagerCount;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        View view = View.inflate(context, R.layout.voice_pager_item, null);
        ImageView background = (ImageView) view.findViewById(R.id.iv_pager_bg);
        ImageView headImg = (ImageView) view.findViewById(R.id.user_icon);
        View change = view.findViewById(R.id.cv_change);
        View cancelView = view.findViewById(R.id.cv_cancel_show);
        View rightIcon = view.findViewById(R.id.iv_voice_pager_right_ico);
        View leftIcon = view.findViewById(R.id.iv_voice_pager_left_ico);
        container.addView(view);
        Log.e("RRRRRR", "instantiateItem  position=" + i + " pagerNum=" + pagerCount);
        // The left and right icon fields keep the views from the latest build of each page, which
        // replaces the ones from earlier builds.
        if (i == 0) {
            this.rightIcon = rightIcon;
            ViewUtils.setVisibilityTriple(background, change, cancelView, View.GONE);
            ImageLoader.loadHeadImage(context, roomInfo.getHeadimage(), headImg);
            // With two pages, page 0 points right toward the background page. With only the host
            // page and the change buttons enabled, the cancel view passed into the constructor is
            // shown instead.
            if (pagerCount == 2) {
                leftIcon.setVisibility(View.GONE);
                rightIcon.setVisibility(View.VISIBLE);
            } else if (pagerCount == 1 && this.cancelView != null && this.showChangeButtons) {
                this.cancelView.setVisibility(View.VISIBLE);
            }
        } else if (i == 1) {
            this.leftIcon = leftIcon;
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
            backgroundImage = background;
            backgroundView = view;
            Logger.logMessage("设置图片" + backgroundUrl);
            ZalvoTiaApplication.loadImage(context, background, backgroundUrl);
        }
        cancelView.setOnClickListener(new RemoveViewClickListener(this, container));
        change.setOnClickListener(new PhotoWingsClickListener(this));
        // When change buttons are off, both per-page buttons are hidden on every page, overriding
        // the visibility set above.
        if (!this.showChangeButtons) {
            ViewUtils.setVisibilityPair(change, cancelView, View.GONE);
        }
        return view;
    }
    
    private void setupPagerListener() {
        this.pager.addOnPageChangeListener(new LiveHallPageListener(this));
    }
    
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
    
    public void showBackground(String backgroundUrl) {
        // The count must change before notifyDataSetChanged so that the rebuild sees two pages.
        pagerCount = 2;
        this.backgroundUrl = backgroundUrl;
        notifyDataSetChanged();
    }
    
    public void hideBackground() {
        pagerCount = 1;
        backgroundUrl = null;
        Log.e("RRRRRR", "cancelBackground");
        notifyDataSetChanged();
    }

    /** Back to the single host page (CarouselController's pager reset). */
    public void reset() {
        hideBackground();
    }

    @Override
    public int getItemPosition(Object obj) {
        // Marking every page as gone forces a full rebuild on each data change, which is what lets
        // the page count switch between 1 and 2.
        return POSITION_NONE;
    }
}

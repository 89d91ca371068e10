/*
 * Builds, in init, a horizontal scroll view holding a frame that has the indicator layer under a
 * row of title views, all taken from the adapter. Init runs again on a new adapter, on the
 * adapter's change notice, on attach and on notifyDataSetChanged. Title bounds are known only
 * after layout, so onLayout measures them into a shared list, hands it to the indicator, and
 * places the indicator and scroll at the selection. Pager scroll events then move the indicator
 * and blend the two titles around the offset; outside adjust mode they also keep the moving point
 * centred.
 */
package com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.lib.magicindicator.abs.IPagerNavigator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator under them, both from a CommonNavigatorAdapter. In adjust
 * mode the titles share the width; otherwise they scroll and the selected one is kept in view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    /**
     * Refilled on every layout; the same list object is handed to the indicator each time.
     */
    private final List<PositionData> positions = new ArrayList<>();
    /**
     * Any change notice from the adapter rebuilds every view from scratch.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Read only in init, so a change shows after the next rebuild (setAdapter, attach or a data
     * change).
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        init();
    }

    public LinearLayout getTitleContainer() {
        return titleContainer;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        // Out-of-range indexes give null because getChildAt does; every child is a title view,
        // since init adds nothing else to this row.
        return titleContainer == null ? null : (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void init() {
        removeAllViews();
        Context context = getContext();
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the content to the navigator's width, so the weighted titles
        // have that width to share.
        scrollView.setFillViewport(adjustMode);
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        // Added first, so the indicator draws beneath the titles.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Wrap width lets the row grow past the screen and scroll when not in adjust mode.
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int total = count();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (title instanceof View) {
                // Adjust mode gives each title width 0 and weight 1, which is an equal share.
                LinearLayout.LayoutParams params = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, params);
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps the kept selection; for example, 5 with 3 titles becomes 2, and 3 with no titles
        // becomes 0.
        selectedIndex = Math.min(selectedIndex, Math.max(0, total - 1));
        updateTitles(selectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = title.getLeft();
            data.mTop = title.getTop();
            data.mRight = title.getRight();
            data.mBottom = title.getBottom();
            // Content bounds default to the whole title; only a TextView gets them narrowed to its
            // measured text.
            data.mContentLeft = data.mLeft;
            data.mContentRight = data.mRight;
            if (title instanceof TextView) {
                TextView text = (TextView) title;
                int width = (int) text.getPaint().measureText(String.valueOf(text.getText()));
                // Centres the text width in the title; for example, a title from 100 to 300 with
                // text 80 wide gives 160 to 240.
                data.mContentLeft = data.horizontalCenter() - width / 2;
                data.mContentRight = data.mContentLeft + width;
            }
            positions.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            // Layout may have moved the titles, so the indicator is placed again at the selection
            // with no offset.
            indicator.onPageScrolled(selectedIndex, 0f, 0);
        }
        scrollToCenter(selectedIndex, 0f);
    }

    private void scrollToCenter(int position, float offset) {
        // Adjust mode never scrolls, and before the first layout the list is empty, so nothing
        // happens.
        if (adjustMode || scrollView == null || position < 0 || position >= positions.size()) {
            return;
        }
        PositionData current = positions.get(position);
        int center = current.horizontalCenter();
        if (position + 1 < positions.size()) {
            // Moves the target centre toward the next title by the offset; for example, centres
            // 150 and 350 at 0.5 give 250, which is then placed in the middle of the view.
            center += (int) ((positions.get(position + 1).horizontalCenter() - center) * offset);
        }
        scrollView.scrollTo(center - getWidth() / 2, 0);
    }

    private void updateTitles(int selected) {
        int total = count();
        for (int i = 0; titleContainer != null && i < titleContainer.getChildCount(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == selected) {
                // Full enter or leave percentages make blending titles show their end colour,
                // since selection alone may not change them.
                title.onSelected(i, total);
                title.onEnter(i, total, 1f, false);
            } else {
                title.onDeselected(i, total);
                title.onLeave(i, total, 1f, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int total = count();
        // Between pages position and position + 1, the first title leaves and the next enters by
        // the same offset; for example, position 1 at 0.3 makes title 1 leave and title 2 enter by
        // 0.3. Past the last title, the entering one is null.
        IPagerTitleView leaving = getPagerTitleView(position);
        IPagerTitleView entering = getPagerTitleView(position + 1);
        if (leaving != null) {
            leaving.onLeave(position, total, positionOffset, true);
        }
        if (entering != null) {
            entering.onEnter(position + 1, total, positionOffset, true);
        }
        scrollToCenter(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        selectedIndex = position;
        updateTitles(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Attaching builds the views, so titles exist only once the navigator is inside a
        // MagicIndicator or an adapter is set.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }
}

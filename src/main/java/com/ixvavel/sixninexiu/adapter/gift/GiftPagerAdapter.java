/*
 * Outer adapter of a two-level gift panel: each outer item is one column of gifts taken from
 * pageMap by position, and one extra column after them holds extraGifts. Binding a column builds a
 * GiftPageAdapter for its inner ViewPager2, draws one dot per page of eight gifts, and registers a
 * PagerPageChangeListener that updates the dots and selectedPage. selectedPage is shared by all
 * columns but only restored on the extra column. Grid taps and inner page changes leave through
 * SelectionListener and PageSelectedListener.
 */
package com.ixvavel.sixninexiu.adapter.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GiftInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.lib.indicator.CirclePageIndicator;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.page.PageUtil;

import java.util.HashMap;
import java.util.List;

public class GiftPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Looked up by position, so keys are expected to run 0 to size-1; a missing key gives null
     * gifts, no dots and an empty inner pager.
     */
    HashMap<Integer, List<GiftInfo>> pageMap;
    /**
     * Dots are counted with this size while GiftPageAdapter pages by a fixed eight, so both must
     * stay equal for dots to match pages.
     */
    private int pageSize = 8;
    List<GiftInfo> extraGifts;
    /**
     * Inner page of the extra column; a page change in any other column sets it back to 0.
     */
    int selectedPage = 0;
    SelectionListener selectionListener;
    PageSelectedListener pageSelectedListener;
    private int indicatorMargin;
    /**
     * Written on every bind and shared by all holders, so it only describes the column being bound
     * at that moment.
     */
    private boolean isLastPage = false;

    public GiftPagerAdapter(Context context, HashMap<Integer, List<GiftInfo>> pageMap, List<GiftInfo> extraGifts) {
        this.context = context;
        this.pageMap = pageMap;
        this.extraGifts = extraGifts;
        indicatorMargin = CommonUtil.dpToPx(context, 2.0F);
    }

    @Override
    public int getItemCount() {
        // For example, 3 columns in the map give 4 items with the extra column at index 3; a null
        // or empty map shows nothing, not even the extra column.
        if (pageMap != null && pageMap.size() > 0)
            return pageMap.size() + 1; // add last page
        return 0;
    }

    class PagerViewHolder extends RecyclerView.ViewHolder {

        private ViewPager2 viewPager;
        private CirclePageIndicator indicator;
        LinearLayout indicatorLayout;
        private LinearLayout emptyView;
        private boolean firstBind = true;
        private ViewPager2.OnPageChangeCallback pageChangeCallback;

        public PagerViewHolder(@NonNull View itemView) {
            super(itemView);
            indicator = itemView.findViewById(R.id.mblive_room_gift_viewpager_indicator);
            viewPager = itemView.findViewById(R.id.mblive_viewpager);
            // ViewPager2's first child is its internal RecyclerView; turning off its overscroll
            // removes the edge glow.
            View view = viewPager.getChildAt(0);
            if (view != null && view instanceof RecyclerView) {
                ((RecyclerView) view).setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            PageUtil.setupPager(viewPager, false);
            indicatorLayout = itemView.findViewById(R.id.indicatorLayout);
            emptyView = itemView.findViewById(R.id.ll_empty);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final PagerViewHolder viewHolder = ((PagerViewHolder) holder);
        List<GiftInfo> gifts = null;
        // A position equal to the map size is the extra column.
        if (position == pageMap.size()) {
            // the last page holds the extra gifts
            isLastPage = true;
            gifts = extraGifts;
            // The empty view shows only on the extra column when it has no gifts; regular columns
            // always hide it.
            ViewFitterUtilKt.setVisibleOrGone(viewHolder.emptyView, gifts == null || gifts.size() <= 0);
        } else {
            isLastPage = false;
            gifts = pageMap.get(position);
            ViewFitterUtilKt.setVisibleOrGone(viewHolder.emptyView, false);
        }
        // isLastPage is passed as selectable, so only the extra column's grids are built
        // selectable.
        final GiftPageAdapter giftPageAdapter = new GiftPageAdapter(context, position, gifts, isLastPage);
        giftPageAdapter.setOnItemClickListener(new GiftPagerItemClickListener(this));
        // A recycled holder still has the previous column's callback, which would report the wrong
        // column if left registered.
        if (viewHolder.pageChangeCallback != null) {
            viewHolder.viewPager.unregisterOnPageChangeCallback(viewHolder.pageChangeCallback);
        }
        viewHolder.viewPager.setAdapter(giftPageAdapter);
        // Only the extra column is moved back to its remembered inner page, without animation.
        if (isLastPage) {
            viewHolder.viewPager.setCurrentItem(selectedPage, false);
        }

        // Dots from the holder's previous column are cleared before new ones are added.
        viewHolder.indicatorLayout.removeAllViews();
        if (gifts != null && gifts.size() > 0) {
            // For example, 10 gifts give ceil(1.25) = 2 dots.
            int pageSize = (int) Math.ceil(gifts.size() * 1.0 / this.pageSize);
            for (int i = 0; i < pageSize; i++) {
                ImageView indicatorImg = new ImageView(context);
                indicatorImg.setImageResource(R.drawable.shape_gift_pager_indicator);

                // Only the extra column marks a dot selected at bind; regular columns show none
                // selected until a page change.
                if (isLastPage && i == selectedPage) {
                    indicatorImg.setSelected(true);
                } else {
                    indicatorImg.setSelected(false);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = indicatorMargin;
                params.rightMargin = indicatorMargin;

                params.gravity = Gravity.CENTER;

                indicatorImg.setLayoutParams(params);
                viewHolder.indicatorLayout.addView(indicatorImg);

            }
        }

        // The page-change callback is registered on each bind, and it keeps the position from
        // the current bind.
        if (viewHolder.firstBind) {
            viewHolder.firstBind = false;
        }
        // The position is captured so the callback can tell whether it belongs to the extra
        // column.
        viewHolder.pageChangeCallback = new PagerPageChangeListener(this, position, viewHolder);
        viewHolder.viewPager.registerOnPageChangeCallback(viewHolder.pageChangeCallback);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = View.inflate(context, R.layout.ns_mblive_gift_page, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PagerViewHolder(contentView);
    }

    public SelectionListener getSelectionListener() {
        return selectionListener;
    }

    public PageSelectedListener getPageSelectedListener() {
        return pageSelectedListener;
    }

    public int getSelectedPage() {
        return selectedPage;
    }

    /**
     * Only the item at position is rebound, so pass pageMap.size() to redraw the extra column with
     * the new list.
     */
    public void setExtraGifts(List<GiftInfo> gifts, int position) {
        extraGifts = gifts;
        notifyItemChanged(position);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setPageSelectedListener(PageSelectedListener pageSelectedListener) {
        this.pageSelectedListener = pageSelectedListener;
    }

    /**
     * 普通礼物的adapter中点击的事件
     */
    public interface SelectionListener {
        void onItemClick(AdapterView<?> parent, View view, int columnIndex, int position, int pageIndex);
    }


    /**
     * Receives the inner page index from whichever column changed page.
     */
    public interface PageSelectedListener {
        void onPageSelected(int page);
    }
}

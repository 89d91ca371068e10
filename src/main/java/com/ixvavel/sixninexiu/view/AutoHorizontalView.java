/*
 * Turns a horizontal RecyclerView into a picker where each item fills one slot of a fixed-count
 * row, and where the row snaps so an item lines up whenever scrolling stops. setAdapter wraps the
 * caller's adapter in ItemWidthAdapter, which sizes each created item to the parent width divided
 * by the visible count, and it registers an observer on the caller's adapter. onScrolled adds to
 * scrollOffset, and updateSelectedPosition derives selectedPos from it. onScrollStateChanged snaps
 * when idle, and computeScroll drives the Scroller that animateToPosition starts. setInitPos and
 * setItemCount must be called before setAdapter.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoHorizontalView extends RecyclerView{
    /**
     * Drives animateToPosition; computeScroll turns its current X into step-by-step scrollBy
     * calls.
     */
    private Scroller scroller;
    /**
     * Signed sum of every onScrolled dx since the last setAdapter; selectedPos is derived from it.
     */
    private int scrollOffset;
    /**
     * Scroller X already applied, so computeScroll scrolls only by the difference;
     * animateToPosition resets it to 0.
     */
    private int lastScrollX;
    private int visibleItemCount = 7;//默认设置显示7个

    RecyclerView.Adapter dataAdapter;//数据adapter
    ItemWidthAdapter wrapperAdapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    private LinearLayoutManager layoutManager;

    int initPos = 0;//item初始索引
    boolean snapEnabled = true;//是否支持自动对齐
    OnPositionSelectedListener selectListener;//item选中回调监听
    /**
     * Index in the data adapter treated as selected; it starts at initPos and is recomputed from
     * scrollOffset.
     */
    private int selectedPos = initPos;
    /**
     * False while an animateToPosition run is pending, so computeScroll reports the selection
     * once, when the Scroller has finished.
     */
    private boolean scrollSettled = true;
    boolean adapterAttached;//是否设置adapter

    public AutoHorizontalView(Context context) {
        super(context);
        init();
    }

    public AutoHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        scroller = new Scroller(getContext());
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {//滑动过程
            // Scroller positions are absolute, so subtracting lastScrollX gives steps, e.g.
            // positions 120 then 200 scroll by 120 then 80.
            int dx = (scroller.getCurrX() - lastScrollX);
            lastScrollX += dx;
            // RecyclerView's scrollBy dispatches onScrolled, which keeps scrollOffset and
            // selectedPos in step with the animation.
            scrollBy(dx, 0);
        }else if(scroller.isFinished()){//自动居中
            if(!scrollSettled) {
                if (selectListener != null) {
                    selectListener.onPositionSelected(selectedPos);
                }
                scrollSettled = true;
            }
        }
    }

    public int getItemWith(){
        return this.wrapperAdapter != null ? wrapperAdapter.getItemWidth() : 0;
    }

    public int getSelectItem(){
        return selectedPos;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if(state == SCROLL_STATE_IDLE){//滑动停止
            if(wrapperAdapter == null){
                return;
            }
            int itemWidth = wrapperAdapter.getItemWidth();
            // Example with itemWidth 100: offset 230 gives mod 30, so it scrolls back 30; offset
            // 270 gives mod 70, which is over half, so it scrolls forward 30; offset -270 gives
            // mod -70 and it scrolls back 30, to -300.
            int mod = itemWidth != 0 ? (scrollOffset % itemWidth) : 0;//当前滑动偏移量取模
            if(mod != 0){
                if(Math.abs(mod) <= itemWidth /2){
                    scrollBy(-mod, 0);
                }else if(mod > 0){
                    scrollBy(itemWidth - mod, 0);
                }else{
                    scrollBy(-(itemWidth + mod), 0);
                }
            }
            // Recomputed after the snap, whose scrollBy has already fed scrollOffset through
            // onScrolled.
            updateSelectedPosition();//更新当前选中position
            if(selectListener != null){
                // Fires on every idle state, even when the selection has not changed.
                selectListener.onPositionSelected(selectedPos);
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // dx is signed, so scrolling back past the start makes the offset negative.
        scrollOffset += dx;
        updateSelectedPosition();//更新当前选中position
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches from the previous data adapter so its changes no longer reach this view.
        if (dataAdapter != null && dataObserver != null) {
            dataAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.dataAdapter = adapter;
        // ItemWidthAdapter throws for an adapter that does not implement AutoLocatable.
        wrapperAdapter = new ItemWidthAdapter(dataAdapter, getContext(), visibleItemCount);
        // One observer is kept registered, on the current data adapter only.
        dataObserver = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                // A whole-data change reports the current selection again, unchanged.
                notifySelected();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyIfReached(positionStart);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onItemRemoved(positionStart);
            }
        };
        dataAdapter.registerAdapterDataObserver(dataObserver);
        // The offset restarts at zero for the new adapter; selectedPos is recomputed only on the
        // next scroll or realign.
        scrollOffset = 0;
        if(layoutManager == null){
            layoutManager = new LinearLayoutManager(getContext());
        }
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Calls super, because this class's setLayoutManager only stores the manager.
        super.setLayoutManager(layoutManager);//必须放到setAdapter之前设置
        super.setAdapter(wrapperAdapter);
        adapterAttached = true;
    }

    public void animateToPosition(int position) {
        // Bounds come from the data adapter's count, e.g. 10 items allow 0 to 9.
        if (position < 0 || position >= this.dataAdapter.getItemCount()) {
            throw new IllegalArgumentException("Your position should be from 0 to " + (this.dataAdapter.getItemCount() - 1));
        }

        lastScrollX = 0;
        this.scrollSettled = false;
        int dis = wrapperAdapter.getItemWidth();
        // When position equals selectedPos, no scroll starts, but scrollSettled is already false,
        // so the next computeScroll with a finished Scroller still reports the selection.
        if(position != selectedPos){
            // Distance is the index difference times the item width, e.g. moving from 2 to 5 with
            // width 100 scrolls 300 px right, and 5 to 2 scrolls 300 px left.
            scroller.startScroll(getScrollX(), getScrollY(), (position - selectedPos) * dis, 0);
            // Forces a redraw so computeScroll starts pulling steps from the Scroller.
            this.postInvalidate();
        }
    }

    final void notifySelected() {
        if (this.selectListener != null) {
            this.selectListener.onPositionSelected(this.selectedPos);
        }

    }

    final void notifyIfReached(int positionStart) {
        // selectedPos is not shifted by the insertion, so the listener receives the same index it
        // had before.
        if (positionStart <= this.selectedPos && this.selectListener != null) {
            selectListener.onPositionSelected(this.selectedPos);
        }

    }

    /**
     * Both branches realign; only a removal at or before the selected index, with a listener set,
     * also reports the selection.
     */
    final void onItemRemoved(int removePosition) {
        if (removePosition <= this.selectedPos && this.selectListener != null) {
            this.realignScroll(this.dataAdapter);
            this.selectListener.onPositionSelected(this.selectedPos);
        } else {
            this.realignScroll(this.dataAdapter);
        }
    }

    /**
     * 设置初始索引
     */
    public void setInitPos(int initPos) {
        if (this.dataAdapter != null) {
            // initPos is the base of every selectedPos calculation, so it is fixed once an adapter
            // is set.
            throw new RuntimeException("This method should be called before setAdapter()!");
        } else {
            this.initPos = initPos;
            this.selectedPos = initPos;
        }
    }

    /**
     * 设置显示的总数，默认显示7个，只支持奇数。
     */
    public void setItemCount(int count) {
        if (this.dataAdapter != null) {
            throw new RuntimeException("This method should be called before setAdapter()!");
        } else {
            // Lowers even counts by one to keep the count odd, e.g. 6 becomes 5.
            if (count % 2 == 0) {
                this.visibleItemCount = count - 1;
            } else {
                this.visibleItemCount = count;
            }

        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Only stores the manager; setAdapter later makes it horizontal and installs it.
        if (!(layout instanceof LinearLayoutManager)) {
            throw new IllegalStateException("The LayoutManager here must be LinearLayoutManager!");
        } else {
            layoutManager = (LinearLayoutManager) layout;
        }
    }

    /**
     * 设置item项回调监听
     */
    public void setOnSelectedPositionChangedListener(OnPositionSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    private void realignScroll(Adapter adapter) {
        // Example with initPos 0 and width 100: if selectedPos is 9 and 8 items remain, the offset
        // drops by 100*(9-8+1)=200, from 900 to 700, so selectedPos becomes 7, the last index.
        if(adapter.getItemCount() <= selectedPos){
            int width = wrapperAdapter.getItemWidth();
            //当前选中position小于总个数时不计算偏移量
            scrollOffset -= width * (selectedPos - adapter.getItemCount() + 1);
        }
        updateSelectedPosition();
    }

    private void updateSelectedPosition() {
        int width = wrapperAdapter.getItemWidth();
        // Integer division truncates toward zero: with width 100, offset 250 gives initPos+2 and
        // -250 gives initPos-2. A width of 0, before any item is sized, leaves initPos.
        if(scrollOffset > 0 && width > 0){
            selectedPos = (scrollOffset / width) + initPos;
        }else{
            selectedPos = initPos + (width > 0 ? scrollOffset / width : 0);
        }
    }

    /**
     * Passes count, view types, creation and binding to the data adapter, and sets the width of
     * each created item view to the parent's measured width divided by visibleCount, keeping that
     * value as itemWidth.
     */
    class ItemWidthAdapter extends RecyclerView.Adapter {

        private RecyclerView.Adapter innerAdapter;
        private View anchorView;
        private Context context;
        private int itemWidth;
        private int visibleCount;
        private static final int UNSET = -1;


        public ItemWidthAdapter(RecyclerView.Adapter adapter, Context context, int visibleCount) {
            this.innerAdapter = adapter;
            this.context = context;
            this.visibleCount = visibleCount;
            if (!(adapter instanceof AutoLocatable)) {
                throw new RuntimeException(adapter.getClass().getSimpleName() + " should implements com.jianglei.view.AutoLocateHorizontalView.IAutoLocateHorizontalView !");
            } else {
                this.anchorView = ((AutoLocatable) adapter).getItemView();
            }
        }

        public int getItemWidth() {
            return this.itemWidth;
        }


        @Override
        public int getItemCount() {
            return this.innerAdapter.getItemCount();
        }


        @Override
        public int getItemViewType(int position) {
            return this.innerAdapter.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.innerAdapter.onBindViewHolder(holder, position);
            AutoLocatable locatable = (AutoLocatable) this.innerAdapter;
            // Runs after the data adapter's own binding and passes false along with the current
            // itemWidth.
            locatable.onBindItem(false, position, holder, this.itemWidth);

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = this.innerAdapter.onCreateViewHolder(parent, viewType);
            // Fetched again after the data adapter has created the holder; that view is the one
            // whose width gets set.
            this.anchorView = ((AutoLocatable) this.innerAdapter).getItemView();
            // Example: a 700 px parent with 7 visible gives 100 px; itemWidth stays 0 until a view
            // that has layout params is created.
            int width = parent.getMeasuredWidth() / this.visibleCount;
            ViewGroup.LayoutParams layoutParams = this.anchorView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                this.itemWidth = width;
                this.anchorView.setLayoutParams(layoutParams);
            }

            return holder;
        }
    }

    /**
     * Receives the selected data-adapter index after snaps, finished animations and data changes.
     */
    public interface OnPositionSelectedListener {

        void onPositionSelected(int selected);
    }

}

/*
 * Header room above each group's first item is reserved by the inherited getItemOffsets.
 * onDrawOver then walks the visible children, picks the pinned first child and each group start,
 * and fills that room. For each one it gets a header view from the provider, measured and laid out
 * by header, and draws it through a translated canvas. Every setting is written by the builder
 * before the decoration is attached.
 */
package com.ixvavel.sixninexiu.view.decoration;

import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the provider's header view above the first item of each group; sticky headers stay pinned
 * at the top until the next group pushes them out. Header views may be cached by position; call
 * clearCache when the groups change.
 */
public class GroupItemDecoration extends GroupDecoration {
    private boolean sticky;
    private boolean cacheEnable;
    /**
     * Keyed by adapter position, not by group name; a cached view keeps the size measured when it
     * was built.
     */
    private final SparseArray<View> headerCache = new SparseArray<>();

    private GroupItemDecoration(GroupInfoProvider provider) {
        super(provider);
    }

    public void clearCache() {
        headerCache.clear();
    }

    private View header(RecyclerView parent, int position) {
        View header = cacheEnable ? headerCache.get(position) : null;
        if (header == null) {
            header = provider.getGroupView(position);
            if (header == null) {
                return null;
            }
            // The header spans the list's inner width, for example 1080 minus 24 px padding on
            // each side gives 1032 px, and exactly groupHeight tall.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(),
                    View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY);
            header.measure(widthSpec, heightSpec);
            // The view is never attached to a parent, so without this measure and layout it would
            // draw at zero size.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            if (cacheEnable) {
                headerCache.put(position, header);
            }
        }
        return header;
    }

    private void drawHeader(Canvas c, View header, int left, int top) {
        // Save and restore keep the translate from shifting whatever is drawn after this header.
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Only the top visible child is pinned; it gets its group's header even when it is not
            // the group's first item.
            boolean pinned = sticky && i == 0;
            if (!pinned && !isFirstInGroup(position)) {
                continue;
            }
            // This is the gap that getItemOffsets left above the child.
            int top = child.getTop() - groupHeight;
            if (pinned) {
                top = parent.getPaddingTop();
                // The next group's first item pushes the pinned header up.
                View next = i + 1 < childCount ? parent.getChildAt(i + 1) : null;
                int nextPosition = next == null ? RecyclerView.NO_POSITION : parent.getChildAdapterPosition(next);
                if (next != null && nextPosition != RecyclerView.NO_POSITION && isFirstInGroup(nextPosition)) {
                    // The next group's own header spans next.getTop() - groupHeight up to
                    // next.getTop(), so the pinned header must end above it. Example: groupHeight
                    // 40, padding 0, next top 60 gives top = min(0, -20) = -20, pushing it 20 px
                    // off the top.
                    top = Math.min(top, next.getTop() - 2 * groupHeight);
                }
            }
            View header = header(parent, position);
            if (header != null) {
                drawHeader(c, header, left, top);
            }
        }
    }

    /**
     * Setters write straight into one decoration instance, and build returns that same instance,
     * so later setter calls still change it.
     */
    public static class GroupItemDecorationBuilder {
        private final GroupItemDecoration decoration;

        private GroupItemDecorationBuilder(GroupInfoProvider provider) {
            decoration = new GroupItemDecoration(provider);
        }

        public static GroupItemDecorationBuilder init(GroupInfoProvider provider) {
            return new GroupItemDecorationBuilder(provider);
        }

        /**
         * Left at 0, no header room is reserved and headers are measured zero tall.
         */
        public GroupItemDecorationBuilder setGroupHeight(int groupHeight) {
            decoration.groupHeight = groupHeight;
            return this;
        }

        public GroupItemDecorationBuilder setSticky(boolean sticky) {
            decoration.sticky = sticky;
            return this;
        }

        public GroupItemDecorationBuilder setCacheEnable(boolean cacheEnable) {
            decoration.cacheEnable = cacheEnable;
            return this;
        }

        public GroupItemDecoration build() {
            return decoration;
        }
    }
}

/*
 * setAdapter wraps a StickyListHeadersAdapter in HeaderAdapter, and any other adapter is passed
 * through unchanged. HeaderAdapter forwards count, items, ids and view types to the wrapped
 * adapter and relays its change notices to the ListView. Each row is a vertical LinearLayout
 * holding the group header, when the row starts a group, and then the item view. A recycled row
 * hands its old header and item back to the adapter as convert views.
 */
package com.ixvavel.sixninexiu.lib.view.sticklistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a StickyListHeadersAdapter: the group's header is shown above the first item of
 * each group. Positions and ids are those of the adapter's items.
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private HeaderAdapter headerAdapter;

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters the previous wrapper's observer so the old adapter no longer notifies a
        // wrapper that is gone.
        if (headerAdapter != null) {
            headerAdapter.detach();
        }
        headerAdapter = adapter instanceof StickyListHeadersAdapter
                ? new HeaderAdapter((StickyListHeadersAdapter) adapter) : null;
        super.setAdapter(headerAdapter != null ? headerAdapter : adapter);
    }

    private static final class HeaderAdapter extends BaseAdapter {

        private final StickyListHeadersAdapter adapter;

        private final DataSetObserver observer;

        HeaderAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
            // Relays both change and invalidation so the ListView redraws when the wrapped
            // adapter's data changes.
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        private void detach() {
            adapter.unregisterDataSetObserver(observer);
        }

        /**
         * View types are forwarded, so the ListView recycles a row only for an item of the same
         * type, and the old item view given back as convertView matches what the adapter expects.
         */
        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The class tag marks rows built here. Any other convertView is ignored and a new row
            // is built.
            LinearLayout cell = convertView instanceof LinearLayout && convertView.getTag() == HeaderAdapter.class
                    ? (LinearLayout) convertView : null;
            // The header is child 0 only when the row holds two children. The item is always the
            // last child.
            View oldHeader = cell != null && cell.getChildCount() > 1 ? cell.getChildAt(0) : null;
            View oldItem = cell != null ? cell.getChildAt(cell.getChildCount() - 1) : null;
            if (cell == null) {
                cell = new LinearLayout(parent.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setTag(HeaderAdapter.class);
            }
            // Clearing the row detaches the old views so they can be reused as convert views and
            // added again.
            cell.removeAllViews();
            // Example: header ids 1, 1, 2 give headers at positions 0 and 2 only. Position 0
            // always gets one, which also keeps position - 1 in range.
            if (position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1)) {
                cell.addView(adapter.getHeaderView(position, oldHeader, cell));
            }
            cell.addView(adapter.getView(position, oldItem, cell));
            return cell;
        }
    }
}

/*
 * Supplies text tags to a FlowTagLayout from a list the adapter owns, and tells the layout which
 * positions count as selected. Only String items have their text shown.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.FlowTagLayout.TagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter<T> extends BaseAdapter implements TagSelectListener {
    private final Context context;
    private final List<T> items;

    public TagListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Clears and then appends, so the single notifyDataSetChanged inside addAll refreshes the
     * view.
     */
    public void replaceAll(List<T> items) {
        this.items.clear();
        addAll(items);
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new tag view on every call instead of reusing convertView.
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_tag_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_tag);
        T item = items.get(position);
        // Items of any other type leave the layout's default text in place.
        if (item instanceof String) {
            tv.setText((String) item);
        }
        return view;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Even positions count as selected: 0, 2 and 4 return true, while 1 and 3 return false.
        if (position % 2 == 0) {
            return true;
        }
        return false;
    }

    public void clear() {
        // Empties the list but does not call notifyDataSetChanged.
        if (this.items != null) this.items.clear();
    }
}

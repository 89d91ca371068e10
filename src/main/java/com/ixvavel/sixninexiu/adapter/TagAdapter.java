/*
 * Holds a list of tag items for a flow tag layout and marks tags as selected by position. getView
 * inflates the tag item layout and shows an item's text only when the item is a String.
 * isSelectedPosition answers the TagSelectListener query.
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

public class TagAdapter<T> extends BaseAdapter implements TagSelectListener {

    private final List<T> items;

    private final Context ctx;

    public TagAdapter(Context context) {
        ctx = context;
        items = new ArrayList<>();
    }

    public void replaceItems(List<T> data) {
        items.clear();
        // addItems sends the single refresh for the replaced contents.
        addItems(data);
    }

    public void addItems(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, and the recycled view argument is ignored.
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View result = inflater.inflate(R.layout.tag_item, null);
        TextView tv = (TextView) result.findViewById(R.id.tv_tag);
        T item = items.get(i);
        if (item instanceof String) {
            String text = (String) item;
            tv.setText(text);
        }
        return result;
    }

    public void clearItems() {
        // Does not refresh the view; the change shows on the next notify.
        if (this.items != null) {
            this.items.clear();
        }
    }


    @Override
    public boolean isSelectedPosition(int position) {
        // Even positions report selected: 0 and 2 give true, while 1 and 3 give false.
        if (position % 2 == 0) {
            return true;
        } else {
            return false;
        }
    }
}

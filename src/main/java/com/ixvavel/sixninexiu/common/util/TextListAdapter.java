/*
 * List adapter that shows each entry of items as one text row and gives each row a
 * PkThemeItemClickListener carrying the row's position. The list, empty view, colors and two
 * labels are held as fields, which that listener can reach through the adapter reference.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;

class TextListAdapter extends BaseAdapter {
    final ArrayList items;
    final Context context;
    final ListView listView;
    final View emptyView;
    final int[] colors;
    final TextView firstLabel;
    final TextView secondLabel;

    TextListAdapter(ArrayList _items, Context _context, ListView _listView, View _emptyView, int[] _colors, TextView textView, TextView secondTextView) {
        this.items = _items;
        this.context = _context;
        this.listView = _listView;
        this.emptyView = _emptyView;
        this.colors = _colors;
        this.firstLabel = textView;
        this.secondLabel = secondTextView;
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
    public long getItemId(int i) {
        // Row ids are just positions, so they change when items shift.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused and only the text and listener are set again, so no inflate
        // happens on each scroll.
        View convertView;
        if (view == null) {
            convertView = View.inflate(context, R.layout.mb_play_item_text_view, null);
        } else {
            convertView = view;
        }
        TextView itemText = (TextView) convertView.findViewById(R.id.tv_item);
        // Each item must be a CharSequence, otherwise this cast throws ClassCastException.
        itemText.setText((CharSequence) items.get(i));
        // A fresh listener on each bind keeps the position current when a recycled row shows
        // another item.
        itemText.setOnClickListener(new PkThemeItemClickListener(this, i));
        return convertView;
    }
}

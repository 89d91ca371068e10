/*
 * Builds centred text rows for a list of punishment strings, reusing any recycled TextView and
 * colouring the row whose position equals selection[0]. The list and the selection array are the
 * caller's own references, so changes made there show after the adapter is refreshed.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the PK punishment picker: one label per punishment. Tapping a label stores its index in
 * selection[0] (read by the select button) and marks it pink.
 */
class PunishAdapter extends BaseAdapter {
    final ArrayList<String> items;
    final Context context;
    final int[] selection;

    PunishAdapter(ArrayList<String> items, Context context, int[] selection) {
        this.items = items;
        this.context = context;
        this.selection = selection;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return items == null ? 0 : items.size();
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
        TextView label;
        // Only a recycled TextView is reused; its gravity, size and padding were set when it was
        // built, so only text, colour and listener change below.
        if (convertView instanceof TextView) {
            label = (TextView) convertView;
        } else {
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = CommonUtil.dpToPx(context, 10);
            label.setPadding(padding, padding, padding, padding);
        }
        label.setText(items.get(position));
        // Pink marks the selected position and dark grey every other row; with selection[0] at 2,
        // only the third row is pink.
        label.setTextColor(position == selection[0] ? Color.parseColor("#ff638a") : Color.parseColor("#333333"));
        // A new listener is set on each bind so a reused label reports its current position, not
        // the one it was built for.
        label.setOnClickListener(new ColorSelectListener(this, position, label));
        return label;
    }
}

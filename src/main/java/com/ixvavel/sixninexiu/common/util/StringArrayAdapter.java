/*
 * List adapter that renders each string of a fixed array as one black text row, inflated with the
 * owning GiftManager's context. The row count is the array length, but getItem returns null and
 * getItemId returns 0, so callers read items[position] themselves.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

class StringArrayAdapter  extends BaseAdapter {
    final String[] items;      //适配的数据
    final GiftManager owner;

    StringArrayAdapter(GiftManager owner, String[] items) {
      super();
      this.owner = owner;
      this.items = items;
    }

    public int getCount() {
      return this.items.length;
    }

    public Object getItem(int position) {
      return null;
    }

    public long getItemId(int position) {
      return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs once per
        // row view while colour and text are set on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.owner.context, R.layout.ns_live_pop_chat_to_item1, null);
            holder.label = ((TextView) convertView.findViewById(R.id.text1));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.label.setTextColor(this.owner.context.getResources().getColor(R.color.black));

        // position stays within 0 to length-1 because getCount reports the array length.
        holder.label.setText(items[position]);

        return convertView;
    }

    class ViewHolder{
        TextView label;
    }
}

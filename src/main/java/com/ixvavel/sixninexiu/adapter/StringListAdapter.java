/*
 * Shows a list of strings, one TextView per row, and attaches to each row's text a
 * TagClickListener built from this adapter and the row position.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.CallBack;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    List<String> items;
    CallBack callBack;
    private Context context;

    public StringListAdapter(Context context, List<String> items, CallBack callBack) {
        this.items = items;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so getView is not asked for rows in that case.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? "" : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringViewHolder holder;
        if (convertView == null) {
            holder = new StringViewHolder();
            // Passing the parent with false uses its layout params without attaching the row,
            // which the ListView does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_superaccount_dialog_list_item, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (StringViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position));

        // A new listener is set on every bind, so a recycled row carries its current position, not
        // the one it was built for.
        holder.nameText.setOnClickListener(new TagClickListener(this, position));

        return convertView;
    }

    class StringViewHolder {
        TextView nameText;
    }
}

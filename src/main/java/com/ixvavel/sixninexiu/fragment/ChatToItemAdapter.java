/*
 * Shows a fixed array of strings as list rows. Each new row inflates its layout and stores a
 * ViewHolder as the view's tag. Recycled rows read that tag back, so findViewById runs only once
 * per inflated view.
 */
package com.ixvavel.sixninexiu.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

class ChatToItemAdapter extends BaseAdapter {
    final VideoInfoFragment chatPopup;

    final String[] items;

    ChatToItemAdapter(VideoInfoFragment chatPopup1, String[] items1) {
        chatPopup = chatPopup1;
        items = items1;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated and tagged;
        // otherwise the tag set here is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(chatPopup.getContext(), R.layout.ns_live_pop_chat_to_item1, null);
            holder.messageText = convertView.findViewById(R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // String concatenation turns a null array entry into the text "null" instead of throwing.
        holder.messageText.setText("" + items[position]);
        return convertView;
    }

    class ViewHolder {
        TextView messageText;
    }
}

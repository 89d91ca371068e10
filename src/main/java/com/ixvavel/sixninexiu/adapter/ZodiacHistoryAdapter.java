package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ZodiacHistoryItem;

import java.util.List;

/**
 * Past rounds of the zodiac / cupid game, newest first: time and winner of each round. The list is
 * the game fragment's own, which it trims to ten and then notifies. A row click goes to listener
 * when one is given. Both games show their rounds alike, whatever gameType they pass.
 */
public class ZodiacHistoryAdapter extends BaseAdapter {

    private final List<ZodiacHistoryItem> items;
    private final LayoutInflater inflater;
    private final View.OnClickListener listener;

    public ZodiacHistoryAdapter(Context context, List<ZodiacHistoryItem> items, LayoutInflater inflater,
                                View.OnClickListener listener, int gameType) {
        this.items = items;
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public int getCount() {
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
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zodiac_history, parent, false);
        }
        ZodiacHistoryItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_zodiac_history_time)).setText(item.getTime());
        ((TextView) convertView.findViewById(R.id.tv_zodiac_history_win)).setText(item.getWinName());
        if (listener != null) {
            convertView.setOnClickListener(listener);
        }
        return convertView;
    }
}

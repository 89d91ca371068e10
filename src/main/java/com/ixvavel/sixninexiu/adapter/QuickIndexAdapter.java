/*
 * Lists cities from QuickData items in a list adapter and reuses row views through
 * QuickIndexHolder. Each row shows the city name. It also shows a letter header when its pinyin
 * starts with a different character than the row above. A click on a city row goes to a
 * RegionSelectClickListener built for that item. The header rule only compares neighbours, so
 * items must be sorted by pinyin for each letter to show once.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.QuickData;

import java.util.ArrayList;

/**
 * 城市
 */

public class QuickIndexAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero rows.
     */
    private ArrayList<QuickData> items;
    Context context;

    public QuickIndexAdapter(Context context, ArrayList<QuickData> items) {
        this.context=context;
        this.items = items;
    }

    @Override
    public int getCount() {
        if (items == null || items.size() == 0)
            return 0;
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

    /**
     * Inflates a row only when no recycled view is given; otherwise it takes the holder from the
     * view's tag. The text, the header visibility and the click listener are all set again on
     * every call, so a recycled row never keeps another city's data.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuickIndexHolder holder = null;
        QuickData item = items.get(position);
        if (convertView == null) {
            holder = new QuickIndexHolder();
            convertView = View.inflate(context, R.layout.list_quickindex_item, null);
            holder.indexView = (TextView) convertView.findViewById(R.id.quick_index);
            holder.cityNameView = (TextView) convertView.findViewById(R.id.city_name);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.simple_content);
            holder.titleView = convertView.findViewById(R.id.v_title);
            convertView.setTag(holder);
        } else {
            holder = (QuickIndexHolder) convertView.getTag();
        }
        // Every pinyin must be non-empty, because charAt(0) is read for this row and for the row
        // above.
        String currentCatch = item.getPinyin().charAt(0) + "";
        //<editor-fold desc="顶部字符索引的展示">
        if (position > 0) {
            // Example: rows with pinyin "beijing", "baoding" and "chengdu" show the header "b", no
            // header, then "c".
            String lastCatch = items.get(position - 1).getPinyin().charAt(0) + "";
            //相同字符只显示一次
            if (TextUtils.equals(currentCatch, lastCatch)) {
                // Both branches set both views, because a recycled row may still carry another
                // city's visibility.
                holder.indexView.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
            } else {
                holder.indexView.setVisibility(View.VISIBLE);
                holder.titleView.setVisibility(View.VISIBLE);
                holder.indexView.setText(currentCatch);
            }
        } else {
            holder.indexView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.indexView.setText(currentCatch);
        }
        //</editor-fold>
        //主要内容的展示
        holder.cityNameView.setText(item.getName());
        //点击事件
        holder.contentLayout.setOnClickListener(new RegionSelectClickListener(this,item));
        return convertView;
    }

    /**城市*/
    class QuickIndexHolder {
        TextView indexView;
        TextView cityNameView;
        LinearLayout contentLayout;
        View titleView;
    }
}

/*
 * A list adapter that renders each DynamicNoticeUserBean as a row with its name, its activity time
 * formatted by CommonUtil, and its head image. It attaches a DynamicUserClickListener to every
 * row. Rows are recycled through an AttentionViewHolder kept as the view tag.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.DynamicNoticeUserBean;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.List;

/**
 * 近期动态adapter
 */
public class DynamicAttentionAdapter extends BaseAdapter {
    private List<DynamicNoticeUserBean> items;
    Context context;

    public DynamicAttentionAdapter(List<DynamicNoticeUserBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Beans are not exposed through getItem; a row's bean reaches click handling only through
        // the listener built in getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AttentionViewHolder holder;
        DynamicNoticeUserBean item = items.get(i);
        if (view == null) {
            holder = new AttentionViewHolder();
            view = View.inflate(context, R.layout.ns_dynamic_attention_list_item, null);
            holder.icon = view.findViewById(R.id.user_icon);
            holder.time = view.findViewById(R.id.tv_time);
            holder.title = view.findViewById(R.id.tv_title);
            view.setTag(holder);
        } else {
            holder = (AttentionViewHolder) view.getTag();
        }

        // Appending "" shows a null name as the text "null" rather than throwing.
        holder.title.setText(item.getName() + "");
        holder.time.setText(CommonUtil.formatDateChinese(item.getActtime()));

        ImageLoader.loadHeadImage(context, item.getPortrait(), holder.icon);
        // A new listener is attached on every bind, so a recycled row always clicks through to the
        // item it currently shows.
        view.setOnClickListener(new DynamicUserClickListener(this, item));
        return view;
    }

    class AttentionViewHolder {
        public TextView time;
        public TextView title;
        public ImageView icon;
    }
}

/*
 * Backs a grid of icon-and-label cells, reading each position's icon resource from icons and its
 * text from titles. Item views are recycled through a ViewHolder stored in each view's tag. Every
 * cell layout gets the single listener set through setClickListener and is tagged with its icon
 * resource id under tag_live_more.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.ScaleLinearLayout;

import java.util.List;

public class GridMoreAdapter extends BaseAdapter {

    private Context context;
    private List<Integer> icons ;
    private List<String> titles;
    /**
     * Applied during getView, so a listener set after cells are bound reaches those cells only
     * when they are rebound.
     */
    private ScaleLinearLayout.OnLayoutClickListener clickListener;

    public GridMoreAdapter(Context context,List<Integer> icons , List<String> titles){
        this.context = context;
        this.icons = icons;
        this.titles = titles;
    }

    public void setClickListener(ScaleLinearLayout.OnLayoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // The count comes from icons, so titles must hold at least as many entries or getView
        // fails at the extra positions.
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A new view is inflated and its three children are looked up once. Recycled views reuse
        // the holder from their tag and skip findViewById on each bind.
        if (convertView == null ) {
            convertView = View.inflate(context, R.layout.live_room_more_griditem, null);
            //实例化一个ViewHolder对象。
            holder = new ViewHolder();
            holder.itemLayout = (ScaleLinearLayout) convertView.findViewById(R.id.more_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.more_icon);
            holder.label = (TextView) convertView.findViewById(R.id.more_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The icon resource id is the only per-cell value placed in the tag, so two entries with
        // the same icon carry the same tag value.
        holder.itemLayout.setTag(R.id.tag_live_more,icons.get(position));
        holder.itemLayout.setOnLayoutClickListener(clickListener);
        holder.icon.setImageResource(icons.get(position));
        holder.label.setText(titles.get(position));

        return convertView;
    }

    static class ViewHolder {
        public ScaleLinearLayout itemLayout;
        public ImageView icon;
        public TextView label;
    }
}

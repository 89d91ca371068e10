/*
 * A grid adapter that shows each treasure's formatted name and preview image. getView inflates or
 * reuses a row and stores its TreasureViewHolder in the shared holder field, and bindTreasure then
 * reads that field. So bindTreasure must run only right after getView has set the holder for the
 * same row.
 */
package com.ixvavel.sixninexiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FindCanGetTreasureInfo;
import com.ixvavel.sixninexiu.common.util.DialogUtils;
import com.ixvavel.sixninexiu.common.util.ImageLoader;
import com.ixvavel.sixninexiu.common.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TreasureGridAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with its argument, which may be null; getCount then
     * reports 0.
     */
    private List<FindCanGetTreasureInfo.TreasuresBean> treasures = new ArrayList<>();
    private TreasureViewHolder holder;
    private Context context;

    public TreasureGridAdapter(List<FindCanGetTreasureInfo.TreasuresBean> treasures, Context context) {
        this.treasures = treasures;
        this.context = context;
    }

    private void bindTreasure(int position) {
        FindCanGetTreasureInfo.TreasuresBean currentTreasure;

        // A position past the list binds a fresh empty bean instead of throwing.
        if (position < treasures.size()) {
            currentTreasure = treasures.get(position);
        } else {
            currentTreasure = new FindCanGetTreasureInfo.TreasuresBean();
        }
        Logger.log("MoreVioiceBaseAdapter----", currentTreasure.toString());
        // Appending "" turns a null name into the text "null" before it reaches
        // DialogUtils.formatCount.
        holder.nameView.setText(DialogUtils.formatCount(currentTreasure.getName()+""));
        ImageLoader.loadUrlWithAuthorPlaceholder(context, currentTreasure.getPreviewUrl(), holder.icon);
    }

    @Override
    public int getCount() {
        return treasures != null ? treasures.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // This indexes the list directly, so it needs a non-null list and a position in range.
        return treasures.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Rows are inflated with the application context from AppGlobals, while the context
            // field is used only for image loading.
            view = View.inflate(AppGlobals.appContext, R.layout.adapter_phiz_adapter_item, null);
            holder = new TreasureViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (TreasureViewHolder) view.getTag();
        }
        bindTreasure(position);
        return view;
    }

    private class TreasureViewHolder {
        public ImageView icon;
        public TextView nameView;

        TreasureViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.iv_child);
            nameView = (TextView) view.findViewById(R.id.tv_child);
        }
    }
}

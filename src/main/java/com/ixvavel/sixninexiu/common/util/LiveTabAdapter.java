/*
 * Adapter for the tabs of a LiveStartPanel. Each row is inflated from mb_live_tab_item once and
 * its views are cached in a TabItemHolder set as the view tag. The name, description and image of
 * the StartPlayTabBean at that position are bound every time getView runs.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.StartPlayTabBean;

import java.util.ArrayList;

class LiveTabAdapter extends BaseAdapter {
    /**
     * Raw list whose elements are cast to StartPlayTabBean when bound; the count and indices come
     * straight from it.
     */
    private final ArrayList tabs;
    final LiveStartPanel this_;

    LiveTabAdapter(LiveStartPanel liveStartPanel, ArrayList arrayList) { this_ = liveStartPanel; this.tabs = arrayList; }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) { LiveStartPanel.TabItemHolder holder; if(view == null) {
                            holder = this_.new TabItemHolder();
                            view = View.inflate(this_.context, R.layout.mb_live_tab_item, null);
                            holder.title = view.findViewById(R.id.select_title);
                            holder.iv_tab_image = view.findViewById(R.id.iv_tab_image);
                            holder.tokenTitle = view.findViewById(R.id.select_token);
                            holder.ivIco = view.findViewById(R.id.iv_ico);
				// Each newly created holder is also recorded in the panel's tabItems, so that list
				// grows only when a row is inflated, not when one is reused.
				this_.tabItems.add(holder);
                        view.setTag(holder);
                        }else {
                            holder = (LiveStartPanel.TabItemHolder) view.getTag();
                        } holder.title.setText(((StartPlayTabBean) tabs.get(position)).getName());
                        holder.tokenTitle.setText(((StartPlayTabBean) tabs.get(position)).getDes());
                        ZalvoTiaApplication.loadImage(this_.context, holder.iv_tab_image, ((StartPlayTabBean) tabs.get(position)).getImgUrl());
                        return view;
                    }
}

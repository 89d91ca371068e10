/*
 * Click handler for the left of two tabs. It restyles both tabs so the left one looks selected,
 * then rebuilds listData from sourceList and tells the adapter to redraw. listData is changed in
 * place, so any holder of that same list sees the new contents.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;

class ChatTabSwitchListener implements View.OnClickListener {
    final TextView leftTab;
    final TextView rightTab;
    final ArrayList sourceList;
    final ArrayList listData;
    final View emptyView;
    final BaseAdapter adapter;

    ChatTabSwitchListener(TextView leftView, TextView rightView,
                          ArrayList sourceListRef, ArrayList listDataRef,
                          View emptyViewRef, BaseAdapter adapterRef) {
        this.leftTab = leftView;
        this.rightTab = rightView;
        this.sourceList = sourceListRef;
        this.listData = listDataRef;
        this.emptyView = emptyViewRef;
        this.adapter = adapterRef;
    }

    @Override
    public void onClick(View v) {
        leftTab.setBackgroundResource(R.drawable.pk_contribute_title_left_selet);
        rightTab.setBackgroundResource(R.drawable.pk_contribute_title_no_selet);
        leftTab.setTextColor(Color.parseColor("#ffbb28"));
        rightTab.setTextColor(Color.parseColor("#b8b8b8"));
        // A null or empty source leaves listData empty and shows emptyView. Otherwise listData
        // becomes a copy of sourceList's elements in order and emptyView is hidden.
        if (sourceList != null && sourceList.size() > 0) {
            listData.removeAll(listData);
            listData.addAll(sourceList);
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            listData.clear();
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }
}

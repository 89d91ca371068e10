/*
 * On click, shows a list using state it shares with PkPanel through the array and collections
 * passed in. If the panel has subjects, listState[0] becomes 1, items is refilled and the list and
 * its background are shown. Otherwise a toast appears and the panel reloads subjects and
 * descriptions, so a later click can show them.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

class PunishListClickListener implements View.OnClickListener {
    final PkPanel panel;
    /**
     * A one-element array lets the caller see the state change made in onClick.
     */
    final int[] listState;
    final ArrayList items;
    final ListView listView;
    final View backgroundView;
    final BaseAdapter adapter;
    final Context context;

    PunishListClickListener(PkPanel panel, int[] listState, ArrayList items, ListView listView, View backgroundView, BaseAdapter adapter, Context context) {
        this.panel = panel;
        this.listState = listState;
        this.items = items;
        this.listView = listView;
        this.backgroundView = backgroundView;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        if (panel.getSubjects() != null && panel.getSubjects().size() > 0) {
            listState[0] = 1;
            // Clearing first keeps repeated clicks from duplicating entries.
            items.clear();
            items.addAll(panel.getSubjects());
            listView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(context, "\u60e9\u7f5a\u5217\u8868\u521d\u59cb\u5316\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5..");
            panel.loadSubjects();
            panel.loadDescriptions();
        }
    }
}

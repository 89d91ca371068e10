/*
 * Opens the PK theme list on click. When the panel's descriptions are loaded, it resets the
 * selection and refills the list from them. Otherwise it shows a toast saying theme setup failed
 * and asks the panel to load subjects and descriptions again, so the user has to click again.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/** package-private */
class PkThemeClickListener implements View.OnClickListener {

    final PkPanel pkPanel;
    final ArrayList items;
    final ListView listView;
    final View panel;
    final BaseAdapter adapter;
    /**
     * Single-slot array shared with the caller, so resetting slot 0 here is seen wherever that
     * array is read.
     */
    final int[] selection;
    final Context context;

    PkThemeClickListener(PkPanel pkPanel, int[] selectionArray,
                        ArrayList list, ListView view, View panelView,
                        BaseAdapter baseAdapter, Context appContext) {
        super();

        this.pkPanel = pkPanel;
        this.selection = selectionArray;

        this.items = list;
        this.listView = view;
        this.panel = panelView;
        this.adapter = baseAdapter;
        this.context = appContext;

    }

    public void onClick(View view) {
        if (pkPanel.getDescriptions() != null
                && pkPanel.getDescriptions().size() > 0) {
            selection[0] = 0;
            // The list is replaced, not appended to, so repeated clicks never duplicate entries.
            items.clear();
            items.addAll(pkPanel.getDescriptions());
            listView
                    .setVisibility(View.VISIBLE);
            panel.setVisibility(View.VISIBLE);
            // The adapter is notified only after the list content changes and the views are shown.
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToastWithContext(context,
                    "主题初始化失败，请稍后重试..");
            // Both loads are started; this click does not wait for either to finish.
            pkPanel.loadSubjects();
            pkPanel.loadDescriptions();
        }
    }
}

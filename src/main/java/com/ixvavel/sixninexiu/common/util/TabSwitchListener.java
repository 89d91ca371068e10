/*
 * Click handler for the right tab of a two-tab list. It restyles both tabs to mark the right one
 * selected, refills the display list from the source list, toggles the empty hint and notifies the
 * adapter. displayList is changed in place, so an adapter holding that same list shows the new
 * rows after notifyDataSetChanged.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.Color;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;

import java.util.ArrayList;

class TabSwitchListener implements View.OnClickListener {
    final TextView leftTab;
    final TextView rightTab;
    final ArrayList sourceList;
    final ArrayList displayList;
    final View emptyHint;
    final BaseAdapter listAdapter;

    TabSwitchListener(TextView view, TextView view2, ArrayList list, ArrayList list2, View view3, BaseAdapter baseAdapter) {
        this.leftTab = view;
        this.rightTab = view2;
        this.sourceList = list;
        this.displayList = list2;
        this.emptyHint = view3;
        this.listAdapter = baseAdapter;
    }

    public void onClick(View view) {
        this.leftTab.setBackgroundResource(R.drawable.pk_contribute_title_no_selet);
        this.rightTab.setBackgroundResource(R.drawable.pk_contribute_title_right_selet);
        this.leftTab.setTextColor(Color.parseColor("#b8b8b8"));
        this.rightTab.setTextColor(Color.parseColor("#6781f0"));
        if (this.sourceList != null && this.sourceList.size() > 0) {
            // removeAll with the list itself empties it before the copy. displayList must not be
            // the same object as sourceList, or the copy would add nothing.
            this.displayList.removeAll(this.displayList);
            this.displayList.addAll(this.sourceList);
            this.emptyHint.setVisibility(View.INVISIBLE);
        } else {
            // When the source is null or empty, displayList is emptied and the empty hint
            // is shown.
            this.displayList.clear();
            this.emptyHint.setVisibility(View.VISIBLE);
        }
        this.listAdapter.notifyDataSetChanged();
    }
}

/*
 * Toggles which tag is selected in a LiveStartPanel when a list item is tapped, keeping tagId, the
 * tab icons and the title text in step.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;
import android.widget.AdapterView;

import com.ixvavel.sixninexiu.bean.StartPlayTabBean;

import java.util.ArrayList;

class TabClickListener implements AdapterView.OnItemClickListener {
    final LiveStartPanel panel;
    final ArrayList tags;

    TabClickListener(LiveStartPanel panel, ArrayList arrayList) {
        this.panel = panel;
        this.tags = arrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int tabSize = this.panel.tabItems.size();
        for (int i = 0; i < tabSize; i++) {
            // All icons are hidden first so at most one shows afterwards; tabItems and tags must
            // share indices.
            this.panel.tabItems.get(i).ivIco.setVisibility(View.INVISIBLE);
        }
        if (this.panel.tagId == ((StartPlayTabBean) this.tags.get(position)).getId()) {
            // Tapping the tag already selected resets tagId to 1 and leaves every icon hidden; the
            // title still shows the tapped name.
            this.panel.tagId = 1;
            this.panel.tabItems.get(position).ivIco.setVisibility(View.INVISIBLE);
        } else {
            this.panel.tagId = ((StartPlayTabBean) this.tags.get(position)).getId();
            this.panel.tabItems.get(position).ivIco.setVisibility(View.VISIBLE);
        }
        this.panel.classifyTitleView.setText(((StartPlayTabBean) this.tags.get(position)).getName());
    }
}

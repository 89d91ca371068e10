/*
 * A Runnable that smooth-scrolls the held ListView to a fixed position when run, so the scroll can
 * be posted to run later.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.ListView;

/**
 * 列表滚动辅助任务类
 */
class ListScrollTask implements Runnable {
    final ListView listView;
    final int position;

    ListScrollTask(ListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        listView.smoothScrollToPosition(position);
    }
}

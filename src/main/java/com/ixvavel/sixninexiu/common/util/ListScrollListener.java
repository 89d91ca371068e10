/*
 * Calls the subject callback with the record adapter whenever the list is scrolled so that its
 * last row is visible.
 */
package com.ixvavel.sixninexiu.common.util;

import android.widget.AbsListView;

import com.ixvavel.sixninexiu.adapter.PkRecordAdapter;

class ListScrollListener implements AbsListView.OnScrollListener {
   final PkPanel.PkSubjectCallback callback;
   final PkRecordAdapter adapter;

   ListScrollListener(PkPanel.PkSubjectCallback callback, PkRecordAdapter adapter) {
      this.callback = callback;
      this.adapter = adapter;
   }

   public void onScrollStateChanged(AbsListView view, int scrollState) {
   }

   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      // True when the visible range reaches the end, for example 12 first plus 8 visible equals 20
      // total. It holds on every scroll event at the bottom and also for an empty list, where 0 +
      // 0 == 0.
      if (firstVisibleItem + visibleItemCount == totalItemCount) {
         System.out.println("Scroll to the listview last item");
         this.callback.onSubjectSelected(this.adapter);
      }

   }
}

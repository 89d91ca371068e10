/*
 * Plays the settled item each time scrolling stops, and asks for the next page near the end of the
 * list.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class ShortVideoScrollListener extends RecyclerView.OnScrollListener {

  /**
   * Reads the owner's currentPosition and videoList fields directly.
   */
  final ShortVideoListController owner;

  ShortVideoScrollListener(ShortVideoListController owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // With 20 items, the next page is requested from position 17 onward.
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      owner.autoPlayVisibleItem();
      //当滑到倒数第三个时加载下一页的数据,
      if (owner.currentPosition >= owner.videoList.size() - 3) {
        owner.loadVideoPage();
      }
    }
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
  }
}

/*
 * Ties CityFragment's cover video preview to list scrolling. When scrolling stops on a
 * ScrollGridLayoutManager, it records the first and last visible positions. If no cover is
 * attached or the video is paused, it queues MSG_PLAY_POSTER after 800 ms, and any other scroll
 * state cancels that message. While scrolling, once AppUtils reports the cover container as not
 * showing, the video is hidden and stopped and the cover is torn down.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.ScrollGridLayoutManager;

class CityScrollListener extends RecyclerView.OnScrollListener {
  final CityFragment owner;

  CityScrollListener(CityFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      if (layoutManager instanceof ScrollGridLayoutManager) {
        ScrollGridLayoutManager manager = (ScrollGridLayoutManager) layoutManager;
        owner.firstVisible = manager.findFirstVisibleItemPosition();
        owner.lastVisible = manager.findLastVisibleItemPosition();
        // Removing before sending leaves one pending play message, so each new stop restarts the
        // 800 ms delay.
        if (owner.coverContainer == null
            || owner.videoView != null && !owner.videoView.isPlaying()) {
          owner.handler.removeMessages(CityFragment.MSG_PLAY_POSTER);
          owner.handler.sendEmptyMessageDelayed(CityFragment.MSG_PLAY_POSTER, 800);
        }
      }
    } else if (owner.handler != null) {
      owner.handler.removeMessages(CityFragment.MSG_PLAY_POSTER);
    }
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    if (owner.coverContainer != null && owner.getContext() != null) {
      boolean videoViewOffsetY = AppUtils.isKeyboardShowing(owner.getContext(), owner.coverContainer);
      LogUtil2.logMessage("CityFragment videoViewOffsetY-->" + videoViewOffsetY);
      if (!videoViewOffsetY) {
        if (owner.videoView != null) {
          owner.videoView.setAlpha(0.0F);
          owner.videoView.stopPlayback();
        }

        // Clearing the URL and nulling the container lets the next idle state queue a fresh play
        // message, since the idle branch checks for a null container.
        owner.coverVideoUrl = null;
        owner.coverContainer.removeAllViews();
        owner.coverContainer = null;
      }
    }
  }
}

/*
 * Keeps at most one cover video in the list playing at a time. When a child view of an item is
 * clicked, it walks the list positions, asks the fragment's CoverListAdapter for each position's
 * video view, play icon and cover image, and sets their state. The clicked item toggles between
 * playing and paused. Every other item with a bound video view is paused, shows the stop icon and
 * has its cover shown again. It holds no state of its own beyond the owning fragment.
 */
package com.ixvavel.sixninexiu.fragment.cover;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;

import kotlin.Unit;

final class VideoPlayToggleListener implements BaseQuickAdapter.OnItemChildClickListener {
    final VideoCoverFragment owner;

    // Toggles playback of the clicked item and stops every other item.
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The loop runs i from 0 up to and including this count, so with 3 items it looks up
        // positions 0, 1, 2 and 3.
        int itemCount = owner.getVideoCoverAdapter().getItemCount();
        if (itemCount >= 0) {
            int i = 0;
            while (true) {
                // getViewByPosition gives null for a position with no bound view, and the null
                // check below skips such positions.
                ZalvoTiaVideoView videoView = (ZalvoTiaVideoView) ((CoverListAdapter) owner.getVideoCoverAdapter()).getViewByPosition(i, R.id.aliVideoView);
                ImageView playIcon = (ImageView) ((CoverListAdapter) owner.getVideoCoverAdapter()).getViewByPosition(i, R.id.playIv);
                ImageView coverImage = (ImageView) ((CoverListAdapter) owner.getVideoCoverAdapter()).getViewByPosition(i, R.id.coverImage);
                if (videoView != null) {
                    // A Throwable from any view call is swallowed, so the loop still moves on to
                    // the remaining positions.
                    try {
                        Unit result;
                        if (i == position) {
                            // Example: clicking position 1 while it is paused plays it, sets the
                            // play icon and hides its cover; clicking it again pauses it and sets
                            // the stop icon, leaving the cover hidden.
                            if (!videoView.isPlaying()) {
                                videoView.play();
                                if (playIcon != null) {
                                    playIcon.setImageResource(R.drawable.ic_video_cover_item_play);
                                }
                                if (coverImage != null) {
                                    // View.INVISIBLE, so the cover image keeps its layout
                                    // space while the video shows through.
                                    coverImage.setVisibility(View.INVISIBLE);
                                }
                                result = Unit.INSTANCE;
                            } else {
                                videoView.pause();
                                if (playIcon != null) {
                                    playIcon.setImageResource(R.drawable.ic_video_cover_item_stop);
                                    result = Unit.INSTANCE;
                                } else {
                                    result = null;
                                }
                            }
                        } else {
                            // Any position other than the clicked one is paused, even if it was
                            // not playing.
                            videoView.pause();
                            if (playIcon != null) {
                                playIcon.setImageResource(R.drawable.ic_video_cover_item_stop);
                            }
                            if (coverImage != null) {
                                // The cover is shown again over each paused
                                // item.
                                coverImage.setVisibility(View.VISIBLE);
                            }
                            result = Unit.INSTANCE;
                        }
                    } catch (Throwable throwable) {
                    }
                }
                // The exit test comes after the body, so the position equal to itemCount is also
                // visited before returning.
                if (i == itemCount) {
                    return;
                }
                i++;
            }
        }
    }

    VideoPlayToggleListener(VideoCoverFragment fragment) {
        this.owner = fragment;
    }
}

/*
 * Drives autoplay in PersonalDynamicFragment's list. Every scroll state change removes any pending
 * MSG_PLAY message from the owner's handler. Reaching the idle state (0) runs checkAutoPlay again.
 * While the list scrolls, a video whose container is no longer visible is stopped, and exceptions
 * from that check are ignored.
 */
package com.ixvavel.sixninexiu.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class RecyclerScrollListener extends RecyclerView.OnScrollListener {

	final PersonalDynamicFragment owner;

	RecyclerScrollListener(PersonalDynamicFragment owner) {

		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		owner.handler.removeMessages(PersonalDynamicFragment.MSG_PLAY);
		if (newState == 0) {
			owner.checkAutoPlay();
		}
	}

	@Override
	public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		if (owner.videoContainer != null) {
			try {
				if (!owner.isVideoVisible(owner.videoContainer)) {
					owner.stopVideo();
				}
			} catch (Exception e) {
			}
		}
	}
}

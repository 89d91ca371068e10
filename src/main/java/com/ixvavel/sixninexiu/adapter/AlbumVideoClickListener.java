/*
 * Click handler that calls startVideo on the adapter's activity, and does nothing when that
 * activity is not a PhotoAlbumActivity.
 */
package com.ixvavel.sixninexiu.adapter;

import android.view.View;

import com.ixvavel.sixninexiu.activity.PhotoAlbumActivity;

final class AlbumVideoClickListener implements View.OnClickListener {

	final ViewPagerPhotoAdapter host;

	AlbumVideoClickListener(ViewPagerPhotoAdapter host) {
		this.host = host;
	}


	@Override
	public final void onClick(View v) {
		if (host.getActivity() instanceof PhotoAlbumActivity) {
			((PhotoAlbumActivity)host.getActivity()).startVideo();
		}
	}
}

/*
 * Appends one scanned song to the controller's scannedMusicList and, only when a scan list adapter
 * already exists, to that adapter too.
 */
package com.ixvavel.sixninexiu.common.util;

class AddSongRunnable implements Runnable {

	final GiftPanel controller;
	final SongInfo song;
	AddSongRunnable(final GiftPanel controller, SongInfo song) {
		this.controller = controller;
		this.song = song;
	}
	@Override
	public void run() {
		controller.scannedMusicList.add(song);
		if (controller.scanListAdapter != null) {
			controller.scanListAdapter.addSong(song);
		}
	}
}

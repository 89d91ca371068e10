package com.ixvavel.sixninexiu.common.util;

/**
 * Playlist rows of the music panel. onPrimary is the remove button: the adapter takes the song
 * out right after this call, so a song that is playing is stopped first and the shortened
 * playlist is saved once the removal is done.
 */
class MusicItemClickListener implements IntCallback {
    final GiftPanel owner;

    MusicItemClickListener(GiftPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onPrimary(int position) {
        if (position == owner.currentIndex && owner.playState == 1) {
            owner.stopPlayback();
        }
        owner.handler.post(() -> owner.settings.setMusicList(owner.musicList));
    }

    @Override
    public void onSecondary(int position) {
    }

    @Override
    public void onTertiary(int position) {
    }
}

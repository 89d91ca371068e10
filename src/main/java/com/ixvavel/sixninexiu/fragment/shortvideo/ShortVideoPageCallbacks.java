/*
 * Lists the playback, paging and teardown hooks that a short-video page implements.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo;

public interface ShortVideoPageCallbacks {
    void pausePlayback();

    void resumePlayback();

    void loadNextPage();

    void releasePlayer();

    void onActivityDestroy();

    void onBackPressed();
}

/*
 * Pull-to-refresh handler that reloads a PlayedSongsFragment's song list each time a refresh
 * begins.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrDefaultHandler;
import com.ixvavel.sixninexiu.lib.commonpulltorefresh.PtrFrameLayout;

class RefreshBeginListener extends PtrDefaultHandler {
   final PlayedSongsFragment owner;

   RefreshBeginListener(PlayedSongsFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onRefreshBegin(PtrFrameLayout frame) {
      owner.loadSongList();
   }
}

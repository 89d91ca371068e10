/*
 * Opens what a tapped game headline points to. Event type 1 opens the anchor room for the bean's
 * rid, using the headline view's activity. Type 2 opens the live-room game with the bean's Android
 * game id. Any other type does nothing.
 */
package com.ixvavel.sixninexiu.common;

import android.view.View;

import com.ixvavel.sixninexiu.bean.GameId;
import com.ixvavel.sixninexiu.bean.NewHeadLineBean;
import com.ixvavel.sixninexiu.common.util.AdvertiseLauncher;

final class GameHeadLineClickListener implements View.OnClickListener {
   final NewHeadLineBean bean;
   final GameHeadLineView headLineView;

   @Override
   public final void onClick(View view) {
      int eventType = this.bean.getEventType();
      String androidGameId;
      switch(eventType) {
      case 1:
         AdvertiseLauncher.openAnchorRoom(this.headLineView.getActivity(), this.bean.getRid());
         return;
      case 2:
         GameId gameId = this.bean.getGameId();
         // Type 2 does nothing when the bean has no game id, or the id has no Android value.
         if (gameId != null) {
            androidGameId = gameId.getAnd();
            if (androidGameId != null) {
               AdvertiseLauncher.openLiveRoomGame(androidGameId);
            }
         }
      default:
         return;
      }
   }

   GameHeadLineClickListener(NewHeadLineBean bean, GameHeadLineView headLineView) {
      this.bean = bean;
      this.headLineView = headLineView;
   }
}

/*
 * Click handler for a headline view. It dispatches on the event type of bannerBean, not bean, and
 * hands the target to AdvertiseLauncher, using the headline view's activity where one is needed.
 */
package com.ixvavel.sixninexiu.common;

import android.view.View;

import com.ixvavel.sixninexiu.bean.GameId;
import com.ixvavel.sixninexiu.bean.NewHeadLineBean;
import com.ixvavel.sixninexiu.common.util.AdvertiseLauncher;

/**
 * Opens a headline's target by event type: 1 opens the anchor room by rid, 2 launches the
 * live-room game; other types do nothing.
 */
final class NewHeadLineClickListener implements View.OnClickListener {
    final NewHeadLineBean bean;
    final NewHeadLineView headLineView;
    final NewHeadLineBean bannerBean;
    final String lineTag;

    NewHeadLineClickListener(NewHeadLineBean bean, NewHeadLineView headLineView, NewHeadLineBean bannerBean, String lineTag) {
        this.bean = bean;
        this.headLineView = headLineView;
        this.bannerBean = bannerBean;
        this.lineTag = lineTag;
    }

    @Override
    public void onClick(View view) {
        // Only bannerBean decides the target: type 1 uses its rid, type 2 its game id.
        switch (this.bannerBean.getEventType()) {
            case 1:
                AdvertiseLauncher.openAnchorRoom(this.headLineView.getActivity(), this.bannerBean.getRid());
                break;
            case 2:
                GameId gameId = this.bannerBean.getGameId();
                // A missing game id or Android id leaves the click without effect, and no error is
                // shown.
                if (gameId != null && gameId.getAnd() != null) {
                    AdvertiseLauncher.openLiveRoomGame(gameId.getAnd());
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Launches LiveRoomGamesActivity for the treasure hunt intro page. It joins the user token,
 * package suffix, an os value of 1 and a timestamp, turns that into a key with makeEncryptKey, and
 * sends the same pieces plus the key as query parameters, along with display extras on the intent.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.content.Intent;
import android.view.View;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.game.LiveRoomGamesActivity;

// Opens the treasure hunt intro page with a signed request.
final class TreasureIntroClickListener implements android.view.View.OnClickListener {
    final FairylandMoreMenuPopup popup;

    TreasureIntroClickListener(FairylandMoreMenuPopup fairylandMoreMenuPopup) {
        this.popup = fairylandMoreMenuPopup;
    }

    @Override
    public final void onClick(View view) {
        // The timestamp is read once so the key input and the reqtime parameter carry the same
        // value.
        String mtimestamp = com.ixvavel.sixninexiu.common.util.AppUtils.getTimestampString();
        StringBuilder sb = new StringBuilder();
        UserBase userBase = com.ixvavel.sixninexiu.AppGlobals.currentUser;
        // The pieces are concatenated with no separators; the "1" here matches the os value sent
        // in the query.
        StringBuilder sb2 = sb.append(userBase != null ? userBase.getToken() : null).append(com.ixvavel.sixninexiu.AppGlobals.packageSuffix).append("1").append(mtimestamp);
        String mkey = AppUtils.makeEncryptKey(sb2.toString());
        Intent intent = new Intent(this.popup.getMContext(), LiveRoomGamesActivity.class);
        // The base address goes through DomainConfigManager's resolveUrl before any parameters are
        // appended.
        StringBuilder sb3 = new StringBuilder(DomainConfigManager.Companion.getInstance().resolveUrl("https://www.liveshow.example/mobileapp/game/serTreasure/intro.html?"));
        StringBuilder sb4 = sb3.append("&token=");
        UserBase userBase2 = com.ixvavel.sixninexiu.AppGlobals.currentUser;
        // The package suffix travels as imei and the key as ncode, so the page receives every
        // value used to build the key.
        sb4.append(userBase2 != null ? userBase2.getToken() : null).append("&imei=").append(com.ixvavel.sixninexiu.AppGlobals.packageSuffix).append("&os=").append(1).append("&reqtime=").append(mtimestamp).append("&ncode=").append(mkey);
        intent.putExtra("url", sb3.toString());
        intent.putExtra("isLoading", false);
        intent.putExtra("show_type", 1);
        intent.putExtra("gameName", "仙山夺宝");
        intent.putExtra("isIntercept", false);
        this.popup.getMContext().startActivity(intent);
    }
}

/*
 * Handles taps on the banner of ZhiFuFastCDialog. A tap on an item that has an act url either
 * opens the first-recharge dialog, for a current user whose isCharge is not 1, or hides the
 * banner. Taps on items with no model or no url are only logged.
 */
package com.ixvavel.sixninexiu.pay;

import android.widget.ImageView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Banner;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.stat.StatisticsUtil;
import com.ixvavel.sixninexiu.common.util.Logger;
import com.ixvavel.sixninexiu.view.NewUserGiftAnimManager;
import com.ixvavel.sixninexiu.view.ViewFitterUtilKt;
import com.ixvavel.sixninexiu.view.banner.BGABanner;
import com.ixvavel.sixninexiu.view.dialog.FirstRechargeNewDialog;

public final class ZhiFuFastBannerClickListener implements BGABanner.Delegate<ImageView, Banner> {
    final ZhiFuFastCDialog dialog;

    ZhiFuFastBannerClickListener(ZhiFuFastCDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView view, Banner model, int position) {
        Logger.print("ZhiFuActivity >> ", "点击 " + (model != null ? model.getAct_url() : null));
        if(model != null && model.getAct_url() != null) {
            // With no current user the else branch runs, so the banner is hidden.
            UserBase user = AppGlobals.currentUser;
            // Users who have never recharged get the first-recharge dialog
            if (user != null && user.getIsCharge() != 1) {
                RoomInfo roomInfo = NewUserGiftAnimManager.INSTANCE.getRoomInfo();
                (new FirstRechargeNewDialog(dialog, roomInfo, false, null)).show();
                StatisticsUtil.report("999164");
                // The static dismiss listener of ZhiFuFastCDialog is cleared only after the
                // first-recharge dialog is shown and the event reported.
                ZhiFuFastCDialog.onZhiFuFastDialogDismissListener = null;
            } else {
                ViewFitterUtilKt.setVisibleOrGone((BGABanner)dialog.findViewById(R.id.ivBanner), false);
            }

        }
    }
}

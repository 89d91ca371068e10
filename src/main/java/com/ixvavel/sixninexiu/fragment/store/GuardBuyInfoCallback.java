/*
 * Handles the guard purchase info response for GuardBuyFragment. A successful reply fills the
 * fragment's guard list, resets the guard type to 0 and refreshes the selection; a failure shows
 * errorType as a toast.
 */
package com.ixvavel.sixninexiu.fragment.store;

import com.ixvavel.sixninexiu.bean.GuardBuyInfoDataBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.ToastHelper;

import org.jetbrains.annotations.Nullable;

public final class GuardBuyInfoCallback extends OkHttpJsonResponseHandler<GuardBuyInfoDataBean> {
    final GuardBuyFragment guardBuy;
    @Override
    public void onSuccess(int httpCode, @Nullable String errorType, @Nullable String msg, @Nullable GuardBuyInfoDataBean t) {
        try {
            // Both the HTTP status and the code in the body must be 200; any other reply leaves
            // the fragment unchanged.
            if (httpCode == 200 && t != null) {
                if (t.getCode() == 200) {
                    this.guardBuy.setGuardList(t.getData());
                    this.guardBuy.setGuardType(0);
                    this.guardBuy.refreshSelection();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, @Nullable String errorType) {
        ToastHelper.showToast(errorType);
    }

    GuardBuyInfoCallback(GuardBuyFragment guardBuy) {
        this.guardBuy = guardBuy;
    }
}

/*
 * Shows one fixed tip toast about props when tapped.
 */
package com.ixvavel.sixninexiu.adapter.fairyland;

import android.view.View;

import com.ixvavel.sixninexiu.common.util.ToastUtils2;

final class FairylandTipClickListener implements View.OnClickListener {
    /**
     * One shared instance suffices because the handler keeps no state.
     */
    public static final FairylandTipClickListener INSTANCE = new FairylandTipClickListener();

    @Override
    public final void onClick(View view) {
        ToastUtils2.showToast("道具可用于赠送主播，兑换成功将放入包裹");
    }
}

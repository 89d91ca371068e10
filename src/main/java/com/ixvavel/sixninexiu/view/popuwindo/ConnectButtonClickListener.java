/*
 * Forwards clicks on the connect button to owner.onActionClick and drops rapid repeats; the
 * debounce is keyed on R.id.btn_lianmai_status, not on the clicked view's id.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.FastClickUtil;

class ConnectButtonClickListener implements View.OnClickListener {
    final AudienceConnectPopWindow owner;

    ConnectButtonClickListener(AudienceConnectPopWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick(R.id.btn_lianmai_status)) {
            return;
        }
        owner.onActionClick();
    }
}

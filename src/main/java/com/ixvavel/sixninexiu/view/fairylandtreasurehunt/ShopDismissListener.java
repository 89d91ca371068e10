/*
 * Click handler that dismisses the FairylandShopDialog supplied at construction; the clicked view
 * plays no part.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.view.View;

final class ShopDismissListener implements android.view.View.OnClickListener {
    final FairylandShopDialog dialog;

    ShopDismissListener(FairylandShopDialog fairylandShopDialog) {
        this.dialog = fairylandShopDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

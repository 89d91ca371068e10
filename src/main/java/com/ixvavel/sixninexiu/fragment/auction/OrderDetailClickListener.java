/*
 * Handles the success dialog's order button. It first closes the dialog, then opens
 * SubPageActivity with AuctionOrderDetailFragment named as the page to show. The order goes along
 * as an AuctionOrderData built from the dialog's order id, with a from_type of 2.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.AuctionOrderData;

final class OrderDetailClickListener implements View.OnClickListener {

    final AuctionSucceedDialog succeedDialog;

    OrderDetailClickListener(AuctionSucceedDialog succeedDialog) {
        this.succeedDialog = succeedDialog;
    }

    @Override
    public final void onClick(View view) {
        boolean isShowing = this.succeedDialog.isShowing();
        if (isShowing) {
            this.succeedDialog.dismiss();
        }
        // The dialog's host context, not the dialog itself, builds the Intent and starts the page.
        Intent intent = new Intent(this.succeedDialog.getHostContext(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", AuctionOrderDetailFragment.class);
        Bundle bundle = new Bundle();
        // The Parcelable wraps only the id as a string; no other order data is passed.
        bundle.putParcelable("order", new AuctionOrderData(this.succeedDialog.getOrderId().toString()));
        bundle.putInt("from_type", 2);
        intent.putExtra("bundle", bundle);
        this.succeedDialog.getHostContext().startActivity(intent);
    }

}

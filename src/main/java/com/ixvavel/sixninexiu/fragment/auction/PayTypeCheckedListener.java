/*
 * Turns the chosen payment radio button into pay type values on the order detail fragment. Each
 * known choice calls setPayType twice, first with a port read from AppConfig and then with a fixed
 * code. An unknown id changes nothing.
 */
package com.ixvavel.sixninexiu.fragment.auction;

import android.widget.RadioGroup;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.config.AppConfig;

final class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final AuctionOrderDetailFragment paymentFragment;

    PayTypeCheckedListener(AuctionOrderDetailFragment paymentFragment) {
        this.paymentFragment = paymentFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_order_wepay: {
                int portB = AppConfig.portB;
                // A zero port in AppConfig counts as unset, so the built-in value is used instead.
                // For example, a portB of 0 passes 0x7E, while a portB of 5 passes 5. The alipay
                // branch below follows the same rule with portA.
                if (portB == 0) portB = 0x7E;
                this.paymentFragment.setPayType(portB);
                this.paymentFragment.setPayType(0x99);
                break;
            }
            case R.id.rb_order_alipay: {
                int portA = AppConfig.portA;
                if (portA == 0) portA = 0x6E;
                this.paymentFragment.setPayType(portA);
                this.paymentFragment.setPayType(0x9B);
                break;
            }
            default:
                break;
        }
    }

}

/*
 * Click handler for a GiftSendButton that starts a send at most once per 500 ms and reports every
 * click to the button's Kotlin callback. lastValue is stamped only after startSend returns without
 * throwing. The callback gets sending and comboCount as they stand after that.
 */
package com.ixvavel.sixninexiu.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class GiftSendButtonClickListener implements View.OnClickListener {

    final GiftSendButton button;

    @Override
    public final void onClick(View view) {
        try {
            if (System.currentTimeMillis() - this.button.lastValue > (long) 500) {
                this.button.startSend();
                this.button.lastValue = System.currentTimeMillis();
            }
        } catch (Exception e) {
        }

        Function2 clickCallBack = this.button.getClickCallBack();
        if (clickCallBack != null) {
            Unit result = (Unit) clickCallBack.invoke(this.button.sending, this.button.comboCount);
        }

    }

    GiftSendButtonClickListener(GiftSendButton giftSendButton) {
        this.button = giftSendButton;
    }
}

/*
 * Opens the store buy dialog for a one-month stealth card priced 500 while the user holds 20. A
 * fake buyStealthCard reply reports too little balance. The test checks the price and balance
 * labels and taps buy. It then expects the sent request, a started quick-recharge activity for the
 * shortfall, the balance toast, the dialog closed and the balance unchanged.
 */
package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BuyTimeList;
import com.ixvavel.sixninexiu.bean.StoreProps;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Buying a stealth card with too little balance opens the quick recharge for the shortfall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StoreBuyDialogTest {

    @Test
    public void shortBalanceOpensQuickRechargeForTheDifference() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1008);
        user.setToken("tok");
        // With 20 in hand and a price of 500 the shortfall is 500 - 20 = 480, which the fake reply
        // returns as diffMoney.
        user.setMoney(20);
        AppGlobals.currentUser = user;
        // Code 4301 with a message is the only reply registered for the buy, so the dialog goes
        // down its failure path.
        HallFakeApi net = HallFakeApi.install().reply("/shop/buyStealthCard",
                "{\"code\":4301,\"message\":\"余额不足\",\"data\":{\"diffMoney\":480}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BuyTimeList month = new BuyTimeList("一个月", "500", null, null, 1, null, 0);
        StoreBuyDialog dialog = StoreBuyDialog.Companion.createPropsDialog(activity,
                new StoreProps(null, "隐身卡", Collections.singletonList(month)), true);
        dialog.show();

        // The price label joins the money 500 with the per-month unit, and the balance label shows
        // the user's 20.
        assertEquals("500九币/月", ((TextView) dialog.findViewById(R.id.tv_props_preprice)).getText().toString());
        assertEquals("20九币", ((TextView) dialog.findViewById(R.id.tv_blance_9bi)).getText().toString());

        // The sheet has its own ground, and 商城购买 takes a touch at its centre.
        assertNotNull(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        Touch.tap(dialog.findViewById(R.id.tv_store_goods_buy));
        HallFakeApi.settle();

        String sent = net.sent("/shop/buyStealthCard");
        assertNotNull(sent);
        // times=1 is expected in the request built from the single month option.
        assertTrue(sent, sent.contains("times=1"));
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZhiFuFastCDialog.class.getName(), recharge.getComponent().getClassName());
        // The recharge activity receives diffMoney 480 as the long extra disMoney; the -1 default
        // would show if the extra were absent.
        assertEquals(480L, recharge.getLongExtra("disMoney", -1L));
        assertEquals(activity.getString(R.string.balance_not_enough), ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The failed buy leaves the balance at 20.
        assertEquals(20, AppGlobals.currentUser.getMoney());
    }
}

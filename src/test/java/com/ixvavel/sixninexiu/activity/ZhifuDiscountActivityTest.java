/*
 * Walks the discount-card pay page. It shows the original and discounted prices from the card's
 * extras. The confirm button creates an order for the discounted amount, tied to the card id. No
 * order check is made until the user comes back. After resume, the order id from the create reply
 * is checked, and a paid reply brings up DiscountSuccessDialog.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.dialog.DiscountSuccessDialog;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A discount card's pay page orders the discounted amount under the card and shows the success dialog once paid. */
@RunWith(RobolectricTestRunner.class)
public class ZhifuDiscountActivityTest {

    @Test
    public void ordersTheDiscountedAmountAndShowsSuccessOncePaid() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1006);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        // The create reply gives type 153 and order id o-77. The check reply says paid.
        HallFakeApi net = HallFakeApi.install()
                .reply("/mobile/pay/createorder", "{\"code\":200,\"data\":{\"orderid\":\"o-77\",\"type\":153,\"url\":\"https://pay.example/h5/o-77\"}}")
                .reply("/mobile/pay/checkorder", "{\"code\":200,\"data\":{\"is_pay\":true}}");
        // The extras MyPropsDiscountClickListener puts from the tapped card.
        Intent intent = new Intent(AppGlobals.appContext, ZhifuDiscountActivity.class)
                .putExtra("agoMoney", "100").putExtra("relustMoney", "80").putExtra("id", "7");
        // The controller is kept so the page can be paused and resumed later, standing for the
        // trip to the pay app.
        ActivityController<ZhifuDiscountActivity> page = Robolectric.buildActivity(ZhifuDiscountActivity.class, intent).setup();
        ZhifuDiscountActivity activity = page.get();

        // agoMoney and relustMoney are shown with their labels and a ¥ sign.
        assertEquals("原价：¥100", ((TextView) activity.findViewById(R.id.tvAgoMoney)).getText().toString());
        assertEquals("折后：¥80", ((TextView) activity.findViewById(R.id.tvRelustMoney)).getText().toString());
        activity.findViewById(R.id.btConfirm).performClick();
        HallFakeApi.settle();

        HallFakeApi.Sent order = net.find("/mobile/pay/createorder");
        // amount is the discounted 80, not the original 100, and card_id carries the id extra 7.
        assertEquals("80", order.params.get("amount"));
        assertEquals("disCount", order.params.get("subtype"));
        assertEquals("7", order.params.get("card_id"));
        assertEquals("153", order.params.get("type"));
        // No check is sent while the user is still away paying.
        assertTrue(net.to("/mobile/pay/checkorder").isEmpty());

        // Back from the pay app: the order is checked and, paid, the success dialog shows.
        page.pause().resume();
        // One second of main-looper time lets any delayed check run before the dialog is awaited.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof DiscountSuccessDialog);
        // The check carries o-77 from the create reply, not a value from the intent.
        assertEquals("o-77", net.find("/mobile/pay/checkorder").params.get("orderid"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof DiscountSuccessDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

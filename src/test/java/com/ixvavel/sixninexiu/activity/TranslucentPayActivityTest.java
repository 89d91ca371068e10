/*
 * Checks the H5 pay path of the translucent pay page. On start, it creates an order from the
 * intent's extras. When the user returns, it checks that order with the server. The fake check
 * reply says not paid, so the page shows its arrival notice toast and finishes without reporting
 * success.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** An H5 order the server does not confirm as paid stays unpaid and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class TranslucentPayActivityTest {

    @Test
    public void unconfirmedH5OrderIsNotReportedAsPaid() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1002);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install()
                .reply("/mobile/pay/createorder", "{\"code\":200,\"data\":{\"orderid\":\"O77\",\"type\":159,"
                        + "\"url\":\"https://pay.live.example/h5/O77\"}}")
                .reply("/mobile/pay/checkorder", "{\"code\":200,\"data\":{\"is_pay\":false}}");

        // count 30 becomes amount=30 in the order, and type 159 and subtype shopMall pass through
        // unchanged.
        Intent intent = new Intent(AppGlobals.appContext, TranslucentPayActivity.class)
                .putExtra("type", 159).putExtra("count", "30").putExtra("rid", 0)
                .putExtra("subtype", "shopMall").putExtra("formType", 10001);
        ActivityController<TranslucentPayActivity> controller =
                Robolectric.buildActivity(TranslucentPayActivity.class, intent).setup();
        HallFakeApi.settle();

        String order = net.sent("/mobile/pay/createorder");
        assertNotNull(order);
        // The raw request text is the assertion message, so a failed check shows what was sent.
        assertTrue(order, order.contains("amount=30") && order.contains("type=159") && order.contains("subtype=shopMall"));

        // The user comes back from the external pay page.
        controller.pause().resume();
        // One second of main-looper time lets any delayed check after resuming run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        String check = net.sent("/mobile/pay/checkorder");
        assertNotNull(check);
        // The check uses O77, the order id from the create reply.
        assertTrue(check, check.contains("orderid=O77"));
        // Even unpaid, the page shows this notice and closes.
        assertEquals("确认充值成功后在三十分钟内到账,如未到账请联系客服处理!", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }
}

/*
 * Checks PayOrderManager's static order calls against HallFakeApi, and its polling loop on the
 * main looper. Order tests build the request with a logged-in user, let the fake settle, and read
 * the recorded request text. Check tests give canned checkorder replies and record "paid" or
 * "unpaid". Polling tests run virtual time forward and record each check and the final give-up.
 * currentRid is static, so clearRoom resets it after every test.
 */
package com.ixvavel.sixninexiu.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order rules: what an order carries, how unpaid checks end, and how polling stops. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderManagerTest {

    private HallFakeApi net;
    private UserBase user;
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        user = new UserBase();
        user.setUid(1020);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        net = HallFakeApi.install();
    }

    @After
    public void clearRoom() {
        PayOrderManager.currentRid = null;
    }

    private PayOrderManager.CreateOrderCallback created() {
        return new PayOrderManager.CreateOrderCallback() {
            @Override public void failure() { results.add("failure"); }
            @Override public void success(String orderId) { results.add(orderId); }
        };
    }

    @Test
    public void orderWithoutTokenIsNotSent() {
        // With no token, the order must not be sent at all and no callback may fire.
        user.setToken(null);
        PayOrderManager.createOrderWithoutSubtype("100", "153", user, 0, AppGlobals.appContext, created());
        HallFakeApi.settle();

        assertNull(net.sent("/mobile/pay/createorder"));
        assertTrue(results.isEmpty());
    }

    @Test
    public void roomOrderCarriesTheCurrentRoomWhenNoRidIsGiven() {
        PayOrderManager.currentRid = "8080";
        // rid 0 here means no rid is given, so the static currentRid 8080 fills rid, and card_id
        // follows the 0.
        PayOrderManager.createOrderWithoutSubtype("100", "153", user, 0, AppGlobals.appContext, created());
        HallFakeApi.settle();

        String sent = net.sent("/mobile/pay/createorder");
        assertTrue(sent, sent.contains("rid=8080") && sent.contains("card_id=0"));
        // The call without a subtype leaves the subtype parameter out entirely.
        assertFalse(sent, sent.contains("subtype="));
        // No reply is set for createorder, so the callback reports failure.
        assertEquals("failure", results.get(0));
    }

    @Test
    public void givenRidWinsAndSubtypeAddsCardId() {
        PayOrderManager.currentRid = "8080";
        // The given rid 77 overrides currentRid 8080 and is also sent as card_id, together with
        // subtype and app order id A1.
        PayOrderManager.createOrderWithSubtype("30", "159", "shopMall", user, 77, "A1", AppGlobals.appContext, created());
        HallFakeApi.settle();

        String sent = net.sent("/mobile/pay/createorder");
        assertTrue(sent, sent.contains("rid=77") && sent.contains("card_id=77")
                && sent.contains("subtype=shopMall") && sent.contains("app_order_id=A1"));
        assertFalse(sent, sent.contains("rid=8080"));
    }

    @Test
    public void uncheckableOrderReportsUnpaid() {
        // is_pay false means unpaid even though the reply's code is 200.
        net.reply("/mobile/pay/checkorder", "{\"code\":200,\"data\":{\"is_pay\":false,\"firstcharge\":1}}");
        PayOrderManager.PayCheckCallback check = new PayOrderManager.PayCheckCallback() {
            @Override public void failure() { results.add("unpaid"); }
            @Override public void success(int firstCharge, int onePayMoney) { results.add("paid"); }
        };

        PayOrderManager.checkOrderPayment("O1", user, check);
        HallFakeApi.settle();
        // A 200 reply with no data must also end as unpaid.
        net.reply("/mobile/pay/checkorder", "{\"code\":200}");
        PayOrderManager.checkOrderPayment("O2", user, check);
        HallFakeApi.settle();

        assertTrue(net.sent("/mobile/pay/checkorder").contains("orderid=O1"));
        // Each check reports exactly once.
        assertEquals(2, results.size());
        assertEquals("unpaid", results.get(0));
        assertEquals("unpaid", results.get(1));
    }

    @Test
    public void aRefusedCheckIsReportedAsUnpaid() {
        // A non-200 code is reported through the same unpaid path.
        net.reply("/mobile/pay/checkorder", "{\"code\":4001,\"message\":\"x\"}");
        PayOrderManager.checkOrderPayment("O3", user, new PayOrderManager.PayCheckCallback() {
            @Override public void failure() { results.add("unpaid"); }
            @Override public void success(int firstCharge, int onePayMoney) { results.add("paid"); }
        });
        HallFakeApi.settle();

        assertEquals(List.of("unpaid"), results);
    }

    @Test
    public void pollingChecksBelowTheLimitThenGivesUpOnce() {
        PayOrderManager poller = new PayOrderManager();
        // With 1000, 500 and a limit of 3, ten virtual seconds give two checks and then a single
        // give-up, with no checks after it.
        poller.startPolling(new PayOrderManager.CheckOrderCallback() {
            @Override public void checkOrder() { results.add("check"); }
            @Override public void failure() { results.add("gave up"); }
        }, 1000, 500, 3, new Handler(Looper.getMainLooper()));

        // idleFor advances the looper's clock and runs every delayed post that falls due within
        // ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(List.of("check", "check", "gave up"), results);
    }

    @Test
    public void aSecondPollingAfterGivingUpChecksTheNewOrderAgain() {
        PayOrderManager poller = new PayOrderManager();
        PayOrderManager.CheckOrderCallback callback = new PayOrderManager.CheckOrderCallback() {
            @Override public void checkOrder() { results.add("check"); }
            @Override public void failure() { results.add("gave up"); }
        };
        // With a limit of 2 the first run ends after one check and the give-up.
        poller.startPolling(callback, 1000, 500, 2, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Clears the first run's record so only the second run is compared.
        results.clear();

        poller.startPolling(callback, 1000, 500, 2, new Handler(Looper.getMainLooper()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // The second run repeats the same trace, so giving up does not stop the poller from
        // checking a new order.
        assertEquals(List.of("check", "gave up"), results);
    }
}

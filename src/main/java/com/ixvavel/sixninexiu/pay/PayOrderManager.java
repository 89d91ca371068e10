/*
 * Sends the payment requests for orders and runs a timed order check. The static methods post
 * through the shared NSAsyncHttpClient and hand each response to a handler that reduces it to a
 * callback, for creating an order, checking whether an order was paid, querying a status URL and
 * fetching user info. An instance drives polling on a Handler the caller supplies. startPolling
 * resets the count and schedules a CheckOrderTask, and each tick calls onPollTick. Polling ends
 * through stopPolling or when the tick limit is reached.
 */
package com.ixvavel.sixninexiu.pay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;

public class PayOrderManager {

    public static final int ERROR_CODE_A = 10002;

    public static final int ERROR_CODE_B = 10003;

    public static final int ERROR_CODE_C = 10004;

    public static final String ONE_AR_KEY = "oneAr";

    public static final String ONE_PACKAGE_KEY = "onePackage";

    public static final String TRUE_LOVE_KEY = "trueLove";

    public static final String SHOP_MALL_KEY = "shopMall";

    public static final int PAY_CHANNEL_H = 11001;

    public static final int PAY_CHANNEL_I = 11002;

    public static final int PAY_CHANNEL_J = 11003;

    public static final int PAY_CHANNEL_K = 11004;

    public static final int PAY_CHANNEL_L = 11005;

    public static final int MAX_CHECK_COUNT = 20;

    public static final String DEFAULT_SUBTYPE = "00";

    public static final String CREATE_ORDER_URL = "https://pay.liveapp.example/mobile/pay/createorder";

    public static final String CHECK_ORDER_URL = "https://pay.liveapp.example/mobile/pay/checkorder";

    /**
     * Shared, mutable room id that is sent as the rid parameter when createOrderWithSubtype gets a
     * rid of 0.
     */
    public static String currentRid;

    public static final int PAY_TYPE_114 = 114;

    public static final int PAY_TYPE_112 = 112;

    public static final int PAY_TYPE_110 = 110;

    public static final int PAY_TYPE_126 = 126;

    public static final int PAY_TYPE_181 = 181;

    public static final int PAY_TYPE_163 = 163;

    public static final int PAY_TYPE_146 = 146;

    public static final int PAY_TYPE_178 = 178;

    public static final int PAY_TYPE_179 = 179;

    public static final int PAY_TYPE_153 = 153;

    public static final int PAY_TYPE_155 = 155;

    public static final int PAY_TYPE_145 = 145;

    public static final float DEFAULT_SCALE = 1.0F;

    public static final int STATE_1 = 1;

    public static final int STATE_2 = 2;

    public static final int STATE_3 = 3;

    public static final int STATE_23 = 23;

    public static final int CODE_OK = 200;

    public static final int STATE_4 = 4;

    public static final int STATE_5 = 5;

    public static final int STATE_7 = 7;

    public static final int DELAY_5000_MS = 5000;

    public static final int DELAY_2000_MS = 2000;

    public static final int DELAY_1000_MS = 1000;

    public static final int CODE_10001 = 10001;

    /**
     * The Handler given to the last startPolling call; all ticks run on it, and it stays null
     * until startPolling is called.
     */
    private Handler handler;

    /**
     * The pending CheckOrderTask, kept so that it can be re-posted on each tick and removed by
     * stopPolling or by a new startPolling.
     */
    private Runnable pollRunnable;

    private long intervalMs;

    /**
     * Ticks run since the last startPolling; stopPolling does not reset it.
     */
    private int checkCount = 0;

    /**
     * checkOrder is called on each tick below the limit; failure is called once when the limit is
     * reached.
     */
    public interface CheckOrderCallback {
        void checkOrder();

        void failure();
    }

    public interface PayCheckCallback {
        void failure();

        void success(int firstCharge, int onePayMoney);
    }

    public interface OrderStatusCallback {
        void failure();

        void success(int status);
    }

    public interface UserInfoCallback {
        void failure();

        void success(String data);
    }

    /**
     * Sends an empty subtype, so no subtype is posted and card_id is posted only when rid is 0.
     */
    public static void createOrderWithoutSubtype(
            String amount, String type, UserBase user, int rid, Context context, CreateOrderCallback callback) {
        createOrderWithSubtype(amount, type, "", user, rid, "", context, callback);
    }

    /**
     * Sends the subtype "disCount", which always adds both subtype and card_id to the request.
     */
    public static void createOrder(
            String amount, String type, UserBase user, int rid, Context context, CreateOrderCallback callback) {
        createOrderWithSubtype(amount, type, "disCount", user, rid, "", context, callback);
    }

    public static void createOrderWithSubtype(
            String amount, String type, String subtype, UserBase user, int rid,
            String appOrderId, Context context, CreateOrderCallback callback) {

        // Without a user or a token the request is skipped and the callback is never called.
        if (user == null || user.getToken() == null) {
            return;
        }

        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("amount", amount);
        params.put("type", type);

        // Example: rid 0 with an empty subtype posts card_id=0; rid 5 with subtype "disCount"
        // posts card_id=5; rid 5 with an empty subtype posts no card_id.
        if (rid == 0 || !TextUtils.isEmpty(subtype)) {
            params.put("card_id", rid);
        }

        if (!TextUtils.isEmpty(subtype)) {
            params.put("subtype", subtype);
        }

        if (!TextUtils.isEmpty(appOrderId)) {
            params.put("app_order_id", appOrderId);
        }

        // A nonzero rid wins over currentRid.
        if (rid != 0) {
            params.put("rid", rid);
        } else if (!TextUtils.isEmpty(currentRid)) {
            params.put("rid", currentRid);
        }

        client.postParams(
                DomainConfigManager.Companion.getInstance().toPayUrl(CREATE_ORDER_URL),
                params,
                new CreateOrderResponseHandler(callback));
    }

    /**
     * Posts only the order id; the response handler reports success only when the server marks the
     * order as paid.
     */
    public static void checkOrderPayment(String orderId, UserBase user, PayCheckCallback callback) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        params.put("orderid", orderId);
        client.postParams(
                DomainConfigManager.Companion.getInstance().toPayUrl(CHECK_ORDER_URL),
                params,
                new PayCheckResponseHandler(callback));
    }

    /**
     * Posts an empty parameter set to the given URL, which is used as it is.
     */
    public static void queryOrderStatus(String url, OrderStatusCallback callback) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        client.postParams(url, params, new OrderStatusResponseHandler(callback));
    }

    /**
     * Posts no parameters to a fixed user-info URL and passes the raw body to the callback.
     */
    public static void fetchUserInfo(UserBase user, UserInfoCallback callback) {
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        client.postParams(
                "https://api.liveapp.example/user/getuserinfo",
                params,
                new UserInfoFetchResponseHandler(callback));
    }

    /**
     * handler must be non-null, since postDelayed is called on it without a check. Any task from
     * an earlier call on the same handler is removed first, so two polls do not run at once.
     */
    public void startPolling(CheckOrderCallback callback, int intervalMs, int delayMs, int maxCount, Handler handler) {
        this.handler = handler;
        this.intervalMs = intervalMs;
        this.checkCount = 0;
        if (this.pollRunnable != null && this.handler != null) {
            this.handler.removeCallbacks(this.pollRunnable);
        }
        this.pollRunnable = new CheckOrderTask(this, callback, maxCount);
        this.handler.postDelayed(this.pollRunnable, delayMs);
    }

    /**
     * Example with maxCount 3: ticks 1 and 2 call checkOrder and re-post after intervalMs, and
     * tick 3 stops polling and calls failure, so checkOrder runs maxCount - 1 times. The re-post
     * comes after checkOrder returns, so a stopPolling made inside checkOrder does not end the
     * loop.
     */
    void onPollTick(CheckOrderCallback callback, int maxCount) {
        this.checkCount++;
        if (this.checkCount < maxCount) {
            callback.checkOrder();
            this.handler.postDelayed(this.pollRunnable, this.intervalMs);
        } else {
            stopPolling();
            callback.failure();
        }
    }

    /**
     * Removes the pending tick, if there is one; it does nothing when startPolling was never
     * called.
     */
    public void stopPolling() {
        Log.e("checkCount:  ", "stopCheck = " + this.checkCount);
        if (this.handler != null) {
            this.handler.removeCallbacks(this.pollRunnable);
        }
    }

    public interface CreateOrderCallback {
        void failure();

        void success(String orderId);
    }
}

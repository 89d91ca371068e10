/*
 * Drives the recharge activity under Robolectric with HallFakeApi standing in for the server. Each
 * test installs canned replies, builds and sets up the activity, and calls HallFakeApi.settle so
 * the getTips reply reaches the views before any assertion. The first test then taps confirm,
 * settles again for the createorder reply, and checks both the request body and the toast shown
 * for a failed order. AppGlobals.currentUser must be set before the activity is built.
 */
package com.ixvavel.sixninexiu.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The recharge page shows the server's amounts and balance and orders the chosen amount; 充值记录 opens the record. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZhiFuActivityTest {

    @Test
    public void showsTipsAndOrdersTheDefaultAmount() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1001);
        user.setToken("tok");
        user.setIsCharge(1);
        AppGlobals.currentUser = user;
        // The getTips reply lists five options, one of them typed "other"; createorder answers
        // with a non-200 code so the order path ends in its failure branch.
        HallFakeApi net = HallFakeApi.install()
                .reply("/mobile/pay/getTips", "{\"code\":200,\"data\":{\"tips\":\"到账有延迟\","
                        + "\"user_info\":{\"money\":\"321\"},\"options\":["
                        + "{\"amount\":10,\"money\":10,\"type\":\"index\"},{\"amount\":50,\"money\":50,\"type\":\"index\"},"
                        + "{\"amount\":66,\"money\":66,\"type\":\"other\"},{\"amount\":100,\"money\":100,\"type\":\"index\"},"
                        + "{\"amount\":500,\"money\":500,\"type\":\"index\"}]}}")
                .reply("/mobile/pay/createorder", "{\"code\":\"4001\",\"message\":\"x\"}");

        // setup runs the activity through create, start and resume; the tips request is only
        // answered by the following settle.
        ZhiFuActivity activity = Robolectric.buildActivity(ZhiFuActivity.class).setup().get();
        HallFakeApi.settle();

        assertEquals("321", ((TextView) activity.findViewById(R.id.tvMoney)).getText().toString());
        assertEquals("到账有延迟", ((TextView) activity.findViewById(R.id.tvInfoContent)).getText().toString());
        Button confirm = activity.findViewById(R.id.btConfirm);
        // The confirm button names 100 even though the reply lists 10 and 50 first.
        assertEquals(activity.getString(R.string.zhifu_confirm, 100), confirm.getText().toString());

        // WeChat is expected to be marked when the page opens, with the Alipay row unmarked.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zhifuTypeWechat).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.zhifuTypeAli).findViewById(R.id.ivSelected).getVisibility());

        Touch.tap(confirm);
        HallFakeApi.settle();

        // sent returns the recorded body of the createorder request, or null if it was never sent,
        // hence the null check before contains.
        String order = net.sent("/mobile/pay/createorder");
        assertNotNull(order);
        assertTrue(order, order.contains("amount=100"));
        assertTrue(order, order.contains("type=153"));
        // The 4001 code must raise this toast and leave the page open.
        assertEquals("第三方生成订单失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ViewGroup record = activity.findViewById(R.id.llList);
        // The first child of llList is expected to be the label text, and a tap on the whole group
        // starts the record page.
        assertEquals("充值记录", ((TextView) record.getChildAt(0)).getText().toString());
        Touch.tap(record);
        assertEquals(ChargeRecordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A touch on 支付宝支付 marks it (tick) and unmarks 微信支付. */
    @Test
    public void theTouchedWalletIsMarked() {
        // This test uses the two-argument UserBase constructor instead of the setters.
        AppGlobals.currentUser = new UserBase(1001L, "payer");
        // This reply has no tips or user_info, only two index options.
        HallFakeApi.install().reply("/mobile/pay/getTips", "{\"code\":200,\"data\":{\"options\":["
                + "{\"amount\":10,\"money\":10,\"type\":\"index\"},{\"amount\":50,\"money\":50,\"type\":\"index\"}]}}");
        ZhiFuActivity activity = Robolectric.buildActivity(ZhiFuActivity.class).setup().get();
        HallFakeApi.settle();
        Touch.tap(activity.findViewById(R.id.zhifuTypeAli));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zhifuTypeAli).findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.zhifuTypeWechat).findViewById(R.id.ivSelected).getVisibility());
    }
}

/*
 * Opens the quick-recharge sheet as an activity with an Intent, lets the faked getTips or appConf
 * replies arrive through HallFakeApi.settle, and reads the resulting views. The first test checks
 * the amount the sheet preselects from disMoney and the balance, then confirms and inspects the
 * createorder body and the failure toast. The second checks that the second pay type's tip text
 * comes from the appConf payTypeShow list.
 */
package com.ixvavel.sixninexiu.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.config.AppConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The quick recharge sheet picks the first amount covering the shortfall and orders it. */
@RunWith(RobolectricTestRunner.class)
public class ZhiFuFastCDialogTest {

    @Test
    public void shortfallSelectsTheFirstCoveringAmountAndOrdersIt() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1003);
        user.setToken("tok");
        // A balance of 40 is shown on the sheet as "40九币".
        user.setMoney(40);
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install()
                .reply("/mobile/pay/getTips", "{\"code\":200,\"data\":{\"options\":["
                        + "{\"amount\":6,\"money\":6},{\"amount\":30,\"money\":30},"
                        + "{\"amount\":68,\"money\":68},{\"amount\":198,\"money\":198}]}}")
                .reply("/mobile/pay/createorder", "{\"code\":\"4001\",\"message\":\"x\"}");

        // disMoney is passed as a long; with 100, the options 6, 30 and 68 are all below it and
        // 198 is the first at or above it, so the button names 198; the 40 balance does not lower
        // that target in this case.
        Intent intent = new Intent(AppGlobals.appContext, ZhiFuFastCDialog.class).putExtra("disMoney", 100L);
        ZhiFuFastCDialog sheet = Robolectric.buildActivity(ZhiFuFastCDialog.class, intent).setup().get();
        HallFakeApi.settle();

        assertEquals("40九币", ((TextView) sheet.findViewById(R.id.tvYu)).getText().toString());
        assertEquals("100", ((TextView) sheet.findViewById(R.id.tvDis)).getText().toString());
        Button confirm = sheet.findViewById(R.id.btConfirm);
        assertEquals(sheet.getString(R.string.zhifu_confirm, 198), confirm.getText().toString());

        confirm.performClick();
        HallFakeApi.settle();

        String order = net.sent("/mobile/pay/createorder");
        assertNotNull(order);
        // Both the chosen amount and the default type=153 must be in the same order body.
        assertTrue(order, order.contains("amount=198") && order.contains("type=153"));
        assertEquals("第三方生成订单失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSecondPayTypeShowsItsOwnTip() {
        UserBase user = new UserBase();
        user.setUid(1003);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        // alipayTips is cleared first so the tip shown can only come from the appConf reply.
        AppConfig.alipayTips = "";
        // Entries are matched by type; the entry with type 1 supplies the text for the second pay
        // type's tip view.
        HallFakeApi.install().reply("/v2/common/appConf", "{\"code\":200,\"data\":{\"payTypeShow\":["
                + "{\"type\":0,\"rightsrc\":\"微信立减\"},{\"type\":1,\"rightsrc\":\"支付宝送券\"}]}}");

        // No disMoney extra is given here; only the tip text is checked.
        ZhiFuFastCDialog sheet = Robolectric.buildActivity(ZhiFuFastCDialog.class,
                new Intent(AppGlobals.appContext, ZhiFuFastCDialog.class)).setup().get();
        HallFakeApi.settle();

        assertEquals("支付宝送券", ((TextView) sheet.findViewById(R.id.tv_pay_two_tip)).getText().toString());
    }
}

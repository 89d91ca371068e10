/*
 * Follows the first-recharge dialog from its list reply to the pay page. With tiers of 30 and 100,
 * the dialog selects 100 and shows its price and original price. Its pay button opens PayDialog,
 * where the second row is chosen and confirmed, and the started TranslucentPayActivity intent must
 * carry the amount, form type and pay type. A second test taps the rule icon and looks for the
 * reply's content text in the rule popup.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The first-recharge pack selects the 100 tier and hands that amount to the pay sheet, where the WeChat row pays it;
 * its rule icon shows the rules of the reply. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewUserPayDialogTest {

    @Test
    public void selectsTheHundredTierAndPaysItThroughTheTranslucentPage() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1005);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        // Each tier has money, the amount paid, and price, the original price shown struck
        // through.
        HallFakeApi.install().reply("/user/getFirstRechargeList", "{\"code\":200,\"data\":{\"content\":\"规则\","
                + "\"data\":[{\"money\":30,\"price\":60},{\"money\":100,\"price\":198}]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        NewUserPayDialog dialog = new NewUserPayDialog(activity, null, null);
        dialog.show();
        HallFakeApi.settle();

        // Of the two tiers, the one with money 100 is selected, even though it is not first in the
        // list.
        assertEquals(100, dialog.getPayMoney());
        assertEquals("100元", ((TextView) dialog.findViewById(R.id.tvPrice)).getText().toString());
        // The original price is the selected tier's price field, 198 for the 100 tier.
        assertEquals("原价198元", ((TextView) dialog.findViewById(R.id.tvDiscountPrice)).getText().toString());

        dialog.findViewById(R.id.ivGoPay).performClick();
        PayDialog sheet = (PayDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付宝支付", ((TextView) sheet.findViewById(R.id.rl_alipay).findViewById(R.id.tv_pay_name)).getText().toString());
        assertEquals("微信支付", ((TextView) sheet.findViewById(R.id.rl_wechat).findViewById(R.id.tv_pay_name)).getText().toString());
        // The first row starts checked before any tap.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rl_alipay).findViewById(R.id.iv_pay_checked).getVisibility());
        // Tapping the second row moves the check mark to it, so only one row is checked at a time.
        Touch.tap(sheet.findViewById(R.id.rl_wechat));
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rl_wechat).findViewById(R.id.iv_pay_checked).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.rl_alipay).findViewById(R.id.iv_pay_checked).getVisibility());
        assertTrue(sheet.findViewById(R.id.bt_recharge).getTop() >= sheet.findViewById(R.id.rl_wechat).getBottom()); // 确认支付 below the rows
        Touch.tap(sheet.findViewById(R.id.bt_recharge));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TranslucentPayActivity.class.getName(), started.getComponent().getClassName());
        // The amount goes as a string extra, "100", taken from the selected tier.
        assertEquals("100", started.getStringExtra("count"));
        // Both int extras are read with 0 as the fallback, so a missing extra fails the check.
        assertEquals(11004, started.getIntExtra("formType", 0));
        assertEquals(153, started.getIntExtra("type", 0)); // the WeChat order, as the recharge page's chooser sends it
    }

    @Test
    public void theRuleIconShowsTheRulesOfTheReply() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1005);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi.install().reply("/user/getFirstRechargeList", "{\"code\":200,\"data\":{\"content\":\"每人限购一次\","
                + "\"data\":[{\"money\":30,\"price\":60},{\"money\":100,\"price\":198}]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewUserPayDialog dialog = new NewUserPayDialog(activity, null, null);
        dialog.show();
        HallFakeApi.settle();

        Touch.tap(dialog.findViewById(R.id.ivRule));

        ArrayList<View> rules = new ArrayList<>();
        // findViewsWithText collects the views whose text matches, and exactly one must hold the
        // rule text.
        dialog.getRulePop().getContentView().findViewsWithText(rules, "每人限购一次", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, rules.size());
        // isShown and a positive height require the popup to be on screen and laid out, not just
        // filled with text.
        assertTrue(rules.get(0).isShown() && rules.get(0).getHeight() > 0);
    }
}

/*
 * Exercises the gift screen along three entry routes: an intent built by hand for a pretty number,
 * the give button of the VIP buy dialog, and the companion start helper for a dress-up item. Each
 * route types a receiver id, presses the give button, and inspects the request the fake network
 * recorded for the goods and receiver parameters. The user sits in a shared global, so the money
 * and token-coin values from the reply can be read back from it afterwards. Each test replaces
 * that global before the screen is built.
 */
package com.ixvavel.sixninexiu.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.Account;
import com.ixvavel.sixninexiu.bean.BuyTimeList;
import com.ixvavel.sixninexiu.bean.DressUpGoods;
import com.ixvavel.sixninexiu.bean.DressUpTab;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.VipPrivilege;
import com.ixvavel.sixninexiu.fragment.store.StoreBuyDialog;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Giving a pretty number or a VIP month buys it for the typed account and takes the new balance. */
@RunWith(RobolectricTestRunner.class)
public class StoreGiveActivityTest {

    @Test
    public void givingSendsTheReceiverAndStoresTheNewBalance() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1011);
        user.setToken("tok");
        user.setMoney(900);
        AppGlobals.currentUser = user;
        // The reply's money and tokencoin replace the starting 900 on the global user, which is
        // why the asserts expect 400 and 7 and not a computed difference.
        HallFakeApi net = HallFakeApi.install().reply("/shop/buyAccoutid",
                "{\"code\":200,\"data\":[{\"money\":400,\"tokencoin\":7}]}");
        Account number = new Account();
        number.setAccountid("6666");
        // The fourth argument, "1年", is the duration label that appears in the description, and
        // the fifth, 12, is the value sent as month.
        BuyTimeList year = new BuyTimeList("一年", "500", "500", "1年", 12, null, 0);
        Intent intent = new Intent(AppGlobals.appContext, StoreGiveActivity.class)
                .putExtra("key_goods_type", 1)
                .putExtra("key_goods", (Parcelable) number)
                .putExtra("key_goods_price", (Parcelable) year);
        StoreGiveActivity activity = Robolectric.buildActivity(StoreGiveActivity.class, intent).setup().get();

        // With goods type 1 the description is expected to read the give prefix, the pretty-number
        // label with the account id, then "*" and the duration label.
        assertEquals("赠送给Ta 靓号：6666*1年", ((TextView) activity.findViewById(R.id.tv_store_give_desc)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_store_give)).setText("20001");
        activity.findViewById(R.id.tv_give).performClick();
        HallFakeApi.settle();

        String sent = net.sent("/shop/buyAccoutid");
        assertNotNull(sent);
        // The typed receiver travels as profituid alongside the number and the month, and the
        // recorded body is checked as plain text.
        assertTrue(sent, sent.contains("accountid=6666") && sent.contains("month=12") && sent.contains("profituid=20001"));
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(400, AppGlobals.currentUser.getMoney());
        assertEquals(7, AppGlobals.currentUser.getTokencoin());
        // A successful gift closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void givingAVipMonthFromTheBuyDialogSendsTheReceiver() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1011);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        // Both the VIP check path and the purchase path get a success reply, so neither call made
        // on the dialog route can fail.
        HallFakeApi net = HallFakeApi.install()
                .reply("/shop/checkVipByUid", "{\"code\":200,\"message\":\"\"}")
                .reply("/shop/buyvip", "{\"code\":200,\"data\":[{\"money\":100,\"tokencoin\":3}]}");
        // A plain activity hosts the dialog, and the gift screen it launches is read back from
        // that activity's started intents rather than run by it.
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        BuyTimeList month = new BuyTimeList("", "600", "600", "1个月", 1, null, 0);
        StoreBuyDialog dialog = StoreBuyDialog.Companion.createVipDialog(store,
                new VipPrivilege("800002", null, "紫钻", java.util.Collections.singletonList(month), 0), true);
        dialog.show();
        dialog.findViewById(R.id.tv_give_other).performClick();
        // The intent the dialog built is fed into a new gift screen, so the extras it carries are
        // exercised as the app's own route would pass them.
        Intent give = Shadows.shadowOf(store).getNextStartedActivity();
        StoreGiveActivity activity = Robolectric.buildActivity(StoreGiveActivity.class, give).setup().get();

        // The VIP name from the privilege and the month label make up the description, with no
        // pretty-number prefix.
        assertEquals("赠送给Ta 紫钻*1个月", ((TextView) activity.findViewById(R.id.tv_store_give_desc)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_store_give)).setText("20002");
        activity.findViewById(R.id.tv_give).performClick();
        HallFakeApi.settle();

        HallFakeApi.Sent sent = net.find("/shop/buyvip");
        // Unlike the number route, the VIP purchase names its receiver profit_uid and sends gid
        // and month as separate parameters, read here from the parsed map.
        assertEquals("800002", sent.params.get("gid"));
        assertEquals("1", sent.params.get("month"));
        assertEquals("20002", sent.params.get("profit_uid"));
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals(100, AppGlobals.currentUser.getMoney());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aQuickSecondTapGivesTheDressUpOnlyOnce() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1011);
        user.setToken("tok");
        user.setMoney(900);
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install().reply("/shop/buyCar", "{\"code\":200,\"data\":[{\"money\":300,\"tokencoin\":7}]}");
        Activity store = Robolectric.buildActivity(Activity.class).setup().get();
        DressUpTab cars = new Gson().fromJson("{\"id\":2,\"name\":\"座驾\"}", DressUpTab.class);
        DressUpGoods car = new Gson().fromJson("{\"id\":\"31\",\"name\":\"跑车\"}", DressUpGoods.class);
        BuyTimeList month = new BuyTimeList("", "600", "600", "1个月", 1, null, 0);
        // The last argument is null; the start helper packs the tab, the item and the month into
        // the intent that is read back below.
        StoreGiveActivity.Companion.start(store, cars, car, month, null);
        Intent give = Shadows.shadowOf(store).getNextStartedActivity();
        StoreGiveActivity activity = Robolectric.buildActivity(StoreGiveActivity.class, give).setup().get();

        ((EditText) activity.findViewById(R.id.et_store_give)).setText("20003");
        View button = activity.findViewById(R.id.tv_give);
        // The button is tapped twice before the network settles, and only one buyCar request may
        // be recorded, so the second tap must not start another purchase.
        Touch.tap(button);
        Touch.tap(button);
        HallFakeApi.settle();

        assertEquals(1, net.to("/shop/buyCar").size());
        assertEquals("31", net.find("/shop/buyCar").params.get("gid"));
        // The money comes from the single reply, 300, which replaces the starting 900.
        assertEquals(300, AppGlobals.currentUser.getMoney());
    }
}

/*
 * Calls WebViewInterface.buyBlindBox directly, with a logged-in user and a registered purchase
 * reply. It then checks that the request carried the user's uid and that the latest dialog is a
 * PassCheckOpenDialog that is showing.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.WebViewInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The pass-check page's blind-box purchase opens the result sheet for the bought box. */
@RunWith(RobolectricTestRunner.class)
public class PassCheckOpenDialogTest {

    @Test
    public void webBlindBoxPurchaseShowsTheOpenSheet() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1015);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        HallFakeApi net = HallFakeApi.install().reply("/diamondShopV2/buyBlindBox",
                "{\"code\":200,\"data\":{\"desc\":\"恭喜\",\"giftInfo\":{\"bigImg\":\"\"}}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // With the two other constructor arguments null, buyBlindBox still sends the request and
        // shows the sheet, as this test expects.
        new WebViewInterface(activity, null, null).buyBlindBox();
        // Settle delivers the reply, and the sheet is shown only after it arrives.
        HallFakeApi.settle();

        String sent = net.sent("/diamondShopV2/buyBlindBox");
        assertNotNull(sent);
        // The sent request text is the failure message, so a missing uid shows what was sent
        // instead.
        assertTrue(sent, sent.contains("uid=1015"));
        Dialog shown = ShadowDialog.getLatestDialog();
        // The dialog's string form is the failure message, so a wrong dialog type names what was
        // shown instead.
        assertTrue(String.valueOf(shown), shown instanceof PassCheckOpenDialog);
        assertTrue(shown.isShowing());
    }
}

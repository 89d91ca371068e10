/*
 * Drives AccountHideActivity against canned server replies. Settings load from getStealthSetting,
 * changes are made by clicks or taps, and leaving is checked for what, if anything,
 * setStealthSetting receives. Tests that set the static AppGlobals.currentUser rely on the @After
 * hook to clear it. Two tests fix a 360x640dp xhdpi screen because they depend on laid-out view
 * sizes.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy screen shows the stored stealth settings and saves a changed one when left (its 返回 takes a touch);
 * the 打赏提醒 amount picker shows whole amounts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountHideActivityTest {

    @After
    public void logOut() {
        // currentUser is static and would otherwise leak into the next test.
        AppGlobals.currentUser = null;
    }

    @Test
    public void showsOnlineStateAndSavesTheChangedChatListSwitchOnBack() throws Exception {
        // show_liaoliao starts at 0 and one click flips it. The save must carry 1, with the
        // untouched fields sent back as loaded: at_room 1, show_online 1, amount 500.
        HallFakeApi api = HallFakeApi.install()
                .reply("/ucenter/userSetting/getStealthSetting", "{\"code\":200,\"data\":{\"at_room\":1,"
                        + "\"show_online\":1,\"show_liaoliao\":0,\"remind_sendgift_status\":1,\"remind_sendgift_money\":\"500\",\"remind_sendgift_show\":0}}")
                .reply("/ucenter/userSetting/setStealthSetting", "{\"code\":200,\"data\":{}}");
        UserBase user = new UserBase();
        user.setUid(4201);
        user.setToken("tk");
        AppGlobals.currentUser = user;

        AccountHideActivity activity = Robolectric.buildActivity(AccountHideActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tvHideStatus);
        // show_online 1 turns the status label to 在线 once the reply is applied.
        HallFakeApi.await(() -> "在线".contentEquals(status.getText()));
        assertEquals("在线", status.getText().toString());

        // A positive height shows the chat-list row is laid out, so clicking it stands for a real
        // user action.
        assertTrue(activity.findViewById(R.id.hideLiaoLiaoLayout).getHeight() > 0);
        activity.findViewById(R.id.hideLiaoLiaoLayout).performClick();
        // Back starts the save and then the finish; waiting for the finish lets the request be
        // recorded.
        activity.onBackPressed();
        HallFakeApi.await(activity::isFinishing);

        // get(0) is the first recorded save; params are the fields it sent.
        Map<String, String> sent = api.to("/ucenter/userSetting/setStealthSetting").get(0).params;
        assertEquals("1", sent.get("show_liaoliao"));
        assertEquals("1", sent.get("show_online"));
        assertEquals("1", sent.get("at_room"));
        assertEquals("500", sent.get("remind_sendgift_money"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void leavingUnchangedByTheBackButtonSendsNothing() throws Exception {
        // No user is set here, and the stored amount is empty.
        HallFakeApi api = HallFakeApi.install()
                .reply("/ucenter/userSetting/getStealthSetting", "{\"code\":200,\"data\":{\"show_online\":1,\"remind_sendgift_money\":\"\"}}");
        AccountHideActivity activity = Robolectric.buildActivity(AccountHideActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tvHideStatus);
        // The stored settings are shown (show_online 1) before the page is left.
        HallFakeApi.await(() -> "在线".contentEquals(status.getText()));

        // With nothing changed, leaving through the title's left button must finish without any
        // save request.
        Touch.tap(activity.findViewById(R.id.btHideLeft));

        assertTrue(activity.isFinishing());
        assertTrue(api.to("/ucenter/userSetting/setStealthSetting").isEmpty());
    }

    @Test
    public void whenTheStoredSettingsDoNotLoadLeavingSendsNoDefaultsOverThem() throws Exception {
        // The load fails with code 500. The test waits for a second load request, then lets
        // pending work settle so the screen's final state is reached.
        HallFakeApi api = HallFakeApi.install()
                .reply("/ucenter/userSetting/getStealthSetting", "{\"code\":500,\"message\":\"服务繁忙\"}")
                .reply("/ucenter/userSetting/setStealthSetting", "{\"code\":200,\"data\":{}}");
        UserBase user = new UserBase();
        user.setUid(4202);
        user.setToken("tk");
        AppGlobals.currentUser = user;
        AccountHideActivity activity = Robolectric.buildActivity(AccountHideActivity.class).setup().get();
        HallFakeApi.await(() -> api.to("/ucenter/userSetting/getStealthSetting").size() >= 2);
        HallFakeApi.settle();

        // A change made after a failed load must still send nothing, so unloaded fields are not
        // saved as defaults.
        activity.findViewById(R.id.hideLiaoLiaoLayout).performClick();
        activity.onBackPressed();
        HallFakeApi.await(activity::isFinishing);
        // Settling after the finish lets any late save be recorded before the check.
        HallFakeApi.settle();

        assertTrue(activity.isFinishing());
        assertTrue(api.to("/ucenter/userSetting/setStealthSetting").isEmpty());
    }

    @Test
    public void turningTheSpendingReminderOffIsSavedOnBack() throws Exception {
        // Reminder on at 100 and show_online 0, which the label must show as 隐身.
        HallFakeApi api = HallFakeApi.install()
                .reply("/ucenter/userSetting/getStealthSetting", "{\"code\":200,\"data\":{\"show_online\":0,"
                        + "\"remind_sendgift_status\":1,\"remind_sendgift_money\":\"100\",\"remind_sendgift_show\":1}}")
                .reply("/ucenter/userSetting/setStealthSetting", "{\"code\":200,\"data\":{}}");
        AccountHideActivity activity = Robolectric.buildActivity(AccountHideActivity.class).setup().get();
        TextView money = activity.findViewById(R.id.set_money);
        HallFakeApi.await(() -> "100".contentEquals(money.getText()));
        assertEquals("隐身", ((TextView) activity.findViewById(R.id.tvHideStatus)).getText().toString());

        // Unchecking the reminder shows the dsc_tip hint, and the save on back must carry
        // remind_sendgift_status 0.
        activity.findViewById(R.id.cb_spending_limit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dsc_tip).getVisibility());
        activity.onBackPressed();
        HallFakeApi.await(activity::isFinishing);

        assertEquals("0", api.to("/ucenter/userSetting/setStealthSetting").get(0).params.get("remind_sendgift_status"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void amountPickerShowsWholeAmountsBelowItsTwoButtonsAndTheConfirmedAmountIsShown() throws Exception {
        // Reminder off and no amount, so tapping the checkbox opens the picker filled from the
        // option list 100, 500, 1000.
        HallFakeApi.install()
                .reply("/ucenter/userSetting/getStealthSetting", "{\"code\":200,\"data\":{\"show_online\":1,"
                        + "\"remind_sendgift_status\":0,\"remind_sendgift_money\":\"\",\"remind_sendgift_show\":1}}")
                .reply("/user/getSpendingLimitOption", "{\"code\":200,\"data\":{\"list\":[\"100\",\"500\",\"1000\"]}}");
        AccountHideActivity activity = Robolectric.buildActivity(AccountHideActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tvHideStatus);
        HallFakeApi.await(() -> "在线".contentEquals(status.getText()));

        Touch.tap(activity.findViewById(R.id.cb_spending_limit));
        HallFakeApi.await(() -> ShadowDialog.getLatestDialog() != null);
        HallFakeApi.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        int wheel = picker.findViewById(R.id.options1).getWidth();
        assertTrue(wheel + " px", wheel >= 4 * 36); // room for "1000" in the wheel's 18sp digits at xhdpi
        View confirm = picker.findViewById(R.id.tv_confirm);
        // Equal tops place cancel and confirm on one row.
        assertEquals(picker.findViewById(R.id.tv_cancel).getTop(), confirm.getTop());
        // Confirming without scrolling takes the first option, 100, which set_money then shows as
        // the picker closes.
        Touch.tap(confirm);

        assertEquals("100", ((TextView) activity.findViewById(R.id.set_money)).getText().toString());
        assertFalse(picker.isShowing());
    }
}

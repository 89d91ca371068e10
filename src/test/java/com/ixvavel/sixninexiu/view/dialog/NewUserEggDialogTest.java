/*
 * Covers the daily gashapon dialog for a user whose isShowGashapon flag is 1 and a list reply that
 * allows a twist. The first test lets the twist succeed and checks that the dialog, the user flag
 * and a stored per-day key all record the draw. The second answers the twist with code 400 and
 * checks that the user is sent to the quick-recharge page with the flag left as it was. The third
 * opens the more popup and follows its record entry. The Before method runs before each test and
 * fills the shared activity and net fields.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The daily gashapon can be twisted once a day; without enough coins it sends the user to recharge; its 更多
 * menu names the rules and the record.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserEggDialogTest {

    private Activity activity;
    /**
     * The handle returned by install, kept so each test can add its own twist reply and read the
     * sent requests.
     */
    private HallFakeApi net;

    @Before
    public void open() throws Exception {
        UserBase user = new UserBase();
        user.setUid(1018);
        user.setToken("tok");
        user.setIsShowGashapon(1);
        AppGlobals.currentUser = user;
        // A list reply with istwist false, the state in which getCanNiu reads true.
        net = HallFakeApi.install().reply("/user/getContinuityRewardList",
                "{\"code\":200,\"data\":{\"isGame\":1,\"istwist\":false,\"content\":\"每天一次\",\"list\":[]}}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void twistUsesUpTodaysDraw() {
        // Registered before the dialog is shown; the twist request is sent only when the button is
        // clicked.
        net.reply("/user/getDayGashapon", "{\"code\":200,\"data\":{\"gid\":7,\"name\":\"小熊\",\"url\":\"\"}}");
        NewUserEggDialog dialog = new NewUserEggDialog(activity);
        dialog.show();
        HallFakeApi.settle();
        assertTrue(dialog.getCanNiu());
        assertEquals("每天一次", dialog.getGameRule());

        dialog.findViewById(R.id.btNiu).performClick();
        HallFakeApi.settle();

        assertNotNull(net.sent("/user/getDayGashapon"));
        assertFalse(dialog.getCanNiu());
        // A successful twist clears the global user's flag, from 1 to 0.
        assertEquals(0, AppGlobals.currentUser.getIsShowGashapon());
        // The key joins the uid, the word main and today's date, so the draw is remembered for
        // this user and this day only.
        assertTrue(AppConfig.getInstance().getBooleanByKey("1018-main-" + CommonUtil.getTodayDate()));
    }

    @Test
    public void refusedTwistOpensTheQuickRecharge() {
        net.reply("/user/getDayGashapon", "{\"code\":400,\"message\":\"九币不足\"}");
        NewUserEggDialog dialog = new NewUserEggDialog(activity);
        dialog.show();
        HallFakeApi.settle();

        dialog.findViewById(R.id.btNiu).performClick();
        HallFakeApi.settle();

        // Code 400 from the twist leads to ZhiFuFastCDialog being started as an activity from the
        // host activity.
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZhiFuFastCDialog.class.getName(), recharge.getComponent().getClassName());
        assertFalse(dialog.isShowing());
        // No draw happened, so the flag stays 1.
        assertEquals(1, AppGlobals.currentUser.getIsShowGashapon());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void moreMenuNamesTheRulesAndTheRecordAndOpensTheRecord() {
        NewUserEggDialog dialog = new NewUserEggDialog(activity);
        dialog.show();
        HallFakeApi.settle();

        Touch.tap(dialog.findViewById(R.id.ivMore));
        // The more menu is a PopupWindow, so it is found through the application shadow and not
        // through ShadowDialog.
        View menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        // Only checks that the first option carries the rules word; its tap is not followed.
        Touch.wordOn(menu.findViewById(R.id.tv_option_one), "玩法规则");
        Touch.tap(Touch.wordOn(menu.findViewById(R.id.tv_option_two), "中奖记录"));

        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserEggRecordDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

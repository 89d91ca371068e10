/*
 * Checks the sign-in page. It is opened with a week of sign data passed as the SignCellInfo extra
 * and shows that week's range. A tap on the sign button then sends the sign-in and refreshes the
 * sign info. The refreshed data lands on the current user's mSignDataNew, so the test sets a user
 * first and clears it after each test.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SignDataNew;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 我的 → 签到 opens SignActivity with the week's sign data; tapping 签到 signs in and shows 已签到. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    @After
    public void logout() {
        // Clears the global user so later tests start logged out.
        AppGlobals.currentUser = null;
    }

    @Test
    public void signingInTodayMarksTheButtonSignedAndStoresTheNewSignData() throws Exception {
        UserBase me = new UserBase();
        me.setUid(300);
        AppGlobals.currentUser = me;
        HallFakeApi net = HallFakeApi.install()
                .reply("/v2/sign/signIn", "{\"code\":200,\"message\":\"签到成功\"}")
                .reply("/v2/sign/getSignInfo", "{\"code\":200,\"message\":\"\",\"data\":{\"signStatus\":1,\"chestStatus\":0,\"continueDay\":3,\"startDate\":\"12.14\",\"endDate\":\"12.20\"}}");
        // Built through Gson so the bean is filled the way a server reply fills it. continueDay is
        // 2 before the tap, and the fake getSignInfo reply says 3.
        SignDataNew week = new Gson().fromJson("{\"signStatus\":0,\"continueDay\":2,\"startDate\":\"12.14\",\"endDate\":\"12.20\"}", SignDataNew.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("SignCellInfo", week);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, intent).setup().get();

        // The cycle label joins startDate and endDate with a hyphen.
        assertEquals("12.14-12.20", ((TextView) activity.findViewById(R.id.tv_sign_cycle)).getText().toString());
        TextView signButton = activity.findViewById(R.id.tv_sign_btn);
        signButton.performClick();

        // Waits until the refreshed sign info is stored on the user, which comes after the sign-in
        // request has been answered.
        assertTrue(HallFakeApi.await(() -> me.mSignDataNew != null));
        assertNotNull(net.sent("https://api.live.example/v2/sign/signIn"));
        assertEquals("已签到", signButton.getText().toString());
        // A signed day leaves the button unclickable, so a second tap cannot sign in twice.
        assertFalse(signButton.isClickable());
        assertEquals(3, me.mSignDataNew.getContinueDay());
    }
}

package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J98: 我的 → 帮助 opens ServiceHelperFragment: the help page with the user's token, and the hotline numbers from the server. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHelperFragmentTest {

    @After
    public void logout() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void helpPageCarriesTheTokenAndTheCallButtonOffersBothHotlines() throws Exception {
        UserBase me = new UserBase();
        me.setUid(55);
        me.setToken("tk55");
        AppGlobals.currentUser = me;
        HallFakeApi net = HallFakeApi.install().reply("/common/getRecruitQQ",
                "{\"code\":200,\"data\":[{\"title\":\"客服热线\",\"phone\":\"400-100\"},{\"title\":\"未成年专线\",\"phone\":\"400-200\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", ServiceHelperFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        assertEquals("客服中心", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        WebView web = activity.findViewById(R.id.helperservice_web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .startsWith("https://www.liveapp.example/mobileapp/mobile_customer/index?token=tk55"));
        ServiceHelperFragment fragment = (ServiceHelperFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        assertTrue(HallFakeApi.await(() -> fragment.agentInfo != null));
        assertNotNull(net.sent("https://api.liveapp.example/common/getRecruitQQ"));

        activity.findViewById(R.id.helperservice_onservciecall).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("客服电话：400-100", ((TextView) dialog.findViewById(R.id.tv_first)).getText().toString());
        assertEquals("未成年人专线：400-200", ((TextView) dialog.findViewById(R.id.tv_second)).getText().toString());
    }
}

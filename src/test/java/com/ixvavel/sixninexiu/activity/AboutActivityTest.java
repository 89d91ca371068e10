/*
 * Each test registers canned server replies and builds AboutActivity through setup. It clicks a
 * row, then waits for the resulting toast or dialog, or reads the activity start it caused.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 关于 → 检查更新 asks the server for the newest version and says when the app is up to date or offers the newer one; the agreement rows open their pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void checkUpdateReportsAnUpToDateApp() throws Exception {
        // A reply with no version_info; the app must call itself current and send exactly one
        // version request.
        HallFakeApi api = HallFakeApi.install().reply("/common/appVersion",
                "{\"code\":200,\"data\":{\"version_code\":\"353\",\"app_version\":\"5.2.3\",\"is_force_update\":0}}");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        activity.findViewById(R.id.layout_check_update).performClick();
        // Waits for the toast because the answer arrives after the click returns.
        HallFakeApi.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals(1, api.to("/common/appVersion").size());
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkUpdateShowsTheNewerVersionAndItsButtons() throws Exception {
        // This reply carries version_info and size and must be offered as an update.
        HallFakeApi.install().reply("/common/appVersion", "{\"code\":200,\"data\":{\"version_code\":\"400\","
                + "\"app_version\":\"5.3.0\",\"version_info\":\"修复已知问题\",\"app_size\":\"20M\",\"is_force_update\":0}}");
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        activity.findViewById(R.id.layout_check_update).performClick();
        HallFakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        // The dialog puts its label before app_version, so 5.3.0 shows as 最新版本：5.3.0.
        assertEquals("最新版本：5.3.0", ((TextView) dialog.findViewById(R.id.tv_latest_vercode)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update).getVisibility());
        // Ticking ignore and then closing must both dismiss the dialog and record 400 as an
        // ignored version.
        dialog.findViewById(R.id.ll_ignore_view).performClick();
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(ZalvoTiaApplication.isIgnoreVersionCode("400"));
    }

    @Test
    public void privacyPolicyRowOpensTheAgreementPage() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        activity.findViewById(R.id.layout_privacypolicy).performClick();

        // getNextStartedActivity reads the intent the row started without running the page; the
        // agreement address travels in the url extra.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AdvertiseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.liveshow.example/activity/activity_agreement_voice/agreement_17", next.getStringExtra("url"));
    }
}

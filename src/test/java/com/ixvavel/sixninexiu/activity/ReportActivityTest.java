/*
 * Checks that ReportActivity reports a room with the chosen reason, text, contact and uploaded
 * picture. The fake network runs synchronously and answers the report call. A first submit without
 * a picture is refused with a toast. The test then posts the upload-done message to the page's
 * handler, which goes on to send the report. It checks the request's fields, the success toast and
 * that the page closes.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reporting a room sends the chosen reason, text, contact and uploaded evidence, then closes. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /**
     * The test sets a global logged-in user, so it is cleared after each test for the tests that
     * follow.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void uploadedEvidenceIsReportedAgainstTheRoom() throws Exception {
        // synchronous() runs the fake's calls in the calling thread; settle below still drains
        // anything posted to the main thread.
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/anchreport/addRoomReport", "{\"code\":200,\"message\":\"ok\"}");
        // The report needs a logged-in user with a token.
        UserBase user = new UserBase(7001, "viewer");
        user.setToken("tok7001");
        AppGlobals.currentUser = user;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("reportRid", "88001");
        ReportActivity page = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        // The second reason is chosen, which is sent as type=1.
        page.findViewById(R.id.ll_selector_2).performClick();
        ((EditText) page.findViewById(R.id.et_contactway)).setText("12345");
        ((EditText) page.findViewById(R.id.et_report_content)).setText("spam");
        page.findViewById(R.id.tv_submit).performClick();
        // Without an uploaded picture the submit stops at this toast and sends nothing.
        assertEquals("请提供图片作为证据！", ShadowToast.getTextOfLatestToast());

        // What the upload thread hands the page when the picture is stored.
        page.handler.obtainMessage(1000,
                "{\"code\":200,\"data\":{\"photothumburl\":\"https://img.example/r.jpg\"}}").sendToTarget();
        HallFakeApi.settle();

        // The report must carry the type, room, contact, text and a screenshot field.
        String sent = net.sent("/anchreport/addRoomReport");
        assertTrue(sent, sent.contains("type=1"));
        assertTrue(sent, sent.contains("rid=88001"));
        assertTrue(sent, sent.contains("userqq=12345"));
        assertTrue(sent, sent.contains("reason=spam"));
        assertTrue(sent, sent.contains("screenshot="));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // A code 200 reply shows 举报成功 and finishes the page.
        assertTrue(page.isFinishing());
    }
}

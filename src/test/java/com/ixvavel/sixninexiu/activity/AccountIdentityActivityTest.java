/*
 * Drives the real-name verification screen through both of its branches, plain and face, against
 * scripted server replies. Each test installs replies for the tips and verifyV2 paths, then calls
 * fillIn, which waits for the tips reply to label the confirm button, types a name and ID, and
 * taps confirm. The plain test then checks the success status, the body sent to verifyV2 and the
 * tip text. The face test checks that the next started screen is VideoDialogDownloadActivity. The
 * logged-in user in AppGlobals is static state, so logout() clears it after every test.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Real-name verification (AccountIdentityActivity): the plain check, and the face check whose plug-in is absent. */
@RunWith(RobolectricTestRunner.class)
public class AccountIdentityActivityTest {

    /**
     * Typed into etNumber, then looked for in the verifyV2 body as "idcard=" + ID.
     */
    private static final String ID = "110101199001011234";

    /**
     * Runs after each test; the face test sets AppGlobals.currentUser, and without this the static
     * user would carry into whichever test runs next.
     */
    @After
    public void logout() {
        AppGlobals.currentUser = null;
    }

    /**
     * Returns right after the tap, without waiting for the verifyV2 reply, so callers do their own
     * waiting for the result.
     */
    private static AccountIdentityActivity fillIn(int faceCertify) {
        AccountIdentityActivity activity = Robolectric.buildActivity(AccountIdentityActivity.class).setup().get();
        TextView confirm = activity.findViewById(R.id.btIdentityConfirm);
        // The button text depends on the face_certify value in the tips reply ("下一步" for 1, "认证"
        // otherwise), so seeing the expected label proves the tips reply has been applied before
        // anything is typed.
        String label = faceCertify == 1 ? "下一步" : "认证";
        assertTrue(HallFakeApi.await(() -> label.contentEquals(confirm.getText())));
        ((EditText) activity.findViewById(R.id.etName)).setText("Li Lei");
        ((EditText) activity.findViewById(R.id.etNumber)).setText(ID);
        // The tap is what sends the verifyV2 request, so the fields must already be filled.
        confirm.performClick();
        return activity;
    }

    @Test
    public void plainVerificationSendsNameAndIdAndShowsSuccess() throws Exception {
        // face_certify 0 in the tips reply selects the plain path, so fillIn is called with 0 to
        // match.
        HallFakeApi net = HallFakeApi.install()
                .reply("/ucenter/userCertify/tips", "{\"code\":200,\"message\":\"\",\"data\":{\"certify_info\":{\"face_certify\":0,\"is_edit\":1,\"header_tip\":\"请填写真实信息\"}}}")
                .reply("/ucenter/userCertify/verifyV2", "{\"code\":200,\"message\":\"ok\"}");
        AccountIdentityActivity activity = fillIn(0);

        TextView status = activity.findViewById(R.id.tvStatus);
        assertTrue(HallFakeApi.await(() -> "认证成功".contentEquals(status.getText())));
        // Looks up the recorded request body by its full URL; it is null if no such request was
        // sent.
        String sent = net.sent("https://api.liveapp.example/ucenter/userCertify/verifyV2");
        assertNotNull(sent);
        // All three fields must be present; the body itself is the failure message, so a miss
        // shows what was actually sent.
        assertTrue(sent, sent.contains("real_name=Li Lei") && sent.contains("idcard=" + ID) && sent.contains("face_certify=0"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.accountStatusView).getVisibility());
        // The header_tip from the tips reply ends up in tvTopInfo unchanged.
        assertEquals("请填写真实信息", ((TextView) activity.findViewById(R.id.tvTopInfo)).getText().toString());
    }

    @Test
    public void faceVerificationWithoutThePlugInOpensThePlugInDownloadInsteadOfTheFaceScreen() throws Exception {
        // This test runs with a logged-in user (uid 77); logout() removes it afterwards.
        UserBase me = new UserBase();
        me.setUid(77);
        AppGlobals.currentUser = me;
        HallFakeApi net = HallFakeApi.install()
                .reply("/ucenter/userCertify/tips", "{\"code\":200,\"message\":\"\",\"data\":{\"certify_info\":{\"face_certify\":1,\"is_edit\":1}}}")
                .reply("/ucenter/userCertify/verifyV2", "{\"code\":200,\"message\":\"\",\"data\":{}}");
        AccountIdentityActivity activity = fillIn(1);

        // peekNextStartedActivity leaves the recorded intent in place, so the
        // getNextStartedActivity call below can still take it.
        assertTrue(HallFakeApi.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertTrue(net.sent("https://api.liveapp.example/ucenter/userCertify/verifyV2").contains("face_certify=1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDialogDownloadActivity.class.getName(), next.getComponent().getClassName());
        // The started intent carries loadtype 12; a missing extra would read as the default 0 and
        // fail.
        assertEquals(12, next.getIntExtra("loadtype", 0));
    }
}

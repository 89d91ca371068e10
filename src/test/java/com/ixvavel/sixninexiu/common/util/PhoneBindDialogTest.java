/*
 * Drives the bind-phone dialog through its real views under Robolectric, with HallFakeApi
 * answering in place of the server. setUp logs in user 3003, installs a synchronous fake whose
 * unmatched paths answer with an empty body, shows the dialog on a bare activity and drains the
 * main looper. The tests then type into the phone, password and code fields, click, and idle the
 * looper again. Finally they read back the recorded requests, AppGlobals.currentUser and whether
 * the dialog still shows.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The bind-phone dialog MainTabActivity shows to a user without a phone (/message/msgBindingSend, /user/bindingMobile). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PhoneBindDialogTest {

    /**
     * The fake server of the current test; setUp gives it only the empty fallback, so each test
     * registers the replies it needs before clicking.
     */
    private HallFakeApi api;
    private PhoneBindDialog dialog;

    @Before
    public void setUp() {
        UserBase user = new UserBase();
        user.setUid(3003);
        user.setToken("tk3");
        // The dialog takes uid from the global user, which is why every request below is expected
        // to carry uid 3003.
        AppGlobals.currentUser = user;
        api = HallFakeApi.install().otherwise("").synchronous();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new PhoneBindDialog();
        dialog.show(activity);
        // Draining the looper after show runs the posted layout, so the buttons have a size before
        // the tests measure or click them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets phone, password and code, then clicks confirm and drains the main looper so a reply
     * posted back is applied before any assertion runs.
     */
    private void submit(String phone, String password, String code) {
        ((EditText) dialog.dialog.findViewById(R.id.et_phoneNumber)).setText(phone);
        ((EditText) dialog.dialog.findViewById(R.id.et_pwd)).setText(password);
        ((EditText) dialog.dialog.findViewById(R.id.et_authcode)).setText(code);
        dialog.dialog.findViewById(R.id.bt_regist_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindingSendsPhoneCodeAndPasswordAndStoresThePhone() {
        // The reply must be registered before submit; with the synchronous fake, the request and
        // its answer both finish within the click and the idle.
        api.reply("/user/bindingMobile", "{\"code\":200,\"message\":\"ok\"}");
        submit("13700000000", "secret123", "123456");

        HallFakeApi.Sent sent = api.find("/user/bindingMobile");
        assertEquals("13700000000", sent.params.get("mobile"));
        assertEquals("123456", sent.params.get("code"));
        assertEquals("3003", sent.params.get("uid"));
        assertEquals("secret123", sent.params.get("pwd"));
        // A 200 answer makes the dialog write the bound number into the global user and dismiss
        // itself.
        assertEquals("13700000000", AppGlobals.currentUser.getPhone());
        assertFalse(dialog.dialog.isShowing());
    }

    @Test
    public void aCodeThatIsNotSixDigitsSendsNothing() {
        // Four digits instead of six: the dialog rejects the code without a request and stays
        // open.
        submit("13700000000", "secret123", "1234");

        assertTrue(api.to("/user/bindingMobile").isEmpty()); // a request of an earlier test's thread may still land here
        assertTrue(dialog.dialog.isShowing());
    }

    @Test
    public void getCodeAsksTheCaptchaStateThenSendsTheSmsRequest() {
        // isOpen 0 in the captcha-status reply lets the dialog go straight on to the SMS request,
        // so both calls happen within one click.
        api.reply("/common/getNetEaseCodeStatus", "{\"code\":200,\"data\":{\"isOpen\":0}}");
        ((EditText) dialog.dialog.findViewById(R.id.et_phoneNumber)).setText("13700000000");
        TextView getCode = dialog.dialog.findViewById(R.id.get_vercation_code);
        assertEquals("获取验证码", getCode.getText().toString());
        // A non-zero size shows the button was laid out on the 360x640 xhdpi screen set by
        // @Config, not merely present in the tree.
        assertTrue(getCode.getWidth() > 0 && getCode.getHeight() > 0);
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("13700000000", api.find("/message/msgBindingSend").params.get("mobile"));
        assertEquals("3003", api.find("/message/msgBindingSend").params.get("uid"));
    }

    @Test
    public void theCloseButtonShowsAndClosesTheDialog() {
        // The close icon must have a size as well before its click is checked to dismiss the
        // dialog.
        View close = dialog.dialog.findViewById(R.id.iv_del_button);
        assertTrue(close.getWidth() > 0 && close.getHeight() > 0);

        close.performClick();

        assertFalse(dialog.dialog.isShowing());
    }
}

/*
 * Robolectric tests of EditUserInfoFragment. Each test opens the fragment inside SubPageActivity:
 * the fragment class goes under "CLASSFRAMENT" and a Bundle holding a PersonalInfoBean goes under
 * "bundle". Before the activity is built, each test sets AppGlobals.currentUser and installs
 * HallFakeApi replies, and logout clears that user afterwards. The tests cover three cases: a new
 * nickname is checked and then saved, an emoji is filtered out of the nickname field, and back
 * after a label swap is held until the user confirms.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.pickerutil.PickerUntil;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Editing the own profile (EditUserInfoFragment): a new nickname is checked by the server, then the profile is saved and the page closes; back after a label was swapped for another asks first. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoFragmentTest {

    /**
     * Runs after every test, so a user set by one test is not carried into the next one.
     */
    @After
    public void logout() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void changedNicknameIsCheckedThenSavedWithThePhotos() throws Exception {
        UserBase me = new UserBase();
        me.setUid(501);
        AppGlobals.currentUser = me;
        // Clears the recorded last tap, so the save click below is not taken as a second tap
        // inside the quick-click window.
        HallFakeApi.forgetLastTap();
        // Both endpoints answer code 200, so the nickname check passes and the edit succeeds,
        // which lets the page close at the end.
        HallFakeApi net = HallFakeApi.install()
                .reply("/userPerson/checkNick", "{\"code\":200,\"message\":\"\"}")
                .reply("/userPerson/edit", "{\"code\":200,\"message\":\"\"}");
        // The profile carries sex "1" and one background image, b.jpg. The edit request is later
        // expected to contain both, which shows that a save resends the fields the user did not
        // touch.
        PersonalInfoBean info = new Gson().fromJson("{\"uid\":\"501\",\"nickname\":\"Oldname\",\"sex\":\"1\","
                + "\"headimage0\":\"https://img.example/h.jpg\",\"backimg\":[\"https://img.example/b.jpg\"]}", PersonalInfoBean.class);
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        // SubPageActivity hosts the class given under "CLASSFRAMENT" and hands the "bundle" extra
        // to it as arguments.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", EditUserInfoFragment.class).putExtra("bundle", args);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("Newname");
        activity.findViewById(R.id.tv_save).performClick();

        // The test waits on the edit request because the check is sent before it, so once the edit
        // has gone out the check must already be recorded.
        assertTrue(HallFakeApi.await(() -> net.sent("/userPerson/edit") != null));
        String check = net.sent("https://api.liveshow.example/userPerson/checkNick");
        assertNotNull(check);
        assertTrue(check, check.contains("nickname=Newname"));
        String edit = net.sent("https://api.liveshow.example/userPerson/edit");
        assertTrue(edit, edit.contains("nickname=Newname") && edit.contains("b.jpg") && edit.contains("sex=1"));
        // A finishing activity is the sign that a successful save closes the page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPastedNicknameKeepsItsWordsAndLosesOnlyTheEmoji() {
        UserBase me = new UserBase();
        me.setUid(502);
        AppGlobals.currentUser = me;
        HallFakeApi.install();
        PersonalInfoBean info = new Gson().fromJson("{\"uid\":\"502\",\"nickname\":\"Oldname\",\"sex\":\"1\"}", PersonalInfoBean.class);
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", EditUserInfoFragment.class).putExtra("bundle", args);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        EditText nickname = activity.findViewById(R.id.et_nickname);

        // Replacing the whole text at once acts like a paste, as opposed to typing one character
        // at a time.
        nickname.getText().replace(0, nickname.length(), "Sunny\u2600day");

        // The text is read back at once with no waiting, so the filtering must happen while the
        // edit is applied. Only the one symbol is dropped: "Sunny" plus the symbol plus "day"
        // becomes "Sunnyday".
        assertEquals("Sunnyday", nickname.getText().toString());
    }

    /**
     * A fixed screen size and density for the taps made in this test.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backAfterALabelWasSwappedForAnotherAsksBeforeClosing() {
        UserBase me = new UserBase();
        me.setUid(503);
        AppGlobals.currentUser = me;
        // The config reply offers two labels, ids 11 and 12.
        HallFakeApi.install().reply("/user/getPersonConfig", "{\"code\":200,\"data\":[{\"name\":\"label\",\"list\":["
                + "{\"id\":\"11\",\"name\":\"阳光\"},{\"id\":\"12\",\"name\":\"温柔\"}]}]}");
        // The label data must already be loaded before the page opens, because the label dialog
        // draws its choices from it.
        PickerUntil.create().initJobData(false, null, null); // as the profile page does before it opens this one
        // The await reads mLabelInfo through a new create() call, so the test depends on create()
        // returning the same holder that loaded the data.
        assertTrue(HallFakeApi.await(() -> PickerUntil.create().mLabelInfo != null));
        // The profile starts with one label chosen, id 11.
        PersonalInfoBean info = new Gson().fromJson("{\"uid\":\"503\",\"nickname\":\"Oldname\",\"sex\":\"1\","
                + "\"signature\":\"hi\",\"label\":[{\"id\":\"11\",\"name\":\"阳光\"}]}", PersonalInfoBean.class);
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", EditUserInfoFragment.class).putExtra("bundle", args);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        Touch.tap(activity.findViewById(R.id.fl_lable));
        Dialog labels = ShadowDialog.getLatestDialog();
        // Label 11 is turned off and label 12 is turned on, so the count of chosen labels stays at
        // one while the set changes. Change detection therefore has to compare the labels
        // themselves, not how many there are.
        Touch.tap(Touch.wordOn(labels.findViewById(R.id.lv_label), "阳光")); // the chosen label at the top: off
        ArrayList<View> others = new ArrayList<>();
        labels.getWindow().getDecorView().findViewsWithText(others, "温柔", View.FIND_VIEWS_WITH_TEXT);
        others.get(0).performClick(); // 我的标签's page: on
        HallFakeApi.forgetLastTap(); // a user's next tap comes later than the quick-click window
        Touch.tap(labels.findViewById(R.id.tv_save));
        // The tap record is cleared again so the back tap counts as well.
        HallFakeApi.forgetLastTap();
        Touch.tap(activity.findViewById(R.id.tv_back));

        // Back did not close the page, because the changed labels made it ask first.
        assertFalse(activity.isFinishing());
        // The lookup of the prompt text in the newest dialog is the check that the confirm prompt
        // is shown.
        Touch.wordOn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "资料发生修改，是否取消");
    }
}

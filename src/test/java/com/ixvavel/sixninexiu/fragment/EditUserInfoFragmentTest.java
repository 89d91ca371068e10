package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.PersonalInfoBean;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing the own profile (EditUserInfoFragment): a new nickname is checked by the server, then the profile is saved and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class EditUserInfoFragmentTest {

    @After
    public void logout() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void changedNicknameIsCheckedThenSavedWithThePhotos() throws Exception {
        UserBase me = new UserBase();
        me.setUid(501);
        AppGlobals.currentUser = me;
        HallFakeApi.forgetLastTap();
        HallFakeApi net = HallFakeApi.install()
                .reply("/userPerson/checkNick", "{\"code\":200,\"message\":\"\"}")
                .reply("/userPerson/edit", "{\"code\":200,\"message\":\"\"}");
        PersonalInfoBean info = new Gson().fromJson("{\"uid\":\"501\",\"nickname\":\"Oldname\",\"sex\":\"1\","
                + "\"headimage0\":\"https://img.example/h.jpg\",\"backimg\":[\"https://img.example/b.jpg\"]}", PersonalInfoBean.class);
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                .putExtra("CLASSFRAMENT", EditUserInfoFragment.class).putExtra("bundle", args);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_nickname)).setText("Newname");
        activity.findViewById(R.id.tv_save).performClick();

        assertTrue(HallFakeApi.await(() -> net.sent("/userPerson/edit") != null));
        String check = net.sent("https://api.liveshow.example/userPerson/checkNick");
        assertNotNull(check);
        assertTrue(check, check.contains("nickname=Newname"));
        String edit = net.sent("https://api.liveshow.example/userPerson/edit");
        assertTrue(edit, edit.contains("nickname=Newname") && edit.contains("b.jpg") && edit.contains("sex=1"));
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

        nickname.getText().replace(0, nickname.length(), "Sunny\u2600day");

        assertEquals("Sunnyday", nickname.getText().toString());
    }
}

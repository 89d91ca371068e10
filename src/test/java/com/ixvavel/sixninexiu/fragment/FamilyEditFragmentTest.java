/*
 * Opens FamilyEditFragment in SubPageActivity with family id "5" and type "1"; with these
 * arguments the page is titled 编辑公告. Tapping right_tv publishes the typed notice through
 * setNotice. The static hasChanged flag is the signal the test waits on once the publish has
 * succeeded.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.net.URLDecoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Manage a family: the leader edits the family notice and publishes it for that family. */
@RunWith(RobolectricTestRunner.class)
public class FamilyEditFragmentTest {

    @Test
    public void publishesTheEditedNotice() throws Exception {
        UserBase leader = new UserBase(901, "族长");
        leader.setToken("tk901");
        AppGlobals.currentUser = leader;
        // hasChanged is static, so it is reset before the page opens to keep an earlier run from
        // passing the await below.
        FamilyEditFragment.hasChanged = false;
        HallFakeApi api = HallFakeApi.install().reply("/family/familyManage/setNotice", "{\"code\":200,\"message\":\"ok\"}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyEditFragment.class);
        Bundle args = new Bundle();
        args.putString("fid", "5");
        args.putString("type", "1");
        intent.putExtra("bundle", args);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        assertEquals("编辑公告", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        ((EditText) activity.findViewById(R.id.family_editor_et)).setText("周五晚八点家族赛");
        activity.findViewById(com.ixvavel.xjj.R.id.right_tv).performClick();
        // The flag becomes true only once the setNotice reply has been handled.
        HallFakeApi.await(() -> FamilyEditFragment.hasChanged);

        // The request is URL-decoded so the Chinese notice can be compared as plain text.
        String sent = URLDecoder.decode(api.requestsTo("/family/familyManage/setNotice").get(0), "UTF-8");
        // The notice goes out under the key "fnotic", together with the token and the family id.
        assertTrue(sent, sent.contains("token=tk901") && sent.contains("fid=5") && sent.contains("fnotic=周五晚八点家族赛"));
        assertTrue(FamilyEditFragment.hasChanged);
    }
}

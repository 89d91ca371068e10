/*
 * Opens the chat details fragment inside SubPageActivity for target uid 31, with the fake API
 * already answering getUserAllInfo. It then checks the header text and the report button's next
 * screen. The fake is installed before the activity is built, so the fragment's first request is
 * answered by it. The reply is handled asynchronously, so the test waits on the name view before
 * it inspects the recorded request or any other view.
 */
package com.ixvavel.sixninexiu.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ReportActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chat settings: the chat details page loads the friend and shows the remark name first, the nickname, fans and follows; 举报 reports the friend. */
@RunWith(RobolectricTestRunner.class)
public class FriendChatDetailsFragmentTest {

    @Test
    public void showsTheFriendsProfileWithRemarkFirst() throws Exception {
        // The reply carries both remark_name 表妹 and nickname 阿花, so the assertions can tell them
        // apart: the remark goes in the large name view and the nickname goes in the other view
        // with a 昵称： prefix.
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getUserAllInfo", "{\"code\":200,\"data\":{\"uid\":\"31\","
                + "\"nickname\":\"阿花\",\"remark_name\":\"表妹\",\"accountid\":\"8888\",\"fansNum\":\"12\",\"followNum\":\"3\",\"is_friend\":1,\"wealthlevel\":1}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        // SubPageActivity takes the fragment class from the CLASSFRAMENT extra and the fragment's
        // arguments from the "bundle" extra, which here holds targetUid 31.
        intent.putExtra("CLASSFRAMENT", FriendChatDetailsFragment.class);
        Bundle bundle = new Bundle();
        bundle.putString("targetUid", "31");
        intent.putExtra("bundle", bundle);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_friend_head_info_nickname);
        // Waiting until the remark shows means the reply has been parsed and bound; asserting
        // straight after setup could read the layout's default text.
        HallFakeApi.await(() -> "表妹".contentEquals(nickname.getText()));

        assertTrue(api.requestsTo("/tcmsg/tim/getUserAllInfo").get(0).contains("uid=31"));
        assertEquals("表妹", nickname.getText().toString());
        assertEquals("昵称：阿花", ((TextView) activity.findViewById(R.id.tv_friend_head_info_remark_name)).getText().toString());
        // The server sends the counts as the strings "12" and "3", and the page shows them with a
        // 粉丝 or 关注 suffix and no separator.
        assertEquals("12粉丝", ((TextView) activity.findViewById(R.id.tv_friend_head_info_fan)).getText().toString());
        assertEquals("3关注", ((TextView) activity.findViewById(R.id.tv_friend_head_info_attention)).getText().toString());
        TextView report = activity.findViewById(R.id.btn_friend_details_req);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        // The click starts an activity, so the shadow's next started intent holds it, and its
        // reportUid must be the same uid that was requested.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("reportUid"));
    }
}

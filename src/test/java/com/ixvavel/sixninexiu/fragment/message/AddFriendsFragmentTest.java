/*
 * Checks that a recycled row on the friend-request page does not keep its accepted look. The test
 * logs in, waits until the IM SDK reports that login, and stores two custom request messages from
 * account 200000: one pending and one accepted. It then hosts the page in SubPageActivity and
 * binds a single view holder first to the accepted row and then to the pending row. After that
 * second bind, the button must read 接受 without the accepted colour, and a tap on the shown pending
 * row must accept uid 9302.
 */
package com.ixvavel.sixninexiu.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.tencent.imsdk.v2.V2TIMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The friend requests page: a pending request shown in a row that showed an accepted one is not shown accepted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddFriendsFragmentTest {

    @Test
    public void aPendingRequestInARowThatShowedAnAcceptedOneIsNotShownAccepted() {
        // getUserSig supplies the signature that the IM login needs. The friend list names two
        // users who did not send the stored requests.
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig\"}}")
                .reply("/tcmsg/tim/getfriendlist", "{\"code\":200,\"data\":{\"friendInfoList\":["
                + "{\"uid\":\"9211\",\"nickname\":\"小鹿\"},{\"uid\":\"9212\",\"nickname\":\"小熊\"}]}}");
        // saveUser stores the session for 7001; the await blocks until the IM SDK reports 7001 as
        // logged in, so the messages below go to that account.
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        for (String request : new String[] {"{\"user\":{\"id\":\"9302\",\"name\":\"待处理\"}}",
                "{\"user\":{\"id\":\"9301\",\"name\":\"已同意\"},\"friend\":true}"}) { // the newest comes first
            // The pending request is stored first and the accepted one last, so the accepted one
            // is at position 0 and the pending one at position 1.
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                    V2TIMManager.getMessageManager().createCustomMessage(request.getBytes()), "200000", "200000", null);
        }
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        // SubPageActivity is told which fragment class to host through the CLASSFRAMENT extra.
        intent.putExtra("CLASSFRAMENT", AddFriendsFragment.class);
        SubPageActivity page = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.friend_message_list);
        assertTrue(HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        RecyclerView.Adapter rows = list.getAdapter();
        // One holder is created with view type 0 and bound twice, as a recycled row would be:
        // first to the accepted request, then to the pending one.
        RecyclerView.ViewHolder row = rows.createViewHolder(list, 0);
        rows.bindViewHolder(row, 0);
        assertEquals("已接受", ((TextView) row.itemView.findViewById(R.id.tv_accept_friends)).getText().toString());
        rows.bindViewHolder(row, 1);

        assertEquals("待处理", ((TextView) row.itemView.findViewById(R.id.friendname)).getText().toString());
        TextView accept = row.itemView.findViewById(R.id.tv_accept_friends);
        assertEquals("接受", accept.getText().toString());
        // The #999999 text colour of the accepted state must not carry over to the pending row.
        assertNotEquals(Color.parseColor("#999999"), accept.getCurrentTextColor());

        // The tap goes to the row the RecyclerView itself laid out at position 1, not to the
        // hand-bound holder. It must send srcuid 9302.
        View shown = list.getLayoutManager().findViewByPosition(1);
        Touch.tap(Touch.wordOn(shown.findViewById(R.id.ll_accept), "接受"));
        assertEquals("9302", api.to("/tcmsg/tim/assentfriendrequest").get(0).params.get("srcuid"));
    }
}

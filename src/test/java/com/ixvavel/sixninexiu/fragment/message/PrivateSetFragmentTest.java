/*
 * Opens PrivateSetFragment in friend-request mode (type 1), served four options by getUserConfig,
 * and toggles switches through tapSwitch. Reading value 1 as open, the options start with 所有人,
 * 关注我的人 and 粉丝团 open, three in all. Switching 关注我的人 off leaves two open, so setFriendRequestConfig
 * is sent once and 设置成功! is toasted. Switching 所有人 off next would leave only 粉丝团 open, and the
 * test expects no second request.
 */
package com.ixvavel.sixninexiu.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Message privacy: friend-request options can be switched off, but never below two that stay open. */
@RunWith(RobolectricTestRunner.class)
public class PrivateSetFragmentTest {

    /**
     * Builds and binds a fresh holder for the position instead of using an on-screen child, so a
     * tap works even if rows are not laid out. The click runs whatever listener the adapter bound
     * for that position.
     */
    private static void tapSwitch(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(row, position);
        row.itemView.findViewById(R.id.item_privateset_check).performClick();
    }

    @Test
    public void switchingOffStopsAtTwoOpenOptions() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/tcmsg/tim/getUserConfig", "{\"code\":200,\"data\":["
                        + "{\"index\":1,\"option\":\"a\",\"optioname\":\"所有人\",\"value\":1},"
                        + "{\"index\":2,\"option\":\"b\",\"optioname\":\"关注我的人\",\"value\":1},"
                        + "{\"index\":3,\"option\":\"c\",\"optioname\":\"我关注的人\",\"value\":2},"
                        + "{\"index\":4,\"option\":\"d\",\"optioname\":\"粉丝团\",\"value\":1}]}")
                .reply("/tcmsg/tim/setFriendRequestConfig", "{\"code\":200,\"message\":\"ok\"}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", PrivateSetFragment.class);
        // type 1 selects the friend-request settings, which the 好友申请设置 title assertion confirms.
        intent.putExtra("type", 1);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.tim_privateset_recycle);
        // Waiting for four items means the getUserConfig reply has been parsed into the adapter.
        HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("好友申请设置", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        tapSwitch(list, 1); // "关注我的人" off: two of the first three are open, so it is sent
        HallFakeApi.await(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Takes the first and only recorded body. It is expected to carry type=2, the tapped row's
        // index, and onoff=2 for off.
        String sent = api.requestsTo("/tcmsg/tim/setFriendRequestConfig").get(0);
        assertTrue(sent, sent.contains("type=2") && sent.contains("onoff=2"));

        tapSwitch(list, 0); // "所有人" off would leave one open: refused, nothing sent
        // settle is used rather than await because no new request is expected; the count must stay
        // at 1.
        HallFakeApi.settle();
        assertEquals(1, api.requestsTo("/tcmsg/tim/setFriendRequestConfig").size());
    }
}

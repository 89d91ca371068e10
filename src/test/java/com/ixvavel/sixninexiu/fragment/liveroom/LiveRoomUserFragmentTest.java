package com.ixvavel.sixninexiu.fragment.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J28: the room's audience panel lists the online users the server names for this room. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomUserFragmentTest {

    @Test
    public void onlineUsersOfTheRoomAreListed() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous().reply("/live/roomuser/getOnlineUserList",
                "{\"code\":200,\"data\":{\"user\":[{\"uid\":11,\"nickname\":\"a\"},{\"uid\":12,\"nickname\":\"b\"}]}}");
        RoomInfo room = new Gson().fromJson("{\"rid\":88001,\"roomType\":1,\"artistuid\":5001}", RoomInfo.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        LiveRoomUserFragment panel = LiveRoomUserFragment.Companion.newInstance(LiveRoomUserFragment.TYPE_ONLINE, room);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        HallFakeApi.settle();

        String sent = net.sent("/live/roomuser/getOnlineUserList");
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        assertTrue(sent, sent.contains("page=0"));
        RecyclerView list = panel.requireView().findViewById(R.id.rv_liveroom_user);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}

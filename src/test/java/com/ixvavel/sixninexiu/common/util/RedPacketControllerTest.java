package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J36: a room's red packet whose countdown is over can be grabbed, and the win is shown. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketControllerTest {

    @Test
    public void grabbingAnOpenPacketShowsTheAmountWon() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous().reply("/api/redbag/grab",
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"count\":50,\"redVerify\":0}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomInfo room = new Gson().fromJson("{\"rid\":88001,\"roomType\":1,"
                + "\"redbag\":{\"redbag_key\":\"k-1\",\"redbag_count\":1,\"redbag_downtime\":0}}", RoomInfo.class);
        View packetView = LayoutInflater.from(activity).inflate(R.layout.rob_redpacket_pop, null);

        new RedPacketController(activity, packetView, room);
        assertEquals(View.VISIBLE, packetView.getVisibility());
        packetView.findViewById(R.id.iv_redpacket).performClick();
        HallFakeApi.settle();

        String sent = net.sent("/api/redbag/grab");
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        assertTrue(sent, sent.contains("key=k-1"));
        assertEquals(View.GONE, packetView.getVisibility());
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("恭喜您获得\n50九点", ((TextView) result.findViewById(R.id.tv_rob_redPacket_content)).getText().toString());
    }
}

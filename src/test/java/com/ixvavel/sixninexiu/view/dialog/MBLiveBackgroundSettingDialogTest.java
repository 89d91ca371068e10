package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J38: the voice-room host picks another room background from the server's list. */
@RunWith(RobolectricTestRunner.class)
public class MBLiveBackgroundSettingDialogTest {

    @Test
    public void pickingABackgroundSetsItForTheRoom() throws Exception {
        HallFakeApi net = HallFakeApi.install().synchronous()
                .reply("/live/audoconnectV2/getBackGroundList", "{\"code\":200,\"data\":{\"list\":["
                        + "{\"id\":\"1\",\"url\":\"https://img.example/bg1.jpg\"},"
                        + "{\"id\":\"2\",\"url\":\"https://img.example/bg2.jpg\"}]}}")
                .reply("/live/audoconnectV2/setBackGround", "{\"code\":200,\"msg\":\"ok\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoomInfo room = new Gson().fromJson("{\"rid\":88001,\"roomType\":19,\"backGround\":\"https://img.example/bg1.jpg\"}",
                RoomInfo.class);

        MBLiveBackgroundSettingDialog dialog = MBLiveBackgroundSettingDialog.create(activity, room);
        HallFakeApi.settle();
        RecyclerView grid = dialog.findViewById(R.id.rv_room_bg);
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        HallFakeApi.settle();

        String sent = net.sent("/live/audoconnectV2/setBackGround");
        assertTrue(net.requests.toString(), sent != null && sent.contains("rid=88001"));
        assertTrue(sent, sent.contains("id=2"));
        assertEquals("https://img.example/bg2.jpg", room.getBackGround());
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
    }
}

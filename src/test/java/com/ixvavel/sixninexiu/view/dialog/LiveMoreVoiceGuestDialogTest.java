/*
 * Opens the guest-seat sheet the way a listener does. A VoiceConnectManager is built over an empty
 * RelativeLayout for a room of type 19, its guest grid's first cell is clicked, and the getVipSeat
 * request is answered with the reply registered for that path. Each test checks what the latest
 * dialog shows for one reply. The logged-in user is a static global: the helper sets it and the
 * After method clears it.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.VoiceConnectManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Voice room VIP seat: a listener taps the guest seat of a multi-voice room (type 19 seat layout)
 * and the seat sheet tells what taking it costs, from the room's getVipSeat answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMoreVoiceGuestDialogTest {

    /**
     * Kept as a field so the activity built in the helper lives as long as the test.
     */
    private FragmentActivity room;

    @After
    public void logOut() {
        // Clears the static user so the next test starts logged out.
        AppGlobals.currentUser = null;
    }

    /**
     * Must run after the reply is registered, because the click sends the request and settle
     * delivers the reply before the dialog is read.
     */
    private Dialog tapGuestSeat() {
        UserBase me = new UserBase(7019, "listener");
        me.setToken("tok7019");
        AppGlobals.currentUser = me;
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RelativeLayout seatArea = new RelativeLayout(room);
        room.setContentView(seatArea);
        // RoomInfo is read from JSON so that only rid and roomType are set; rid 77019 is what the
        // request must carry.
        RoomInfo info = new Gson().fromJson("{\"rid\":77019,\"roomType\":19}", RoomInfo.class);
        VoiceConnectManager seats = new VoiceConnectManager(room, seatArea, null, null, new View(room), new View(room), info, false);
        // Builds the seat layout for type 19, which contains the gv_voice_guest grid looked up
        // next.
        seats.initView(19);
        GridView guests = room.findViewById(R.id.gv_voice_guest);
        // A null view and position 0 fire the grid's item-click listener for the first guest seat.
        guests.performItemClick(null, 0, 0);
        HallFakeApi.settle();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog sheet, int id) {
        return ((TextView) sheet.findViewById(id)).getText().toString();
    }

    @Test
    public void aListenerShortOfThePriceIsToldTheShortfallForTheHeldSeat() {
        HallFakeApi net = HallFakeApi.install().synchronous().reply("/live/audoconnectV2/getVipSeat",
                "{\"code\":200,\"data\":{\"vipUid\":8800,\"nickname\":\"holder\",\"isStealth\":0,"
                        + "\"vipMoney\":5000,\"myMoney\":1200}}");

        Dialog sheet = tapGuestSeat();

        assertTrue(sheet instanceof LiveMoreVoiceGuestDialog && sheet.isShowing());
        // The request carries the room's rid from RoomInfo as the string parameter rid.
        assertEquals("77019", net.find("/live/audoconnectV2/getVipSeat").params.get("rid"));
        assertEquals("holder", text(sheet, R.id.tv_bom_name));
        // The shortfall is vipMoney minus myMoney: 5000 - 1200 = 3800, shown in the title line.
        assertEquals("还差3800九币即可上麦成为嘉宾", text(sheet, R.id.tv_no_headphones_title));
    }

    @Test
    public void theSeatsHolderSeesItsTimeLeftInsteadOfTheTakeSeatButton() {
        // endTime is in seconds, 125 seconds ahead of now, so the holder's countdown still has
        // time left.
        long endTime = System.currentTimeMillis() / 1000 + 125;
        HallFakeApi.install().synchronous().reply("/live/audoconnectV2/getVipSeat",
                "{\"code\":200,\"data\":{\"vipUid\":7019,\"nickname\":\"listener\",\"isStealth\":0,"
                        + "\"vipMoney\":5000,\"myMoney\":9000,\"endTime\":" + endTime + "}}");

        Dialog sheet = tapGuestSeat();

        // The reply's vipUid equals the current user's uid, 7019, so the sheet treats the user as
        // the holder: the take-seat button is hidden and the time line is shown in place of the
        // title.
        assertEquals(View.GONE, sheet.findViewById(R.id.btn_lianmai_post).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_no_headphones_time).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.tv_no_headphones_title).getVisibility());
        // The holder reply also marks the global user as holding the VIP seat.
        assertEquals(1, AppGlobals.currentUser.getIsVipSeat());
        ((LiveMoreVoiceGuestDialog) sheet).security(); // closes the sheet and stops its countdown
    }
}

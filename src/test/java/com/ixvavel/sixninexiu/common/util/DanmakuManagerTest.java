/*
 * Enters a live room from the hall with the confession-event flag set, answers that event's info
 * request, and then replaces the room's danmaku callback with one that records the text of each
 * shown barrage. A barrage frame is then pushed on the room socket. The test keeps advancing the
 * main looper and drawing the view onto an off-screen canvas until the recorded texts include the
 * barrage.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.ui.widget.DanmakuView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The room's barrage: in a room with the confession event (is_gaobai), a blessing barrage that the
 * room socket brings (message 527, type 2) scrolls over the room's danmaku view.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmakuManagerTest {

    /**
     * Each test gets its own socket server, and roomApi writes its address into the enterRoom
     * answer so the room's chat connects to it.
     */
    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    @Test
    public void aBlessingBarrageFromTheRoomSocketScrollsOverTheRoom() throws Exception {
        // The extra field goes into enterRoom's data, and the second reply answers the event's
        // info request with code 200.
        LiveRoomChatInput.roomApi(roomServer, "\"is_gaobai\":1")
                .reply("/activity_2022GaoBai/getWorShipInfo", "{\"code\":200,\"data\":{\"over_second\":25,\"bg_circle\":0,\"is_bless\":0}}");
        // enterRoom returns only after the room's login frame, so the barrage sent below reaches a
        // room that is already logged in.
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 0);
        DanmakuView danmakuView = room.findViewById(R.id.danmakuView);
        // A copy-on-write list lets the view's callback add entries while the await lambda reads
        // them, whichever threads each runs on.
        List<String> shown = new CopyOnWriteArrayList<>();
        danmakuView.setCallback(new DrawHandler.Callback() { // after the room's own listener has started the view
            @Override public void prepared() { }
            @Override public void updateTimer(DanmakuTimer timer) { }
            // The danmaku's text is a CharSequence, so it is turned into a String for the
            // substring match below.
            @Override public void danmakuShown(BaseDanmaku danmaku) { shown.add(danmaku.text.toString()); }
            @Override public void drawingFinished() { }
        });

        // The rid 88001 matches the room opened by enterRoom.
        roomServer.send("{\"msghead\":{\"msgid\":527,\"rid\":88001,\"uid\":0},"
                + "\"msgbody\":{\"type\":2,\"barrage\":\"happy anniversary\",\"headimage\":\"\"}}");
        // Under Robolectric nothing draws the view to a screen, so every polling round draws it
        // onto this 720x200 bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 200, Bitmap.Config.ARGB_8888));
        // Each round moves main-looper time on by 100 ms, so the one-second delay is passed after
        // about ten rounds.
        assertTrue("the barrage did not scroll over the room", HallFakeApi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // barrages go out a second after they come
            danmakuView.draw(canvas);
            return shown.stream().anyMatch(text -> text.contains("happy anniversary"));
        }));
    }
}

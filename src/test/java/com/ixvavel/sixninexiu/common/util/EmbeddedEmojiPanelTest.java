package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Emoji in public chat: in a live room's chat input the face button opens the face panel
 * (FacePanelController, EmbeddedEmojiPanel); a tapped face goes into the text as its code and is said on the room
 * socket with it. Faces are kept for wealth level 3 and up. The face button and the face are touched in the
 * input's row (type, field, face, send) with the panel below it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmbeddedEmojiPanelTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    /** Opens the face panel and taps its first face. */
    private static void tapFirstFace(LiveRoomChatInput input) {
        Touch.tap(input.dialog.findViewById(R.id.ivFaceInput));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150)); // the panel opens after the keyboard is put away
        ViewPager pages = input.dialog.findViewById(R.id.live_room_face_viewpager);
        RecyclerView faces = (RecyclerView) pages.getChildAt(0);
        Touch.tap(faces.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void aTappedFaceIsSaidWithTheText() throws Exception {
        LiveRoomChatInput input = new LiveRoomChatInput(roomServer, 3);
        input.text.setText("你好");
        input.text.setSelection(2);
        tapFirstFace(input);
        assertEquals("你好[#imgface1#]", input.text.getText().toString());

        Touch.tap(input.dialog.findViewById(R.id.btSendInput));
        assertTrue("nothing said on the room socket: " + roomServer.frames,
                HallFakeApi.await(() -> roomServer.frames.size() > 1));
        assertEquals("你好[#imgface1#]", roomServer.frame(3).getJSONObject("msgbody").getString("content"));
    }

    @Test
    public void facesAreKeptForWealthLevelThreeAndUp() {
        LiveRoomChatInput input = new LiveRoomChatInput(roomServer, 2);
        tapFirstFace(input);
        assertTrue(ShadowToast.showedToast("3富以上才能使用表情功能哟~"));
        assertEquals("", input.text.getText().toString());
    }
}

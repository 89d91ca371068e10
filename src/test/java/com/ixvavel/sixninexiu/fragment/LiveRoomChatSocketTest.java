package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.LiveRoomChatInput;
import com.ixvavel.sixninexiu.common.util.MBInputDialogHelper;
import com.ixvavel.sixninexiu.common.util.RoomSocketServer;
import com.ixvavel.sixninexiu.fragment.liveroom2.BaseLiveChatFragment;
import java.time.Duration;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Public chat in a live room: entered from the hall (AppUtils.enterRoom → MBLiveRoomActivity), the room's
 * chat page joins the chat socket named by g_ip/g_port of its enterRoom answer and logs in once it is open;
 * the footer's chat button opens the chat input, and the typed line goes out on that socket; a line said by
 * another viewer on that socket shows in the room's chat list.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatSocketTest {

    @Rule
    public final RoomSocketServer roomServer = RoomSocketServer.open();

    private JSONObject frame(int msgid) {
        try {
            return roomServer.frame(msgid);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRoomLogsInAndSaysTheLineTypedAfterTheFootersChatButton() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "\"roomtoken\":\"rt-88001\"");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 3);

        assertTrue("no login on the room socket: " + roomServer.frames, HallFakeApi.await(() -> frame(1) != null));
        JSONObject login = frame(1).getJSONObject("msgbody");
        assertEquals("rt-88001", login.getString("token"));
        assertEquals(7001, login.getLong("uid"));
        assertEquals("viewer", login.getString("nickname"));

        BaseLiveChatFragment chat = LiveRoomChatInput.chatOf(room);
        Touch.tap(chat.footerView.getPublicChatTv());
        MBInputDialogHelper input = chat.inputDialogHelper;
        assertTrue("the footer's chat button opened no input", input != null && input.isShowing());
        EditText text = input.findViewById(R.id.etInput);
        text.setText("大家好");
        input.findViewById(R.id.btSendInput).performClick();

        assertTrue("nothing said on the room socket: " + roomServer.frames, HallFakeApi.await(() -> frame(3) != null));
        JSONObject said = frame(3);
        assertEquals(88001, said.getJSONObject("msghead").getInt("rid"));
        assertEquals(7001, said.getJSONObject("msghead").getLong("uid"));
        assertEquals("大家好", said.getJSONObject("msgbody").getString("content"));
        assertEquals("", text.getText().toString());

        RecyclerView lines = room.findViewById(R.id.rv_live_chat);
        int before = lines.getAdapter().getItemCount();
        // the server's echo of the user's own line and a loudspeaker line (the runway's) add no row
        roomServer.send("{\"msghead\":{\"msgid\":3,\"rid\":88001,\"uid\":0},\"msgbody\":{\"content\":\"大家好\",\"srcuid\":7001}}");
        roomServer.send("{\"msghead\":{\"msgid\":12,\"rid\":88001,\"uid\":0},\"msgbody\":{\"content\":\"喇叭\",\"srcuid\":7003}}");
        roomServer.send("{\"msghead\":{\"msgid\":3,\"rid\":88001,\"uid\":0},\"msgbody\":{\"content\":\"主播好\","
                + "\"srcuid\":7002,\"srcnickname\":\"fan\",\"srclevel\":5}}");
        assertTrue("the line from the socket is not listed", HallFakeApi.await(() -> lines.getAdapter().getItemCount() > before));
        assertEquals(before + 1, lines.getAdapter().getItemCount());
        // the list binds its last line as it does on screen
        RecyclerView.Adapter<RecyclerView.ViewHolder> lineAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) lines.getAdapter();
        int last = lineAdapter.getItemCount() - 1;
        RecyclerView.ViewHolder line = lineAdapter.createViewHolder(lines, lineAdapter.getItemViewType(last));
        lineAdapter.bindViewHolder(line, last);
        assertTrue(((TextView) line.itemView.findViewById(com.ixvavel.xjj.R.id.tv_content)).getText().toString().contains("主播好"));
        // the name's tap span (which opens the sender's card) lies on the drawn name, before the level icon
        Spanned name = (Spanned) ((TextView) line.itemView.findViewById(R.id.tv_span)).getText();
        ClickableSpan[] nameSpan = name.getSpans(0, 1, ClickableSpan.class);
        assertTrue(name.toString(), name.toString().startsWith("fan") && nameSpan.length > 0 && name.getSpanEnd(nameSpan[0]) >= 3);
    }

    /** Voice to text: a tap on the footer's 语音 shows, above it, how to use it (hold to speak) for 3 s. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTapOnVoiceSaysAboveItHowToSpeak() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "");
        BaseLiveChatFragment chat = LiveRoomChatInput.chatOf(LiveRoomChatInput.enterRoom(roomServer, 3));
        View voice = chat.footerView.getVoiceIv();
        TextView prompt = chat.footerView.findViewById(R.id.liveroom_voice_prompt_layout);

        Touch.tap(voice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // a single tap is told from a double one
        assertTrue(prompt.isShown());
        assertEquals("按住语音说话", prompt.getText().toString());
        int[] at = new int[2];
        int[] voiceAt = new int[2];
        prompt.getLocationInWindow(at);
        voice.getLocationInWindow(voiceAt);
        assertTrue(at[1] + prompt.getHeight() <= voiceAt[1]);
        assertTrue(at[0] <= voiceAt[0] && at[0] + prompt.getWidth() >= voiceAt[0] + voice.getWidth());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, prompt.getVisibility());
    }

    /**
     * The returning-user card (socket 536 type 1) lies in the chat list with its word and 发送 side by side, in
     * white on the card's ground, and a touch at 发送 says the word on the room socket.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theReturningUsersCardShowsItsWordBesideSend() throws Exception {
        LiveRoomChatInput.roomApi(roomServer, "");
        MBLiveRoomActivity room = LiveRoomChatInput.enterRoom(roomServer, 3);
        assertTrue("no login on the room socket", HallFakeApi.await(() -> frame(1) != null));
        roomServer.send("{\"msghead\":{\"msgid\":536,\"rid\":88001,\"uid\":0},\"msgbody\":{\"type\":\"1\",\"message\":\"欢迎回来\"}}");
        RecyclerView lines = room.findViewById(R.id.rv_live_chat);
        assertTrue("no card listed", HallFakeApi.await(() -> lines.findViewById(R.id.oldUserInteractionChatView) != null));
        View card = lines.findViewById(R.id.oldUserInteractionChatView);
        TextView word = card.findViewById(R.id.content);
        TextView send = card.findViewById(R.id.send);
        assertEquals("欢迎回来", word.getText().toString());
        assertTrue(word.getRight() <= send.getLeft() && word.getWidth() > 0);
        assertEquals(0xFFFFFFFF, word.getCurrentTextColor());
        assertEquals(0xFFFFFFFF, send.getCurrentTextColor());
        View ground = card.findViewById(R.id.bgView);
        assertTrue(ground.getHeight() >= word.getHeight() && ground.getRight() >= send.getRight());

        Touch.tap(send);
        assertTrue("nothing said: " + roomServer.frames, HallFakeApi.await(() -> frame(3) != null));
        assertEquals("欢迎回来", frame(3).getJSONObject("msgbody").getString("content"));
    }

    /** In full screen (a type-5 room turned) the chat lies below the header: the card's 发送 says its word. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the header's words take their drawn widths
    public void inFullScreenTheReturningUsersCardSendsBelowTheHeader() throws Exception {
        HallFakeApi.install().synchronous().reply("/v2/room_live/enterRoom", "{\"code\":200,\"data\":{\"rid\":88005,"
                + "\"roomType\":5,\"status\":1,\"artistuid\":5001,\"nickname\":\"anchor\",\"sendType\":0," + roomServer.address() + "}}");
        AppGlobals.currentUser = new UserBase(7001L, "viewer");
        ActivityController<MBLiveRoomActivity> turning = LiveRoomChatInput.controllerFromHall("88005", 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room hands its info to the chat page
        assertTrue("no login on the room socket", HallFakeApi.await(() -> frame(1) != null));
        MBLiveRoomActivity room = turning.get();
        LiveRoomChatInput.toFullScreen(turning);

        roomServer.send("{\"msghead\":{\"msgid\":3,\"rid\":88005,\"uid\":0},\"msgbody\":{\"content\":\"主播好\","
                + "\"srcuid\":7002,\"srcnickname\":\"fan\",\"srclevel\":5}}");
        roomServer.send("{\"msghead\":{\"msgid\":536,\"rid\":88005,\"uid\":0},\"msgbody\":{\"type\":\"1\",\"message\":\"欢迎回来\"}}");
        RecyclerView lines = room.findViewById(R.id.rv_live_chat);
        assertTrue("no card listed under the line", HallFakeApi.await(() -> lines.getAdapter().getItemCount() > 1
                && lines.findViewById(R.id.oldUserInteractionChatView) != null));
        Touch.tap(lines.findViewById(R.id.oldUserInteractionChatView).findViewById(R.id.send));
        assertTrue("nothing said: " + roomServer.frames, HallFakeApi.await(() -> frame(3) != null));
    }
}

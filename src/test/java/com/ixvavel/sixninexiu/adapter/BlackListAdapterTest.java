/*
 * Tests black-list removal through the adapter's row button and through its static removal helper.
 * Each test stores a user in the shared global and has the fake network answer the delete path. A
 * main-looper handler records each message's what value as a refresh signal. A success code must
 * drop the row and post a refresh, another code must leave both the list and the handler
 * untouched, and two removals made back to back must each hit their own row.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.BlackItem;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A black-list row shows the user and, once the removal is confirmed and the server agrees, leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class BlackListAdapterTest {

    /**
     * Clears the shared global user so a later test cannot run as this test's user.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void confirmedRemovalAsksTheServerThenDropsTheRow() throws Exception {
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/delBlackStaus", "{\"code\":200}");
        UserBase user = new UserBase();
        user.setUid(4501);
        user.setToken("tk");
        AppGlobals.currentUser = user;
        ArrayList<BlackItem> blocked = new Gson().fromJson(
                "[{\"uid\":\"601\",\"nickName\":\"first\",\"isanchor\":0,\"wealthlevel\":\"3\"},"
                        + "{\"uid\":\"602\",\"nickName\":\"second\",\"isanchor\":0,\"wealthlevel\":\"5\"}]",
                new TypeToken<ArrayList<BlackItem>>() {}.getType());
        List<Integer> refreshes = new ArrayList<>();
        // Records every message the adapter posts; the tests wait on this list instead of on
        // elapsed time.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> refreshes.add(msg.what));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListView list = new ListView(activity);
        BlackListAdapter adapter = new BlackListAdapter(activity, blocked, handler);
        list.setAdapter(adapter);

        View row = adapter.getView(1, null, list);
        assertEquals("second", ((TextView) row.findViewById(com.ixvavel.xjj.R.id.anchor_name)).getText().toString());
        // The remove button opens a confirmation dialog, and nothing is sent until its positive
        // button is pressed.
        row.findViewById(R.id.ll_subscribe_btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the first handler message, which arrives only after the server reply has been
        // handled.
        HallFakeApi.await(() -> !refreshes.isEmpty());

        // The uid of the row at index 1, 602, is sent as dstuid, and that row is the one that
        // leaves the list.
        assertEquals("602", api.to("/tcmsg/tim/delBlackStaus").get(0).params.get("dstuid"));
        assertEquals(1, adapter.getCount());
        assertEquals("first", ((BlackItem) adapter.getItem(0)).getNickName());
        // A refresh message with what 0 is expected after a successful removal.
        assertTrue(refreshes.contains(0));
    }

    @Test
    public void aMissingUserAnswerKeepsTheRow() throws Exception {
        // Code 4403 is a failure reply: the request still goes out, but the row has to stay.
        HallFakeApi api = HallFakeApi.install().reply("/tcmsg/tim/delBlackStaus", "{\"code\":4403}");
        UserBase user = new UserBase();
        user.setUid(4502);
        user.setToken("tk");
        AppGlobals.currentUser = user;
        ArrayList<BlackItem> blocked = new Gson().fromJson("[{\"uid\":\"603\",\"nickName\":\"only\",\"isanchor\":0}]",
                new TypeToken<ArrayList<BlackItem>>() {}.getType());
        List<Integer> refreshes = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> refreshes.add(msg.what));

        BlackListAdapter.removeFromBlackList(0, blocked, handler);
        // No refresh arrives on failure, so the wait is on the recorded request instead of on the
        // handler.
        HallFakeApi.await(() -> !api.to("/tcmsg/tim/delBlackStaus").isEmpty());

        assertEquals("603", api.to("/tcmsg/tim/delBlackStaus").get(0).params.get("dstuid"));
        assertEquals(1, blocked.size());
        assertTrue(refreshes.isEmpty());
    }

    @Test
    public void twoQuickRemovalsEachRemoveTheirOwnRow() throws Exception {
        HallFakeApi.install().reply("/tcmsg/tim/delBlackStaus", "{\"code\":200}");
        UserBase user = new UserBase();
        user.setUid(4503);
        user.setToken("tk");
        AppGlobals.currentUser = user;
        ArrayList<BlackItem> blocked = new Gson().fromJson(
                "[{\"uid\":\"604\",\"nickName\":\"first\",\"isanchor\":0},{\"uid\":\"605\",\"nickName\":\"second\",\"isanchor\":0},"
                        + "{\"uid\":\"606\",\"nickName\":\"third\",\"isanchor\":0}]",
                new TypeToken<ArrayList<BlackItem>>() {}.getType());
        List<Integer> refreshes = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> refreshes.add(msg.what));

        // Index 0 and then index 1 are removed before either reply is handled. If index 1 were
        // applied to the list after the first row had already left, "third" would go and "second"
        // would remain; the expected result shows that each index refers to the list as it was
        // when the call was made.
        BlackListAdapter.removeFromBlackList(0, blocked, handler);
        BlackListAdapter.removeFromBlackList(1, blocked, handler);
        // Both removals must report back before the list is checked.
        HallFakeApi.await(() -> refreshes.size() == 2);

        assertEquals(1, blocked.size());
        assertEquals("third", blocked.get(0).getNickName());
    }
}

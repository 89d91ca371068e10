/*
 * Exercises PkPanel, the anchor's PK controls, over the real live-room layout with HallFakeApi
 * answering its requests. In the first test the server refuses an invite with a ban; the waiting
 * view must turn INVISIBLE and a PkBanDialog must show the reason and the end time. In the second
 * test the anchor searches for other anchors, adds the first result to the PK block list, and its
 * row is drawn again. Both tests wait with HallFakeApi.await, because replies are parsed off the
 * main thread and posted back.
 */
package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.dialog.PkBanDialog;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Anchor PK: an anchor banned from PK who sends an invite gets the ban notice and the waiting panel closes. */
@RunWith(RobolectricTestRunner.class)
public class PkPanelTest {

    @Test
    public void bannedInviteClosesTheWaitingPanelAndShowsTheBan() throws Exception {
        // The ban text formats an epoch-second end time in the default zone, so the zone is fixed
        // here to make the expected text hold on any machine, and restored in finally so later
        // tests see the old one.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            // The 4009 reply carries its data as a JSON string rather than an object, holding the
            // remarks and the end time that the dialog prints.
            HallFakeApi server = HallFakeApi.install().reply("/live/roompk/sendPkInvite",
                    "{\"code\":4009,\"message\":\"\",\"data\":\"{\\\"remarks\\\":\\\"消极比赛\\\",\\\"endTime\\\":1612108800}\"}");
            Activity anchorPage = Robolectric.buildActivity(Activity.class).setup().get();
            View root = LayoutInflater.from(anchorPage).inflate(R.layout.mb_fragment_playliveroom, null);
            View waiting = root.findViewById(R.id.rl_pk_beging);
            // The waiting view is passed in on its own; the panel hides it as INVISIBLE, not GONE,
            // when the invite is refused.
            PkPanel panel = new PkPanel(anchorPage, root, 0, waiting);

            panel.sendInvite(false);
            // The reply is parsed on a worker thread and handed back to the main looper.
            HallFakeApi.await(() -> waiting.getVisibility() == View.INVISIBLE && ShadowDialog.getLatestDialog() instanceof PkBanDialog);

            assertNotNull(server.sent("/live/roompk/sendPkInvite"));
            assertEquals(View.INVISIBLE, waiting.getVisibility());
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(shown instanceof PkBanDialog);
            String text = ((TextView) shown.findViewById(R.id.pkBanTv)).getText().toString();
            // The text is the assertion message, so a failure prints the whole ban notice.
            assertTrue(text, text.contains("“ 消极比赛 ”") && text.endsWith("解封时间：2021-02-01 00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void anAnchorAddedFromTheSearchStaysAddedWhenItsRowIsDrawnAgain() {
        HallFakeApi server = HallFakeApi.install()
                .reply("/live/roompk/searchPkBlcakList", "{\"code\":200,\"data\":{\"count\":2,\"list\":["
                        + "{\"uid\":\"11\",\"rid\":\"511\",\"nickname\":\"主播一\",\"isBlack\":0},"
                        + "{\"uid\":\"12\",\"rid\":\"512\",\"nickname\":\"主播二\",\"isBlack\":0}]}}")
                .reply("/live/roompk/addPkBlack", "{\"code\":200,\"message\":\"\"}");
        // The block-list requests are built from the global user, so one is logged in with its own
        // rid before the panel is made.
        UserBase me = new UserBase(7L, "me");
        me.setRid("507");
        AppGlobals.currentUser = me;
        Activity anchorPage = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(anchorPage).inflate(R.layout.mb_fragment_playliveroom, null);
        PkPanel panel = new PkPanel(anchorPage, root, 0, root.findViewById(R.id.rl_pk_beging));

        // A fresh, unshown AlertDialog is handed in; the search dialog that actually shows is
        // taken from ShadowDialog afterwards.
        PkDialogs.showSeekAnchorDialog(anchorPage, new AlertDialog.Builder(anchorPage).create(), panel);
        Dialog search = ShadowDialog.getLatestDialog();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("主播");
        // An ACTION_DOWN of Enter on the input starts the search; setText alone sends nothing.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView results = search.findViewById(R.id.lv_frident);
        // The adapter is set only once the search reply has been parsed, so its presence marks the
        // results as loaded.
        HallFakeApi.await(() -> results.getAdapter() != null);
        // Row 0 is the first listed anchor, uid 11, which is why addPkBlack is expected to carry
        // dstuid 11.
        TextView add = results.getAdapter().getView(0, null, results).findViewById(R.id.tv_add_black);
        add.performClick();
        HallFakeApi.await(() -> "已加入".contentEquals(add.getText()));

        assertEquals("11", server.find("/live/roompk/addPkBlack").params.get("dstuid"));
        // Asking for row 0 with a null convertView builds a new view, so 已加入 can only come from
        // the state the adapter keeps for that entry.
        TextView redrawn = results.getAdapter().getView(0, null, results).findViewById(R.id.tv_add_black);
        assertEquals("已加入", redrawn.getText().toString());
    }
}

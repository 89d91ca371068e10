package com.ixvavel.sixninexiu.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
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
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            HallFakeApi server = HallFakeApi.install().reply("/live/roompk/sendPkInvite",
                    "{\"code\":4009,\"message\":\"\",\"data\":\"{\\\"remarks\\\":\\\"消极比赛\\\",\\\"endTime\\\":1612108800}\"}");
            Activity anchorPage = Robolectric.buildActivity(Activity.class).setup().get();
            View root = LayoutInflater.from(anchorPage).inflate(R.layout.mb_fragment_playliveroom, null);
            View waiting = root.findViewById(R.id.rl_pk_beging);
            PkPanel panel = new PkPanel(anchorPage, root, 0, waiting);

            panel.sendInvite(false);
            // The reply is parsed on a worker thread and handed back to the main looper.
            HallFakeApi.await(() -> waiting.getVisibility() == View.INVISIBLE && ShadowDialog.getLatestDialog() instanceof PkBanDialog);

            assertNotNull(server.sent("/live/roompk/sendPkInvite"));
            assertEquals(View.INVISIBLE, waiting.getVisibility());
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(shown instanceof PkBanDialog);
            String text = ((TextView) shown.findViewById(R.id.pkBanTv)).getText().toString();
            assertTrue(text, text.contains("“ 消极比赛 ”") && text.endsWith("解封时间：2021-02-01 00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}

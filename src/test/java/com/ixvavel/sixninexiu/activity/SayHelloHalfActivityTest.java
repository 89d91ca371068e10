/*
 * Checks the greeting half page opened through SayHelloHalfActivity's companion start with an
 * anchor, as the say-hi callers open it. The fake network answers the voice message check with
 * code 200. The test checks that the anchor's nickname is shown and that no 删除 label is on screen
 * before any voice is recorded.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Greeting half page, opened as the say-hi callers open it (SayHelloHalfActivity.start with the anchor). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SayHelloHalfActivityTest {

    @Test
    public void noDeleteShowsBeforeAVoiceIsRecorded() {
        // The page asks isSendUserVoiceMessage at start, so it gets a plain code 200 reply.
        HallFakeApi.install().reply("/tcmsg/imVoice/isSendUserVoiceMessage", "{\"code\":200,\"message\":\"\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AnchorInfo anchor = new AnchorInfo();
        anchor.setUid("9001");
        anchor.setNickname("小鹿");
        // start gets the host and the anchor; the intent it starts is replayed to build the page.
        SayHelloHalfActivity.Companion.start(host, anchor);
        SayHelloHalfActivity page = Robolectric.buildActivity(SayHelloHalfActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Runs posted work so the page has finished binding before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("小鹿", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        ArrayList<View> deletes = new ArrayList<>();
        // Searches the whole window, not just the content view, for any view with the text 删除.
        page.getWindow().getDecorView().findViewsWithText(deletes, "删除", View.FIND_VIEWS_WITH_TEXT);
        for (View delete : deletes) {
            // A view that holds 删除 may exist, but it must not be shown.
            assertFalse(delete + " shows 删除 with no voice", delete.isShown());
        }
    }
}

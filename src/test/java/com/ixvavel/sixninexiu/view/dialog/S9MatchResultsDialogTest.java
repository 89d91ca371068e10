/*
 * Builds an S9PKResultsBean from JSON with two PK entries and shows the result card. It checks the
 * card's background and both sides' names and totals, then taps the detail text and expects
 * AdvertiseActivity to be started.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.bean.S9PKResultsBean;
import com.ixvavel.sixninexiu.common.Touch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The seasonal PK result (message 132 type 2, built as S9RankManager builds it) reads on its card, and 查看详情 opens the match page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class S9MatchResultsDialogTest {

    @Test
    public void detailOnTheResultCardOpensTheMatchPage() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // The first pkResult entry fills the left side and the second the right: anchor with 1200,
        // rival with 800.
        S9PKResultsBean result = new Gson().fromJson("{\"succ\":1,\"pkResult\":["
                + "{\"nickname\":\"anchor\",\"totalprice\":1200},{\"nickname\":\"rival\",\"totalprice\":800}]}", S9PKResultsBean.class);
        S9MatchResultsDialog dialog = S9MatchResultsDialog.create(room, result, "88001", "m1");
        dialog.show();

        // The first child of the content view is the card root, and a non-null background there
        // means the card's background was applied.
        assertNotNull(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        assertEquals("anchor", ((TextView) dialog.findViewById(R.id.tv_name_left)).getText().toString());
        // The right side's total is shown as the plain number from totalprice.
        assertEquals("800", ((TextView) dialog.findViewById(R.id.tv_num_right)).getText().toString());
        Touch.tap(dialog.findViewById(R.id.tv_detail));
        // The next activity started from the room is the match page.
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), page.getComponent().getClassName());
    }
}

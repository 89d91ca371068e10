/*
 * Builds a ConnectedAppraiseDialog for order "order-9" with a question and two choices, and takes
 * it from an empty form to a submitted rating. Submit stays disabled until both a star and a
 * satisfaction choice are picked. Submitting then passes the score, the choice and the order id to
 * the callback, closes the dialog and reports one value to the click callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicMsgCommentInfo;
import com.ixvavel.sixninexiu.bean.MicdataMsgData;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.CustomRatingBar;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Anchor mic-link: after a link ends (socket type 10) ConnectMicAnchorManager asks the anchor to rate it. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedAppraiseDialogTest {

    @Test
    public void submitNeedsAStarAndAChoiceThenReportsTheRating() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The comment info holds the question text and the two choices. The first choice labels
        // the tv_satisfied checkbox.
        MicdataMsgData data = new MicdataMsgData("order-9", 0,
                new MicMsgCommentInfo("这次连麦满意吗", new ArrayList<>(Arrays.asList("满意", "不满意"))));
        List<String> submitted = new ArrayList<>();
        List<Integer> closed = new ArrayList<>();

        // The submit callback joins score, satisfied flag and order id into one string, so a
        // single assertion checks all three.
        ConnectedAppraiseDialog dialog = new ConnectedAppraiseDialog(activity, data, (view, score, satisfied, micdata) -> {
            submitted.add(score + " " + satisfied + " " + micdata.getOrderId());
            return kotlin.Unit.INSTANCE;
        });
        dialog.setOnClickCallback(closed::add);
        dialog.show();

        assertEquals("这次连麦满意吗", ((TextView) dialog.findViewById(R.id.tv_satisfied_investigation)).getText().toString());
        CheckBox satisfied = dialog.findViewById(R.id.tv_satisfied);
        assertEquals("满意", satisfied.getText().toString());
        // The submit id comes from com.ixvavel.xjj.R, not from the app's own R.
        TextView submit = dialog.findViewById(com.ixvavel.xjj.R.id.btn_submit);
        assertFalse(submit.isEnabled());

        CustomRatingBar stars = dialog.findViewById(R.id.ratingBar);
        // Clicking the child at index 3 picks the fourth star, which arrives as score 4.
        stars.getChildAt(3).performClick();
        assertFalse(submit.isEnabled()); // no choice yet
        satisfied.performClick();
        assertTrue(submit.isEnabled());

        HallFakeApi.forgetLastTap(); // the app's tap guard would drop a second tap this soon
        // The clock also moves two seconds past the star and choice clicks before submit is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        submit.performClick();
        // Runs work posted by the submit click before the results are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("4 true order-9"), submitted);
        assertFalse(dialog.isShowing());
        // The click callback received exactly one report, the value 16.
        assertEquals(List.of(16), closed);
    }
}

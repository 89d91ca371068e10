/*
 * Builds a seat list with one red seat (mic 1) and one blue seat (mic 5), then opens the result
 * dialog for the blue side after a blue win. It checks the listed seats, the frame height and how
 * the dialog closes. The back key, sent as a down/up pair, must leave the dialog open. Only the
 * close icon dismisses it, and that reports 0 through the click callback.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Team battle: the result card of the winning blue side lists seats 5-8 and closes only by its button. */
@RunWith(RobolectricTestRunner.class)
public class TeamPkObjectDialogTest {

    @Test
    public void blueWinCardListsSeatsFiveToEightAndReportsClose() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceMicListBean.DataBean seats = new VoiceMicListBean.DataBean();
        MicBean one = new MicBean();
        one.setNickname("red one");
        seats.setMic1(one);
        MicBean five = new MicBean();
        five.setNickname("blue five");
        seats.setMic5(five);
        List<Integer> reported = new ArrayList<>();

        // The dialog is built from this seat data; the two ints choose the side shown and the
        // winner.
        TeamPkObjectDialog dialog = TeamPkObjectDialog.create(activity, seats, 1, 2); // blue side, blue won
        // Each value the dialog reports through the callback is appended to reported, so the final
        // assert sees every report in order.
        dialog.setOnClickCallback(reported::add);
        dialog.show();
        // The list is laid out only after the looper runs, so view holders can be looked up below.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        // Four rows appear for seats 5 to 8 even though only mic 5 was set, so empty seats still
        // get a row.
        assertEquals(4, grid.getAdapter().getItemCount());
        // Row 0 is mic 5; the red seat set on mic 1 is not among the rows.
        TextView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_mic_name);
        assertEquals("blue five", first.getText().toString());
        View frame = dialog.findViewById(R.id.frameTop);
        float density = activity.getResources().getDisplayMetrics().density;
        // This is 368 dp in pixels, truncated to int. At density 1 that is 368, and at density 2
        // it is 736.
        assertEquals((int) (368 * density), frame.getLayoutParams().height); // the winner's taller frame

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());

        HallFakeApi.forgetLastTap(); // the app's tap guard would drop a second tap this soon
        // Together with forgetLastTap, two seconds of looper time pass before the close tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.findViewById(com.ixvavel.xjj.R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // Exactly one value, 0, was reported, for the close icon; the back key reported nothing.
        assertEquals(List.of(0), reported);
    }
}

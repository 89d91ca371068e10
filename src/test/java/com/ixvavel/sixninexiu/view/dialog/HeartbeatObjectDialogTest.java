/*
 * Drives the heartbeat partner-pick dialog under Robolectric. Only seat six holds a user, and the
 * acting guest is marked as seat two. The test then taps grid cells and the start button and
 * records what the dialog's click callback reports. The same list then receives the stage sheet's
 * report, so the last assertion checks both reports in order. The main looper is advanced between
 * steps so that posted layout and click handling run before anything is read.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.ConnectVoiceInfo;
import com.ixvavel.sixninexiu.bean.MicBean;
import com.ixvavel.sixninexiu.bean.VoiceMicListBean;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Heartbeat pairing: a guest on seats 1-4 picks a partner among seats 5-8 (VoiceMarryPanel.showObjectDialog); the stage sheet goes on by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HeartbeatObjectDialogTest {

    @Test
    public void guestOnSeatTwoPicksTheOccupiedSeatSix() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A seat list in which only mic 6 has a MicBean, so seats 5, 7 and 8 are empty when the
        // grid is built.
        VoiceMicListBean.DataBean seats = new VoiceMicListBean.DataBean();
        MicBean six = new MicBean();
        six.setUid("2006");
        seats.setMic6(six);
        // A static field set before create, so the dialog builds its grid for a guest on seat 2:
        // four cells, for seats 5 to 8.
        ConnectVoiceInfo.currentOptMicNum = 2;
        List<Integer> picked = new ArrayList<>();

        HeartbeatObjectDialog dialog = HeartbeatObjectDialog.create(activity, seats, null);
        dialog.show();
        // The callback is set after show but before any tap, so every report lands in picked.
        dialog.setOnClickCallback(picked::add);
        // Idle lets the RecyclerView lay out and bind its holders; without it,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = dialog.findViewById(R.id.recycler_view);
        TextView start = dialog.findViewById(R.id.tv_start);
        assertEquals(4, grid.getAdapter().getItemCount());
        // Cells start at seat 5, so adapter position p shows seat p + 5, and position 1 reads 6.
        TextView secondSeat = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_mic_num);
        assertEquals("6", secondSeat.getText().toString());

        Touch.tap(grid.findViewHolderForAdapterPosition(0).itemView); // seat 5 is empty
        // An empty seat cannot be picked, so the start button stays unselected.
        assertFalse(start.isSelected());
        Touch.tap(grid.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(start.isSelected());

        HallFakeApi.forgetLastTap(); // the app's tap guard would drop a second tap this soon
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the quick-click window
        Touch.tap(start);
        // The callback reports the seat number 6, not the adapter position 1, and the dialog
        // closes itself after reporting.
        assertEquals(List.of(6), picked);
        assertFalse(dialog.isShowing());

        // The game's stage sheet as VoiceMarryPanel.showStateDialog opens it: its next step is reported by touch.
        HeartbeatStateDialog stages = HeartbeatStateDialog.create(activity, 2);
        // The stage sheet is shown on its own, with the same activity and the same report list.
        stages.show();
        stages.setOnClickCallback(picked::add);
        HallFakeApi.forgetLastTap();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Touch.tap(stages.findViewById(R.id.tv_next));
        // The sheet created with 2 reports 2 when tv_next is tapped, appended after the earlier 6.
        assertEquals(List.of(6, 2), picked);
    }
}

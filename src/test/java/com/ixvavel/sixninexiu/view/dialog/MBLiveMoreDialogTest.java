package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.fragment.LiveRoomFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Room "more" menu (J42): a video room lists share, line, audio mode and the chat filter; tapping the filter flips the room's setting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MBLiveMoreDialogTest {

    @Test
    public void chatFilterEntrySwitchesTheRoomBackToShowingAll() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        RoomInfo info = new Gson().fromJson("{\"rid\":123,\"roomType\":6}", RoomInfo.class);
        LiveRoomFragment fragment = new LiveRoomFragment();
        fragment.allowSwitch = false; // the room shows chat only
        List<Integer> chosen = new ArrayList<>();

        MBLiveMoreDialog dialog = MBLiveMoreDialog.create(room, info, fragment);
        dialog.setOnClickCallback(chosen::add);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView actions = dialog.findViewById(R.id.recycler_view);
        String[] first = new String[4];
        for (int i = 0; i < 4; i++) { // the row is narrower than the list, so bring each entry in first
            actions.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            first[i] = ((TextView) actions.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString();
        }
        assertEquals("分享 路线1 音频模式 显示全部", String.join(" ", first));

        View filter = actions.findViewHolderForAdapterPosition(3).itemView;
        Touch.tap(filter);

        assertTrue(fragment.allowSwitch);
        assertEquals("显示全部", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(3), chosen);
        assertFalse(dialog.isShowing());
    }
}

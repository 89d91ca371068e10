/*
 * Builds the more menu for a room whose RoomInfo has type 6 and checks both layout and behaviour.
 * All six cells must fit the 360dp-wide screen, the runway cell must switch its own label, the
 * first four labels must read in order, and the chat filter cell must flip the fragment's
 * allowSwitch, show a toast, send its reports and close the menu. A second test opens the effects
 * sheet from the fifth cell and checks that each switch shares a row with its own label. Reports
 * go through the dialog's click callback into a list.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Room "more" menu: a video room's six cells (share, line, audio mode, chat filter, effects, runway) fit the
 * width; 上跑道 switches in place and tapping the filter flips the room's setting. 特效开关 opens the four
 * effect switches, each beside its word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MBLiveMoreDialogTest {

    @Test
    public void chatFilterEntrySwitchesTheRoomBackToShowingAll() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // Only rid and roomType are set; type 6 selects the video-room set of six cells.
        RoomInfo info = new Gson().fromJson("{\"rid\":123,\"roomType\":6}", RoomInfo.class);
        LiveRoomFragment fragment = new LiveRoomFragment();
        fragment.allowSwitch = false; // the room shows chat only
        List<Integer> chosen = new ArrayList<>();

        MBLiveMoreDialog dialog = MBLiveMoreDialog.create(room, info, fragment);
        dialog.setOnClickCallback(chosen::add);
        // Idle lets the list measure and lay out, so the child count and child bounds read below
        // are real.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView actions = dialog.findViewById(R.id.recycler_view);
        assertEquals(6, actions.getChildCount()); // all six cells lie in the 720 px row, each word whole
        View runway = actions.getChildAt(5);
        // If the last cell's right edge is within the list width, no cell is clipped; the pixel
        // figure is the failure message.
        assertTrue(runway.getRight() + " px", runway.getRight() <= actions.getWidth());
        TextView runwayName = runway.findViewById(R.id.tv_name);
        String before = runwayName.getText().toString();
        Touch.tap(runway); // 上跑道 / 不上跑道 switches in place
        // The child is looked up again after the tap in case the adapter rebinds the cell.
        runwayName = actions.getChildAt(5).findViewById(R.id.tv_name);
        assertEquals(before.equals("上跑道") ? "不上跑道" : "上跑道", runwayName.getText().toString());
        // The new label's measured text width must fit the TextView, so the longer label is not
        // cut off.
        assertTrue(runwayName.getPaint().measureText(runwayName.getText().toString()) <= runwayName.getWidth());
        String[] first = new String[4];
        for (int i = 0; i < 4; i++) {
            first[i] = ((TextView) actions.getChildAt(i).findViewById(R.id.tv_name)).getText().toString();
        }
        // With allowSwitch false, the filter cell at index 3 offers to show all.
        assertEquals("分享 路线1 音频模式 显示全部", String.join(" ", first));

        View filter = actions.getChildAt(3);
        Touch.tap(filter);

        // One tap flips allowSwitch from false to true.
        assertTrue(fragment.allowSwitch);
        assertEquals("显示全部", ShadowToast.getTextOfLatestToast());
        // One tap produces two reports in order: 20 first, then 3.
        assertEquals(List.of(20, 3), chosen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void effectsEntryOpensTheFourSwitchesEachInARowWithItsWord() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        RoomInfo info = new Gson().fromJson("{\"rid\":123,\"roomType\":6}", RoomInfo.class);
        MBLiveMoreDialog dialog = MBLiveMoreDialog.create(room, info, new LiveRoomFragment());
        // An empty callback, since this test reads the effects sheet and not the reports.
        dialog.setOnClickCallback(type -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(((RecyclerView) dialog.findViewById(R.id.recycler_view)).getChildAt(4)); // 特效开关

        // The effects sheet is the latest dialog, and its switch and label fields are read
        // directly.
        SpecialEffectsDialog effects = (SpecialEffectsDialog) ShadowDialog.getLatestDialog();
        View[] toggles = {effects.mSpecialEffectsGift, effects.mSpecialEffectsWinning, effects.mGiftVibratorEffects,
                effects.mSpecialEffectsCar};
        TextView[] words = {effects.mGiftTv, effects.mWinningTv, effects.giftSelectedVibratorTv, effects.carEffectTv};
        String[] names = {"礼物特效", "中奖特效", "礼物震动", "进场特效"};
        for (int i = 0; i < 4; i++) {
            // Touch.wordOn on each switch's parent must return that switch's own label field,
            // which proves that each switch and its word share a row.
            assertSame(words[i], Touch.wordOn((View) toggles[i].getParent(), names[i]));
        }
        // The current state is read first, so the check holds whichever state the gift effect
        // starts in.
        boolean giftOn = effects.effectSettingManager.isGiftEffectOpen();
        Touch.tap(effects.mSpecialEffectsGift);
        // A tap on the gift switch flips the stored setting.
        assertEquals(!giftOn, effects.effectSettingManager.isGiftEffectOpen());
    }
}

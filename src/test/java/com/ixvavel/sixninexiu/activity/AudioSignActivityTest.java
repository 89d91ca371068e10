/*
 * Exercises the voice signature page for uid 66 with scripted replies to userPerson/index and
 * getRandVoice. The first test reads the prompts, cycles them with 换一换, records to the 60 s limit,
 * checks the layout of the finished controls, and publishes. The second stops a take early by a
 * touch; the third deletes a saved signature through a confirm dialog. Recording tests replace the
 * RxJava computation scheduler with a TestScheduler and advance it together with the main looper
 * in 500 ms steps, so the recorder's timing is driven by the test. They reset the scheduler
 * handlers (and, in one test, the paused Choreographer) in finally.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The voice signature page (AudioSignActivity) offers server prompts to read aloud, cycling on refresh; a saved
 * signature shows 删除, whose touch asks first and then deletes it; a new recording stopped at the 60 s limit, or by a
 * touch on the main button, is finished, and can be published (the recorder's clock is Robolectric's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "com.ixvavel.sixninexiu.audio")
public class AudioSignActivityTest {

    @Test
    public void promptsComeFromTheServerAndRefreshCyclesThroughThem() throws Exception {
        // Two prompts; the second has an empty music_name, which must leave the name line blank.
        HallFakeApi net = HallFakeApi.install().reply("/liaoliao/config/getRandVoice",
                "{\"code\":200,\"message\":\"\",\"data\":[{\"title\":\"念一句诗\",\"desc\":\"床前明月光\",\"music_name\":\"静夜思\"},"
                        + "{\"title\":\"打个招呼\",\"desc\":\"你好呀\",\"music_name\":\"\"}]}")
                .reply("/userPerson/index", "{\"code\":200,\"data\":{\"uid\":66,\"voice_signature_url\":\"\"}}");
        // The uid extra matches the uid in the userPerson/index reply; an empty
        // voice_signature_url means there is no saved signature.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSignActivity.class).putExtra("uid", 66L);
        AudioSignActivity activity = Robolectric.buildActivity(AudioSignActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.audio_sign_tip_title_tv);
        TextView name = activity.findViewById(R.id.audio_sign_tip_name_tv);
        assertTrue(HallFakeApi.await(() -> "念一句诗".contentEquals(title.getText())));
        assertNotNull(net.sent("https://api.liveshow.example/liaoliao/config/getRandVoice"));
        assertEquals("床前明月光", ((TextView) activity.findViewById(R.id.audio_sign_tip_content_tv)).getText().toString());
        // The music name is wrapped as "—《…》".
        assertEquals("—《静夜思》", name.getText().toString());

        TextView refresh = activity.findViewById(R.id.audio_sign_refresh_tip_iv);
        assertEquals("换一换", refresh.getText().toString());
        // With two prompts, refresh goes 0 → 1 → 0, so the second tap wraps back to the first
        // prompt.
        Touch.tap(refresh);
        assertEquals("打个招呼", title.getText().toString());
        assertEquals("", name.getText().toString());
        Touch.tap(refresh);
        assertEquals("念一句诗", title.getText().toString());

        // A new recording runs to the 60 s limit, which stops it; it can then be published.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The computation scheduler now moves only through advanceTimeBy; io work runs at once on
        // the calling thread, so each step's effects are visible right after it.
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            Touch.tap(activity.findViewById(R.id.audioRlStatusChange));
            TextView info = activity.findViewById(R.id.audioTvInfo);
            assertEquals("录音中", info.getText().toString());
            // At most 150 steps × 500 ms = 75 s, enough to pass the 60 s limit; the loop stops as
            // soon as the status leaves "录音中". Each step moves both clocks by the same 500 ms and
            // then runs whatever became due.
            for (int i = 0; i < 150 && "录音中".contentEquals(info.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                ticks.advanceTimeBy(500, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("已完成，点击试听", info.getText().toString());
            // The limit shows as "60s".
            assertEquals("60s", ((TextView) activity.findViewById(R.id.audioTvTime)).getText().toString());
            // The round control with 删除 and 确定 beside it: each wholly on screen, none over another.
            View[] parts = {activity.findViewById(R.id.audioRlStatusChange),
                    (View) activity.findViewById(R.id.audioIvCancel).getParent(),
                    (View) activity.findViewById(R.id.audioIvConfirm).getParent()};
            // getGlobalVisibleRect returns false when nothing of the view is visible; a visible
            // area equal to width × height means the whole view is on screen.
            Rect[] at = new Rect[3];
            for (int i = 0; i < 3; i++) {
                at[i] = new Rect();
                assertTrue(parts[i].getGlobalVisibleRect(at[i]));
                assertEquals(parts[i].getWidth() * parts[i].getHeight(), at[i].width() * at[i].height());
            }
            // Checks all three pairs for overlap.
            assertFalse(Rect.intersects(at[0], at[1]) || Rect.intersects(at[0], at[2]) || Rect.intersects(at[1], at[2]));
            // Publishing first asks for an upload token, and the request must name mp3 as the
            // suffix.
            Touch.tap(activity.findViewById(R.id.audioIvConfirm));
            assertTrue(HallFakeApi.await(() -> net.sent("/dynamic/dynamic/getUploadToken") != null));
            assertTrue(net.sent("/dynamic/dynamic/getUploadToken").contains("suffix=mp3"));
        } finally {
            // Undoes the scheduler overrides, in finally, so they do not leak into other tests
            // even when an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aTouchOnTheMainButtonWhileRecordingFinishesTheTake() {
        // otherwise("") answers every path not given its own reply; no saved signature, so the
        // main button starts a new take.
        HallFakeApi.install().otherwise("").reply("/userPerson/index", "{\"code\":200,\"data\":{\"uid\":66,\"voice_signature_url\":\"\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSignActivity.class).putExtra("uid", 66L);
        AudioSignActivity activity = Robolectric.buildActivity(AudioSignActivity.class, intent).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ShadowChoreographer.setPaused(true); // the progress ring's frames only as the clock moves, so 5 s stay 5 s
        try {
            Touch.tap(activity.findViewById(R.id.audioRlStatusChange));
            // 10 steps × 500 ms = 5 s of recording.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                ticks.advanceTimeBy(500, TimeUnit.MILLISECONDS);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Touch.tap(activity.findViewById(R.id.audioRlStatusChange));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame, which lets the click through
            assertEquals("已完成，点击试听", ((TextView) activity.findViewById(R.id.audioTvInfo)).getText().toString());
            // The recording stopped at 5 s and shows "5s".
            assertEquals("5s", ((TextView) activity.findViewById(R.id.audioTvTime)).getText().toString());
        } finally {
            // Unpaused in finally, along with the scheduler reset, so later tests get normal
            // frames.
            ShadowChoreographer.setPaused(false);
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aSavedSignatureIsDeletedByTouchOnItsDeleteButton() throws Exception {
        // A saved signature (with its URL and a duration of "12"), so the page offers 删除 instead
        // of publishing.
        HallFakeApi net = HallFakeApi.install().otherwise("")
                .reply("/userPerson/index", "{\"code\":200,\"message\":\"\",\"data\":{\"uid\":\"66\",\"nickname\":\"小鹿\","
                        + "\"voice_signature_url\":\"https://media.example/v/66.mp3\",\"voice_duration\":\"12\"}}")
                .reply("/liaoliao/voicesignature/deleteVoiceSignature", "{\"code\":200,\"message\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSignActivity.class).putExtra("uid", 66L);
        AudioSignActivity activity = Robolectric.buildActivity(AudioSignActivity.class, intent).setup().get();
        TextView word = activity.findViewById(R.id.audioTvConfirm);
        // 删除 appears only once the userPerson/index reply has loaded the saved signature.
        assertTrue(HallFakeApi.await(() -> "删除".contentEquals(word.getText()) && word.isShown()));

        // With a saved signature, this button asks for confirmation first and sends nothing yet.
        Touch.tap(activity.findViewById(R.id.audioIvConfirm));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认删除当前录音吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        // The dialog's confirm button uses the com.ixvavel.xjj resource id.
        Touch.tap(ask.findViewById(com.ixvavel.xjj.R.id.tv_confirm));

        // After the deletion the page finishes itself; the delete request must also have been
        // sent.
        assertTrue(HallFakeApi.await(activity::isFinishing));
        assertNotNull(net.sent("https://api.liveshow.example/liaoliao/voicesignature/deleteVoiceSignature"));
    }
}

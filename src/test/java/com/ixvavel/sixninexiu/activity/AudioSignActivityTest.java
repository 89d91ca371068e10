package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * J89: the voice signature page (AudioSignActivity) offers server prompts to read aloud, cycling on refresh; a saved
 * signature shows 删除, whose touch asks first and then deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudioSignActivityTest {

    @Test
    public void promptsComeFromTheServerAndRefreshCyclesThroughThem() throws Exception {
        HallFakeApi net = HallFakeApi.install().reply("/liaoliao/config/getRandVoice",
                "{\"code\":200,\"message\":\"\",\"data\":[{\"title\":\"念一句诗\",\"desc\":\"床前明月光\",\"music_name\":\"静夜思\"},"
                        + "{\"title\":\"打个招呼\",\"desc\":\"你好呀\",\"music_name\":\"\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSignActivity.class).putExtra("uid", 66L);
        AudioSignActivity activity = Robolectric.buildActivity(AudioSignActivity.class, intent).setup().get();

        TextView title = activity.findViewById(R.id.audio_sign_tip_title_tv);
        TextView name = activity.findViewById(R.id.audio_sign_tip_name_tv);
        assertTrue(HallFakeApi.await(() -> "念一句诗".contentEquals(title.getText())));
        assertNotNull(net.sent("https://api.liveshow.example/liaoliao/config/getRandVoice"));
        assertEquals("床前明月光", ((TextView) activity.findViewById(R.id.audio_sign_tip_content_tv)).getText().toString());
        assertEquals("—《静夜思》", name.getText().toString());

        TextView refresh = activity.findViewById(R.id.audio_sign_refresh_tip_iv);
        assertEquals("换一换", refresh.getText().toString());
        Touch.tap(refresh);
        assertEquals("打个招呼", title.getText().toString());
        assertEquals("", name.getText().toString());
        Touch.tap(refresh);
        assertEquals("念一句诗", title.getText().toString());
    }

    @Test
    public void aSavedSignatureIsDeletedByTouchOnItsDeleteButton() throws Exception {
        HallFakeApi net = HallFakeApi.install().otherwise("")
                .reply("/userPerson/index", "{\"code\":200,\"message\":\"\",\"data\":{\"uid\":\"66\",\"nickname\":\"小鹿\","
                        + "\"voice_signature_url\":\"https://media.example/v/66.mp3\",\"voice_duration\":\"12\"}}")
                .reply("/liaoliao/voicesignature/deleteVoiceSignature", "{\"code\":200,\"message\":\"\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioSignActivity.class).putExtra("uid", 66L);
        AudioSignActivity activity = Robolectric.buildActivity(AudioSignActivity.class, intent).setup().get();
        TextView word = activity.findViewById(R.id.audioTvConfirm);
        assertTrue(HallFakeApi.await(() -> "删除".contentEquals(word.getText()) && word.isShown()));

        Touch.tap(activity.findViewById(R.id.audioIvConfirm));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认删除当前录音吗？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        Touch.tap(ask.findViewById(com.ixvavel.xjj.R.id.tv_confirm));

        assertTrue(HallFakeApi.await(activity::isFinishing));
        assertNotNull(net.sent("https://api.liveshow.example/liaoliao/voicesignature/deleteVoiceSignature"));
    }
}

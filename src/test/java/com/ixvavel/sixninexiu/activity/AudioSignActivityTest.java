package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/** J89: the voice signature page (AudioSignActivity) offers server prompts to read aloud, cycling on refresh. */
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
}

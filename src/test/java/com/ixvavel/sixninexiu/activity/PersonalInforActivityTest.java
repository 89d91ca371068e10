package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J87: viewing a user's profile (PersonalInforActivity → PersonalInfoFragment) loads /userPerson/index for that uid and shows it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInforActivityTest {

    @Test
    public void profileShowsNameFansAndFollowsOfTheUser() throws Exception {
        HallFakeApi net = HallFakeApi.install().reply("/userPerson/index",
                "{\"code\":200,\"message\":\"\",\"data\":{\"uid\":\"9001\",\"nickname\":\"小鹿\",\"fansNum\":\"120\",\"followNum\":\"8\",\"signature\":\"爱唱歌\"}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalInforActivity.start(host, false, 9001L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PersonalInforActivity activity = Robolectric.buildActivity(PersonalInforActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.tv_name);
        assertTrue(HallFakeApi.await(() -> "小鹿".contentEquals(name.getText())));
        String sent = net.sent("https://api.liveshow.example/userPerson/index");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("suid=9001"));
        assertEquals("120粉丝", ((TextView) activity.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals("8关注", ((TextView) activity.findViewById(R.id.tv_follow)).getText().toString());
        // The about tab, bound again 100 ms later when the profile came before it was attached, shows the
        // signature and scrolls to its header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("爱唱歌", ((TextView) activity.findViewById(R.id.tv_sign)).getText().toString());
    }
}

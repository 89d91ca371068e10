/*
 * Checks the user profile screen that PersonalInforActivity.start opens for uid 9001. Fake replies
 * supply the profile and the gift wall summary, and the test waits for the name before reading the
 * other fields. It then steps the looper 100 ms so the about tab is bound again, scrolls the gift
 * wall into view and taps it by touch. The second test taps the V badge, then the greeting
 * dialog's help icon, and checks the popup text.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.fragment.GiftWallHomeFragment;
import com.ixvavel.sixninexiu.view.dialog.GreetDialog;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Viewing a user's profile (PersonalInforActivity → PersonalInfoFragment) loads /userPerson/index for that uid and
 * shows it; an anchor's about tab leads by touch to the gift wall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalInforActivityTest {

    @Test
    public void profileShowsNameFansAndFollowsOfTheUser() throws Exception {
        // The profile reply carries uid 9001, counts, signature, at_room 5 and identity "2";
        // myIndex supplies seven gifts with one lit and one unlit entry.
        HallFakeApi net = HallFakeApi.install().reply("/userPerson/index",
                "{\"code\":200,\"message\":\"\",\"data\":{\"uid\":\"9001\",\"nickname\":\"小鹿\",\"fansNum\":\"120\",\"followNum\":\"8\",\"signature\":\"爱唱歌\",\"at_room\":5,\"identity\":\"2\"}}")
                .reply("/giftWall/giftWall/myIndex", "{\"code\":200,\"data\":{\"gift_count\":7,\"gift_rank\":["
                        + "{\"gid\":\"1\",\"giftname\":\"玫瑰\",\"is_light\":1},{\"gid\":\"2\",\"giftname\":\"跑车\",\"is_light\":0}]}}");
        // A bare host activity captures the intent that start builds, so the profile opens as
        // callers open it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The long is the uid of the profile to show, 9001.
        PersonalInforActivity.start(host, false, 9001L);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PersonalInforActivity activity = Robolectric.buildActivity(PersonalInforActivity.class, intent).setup().get();

        TextView name = activity.findViewById(R.id.tv_name);
        assertTrue(HallFakeApi.await(() -> "小鹿".contentEquals(name.getText())));
        // The request is looked up by its full address.
        String sent = net.sent("https://api.liveshow.example/userPerson/index");
        assertNotNull(sent);
        // The uid is sent as suid=9001.
        assertTrue(sent, sent.contains("suid=9001"));
        // fansNum "120" is shown with 粉丝 after it; followNum "8" is shown with 关注 after it.
        assertEquals("120粉丝", ((TextView) activity.findViewById(R.id.tv_fans)).getText().toString());
        assertEquals("8关注", ((TextView) activity.findViewById(R.id.tv_follow)).getText().toString());
        // The about tab, bound again 100 ms later when the profile came before it was attached, shows the
        // signature and scrolls to its header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("爱唱歌", ((TextView) activity.findViewById(R.id.tv_sign)).getText().toString());
        // With at_room 5 in the profile the living label reads 房间中, and its icon stays under 100
        // px high.
        assertEquals("房间中", ((TextView) activity.findViewById(R.id.tvLiving)).getText().toString());
        assertTrue(activity.findViewById(R.id.ivLiving).getHeight() < 100);

        // Lets the gift wall reply finish binding before the wall is measured and tapped.
        HallFakeApi.settle();
        View giftWall = activity.findViewById(R.id.giftWallView);
        ((NestedScrollView) giftWall.getParent().getParent()).scrollTo(0, giftWall.getTop());
        // A laid-out, non-zero height shows the gift rows were bound.
        assertTrue(activity.findViewById(R.id.gift_wall_recy).getHeight() > 0);
        // The tap must start a page carrying GiftWallHomeFragment and a bundle with anchor_id
        // equal to the profile's uid, 9001.
        Touch.tap(giftWall);
        Intent wall = shadowOf(activity).getNextStartedActivity();
        assertEquals(GiftWallHomeFragment.class, wall.getSerializableExtra("CLASSFRAMENT"));
        assertEquals(9001L, wall.getBundleExtra("bundle").getLong("anchor_id"));
    }

    /** The profile's V badge opens 打招呼, whose 帮助 drops a white box saying what a greeting does. */
    @Test
    public void theGreetHelpSaysWhatAGreetingDoes() throws Exception {
        // headimgAuth 1 is what makes the V badge show.
        HallFakeApi.install().reply("/userPerson/index",
                "{\"code\":200,\"message\":\"\",\"data\":{\"uid\":\"9001\",\"nickname\":\"小鹿\",\"headimgAuth\":1}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalInforActivity.start(host, false, 9001L);
        PersonalInforActivity activity = Robolectric.buildActivity(PersonalInforActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View badge = activity.findViewById(R.id.iv_v);
        // The badge only becomes visible once the profile reply is bound.
        assertTrue(HallFakeApi.await(() -> badge.getVisibility() == View.VISIBLE));

        Touch.tap(badge);
        Dialog greet = ShadowDialog.getLatestDialog();
        assertTrue(greet instanceof GreetDialog && greet.isShowing());
        // Clears the recorded last tap before the help icon is tapped.
        HallFakeApi.forgetLastTap();
        Touch.tap(greet.findViewById(R.id.iv_help));
        // The help popup is read from the application shadow's latest popup window.
        PopupWindow tips = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(tips != null && tips.isShowing());
        TextView words = tips.getContentView().findViewById(R.id.tv_tips);
        // The tips must mention 私信 and be laid out with a non-zero height.
        assertTrue(words.getText().toString(), words.getText().toString().contains("私信") && words.getHeight() > 0);
    }
}

/*
 * Logs user 7001 in through UserSessionManager, builds MainTabActivity and selects bottom tab
 * index 4, the 我的 page. One test checks the 最近观看 RecyclerView against a history reply with two
 * entries, and that the page sends only one history request. The other test empties the
 * started-activity queue after the tab switch, then touches the word 设置 on the settings square and
 * expects SettingActivity to start.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SettingActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A user with watch history taps 我的; the main tabs lay it out and 最近观看 shows the anchors watched; the
 * settings square says 设置 and a touch on the word opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalCenterFragmentTest {

    @Test
    public void mineShowsTheAnchorsWatchedLately() {
        // Anna has an empty opentime and Bellamy Rose a non-empty one; the llWave assertions below
        // depend on that difference.
        HallFakeApi api = HallFakeApi.install().otherwise("")
                .reply("/channel/mobileuser/getHistoryList", "{\"code\":200,\"data\":["
                        + "{\"artistuid\":1,\"rid\":\"101\",\"nickname\":\"Anna\",\"opentime\":\"\"},"
                        + "{\"artistuid\":2,\"rid\":\"102\",\"nickname\":\"Bellamy Rose\",\"opentime\":\"1700000000\"}]}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();

        ((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(4).performClick();
        RecyclerView recent = main.findViewById(R.id.recentRecy);
        // Both rows must be laid out as children and the list must be shown, not merely bound.
        assertTrue(HallFakeApi.await(() -> recent.getChildCount() == 2 && recent.isShown()));

        // Exactly one history request must be sent, so switching to the tab must not fetch twice.
        assertEquals(1, api.requestsTo("/channel/mobileuser/getHistoryList").size());
        TextView second = recent.getChildAt(1).findViewById(com.ixvavel.xjj.R.id.tvName);
        // Bellamy Rose is cut to its first five characters plus three dots. The size check proves
        // that the name view was laid out, not only given text.
        assertEquals("Bella...", second.getText().toString());
        assertTrue(second.getWidth() > 0 && second.getHeight() > 0);
        // The second entry, with a non-empty opentime, shows the wave icon, and the first entry,
        // with an empty opentime, hides it.
        assertEquals(View.VISIBLE, recent.getChildAt(1).findViewById(R.id.llWave).getVisibility());
        assertEquals(View.GONE, recent.getChildAt(0).findViewById(R.id.llWave).getVisibility());
    }

    @Test
    public void theSettingsSquareSaysSettingsAndATouchOnTheWordOpensThem() {
        HallFakeApi.install().otherwise("");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Touch.tap(((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(4));
        HallFakeApi.settle();
        // Each getNextStartedActivity call removes one queued intent, so the empty loop drains
        // whatever the tab switch started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // only the touch on 设置 below counts
        }

        // The tap goes to the view that Touch.wordOn returns for 设置 inside iv_setting.
        Touch.tap(Touch.wordOn(main.findViewById(R.id.iv_setting), "设置"));

        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

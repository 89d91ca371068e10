/*
 * Exercises the follow tab in four scenarios. The first hosts AttentionCardFragment in
 * SubPageActivity and finds its AttentionListFragment2 child. It checks that empty followed
 * dynamics make the page also request the hall list, leaving a single header row with both anchors
 * under the recommended-dynamics title. Two tests open tab 3 of MainTabActivity through
 * followTabStrip and read the anchor strip's title and follow icons, once for followed anchors and
 * once for recommendations from openFollow. The last opens the second pager tab and taps a
 * recommended video. The @After hook clears the global user that logged-in tests set.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.activity.ShortVideoActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.adapter.AttentionAnchorHolder;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.view.PagerTipsTabStrip;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Follow tab: for a logged-in user the tab's first page loads the followed anchors and their dynamics; with no
 * followed dynamics it falls back to the hall list and shows the anchors above the recommended dynamics, the list
 * taking the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AttentionCardFragmentTest {

    /**
     * AppGlobals.currentUser is static, so it is cleared after each test to keep one test's login
     * out of the next.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    @Test
    public void listsTheFollowedAnchorsAndFallsBackToTheHallWithoutFollowedDynamics() throws Exception {
        UserBase me = new UserBase();
        me.setUid(77);
        me.setToken("tk77");
        AppGlobals.currentUser = me;
        // Followed dynamics and the hall list both answer with empty data, which is the case that
        // sends the page to the hall list as a fallback.
        HallFakeApi api = HallFakeApi.install()
                .reply("/dynamic/videoshort/followList", "{\"flg\":true,\"json\":{\"info\":["
                        + "{\"uid\":\"900\",\"nickname\":\"阿月\"},{\"uid\":\"901\",\"nickname\":\"小北\"}]}}")
                .reply("/dynamic/dynamic/getFollowDynamicList", "{\"code\":200,\"message\":\"\",\"data\":[]}")
                .reply("/dynamic/dynamic/getHallList", "{\"code\":200,\"message\":\"\",\"data\":[]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", AttentionCardFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // The follow page is a child of the card fragment, not a top-level fragment, so each
        // fragment's child manager is searched; if several matched, the last one would be kept.
        AttentionListFragment2 follow = null;
        for (Fragment card : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : card.getChildFragmentManager().getFragments()) {
                if (child instanceof AttentionListFragment2) {
                    follow = (AttentionListFragment2) child;
                }
            }
        }
        RecyclerView list = follow.requireView().findViewById(R.id.recy);
        AttentionListFragment2 page = follow;
        // Waits until both followed anchors are held and the dynamic page counter reads 1, the
        // state the request assertions below rely on.
        HallFakeApi.await(() -> page.getAnchorList().size() == 2 && page.getDynamicPage() == 1);

        String sent = api.requestsTo("/dynamic/videoshort/followList").get(0);
        assertTrue(sent, sent.contains("page=0") && sent.contains("uid=77"));
        assertTrue(api.requestsTo("/dynamic/dynamic/getFollowDynamicList").get(0).contains("token=tk77"));
        assertTrue(api.requestsTo("/dynamic/dynamic/getHallList").get(0).contains("page=0"));
        // With no dynamics from either source, the list holds only the anchor header, so the count
        // is exactly 1.
        assertEquals(1, list.getAdapter().getItemCount());
        // The header holder is created and bound by hand through the adapter, so its title and
        // strip can be read without depending on layout.
        RecyclerView.ViewHolder header = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(header, 0);
        AttentionAnchorHolder anchors = (AttentionAnchorHolder) header;
        assertEquals("推荐动态", anchors.getDynamicTitle().getText().toString());
        assertEquals(2, anchors.getAnchorRecycler().getAdapter().getItemCount());

        // Both anchors show side by side in the strip; touching the second opens its profile.
        shadowOf(Looper.getMainLooper()).idle();
        // The list must be taller than three quarters of the page, using integer arithmetic. For
        // example, a 1000-pixel page needs a list taller than 750 pixels. The fixed 360x640dp
        // screen from @Config makes these sizes real.
        assertTrue(list.getHeight() + " of " + page.requireView().getHeight(), list.getHeight() > page.requireView().getHeight() * 3 / 4);
        // After idling, the first laid-out row is the header, and its anchor strip holds one child
        // per anchor.
        RecyclerView strip = list.getChildAt(0).findViewById(R.id.anchorRecy);
        Touch.tap(strip.getChildAt(1).findViewById(R.id.attentionAnchorItem));
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalInforActivity.class.getName(), profile.getComponent().getClassName());
    }

    /** On tab 3 a user's followed anchors stand under 关注的主播, with no 关注 on them. */
    @Test
    public void followedAnchorsStandUnderTheirTitleWithoutFollowButtons() {
        // Both anchors carry isfollow 1, so neither row may show its follow icon.
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/videoshort/followList", "{\"flg\":true,\"json\":{\"info\":["
                + "{\"uid\":\"900\",\"nickname\":\"阿月\",\"isfollow\":1},{\"uid\":\"901\",\"nickname\":\"小北\",\"isfollow\":1}]}}");
        RecyclerView strip = followTabStrip(api);
        assertEquals("关注的主播", ((TextView) ((View) strip.getParent()).findViewById(R.id.tvAttentionAnchor)).getText().toString());
        // isShown is false when the view or any ancestor is not visible, so hiding at any level
        // passes.
        assertFalse(strip.getChildAt(0).findViewById(R.id.ivFocus).isShown() || strip.getChildAt(1).findViewById(R.id.ivFocus).isShown());
    }

    /** A user who follows nobody gets the recommended anchors (openFollow) under 王牌主播推荐. */
    @Test
    public void aUserFollowingNobodyGetsTheRecommendations() {
        // With flg false and no info list, the strip must fill from openFollow's two recommended
        // anchors instead.
        HallFakeApi api = HallFakeApi.install().reply("/dynamic/videoshort/followList", "{\"flg\":false}");
        RecyclerView strip = followTabStrip(api);
        assertEquals("王牌主播推荐", ((TextView) ((View) strip.getParent()).findViewById(R.id.tvAttentionAnchor)).getText().toString());
        // openFollow must carry the token that followTabStrip saved for user 7701.
        assertEquals("tk-7701", api.find("/channel/main/openFollow").params.get("token"));
    }

    /** Opens tab 3 for a logged-in user as the app does; the anchor strip once it shows two anchors. */
    private static RecyclerView followTabStrip(HallFakeApi api) {
        // These replies are added on top of the ones the caller installed, and otherwise("")
        // answers every remaining path with an empty body.
        api.otherwise("")
                .reply("/channel/main/openFollow", "{\"code\":200,\"data\":{\"recommend\":["
                        + "{\"uid\":\"700\",\"nickname\":\"星河\",\"isfollow\":0},{\"uid\":\"701\",\"nickname\":\"晚晴\",\"isfollow\":0}]}}")
                .reply("/dynamic/dynamic/getFollowDynamicList", "{\"code\":200,\"message\":\"\",\"data\":[]}")
                .reply("/dynamic/dynamic/getHallList", "{\"code\":200,\"message\":\"\",\"data\":[]}");
        // The user is saved through the session manager, set as the app's settings, so
        // MainTabActivity opens logged in rather than relying only on AppGlobals.currentUser.
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7701L, "Tom");
        me.setToken("tk-7701");
        UserSessionManager.getInstance().saveUser(me, "tk-7701", "", "");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Child 3 of the bottom bar, counted from zero, is the tab that holds the follow list.
        Touch.tap(((ViewGroup) main.findViewById(R.id.main_tab_bottom_layout)).getChildAt(3));
        RecyclerView list = main.findViewById(R.id.recy);
        // The strip fills only after the replies arrive, so the wait is for the first row to
        // contain the anchor strip with exactly two children.
        assertTrue(HallFakeApi.await(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.anchorRecy) != null
                && ((RecyclerView) list.getChildAt(0).findViewById(R.id.anchorRecy)).getChildCount() == 2));
        return list.getChildAt(0).findViewById(R.id.anchorRecy);
    }

    /** On the 广场 tab the recommended videos are listed, and tapping one opens the short videos at it. */
    @Test
    public void aSquareVideoTapOpensTheShortVideos() {
        // Only recommendList returns data, two videos; every other path gets an empty body.
        HallFakeApi.install().otherwise("").reply("/dynamic/videoshort/recommendList", "{\"code\":200,\"data\":["
                + "{\"videoid\":31,\"uid\":900,\"nickname\":\"阿月\",\"desc\":\"晚风\",\"viewnum\":\"12\"},{\"videoid\":32,\"uid\":901,\"nickname\":\"小北\",\"viewnum\":\"3\"}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", AttentionCardFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // Runs main-looper tasks due within one second of simulated time, so work posted at start
        // has run before the tab strip is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((PagerTipsTabStrip) activity.findViewById(R.id.moretab_indicator)).getTabsContainer().getChildAt(1).performClick();
        RecyclerView list = activity.findViewById(R.id.personal_video_rv);
        // Waits for both items and for a laid-out holder at position 1, which the click below
        // needs.
        HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the second video must pass its adapter position, 1; the default of -1 would show
        // the extra was missing.
        assertEquals(1, next.getIntExtra(ShortVideoActivity.CURRENT_POSITION, -1));
    }
}

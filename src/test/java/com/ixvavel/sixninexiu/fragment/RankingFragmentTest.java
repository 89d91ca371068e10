/*
 * Builds PersonRankActivity once the dynamic menu is in AppConfig, then finds the PK page among
 * the child fragments of RankingLabelFragment. The first test fetches a three-option menu and a PK
 * rank with five day entries, and checks the adapter's data and row count. The second test blanks
 * the stored menu and checks that the PK page still appears and sends one PK rank request.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.PersonRankActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 我的 → rankings (PersonRankActivity) shows the rank pages of the menu fetched at start and the PK day rank. */
@RunWith(RobolectricTestRunner.class)
public class RankingFragmentTest {

    /**
     * Returns the first child fragment with show type 2, which these tests treat as the PK page,
     * or null while the pager has not yet built it; callers keep calling it until it is non-null.
     */
    private static RankingFragment pkPage(PersonRankActivity activity) {
        RankingLabelFragment label = (RankingLabelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rankContainer);
        for (Fragment f : label.getChildFragmentManager().getFragments()) {
            if (f instanceof RankingFragment && ((RankingFragment) f).getShowType() == 2) {
                return (RankingFragment) f;
            }
        }
        return null;
    }

    @Test
    public void rankPageShowsThePkDayRank() throws Exception {
        // Builds five day entries: uids and rids 1 to 5, nicknames pk1 to pk5, and values 99 down
        // to 95.
        StringBuilder day = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            day.append(i > 1 ? "," : "").append("{\"uid\":\"").append(i).append("\",\"rid\":\"").append(i)
                    .append("\",\"nickname\":\"pk").append(i).append("\",\"value\":\"").append(100 - i).append("\"}");
        }
        HallFakeApi api = HallFakeApi.install()
                .reply("/dynamic/dynamic/getMenu", "{\"code\":200,\"data\":[{\"type\":\"rank\",\"options\":["
                        + "{\"type\":\"star\",\"name\":\"明星榜\"},{\"type\":\"pk\",\"name\":\"PK榜\"},{\"type\":\"charm\",\"name\":\"魅力榜\"}]}]}")
                .reply("/rank/getPkRank",
                "{\"code\":200,\"data\":{\"dayRank\":[" + day + "],\"weekRank\":[],\"monthRank\":[],\"superRank\":[]}}");
        // SplashActivity fetches the menu the rank page is built from.
        ZalvoTiaRequestApi.getInstance().getDynamicMenu();
        // Waits until the stored title contains charm, the last option, so the whole menu reply
        // has been saved before the activity reads it.
        HallFakeApi.await(() -> AppConfig.getInstance().getDynamicTitle() != null
                && AppConfig.getInstance().getDynamicTitle().contains("charm"));

        PersonRankActivity activity = Robolectric.buildActivity(PersonRankActivity.class).setup().get();
        // The page and its adapter data both arrive asynchronously, so pkPage is called again on
        // every check.
        HallFakeApi.await(() -> pkPage(activity) != null && pkPage(activity).rankAdapter.getAnchors() != null);
        RankingFragment pk = pkPage(activity);

        assertNotNull(pk);
        // One getPkRank request and no getartistrank request show that the PK page used its own
        // endpoint.
        assertEquals(1, api.requestsTo("/rank/getPkRank").size());
        assertEquals(0, api.requestsTo("/rank/getartistrank").size());
        // The first three form the top row; the other two are list rows after it.
        assertEquals(5, pk.rankAdapter.getAnchors().size());
        // getAnchors keeps all five entries while the item count is 1 + (5 − 3) = 3.
        assertEquals(3, pk.rankAdapter.getItemCount());
    }

    @Test
    public void beforeAnyMenuTheBundledOneGivesThePkPage() {
        // Every path gets an empty data object, so each request succeeds but carries no entries.
        HallFakeApi api = HallFakeApi.install().otherwise("{\"code\":200,\"data\":{}}");
        AppConfig.getInstance().setDynamicTitle(""); // no menu request has succeeded yet

        PersonRankActivity activity = Robolectric.buildActivity(PersonRankActivity.class).setup().get();
        // The wait is for the first PK request, not for any rank data.
        HallFakeApi.await(() -> api.requestsTo("/rank/getPkRank").size() > 0);

        assertNotNull(pkPage(activity));
        assertEquals(1, api.requestsTo("/rank/getPkRank").size());
    }
}

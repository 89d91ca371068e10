/*
 * Opens LiaoLiaoFragment with a logged-in user against a faked recommended partners reply, and
 * checks how the cards render. The first test checks that the first load is sent with clear=1 and
 * that both partners reach the adapter. It also checks that the first card shows the nickname,
 * plus city and star sign as two labels in that order. The second test checks that a card with a
 * voice URL and a fractional duration shows its audio part.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Liaoliao cards: the tab loads the recommended partners and a card shows its city and star sign as labels. */
@RunWith(RobolectricTestRunner.class)
public class LiaoLiaoFragmentTest {

    @Test
    public void cardShowsCityAndStarSignLabels() throws Exception {
        // Only the first partner has city and constellat; the second has neither, so card 0 is the
        // one that must show labels.
        HallFakeApi api = HallFakeApi.install().reply("/liaoliao/liaoliao/getRecommendLiaoLiaoList",
                "{\"code\":200,\"data\":{\"is_show_tab\":1,\"last_page\":1,\"data\":["
                        + "{\"uid\":\"31\",\"nickname\":\"小雨\",\"city\":\"杭州\",\"constellat\":\"白羊座\"},"
                        + "{\"uid\":\"32\",\"nickname\":\"阿杰\"}]}}");
        LiaoLiaoFragment page = openTheTabLoggedIn();
        RecyclerView list = page.requireView().findViewById(R.id.liaoRecyclerView);
        // A view holder at position 0 exists only after the reply is handled and the list is laid
        // out.
        assertTrue(HallFakeApi.await(() -> list.findViewHolderForAdapterPosition(0) != null));

        // find returns the recorded request to this path, and its clear parameter must be "1" on
        // this first load.
        assertEquals("1", api.find("/liaoliao/liaoliao/getRecommendLiaoLiaoList").params.get("clear"));
        assertEquals(2, page.getAdapter().getData().size());
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        assertEquals("小雨", ((TextView) card.itemView.findViewById(R.id.item_liao_liao_nickname_tv)).getText().toString());
        LinearLayout labels = card.itemView.findViewById(R.id.item_liaoliao_label_layout);
        assertEquals(View.VISIBLE, labels.getVisibility());
        // Two labels are expected, city first and star sign second, matching the order checked
        // below.
        assertEquals(2, labels.getChildCount());
        assertEquals("杭州", ((TextView) labels.getChildAt(0)).getText().toString());
        assertEquals("白羊座", ((TextView) labels.getChildAt(1)).getText().toString());
    }

    @Test
    public void aVoiceCardWithAFractionalDurationShows() throws Exception {
        // The duration comes as the decimal string "8.5"; the card must still bind with its audio
        // part visible.
        HallFakeApi.install().reply("/liaoliao/liaoliao/getRecommendLiaoLiaoList",
                "{\"code\":200,\"data\":{\"is_show_tab\":1,\"last_page\":1,\"data\":["
                        + "{\"uid\":\"31\",\"nickname\":\"小雨\",\"voice_signature_url\":\"https://example.invalid/v.mp3\",\"voice_duration\":\"8.5\"},"
                        + "{\"uid\":\"32\",\"nickname\":\"阿杰\"}]}}");
        RecyclerView list = openTheTabLoggedIn().requireView().findViewById(R.id.liaoRecyclerView);
        // Waiting for position 1 means both cards were bound before card 0 is inspected.
        assertTrue(HallFakeApi.await(() -> list.findViewHolderForAdapterPosition(1) != null));

        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, card.findViewById(R.id.item_liao_liao_content_audio).getVisibility());
    }

    /**
     * Stores a user with uid and token in the global before the fragment is created, then creates
     * it through Companion.create and commits it at once, so its view exists on return.
     */
    private static LiaoLiaoFragment openTheTabLoggedIn() {
        UserBase user = new UserBase();
        user.setUid(4801);
        user.setToken("tk");
        AppGlobals.currentUser = user;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiaoLiaoFragment page = LiaoLiaoFragment.Companion.create();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }
}

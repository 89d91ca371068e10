/*
 * Opens the talent card window, with its second argument true, over a bare Activity on a fixed
 * 360x640 xhdpi screen. getCardInfo is answered with nonzero counts for every card and is_pk_card
 * 1. The test then checks that the PK card is shown and the sing card hidden.
 */
package com.ixvavel.sixninexiu.view.popwindow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The anchor's talent card window, opened as the anchor room's talent button opens it: its cards come from
 * getCardInfo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentTalentPopWindowTest {

    @Test
    public void aPkCardAnswerShowsThePkCardInsteadOfTheOthers() {
        // Every card count is nonzero, so the hidden sing card comes from is_pk_card 1 and not
        // from an empty count.
        HallFakeApi.install().synchronous().reply("/api/useCard/getCardInfo", "{\"code\":200,\"data\":{\"sing_card_nums\":2,"
                + "\"dance_card_nums\":1,\"nvteam_card_nums\":1,\"pk_card_nums\":3,\"is_pk_card\":1}}");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();

        new ContentTalentPopWindow(room, true).show();
        HallFakeApi.settle();

        View window = shadowOf(room.getApplication()).getLatestPopupWindow().getContentView();
        // isShown also requires the view to be attached with every parent visible, so this checks
        // the window really shows the PK card.
        assertTrue(window.findViewById(R.id.contentalent_iv_pk).isShown());
        assertFalse(window.findViewById(R.id.contentalent_iv_sing).isShown());
    }
}

/*
 * Builds the bet dialog directly from a parsed round (order ord-9, attack choices 1, 5 and 10,
 * four prize gifts) and drives it against canned treasure-hunt replies. One test has the deduct
 * refused for lack of coins. It expects a toast, the quick-pay screen, an untouched card and no
 * bet flag. The other test answers getBetByOrderId with an existing bet and expects that card to
 * show it and to refuse a second bet. The fragment companion's betPlaced flag outlives each test's
 * activity, so reset clears it.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FairylandGameInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.fragment.FairylandTreasureHuntFragment;
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Treasure hunt bet rules: the round's bet dialog as FairylandTreasureHuntFragment builds it from the
 * game info; a refused bet and bets already placed on the round's order.
 */
@RunWith(RobolectricTestRunner.class)
public class FairylandTreasureHuntBetDialogTest {

    /**
     * Gson fills FairylandGameInfo from this JSON. Only status, order_id, attack_times and
     * prizeconf are set. prizeconf lists g1 to g4, and the second test shows g3 belongs to the
     * betThree card.
     */
    private static final String ROUND = "{\"status\":\"1\",\"order_id\":\"ord-9\",\"attack_times\":[1,5,10],"
            + "\"prizeconf\":[{\"gift_gid\":\"g1\",\"multiple\":\"20\"},{\"gift_gid\":\"g2\",\"multiple\":\"10\"},"
            + "{\"gift_gid\":\"g3\",\"multiple\":\"5\"},{\"gift_gid\":\"g4\",\"multiple\":\"2\"}]}";

    /**
     * Set by openRound; the tests use it to look up popups, toasts and started activities.
     */
    private Activity room;

    @After
    public void reset() {
        FairylandTreasureHuntFragment.Companion.setBetPlaced(false);
    }

    private FairylandTreasureHuntBetDialog openRound() {
        room = Robolectric.buildActivity(Activity.class).setup().get();
        FairylandTreasureHuntBetDialog dialog =
                new FairylandTreasureHuntBetDialog(room, new Gson().fromJson(ROUND, FairylandGameInfo.class), 31415);
        dialog.show();
        // Lets the dialog's requests finish, so the cards reflect bets already placed before the
        // test taps.
        HallFakeApi.settle();
        return dialog;
    }

    /**
     * Reads the attack label inside one bet card; it reads 攻击N次, where N is the attacks placed on
     * that card.
     */
    private static String attacks(FairylandTreasureHuntBetDialog dialog, int card) {
        return ((TextView) dialog.findViewById(card).findViewById(R.id.attackTimesTv)).getText().toString();
    }

    @Test
    public void aBetRefusedForLackOfCoinsOpensQuickPayAndLeavesTheCardFree() {
        HallFakeApi net = HallFakeApi.install()
                .reply("/game/treasurehunt/getBetByOrderId", "{\"code\":200,\"data\":{\"lists\":[]}}")
                .reply("/game/treasurehunt/deductBetPrice", "{\"code\":1005,\"message\":\"九币不足\"}");
        FairylandTreasureHuntBetDialog dialog = openRound();

        dialog.findViewById(R.id.betOne).performClick();
        // The attack choice is a PopupWindow, which Robolectric tracks on the application shadow.
        PopupWindow times = shadowOf(room.getApplication()).getLatestPopupWindow();
        // attack_3 is the third entry of attack_times [1, 5, 10], so the deduct request carries
        // count 10, as asserted below.
        times.getContentView().findViewById(R.id.attack_3).performClick();
        // The toast shows the reply's message. net.requests is the failure message, so the logged
        // calls are visible if the toast never appears.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> "九币不足".equals(ShadowToast.getTextOfLatestToast())));

        assertEquals("10", net.find("/game/treasurehunt/deductBetPrice").params.get("count"));
        // The refusal with code 1005 starts ZhiFuFastCDialog from the room.
        Intent pay = shadowOf(room).getNextStartedActivity();
        assertEquals(ZhiFuFastCDialog.class.getName(), pay.getComponent().getClassName());
        // The refused bet is not counted: the card still reads 0 attacks, and betPlaced stays
        // false.
        assertEquals("攻击0次", attacks(dialog, R.id.betOne));
        assertFalse(FairylandTreasureHuntFragment.Companion.getBetPlaced());
    }

    @Test
    public void cardsAlreadyBetThisRoundShowTheirAttacksAndTakeNoSecondBet() {
        HallFakeApi net = HallFakeApi.install().reply("/game/treasurehunt/getBetByOrderId",
                "{\"code\":200,\"data\":{\"lists\":[{\"gift_gid\":\"g3\",\"count\":5}]}}");
        FairylandTreasureHuntBetDialog dialog = openRound();
        // await is asserted true, so the test fails unless the existing g3 bet of count 5 appears
        // on betThree.
        assertTrue(net.requests.toString(), HallFakeApi.await(() -> "攻击5次".equals(attacks(dialog, R.id.betThree))));

        // The lookup sends the order_id taken from ROUND.
        assertEquals("ord-9", net.find("/game/treasurehunt/getBetByOrderId").params.get("order_id"));
        // g2 had no bet in the list, so betTwo stays at 0.
        assertEquals("攻击0次", attacks(dialog, R.id.betTwo));
        dialog.findViewById(R.id.betThree).performClick();
        // The card already bet opens no attack popup at all.
        assertNull(shadowOf(room.getApplication()).getLatestPopupWindow()); // no attack choice for a card already bet
        // Nothing was sent to the deduct path, so the click placed no second bet.
        assertTrue(net.to("/game/treasurehunt/deductBetPrice").isEmpty());
    }
}

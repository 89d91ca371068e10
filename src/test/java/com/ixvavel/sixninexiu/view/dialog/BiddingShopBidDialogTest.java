/*
 * Opens a BiddingShopBidDialog with start price 100 and increment 10, then moves the price up and
 * down with taps. Two plus taps give 100 + 10 + 10 = 120 and two minus taps bring it back to 100.
 * One more click at 100 leaves the price where it is and shows a toast. It also checks that minus
 * sits to the left of the number layout and plus to its right.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.Touch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Auction shop: the bid sheet starts at the start price, steps by the increment and never goes below the start price. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BiddingShopBidDialogTest {

    @Test
    public void bidStepsUpAndDownButNotBelowTheStartPrice() {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BiddingShopBidDialog dialog = new BiddingShopBidDialog(shop);
        dialog.showDialog("goods-7", "100", "10", "50");

        TextView price = dialog.findViewById(R.id.tv_num_price);
        assertEquals("100", price.getText().toString());
        // The plus view shows the increment, 10, as its text.
        assertEquals("10", ((TextView) dialog.findViewById(R.id.tv_add_price)).getText().toString());

        // The steps here use Touch.tap, while the final step below uses performClick.
        Touch.tap(dialog.findViewById(R.id.tv_add_price));
        Touch.tap(dialog.findViewById(R.id.tv_add_price));
        assertEquals("120", price.getText().toString());
        // minus left of the price, plus right of it
        assertTrue(dialog.findViewById(R.id.tv_remove_price).getRight() <= dialog.findViewById(R.id.ly_num).getLeft());
        assertTrue(dialog.findViewById(R.id.tv_add_price).getLeft() >= dialog.findViewById(R.id.ly_num).getRight());
        Touch.tap(dialog.findViewById(R.id.tv_remove_price));
        Touch.tap(dialog.findViewById(R.id.tv_remove_price));
        assertEquals("100", price.getText().toString());

        // At 100, another minus step would go below the start price, so the value stays at 100 and
        // the toast text is checked instead.
        dialog.findViewById(R.id.tv_remove_price).performClick();
        assertEquals("100", price.getText().toString());
        assertEquals("不能低于已出价格！", ShadowToast.getTextOfLatestToast());
    }
}

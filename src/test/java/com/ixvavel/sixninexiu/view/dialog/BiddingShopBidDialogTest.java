package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Auction shop (J48): the bid sheet starts at the start price, steps by the increment and never goes below the start price. */
@RunWith(RobolectricTestRunner.class)
public class BiddingShopBidDialogTest {

    @Test
    public void bidStepsUpAndDownButNotBelowTheStartPrice() {
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        BiddingShopBidDialog dialog = new BiddingShopBidDialog(shop);
        dialog.showDialog("goods-7", "100", "10", "50");

        TextView price = dialog.findViewById(R.id.tv_num_price);
        assertEquals("100", price.getText().toString());
        assertEquals("10", ((TextView) dialog.findViewById(R.id.tv_add_price)).getText().toString());

        dialog.findViewById(R.id.tv_add_price).performClick();
        dialog.findViewById(R.id.tv_add_price).performClick();
        assertEquals("120", price.getText().toString());
        dialog.findViewById(R.id.tv_remove_price).performClick();
        dialog.findViewById(R.id.tv_remove_price).performClick();
        assertEquals("100", price.getText().toString());

        dialog.findViewById(R.id.tv_remove_price).performClick();
        assertEquals("100", price.getText().toString());
        assertEquals("不能低于已出价格！", ShadowToast.getTextOfLatestToast());
    }
}

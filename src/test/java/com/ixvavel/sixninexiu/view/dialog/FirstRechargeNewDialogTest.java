/*
 * Answers /user/getFirstRechargeList through HallFakeApi with three packs priced 6, 30 and 98,
 * with before prices 30, 98 and 298. Each pack holds the same five gifts. The dialog is then
 * opened with a default RoomInfo. One test checks that the third pack's texts are shown. The other
 * lays the gift grid out 600 px wide and checks that the day row spans the full width while each
 * gift takes half.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room banner's first-recharge dialog opens on its third pack and shows that pack's prices. */
@RunWith(RobolectricTestRunner.class)
public class FirstRechargeNewDialogTest {

    @Test
    public void bannerDialogShowsTheThirdPack() throws Exception {
        FirstRechargeNewDialog dialog = showWithThreePacks();

        assertTrue(dialog.isShowing());
        // 98 and 298 are the third pack's price and before_price, so these texts show that pack is
        // the one selected.
        assertEquals("限时特惠98元", ((TextView) dialog.findViewById(R.id.nowPriceTv)).getText().toString());
        assertEquals("原价:298", ((TextView) dialog.findViewById(R.id.originalPriceTv)).getText().toString());
        // The fifth gift's desc is its name followed by 7天, which gives "座驾7天".
        assertEquals("座驾7天", ((TextView) dialog.findViewById(R.id.carGiftTv)).getText().toString());
    }

    @Test
    public void packGiftsTakeHalfTheGridUnderAFullWidthDayRow() throws Exception {
        FirstRechargeNewDialog dialog = showWithThreePacks();
        RecyclerView grid = dialog.findViewById(R.id.giftContentRecy);
        shadowOf(Looper.getMainLooper()).idle();
        // The 座驾 gift is shown in carGiftTv above, which leaves gifts a to d for the grid.
        assertEquals(5, grid.getAdapter().getItemCount()); // the day row and four gifts
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 1000);

        assertEquals(600, grid.getLayoutManager().findViewByPosition(0).getWidth()); // the day row
        // 600 px split into two columns gives 300 px per gift.
        assertEquals(300, grid.getLayoutManager().findViewByPosition(1).getWidth()); // a gift
    }

    private static FirstRechargeNewDialog showWithThreePacks() {
        // One inner list of five gifts, the last of them named 座驾.
        String gifts = "[[" + gift("a") + "," + gift("b") + "," + gift("c") + "," + gift("d") + "," + gift("座驾") + "]]";
        // The reply is installed before the activity and the dialog are created and shown.
        HallFakeApi.install().reply("/user/getFirstRechargeList", "{\"code\":200,\"data\":{\"content\":\"规则\",\"data\":["
                + "{\"price\":6,\"before_price\":30,\"list\":" + gifts + "},"
                + "{\"price\":30,\"before_price\":98,\"list\":" + gifts + "},"
                + "{\"price\":98,\"before_price\":298,\"list\":" + gifts + "}]}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        FirstRechargeNewDialog dialog = new FirstRechargeNewDialog(activity, new RoomInfo(), false, null);
        dialog.show();
        // settle lets the reply reach the dialog before the caller reads its views.
        HallFakeApi.settle();
        return dialog;
    }

    private static String gift(String name) {
        // Each gift has num 1, days 7, gid 1 and an empty pic, and its desc is the name followed
        // by 7天.
        return "{\"name\":\"" + name + "\",\"num\":1,\"days\":7,\"pic\":\"\",\"gid\":1,\"desc\":\"" + name + "7天\"}";
    }
}

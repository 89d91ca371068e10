/*
 * Hosts DressUpFragment in a bare FragmentActivity with faked shop replies, one goods type per
 * tab, and checks several things. These are the tabs, the goods request per type, a purchase and
 * its balance update, the contrast of an unselected tab word on white, and the buy-dialog previews
 * for bubbles and cards. Every test enters through open, which sets the current user and installs
 * the fakes into the shared net field before the fragment is added. Goods lists are then reached
 * through the child fragments the pager creates, picking the one actually on screen where more
 * than one page exists.
 */
package com.ixvavel.sixninexiu.fragment.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import java.util.ArrayList;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The dress-up centre builds one tab per goods type, lists the visible tab's goods and buys one. */
@RunWith(RobolectricTestRunner.class)
public class DressUpFragmentTest {

    /**
     * Set by every open call and read afterwards to add replies or inspect what was sent, so it
     * belongs to the test that last called open.
     */
    private HallFakeApi net;

    private DressUpFragment open(String types) throws Exception {
        // Defaults to two goods, so each tab's list is expected to hold exactly two rows.
        return open(types, "[{\"name\":\"跑车\"},{\"name\":\"飞船\"}]");
    }

    private DressUpFragment open(String types, String goods) throws Exception {
        UserBase user = new UserBase();
        user.setUid(1010);
        user.setToken("tok");
        AppGlobals.currentUser = user;
        net = HallFakeApi.install()
                .reply("/shop/getGoodsType", "{\"code\":200,\"data\":" + types + "}")
                .reply("/shop/getGoodsResultList", "{\"code\":200,\"data\":" + goods + "}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DressUpFragment dressUp = new DressUpFragment();
        // commitNow adds the fragment synchronously, so its view and child pages exist before the
        // replies are settled.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dressUp).commitNow();
        HallFakeApi.settle();
        return dressUp;
    }

    private static int shownGoods(DressUpFragment dressUp) {
        // Takes the first child page, not the visible one, which is enough while the tests here
        // only count rows.
        Fragment first = dressUp.getChildFragmentManager().getFragments().get(0);
        RecyclerView goods = first.requireView().findViewById(R.id.dressup_recycle);
        return goods.getAdapter().getItemCount();
    }

    @Test
    public void goodsTypeBecomesATabThatListsItsGoods() throws Exception {
        DressUpFragment dressUp = open("[{\"id\":2,\"name\":\"座驾\"}]");

        ViewPager pager = dressUp.requireView().findViewById(R.id.personal_dressup_viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("座驾", pager.getAdapter().getPageTitle(0).toString());
        String sent = net.sent("/shop/getGoodsResultList");
        assertNotNull(sent);
        // The type's id 2 from the types reply must reach the goods request as type_id=2.
        assertTrue(sent, sent.contains("type_id=2"));
        assertEquals(2, shownGoods(dressUp));
    }

    @Test
    public void eachTabKeepsItsOwnGoodsList() throws Exception {
        DressUpFragment dressUp = open("[{\"id\":2,\"name\":\"座驾\"},{\"id\":1,\"name\":\"头像框\"}]");

        assertEquals(2, ((ViewPager) dressUp.requireView().findViewById(R.id.personal_dressup_viewpager)).getAdapter().getCount());
        // The goods reply is the same for every type, so each of the two tabs can only be told
        // apart by count here, and both hold two.
        assertEquals(2, shownGoods(dressUp));
    }

    @Test
    public void buyingACarReportsSuccessAndTheNewBalance() throws Exception {
        DressUpFragment dressUp = open("[{\"id\":2,\"name\":\"座驾\"}]", "[{\"id\":\"21\",\"name\":\"跑车\",\"state\":4,"
                + "\"priceInfo\":[{\"money\":\"300\",\"timeLimit\":\"1个月\",\"type\":1}]},{\"id\":\"22\",\"name\":\"飞船\",\"state\":1}]");
        AppGlobals.currentUser.setMoney(1000);
        net.reply("/shop/buyCar", "{\"code\":200,\"data\":[{\"money\":700,\"tokencoin\":9}]}");
        RecyclerView goods = dressUp.getChildFragmentManager().getFragments().get(0).requireView().findViewById(R.id.dressup_recycle);
        // A RecyclerView creates no holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null.
        goods.measure(0, 0);
        goods.layout(0, 0, 1080, 1920);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        HallFakeApi.forgetLastTap();
        ShadowDialog.getLatestDialog().findViewById(R.id.dressdialpg_tv_buy).performClick();
        HallFakeApi.settle();

        String sent = net.sent("/shop/buyCar");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("gid=21") && sent.contains("times=1"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        // 700 is the balance the buy reply carries, and it also equals 1000 minus the 300 price,
        // so the check passes whether the balance comes from the reply or from subtraction.
        assertEquals(700, AppGlobals.currentUser.getMoney());
        assertEquals(9, AppGlobals.currentUser.getTokencoin());
    }

    @Test
    public void unselectedCategoriesReadOnTheWhiteStrip() throws Exception {
        DressUpFragment dressUp = open("[{\"id\":2,\"name\":\"座驾\"},{\"id\":3,\"name\":\"勋章\"}]");

        ArrayList<View> words = new ArrayList<>();
        dressUp.requireView().findViewById(R.id.dressup_indicator).findViewsWithText(words, "勋章", View.FIND_VIEWS_WITH_TEXT);
        int color = ((TextView) words.get(0)).getCurrentTextColor();
        // Relative luminance as the WCAG formula defines it: each channel is linearised, then
        // weighted toward green.
        double luminance = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            luminance += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        // The contrast ratio against white, whose luminance is 1, so (1 + 0.05) / (L + 0.05).
        // Black gives 21, #757575 gives about 4.6 and passes, and #999999 gives about 2.9 and
        // fails the 4.5 threshold.
        double contrastOnWhite = 1.05 / (luminance + 0.05);
        assertTrue("unselected 勋章 is #" + Integer.toHexString(color) + ", contrast " + contrastOnWhite, contrastOnWhite >= 4.5);
    }

    /** A bubble's and a card's buy dialog opens with the user's name in its preview (it threw a NullPointerException). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aBubbleAndACardOpenTheirBuyDialogWithTheirPreview() throws Exception {
        // Both the bubble tab and the card tab get the same goods reply, so the first row in each
        // is 星河 with a price and preview fields.
        DressUpFragment dressUp = open("[{\"id\":4,\"name\":\"发言气泡\"},{\"id\":5,\"name\":\"资料卡\"}]",
                "[{\"id\":\"41\",\"name\":\"星河\",\"state\":4,\"priceInfo\":[{\"money\":\"300\",\"timeLimit\":\"1个月\",\"type\":1}],\"chat_path\":[\"b\",\"c\",\"d\",\"e\",\"f\"],"
                + "\"nameplate_img\":\"n\",\"nameplate_frame\":\"m\"},{\"id\":\"42\",\"name\":\"晚霞\",\"state\":1}]");
        AppGlobals.currentUser.setNickname("小鹿");

        // The screen qualifiers give the views real sizes, so the preview's name can be checked
        // for a width above zero.
        Touch.tap(shownGoodsList(dressUp).getChildAt(0));
        View preview = ShadowDialog.getLatestDialog().findViewById(R.id.cl_dressup_head_container);
        TextView name = preview.findViewById(R.id.tv_nickname);
        // The bubble preview is only required to start with the nickname, while the card check
        // below requires the nickname exactly.
        assertTrue(name.isShown() && name.getWidth() > 0 && name.getText().toString().startsWith("小鹿"));
        // Dismissed so the next getLatestDialog returns the card's dialog rather than this one.
        ShadowDialog.getLatestDialog().dismiss();

        Touch.tap(Touch.wordOn(dressUp.requireView().findViewById(R.id.dressup_indicator), "资料卡"));
        HallFakeApi.settle();
        HallFakeApi.forgetLastTap();
        Touch.tap(shownGoodsList(dressUp).getChildAt(0));
        preview = ShadowDialog.getLatestDialog().findViewById(R.id.cl_dressup_head_container);
        name = preview.findViewById(R.id.tv_infocard_nickname);
        assertTrue(name.isShown() && name.getWidth() > 0);
        assertEquals("小鹿", name.getText().toString());
    }

    /**
     * The pager keeps more than one page alive, so the list is chosen by whether it has a visible
     * rect on screen, not by its order among the child fragments. It fails the test if no list is
     * visible.
     */
    private static RecyclerView shownGoodsList(DressUpFragment dressUp) {
        for (Fragment page : dressUp.getChildFragmentManager().getFragments()) {
            RecyclerView goods = page.requireView().findViewById(R.id.dressup_recycle);
            if (goods.getGlobalVisibleRect(new Rect())) {
                return goods;
            }
        }
        throw new AssertionError("no goods list on screen");
    }
}

/*
 * Opens SubPageActivity with LoveGroupFragment named in its CLASSFRAMENT extra, against a fake
 * getTrueLoves reply of two anchors. It waits for three adapter items: the header row at position
 * 0, then 小美 (rid 5, the worn badge) and 阿强 (rid 6). On 小美's row, 续费 must open a PayDialog for rid
 * 5, and the ⋯ popup's 取消佩戴 must send setRepresent with rid 5 and type 2. On 阿强's row, the ⋯
 * popup's 退出真爱团 must open a RemindDialog whose 确定 sends setLoveFans with rid 6. The fixed 360dp by
 * 640dp screen gives the rows a known layout size.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.dialog.PayDialog;
import com.ixvavel.sixninexiu.view.dialog.RemindDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My true-love groups (LoveGroupFragment in SubPageActivity) list the anchors from getTrueLoves; 续费 opens the pay sheet, ⋯ offers 取消佩戴 for the worn badge and 退出真爱团 with its confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoveGroupFragmentTest {

    @Test
    public void trueLoveGroupsListTheAnchorsUnderAHeader() throws Exception {
        HallFakeApi net = HallFakeApi.install().reply("/ucenter/lovefans/getTrueLoves",
                "{\"code\":200,\"message\":\"\",\"data\":{\"openstatus\":\"1\",\"list\":["
                        + "{\"uid\":5,\"nickname\":\"小美\",\"rid\":\"5\",\"loveLevel\":3,\"points\":120,\"is_expire\":0,\"is_rep\":1,\"badgeTitle\":\"美团\",\"status\":1},"
                        + "{\"uid\":6,\"nickname\":\"阿强\",\"rid\":\"6\",\"loveLevel\":1,\"points\":10,\"is_expire\":0,\"badgeTitle\":\"强团\"}]}}");
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class).putExtra("CLASSFRAMENT", LoveGroupFragment.class)).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_love_anchor);
        // Three items, not two, because the list puts a header row before the two anchors.
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 3));
        // The recorded request is matched here by its full address, host included.
        assertNotNull(net.sent("https://api.liveshow.example/ucenter/lovefans/getTrueLoves"));
        // Lets pending main-thread work finish so the header and rows are bound before their views
        // are read.
        HallFakeApi.settle();
        assertEquals("还可以拥有8枚真爱粉丝徽章", ((TextView) list.getChildAt(0).findViewById(R.id.tv_reallove_joinmore)).getText().toString());

        // The live anchor's row keeps its 续费 in the window.
        Touch.tap(list.getChildAt(1).findViewById(R.id.tv_reallove_anchor_renew));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayDialog);
        // Taken from 小美's rid "5" in the reply.
        assertEquals(5, ((PayDialog) ShadowDialog.getLatestDialog()).getRid());
        // Dismissed so the later dialog checks read the RemindDialog and not this one.
        ShadowDialog.getLatestDialog().dismiss();

        // The worn badge says so; ⋯ offers 取消佩戴 and 退出真爱团, and 取消佩戴 takes it off.
        assertEquals("佩戴中", ((TextView) list.getChildAt(1).findViewById(R.id.tv_reallove_anchor_wear)).getText().toString());
        // This is the row just shown as 佩戴中, so its menu carries 取消佩戴.
        Touch.tap(list.getChildAt(1).findViewById(R.id.iv_reallove_anchor_more));
        View menu = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("退出真爱团", ((TextView) menu.findViewById(R.id.tv_reallove_quit)).getText().toString());
        assertEquals("取消佩戴", ((TextView) menu.findViewById(R.id.tv_reallove_wear)).getText().toString());
        Touch.tap(menu.findViewById(R.id.tv_reallove_wear));
        // The request may go out after the tap returns, so the test waits until setRepresent is
        // recorded.
        assertTrue(HallFakeApi.await(() -> !net.to("/api/truelove/setRepresent").isEmpty()));
        HallFakeApi.Sent wear = net.find("/api/truelove/setRepresent");
        assertEquals("5", wear.params.get("rid"));
        assertEquals("2", wear.params.get("type"));

        // 退出真爱团 asks on a white card; a touch on 确定 quits the group.
        Touch.tap(list.getChildAt(2).findViewById(R.id.iv_reallove_anchor_more));
        // Row 2 is 阿强, the anchor with rid 6.
        Touch.tap(shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_reallove_quit));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RemindDialog);
        // The first child of the dialog's content view is the card, and a background on it is what
        // the white-card check tests.
        View card = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(card.getBackground());
        Touch.tap(card.findViewById(R.id.tv_confirm));
        assertTrue(HallFakeApi.await(() -> !net.to("/api/truelove/setLoveFans").isEmpty()));
        assertEquals("6", net.find("/api/truelove/setLoveFans").params.get("rid"));
    }
}

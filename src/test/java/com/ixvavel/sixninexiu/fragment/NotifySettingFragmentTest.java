/*
 * Drives NotifySettingFragment and MessageRemindFragment inside SubPageActivity under Robolectric,
 * with HallFakeApi answering each path with a canned body. Every test installs its replies before
 * the activity is built, and then waits on the view it checks. The list tests check the subscribe
 * request, the bound row and the no-data view for an empty array. The reminder test logs user 7001
 * in, stores two custom IM notices locally, opens the reminder list, taps a row and then switches
 * the list into edit mode.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.activity.MBLiveRoomActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Live-start reminder settings (NotifySettingFragment) list the anchors whose start the user subscribed to; 开播提醒 rows enter the room by touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotifySettingFragmentTest {

    /**
     * setup() takes the activity through create, start, resume and visible, and the CLASSFRAMENT
     * extra names the page class to host; the first and third tests share this helper.
     */
    private static SubPageActivity open() {
        return Robolectric.buildActivity(SubPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class)
                        .putExtra("CLASSFRAMENT", NotifySettingFragment.class)).setup().get();
    }

    @Test
    public void subscribedAnchorsAreListed() throws Exception {
        // The reply holds one anchor with uid 9, so the adapter should end with exactly one row.
        HallFakeApi net = HallFakeApi.install().reply("/user/getPushSubscribeList",
                "{\"code\":200,\"message\":\"\",\"data\":[{\"uid\":\"9\",\"nickname\":\"星星\",\"publicnotice\":\"每晚八点\"}]}");
        SubPageActivity activity = open();

        ListView list = activity.findViewById(com.ixvavel.xjj.R.id.listview);
        // The adapter is set later than setup, so the wait checks both that it exists and that its
        // count matches the single entry of the reply.
        assertTrue(HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        // The full URL is matched, and page=0 shows that the first page was asked for.
        String sent = net.sent("https://api.liveapp.example/user/getPushSubscribeList");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("page=0"));
        // getView with a null convertView inflates a fresh row, so its text can be read without
        // the ListView laying out any children.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("星星", ((TextView) row.findViewById(com.ixvavel.xjj.R.id.anchor_name)).getText().toString());
        // The notice field comes from the app's R and the name field from the com.ixvavel.xjj R
        // class, yet both are found in the same row.
        assertEquals("每晚八点", ((TextView) row.findViewById(R.id.anthor_notice)).getText().toString());
    }

    @Test
    public void aStartReminderRowEntersTheRoom() throws Exception {
        // Unmatched paths get an empty body, and only the user-sig path gets a real reply, with
        // the signature sig-7001.
        HallFakeApi.install().otherwise("")
                .reply("/tcmsg/tim/getUserSig", "{\"code\":200,\"data\":{\"imUserSig\":\"sig-7001\"}}");
        ZalvoTiaApplication.appSettings = UserSessionManager.getInstance();
        UserBase me = new UserBase(7001L, "Tom");
        me.setToken("tk-7001");
        UserSessionManager.getInstance().saveUser(me, "tk-7001", "", "");
        // The wait holds until the IM SDK reports 7001 as the logged-in user, so the notices below
        // are inserted under that account.
        assertTrue(HallFakeApi.await(() -> "7001".equals(V2TIMManager.getInstance().getLoginUser())));
        // The time field of each notice takes seconds, not milliseconds.
        long now = System.currentTimeMillis() / 1000;
        // Two notices: i=1 gives uid and rid 91 with nickname 主播1, and i=2 gives 92 with 主播2.
        for (int i = 1; i <= 2; i++) {
            String notice = "{\"title\":\"开播\",\"content\":\"主播" + i + "开播了\",\"extra\":{\"uid\":\"9" + i + "\",\"nickname\":\"主播" + i
                    + "\",\"rid\":\"9" + i + "\",\"status\":\"1\",\"time\":\"" + now + "\",\"room_type\":0}}";
            // Each notice is stored locally as a message from sender 400000 in conversation 400000
            // without being sent, so the reminder list finds both when it is created.
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                    V2TIMManager.getMessageManager().createCustomMessage(notice.getBytes("UTF-8")), "400000", "400000", null);
        }
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SubPageActivity.class).putExtra("CLASSFRAMENT", MessageRemindFragment.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.msglist);
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2));

        // Child 1 is the second row on screen. Its title with 主播 replaced by 9 must equal the rid
        // in the room intent; for example, a row titled 主播2 must open rid 92.
        Touch.tap(list.getChildAt(1).findViewById(R.id.rl_item));
        // getNextStartedActivity returns and removes the intent that the tap started.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(MBLiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The anchor travels as a Parcelable under mb_anchor, inside a bundle extra named bundle.
        String rid = ((AnchorInfo) room.getBundleExtra("bundle").getParcelable("mb_anchor")).getRid();
        assertEquals(((TextView) list.getChildAt(1).findViewById(R.id.anchor_title)).getText().toString().replace("主播", "9"), rid);

        assertFalse(activity.findViewById(R.id.tv_delete).isShown()); // 删除/全选 only in edit mode
        // right_tv switches the list into edit mode. Select-all then changes its own label to
        // 取消全选, and the delete button appears.
        Touch.tap(activity.findViewById(com.ixvavel.xjj.R.id.right_tv));
        Touch.tap(activity.findViewById(R.id.tv_select_all));
        assertEquals("取消全选", ((TextView) activity.findViewById(R.id.tv_select_all)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_delete).isShown());
    }

    @Test
    public void noSubscriptionShowsTheNoDataView() throws Exception {
        HallFakeApi.install().reply("/user/getPushSubscribeList", "{\"code\":200,\"message\":\"\",\"data\":[]}");
        SubPageActivity activity = open();

        // An empty data array must show tv_nodata and set the pull-refresh frame to GONE.
        View noData = activity.findViewById(R.id.tv_nodata);
        assertTrue(HallFakeApi.await(() -> noData.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.findViewById(com.ixvavel.xjj.R.id.ptrpFrameLayout).getVisibility());
    }
}

/*
 * Robolectric tests of the friend search page opened in SubPageActivity. A search sends the typed
 * keyword to /tcmsg/tim/getUserInfo. It lists each user found with the keyword marked in the name
 * and the account id shown. A reply that arrives after the text was edited is not listed. The 规则
 * link opens a FriendLimitDialog. HallFakeApi serves every reply, and the first test sets
 * AppGlobals.currentUser before the page opens.
 */
package com.ixvavel.sixninexiu.fragment.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.view.dialog.FriendLimitDialog;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Searching friends lists who was found, with name and account id and the keyword marked. */
@RunWith(RobolectricTestRunner.class)
public class SearchFriendFragmentTest {

    @Test
    public void searchListsTheFoundUsersWithTheKeywordMarked() throws Exception {
        // Logs in a user with uid 100 and a token before the page opens.
        UserBase me = new UserBase();
        me.setUid(100);
        me.setToken("tok");
        AppGlobals.currentUser = me;
        // Two users come back. User 77 has the same uid and accountid, while user 78 has accountid
        // 1078, so the shown ID must come from accountid and not uid.
        HallFakeApi net = HallFakeApi.install().reply("/tcmsg/tim/getUserInfo", "{\"code\":200,\"data\":["
                + "{\"label\":1,\"uid\":\"77\",\"accountid\":\"77\",\"nickname\":\"小七\",\"portrait\":\"\"},"
                + "{\"label\":4,\"uid\":\"78\",\"accountid\":\"1078\",\"nickname\":\"七七\",\"portrait\":\"\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SearchFriendFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_search)).setText("七");
        // Tapping the search area sends the field's text, and the recorded request must carry it
        // as the keywords param.
        activity.findViewById(R.id.ll_search).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(HallFakeApi.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("七", net.find("/tcmsg/tim/getUserInfo").params.get("keywords"));

        // The list is measured and laid out by hand at 1080 by 1920 so its children exist and can
        // be read through getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        TextView name = first.findViewById(R.id.tv_search_friend_name);
        assertEquals("小七", name.getText().toString());
        assertEquals("ID:77", ((TextView) first.findViewById(R.id.tv_search_friend_id)).getText().toString());
        // In 小七 the keyword 七 is the second character, so exactly one ForegroundColorSpan over
        // characters 0 to 2 must start at index 1.
        ForegroundColorSpan[] marks = ((Spanned) name.getText()).getSpans(0, 2, ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals(1, ((Spanned) name.getText()).getSpanStart(marks[0]));
        View second = list.getChildAt(1);
        assertEquals("七七", ((TextView) second.findViewById(R.id.tv_search_friend_name)).getText().toString());
        assertEquals("ID:1078", ((TextView) second.findViewById(R.id.tv_search_friend_id)).getText().toString());
    }

    /** A reply for a search whose text was edited before the reply came is not listed. */
    @Test
    public void aReplyForEditedTextIsNotListed() throws Exception {
        HallFakeApi.install().reply("/tcmsg/tim/getUserInfo", "{\"code\":200,\"data\":["
                + "{\"label\":1,\"uid\":\"77\",\"accountid\":\"77\",\"nickname\":\"小七\",\"portrait\":\"\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SearchFriendFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        EditText edit = activity.findViewById(R.id.et_search);

        // The text changes after the search is sent but before settle delivers the reply, so the
        // reply belongs to text the field no longer holds and the list must stay empty.
        edit.setText("七");
        activity.findViewById(R.id.ll_search).performClick();
        edit.setText("七八");
        HallFakeApi.settle();

        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** The page's 规则 opens a white box saying what the page's (余量/上限) count is. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theRulesSayWhatTheFriendCountIs() {
        // limitNum 3 and upperNum 50 must show as （3/50）. The wait uses contentEquals because
        // getText returns a CharSequence, which may be spanned.
        HallFakeApi.install().reply("/tcmsg/tim/getRequestFriendLimit", "{\"code\":200,\"data\":{\"limitNum\":\"3\",\"upperNum\":\"50\",\"showLimit\":1}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", SearchFriendFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_num);
        assertTrue(HallFakeApi.await(() -> "（3/50）".contentEquals(count.getText())));

        // Tapping tv_tule opens the rules dialog, and ShadowDialog returns the latest dialog
        // shown.
        Touch.tap(activity.findViewById(R.id.tv_tule));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof FriendLimitDialog && rules.isShowing());
        ArrayList<View> words = new ArrayList<>();
        rules.getWindow().getDecorView().findViewsWithText(words, "余量/上限", View.FIND_VIEWS_WITH_TEXT);
        // The text 余量/上限 must be found exactly once, visible and laid out with a height, which
        // relies on the screen size set by the @Config qualifiers.
        assertTrue(words.size() == 1 && words.get(0).isShown() && words.get(0).getHeight() > 0);
    }
}

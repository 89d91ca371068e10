/*
 * Walks FamilyCreateFragment, a wizard whose steps are layouts switched between VISIBLE and GONE:
 * protocol, then name and badge, then introduction, then the poster step with a submit control.
 * The one family_surebtn button moves the wizard forward, and each move waits for the server check
 * of that step to return code 200. The tests cover the step changes and what each check sends, a
 * double tap on submit that must create only one family, and a gallery pick that must be passed on
 * to the crop page.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import androidx.fragment.app.Fragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Create a family: the wizard checks the user may create one, then the name and badge, moving one step on each accepted answer. */
@RunWith(RobolectricTestRunner.class)
public class FamilyCreateFragmentTest {

    @After
    public void logOut() {
        // Each test sets its own user, so it is cleared after every test.
        AppGlobals.currentUser = null;
    }

    @Test
    public void acceptedChecksLeadFromTheProtocolToTheIntroductionStep() throws Exception {
        UserBase me = new UserBase();
        me.setUid(77);
        me.setToken("tk77");
        AppGlobals.currentUser = me;
        HallFakeApi api = HallFakeApi.install()
                .reply("/family/family/checkcreate", "{\"code\":200,\"message\":\"\"}")
                .reply("/family/family/checkNameAndBadge", "{\"code\":200,\"message\":\"\"}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyCreateFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        View sure = activity.findViewById(R.id.family_surebtn);

        // The first tap sends checkcreate. Only an accepted reply swaps the protocol step for the
        // name step.
        sure.performClick();
        HallFakeApi.await(() -> activity.findViewById(R.id.family_createname).getVisibility() == View.VISIBLE);
        // The check carries the user's token.
        assertTrue(api.requestsTo("/family/family/checkcreate").get(0).contains("token=tk77"));
        assertEquals(View.GONE, activity.findViewById(R.id.family_protocol).getVisibility());

        ((EditText) activity.findViewById(R.id.family_username_et)).setText(" 星辰 ");
        ((EditText) activity.findViewById(R.id.family_badgename_et)).setText("星");
        // The name was typed with spaces around it. The next assertion checks the URL-encoded name
        // and badge that were sent.
        sure.performClick();
        HallFakeApi.await(() -> activity.findViewById(R.id.family_introduce_ll).getVisibility() == View.VISIBLE);

        String sent = api.requestsTo("/family/family/checkNameAndBadge").get(0);
        assertTrue(sent, sent.contains("name=%E6%98%9F%E8%BE%B0") && sent.contains("badge=%E6%98%9F"));
        // The name step is hidden once the introduction step is shown, so only one step is visible
        // at a time.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.family_introduce_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.family_createname).getVisibility());
    }

    /** Two quick taps on 提交 (right_tv) at the poster step, before the server answers, create the family once. */
    @Test
    public void twoTapsOnSubmitBeforeTheReplySendTheCreateRequestOnce() throws Exception {
        UserBase me = new UserBase();
        me.setUid(77);
        me.setToken("tk77");
        AppGlobals.currentUser = me;
        HallFakeApi api = HallFakeApi.install()
                .reply("/family/family/checkcreate", "{\"code\":200,\"message\":\"\"}")
                .reply("/family/family/checkNameAndBadge", "{\"code\":200,\"message\":\"\"}")
                .reply("/family/family/checkNotice", "{\"code\":200,\"message\":\"\"}")
                .reply("/upload.php", "{\"imgurl\":\"https://img.example/fbackground/77.jpg\"}")
                .reply("/family/family/createFamily", "{\"code\":200,\"message\":\"\"}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyCreateFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        // The fragment is fetched from the activity's container so the test can hand it the crop
        // result directly.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_sub_page_container);
        View sure = activity.findViewById(R.id.family_surebtn);
        sure.performClick();
        HallFakeApi.await(() -> activity.findViewById(R.id.family_createname).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.family_username_et)).setText("星辰");
        ((EditText) activity.findViewById(R.id.family_badgename_et)).setText("星");
        sure.performClick();
        HallFakeApi.await(() -> activity.findViewById(R.id.family_introduce_ll).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.family_editor_et)).setText("欢迎加入");
        sure.performClick();
        // The submit view's id comes from the com.ixvavel.xjj R class, not the app's own R.
        View submit = page.getView().findViewById(com.ixvavel.xjj.R.id.right_tv);
        HallFakeApi.await(() -> submit.getVisibility() == View.VISIBLE);
        // The crop page hands back the poster (request code 3); its upload answers with the poster's url.
        page.onActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The test waits for the poster upload and then lets pending work settle, so the poster
        // url is in place before submit is tapped.
        HallFakeApi.await(() -> !api.requestsTo("/upload.php").isEmpty());
        HallFakeApi.settle();

        // The two clicks follow each other with nothing run in between, so the second click comes
        // before any reply to the first.
        submit.performClick();
        submit.performClick();
        HallFakeApi.settle();

        // Exactly one createFamily request, so the second tap is ignored while the first is
        // pending.
        assertEquals(1, api.requestsTo("/family/family/createFamily").size());
    }

    /** A poster picked in the gallery comes back through the page's activity and goes on to the crop. */
    @Test
    public void aPosterPickedInTheGalleryGoesOnToTheCrop() {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", FamilyCreateFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        Uri poster = Uri.parse("content://media/external/images/media/7");

        // Request code 1 is the gallery pick. The result goes through the activity rather than the
        // fragment.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent().setData(poster));

        // The page answers the pick by starting an activity for result, and the test reads that
        // intent.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is started on the same image uri that the gallery returned.
        assertEquals(poster, crop.getData());
    }
}

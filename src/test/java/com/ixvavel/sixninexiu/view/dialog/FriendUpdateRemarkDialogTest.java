/*
 * Takes a FriendUpdateRemarkDialog through a blank remark and then a padded one. Three spaces are
 * refused with a toast, the dialog stays open and the listener gets nothing. " 小王 " reaches the
 * listener trimmed, and the dialog closes.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat settings: the friend remark dialog passes on a trimmed remark and refuses a blank one. */
@RunWith(RobolectricTestRunner.class)
public class FriendUpdateRemarkDialogTest {

    @Test
    public void blankRemarkIsRefusedAndTrimmedRemarkIsSaved() {
        // AppGlobals is given the test application before the dialog is built.
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FriendUpdateRemarkDialog dialog = new FriendUpdateRemarkDialog(activity);
        List<String> remarks = new ArrayList<>();
        dialog.setOnUpdateRemarkListenter(remarks::add);
        dialog.show();
        EditText input = dialog.findViewById(R.id.ed_remake);

        // Three spaces trigger the empty-remark toast, so the remark is trimmed before it is
        // checked for being empty.
        input.setText("   ");
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("修改的备注名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(remarks.isEmpty());

        input.setText(" 小王 ");
        dialog.findViewById(R.id.tv_sure).performClick();
        // Only one remark was passed on, and it is the trimmed one.
        assertEquals(List.of("小王"), remarks);
        assertFalse(dialog.isShowing());
    }
}

/*
 * Opens a viewer's card with no logged-in user and checks that it shows with the viewer's
 * nickname.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.bean.UserBean;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A visitor who has not logged in taps a viewer in a live room and the viewer's card opens (UserCardManager). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalInforDialogTest {

    @Test
    public void aVisitorNotLoggedInOpensAViewersCard() {
        HallFakeApi.install();
        // A null global user is the not-logged-in case this test covers.
        AppGlobals.currentUser = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // create shows the card itself, since no show call follows before isShowing is checked.
        PersonalInforDialog dialog = PersonalInforDialog.create(activity, new UserBean(null, new UserBase(5021, "viewer"), null, 0, 0, 2));
        // Settle delivers any requests the card sends while it opens, before the name is read.
        HallFakeApi.settle();

        assertTrue(dialog.isShowing());
        assertEquals("viewer", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
    }
}

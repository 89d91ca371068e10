/*
 * Shows the DeleteDialog nested in VideoCoverDeleteDialog twice on the same instance. Cancel must
 * dismiss it without calling the action, and delete must dismiss it and call the action once. The
 * action is a Kotlin function returning Unit, hence the explicit Unit.INSTANCE.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import com.ixvavel.sixninexiu.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Video cover: the delete sheet closes and runs the delete action; cancel only closes. */
@RunWith(RobolectricTestRunner.class)
public class VideoCoverDeleteDialogTest {

    @Test
    public void deleteRunsTheActionAndCancelDoesNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AtomicInteger lets the lambda count its calls while it captures only an effectively
        // final local.
        AtomicInteger deletes = new AtomicInteger();

        VideoCoverDeleteDialog.DeleteDialog sheet = new VideoCoverDeleteDialog.DeleteDialog(activity, () -> {
            deletes.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        });
        sheet.show();
        sheet.findViewById(R.id.txt_cancel).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(0, deletes.get());

        // The same sheet is shown again after cancel dismissed it, so its views are reused.
        sheet.show();
        sheet.findViewById(R.id.txt_delete).performClick();
        assertFalse(sheet.isShowing());
        assertEquals(1, deletes.get());
    }
}

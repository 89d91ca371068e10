/*
 * Checks LimitInputFilter on a plain EditText with a cap of five characters. An insert that would
 * go past the cap is dropped whole and a toast is shown, while a replacement that keeps the length
 * at the cap goes through.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputFilter;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The comment inputs' length cap (50 there, 5 here). */
@RunWith(RobolectricTestRunner.class)
public class LimitInputFilterTest {

    @Test
    public void pastingTooLongATextIntoAnEmptyFieldIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        input.setFilters(new InputFilter[] {new LimitInputFilter(input, 5)});

        // Seven characters into an empty field would make the length 7 against a cap of 5, so
        // nothing is kept, not even the first five.
        input.getText().insert(0, "一二三四五六七");

        assertEquals("", input.getText().toString());
        // The toast text carries the cap, 5, passed to the filter's constructor.
        assertEquals("最多输入5个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingOverASelectionAtTheCapIsAccepted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        input.setText("一二三四五");
        input.setFilters(new InputFilter[] {new LimitInputFilter(input, 5)});

        // Replacing one character with one keeps the length at 5, which equals the cap and is
        // allowed.
        input.getText().replace(4, 5, "六");

        assertEquals("一二三四六", input.getText().toString());
    }
}

/*
 * Creates a FollowHelloTextSettingDialog with 2 and the prefill " 你好呀 ", then checks the title and
 * the character count. It then saves a padded greeting and checks that the trimmed text reaches
 * the save callback and the dialog closes.
 */
package com.ixvavel.sixninexiu.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Say hello: editing a custom greeting shows its length and saves the trimmed text. */
@RunWith(RobolectricTestRunner.class)
public class FollowHelloTextSettingDialogTest {

    @Test
    public void prefilledGreetingShowsItsCountAndSavesTrimmedText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FollowHelloTextSettingDialog dialog = FollowHelloTextSettingDialog.Companion.create(activity, 2, " 你好呀 ");
        List<String> saved = new ArrayList<>();
        dialog.setOnSaveClick(text -> { saved.add(text); return kotlin.Unit.INSTANCE; });
        dialog.show();

        assertEquals("自定义招呼2", ((TextView) dialog.findViewById(R.id.tv_text_setting_title)).getText().toString());
        // The count uses the untrimmed prefill: one space, three characters and one space make 5,
        // shown out of 140.
        assertEquals("5/140", ((TextView) dialog.findViewById(R.id.tv_text_setting_count)).getText().toString());

        ((EditText) dialog.findViewById(R.id.et_text_setting)).setText("  晚上好  ");
        // Saving after setText must send "晚上好" with the two spaces on each side removed.
        dialog.findViewById(R.id.tv_text_setting_save).performClick();

        assertEquals(List.of("晚上好"), saved);
        assertFalse(dialog.isShowing());
    }
}

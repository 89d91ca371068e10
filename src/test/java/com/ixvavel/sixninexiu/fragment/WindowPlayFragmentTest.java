/*
 * Robolectric test that opens WindowPlayFragment inside SubPageActivity by naming the fragment
 * class in an intent extra. It checks the two toggles against the stored AppConfig values and taps
 * each one. It then checks both AppConfig and a freshly opened page. Because the taps write to the
 * shared AppConfig instance, an @After method puts both settings back to fixed values.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.view.MyToggleButton;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 悬浮播放 shows the stored float-window switches and stores a tap on each. */
@RunWith(RobolectricTestRunner.class)
public class WindowPlayFragmentTest {

    /**
     * Runs after each test and resets the two settings the taps change, so values written here do
     * not reach the next test through AppConfig.getInstance().
     */
    @After
    public void defaults() {
        AppConfig.getInstance().setShowWindow(true);
        AppConfig.getInstance().setFloatWindowEnabled(false);
    }

    /**
     * Passes the fragment class in the CLASSFRAMENT extra and drives SubPageActivity through
     * setup(), so the fragment's views exist and show the stored values when this returns.
     */
    private SubPageActivity open() {
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", WindowPlayFragment.class);
        return Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
    }

    @Test
    public void tapsTurnTheFloatWindowOffAndBackgroundWindowOn() {
        SubPageActivity activity = open();
        MyToggleButton floatToggle = activity.findViewById(R.id.toggle_button);
        MyToggleButton backstageToggle = activity.findViewById(R.id.toggle_button_backstage);
        // Before any tap, the float switch reads on and the background switch reads off.
        assertTrue(floatToggle.getStatus());
        assertFalse(backstageToggle.getStatus());

        floatToggle.performClick();
        backstageToggle.performClick();

        assertFalse(AppConfig.getInstance().isFloatWindowEnabled());
        assertTrue(AppConfig.getInstance().getIsBackShowWindow());
        // A second, newly built page must read the same values back, which shows the taps were
        // stored and not only drawn on the first page.
        SubPageActivity reopened = open();
        assertFalse(((MyToggleButton) reopened.findViewById(R.id.toggle_button)).getStatus());
        assertTrue(((MyToggleButton) reopened.findViewById(R.id.toggle_button_backstage)).getStatus());
    }
}

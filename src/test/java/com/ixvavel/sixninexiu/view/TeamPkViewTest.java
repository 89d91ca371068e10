/*
 * Inflates layout_voice_team_pk into a FrameLayout, finds the TeamPkView by rl_team_pk and passes
 * it a GrapHatInfoBean with red score 30 and blue score 10. It checks that the left and right
 * number views show those scores as text.
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Voice room team PK bar: the bar inflates inside its parent layout and shows both scores. */
@RunWith(RobolectricTestRunner.class)
public class TeamPkViewTest {

    @Test
    public void barInflatedInParentShowsScores() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        // With attachToRoot set to true, the inflated views are added to parent, so findViewById
        // on parent can locate the bar.
        LayoutInflater.from(activity).inflate(R.layout.layout_voice_team_pk, parent, true);
        TeamPkView bar = parent.findViewById(R.id.rl_team_pk);
        GrapHatInfoBean bean = new GrapHatInfoBean();
        bean.setRedScore(30);
        bean.setBlueScore(10);

        bar.setDatas(bean);

        // Red maps to the left number and blue to the right.
        assertEquals("30", ((TextView) bar.findViewById(R.id.tv_num_left)).getText().toString());
        assertEquals("10", ((TextView) bar.findViewById(R.id.tv_num_right)).getText().toString());
    }
}

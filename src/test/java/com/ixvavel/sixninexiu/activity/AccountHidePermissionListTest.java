/*
 * Builds the privacy screen with no canned replies and checks the permission list filled from the
 * bundled JSON on a fixed-size screen.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The privacy screen lists the permissions of the bundled permission_list.json with their grant state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountHidePermissionListTest {

    @Test
    public void listsTheBundledPermissionsAsNotYetGranted() throws Exception {
        HallFakeApi.install();
        AccountHideActivity activity = Robolectric.buildActivity(AccountHideActivity.class).setup().get();
        // Lets pending loading finish before the list is read.
        HallFakeApi.settle();

        RecyclerView list = activity.findViewById(R.id.rv_permission);
        // Five entries from the bundled file.
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 1 is the camera entry; findViewHolderForAdapterPosition finds only laid-out
        // rows, which the fixed screen size keeps in view.
        View camera = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("用于开播、拍摄照片和视频", ((TextView) camera.findViewById(R.id.tv_permission_desc)).getText().toString());
        assertEquals("查看详细相机使用规则", ((TextView) camera.findViewById(R.id.tv_look_rules)).getText().toString());
        // Robolectric grants no runtime permission unless a test does, so the row offers 去设置.
        assertEquals("去设置", ((TextView) camera.findViewById(R.id.tv_permission_state)).getText().toString());
    }
}

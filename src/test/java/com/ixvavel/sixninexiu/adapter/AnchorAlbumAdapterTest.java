/*
 * Checks that the album adapter, which lays photos out in rows, rebinds a recycled row view
 * completely. The view for row 1 is built first and then passed back as the convert view for row
 * 0. The selection icon and the cell height must then reflect row 0, not what row 1 left in the
 * view.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.util.CommonUtil;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Album rows: a row recycled for another row shows that row's photo cells, sized, with their own selection icons. */
@RunWith(RobolectricTestRunner.class)
public class AnchorAlbumAdapterTest {

    @Test
    public void recycledRowShowsItsOwnPhotosSizeAndSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With three cells to a row, as the height formula below implies, photo 4, the only one
        // with select set, is the first cell of row 1.
        ArrayList<AnchorPhotoInfo> photos = new Gson().fromJson("["
                + "{\"id\":1,\"photothumburl\":\"https://img.example/1.jpg\"},"
                + "{\"id\":2,\"photothumburl\":\"https://img.example/2.jpg\"},"
                + "{\"id\":3,\"photothumburl\":\"https://img.example/3.jpg\"},"
                + "{\"id\":4,\"photothumburl\":\"https://img.example/4.jpg\",\"select\":true}]",
                new TypeToken<ArrayList<AnchorPhotoInfo>>() { }.getType());
        AnchorAlbumAdapter adapter = new AnchorAlbumAdapter(activity, photos, AnchorAlbumAdapter.MODE_SELECT,
                count -> { }, "7", () -> { });
        ListView parent = new ListView(activity);

        // Row 1 is bound first, so its first cell shows the selected icon before the view is
        // reused.
        View row = adapter.getView(1, null, parent);
        assertEquals(R.drawable.photo_select_pic, iconOf(row));
        // The row view from position 1 is reused for position 0, the way a ListView recycles rows.
        adapter.getView(0, row, parent);

        assertEquals(R.drawable.photo_unselect_pic, iconOf(row));
        // The cell height is the screen's short side minus 20dp, split three ways; a 720px short
        // side at 2x density gives (720 - 40) / 3 = 226 with integer division.
        int cell = (AppGlobals.getShortSide(activity) - CommonUtil.dpToPx(activity, 20.0F)) / 3;
        assertEquals(cell, row.findViewById(R.id.anchor_iv1).getLayoutParams().height);
    }

    private static int iconOf(View row) {
        ImageView icon = row.findViewById(R.id.photo_delete_iv_delete_icon1);
        // Maps the icon back to the drawable resource it was created from, or 0 when no drawable
        // is set, so the assertions compare resource ids.
        return icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}

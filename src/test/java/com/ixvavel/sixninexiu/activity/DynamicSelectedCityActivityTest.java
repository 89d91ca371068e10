package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.QuickData;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J74: the city picker of a new dynamic lists the cities of the bundled province.json, sorted by pinyin. */
@RunWith(RobolectricTestRunner.class)
public class DynamicSelectedCityActivityTest {

    @Test
    public void pickerListsTheBundledCitiesByPinyin() throws Exception {
        HallFakeApi.install();
        DynamicSelectedCityActivity activity = Robolectric.buildActivity(DynamicSelectedCityActivity.class).setup().get();
        HallFakeApi.settle();

        ListAdapter adapter = ((ListView) activity.findViewById(R.id.quick_listview_noSwipe)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((QuickData) adapter.getItem(i)).getName());
        }
        assertEquals(Arrays.asList("北京市", "广州市", "杭州市", "宁波市", "深圳市"), names);
    }
}

/*
 * Covers the city picker and the publish page's topic text field. The picker test reads the
 * adapter's QuickData names, which come from bundled data rather than the network, and taps one to
 * choose it. The publish tests open DynamicPublicFragment inside SubPageActivity, passing the
 * fragment class under the "CLASSFRAMENT" extra, then drive TopicEditText. They check inserting a
 * suggested topic, the 150-character cap on paste, and the refusal of a second "#" typed right
 * after a "#". openPublishField holds the shared setup for the last two tests.
 */
package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.QuickData;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.ixvavel.sixninexiu.fragment.DynamicPublicFragment;
import com.ixvavel.sixninexiu.view.TopicEditText;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The publish page, opened as the discovery tab opens it, shows its text field, and after 添加话题 a touch on a
 * suggested topic writes it into the text; the city picker lists the cities of the bundled province.json, sorted by
 * pinyin, and a touch on one chooses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DynamicSelectedCityActivityTest {

    @Test
    public void pickerListsTheBundledCitiesByPinyin() throws Exception {
        // No replies are set; the city list must come from the bundled province.json.
        HallFakeApi.install();
        DynamicSelectedCityActivity activity = Robolectric.buildActivity(DynamicSelectedCityActivity.class).setup().get();
        HallFakeApi.settle();

        ListAdapter adapter = ((ListView) activity.findViewById(R.id.quick_listview_noSwipe)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((QuickData) adapter.getItem(i)).getName());
        }
        // Pinyin order: Beijing, Guangzhou, Hangzhou, Ningbo, Shenzhen (b < g < h < n < s).
        assertEquals(Arrays.asList("北京市", "广州市", "杭州市", "宁波市", "深圳市"), names);

        ListView list = activity.findViewById(R.id.quick_listview_noSwipe);
        // Row 1 is 广州市; tapping its name stores it in the static ZalvoTiaApplication.province and
        // closes the picker.
        Touch.tap(list.getChildAt(1).findViewById(R.id.city_name));
        assertEquals("广州市", ZalvoTiaApplication.province);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishPageShowsTheFieldAndASuggestedTopicIsTapped() throws Exception {
        // Two suggested topics; the second is marked is_activity 1.
        HallFakeApi.install().reply("/dynamic/dynamic/getTopicConfig", "{\"code\":200,\"data\":[{\"id\":1,\"title\":\"看海\"},"
                + "{\"id\":2,\"title\":\"日落\",\"is_activity\":1}]}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DynamicPublicFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        HallFakeApi.settle();

        TopicEditText field = activity.findViewById(R.id.et_content);
        // The field is tapped first, so 添加话题 acts on a focused field.
        Touch.tap(field);
        Touch.tap(activity.findViewById(R.id.tv_add_topic));
        RecyclerView suggestions = activity.findViewById(R.id.rv_topic_recommend);
        // Waits until both suggestions are bound as child views before tapping the second.
        HallFakeApi.await(() -> suggestions.getChildCount() == 2);
        Touch.tap(suggestions.getChildAt(1));
        // The tapped topic is written as "#" + title + a trailing space.
        assertEquals("#日落 ", field.getText().toString());
    }

    @Test
    public void aLongPasteIntoTheEmptyFieldStaysWithinThe150Cap() throws Exception {
        TopicEditText field = openPublishField();
        ClipboardManager clipboard = (ClipboardManager) field.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // new char[200] holds 200 '\0' characters; replacing them gives 200 copies of 好, 50 over
        // the cap.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, new String(new char[200]).replace('\0', '好')));
        // Goes through the field's own paste handling, as the context menu would.
        field.onTextContextMenuItem(android.R.id.paste);
        // The failure message shows the text that got through.
        assertTrue(field.getText().toString(), field.getText().length() <= 150);
    }

    @Test
    public void aSecondHashTypedRightAfterAHashIsRefused() throws Exception {
        TopicEditText field = openPublishField();
        field.getText().append(new SpannableStringBuilder("#")); // keyboards commit typed text as spanned text
        // A second "#" right after a "#" is refused, leaving the text as just "#".
        field.getText().append(new SpannableStringBuilder("#"));
        assertEquals("#", field.getText().toString());
    }

    /** The text field of the publish page (DynamicPublicFragment in a SubPageActivity). */
    private static TopicEditText openPublishField() {
        // No replies are set; both callers only use the text field.
        HallFakeApi.install();
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DynamicPublicFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        HallFakeApi.settle();
        return activity.findViewById(R.id.et_content);
    }
}

/*
 * Checks that deleting a greeting taken from the stored history removes it from the adapter's list
 * and from the preferences set. A word is first saved through the preferences singleton. The list
 * is then rebuilt from that set with each word flagged as history, and a fixed suggestion flagged
 * false is appended. The list is measured and laid out so that real row views exist to click.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.SayHiWordBean;
import com.ixvavel.sixninexiu.common.ConfigPrefs;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Say hello: a greeting from history can be deleted from the word list and from the stored history. */
@RunWith(RobolectricTestRunner.class)
public class SayHiWordAdapterTest {

    @Test
    public void deletingAHistoryWordRemovesRowAndStoredWord() {
        // The global context is set before the preferences singleton is first used.
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        ConfigPrefs.getInstance().addSayHiWord("今晚一起听歌吗");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<SayHiWordBean> words = new ArrayList<>();
        // Every stored word becomes a row flagged as history; the suggestion added after the loop
        // is the only row flagged false.
        for (String word : ConfigPrefs.getInstance().getSayHiWordSet()) words.add(new SayHiWordBean(word, true));
        words.add(new SayHiWordBean("我有故事你有酒吗？", false));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SayHiWordAdapter(activity, words));
        activity.setContentView(list);
        // Without a measure and layout pass the layout manager creates no child views, and
        // findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View historyRow = list.getLayoutManager().findViewByPosition(0);
        assertEquals("今晚一起听歌吗", ((TextView) historyRow.findViewById(R.id.contentTv)).getText().toString());
        // A suggestion row keeps its delete button invisible rather than gone, so the row keeps
        // the button's space.
        assertEquals(View.INVISIBLE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.delete).getVisibility());
        historyRow.findViewById(R.id.delete).performClick();

        // The deleted row leaves the list the adapter was given, which is the list the test holds.
        assertEquals(1, words.size());
        assertEquals("我有故事你有酒吗？", words.get(0).getWord());
        // The click also removes the word from the stored set, not just from the list.
        assertFalse(ConfigPrefs.getInstance().getSayHiWordSet().contains("今晚一起听歌吗"));
    }
}

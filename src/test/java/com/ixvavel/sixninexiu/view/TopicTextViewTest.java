/*
 * Sets dynamic text that holds a bracketed "[#图]" and a real topic "#旅行" on a TopicTextView. It
 * checks that exactly one ClickableTopicSpan exists and that it covers only "#旅行".
 */
package com.ixvavel.sixninexiu.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.Spanned;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.Topic;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dynamic text with topics: a topic after a bracketed "[#...]" part is still a clickable link. */
@RunWith(RobolectricTestRunner.class)
public class TopicTextViewTest {

    @Test
    public void topicAfterBracketedHashIsClickable() {
        // AppGlobals is given the test application before the view is built.
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicTextView view = new TopicTextView(activity);

        // The topic list has one Topic with id 1 and name 旅行, so only that word may become a link.
        view.setTopicText("看 [#图] #旅行", null, Collections.singletonList(new Topic(1, "旅行")));

        Spanned text = (Spanned) view.getText();
        TopicTextView.ClickableTopicSpan[] spans = text.getSpans(0, text.length(), TopicTextView.ClickableTopicSpan.class);
        // Exactly one span, which means the bracketed "[#图]" produced none.
        assertEquals(1, spans.length);
        assertEquals("#旅行", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }
}

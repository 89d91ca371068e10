/*
 * Checks the account-cancellation step list. Each step's title is shown as given, and its content
 * gets a dark foreground colour over the range from start to end. Two steps are bound, one with
 * start 3 and end 5 and one with both at 0, to show that an empty range adds no coloured span.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LogoutProcessBean;
import com.ixvavel.sixninexiu.common.recycler.RecyclerViewHolder;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each account-cancellation step shows its title and its text with the marked part in dark ink. */
@RunWith(RobolectricTestRunner.class)
public class LogoutProcessAdapterTest {

    @Test
    public void stepsShowTitleAndHighlightOnlyTheMarkedRange() {
        // In "注销需等待7天审核", start 3 and end 5 cover the characters at indexes 3 and 4, "等待", with
        // the end excluded.
        List<LogoutProcessBean> steps = new Gson().fromJson(
                "[{\"title\":\"提交申请\",\"content\":\"注销需等待7天审核\",\"start\":3,\"end\":5},"
                        + "{\"title\":\"注销完成\",\"content\":\"账号数据将被清除\",\"start\":0,\"end\":0}]",
                new TypeToken<List<LogoutProcessBean>>() {}.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LogoutProcessAdapter adapter = new LogoutProcessAdapter(steps, activity);
        FrameLayout parent = new FrameLayout(activity);

        RecyclerViewHolder first = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(first, 0);
        RecyclerViewHolder last = adapter.createViewHolder(parent, adapter.getItemViewType(1));
        adapter.bindViewHolder(last, 1);

        assertEquals("提交申请", ((TextView) first.itemView.findViewById(R.id.tv_title)).getText().toString());
        Spanned text = (Spanned) ((TextView) first.itemView.findViewById(R.id.tv_content)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one span is expected, so the range is coloured as a whole and not character by
        // character.
        assertEquals(1, spans.length);
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
        assertEquals(Color.parseColor("#1A1A1A"), spans[0].getForegroundColor());
        CharSequence plain = ((TextView) last.itemView.findViewById(R.id.tv_content)).getText();
        assertEquals("账号数据将被清除", plain.toString());
        // The text may come back as a plain string or as a Spanned; either way no colour span may
        // be present when start equals end.
        assertEquals(0, plain instanceof Spanned
                ? ((Spanned) plain).getSpans(0, plain.length(), ForegroundColorSpan.class).length : 0);
    }
}

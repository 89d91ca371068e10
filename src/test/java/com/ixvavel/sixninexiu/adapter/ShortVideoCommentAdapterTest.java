/*
 * Binds two short-video comments and checks the reply line, the anchor tag and the comment text.
 * The adapter is given the anchor's uid, 900, so the comment whose uid matches carries the anchor
 * tag. The first comment replies to a comment with status 2, which has to show the deleted notice
 * in place of its content.
 */
package com.ixvavel.sixninexiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.VideoCommentBean;
import com.ixvavel.sixninexiu.common.util.SmileyManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Short-video comments (as CommentFragment lists them): deleted replies, the anchor tag, and the text of a comment. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoCommentAdapterTest {

    @Test
    public void commentRowsShowDeletedReplyAnchorTagAndContent() {
        AppGlobals.appContext = RuntimeEnvironment.getApplication();
        // The global user is cleared, so binding runs with no logged-in viewer.
        AppGlobals.currentUser = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The first comment's replyInfo has status 2 and content "x"; the second comment has no
        // replyInfo at all.
        VideoCommentBean reply = new Gson().fromJson("{\"data\":{\"commentList\":["
                + "{\"uid\":\"5\",\"nickname\":\"路人\",\"content\":\"顶\",\"addtime\":\"3分钟前\","
                + "\"replyInfo\":{\"commetid\":\"77\",\"nickname\":\"甲\",\"content\":\"x\",\"status\":2}},"
                + "{\"uid\":\"900\",\"nickname\":\"主播\",\"content\":\"谢谢大家\",\"addtime\":\"刚刚\"}]}}", VideoCommentBean.class);
        // The fifth argument, "900", matches the second comment's uid, and that match is what the
        // anchor tag is checked against.
        ShortVideoCommentAdapter adapter = new ShortVideoCommentAdapter(activity, reply.getData().getCommentList(),
                SmileyManager.getInstance(), 1, "900", false);
        FrameLayout parent = new FrameLayout(activity);

        BaseViewHolder first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(first, 0);
        BaseViewHolder second = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(second, 1);

        TextView replyLine = first.itemView.findViewById(R.id.item_comment);
        assertEquals(View.VISIBLE, replyLine.getVisibility());
        // Status 2 replaces the quoted reply with the deleted notice, so "x" is never shown.
        assertEquals("该评论已删除", replyLine.getText().toString());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.send_anchor_tag_tv).getVisibility());
        assertEquals("顶", ((TextView) first.itemView.findViewById(R.id.send_content)).getText().toString());

        // With no replyInfo the reply line is hidden.
        assertEquals(View.GONE, second.itemView.findViewById(R.id.item_comment).getVisibility());
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.send_anchor_tag_tv).getVisibility());
        assertEquals("主播", ((TextView) second.itemView.findViewById(R.id.send_name)).getText().toString());
        // The addtime string is shown as received, with no reformatting.
        assertEquals("刚刚", ((TextView) second.itemView.findViewById(R.id.receive_time)).getText().toString());
    }
}

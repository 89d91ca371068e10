/*
 * Tests DynamicDetailFragment opened in SubPageActivity with id 501 and type 0. openDetail logs in
 * user 77 and installs replies for the detail, the comment list, praise, add comment and follow;
 * its content and media arguments reshape only the detail reply. Most tests wait for the like
 * count to read "2" as the sign that the detail has been bound, then act by touch and check the
 * request HallFakeApi recorded along with the view it changed. The api field links openDetail to
 * those checks, and logOut clears the static user afterwards.
 */
package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Dynamic detail, opened as DynamicMsgManager opens it: it loads the dynamic, shows its text and its comments; a
 * touch on the like count praises it and raises the count; a comment sent by touch raises the reply count and reloads
 * the comments; scrolled down, the top bar's 关注 follows the author; a long text shows folded under 展开 and 展开 opens
 * it whole with 收起; a voice dynamic shows its 点击试听 pill and no 删除 for someone else's clip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DynamicDetailFragmentTest {

    /**
     * Clears the static user that openDetail sets.
     */
    @After
    public void logOut() {
        AppGlobals.currentUser = null;
    }

    /**
     * Set by each openDetail call; the tests read the recorded requests through it.
     */
    private HallFakeApi api;

    private SubPageActivity openDetail(String comments) throws Exception {
        return openDetail(comments, "今天去看海");
    }

    private SubPageActivity openDetail(String comments, String content) throws Exception {
        return openDetail(comments, content, "");
    }

    /**
     * media is pasted as raw JSON members just before info, so it must end with a comma. It may
     * repeat a key set earlier, as the empty-age test does with age. The detail carries upnum 2,
     * replynum 4 and ispraise 0, which the first checks expect.
     */
    private SubPageActivity openDetail(String comments, String content, String media) throws Exception {
        UserBase me = new UserBase();
        me.setUid(77);
        me.setToken("tk77");
        AppGlobals.currentUser = me;
        api = HallFakeApi.install()
                .reply("/dynamic/dynamic/getDynamicDetail", "{\"code\":200,\"message\":\"\",\"data\":{\"dynamicid\":501,"
                        + "\"status\":\"1\",\"age\":\"0\",\"sex\":\"0\",\"upnum\":2,\"ispraise\":0,\"replynum\":4,\"content\":\"" + content + "\"," + media
                        + "\"info\":{\"uid\":\"900\",\"nickname\":\"阿月\"}}}")
                .reply("/dynamic/comment/getDynamicCommentList", "{\"code\":200,\"message\":\"\",\"data\":" + comments + "}")
                .reply("/dynamic/praise/addPraise", "{\"code\":200,\"message\":\"\",\"data\":{}}")
                .reply("/dynamic/comment/addComment", "{\"code\":200,\"message\":\"\",\"data\":{}}")
                .reply("/tcmsg/tim/followUser", "{\"code\":200,\"message\":\"\",\"data\":{}}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", DynamicDetailFragment.class);
        // The id goes in as a long and the type as an int.
        intent.putExtra("id", 501L);
        intent.putExtra("type", 0);
        return Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
    }

    @Test
    public void likingTheDynamicSendsThePraiseAndRaisesTheCount() throws Exception {
        SubPageActivity activity = openDetail("[]");
        TextView like = activity.findViewById(R.id.tvLikeNumber);
        HallFakeApi.await(() -> "2".contentEquals(like.getText()));
        assertEquals("2", like.getText().toString());
        assertEquals("今天去看海", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.tvCommentNumber)).getText().toString());
        // The detail must be requested for dynamic 501.
        assertTrue(api.requestsTo("/dynamic/dynamic/getDynamicDetail").get(0).contains("id=501"));

        // Tapping the like count sends the praise, and the count goes from 2 to 3.
        Touch.tap(like);
        HallFakeApi.await(() -> "3".contentEquals(like.getText()));

        String sent = api.requestsTo("/dynamic/praise/addPraise").get(0);
        // The praise must name dynamic 501 and carry the user's token.
        assertTrue(sent, sent.contains("subid=501") && sent.contains("token=tk77"));
        assertEquals("3", like.getText().toString());
    }

    @Test
    public void sendingACommentRaisesTheReplyCountAndReloadsTheComments() throws Exception {
        SubPageActivity activity = openDetail("[]");
        TextView count = activity.findViewById(R.id.tvCommentNumber);
        HallFakeApi.await(() -> "4".contentEquals(count.getText()));
        assertTrue(api.requestsTo("/dynamic/comment/getDynamicCommentList").get(0).contains("page=0"));

        // The input is tapped before its text is set, as a user would focus it first.
        Touch.tap(activity.findViewById(R.id.etCommentInput));
        ((TextView) activity.findViewById(R.id.etCommentInput)).setText("hello");
        Touch.tap(activity.findViewById(R.id.tvCommentSubmit));
        // Both must happen: the count rises to 5 and the comment list is asked for a second time.
        HallFakeApi.await(() -> "5".contentEquals(count.getText()) && api.requestsTo("/dynamic/comment/getDynamicCommentList").size() == 2);

        String sent = api.requestsTo("/dynamic/comment/addComment").get(0);
        // The comment goes out as a POST for dynamic 501 with touid=0, the typed text and the
        // token.
        assertTrue(sent, sent.startsWith("POST") && sent.contains("subid=501") && sent.contains("touid=0")
                && sent.contains("content=hello") && sent.contains("token=tk77"));
        // The bottom bar shows the same count in parentheses.
        assertEquals("(5)", ((TextView) activity.findViewById(R.id.tvCommentNumberBottom)).getText().toString());
        assertTrue(api.requestsTo("/dynamic/comment/getDynamicCommentList").get(1).contains("page=0"));
    }

    @Test
    public void scrolledDownTheTopBarFollowsTheAuthor() throws Exception {
        // In the Java source "\\n" is a backslash followed by n, which the JSON reply turns into a
        // real line break. Sixty lines make the page tall enough to scroll 600 px.
        SubPageActivity activity = openDetail("[]", "晚风吹过\\n".repeat(60));
        TextView like = activity.findViewById(R.id.tvLikeNumber);
        HallFakeApi.await(() -> "2".contentEquals(like.getText()));
        activity.findViewById(R.id.nestedScrollView).scrollTo(0, 600);
        TextView follow = activity.findViewById(R.id.tvAttentionTop);
        // The top bar's follow button is shown only once the page has been scrolled down.
        assertTrue(HallFakeApi.await(follow::isShown));
        assertEquals("关注", follow.getText().toString());

        Touch.tap(follow);
        HallFakeApi.await(() -> !follow.isShown());

        String sent = api.requestsTo("/tcmsg/tim/followUser").get(0);
        // The follow request names the author's uid 900 from info, with action=1.
        assertTrue(sent, sent.contains("followuid=900") && sent.contains("action=1"));
        assertFalse(follow.isShown());
    }

    @Test
    public void anEightLineDynamicFoldsUnderExpandAndOpensWhole() throws Exception {
        // Seven lines that end in a break plus a last line without one give eight lines in all.
        SubPageActivity activity = openDetail("[]", "晚风吹过\\n".repeat(7) + "晚风吹过");
        TextView content = activity.findViewById(R.id.tvContent);
        TextView more = activity.findViewById(R.id.tvMore);
        // Folded, the text must be laid out and shorter than six lines.
        assertTrue(HallFakeApi.await(() -> more.isShown() && content.getHeight() > 0
                && content.getHeight() < content.getLineHeight() * 6));
        assertEquals("展开", more.getText().toString());
        // The folded height is kept so the second tap can be checked against it.
        int folded = content.getHeight();

        Touch.tap(more);
        // Opened, the text must be at least eight lines high.
        assertTrue(HallFakeApi.await(() -> content.getHeight() >= content.getLineHeight() * 8));
        assertEquals("收起", more.getText().toString());

        Touch.tap(more);
        assertTrue(HallFakeApi.await(() -> content.getHeight() <= folded));
        assertEquals("展开", more.getText().toString());
    }

    @Test
    public void aVoiceDynamicShowsItsPillAndNoDelete() throws Exception {
        // Type 5 with a voice_url and voice_duration makes this a voice dynamic. No type appears
        // elsewhere in the detail, so no key is repeated.
        SubPageActivity activity = openDetail("[]", "听我唱", "\"type\":5,\"voice_url\":\"http://cdn.example/v501.mp3\",\"voice_duration\":15,");
        View audio = activity.findViewById(R.id.containerAudio);
        assertTrue(HallFakeApi.await(audio::isShown));
        assertTrue(activity.findViewById(R.id.tvAudioListen).isShown());
        // The delete icon sits in a container, so the parent's visibility is checked.
        assertFalse(((View) activity.findViewById(R.id.ivAudioDel).getParent()).isShown());
    }

    @Test
    public void anAuthorWithAnEmptyAgeStillShowsTheDynamic() throws Exception {
        // An empty age follows the age "0" set earlier; the dynamic must still bind, with the age
        // view hidden.
        SubPageActivity activity = openDetail("[]", "今天去看海", "\"age\":\"\",");
        TextView like = activity.findViewById(R.id.tvLikeNumber);
        assertTrue(HallFakeApi.await(() -> "2".contentEquals(like.getText())));
        assertEquals("今天去看海", ((TextView) activity.findViewById(R.id.tvContent)).getText().toString());
        assertFalse(activity.findViewById(R.id.tvAge).isShown());
    }
}

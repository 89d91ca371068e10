package com.ixvavel.sixninexiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Custom IM emoticons: the emoticon screens ask MainTabActivity by local broadcast; it talks to
 * /tcmsg/imFace/* itself and answers by broadcast ("broadcast_string_key" holds the url or the reason).
 * Adding a picture posts its url to uploadImImageFace and announces receiver_add_face_success with the url
 * and the server's data (the face the chat then caches); a new picture first asks getImFaceToken for its
 * file type, and one that is not on the device is reported as failed; a refused delImImageFace passes the
 * server's reason on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityImFaceTest {

    private final List<Intent> answers = new ArrayList<>();
    private LocalBroadcastManager broadcasts;

    /**
     * Creates the main tab, whose onCreate registers the emoticon receiver, and listens for the given answers
     * of it. No one is logged in and the tab pages are not laid out.
     */
    private HallFakeApi startMainTab(HallFakeApi api, String... answerActions) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).create().get();
        broadcasts = LocalBroadcastManager.getInstance(main);
        IntentFilter filter = new IntentFilter();
        for (String action : answerActions) filter.addAction(action);
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.add(intent);
            }
        }, filter);
        return api;
    }

    private void ask(String action, String value) {
        broadcasts.sendBroadcast(new Intent(action).putExtra("broadcast_string_key", value));
    }

    @Test
    public void addingAFacePostsItsUrlAndAnnouncesTheStoredFace() {
        HallFakeApi api = startMainTab(HallFakeApi.install().reply("/tcmsg/imFace/uploadImImageFace",
                "{\"code\":200,\"message\":\"\",\"data\":\"face-31\"}"), "receiver_add_face_success");

        ask("receiver_add_face", "https://img.example/f/31.gif");
        assertTrue(HallFakeApi.await(() -> !answers.isEmpty()));

        assertEquals("https://img.example/f/31.gif", api.find("/tcmsg/imFace/uploadImImageFace").params.get("url"));
        assertEquals("https://img.example/f/31.gif", answers.get(0).getStringExtra("broadcast_string_key"));
        assertEquals("face-31", answers.get(0).getStringExtra("data"));
    }

    @Test
    public void aPictureMissingOnTheDeviceAsksTheTokenForItsTypeThenFails() {
        HallFakeApi api = startMainTab(HallFakeApi.install().reply("/tcmsg/imFace/getImFaceToken",
                "{\"code\":200,\"message\":\"\",\"data\":{\"token\":\"up-1\",\"key\":\"k-1\"}}"), "receiver_upload_image_fail");

        ask("receiver_get_upload_token", "/sdcard/none/face.gif");
        assertTrue(HallFakeApi.await(() -> !answers.isEmpty()));

        assertEquals("gif", api.find("/tcmsg/imFace/getImFaceToken").params.get("suffix"));
        assertEquals("压缩图片失败", answers.get(0).getStringExtra("broadcast_string_key"));
        assertEquals("压缩图片出错，请重新选择上传图片", ShadowToast.getTextOfLatestToast());
        assertTrue(api.to("/tcmsg/imFace/uploadImImageFace").isEmpty());
    }

    @Test
    public void aRefusedDeletePassesTheServersReasonOn() {
        HallFakeApi api = startMainTab(HallFakeApi.install().reply("/tcmsg/imFace/delImImageFace",
                "{\"code\":500,\"message\":\"表情不存在\"}"), "receiver_delete_image_fail", "receiver_delete_image_success");

        ask("receiver_delete_image", "https://img.example/f/31.gif");
        assertTrue(HallFakeApi.await(() -> !answers.isEmpty()));

        assertEquals("https://img.example/f/31.gif", api.find("/tcmsg/imFace/delImImageFace").params.get("url"));
        assertEquals("receiver_delete_image_fail", answers.get(0).getAction());
        assertEquals("表情不存在", answers.get(0).getStringExtra("broadcast_string_key"));
    }
}

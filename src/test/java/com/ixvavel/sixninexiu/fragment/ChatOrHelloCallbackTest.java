package com.ixvavel.sixninexiu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.PersonalInforActivity;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * One-to-one chat, the part the app runs itself before the IM SDK: "say hi" on a user's profile asks
 * /tcmsg/tim/getAcceptSendMsgState (then /tcmsg/tim/getSendMsgState) whether the user may write to that
 * uid; an accepted answer opens ConversationActivity with the chat's ChatInfo (the chat page itself:
 * ChatSessionFragmentTest). A refusal (401/402) shows the say-hi settings dialog with the server's reason
 * instead.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOrHelloCallbackTest {

    private HallFakeApi api;

    /** Opens user 9001's profile (with the say-hi button) for user 7001; the state check answers acceptState. */
    private PersonalInforActivity openProfile(String acceptState) {
        UserBase me = new UserBase(7001L, "me");
        me.setToken("tk-7001");
        AppGlobals.currentUser = me;
        api = HallFakeApi.install()
                .reply("/userPerson/index", "{\"code\":200,\"message\":\"\",\"data\":{\"uid\":\"9001\",\"nickname\":\"小鹿\"}}")
                .reply("/tcmsg/tim/getAcceptSendMsgState", acceptState)
                .reply("/tcmsg/tim/getSendMsgState", "{\"code\":200,\"message\":\"\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalInforActivity.start(host, false, "9001", true);
        PersonalInforActivity profile = Robolectric.buildActivity(PersonalInforActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView name = profile.findViewById(R.id.tv_name);
        HallFakeApi.await(() -> "小鹿".contentEquals(name.getText()));
        return profile;
    }

    @Test
    public void acceptedSayHiOpensTheChatWithThatUser() {
        PersonalInforActivity profile = openProfile("{\"code\":200,\"message\":\"\"}");

        profile.findViewById(R.id.fl_greet).performClick();
        HallFakeApi.await(() -> shadowOf(profile).peekNextStartedActivity() != null);

        assertEquals("9001", api.find("/tcmsg/tim/getAcceptSendMsgState").params.get("dstuid"));
        assertEquals("9001", api.find("/tcmsg/tim/getSendMsgState").params.get("dstuid"));
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra(BundleKeys.ExtraKeys.getChatInfoKey());
        assertEquals("9001", info.getId());
        assertEquals("小鹿", info.getChatName());
    }

    /** 401: the user's own say-hi settings keep them from writing; the settings dialog says why, no chat opens. */
    @Test
    public void refusedSayHiShowsTheSettingsDialogInsteadOfTheChat() {
        PersonalInforActivity profile = openProfile("{\"code\":401,\"message\":\"对方无法回复你\"}");

        profile.findViewById(R.id.fl_greet).performClick();
        HallFakeApi.await(() -> ShadowDialog.getLatestDialog() != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("对方无法回复你",
                ((TextView) dialog.findViewById(R.id.say_hello_setting_content_tv)).getText().toString());
        // 401 (the user's own settings) sizes the card 311dp high; 402 would make it 331dp.
        float density = profile.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(311 * density), dialog.findViewById(R.id.layout).getLayoutParams().height);
        assertTrue(api.to("/tcmsg/tim/getSendMsgState").isEmpty());
        assertNull(shadowOf(profile).getNextStartedActivity());
    }
}

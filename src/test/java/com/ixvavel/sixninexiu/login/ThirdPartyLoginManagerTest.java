/*
 * Checks ThirdPartyLoginManager and ThirdPartyAuthListener without a working SDK client. The
 * authorize call and the page taps end in the SDK's refusal, while listener() feeds onComplete,
 * onError and onCancel with hand-made data. Every callback result is written to calls as
 * "platform:id:token[:unionId]" or "cancel:message", so a test compares the full sequence. The
 * last test ticks consent in AppConfig and clears it again at its end, because that flag is shared
 * across tests.
 */
package com.ixvavel.sixninexiu.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.CheckBox;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.common.AppConfig;
import com.ixvavel.sixninexiu.common.Touch;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat / QQ / Weibo sign-in through ThirdPartyLoginManager and its auth listener; the squares of the entry and
 * login pages and of 我的's login row take a touch and ask the SDK, whose refusal the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginManagerTest {

    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    /**
     * The platform string passed back becomes the prefix, so the expected lists also check which
     * name each platform reports.
     */
    private final ThirdPartyLoginManager.ThirdPartyLoginCallback callback = new ThirdPartyLoginManager.ThirdPartyLoginCallback() {
        @Override public void sinaCallBack(String uid, String token, String platform) { calls.add(platform + ":" + uid + ":" + token); }
        @Override public void wxLoginCallBack(String unionId, String token, String platform) { calls.add(platform + ":" + unionId + ":" + token); }
        @Override public void qqCallBack(String openId, String token, String unionId, String platform) { calls.add(platform + ":" + openId + ":" + token + ":" + unionId); }
        @Override public void onCancel(String message) { calls.add("cancel:" + message); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a fresh listener per call from the shared manager, a soft reference to the test
     * activity, the UMShareAPI for it and the recording callback.
     */
    private ThirdPartyAuthListener listener() {
        return new ThirdPartyAuthListener(ThirdPartyLoginManager.getInstance(), new SoftReference(activity),
                UMShareAPI.get(activity), callback);
    }

    @Test
    public void wechatSignInThatTheSdkRefusesReachesTheCallerAsCancel() {
        ThirdPartyLoginManager.getInstance().authorize(UMShareAPI.get(activity), activity, SHARE_MEDIA.WEIXIN, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // The SDK's refusal must reach the caller once, through onCancel with the expiry message.
        assertEquals(List.of("cancel:登录信息已过期，请重新登录"), calls);
    }

    @Test
    public void eachPlatformPassesItsIdAndTokenUnderItsOwnKeys() {
        Map<String, String> wx = new HashMap<>();
        wx.put("unionid", "u1");
        wx.put("access_token", "t1");
        // WeChat's id comes from "unionid" and its token from "access_token".
        listener().onComplete(SHARE_MEDIA.WEIXIN, 0, wx);
        Map<String, String> sina = new HashMap<>();
        sina.put("uid", "s1");
        sina.put("accessToken", "t2");
        // Sina reads "uid" and "accessToken" and reports itself as weibo.
        listener().onComplete(SHARE_MEDIA.SINA, 0, sina);
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "o1");
        qq.put("access_token", "t3");
        listener().onComplete(SHARE_MEDIA.QQ, 0, qq);
        // The QQ map has no unionid, so its fourth part prints as null.
        assertEquals(List.of("weixin:u1:t1", "weibo:s1:t2", "qq:o1:t3:null"), calls);
    }

    @Test
    public void missingTokenShowsRetryToastAndDoesNotLogIn() {
        Map<String, String> wx = new HashMap<>();
        wx.put("unionid", "u1");
        // WeChat data without access_token passes nothing on and shows a retry toast instead.
        listener().onComplete(SHARE_MEDIA.WEIXIN, 0, wx);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), calls);
        assertEquals("获取数据出错,请重试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sdkErrorTextIsCutToTheShortReasonOrReplaced() {
        // A short reason after the full-width colon is passed on alone.
        listener().onError(SHARE_MEDIA.QQ, 0, new RuntimeException("错误信息：网络异常"));
        // A reason that is too long is replaced by the generic retry text.
        listener().onError(SHARE_MEDIA.QQ, 0, new RuntimeException("错误信息：这是一段超过十个字的很长的错误说明"));
        // This text keeps only its leading part.
        listener().onError(SHARE_MEDIA.QQ, 0, new RuntimeException("未安装客户端点击查看详情"));
        // A plain cancel gets its own fixed message.
        listener().onCancel(SHARE_MEDIA.QQ, 0);
        assertEquals(List.of("cancel:网络异常", "cancel:登录失败，请重试", "cancel:未安装客户端",
                "cancel:授权失败,您已取消授权"), calls);
    }

    /**
     * The qualifiers set the screen size and density that the three pages are laid out with before
     * they are tapped.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aTouchOnASignInSquareAsksTheSdkAndShowsItsRefusal() {
        AppConfig.getInstance().setPrivacyProtoclAgree(true);
        LoginEntryActivity entry = Robolectric.buildActivity(LoginEntryActivity.class).setup().get();
        Touch.tap(entry.findViewById(R.id.iv_wechat));
        assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        // Reset so each assertion sees only the toast from its own page.
        ShadowToast.reset();
        HallFakeApi.forgetLastTap();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_proctocol)).setChecked(true);
        Touch.tap(login.findViewById(R.id.login_sina_btn));
        assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        // 我的's login row on the main tabs, logged out.
        HallFakeApi.install().otherwise("");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ShadowToast.reset();
        HallFakeApi.forgetLastTap();
        Touch.tap(main.findViewById(R.id.login_tencent_btn));
        assertEquals("登录信息已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // Clears the consent again so other tests start without it.
        AppConfig.getInstance().setPrivacyProtoclAgree(false);
    }
}

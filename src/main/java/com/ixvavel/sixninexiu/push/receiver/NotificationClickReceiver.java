/*
 * Routes a notification click to the right screen, using the extras carried in the broadcast
 * Intent. If the app was not running, it first restarts on MainTabActivity with the notification
 * details as JSON, and can also open the chat. A click with both a user id and a chat title, made
 * while the app is running, opens that chat at once. Every other click records a click statistic
 * and then switches on msgtype to open a message page, a live room or a web page. Room clicks that
 * only have a URL go through fetchRoomInfo, and RoomInfoResponseHandler later calls back into
 * enterLiveRoom.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.activity.AdvertiseActivity;
import com.ixvavel.sixninexiu.activity.ConversationActivity;
import com.ixvavel.sixninexiu.activity.MainTabActivity;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.constant.BundleKeys;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.common.util.AppUtils;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;
import com.ixvavel.sixninexiu.common.util.GsonUtils;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi;
import com.ixvavel.sixninexiu.fragment.friend.NewFriendListFragment;
import com.ixvavel.sixninexiu.fragment.message.DynamicNoticeFragment;
import com.ixvavel.sixninexiu.fragment.message.SystemMessageFragment;
import com.ixvavel.sixninexiu.push.GiftPanelManager;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.PushContants;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * 通知受听者
 *
 */
public class NotificationClickReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(final Context context, Intent intent) {
        // When the extra is missing, the default of false treats the click as coming while the app
        // was not running.
        boolean isAppStarted = intent.getBooleanExtra("pushAppstatus", false);
        final int msgtype = intent.getIntExtra("msgtype", 0);
        final String rid = intent.getStringExtra("rid");
        final String title = intent.getStringExtra("title");
        // The "uid" extra is the peer id for any chat opened from this click.
        final String pushMsgTitle = intent.getStringExtra("uid");
        final String msgtitle = intent.getStringExtra("msgtitle");
        final String url = intent.getStringExtra("url");
        final int roomtype = intent.getIntExtra("roomType", 0);
        final String msg = intent.getStringExtra("content");
        final boolean isFriend = intent.getBooleanExtra("isFriend", false);
        final boolean isIntentToChatDetail = intent.getBooleanExtra("isIntentToChatDetail", false);
        final int type = intent.getIntExtra("type", -1);

        // This stays true only when the app was already running, and it chooses between the
        // direct-chat path and the page-opening path below.
        boolean isJPush = true;
        if (!isAppStarted) {
            isJPush = false;
            NotificeDetailsEntiry detailsEntiry = new NotificeDetailsEntiry();
            detailsEntiry.setMsgtype(msgtype);
            detailsEntiry.setTitle(title);
            detailsEntiry.setRid(rid);
            detailsEntiry.setUid(pushMsgTitle);
            detailsEntiry.setUrl(url);
            // All open activities are finished first, so MainTabActivity starts as a new task with
            // nothing stacked above it.
            ZalvoTiaApplication.getInstance().finishAllActivities();
            Intent intent1 = new Intent(context, MainTabActivity.class);
            intent1.putExtra("notifyDetails", GsonUtils.toJson2(detailsEntiry));
            intent1.putExtra("offlineMessageType", PushContants.IMBACKMessage);
            // A receiver's Context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK; every start in this class sets it.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
            LogUtil2.debug("NotificationClickReceiver", "" + msg + ";uid = " + pushMsgTitle + ";title = " + msgtitle + "; isFriend = " + isFriend);
            // The chat opens only when the sender asked for it, and it is started right after
            // MainTabActivity.
            if (isIntentToChatDetail) {
                openChatConversation(context, pushMsgTitle, msgtitle, isFriend);
            }
        }
        // A cold start always sets isJPush to false, so that path always falls to the switch
        // below, even when a uid and title are present.
        if (isJPush && pushMsgTitle != null && msgtitle != null) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
            chatInfo.setId(pushMsgTitle);
            chatInfo.setChatName(msgtitle);
            Intent conversationIntent = new Intent(context, ConversationActivity.class);
            conversationIntent.putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), chatInfo);
            conversationIntent.putExtra(BundleKeys.ExtraKeys.getChatModeKey(), 0);
            conversationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(conversationIntent);
        } else {
            // The click is reported only when the shared GiftPanelManager state marks a
            // push-statistic message with a positive id.
            if (TextUtils.equals(GiftPanelManager.getInstance().pushStat, "push_message_stat") && GiftPanelManager.getInstance().pushStatId > 0) {
                ZalvoTiaRequestApi.getInstance().pushStatClick(GiftPanelManager.getInstance().pushMsgType, GiftPanelManager.getInstance().pushStatId);
            }
            // A msgtype not listed here opens nothing, though the click statistic above may
            // already have been sent.
            switch (msgtype) {
                case 100000:
                    //系统消息
                    if (isJPush) {
                        Intent systemIntent = new Intent(context, SubPageActivity.class);
                        systemIntent.putExtra("CLASSFRAMENT", SystemMessageFragment.class);
                        systemIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(systemIntent);
                        break;
                    }
                    // With no logged-in user the click is ignored.
                    if (AppGlobals.currentUser == null) {
                        return;
                    }
                    final String rids;

                    // A null url does nothing. A url with no "/" falls back to the rid.
                    if (url != null) {
                        if (url.contains("/")) {
                            String splitstr = "/";
                            String[] c = url.split(splitstr);
                            if (c.length > 4) {
                                try {
                                    Long lon = Long.valueOf(Long.parseLong(c[4]));
                                    if (lon > 1) {
                                        //房间号
                                        rids = c[4];
                                        // The room type is not known yet, so the room is entered
                                        // only once the async lookup returns.
                                        fetchRoomInfo(context, rids);
                                    } else {
                                        Intent intent2 = new Intent(context, AdvertiseActivity.class);
                                        intent2.putExtra("title", title);
                                        intent2.putExtra("advertiseMentTitle", title);
                                        intent2.putExtra("url", url);
                                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent2);
                                    }
                                } catch (Exception e) {
                                    Intent intent2 = new Intent(context, AdvertiseActivity.class);
                                    intent2.putExtra("title", title);
                                    intent2.putExtra("advertiseMentTitle", title);
                                    intent2.putExtra("url", url);
                                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent2);
                                }

                            } else {
                                Intent intent2 = new Intent(context, AdvertiseActivity.class);
                                intent2.putExtra("title", title);
                                intent2.putExtra("advertiseMentTitle", title);
                                intent2.putExtra("url", url);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);
                            }
                        } else {
                            // An empty or null rid opens nothing.
                            if (!TextUtils.isEmpty(rid)) {
                                if (type == 1) {
                                    enterLiveRoom(context, rid, roomtype);
                                } else {
                                    enterLiveRoom(context, rid, roomtype);
                                }
                            }
                        }
                    }
                    break;
                case 400000:
                    // A live-room push carries the rid and room type directly, so no lookup is
                    // needed.
                    enterLiveRoom(context, rid, roomtype);
                    break;
                case 500000:
                    Intent intent3 = new Intent(context, SubPageActivity.class);
                    intent3.putExtra("CLASSFRAMENT", DynamicNoticeFragment.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent3);
                    break;
                case 100001:
                    //非显示消息
                    BroadcastHelper.getInstance().sendBroadcast("action_random_openliveroom", 1048581, null);
                    break;
                case 200000:
                    Intent intent4 = new Intent(context, SubPageActivity.class);
                    intent4.putExtra("CLASSFRAMENT", NewFriendListFragment.class);
                    intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent4);
                    break;
            }
        }
    }

    /**
     * This is package-private rather than private because RoomInfoResponseHandler calls it after
     * the room lookup. A quick repeat click returns at once.
     */
    final void enterLiveRoom(Context context, final String rid, final int roomtype) {
        if (DensityUtil2.isQuickClick())
            return;

        if (AppGlobals.currentUser == null) {
            // Without a logged-in user, the app is started through its launch intent instead of
            // the room.
            Intent launchIntent = AppGlobals.appContext.getPackageManager().getLaunchIntentForPackage(AppGlobals.appContext.getPackageName());
            AppGlobals.appContext.startActivity(launchIntent);
            return;
        }

        AnchorInfo anchorInfo = new AnchorInfo();
        anchorInfo.setRid(rid);
        anchorInfo.setRoomType(roomtype);
        // Only the rid and room type are set on AnchorInfo before it is handed to
        // AppUtils.enterRoom.
        AppUtils.enterRoom(context, anchorInfo);
    }

    private void fetchRoomInfo(Context context, final String rids) {
        NSRequestParams params = new NSRequestParams();
        params.put("rid", rids);
        // This is an async GET with the room id as the "rid" parameter, and the handler keeps this
        // receiver and context so it can enter the room later.
        NSAsyncHttpClient.getInstance().getWithParams("https://api.app.example/v2/room_live/getRoomInfo", params, new RoomInfoResponseHandler(this, context, rids));
    }

    private void openChatConversation(Context context, String pushMsgTitle, String msgtitle, boolean isFriend) {
        // The chat can open only when the IM SDK reports that it is logged in. Otherwise the main
        // screen is told by broadcast to switch to tab position 2.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
            chatInfo.setId(pushMsgTitle);
            chatInfo.setChatName(msgtitle);
            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra(BundleKeys.ExtraKeys.getChatInfoKey(), chatInfo);
            intent.putExtra(BundleKeys.ExtraKeys.getChatModeKey(), 0);
            // Unlike the direct-chat path in onReceive, this one also passes isFriend on to
            // ConversationActivity.
            intent.putExtra(BundleKeys.ExtraKeys.getIsFriendKey(), isFriend);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {//IM未登录的情况
            Bundle bdl = new Bundle();
            bdl.putInt("position", 2);
            BroadcastHelper.getInstance().sendBroadcast("act_set_main_tab_position", bdl);
        }
    }
}

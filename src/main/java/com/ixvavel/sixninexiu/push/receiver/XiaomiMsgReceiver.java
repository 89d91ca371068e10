/*
 * Receives Xiaomi MiPush callbacks. The only one that acts is the registration result, which keeps
 * the registration id and forwards it as the push token through PushTokenManager. Arrival, click
 * and pass-through messages are only logged.
 */
package com.ixvavel.sixninexiu.push.receiver;

import android.content.Context;
import android.util.Log;

import com.ixvavel.sixninexiu.bean.NotificeDetailsEntiry;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.push.PushTokenManager;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiMsgReceiver extends PushMessageReceiver {

    private static final String TAG = XiaomiMsgReceiver.class.getSimpleName();
    private String mRegId;
    private NotificeDetailsEntiry detailsEntiry;
    private String rid;
    private String pushMessage;

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Only the SDK base behaviour runs, with nothing app-specific added.
        super.onCommandResult(context, message);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtil2.debug(TAG, "onNotificationMessageArrived is called. ");
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // A click is only logged here and opens no screen.
        Log.d(TAG, "onNotificationMessageClicked ------>  miPushMessage: " + message.toString());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        //透传消息
        LogUtil2.debug(TAG, "onReceivePassThroughMessage is called. ");
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtil2.debug(TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // When the SDK gives no arguments, cmdArg1 is null, so the log shows null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log = "cmd: " + command + " | arg: " + cmdArg1 + " | result: " + message.getResultCode() + " | reason: " + message.getReason();
        LogUtil2.debug(TAG, log);
        // mRegId is replaced only by a successful register command. Any other result leaves the
        // previous value as it was.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
            }
        }
        LogUtil2.debug(TAG, "regId: " + mRegId);
        // This runs for every registration result, so a failed attempt sends the last stored
        // mRegId again, or null if none was ever stored.
        PushTokenManager.getInstance().setToken(mRegId);
        PushTokenManager.getInstance().pushTokenToIM();
    }
}

// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which no registry serves here: no push
// service is reachable, so nothing is ever delivered to the receiver.
package com.xiaomi.mipush.sdk;

public final class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    private MiPushClient() {
    }
}

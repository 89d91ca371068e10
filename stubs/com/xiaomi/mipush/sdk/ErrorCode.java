// Stand-in for the Xiaomi MiPush SDK (com.xiaomi.mipush.sdk), which no registry serves here: no push
// service is reachable, so nothing is ever delivered to the receiver.
package com.xiaomi.mipush.sdk;

public final class ErrorCode {
    public static final long SUCCESS = 0L;

    private ErrorCode() {
    }
}

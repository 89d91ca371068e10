// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see v2/V2TIMManager), which no JVM can run.
package com.tencent.imsdk;

/** The kinds of conversation of the SDK's older API. */
public enum TIMConversationType {
    C2C(1),
    Group(2);

    private final int value;

    TIMConversationType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}

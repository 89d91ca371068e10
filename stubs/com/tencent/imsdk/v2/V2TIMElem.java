// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk, see V2TIMManager), which no JVM can run.
package com.tencent.imsdk.v2;

/** One element of a message; a message's elements form a chain. */
public class V2TIMElem {
    private V2TIMElem next;

    public V2TIMElem getNextElem() {
        return next;
    }

    /** Adds elem at the end of this element's chain. */
    public void appendElem(V2TIMElem elem) {
        V2TIMElem last = this;
        while (last.next != null) {
            last = last.next;
        }
        last.next = elem;
    }
}

/*
 * Wraps a ConfessionMsgBodyBean under msgbody, set only through the constructor.
 */
package com.ixvavel.sixninexiu.bean;

public class LongLinksConfessionBean {
    private ConfessionMsgBodyBean msgbody;

    public LongLinksConfessionBean(ConfessionMsgBodyBean msgbody) {
        this.msgbody = msgbody;
    }

    public ConfessionMsgBodyBean getMsgbody() {
        return msgbody;
    }
}

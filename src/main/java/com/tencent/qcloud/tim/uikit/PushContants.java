package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.bean.SysAndAnchorBean;

/**
 * Process-wide IM and push state shared by the chat screens, the live room and the push receivers.
 */
public class PushContants {

    /** Value of the "offlineMessageType" extra: an offline push; 0 means none. */
    public static final int UmOffMessage = 1;
    /** Value of the "offlineMessageType" extra: a tap on an IM notification. */
    public static final int IMBACKMessage = 2;

    /** True while a live room is open. */
    public static boolean ISINLIVEROOM = false;
    /** True while the system message page is open. */
    public static boolean ISOPEANSYSTEM = false;
    /** 1 when voice messages may be sent to the open chat. */
    public static int ISSENDVOICEMESSAGE = 0;
    /** Why voice messages may not be sent. */
    public static String SENDVOICEMESSAGEREASON = "";
    /** Content of the last vivo push. */
    public static String VIVOMESSAGE = "";
    /** Name and avatar of the user of the open chat. */
    public static String NICKNAME = "";
    public static String OPPOSITEUSERAVATAR = "";

    /** Latest system message entry of the conversation list. */
    public static SysAndAnchorBean systemBean;
    /** Greeting entry for the anchor of the open room, or null. */
    public static SysAndAnchorBean anchorBean;
}

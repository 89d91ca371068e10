/*
 * Chat message wrapping a YearRoomPkBean with a boss type and a tm value, all set once by the
 * constructor.
 */
package com.ixvavel.sixninexiu.bean;

public class YearRoomPkChatMessage {
    private int yearBossType;
    private int tm;
    private YearRoomPkBean yearRoomPkBean;

    public YearRoomPkChatMessage(int yearBossType, int tm, YearRoomPkBean yearRoomPkBean) {
        this.yearBossType = yearBossType;
        this.tm = tm;
        this.yearRoomPkBean = yearRoomPkBean;
    }
}

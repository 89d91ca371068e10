package com.tencent.qcloud.tim.uikit;

/**
 * EventBus event for a new notice of the message centre (type 1 system, 2 friend request, 4/5/7
 * interaction conversations, 100 IM logged in). Also stored as JSON to remember whether it was read.
 */
public class NoticeEvent {

    private int noticeType;
    private String noticeName;
    private String noticeContent;
    private String noticeTime;
    private long timestamp;
    private boolean isRead;

    public NoticeEvent(int noticeType, String noticeName, String noticeContent, String noticeTime,
                       long timestamp, boolean isRead) {
        this.noticeType = noticeType;
        this.noticeName = noticeName;
        this.noticeContent = noticeContent;
        this.noticeTime = noticeTime;
        this.timestamp = timestamp;
        this.isRead = isRead;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public String getNoticeName() {
        return noticeName;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}

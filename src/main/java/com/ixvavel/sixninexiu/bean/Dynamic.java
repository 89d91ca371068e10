/*
 * Models one feed post (a dynamic): author info, text, photos, an optional short video or voice
 * clip, topics, counts and the viewer's praise and follow values. Most fields are read-only;
 * setters exist for the ones changed locally, such as addtime, counts, ispraise, isfollow, lines,
 * photo and the playAudio and unfold flags. report_time is stored as a String and also exposed as
 * a long through getReportTime and setReportTime. The class is Serializable, so a whole post,
 * nested objects included, can be written as one object graph.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes info, shortvideo, photo and topicTitleArr, so their runtime types
 * must be Serializable or writeObject throws NotSerializableException.
 */
public class Dynamic implements Serializable {
    /**
     * address is public and also has a getter, so it can be read or changed directly without going
     * through the class.
     */
    public String address;
    private long addtime;
    private String age;
    private String content;
    private long dynamicid;
    private int fview_num;
    private AnchorInfo info;
    private long isfollow;
    private int lines;
    private long replynum;
    private String rid;
    private ShortVideoInfo shortvideo;
    private int type;
    private int upnum;
    private int user_top;
    private int headimgAuth;
    private int identity;
    private boolean playAudio;
    private boolean unfold;
    private int isplay;
    private int ispraise;
    private int istop;
    private List<DynamicPhotoInfo> photo;
    /**
     * Kept as text; getReportTime and setReportTime convert it to and from a long, while
     * getReport_time returns the raw String.
     */
    private String report_time;
    private String sex;
    private String status;
    private List<Topic> topicTitleArr;
    private int view_num;
    /**
     * voice_duration and voice_url are public fields as well as having getters; no setters are
     * declared for them.
     */
    public int voice_duration;
    public String voice_url;

    public String getAddress() {
        return address;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(long dynamicid) {
        this.dynamicid = dynamicid;
    }

    public int getFview_num() {
        return fview_num;
    }

    public AnchorInfo getInfo() {
        return info;
    }

    public void setInfo(AnchorInfo info) {
        this.info = info;
    }

    public long getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(long isfollow) {
        this.isfollow = isfollow;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public long getReplynum() {
        return replynum;
    }

    public void setReplynum(long replynum) {
        this.replynum = replynum;
    }

    /** report_time as a number: the feed's load-more sends it back; a dynamic not yet on the server has -1. */
    public long getReportTime() {
        // Null or empty text yields 0; "-1" yields -1; any other non-numeric text throws
        // NumberFormatException to the caller.
        return report_time == null || report_time.isEmpty() ? 0L : Long.parseLong(report_time);
    }

    public void setReportTime(long reportTime) {
        // Stores the decimal text, so setReportTime(-1) makes getReport_time return "-1" and
        // getReportTime return -1.
        this.report_time = String.valueOf(reportTime);
    }

    public String getRid() {
        return rid;
    }

    public ShortVideoInfo getShortvideo() {
        return shortvideo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpnum() {
        return upnum;
    }

    public void setUpnum(int upnum) {
        this.upnum = upnum;
    }

    public int getUser_top() {
        return user_top;
    }

    public int getHeadimgAuth() {
        return headimgAuth;
    }

    public int getIdentity() {
        return identity;
    }

    public boolean isPlayAudio() {
        return playAudio;
    }

    public void setPlayAudio(boolean playAudio) {
        this.playAudio = playAudio;
    }

    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    public int getIsplay() {
        return isplay;
    }

    public int getIspraise() {
        return ispraise;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public int getIstop() {
        return istop;
    }

    public List<DynamicPhotoInfo> getPhoto() {
        return photo;
    }

    public void setPhoto(List<DynamicPhotoInfo> photo) {
        this.photo = photo;
    }

    public String getReport_time() {
        return report_time;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return status;
    }

    public List<Topic> getTopicTitleArr() {
        return topicTitleArr;
    }

    public int getView_num() {
        return view_num;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public String getVoice_url() {
        return voice_url;
    }
}

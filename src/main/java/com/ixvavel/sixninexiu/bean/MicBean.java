/*
 * Holds the values of one mic entry with plain accessors, plus a toString that prints every field.
 * The dst-prefixed fields sit beside the plain ones and are set independently of them, and no
 * setter checks its argument. micNum starts at -1 rather than 0. That default lets an object whose
 * micNum was never set be told apart from one that was explicitly given 0.
 */
package com.ixvavel.sixninexiu.bean;

public class MicBean {

    private String uid;
    private String nickname;
    private String headimage;
    private int wealth;
    /**
     * The -1 default stays until setMicNum is called. Code that uses micNum as an index must
     * handle -1 before indexing.
     */
    private int micNum = -1;
    /**
     * isQuiet is a String whereas setQuietUid is an int, and each is set on its own.
     */
    private String isQuiet;
    private String city;
    private int connectStatus;
    private int setQuietUid;
    private int getMoney;
    /**
     * dstMicNum, dstMicUid, dstNickname and dstHeadimage sit beside micNum, uid, nickname and
     * headimage but have their own types. dstMicUid is an int while uid is a String, so comparing
     * the two needs a conversion.
     */
    private int dstMicNum;
    private int isSucc;
    private int dstMicUid;
    private String dstNickname;
    private String dstHeadimage;
    private int changeType;
    /**
     * headimage and headimage120 are separate fields, so setting one leaves the other unchanged.
     */
    private String headframe;
    private String headimage120;
    private int micGrade;
    private int micLevel;
    private int sex;
    /**
     * isStealth and sex are plain ints with no range check, so any int value is stored and printed
     * as given.
     */
    private int isStealth;
    /***
     * 形象卡语音频道圈圈
     */
    private String voice_circle_url;

    public int getChangeType() {
        return changeType;
    }

    public String getCity() {
        return city;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public String getDstHeadimage() {
        return dstHeadimage;
    }

    public int getDstMicNum() {
        return dstMicNum;
    }

    public int getDstMicUid() {
        return dstMicUid;
    }

    public String getDstNickname() {
        return dstNickname;
    }

    public int getGetMoney() {
        return getMoney;
    }

    public String getHeadframe() {
        return headframe;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getHeadimage120() {
        return headimage120;
    }

    public String getIsQuiet() {
        return isQuiet;
    }

    public int getIsStealth() {
        return isStealth;
    }

    public int getIsSucc() {
        return isSucc;
    }

    public int getMicGrade() {
        return micGrade;
    }

    public int getMicLevel() {
        return micLevel;
    }

    public int getMicNum() {
        return micNum;
    }

    public String getNickname() {
        return nickname;
    }

    public int getSetQuietUid() {
        return setQuietUid;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getVoice_circle_url() {
        return voice_circle_url;
    }

    public int getWealth() {
        return wealth;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setDstHeadimage(String dstHeadimage) {
        this.dstHeadimage = dstHeadimage;
    }

    public void setDstMicNum(int dstMicNum) {
        this.dstMicNum = dstMicNum;
    }

    public void setDstMicUid(int dstMicUid) {
        this.dstMicUid = dstMicUid;
    }

    public void setDstNickname(String dstNickname) {
        this.dstNickname = dstNickname;
    }

    public void setGetMoney(int getMoney) {
        this.getMoney = getMoney;
    }

    public void setHeadframe(String headframe) {
        this.headframe = headframe;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public void setHeadimage120(String headimage120) {
        this.headimage120 = headimage120;
    }

    public void setIsQuiet(String isQuiet) {
        this.isQuiet = isQuiet;
    }

    public void setIsStealth(int isStealth) {
        this.isStealth = isStealth;
    }

    public void setIsSucc(int isSucc) {
        this.isSucc = isSucc;
    }

    /**
     * This is the only method that writes micGrade. Its name does not pair with getMicGrade, so
     * tools that match get/set names, such as JavaBeans introspection, see micGrade as read-only.
     */
    public void setMicGradeV2(int micGrade) {
        this.micGrade = micGrade;
    }

    public void setMicLevel(int micLevel) {
        this.micLevel = micLevel;
    }

    public void setMicNum(int micNum) {
        this.micNum = micNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSetQuietUid(int setQuietUid) {
        this.setQuietUid = setQuietUid;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVoice_circle_url(String voice_circle_url) {
        this.voice_circle_url = voice_circle_url;
    }

    public void setWealth(int wealth) {
        this.wealth = wealth;
    }

    @Override
    public String toString() {
        // Prints the fields in a fixed order that differs from the declaration order: headframe
        // comes before changeType, and headimage120 comes after micLevel. Every String field is
        // single-quoted except voice_circle_url. A fresh object prints micNum=-1, 0 for the other
        // ints, and 'null' for the quoted Strings, e.g. "..., micNum=-1, isQuiet='null',
        // city='null', connectStatus=0, ...".
        return "MicBean{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", wealth=" + wealth +
                ", micNum=" + micNum +
                ", isQuiet='" + isQuiet + '\'' +
                ", city='" + city + '\'' +
                ", connectStatus=" + connectStatus +
                ", setQuietUid=" + setQuietUid +
                ", getMoney=" + getMoney +
                ", dstMicNum=" + dstMicNum +
                ", isSucc=" + isSucc +
                ", dstMicUid=" + dstMicUid +
                ", dstNickname='" + dstNickname + '\'' +
                ", dstHeadimage='" + dstHeadimage + '\'' +
                ", headframe='" + headframe + '\'' +
                ", changeType=" + changeType +
                ", micGrade=" + micGrade +
                ", micLevel=" + micLevel +
                ", headimage120='" + headimage120 + '\'' +
                ", sex=" + sex +
                ", isStealth=" + isStealth +
                ", voice_circle_url=" + voice_circle_url +
                '}';
    }
}

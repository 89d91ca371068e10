/*
 * Holds red and blue scores, a pk result, game status, three times, topic and svga strings, clown
 * and mvp MicBean entries, a heart result, and three leader sets: unprefixed, up and down. Each
 * leader set has a hat grade and level, a mic number, a head image, a nickname and a uid. Most
 * fields have a getter and a setter. The three times, gameStatus, heartResult, topic and maxUid
 * are read-only, while downMaxUid and upMaxUid are write-only. The unprefixed set spells
 * maxHeadimage while the others use HeadImage, so accessor names differ in case between sets.
 */
package com.ixvavel.sixninexiu.bean;

public class GrapHatInfoBean {
    /**
     * blueScore and redScore are separate ints with setters; pkResult is stored apart and is not
     * computed from them here.
     */
    private int blueScore;
    /**
     * clownInfo and mvpInfo share the MicBean type and both have setters; either may be null, so
     * callers check before reading.
     */
    private MicBean clownInfo;
    /**
     * currentTime, overTime and updateTime are longs with getters only, so they keep whatever was
     * loaded and cannot be changed through this class; none is derived from another here.
     */
    private long currentTime;
    /**
     * Grade and level are kept as two ints per leader set, so setting one does not touch the
     * other.
     */
    private int downMaxHatGrade;
    private int downMaxHatLevel;
    private String downMaxHeadImage;
    /**
     * Mic numbers are ints in each of the three leader sets and read 0 when never set, so 0 cannot
     * be told apart from a missing value.
     */
    private int downMaxMicNum;
    private String downMaxNickname;
    private int gameStatus;
    /**
     * heartResult has no setter, unlike clownInfo and mvpInfo, so it cannot be replaced through
     * this class.
     */
    private HeartResultBean heartResult;
    private int maxHatGrade;
    private int maxHatLevel;
    private String maxHeadimage;
    private int maxMicNum;
    private String maxNickname;
    /**
     * maxUid is read-only, unlike the up and down uid fields, which have setters but no getters;
     * of the three uids, only this one can be read back through this class.
     */
    private String maxUid;
    private MicBean mvpInfo;
    private long overTime;
    private int pkResult;
    private int redScore;
    /**
     * svga is a string with a setter, changeable independently of topic, which is read-only.
     */
    private String svga;
    private String topic;
    private int upMaxHatGrade;
    private int upMaxHatLevel;
    private String upMaxHeadImage;
    private int upMaxMicNum;
    private String upMaxNickname;
    private long updateTime;
    private String downMaxUid;
    private String upMaxUid;

    public int getBlueScore() {
        return blueScore;
    }

    public void setBlueScore(int blueScore) {
        this.blueScore = blueScore;
    }

    public MicBean getClownInfo() {
        return clownInfo;
    }

    public void setClownInfo(MicBean clownInfo) {
        this.clownInfo = clownInfo;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public int getDownMaxHatGrade() {
        return downMaxHatGrade;
    }

    public void setDownMaxHatGrade(int downMaxHatGrade) {
        this.downMaxHatGrade = downMaxHatGrade;
    }

    public int getDownMaxHatLevel() {
        return downMaxHatLevel;
    }

    public void setDownMaxHatLevel(int downMaxHatLevel) {
        this.downMaxHatLevel = downMaxHatLevel;
    }

    public String getDownMaxHeadImage() {
        return downMaxHeadImage;
    }

    public void setDownMaxHeadImage(String downMaxHeadImage) {
        this.downMaxHeadImage = downMaxHeadImage;
    }

    public int getDownMaxMicNum() {
        return downMaxMicNum;
    }

    public void setDownMaxMicNum(int downMaxMicNum) {
        this.downMaxMicNum = downMaxMicNum;
    }

    public String getDownMaxNickname() {
        return downMaxNickname;
    }

    public void setDownMaxNickname(String downMaxNickname) {
        this.downMaxNickname = downMaxNickname;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public HeartResultBean getHeartResult() {
        return heartResult;
    }

    public int getMaxHatGrade() {
        return maxHatGrade;
    }

    public void setMaxHatGrade(int maxHatGrade) {
        this.maxHatGrade = maxHatGrade;
    }

    public int getMaxHatLevel() {
        return maxHatLevel;
    }

    public void setMaxHatLevel(int maxHatLevel) {
        this.maxHatLevel = maxHatLevel;
    }

    public String getMaxHeadimage() {
        return maxHeadimage;
    }

    public void setMaxHeadimage(String maxHeadimage) {
        this.maxHeadimage = maxHeadimage;
    }

    public int getMaxMicNum() {
        return maxMicNum;
    }

    public void setMaxMicNum(int maxMicNum) {
        this.maxMicNum = maxMicNum;
    }

    public String getMaxNickname() {
        return maxNickname;
    }

    public void setMaxNickname(String maxNickname) {
        this.maxNickname = maxNickname;
    }

    public String getMaxUid() {
        return maxUid;
    }

    public MicBean getMvpInfo() {
        return mvpInfo;
    }

    public void setMvpInfo(MicBean mvpInfo) {
        this.mvpInfo = mvpInfo;
    }

    public long getOverTime() {
        return overTime;
    }

    public int getPkResult() {
        return pkResult;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public int getRedScore() {
        return redScore;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public String getTopic() {
        return topic;
    }

    public int getUpMaxHatGrade() {
        return upMaxHatGrade;
    }

    public void setUpMaxHatGrade(int upMaxHatGrade) {
        this.upMaxHatGrade = upMaxHatGrade;
    }

    public int getUpMaxHatLevel() {
        return upMaxHatLevel;
    }

    public void setUpMaxHatLevel(int upMaxHatLevel) {
        this.upMaxHatLevel = upMaxHatLevel;
    }

    public String getUpMaxHeadImage() {
        return upMaxHeadImage;
    }

    public void setUpMaxHeadImage(String upMaxHeadImage) {
        this.upMaxHeadImage = upMaxHeadImage;
    }

    public int getUpMaxMicNum() {
        return upMaxMicNum;
    }

    public void setUpMaxMicNum(int upMaxMicNum) {
        this.upMaxMicNum = upMaxMicNum;
    }

    public String getUpMaxNickname() {
        return upMaxNickname;
    }

    public void setUpMaxNickname(String upMaxNickname) {
        this.upMaxNickname = upMaxNickname;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Stores the down set's uid, which no getter in this class returns.
     */
    public void setDownMaxUid(String downMaxUid) {
        this.downMaxUid = downMaxUid;
    }

    public void setUpMaxUid(String upMaxUid) {
        this.upMaxUid = upMaxUid;
    }
}

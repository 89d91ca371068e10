package com.ixvavel.sixninexiu.bean;

/**
 * Live score of the anchor: the data of /room/voiceroom/getVoiceRoomScoreDate and the body of
 * socket message 219.
 */
public class MbLiveScoreDataBean {
    /**
     * The anchor's current score, shown as is.
     */
    private String score;
    /**
     * 1 while the scoring round is open.
     */
    private int status;
    /**
     * Seconds left in the open round.
     */
    private int countDown;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCountDown() {
        return countDown;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
}

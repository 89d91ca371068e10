/*
 * Combines a type, a next_time string, over_second and a VoiceChaosContentResult with a left and a
 * right participant, each given as uid, nickname and headimage. Only type, the content result,
 * over_second and the two nicknames have getters.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceChaosResult {
    private int type;
    private VoiceChaosContentResult voiceChaosContentResult;
    private String leftnickname;
    private int over_second;
    private String rightnickname;
    private String next_time;
    private String leftuid;
    private String leftheadimage;
    private String rightuid;
    private String rightheadimage;

    /**
     * The left triple comes before the right, each ordered uid, nickname, headimage. All six are
     * Strings, so a swapped side or a swapped field compiles unnoticed.
     */
    public VoiceChaosResult(int type, String next_time, int over_second, VoiceChaosContentResult voiceChaosContentResult, String leftuid, String leftnickname, String leftheadimage, String rightuid, String rightnickname, String rightheadimage) {
        this.type = type;
        this.next_time = next_time;
        this.over_second = over_second;
        this.voiceChaosContentResult = voiceChaosContentResult;
        this.leftuid = leftuid;
        this.leftnickname = leftnickname;
        this.leftheadimage = leftheadimage;
        this.rightuid = rightuid;
        this.rightnickname = rightnickname;
        this.rightheadimage = rightheadimage;
    }

    public int getType() {
        return type;
    }

    public VoiceChaosContentResult getVoiceChaosContentResult() {
        return voiceChaosContentResult;
    }

    public String getLeftnickname() {
        return leftnickname;
    }

    public int getOver_second() {
        return over_second;
    }

    public String getRightnickname() {
        return rightnickname;
    }
}

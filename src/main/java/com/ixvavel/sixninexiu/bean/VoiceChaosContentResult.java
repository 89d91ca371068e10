/*
 * Holds the state of one round as built by the 13-argument constructor: type, state, pk values,
 * start and current times, remaining, rest and reward times, a success path, fail ids and the
 * per-side VoiceChaosUserResult list. Only remaintime, reward_time, state, success_path and user
 * have getters.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VoiceChaosContentResult {
    private int remaintime;
    private int reward_time;
    private String state;
    private String success_path;
    private List<VoiceChaosUserResult> user;
    private String type;
    private int is_pk;
    private String pkid;
    private String startime;
    private long nowtime;
    private int rest_time;
    private String failUid;
    private String failRid;

    /**
     * Arguments are assigned by position in an order that differs from the field declarations.
     * Seven of them are Strings, so passing pkid where startime belongs compiles and silently
     * stores the wrong values.
     */
    public VoiceChaosContentResult(String type, String state, int is_pk, String pkid, String startime, long nowtime, int remaintime, int rest_time, int reward_time, String success_path, String failUid, String failRid, List<VoiceChaosUserResult> user) {
        this.type = type;
        this.state = state;
        this.is_pk = is_pk;
        this.pkid = pkid;
        this.startime = startime;
        this.nowtime = nowtime;
        this.remaintime = remaintime;
        this.rest_time = rest_time;
        this.reward_time = reward_time;
        this.success_path = success_path;
        this.failUid = failUid;
        this.failRid = failRid;
        this.user = user;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public int getReward_time() {
        return reward_time;
    }

    public String getState() {
        return state;
    }

    public String getSuccess_path() {
        return success_path;
    }

    public List<VoiceChaosUserResult> getUser() {
        return user;
    }
}

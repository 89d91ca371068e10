/*
 * Serializable snapshot of one mic position's user and stream values: nickname, rid, uid, follow
 * state, video domain, line and flow.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceMicInfo implements Serializable {
    private int isFollow;
    private String micNickname;
    private int micRid;
    private String micUid;
    private String micVideoDomain;
    private String micVideoLine;
    private String video_flow;

    public int getIsFollow() {
        return isFollow;
    }

    /**
     * Only isFollow, micNickname, micRid and micUid can be changed after loading; the stream
     * values (domain, line, flow) have no setters.
     */
    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getMicNickname() {
        return micNickname;
    }

    public int getMicRid() {
        return micRid;
    }

    public String getMicUid() {
        return micUid;
    }

    public String getMicVideoDomain() {
        return micVideoDomain;
    }

    public String getMicVideoLine() {
        return micVideoLine;
    }

    public String getVideo_flow() {
        return video_flow;
    }

    public void setMicNickname(String micNickname) {
        this.micNickname = micNickname;
    }

    public void setMicRid(int micRid) {
        this.micRid = micRid;
    }

    public void setMicUid(String micUid) {
        this.micUid = micUid;
    }
}

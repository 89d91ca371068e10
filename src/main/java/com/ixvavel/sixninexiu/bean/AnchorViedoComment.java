/*
 * One comment: content, head image, id, nickname, times and tonickname as Strings, plus the uid as
 * a long, all read through getters.
 */
package com.ixvavel.sixninexiu.bean;

public class AnchorViedoComment {
    private String content;
    private String headimage;
    private String id;
    private String nickname;
    private String times;
    private String tonickname;
    /**
     * The only numeric field, a long that defaults to 0 if never set, while id is kept as a
     * String.
     */
    private long uid;

    public String getContent() {
        return content;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTimes() {
        return times;
    }

    public String getTonickname() {
        return tonickname;
    }

    public long getUid() {
        return uid;
    }
}

/*
 * Holds two strings, video_domain and video_flow, each behind a read-only getter.
 */
package com.ixvavel.sixninexiu.bean;

public class Domain {
    private String video_domain;
    private String video_flow;

    public String getVideo_domain() {
        return video_domain;
    }

    public String getVideo_flow() {
        return video_flow;
    }
}

/*
 * Serializable holder of a background image, an isSend int and topic content text.
 */
package com.ixvavel.sixninexiu.bean;

import java.io.Serializable;

public class VoiceData implements Serializable {
    private String bgImg;
    private int isSend;
    private String topicContent;

    public String getBgImg() {
        return bgImg;
    }

    public int getIsSend() {
        return isSend;
    }

    public String getTopicContent() {
        return topicContent;
    }
}

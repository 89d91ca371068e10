/*
 * Holds the topicList string list, null until assigned.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VoiceGameNameBean {
    private List<String> topicList;

    public List<String> getTopicList() {
        return topicList;
    }
}

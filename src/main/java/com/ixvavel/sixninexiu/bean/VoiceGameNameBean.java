package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class VoiceGameNameBean {
    private List<Topic> topicList;

    public List<Topic> getTopicList() {
        return topicList;
    }
}

package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class DynamicTopBean {
    private List<AdvertiseInfo> advertiseInfos;
    private String topics;

    public List<AdvertiseInfo> getAdvertiseInfos() {
        return advertiseInfos;
    }

    public void setAdvertiseInfos(List<AdvertiseInfo> advertiseInfos) {
        this.advertiseInfos = advertiseInfos;
    }

    public String getTopics() {
        return topics;
    }

    public void setTopics(String topics) {
        this.topics = topics;
    }
}

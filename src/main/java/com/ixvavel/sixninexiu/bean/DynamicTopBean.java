/*
 * Pairs a list of AdvertiseInfo with a list of Topic; both have setters, so the object can be
 * assembled in code from separately loaded parts.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class DynamicTopBean {
    private List<AdvertiseInfo> advertiseInfos;
    private List<Topic> topics;

    public List<AdvertiseInfo> getAdvertiseInfos() {
        return advertiseInfos;
    }

    public void setAdvertiseInfos(List<AdvertiseInfo> advertiseInfos) {
        this.advertiseInfos = advertiseInfos;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}

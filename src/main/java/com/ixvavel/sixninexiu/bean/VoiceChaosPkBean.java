package com.ixvavel.sixninexiu.bean;

public class VoiceChaosPkBean {
    private String info;
    private VoiceChaosContentResult list;

    public String getInfo() {
        return info;
    }

    public VoiceChaosContentResult getList() {
        return list;
    }
}

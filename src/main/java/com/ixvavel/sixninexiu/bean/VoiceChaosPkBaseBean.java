/*
 * Wrapper whose only content is one VoiceChaosPkBean under data.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceChaosPkBaseBean {
    private VoiceChaosPkBean data;

    public VoiceChaosPkBean getData() {
        return data;
    }
}

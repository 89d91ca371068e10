/*
 * Wrapper whose only content is one VoiceGameNameBean under data.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceGameBaseBean {
    private VoiceGameNameBean data;

    public VoiceGameNameBean getData() {
        return data;
    }
}

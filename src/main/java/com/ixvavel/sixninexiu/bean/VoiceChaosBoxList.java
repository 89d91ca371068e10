/*
 * Wrapper whose only content is one VoiceChaosBoxBean under data.
 */
package com.ixvavel.sixninexiu.bean;

public class VoiceChaosBoxList {
    private VoiceChaosBoxBean data;

    public VoiceChaosBoxBean getData() {
        return data;
    }
}

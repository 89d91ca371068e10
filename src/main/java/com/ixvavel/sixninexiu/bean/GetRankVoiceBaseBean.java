/*
 * Wraps a list of GetRankVoiceBean entries behind getData.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.List;

public class GetRankVoiceBaseBean {
    private List<GetRankVoiceBean> data;

    public List<GetRankVoiceBean> getData() {
        return data;
    }
}

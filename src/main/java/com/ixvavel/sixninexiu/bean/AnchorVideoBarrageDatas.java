package com.ixvavel.sixninexiu.bean;

import java.util.List;
import java.util.Map;

/**
 * Barrage of a short video: the danmu texts keyed by the play second they belong to (read by
 * VideoInfoFragment.sendCachedDanmu).
 */
public class AnchorVideoBarrageDatas {
    private Map<String, List<String>> data;

    public Map<String, List<String>> getData() {
        return data;
    }
}

/*
 * Keeps the AnchorInfo and AdvertiseInfo lists passed to its constructor, storing the references
 * it is given rather than copies.
 */
package com.ixvavel.sixninexiu.bean;

import java.util.ArrayList;
import java.util.List;

public class BaseSingleTypeResultInfo {
    private ArrayList<AnchorInfo> anchorInfos;
    private ArrayList<AdvertiseInfo> advertiseInfos;

    public BaseSingleTypeResultInfo(ArrayList<AnchorInfo> anchorInfos, ArrayList<AdvertiseInfo> advertiseInfos) {
        this.anchorInfos = anchorInfos;
        this.advertiseInfos = advertiseInfos;
    }
}

/*
 * Handles the random-anchor response for RandomAnchorHelper: a result with code 200 stores its
 * data in the helper's static anchorInfo.
 */
package com.ixvavel.sixninexiu.common.util.randomanchor;

import com.ixvavel.sixninexiu.bean.RandomAnchorResultInfo;
import com.ixvavel.sixninexiu.common.net.JsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;

class RandomAnchorCallback extends JsonResponseHandler<RandomAnchorResultInfo> {

    final RandomAnchorHelper manager;

    RandomAnchorCallback(RandomAnchorHelper randomAnchorHelperManager) {
       this.manager = randomAnchorHelperManager;
    }
    @Override
    public void onSuccess(int i, String s, RandomAnchorResultInfo randomAnchorResultInfo) {
        // Exceptions, such as a null data field failing at getRid in the log line, are only
        // logged, and anchorInfo already holds the new value by then.
        try {
            if (randomAnchorResultInfo != null && randomAnchorResultInfo.getCode() == 200) {
                RandomAnchorHelper.anchorInfo = randomAnchorResultInfo.getData();
                LogUtil2.c("mRandomAnchorInfo = "+RandomAnchorHelper.anchorInfo.getRid()+"url = "+RandomAnchorHelper.anchorInfo.getHeadimage());
            }
        } catch (Exception e) {
            LogUtil2.a("e = " + e.toString());
        }
    }

    @Override
    public void onFailure(int errorno, String errormsg) {
    }
}

/*
 * Forwards live score data from the Callbacks score callback into MbLiveScorePanel by calling
 * bindDataInternal with true as its second argument.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.MbLiveScoreDataBean;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;

class ScoreDataListener implements Callbacks.MbLiveScoreCallback {
    final MbLiveScorePanel target;

    ScoreDataListener(MbLiveScorePanel target) {
        this.target = target;
    }

    @Override
    public void onLiveScore(MbLiveScoreDataBean mbLiveScoreDataBean) {
        target.bindDataInternal(mbLiveScoreDataBean, true);
    }
}

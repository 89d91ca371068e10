/*
 * Runnable that flushes the barrages queued on a BlessingsController. Each queued item is posted
 * as a romantic danmaku, with its queue position as the index. The queue is then replaced with an
 * empty list and the deadline is set to the captured timestamp.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.BarrageBean;

import java.util.ArrayList;

final class BarrageSendTask implements Runnable {

    final BlessingsController owner;
    final long timestamp;

    @Override
    public final void run() {
        int i = 0;
        for (BarrageBean barrageBean : owner.getBarrages()) {
            DanmakuManager danmakuManager = owner.getCallback();
            if (danmakuManager != null) {
                danmakuManager.postContentDanmaku(barrageBean.getBarrage(), barrageBean.getHeadimage(), i, DanmakuType.ROMANTIC);
            }
            i += 1;
        }
        // The reset comes after the loop, so a run posts each queued item at most once. When
        // getCallback returns null, nothing is posted but the queue is still cleared.
        owner.setBarrages(new ArrayList<>());
        owner.setDeadline(timestamp);
    }

    BarrageSendTask(BlessingsController owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }
}

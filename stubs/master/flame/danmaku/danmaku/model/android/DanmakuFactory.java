// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves here:
// creates comments of a given type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        BaseDanmaku danmaku = new BaseDanmaku(type);
        if (context != null) {
            danmaku.duration = (long) (danmaku.duration / Math.max(0.1f, context.scrollSpeedFactor));
        }
        return danmaku;
    }
}

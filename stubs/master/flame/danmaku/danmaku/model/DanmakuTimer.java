// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves here:
// the play clock of a DanmakuView, in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;

    public long update(long curr) {
        long delta = curr - currMillisecond;
        currMillisecond = curr;
        return delta;
    }
}

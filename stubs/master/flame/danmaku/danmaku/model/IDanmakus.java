// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves here:
// a set of comments ordered by start time.
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();

    /** A copy of the comments, in start-time order. */
    List<BaseDanmaku> getCollection();
}

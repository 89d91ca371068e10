// Stand-in for DanmakuFlameMaster (master.flame.danmaku), which no registry serves here:
// the settings a DanmakuView draws with.
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    float scrollSpeedFactor = 1f;
    int maximumLines;
    boolean preventOverlapping = true;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** The line limit for scrolling comments; 0 means none. */
    public int getMaximumLines() {
        return maximumLines;
    }

    public boolean isPreventOverlapping() {
        return preventOverlapping;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer cacheStuffer, BaseCacheStuffer.Proxy proxy) {
        if (cacheStuffer != null) {
            this.cacheStuffer = cacheStuffer;
        }
        return this;
    }

    /** Values above 1 make comments cross the screen more slowly. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        this.scrollSpeedFactor = factor;
        return this;
    }

    /** Line limits by comment type; the scrolling type's limit is used (0 or none: no limit). */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesPair) {
        Integer lines = maxLinesPair == null ? null : maxLinesPair.get(1);
        this.maximumLines = lines == null ? 0 : lines;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> preventPair) {
        Boolean prevent = preventPair == null ? null : preventPair.get(1);
        this.preventOverlapping = prevent == null || prevent;
        return this;
    }

}

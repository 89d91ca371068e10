/*
 * Holds the current view source, either a rid or a dynamic id, as a type code plus value, and
 * limits view counting per dynamic id.
 */
package com.ixvavel.sixninexiu.audio

object DynamicViewTracker {
    const val TYPE_RID = 1
    const val TYPE_PLAIN = 2
    const val TYPE_DYNAMIC = 3
    const val TYPE_NONE = 4

    /** The tracker itself, under the name the Java callers use. */
    @JvmField
    val instance: DynamicViewTracker = this

    /**
     * 0 means no source is set; setRid and setDynamicId switch it, and reset returns it to 0
     * without clearing the stored ids.
     */
    private var currentType = 0
    private var currentRid: String? = null
    private var currentDynamicId: String? = null

    val viewTimestamps: MutableMap<Long, Long> = mutableMapOf()

    fun setRid(rid: String) {
        currentRid = rid
        currentType = TYPE_RID
    }

    fun setDynamicId(dynamicId: String) {
        currentDynamicId = dynamicId
        currentType = TYPE_DYNAMIC
    }

    fun getType(): Int = currentType
    fun getDynamicId(): String? = currentDynamicId
    fun getRid(): String? = currentRid

    fun reset() {
        currentType = 0
    }

    /**
     * Example: a first view at time t is counted, a repeat at t + 30 s is not, and one at t + 61 s
     * is counted and restarts the minute.
     */
    fun shouldCountView(dynamicId: Long?): Boolean {
        if (dynamicId == null) return false
        val now = System.currentTimeMillis()
        val lastTime = viewTimestamps[dynamicId]
        if (lastTime == null || now - lastTime > 60_000) {
            viewTimestamps[dynamicId] = now
            return true // 首次或超过1分钟，可以统计
        }
        return false // 1分钟内只算一次
    }
}

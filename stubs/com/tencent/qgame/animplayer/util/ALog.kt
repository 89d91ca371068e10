// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), which no registry serves here: the
// player's log switch and sink.
package com.tencent.qgame.animplayer.util

object ALog {
    var isDebug = false
    var log: IALog? = null
}

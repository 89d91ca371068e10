// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), which no registry serves here: where
// the player's log lines go.
package com.tencent.qgame.animplayer.util;

public interface IALog {
    void i(String tag, String msg);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);
}

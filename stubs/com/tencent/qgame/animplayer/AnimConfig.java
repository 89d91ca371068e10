// Stand-in for Tencent VAP (com.tencent.qgame.animplayer), which no registry serves here: the
// settings of an alpha video; this stand-in never reads one.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}

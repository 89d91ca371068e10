// Stand-in for AliyunPlayer (com.aliyun.player), which no registry serves here: the player
// interfaces, events and sources that the app's own video views use.
package com.aliyun.player.bean;

public enum InfoCode {
    Unknown,
    LoopingStart,
    BufferedPosition,
    CurrentPosition,
    AutoPlayStart
}

package com.ixvavel.sixninexiu.common

/**
 * The current user's true-love tag style in this room, sent along with chat messages (0 = none).
 */
object LoveTagStyleHolder {
    var style: Int = 0
}

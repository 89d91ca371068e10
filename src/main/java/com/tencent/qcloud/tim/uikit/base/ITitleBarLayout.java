package com.tencent.qcloud.tim.uikit.base;

/**
 * Positions of the title text of a title bar.
 */
public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }
}

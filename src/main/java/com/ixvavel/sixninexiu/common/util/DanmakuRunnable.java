/*
 * Carries a deferred danmaku call. Only the WISH type does anything: it forwards the stored text
 * and count to DanmakuManager.addUserDanmaku. Every other type does nothing when run.
 */
package com.ixvavel.sixninexiu.common.util;

final class DanmakuRunnable implements Runnable {
    final DanmakuManager owner;
    final DanmakuType type;
    final String text;
    final int count;

    DanmakuRunnable(DanmakuManager danmakuManager, DanmakuType type, String str, int i) {
        this.owner = danmakuManager;
        this.type = type;
        this.text = str;
        this.count = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case WISH:
                this.owner.addUserDanmaku(this.text, this.count);
                break;
            default:
                break;
        }
    }
}

/*
 * Animation-finish callback that chains the NewUserEggSvgDialog's playbacks. The first finish
 * increments currentPlay and starts playEggSvg again, and any later finish sets canFinish so the
 * close button works.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.view.FinishCallback;

public final class NewUserEggSvgFinishListener extends FinishCallback {
    final NewUserEggSvgDialog dialog;

    NewUserEggSvgFinishListener(NewUserEggSvgDialog newUserEggSvgDialog) {
        this.dialog = newUserEggSvgDialog;
    }

    @Override // com.ixvavel.sixninexiu.view.FinishCallback
    public void onFinished() {
        // A currentPlay of 0 means the first animation has just ended; any other value ends the
        // sequence.
        if (this.dialog.currentPlay != 0) {
            this.dialog.canFinish = true;
            LogUtil2.log("NewUserHelper : ", "播放结束 : 弹窗可关闭");
            return;
        }
        LogUtil2.log("NewUserHelper : ", "扭蛋抽奖动画播放结束");
        this.dialog.currentPlay++;
        this.dialog.playEggSvg();
    }
}

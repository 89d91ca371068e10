/*
 * Animation-done callback that schedules message 5003 on the owning player controller's handler,
 * two seconds later.
 */
package com.ixvavel.sixninexiu.common.util;

/**
 *  动画回调：结束后延迟2秒发送消息 5003
 */
class DelayedMessageCallback implements ViewAnimations.AnimationCallback {

    final LivePlayerController owner;

    DelayedMessageCallback(LivePlayerController livePlayerController) {
        this.owner = livePlayerController;
    }

    @Override
    public void onDone() {
        // Nothing is queued when the controller has no handler.
        if (owner.handler != null) {
            owner.handler.sendEmptyMessageDelayed(5003, 2000L);
        }
    }
}

/*
 * When a danmu item's animation ends, removes that child from its XCDanmuView by looking it up by
 * key in the view's shared views map.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;

import com.ixvavel.sixninexiu.common.util.LogUtil2;

class DanmuRemoveListener implements Animator.AnimatorListener {

    final XCDanmuView danmuView;
    final String key;

    DanmuRemoveListener(XCDanmuView danmuView, String key) {
        this.danmuView = danmuView;
        this.key = key;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        danmuView.removeView(danmuView.views.get(key));
        LogUtil2.logMessage(danmuView.views.size() + "-------size");
        // The map entry is dropped only after the lookup above, which needs it to find the child.
        danmuView.views.remove(key);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

/*
 * Animation progress callback for NewUserGiftBagDialog that reveals the gift result partway
 * through playback, not at the end.
 */
package com.ixvavel.sixninexiu.view.dialog;

import com.ixvavel.sixninexiu.view.FinishCallback;

public final class NewUserGiftBagAnimationListener extends FinishCallback {
    final NewUserGiftBagDialog dialog;

    @Override // com.ixvavel.sixninexiu.view.FinishCallback
    public void onFinished() {
        super.onFinished();
    }

    NewUserGiftBagAnimationListener(NewUserGiftBagDialog newUserGiftBagDialog) {
        this.dialog = newUserGiftBagDialog;
    }

    @Override // com.ixvavel.sixninexiu.view.FinishCallback
    public void onStep(int i, double d) {
        super.onStep(i, d);
        // Fires once, when progress d reaches 0.62, e.g. 0.5 returns early; shouldDoSetAnimation
        // is then cleared so later steps don't show the container again.
        if (d < 0.62d || !this.dialog.shouldDoSetAnimation) {
            return;
        }
        this.dialog.shouldDoSetAnimation = false;
        this.dialog.showOpenGiftResultContainer();
    }
}

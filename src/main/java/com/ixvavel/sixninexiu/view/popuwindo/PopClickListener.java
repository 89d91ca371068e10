/*
 * Click listener that starts the exit animation of a LiveMoreVoicePhizPopup instead of closing it
 * directly.
 */
package com.ixvavel.sixninexiu.view.popuwindo;

import android.view.View;

final class PopClickListener implements View.OnClickListener {
    final LiveMoreVoicePhizPopup host;
    PopClickListener(LiveMoreVoicePhizPopup host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.startExitAnimation();
    }
}

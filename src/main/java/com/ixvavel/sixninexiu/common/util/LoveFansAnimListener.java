/*
 * When an animation ends, hides the owner's love-fans hint layout and starts a frame animation on
 * its icon, doing nothing if the activity is null or finishing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;

import com.ixvavel.sixninexiu.R;

class LoveFansAnimListener implements Animation.AnimationListener {
    final LiveRoomAnchorView owner;

    final Activity activity;

    LoveFansAnimListener(LiveRoomAnchorView liveRoomAnchorView, Activity activity) {
        this.owner = liveRoomAnchorView;
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (this.activity != null && !this.activity.isFinishing()) {
            this.owner.loveFansHintLayout.setVisibility(View.GONE);
            // Setting the resource first makes getDrawable return that frame animation, which is
            // then cast, kept on the owner and started.
            this.owner.loveFansIcon.setImageResource(R.drawable.lovefans_anim);
            this.owner.loveFansAnimation = (AnimationDrawable) this.owner.loveFansIcon.getDrawable();
            this.owner.loveFansAnimation.start();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}

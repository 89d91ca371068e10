/*
 * Reacts to the player's first rendered frame by making the living parent layout and the video
 * view fully opaque, then reporting true to the fragment's result callback if one is set.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aliyun.player.IPlayer;
import com.ixvavel.sixninexiu.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RenderingStartListener implements IPlayer.OnRenderingStartListener {
    final LivePlayerFragment owner;

    RenderingStartListener(LivePlayerFragment livePlayerFragmentVar) {
        owner = livePlayerFragmentVar;
    }

    @Override
    public final void onRenderingStart() {
        // requireView throws if the fragment has no view, so this must run while the fragment's
        // view exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) owner.requireView().findViewById(R.id.living_parent_layout);
        if (constraintLayout != null) {
            constraintLayout.setAlpha(1f);
        }
        FrameLayout v = owner.getVideoView();
        if (v != null) {
            v.setAlpha(1f);
        }

        Function1<Boolean, Unit> resultCallback = owner.getResultCallback();
        if (resultCallback != null) {
            Unit unit = resultCallback.invoke(true);
        }
    }
}

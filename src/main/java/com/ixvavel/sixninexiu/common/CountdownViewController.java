/*
 * Displays a countdown overlay that is inflated lazily from a ViewStub. On first use, show sets
 * the stub's layout and inflates it. updateCountdown then starts a repeating rotation on the
 * background image, sets the digit image's drawable level to the countdown value, and schedules a
 * CountDownRunnable on that image. Every step depends on countdownView: until it is set, updates
 * change nothing.
 */
package com.ixvavel.sixninexiu.common;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.ViewAnimations;

public class CountdownViewController {

    private View countdownView;
    private ViewStub viewStub;
    private Context context;
    /**
     * When true, show skips inflation, so countdownView stays null and every later update does
     * nothing.
     */
    boolean suppressInflate = false;

    public CountdownViewController(Context context, ViewStub viewStub){
        this.context = context;
        this.viewStub = viewStub;
        if(this.viewStub!=null){
            this.viewStub.setOnInflateListener(new ViewStubInflateListener(this));
        }
    }

    private void updateCountdown(int countdownValue){
        if(countdownView!=null){
            View ivCountdownBg = countdownView.findViewById(R.id.iv_playlive_countdown_bg);
            ImageView ivCountdownTime = (ImageView) countdownView.findViewById(R.id.iv_playlive_countdown_time);
            ViewAnimations.rotateRepeat(ivCountdownBg,countdownView,countdownValue);
            ivCountdownTime.setImageLevel(countdownValue);
            postLevelUpdate( ivCountdownTime );
        }
    }

    public void show(int countdownValue){
        if(countdownView==null){
            viewStub.setLayoutResource(R.layout.mb_layout_palylive_countdown);
            if(!suppressInflate){
                countdownView=this.viewStub.inflate();
            }
        }

        updateCountdown(countdownValue);
    }

    /** The recorder starts its countdown (seconds before recording) here. */
    public void sendVideoTime(int seconds){
        show(seconds);
    }

    public void postLevelUpdate(ImageView ivCountdown){
        // The delay depends on the digit drawable's current level. At level 0 the runnable is
        // posted with no delay, and at any other level it runs after 1000 ms. For example, show(5)
        // sets level 5, so the runnable runs one second later.
        ivCountdown.postDelayed(new CountDownRunnable(this,ivCountdown),ivCountdown.getDrawable().getLevel()==0?0:1000);
    }
}

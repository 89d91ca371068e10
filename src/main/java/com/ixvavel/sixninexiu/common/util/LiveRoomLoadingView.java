/*
 * Placeholder shown over the live room player. The constructor inflates live_room_playerloading
 * into the given ViewStub, picks the status icon from the status string and prepares a looping
 * sweep animation on the paint image. start and stop drive that animation. stop discards the
 * animator, so a later start builds a new one.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.ixvavel.sixninexiu.R;

/**
 * 直播间播放加载占位视图
 */
public class LiveRoomLoadingView {

    //父控件
    private ViewStub viewStub;
    private View rootView;
    private ImageView paintImage, statusImage;
    private ObjectAnimator animator;
    private Context context;
    private String status = "";

    public LiveRoomLoadingView(Fragment livefragment, ViewStub viewStub, String status){
        this.context = livefragment.getContext();
        this.viewStub = viewStub;
        this.status = status;
        // rootView is always null on a new instance, so each object inflates exactly once. A
        // ViewStub can be inflated only once, so each stub supports only one instance.
        if (rootView == null){
            this.viewStub.setLayoutResource(R.layout.live_room_playerloading);
            rootView = this.viewStub.inflate();
            setupViews();
        }
    }

    private void setupViews() {
        paintImage = rootView.findViewById(R.id.playloading_paint);
        statusImage = rootView.findViewById(R.id.play_status);
        // Only status "1" shows the moving paint image with the loading icon. Any other value,
        // including the default empty string or null, hides the paint image while keeping its
        // space and shows the "no" icon.
        if ("1".equals(status)){
            paintImage.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.drawable.play_status_loading);
        }else {
            paintImage.setVisibility(View.INVISIBLE);
            statusImage.setImageResource(R.drawable.play_status_no);
        }
        setupAnimator();
    }

    private void setupAnimator(){
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // Slides paintImage from 0 to 165 dp along X over 3 s at a constant speed.
        // Integer.MAX_VALUE repeats make it loop, and with the default restart mode each cycle
        // jumps back to 0.
        animator = ObjectAnimator.ofFloat(paintImage, "translationX", 0f, CommonUtil.dpToPx(context,165f));
        animator.setDuration(3000);
        animator.setInterpolator(linearInterpolator);
        animator.setRepeatCount(Integer.MAX_VALUE);
    }

    public void start(){
        if (animator != null){
            // A running animator is left alone, so repeated calls do not restart the sweep from 0.
            if (!animator.isRunning()){
                animator.start();
            }
        }else {
            setupAnimator();
            animator.start();
        }
    }

    public void stop(){
        if (animator != null) {
            // cancel stops the sweep where it is; nulling the field makes the next start create a
            // fresh animator.
            animator.cancel();
            animator = null;
        }
    }
}

/*
 * Drives a chest progress panel that is inflated lazily from a ViewStub. inflateStub() must run
 * first, because every other method returns early or does nothing while its views are null.
 * setScore() maps a score onto the progress bar and reveals an animated marker the first time each
 * of two thresholds is crossed, tracked by two played flags. reset() clears those flags and
 * restores the static images, and playBoxAnimation() animates one of the two boxes.
 */
package com.ixvavel.sixninexiu.common.util;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvavel.sixninexiu.R;

public class ChestsView {

    private ViewStub stub;

    private View stubView;

    private ProgressBar progressBar;
    private ImageView block200View;
    private ImageView block600View;
    private ImageView score200View;
    private ImageView score600View;
    private ImageView box200View;
    private ImageView box600View;

    private AnimationDrawable score200Anim;
    private AnimationDrawable score600Anim;
    private AnimationDrawable box200Anim;
    private AnimationDrawable box600Anim;

    /**
     * Set once a marker's animation has started, and only reset() clears them. A later lower score
     * hides a marker but does not by itself let its animation play again.
     */
    private boolean score200Played;
    private boolean score600Played;

    public ChestsView(ViewStub stub) {
        this.stub = stub;
    }

    public void inflateStub() {
        // ViewStub.inflate() replaces the stub in its parent, so inflation happens at most once
        // and later calls keep the views already found.
        if (stubView == null && stub != null) {
            stub.setLayoutResource(R.layout.layout_chests_stub);
            stubView = stub.inflate();

            progressBar = (ProgressBar) stubView.findViewById(R.id.pb_chests);
            block200View = (ImageView) stubView.findViewById(R.id.iv_block_200);
            block600View = (ImageView) stubView.findViewById(R.id.iv_block_600);
            box200View = (ImageView) stubView.findViewById(R.id.iv_box_200);
            box600View = (ImageView) stubView.findViewById(R.id.iv_box_600);
            score200View = (ImageView) stubView.findViewById(R.id.iv_score_200);
            score600View = (ImageView) stubView.findViewById(R.id.iv_score_600);
        }
    }

    public void playBoxAnimation(int index) {
        if (box200View == null || box600View == null) {
            return;
        }
        // Index 1 animates the first box and index 2 the second; any other value does nothing. The
        // drawable resource must be an AnimationDrawable or the cast fails.
        if (index == 1) {
            box200View.setImageResource(R.drawable.box_chests_anim);
            box200Anim = (AnimationDrawable) box200View.getDrawable();
            box200Anim.start();
        } else if (index == 2) {
            box600View.setImageResource(R.drawable.box_chests_anim);
            box600Anim = (AnimationDrawable) box600View.getDrawable();
            box600Anim.start();
        }
    }

    public void setScore(int score) {
        if (score < 0 || progressBar == null) {
            return;
        }
        int currentF;
        // Scores up to 200 fill the first 55 points of the bar and scores from 200 to 600 the next
        // 45. For example, 200 gives 55, 199 gives 54, and 600 gives (400/888)*100 = 45, plus 55 =
        // 100. The cast truncates toward zero.
        if (score <= 200) {
            currentF = (int) ((score * 1.0 / 363) * 100);
        } else {
            currentF = (int) (((score - 200) * 1.0 / 888) * 100) + 55;
        }
        // The animated setProgress overload exists only from API 24.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            progressBar.setProgress(currentF, true);
        } else {
            progressBar.setProgress(currentF);
        }

        // Below each threshold, the matching marker is hidden and its static star image is
        // restored.
        if (currentF < 100) {
            if (block600View.getVisibility() == View.VISIBLE || score600View.getVisibility() == View.VISIBLE) {
                block600View.setVisibility(View.GONE);
                score600View.setVisibility(View.GONE);
                score600View.setImageResource(R.drawable.pic_star_600_1);
            }
            if (currentF < 55) {
                if (block200View.getVisibility() == View.VISIBLE || score200View.getVisibility() == View.VISIBLE) {
                    block200View.setVisibility(View.GONE);
                    score200View.setVisibility(View.GONE);
                    score200View.setImageResource(R.drawable.pic_star_200_1);
                }
            }
        }

        // The first score at or above 55 shows the 200 marker and starts its animation once.
        if (currentF >= 55) {
            if (!score200Played) {
                block200View.setVisibility(View.VISIBLE);
                score200View.setVisibility(View.VISIBLE);
                score200View.setImageResource(R.drawable.score_200_chests_anim);
                score200Anim = (AnimationDrawable) score200View.getDrawable();
                score200Anim.start();
                score200Played = true;
            }
        }

        // Reaching 100, which is a score of 600, does the same for the 600 marker.
        if (currentF >= 100 && !score600Played) {
            block600View.setVisibility(View.VISIBLE);
            score600View.setVisibility(View.VISIBLE);
            score600View.setImageResource(R.drawable.score_600_chests_anim);
            score600Anim = (AnimationDrawable) score600View.getDrawable();
            score600Anim.start();
            score600Played = true;
        }
    }

    public void reset() {
        // progressBar is set only by inflateStub, so this returns early until the stub has been
        // inflated.
        if (progressBar == null) {
            return;
        }
        score200Played = score600Played = false;
        block200View.setVisibility(View.GONE);
        block600View.setVisibility(View.GONE);
        score200View.setImageResource(R.drawable.pic_star_200_1);
        score600View.setImageResource(R.drawable.pic_star_600_1);
        score200View.setVisibility(View.GONE);
        score600View.setVisibility(View.GONE);
        box200View.setImageResource(R.drawable.pic_chests_box1);
        box600View.setImageResource(R.drawable.pic_chests_box1);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            progressBar.setProgress(0, true);
        } else {
            progressBar.setProgress(0);
        }
    }

    public void show() {
        if (stubView != null) {
            stubView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (stubView != null) {
            stubView.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a two-sided score bar, resizing the left and right child layouts so their widths split the
 * view in proportion to the red and blue scores. onFinishInflate looks up the children by id and
 * narrows this view to 96.8% of the screen. setDatas recomputes that total width and a 50 dp
 * minimum per side, writes both scores into their labels, then resizes the two sides. Without the
 * inflated children, the labels and widths are left untouched.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.GrapHatInfoBean;
import com.ixvavel.sixninexiu.common.util.DensityUtil2;

public class TeamPkView extends RelativeLayout {
    private Context context;




    private ConstraintLayout leftLayout;
    private ConstraintLayout rightLayout;

    private TextView leftNumText;
    private TextView rightNumText;

    /**
     * Pixel widths set by setDatas; they stay 0 until then.
     */
    private int totalWidth = 0;
    private int minWidth = 0 ;
    private int maxWidth = 0;

    public TeamPkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public TeamPkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TeamPkView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        leftLayout = (ConstraintLayout)findViewById(R.id.consLeft);
        rightLayout = (ConstraintLayout)findViewById(R.id.consRight);
        leftNumText = (TextView) findViewById(R.id.tv_num_left);
        rightNumText = (TextView) findViewById(R.id.tv_num_right);
        int width = ViewFitterUtilKt.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            // Narrows this view to 96.8% of the screen width, truncated to int, so 1080 px becomes
            // 1045 px.
            layoutParams.width = (int) (width - 0.032*width);
            setLayoutParams(layoutParams);
        }
    }

    public void setScheduleDatas(int schedule){
        if(context != null
        && leftLayout != null
        && rightLayout == null){
        }



    }

    public void setDatas(GrapHatInfoBean bean){
        if(bean == null)  return;
        int width = ViewFitterUtilKt.getScreenWidth(context);
        // Same 96.8% figure as onFinishInflate, so the two sides add up to this view's width.
        totalWidth = (int) (width - 0.032*width);
        minWidth = DensityUtil2.dpToPx(context, 50.0F);
        // Leaves at least minWidth for the right side as well.
        maxWidth = totalWidth - minWidth;
        int pkResult = bean.getPkResult();
        int redScore = bean.getRedScore();
        int blueScore = bean.getBlueScore();
        if(leftNumText != null) leftNumText.setText(String.valueOf(redScore));
        if(rightNumText != null)rightNumText.setText(String.valueOf(blueScore));
        updateBarWidths(pkResult, redScore, blueScore);
    }

    private void updateBarWidths(int pkResult, int redScore, int blueScore){
        if(leftLayout == null || rightLayout == null) return;
        // A zero in any width stops the resize and leaves both sides as they were.
        if(totalWidth == 0 || minWidth == 0 || maxWidth == 0){
            return;
        }

        int leftTotal = redScore + blueScore;

        // Red's share of the combined score sets the left width, and with no score at all the bar
        // splits in half. With a total of 1045 and a minimum of 150, red 30 and blue 10 give 783
        // on the left. Red 0 gives 0, which is clamped up to 150.
        int left = leftTotal == 0 ? totalWidth / 2
                : (int)(totalWidth * (redScore * 1.0f /leftTotal));

        left = Math.min(maxWidth, left);
        left = Math.max(minWidth, left);

        setViewWidth(leftLayout, left);

        // The right side takes the rest, so the two always sum to totalWidth (262 and 895 in the
        // examples above).
        int right = totalWidth - left;
        setViewWidth(rightLayout, right);
    }

    private void setViewWidth(View view, int width){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Reassigning the params makes the view lay out again at the new width.
        params.width = width;
        view.setLayoutParams(params);
    }
}

/*
 * Programmatic title bar built in the constructor: a full-height left group holding a title text,
 * a title centered in the bar, and an icon aligned to the end edge and centered vertically.
 * Callers pick which title to fill with setTitle and may add their own views, such as a back
 * button, to the group returned by getLeftGroup.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;

/**
 * Title bar of the IM screens: a left group, a title and a right icon.
 */
public class TitleBarLayout extends RelativeLayout {

    private final LinearLayout mLeftGroup;
    private final TextView mLeftTitle;
    private final TextView mCenterTitle;
    private final ImageView mRightIcon;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeftGroup = new LinearLayout(context);
        mLeftGroup.setGravity(Gravity.CENTER_VERTICAL);
        mLeftTitle = new TextView(context);
        mLeftGroup.addView(mLeftTitle);
        // The group takes the bar's full height so its center-vertical gravity lines the left
        // title up with the centered title.
        LayoutParams leftParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_START);
        addView(mLeftGroup, leftParams);

        mCenterTitle = new TextView(context);
        // setTextSize(float) uses sp, so the title scales with the user's font size setting.
        mCenterTitle.setTextSize(17);
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterTitle, centerParams);

        mRightIcon = new ImageView(context);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_END);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightIcon, rightParams);
    }

    /**
     * Only LEFT goes to the left title; MIDDLE, RIGHT and null all set the centered title, because
     * RIGHT has no text view of its own.
     */
    public void setTitle(String title, ITitleBarLayout.POSITION position) {
        if (position == ITitleBarLayout.POSITION.LEFT) {
            mLeftTitle.setText(title);
        } else {
            mCenterTitle.setText(title);
        }
    }

    public LinearLayout getLeftGroup() {
        return mLeftGroup;
    }

    public void setRightIcon(int resId) {
        mRightIcon.setImageResource(resId);
    }
}

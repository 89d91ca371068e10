/*
 * Base screen for IM pages. onCreate installs a shared layout with a head bar (back button, title,
 * friend-icon row) and a ViewFlipper container. Subclass setContentView calls are redirected to
 * add their view into that container instead of replacing the window content. Head-bar parts are
 * shown, hidden or titled through setters, and a touch that reaches the activity while a view has
 * focus hides the soft keyboard. Subclasses must call super.onCreate before their own
 * setContentView, because the container is found there.
 */
package com.ixvavel.sixninexiu.im;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public abstract class IMBaseActivity extends FragmentActivity {
    protected Context mContext;
    protected RippleImageButton mBtnLeft;
    protected LinearLayout friend_icon_ll;
    /**
     * Not looked up in onCreate; it is only set through setHeadRightButton, which must run before
     * setHeadRightButtonVisibility.
     */
    protected Button mBtnRight;
    protected TextView mTitle;
    protected RelativeLayout mHeadLayout;
    private ViewFlipper mContentView;
    /**
     * Only stored and returned; nothing here applies it to mBtnLeft.
     */
    private Drawable mBtnBackDrawable = null;


    public Drawable getHeadBackButtonDrawable() {
        return this.mBtnBackDrawable;
    }

    public void setBackButtonDrawable(Drawable d) {
        this.mBtnBackDrawable = d;
    }

    public Button getHeadRightButton() {
        return this.mBtnRight;
    }

    public void setHeadRightButton(Button btnRight) {
        this.mBtnRight = btnRight;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.setContentView makes the base layout the window content; this class's override
        // would instead try to add it into mContentView, which is still null at this point.
        super.setContentView(R.layout.im_layout_base);
        // Hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.mContext = this;
        this.mContentView = ((ViewFlipper) super.findViewById(R.id.layout_container));
        this.mHeadLayout = ((RelativeLayout) super.findViewById(R.id.layout_head));
        friend_icon_ll = (LinearLayout) findViewById(R.id.friend_icon_ll);
        this.mBtnLeft = ((RippleImageButton) super.findViewById(R.id.btn_left));
        this.mTitle = ((TextView) super.findViewById(R.id.tv_title));
        // The listener only finishes the activity, the same effect as onHeadLeftButtonClick.
        this.mBtnLeft.setOnClickListener(new BackButtonListener(this));
    }

    public void onHeadLeftButtonClick(View view) {
        finish();
    }

    public void onHeadRightButtonClick(View view) {
    }

    @Override
    public void setTitle(int stringResId) {
        // The int overloads resolve the string resource and route to setTitle(String, boolean).
        setTitle(getString(stringResId), false);
    }

    public void setTitle(int stringResId, boolean isShowMyUnReadMessage) {
        setTitle(getString(stringResId), isShowMyUnReadMessage);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated with no parent, so the root's own layout params are dropped and replaced by the
        // match-parent ones applied below.
        setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
    }

    // Page content goes into the flipper below the shared head bar
    @Override
    public void setContentView(View view) {
        // -1 is MATCH_PARENT for width and height, with weight 1. Each call adds another flipper
        // child, and the flipper shows one child at a time (the first by default), so a second
        // call adds a page rather than replacing the first.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(-1, -1, 1.0F);
        this.mContentView.addView(view, params);
    }

    public void setHeadLeftButtonVisibility(int visibility) {
        this.mBtnLeft.setVisibility(visibility);
    }

    public void setHeadRightButtonVisibility(int right) {
        this.mBtnRight.setVisibility(right);
    }

    public void setHeadVisibility(int visibility) {
        this.mHeadLayout.setVisibility(visibility);
    }

    public void setTitle(String title) {
        setTitle(title, false);
    }

    public void setTitle(String title, boolean isShowMyUnReadMessage) {
        this.mTitle.setText(title);
    }

    /**
     * While any view has focus, the touch hides the keyboard and returns the hide result instead
     * of the default handling; touches consumed by child views never arrive here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

}

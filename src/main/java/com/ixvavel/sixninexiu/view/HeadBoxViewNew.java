/*
 * Wraps an avatar ImageView so that an SVGA frame animation can be drawn over it. setIvHead must
 * be called before loadBox. On the first non-empty url, loadBox puts this view in the avatar's
 * place within its parent, then holds the centred avatar plus a full-size SVGAImageView. The
 * avatar is then shrunk to fit inside the frame. An empty url restores the saved size and hides
 * the frame. wrapped and boxShown make wrapping happen once and shrink or restore only when the
 * state changes.
 */
package com.ixvavel.sixninexiu.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.common.util.SvgaAnimationManager;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class HeadBoxViewNew extends FrameLayout {

    private SVGAImageView headBox;
    private ImageView ivHead;
    private static final String TAG = "HeadBoxView";
    private static final float BOX_WIDTH_DP = 86;
    private static final float BOX_INSET_DP = 28;
    public HeadBoxViewNew(@androidx.annotation.NonNull Context context) {
        super(context);
    }

    private boolean wrapped;


    private void wrapHead() {
        ViewGroup parent = (ViewGroup) ivHead.getParent();
        // This view takes over the avatar's layout params so that it fills the same slot. The
        // avatar gets new FrameLayout params of the same width and height.
        setLayoutParams(ivHead.getLayoutParams());
        ivHead.setLayoutParams(new LayoutParams(getLayoutParams().width, getLayoutParams().height));
        // The index is read before removal so that re-adding keeps the sibling order.
        int index = parent.indexOfChild(ivHead);
        parent.removeView(ivHead);
        removeAllViews();

        addView(ivHead);

        headBox = new SVGAImageView(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        headBox.setLayoutParams(lp);
        headBox.setId(R.id.iv_head_box);
        addView(headBox);
        parent.addView(this, index);
        ((LayoutParams) ivHead.getLayoutParams()).gravity = Gravity.CENTER;
        // The wrapper also takes the avatar's id, so it carries the same id as the avatar.
        setId(ivHead.getId());
        wrapped = true;
    }

    private int originalHeight, originalWidth;

    private void shrinkHead() {
        float dp86 = UIUtil.dip2px(getContext(),BOX_WIDTH_DP);
        float dp56 = UIUtil.dip2px(getContext(),BOX_INSET_DP);
        LayoutParams lps = (LayoutParams) ivHead.getLayoutParams();
        // The original size is saved before shrinking so that restoreHead can bring it back; the
        // cleared margins are not restored.
        originalWidth = lps.width;
        originalHeight = lps.height;
        //根据比例缩小头像，防止头框变大后头像鼓出到头框外
        lps.width -= lps.width / dp86 * dp56;
        lps.height -= lps.height / dp86 * dp56;
        lps.topMargin = 0;
        lps.leftMargin = 0;
        lps.bottomMargin = 0;
        lps.rightMargin = 0;
        ivHead.setLayoutParams(lps);
    }

    private void restoreHead() {
        //恢复頭像
        LayoutParams lps = (LayoutParams) ivHead.getLayoutParams();
        lps.width = originalWidth;
        lps.height = originalHeight;
        ivHead.setLayoutParams(lps);
    }

    private boolean boxShown;

    public void loadBox(String url) {

        // Shrinking happens only on the change from no box to box, so repeated non-empty urls
        // never shrink the avatar twice.
        if (!TextUtils.isEmpty(url) && !boxShown) {
            if (!wrapped) {
                wrapHead();
            }
            shrinkHead();
            boxShown = true;
        } else if (TextUtils.isEmpty(url) && boxShown) {
            boxShown = false;
            restoreHead();
            Log.e(TAG, "loadBoxImage: reset");
        }


        Log.e(TAG, "loadBoxImage: http://img1.cdn.example/public/img/headframe/" + url + ".gif");
        if (headBox != null) {
            // Does nothing further once the hosting activity is destroyed.
            if (getContext() instanceof Activity &&
                    ((Activity) getContext()).isDestroyed()) {
                return;
            }

            if (getContext() != null && headBox != null) {
                if (TextUtils.isEmpty(url)) {
                    try {
                        headBox.pauseAnimation();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    headBox.setVisibility(GONE);
                } else {
                    // Runs for every non-empty url, so switching frames restarts the animation
                    // without resizing the avatar.
                    SvgaAnimationManager.getInstance().startAnimation(headBox, url);
                    headBox.setVisibility(VISIBLE);
                }
            }
        }

    }

    public void setIvHead(ImageView ivHead) {
        this.ivHead = ivHead;
    }

    public ImageView getHeadBox() {
        return headBox;
    }

    public ImageView getIv_head() {
        return ivHead;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOnClickListener(@androidx.annotation.Nullable OnClickListener l) {
        // Once an avatar is set, clicks go to it instead of to the wrapper.
        if (ivHead != null) {
            ivHead.setOnClickListener(l);
        } else {
            super.setOnClickListener(l);
        }
    }

    public HeadBoxViewNew(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Walks up the tree and grows each ancestor that has a fixed positive size smaller than its
     * child by the given amount. It keeps climbing while any ancestor changes. Example: a parent
     * height of 100, a child height of 120 and height 20 make the parent 120, then its own parent
     * is checked.
     */
    private void expandParent(ViewGroup child, int height, int width) {
        ViewGroup parent = (ViewGroup) child.getParent();
        ViewGroup.LayoutParams clps = child.getLayoutParams();
        boolean change = false;
        if (clps == null || parent.getLayoutParams() == null) {
            return;
        }

        if (parent.getLayoutParams().height > 0 && parent.getLayoutParams().height < clps.height) {
            Log.d(TAG, "bindHead:height " + parent.getLayoutParams().height + "-" + clps.height);
            change = true;
            parent.getLayoutParams().height = parent.getLayoutParams().height + height;
        }
        if (parent.getLayoutParams().width > 0 && parent.getLayoutParams().width < clps.width) {
            parent.getLayoutParams().width = parent.getLayoutParams().width + width;
            change = true;
        }
        if (change) {
            expandParent(parent, height, width);
        }

    }

    public HeadBoxViewNew(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

/*
 * Same frame-wrapping behaviour as HeadBoxView, but for a CircleImageFrameView head image and
 * without scaling. The first non-empty loadBoxImage calls attachBox, which places this FrameLayout
 * where the image was and stacks the image under a full-size SVGAImageView. shrinkHeadImage then
 * fits the image inside the frame. An empty url restores the saved size and hides the frame.
 * boxLoaded pairs the shrink with the restore, and detaching stops and clears the animation.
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
import com.ixvavel.sixninexiu.common.util.DomainConfigManager;
import com.ixvavel.sixninexiu.lib.magicindicator.buildins.UIUtil;
import com.opensource.svgaplayer.SVGAImageView;

public class HeadBoxViewCircle extends FrameLayout {

    private final static String TAG = "HeadBoxViewCircle";
    private final static float BOX_WIDTH_DP = 86F;
    private final static float BOX_OFFSET_DP = 28F;
    /**
     * Set once attachBox has run; loadBoxImage checks it so the image is never wrapped twice.
     */
    private boolean boxAttached;
    private SVGAImageView headBox;
    private CircleImageFrameView headImage;
    /**
     * True while the image is shrunk. It stops a repeated non-empty url from shrinking again and
     * makes an empty url restore only once.
     */
    private boolean boxLoaded;
    /**
     * Size saved by shrinkHeadImage before shrinking, written back by restoreHeadImageSize.
     */
    private int originalWidth;
    private int originalHeight;


    public HeadBoxViewCircle(@androidx.annotation.NonNull Context context) {
        super(context);
    }

    public HeadBoxViewCircle(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadBoxViewCircle(@androidx.annotation.NonNull Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * This view takes the image's own params object. The image then gets new FrameLayout params of
     * the same width and height, so wrapper and image start out the same size.
     */
    private void attachBox() {
        ViewGroup parent = (ViewGroup) headImage.getParent();
        setLayoutParams(headImage.getLayoutParams());
        // Read before removeView so this view is inserted at the image's old position in the
        // parent.
        int index = parent.indexOfChild(headImage);
        parent.removeView(headImage);
        removeAllViews();
        addView(headImage, new LayoutParams(getLayoutParams().width, getLayoutParams().height));

        headBox = new SVGAImageView(getContext());
        LayoutParams boxParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        headBox.setLayoutParams(boxParams);
        headBox.setId(R.id.iv_head_box);
        headBox.setClearsAfterDetached(true);
        addView(headBox);
        parent.addView(this, index);
        ((LayoutParams) headImage.getLayoutParams()).gravity = Gravity.CENTER;
        // The wrapper takes over the image's id, so layout rules and lookups by that id now point
        // to it.
        setId(headImage.getId());
        boxAttached = true;
    }

    /**
     * Each side loses side / 86dp * 28dp, about 28/86 of its length whatever the density. For
     * example, a 172 px side loses 56 px and becomes 116 px. Margins are cleared so the image sits
     * centred in the frame.
     */
    private void shrinkHeadImage() {
        float pxWidth = UIUtil.dip2px(getContext(), BOX_WIDTH_DP);
        float pxOffset = UIUtil.dip2px(getContext(), BOX_OFFSET_DP);
        FrameLayout.LayoutParams headImageLayoutParams = (LayoutParams) headImage.getLayoutParams();
        originalWidth = headImageLayoutParams.width;
        originalHeight = headImageLayoutParams.height;
        headImageLayoutParams.width -= headImageLayoutParams.width / pxWidth * pxOffset;
        headImageLayoutParams.height -= headImageLayoutParams.height / pxWidth * pxOffset;
        headImageLayoutParams.topMargin = 0;
        headImageLayoutParams.leftMargin = 0;
        headImageLayoutParams.bottomMargin = 0;
        headImageLayoutParams.rightMargin = 0;
        headImage.setLayoutParams(headImageLayoutParams);
    }


    private void restoreHeadImageSize() {
        FrameLayout.LayoutParams headImageLayoutParams = (LayoutParams) headImage.getLayoutParams();
        headImageLayoutParams.width = originalWidth;
        headImageLayoutParams.height = originalHeight;
        headImage.setLayoutParams(headImageLayoutParams);
    }


    public void setHeadImage(CircleImageFrameView iv) {
        headImage = iv;
    }

    public ImageView getHeadBox() {
        return headBox;
    }

    public CircleImageFrameView getIv_head() {
        return headImage;
    }

    /**
     * Exceptions while stopping or clearing the animation are ignored, so detaching never fails on
     * them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (headBox != null) {
                headBox.stopAnimation();
                headBox.clear();

            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Once the head image is set, the listener goes to the image, so taps on the picture reach it.
     */
    @Override
    public void setOnClickListener(@androidx.annotation.Nullable OnClickListener l) {
        if (headImage != null) {
            headImage.setOnClickListener(l);
        } else {
            super.setOnClickListener(l);
        }
    }

    /**
     * 往上查找父控件,并根据box会超出的尺寸对父容器进行调整
     */
    private void bindHead(ViewGroup child, int targetHeight, int targetWidth) {
        ViewGroup parent = (ViewGroup) child.getParent();
        ViewGroup.LayoutParams childParams = child.getLayoutParams();
        if (childParams == null) {
            return;
        }
        if (parent.getLayoutParams() == null) {
            return;
        }

        boolean needToBind = false;
        // Only positive fixed sizes are grown; MATCH_PARENT and WRAP_CONTENT are negative and are
        // skipped. Example: a parent width of 80 with a child of 100 and targetWidth 20 becomes
        // 100, then the next ancestor is checked.
        if (parent.getLayoutParams().height > 0) {
            if (parent.getLayoutParams().height < childParams.height) {
                Log.d(TAG, "bindHead:height " + parent.getLayoutParams().height + "-" + childParams.height);
                parent.getLayoutParams().height = parent.getLayoutParams().height + targetHeight;
                needToBind = true;
            }
        }

        if (parent.getLayoutParams().width > 0) {
            if (parent.getLayoutParams().width < childParams.width) {
                parent.getLayoutParams().width = parent.getLayoutParams().width + targetWidth;
                needToBind = true;
            }
        }
        // Recursion ends at the first ancestor that needs no growth or has null layout params.
        if (needToBind) {
            bindHead(parent, targetHeight, targetWidth);
        }

    }


    /**
     * headBox exists only after a non-empty url has triggered attachBox. Until then an empty url
     * just logs and returns.
     */
    public void loadBoxImage(String url) {
        if (!TextUtils.isEmpty(url) && !boxLoaded) {
            if (!boxAttached) {
                attachBox();
            }
            shrinkHeadImage();
            boxLoaded = true;
        } else if (TextUtils.isEmpty(url) && boxLoaded) {
            boxLoaded = false;
            restoreHeadImageSize();
            Log.e(TAG, "loadBoxImage: reset");
        }
        Log.e(TAG, "loadBoxImage: " + DomainConfigManager.getInstance().toResourceUrl("https://static.example/public/img/headframe/") + url + ".gif");
        if (headBox == null) {
            return;
        }
        // A destroyed hosting Activity skips starting or stopping the animation. The shrink or
        // restore above has still been applied.
        if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()) {
            return;
        }
        if (getContext() == null || headBox == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            try {
                headBox.stopAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
            headBox.setVisibility(GONE);
        } else {
            SvgaAnimationManager.getInstance().startAnimation(headBox, url);
            headBox.setVisibility(VISIBLE);
        }
    }

}

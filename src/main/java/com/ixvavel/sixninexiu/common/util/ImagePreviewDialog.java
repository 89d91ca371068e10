/*
 * Overlays a swipeable full-screen photo viewer on a given RelativeLayout. It grows the view out
 * of the tapped thumbnail and shrinks it back on close. A constructor records the thumbnails,
 * starting index and the URL or photo-record list, then initViews inflates the overlay and posts a
 * task to the large image view. runEnterAnimation saves every thumbnail's screen position, and the
 * exit animations later read those positions. bindViews ties the pager, adapter, counter and
 * footer buttons to the shared currentIndex, photoInfos and photoUrls, and show picks one of three
 * exit animations based on where the user has paged.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog;
import com.ixvavel.sixninexiu.view.photoview.HackyViewPager;
import com.ixvavel.sixninexiu.view.photoview.PhotoView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Dialog组件类，主要包括了图像容器的父容器，图像页面的滚动控制，当前页面指示器和页面控制按钮等元素。
 */
public abstract class ImagePreviewDialog {
    private TextView deleteButton;
    RelativeLayout footerLayout;
    Dialog dialog;
    RelativeLayout container;
    HackyViewPager pager;
    private ArrayList<Bitmap> cachedBitmaps;
	/**
	 * Must be an Activity: the exit animations cast it to change the window flags.
	 */
	Context context;
    /**
     * Bitmaps read from the thumbnail views, index-aligned with imageViews; views without a usable
     * bitmap contribute the default avatar instead.
     */
    ArrayList<Bitmap> thumbnails;
    private View cachedView;
    /**
     * Pixel size of the source bitmap, set in runEnterAnimation and reused by runExitToSource so
     * the exit mirrors the entry.
     */
    float thumbWidth;
    private TextView titleView;
    private TextView subtitleView;
    private TextView hintView;
	/**
	 * Dark backdrop faded in on entry and faded out on exit.
	 */
	View blackView;
    /**
     * Screen coordinates of each thumbnail, filled by runEnterAnimation; runExitAnimation reads
     * the entry at currentIndex, so it cannot run before the enter animation.
     */
    private ArrayList<int[]> itemLocations;
    /**
     * Location bundles aligned with itemLocations; runExitAnimation reads their image_width and
     * image_height keys as the target size.
     */
    private ArrayList<Bundle> itemExtras;
	/**
	 * Screen position of sourceImage; null until runEnterAnimation sets it.
	 */
	int[] thumbLocation;
    boolean isClosing;
    long lastActionTime;
    private PopupWindow popupWindow;
    private long pendingTime;
    float thumbHeight;
    PhotoPagerAdapter adapter;
    /**
     * Large image moved by every enter and exit animation; its laid-out width and height are the
     * denominators of all scale ratios.
     */
    ImageView itemImage;
    View controlView;
    private View pictureLayout;
    View progressView;
    /**
     * Photo records paged through when sourceType is 2 or 5; they also supply the ids for
     * deletion.
     */
    ArrayList<AnchorPhotoInfo> photoInfos = new ArrayList<AnchorPhotoInfo>();
    private ImageView sourceImage;
    private Bitmap sourceBitmap;
    /**
     * PhotoView of the page the adapter instantiated most recently.
     */
    ImageView currentImage;
    /**
     * Starts true; each exit animation sets it false, after which updateControlsVisibility does
     * nothing.
     */
    private Boolean controlsVisible = true;
    /**
     * One URL per page for source types other than 2 and 5; the photo-record constructor fills it
     * with each record's thumbnail URL.
     */
    private List<String> photoUrls = new ArrayList<String>();
    private TextView counterText;
    private TextView saveButton;
    float dimFactor;
    int statusBarHeight = 0;
    private LayoutInflater inflater;
    /**
     * Page the viewer opened on; when the user is back on it, the exit animates toward sourceImage
     * and the adapter shows sourceBitmap there.
     */
    private int startIndex;
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * A value of 1 makes bindViews hide the page counter.
     */
    private int selectMode = 0;

    /**
     * Index of the page on screen, shared by the counter, the delete request, the adapter setup
     * and the exit animations.
     */
    int currentIndex;
    /**
     * Types 2 and 5 page over photoInfos and may show the owner footer; any other value pages over
     * photoUrls.
     */
    int sourceType;
    /**
     * Owner of the photos, compared with the signed-in user's uid to decide whether save and
     * delete are offered.
     */
    String userId;

    /**
     * Opens a one-photo viewer; the image's drawable is cast to BitmapDrawable without a check,
     * and the given URL becomes the only page.
     */
    public ImagePreviewDialog(ImageView imageView, RelativeLayout parent,
                              Context context, int flag, String photoUrl, Boolean showControl,
                              String userId) {

        this.container = parent;
        this.context = context;
        this.sourceImage = imageView;
        this.sourceBitmap = ((BitmapDrawable) imageView.getDrawable())
                .getBitmap();
        this.currentIndex = 0;
        this.sourceType = flag;
        photoUrls.add(photoUrl);
        this.userId = userId;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Runs after the fields are set because inflating the overlay puts sourceBitmap into the
        // large image.
        initViews();
    }
    protected abstract void onInit();
    /**
     * 构造缩略图数组
     */
    private ArrayList<Bitmap> buildThumbnails(ArrayList<ImageView> imageViews) {

        // Reads each view's bitmap. A null or non-bitmap drawable throws, and the catch adds the
        // default avatar so indices still line up with the views. It then refreshes sourceBitmap
        // from sourceImage with the same fallback, which is how the list-based constructors obtain
        // it.
        ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();
        for (int i = 0; i < imageViews.size(); i++) {
            try {
                thumbnails.add(((BitmapDrawable) imageViews.get(i).getDrawable())
                        .getBitmap());
            } catch (Exception e) {
                thumbnails.add(BitmapFactory.decodeResource(context
                        .getResources(), R.drawable.anthor_moren));
            }
        }
        try {
            sourceBitmap = ((BitmapDrawable) sourceImage
                    .getDrawable())
                    .getBitmap();
        } catch (Exception e) {
            sourceBitmap = BitmapFactory.decodeResource(context
                    .getResources(), R.drawable.anthor_moren);
        }
        return thumbnails;
    }

    /**
     * Swaps the overlay from the transition layer to the control layer by hiding progress, picture
     * layout and backdrop and showing controlView.
     */
    void updateControlsVisibility() {
        if (controlsVisible) {
            progressView.setVisibility(View.INVISIBLE);
            pictureLayout.setVisibility(View.INVISIBLE);
            controlView.setVisibility(View.VISIBLE);
            blackView.setVisibility(View.INVISIBLE);

        }
    }
    /**
     * 删除图片
     */
    final void deletePhoto() {
        // Posts the current record's id as a one-element ids array and hands this dialog to the
        // response handler. Nothing is sent when currentIndex is past the end of photoInfos, as in
        // URL-only viewers whose photoInfos stays empty.
        NSAsyncHttpClient client = NSAsyncHttpClient.getInstance();
        NSRequestParams params = new NSRequestParams();
        String url = "https://api.photos.example/dynamic/photo/delPhoto";
        if (currentIndex >= photoInfos.size()) {
            return;
        }

        long id1 = photoInfos.get(currentIndex).getId();
        params.put("ids", new Long[]{id1});
        client.postParams(url, params, new DeletePhotoResponseHandler(this));
    }

    /**
     * Chooses and starts the exit animation for the current page.
     */
    final void showWithAnimation() {
        this.isClosing = false;
        // Example: opened on page 2 and still on page 2, it shrinks onto sourceImage. On page 4
        // with a thumbnail view for page 4, and at least as many views as records, it shrinks onto
        // that thumbnail's saved position. Otherwise it zooms and fades out in place.
        if (startIndex == currentIndex) {
            runExitToSource();
        } else if (imageViews.size() > currentIndex
                && imageViews.size() >= photoInfos.size()) {
            runExitAnimation();
        } else {
            runFadeOutAnimation();
        }
    }

    private void initViews() {
        // A call inside the quick-click window returns before anything is inflated, so
        // controlView, pictureLayout and itemImage stay null.
        if (CommonUtil.isQuickClick()) return;


        // The status bar height comes from the platform dimen resource; if the resource is not
        // found it stays 0 and vertical offsets are not reduced by it.
        int resId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(
                    resId);
        }
        controlView = LayoutInflater.from(context).inflate(
                R.layout.picture_control_swich, null);
        controlView.setVisibility(View.INVISIBLE);

        pictureLayout = LayoutInflater.from(context).inflate(
                R.layout.pictore_layout, null);

        blackView = pictureLayout.findViewById(R.id.black);
        progressView = pictureLayout
                .findViewById(R.id.mengceng_progressber);
        // controlView is added first, so pictureLayout draws above it during transitions.
        container.addView(controlView);
        container.addView(pictureLayout);
        try {
            controlView.setBackgroundColor(context.getResources()
                    .getColor(R.color.color_blac_test));
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemImage = (ImageView) pictureLayout.findViewById(R.id.iv_item);
        // The large image starts with the tapped thumbnail's bitmap so there is something to scale
        // up from.
        itemImage.setImageBitmap(sourceBitmap);

        container.setVisibility(View.VISIBLE);
        // post runs the task later on the UI thread, after the newly added views have had a chance
        // to be laid out.
        itemImage.post(new StatusRefreshTask(this));
        // Broadcasts canBack false so back presses are intercepted while the viewer is open.
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack",false);
        BroadcastHelper.getInstance().sendBroadcast("action_intercept_press_back", 1048581, bundle);
    }


    /**
     * 更新当前地步的TextView
     */
    final void updateCounter() {
        // Builds "current/total" with the current number coloured, e.g. currentIndex 2 of 10 gives
        // "3/10" with the span over "3". The total follows the same list as the adapter's
        // getCount. counterText is found in bindViews, so this cannot run earlier.
        int multime = 0;
        if (sourceType == 2
                || sourceType == 5) {
            multime = photoInfos.size();
        } else {
            multime = photoUrls.size();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(
                (currentIndex + 1) + "/" + multime);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(context
                .getResources().getColor(R.color.public_selece_textcolor));
        builder.setSpan(yellowSpan, 0, ((currentIndex + 1) + "").length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        counterText.setText(builder);
    }

    /**
     * 开始进场动画和底部元素的透明度动画
     */
    final void runEnterAnimation() {

        // The bitmap's size drives the fit calculations below; a zero height falls back to 150 by
        // 100 so the ratios stay finite.
        this.thumbHeight = sourceBitmap.getHeight();
        this.thumbWidth = sourceBitmap.getWidth();
        if (this.thumbHeight == 0) {
            this.thumbHeight = 150;
            this.thumbWidth = 100;
        }

        // Rebuilt on each call with one entry per thumbnail, in imageViews order.
        itemLocations = new ArrayList<int[]>();
        itemExtras = new ArrayList<Bundle>();

        for (int i = 0; i < imageViews.size(); i++) {
            int[] screenLocationTmp = new int[2];
            imageViews.get(i).getLocationOnScreen(screenLocationTmp);
            itemLocations.add(screenLocationTmp);

            Bundle bundle0 = AppUtils
                    .getViewLocationBundle(imageViews.get(i));
            itemExtras.add(bundle0);
        }

        thumbLocation = new int[2];
        sourceImage.getLocationOnScreen(thumbLocation);

        // The start scale maps the full-size view down to the thumbnail, e.g. a 200-pixel source
        // in a 1000-pixel view gives 0.2.
        float scaleWidth = ((float) sourceImage.getWidth())
                / ((float) itemImage.getWidth());
        float scaleHeight = ((float) sourceImage.getHeight())
                / ((float) itemImage.getHeight());

        // Usable height is the long screen side less a fixed 80 pixels, e.g. 1920 gives 1840.
        int deltaX = AppGlobals.getLongSide(context) - 80;

        // Offsets move the view's centre onto the thumbnail's centre. On a 1080 by 1920 screen,
        // with a 200-pixel-square thumbnail at (100, 600) and a 60-pixel status bar, transX = 100
        // - 540 + 100 = -340 and transY = 600 - 972 + 100 - 60 = -332.
        int transX = thumbLocation[0] - AppGlobals.getShortSide(context) / 2
                + sourceImage.getWidth() / 2;
        int transY = thumbLocation[1] - (AppGlobals.getLongSide(context) + 25) / 2
                + sourceImage.getHeight() / 2 - statusBarHeight;
        // Corrects for how the bitmap is fitted: at full screen width its height is shortSide /
        // thumbWidth * thumbHeight. A 200 by 200 bitmap on a 1080 screen is 1080 tall, so
        // scaleHeight is multiplied by 1840 / 1080, about 1.70.
        scaleHeight = ((float) deltaX)
                / (((float) AppGlobals.getShortSide(context) / thumbWidth) * thumbHeight)
                * scaleHeight;
        // A height-limited bitmap is narrower than the screen at full height, so scaleX is widened
        // by the gap; e.g. 100 by 400 gives 1840 / 400 * 100 = 460 and a factor of 1080 / 460,
        // about 2.35.
        if ((deltaX / thumbHeight) * thumbWidth < AppGlobals.getShortSide(context)) {
            scaleWidth = scaleWidth
                    * ((float) (AppGlobals.getShortSide(context)) / ((deltaX / thumbHeight)
                    * thumbWidth));
        }
        // animate background
        AnimatorStateListener animatorListener = new AnimatorStateListener(
                this);
        // With the example above, transX -340 becomes 1; a non-positive width scale likewise
        // becomes 1.
        transX = transX <= 0 ? 1 : transX;
        scaleWidth = scaleWidth <= 0.0 ? 1 : scaleWidth;
        try {
            AnimatorSet set = new AnimatorSet();
            AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(blackView,
                    "alpha", new float[] { 0, 1 }));
            // A zero-sized image view makes a ratio NaN or infinite. NaN properties are left out
            // of the set, and each translation follows the same check as its scale.
            if (!Float.isNaN(scaleWidth)) {
                builder.with(ObjectAnimator.ofFloat(itemImage, "scaleX",
                        new float[] { scaleWidth, 1 }));

            }

            if (!Float.isNaN(scaleHeight)) {
                builder.with(ObjectAnimator.ofFloat(itemImage, "scaleY",
                        new float[] { scaleHeight, 1 }));

            }
            if (!Float.isNaN(scaleWidth)) {
                builder.with(ObjectAnimator.ofFloat(itemImage,
                        "translationX", new float[] { transX, 0 }));
            }
            if (!Float.isNaN(scaleHeight)) {
                builder.with(ObjectAnimator.ofFloat(itemImage,
                        "translationY", new float[] { transY, 0 }));
            }
            // All parts run together for 300 ms, and AnimatorStateListener receives the set's
            // lifecycle events.
            set.setDuration(300);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(animatorListener);
            set.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置退场画面动画和底部视图的透明度动画
     */
    private void runExitAnimation() {

        // Hides the controls, shows the transition layer and fades the backdrop, then animates the
        // image from full size to the saved thumbnail at currentIndex. It reads itemExtras,
        // itemLocations and thumbnails at that index.
        progressView.setVisibility(View.INVISIBLE);
        pictureLayout.setVisibility(View.VISIBLE);
        controlView.setVisibility(View.INVISIBLE);
        ViewAnimations.fadeOut(this.blackView);
        controlsVisible = false;
        // Leaves full-screen and no-limits layout on the host window; a context that is not an
        // Activity makes this cast throw.
        WindowManager.LayoutParams attr = ((Activity) (context)).getWindow()
                .getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) (context)).getWindow().setAttributes(attr);
        ((Activity) (context)).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The target size is the thumbnail's recorded size, with 0.025 taken off the width ratio.
        float width = itemExtras.get(currentIndex).getInt("image_width");
        float height = itemExtras.get(currentIndex).getInt("image_height");

        float scaleWidth = width / ((float) itemImage.getWidth()) - 0.025f;
        float scaleHeight = height / ((float) itemImage.getHeight());

        int deltaX = AppGlobals.getLongSide(context) - 80;
        // Uses the same centre-to-centre offset as the enter animation, but for this page's
        // thumbnail and shifted 10 pixels further left.
        int transX = itemLocations.get(currentIndex)[0] - AppGlobals.getShortSide(context) / 2 + imageViews
                .get(currentIndex).getWidth() / 2 - 10;
        int transY = itemLocations.get(currentIndex)[1] - (AppGlobals.getLongSide(context) + 25) / 2 + imageViews
                .get(currentIndex).getHeight() / 2 - statusBarHeight;

        // Applies the same fit correction as runEnterAnimation, using this page's thumbnail bitmap
        // instead of the source bitmap.
        scaleHeight = ((float) deltaX)
                / (((float) AppGlobals.getShortSide(context) / thumbnails
                .get(currentIndex).getWidth()) * thumbnails
                .get(currentIndex).getHeight())
                * scaleHeight;
        if ((float) deltaX / thumbnails.get(currentIndex).getHeight()
                * thumbnails.get(currentIndex).getWidth() < AppGlobals
                .getShortSide(context)) {
            scaleWidth = scaleWidth
                    * ((float) AppGlobals.getShortSide(context) / ((float) deltaX / thumbnails
                    .get(currentIndex).getHeight() * thumbnails
                    .get(currentIndex).getWidth()));
        }

        // 判断有没有全面屏
        float scale1 = ((float) AppGlobals.getLongSide(context) / (float) AppGlobals
                .getShortSide(context));
        boolean b1 = hasNavigationBar(context);
        // Tall screens, or screens with a navigation bar, get a 45-pixel downward nudge; e.g. 2340
        // by 1080 has a ratio of about 2.17, which is above 1.8.
        if (scale1 > 1.8 || b1) {
            transY += 45;
            LogUtil2.log("全面屏微调");
        }
        // Reverses the enter set: backdrop alpha goes 1 to 0 while scale and translation go from
        // identity to the thumbnail values, with NaN parts left out.
        AnimatorSet set = new AnimatorSet();
        AnimatorSet.Builder playBuilder = set.play(ObjectAnimator.ofFloat(this.blackView,
                "alpha", new float[] { 1, 0 }));
        if (!Float.isNaN(scaleWidth)) {
            playBuilder.with(ObjectAnimator.ofFloat(this.itemImage, "scaleX",
                    new float[] { 1, scaleWidth }));
        }
        if (!Float.isNaN(scaleHeight)) {
            playBuilder.with(ObjectAnimator.ofFloat(this.itemImage, "scaleY",
                    new float[] { 1, scaleHeight }));
        }

        if (!Float.isNaN(scaleWidth)) {
            playBuilder.with(ObjectAnimator.ofFloat(this.itemImage,
                    "translationX", new float[] { 0.0f, transX }));
        }
        if (!Float.isNaN(scaleHeight)) {
            playBuilder.with(ObjectAnimator.ofFloat(this.itemImage,
                    "translationY", new float[] { 0.0f, transY }));
        }
        set.setDuration(300);
        // ExitAnimatorListener receives the end of this 300 ms set.
        Animator.AnimatorListener ani = new ExitAnimatorListener(this);
        set.addListener(ani);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }

    /**
     * 从源图像容器开始退场动画
     */
    private void runExitToSource() {
        // Shrinks back onto sourceImage using thumbLocation, thumbWidth and thumbHeight saved by
        // runEnterAnimation. It uses ViewPropertyAnimator with an accelerating curve, and the
        // backdrop fades only through ViewAnimations.fadeOut.
        if(itemImage == null){
            return;
        }

        if(progressView != null){
            progressView.setVisibility(View.INVISIBLE);
        }
        if(pictureLayout != null){
            pictureLayout.setVisibility(View.VISIBLE);
        }
        if(controlView != null){
            controlView.setVisibility(View.INVISIBLE);
        }

        ViewAnimations.fadeOut(this.blackView);
        controlsVisible = false;
        WindowManager.LayoutParams attr = ((Activity) (context)).getWindow()
                .getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) (context)).getWindow().setAttributes(attr);
        ((Activity) (context)).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        float scaleWidth = ((float) sourceImage.getWidth())
                / ((float) itemImage.getWidth()) - 0.025f;
        float scaleHeight = ((float) sourceImage.getHeight())
                / ((float) itemImage.getHeight());

        int deltaX = AppGlobals.getLongSide(context) - 80;
        // thumbLocation is set only by runEnterAnimation; without it, no animation or exit
        // listener is started.
        if(thumbLocation==null){
            return;
        }
        int transX = thumbLocation[0] - AppGlobals.getShortSide(context) / 2
                + sourceImage.getWidth() / 2;
        int transY = thumbLocation[1] - (AppGlobals.getLongSide(context) + 25) / 2
                + sourceImage.getHeight() / 2 - statusBarHeight;

        // Fit correction matching runEnterAnimation, so the exit ends where the entry began.
        scaleHeight = (deltaX /
                ((float) AppGlobals.getShortSide(context) / thumbWidth * thumbHeight))
                * scaleHeight;
        if ((float) deltaX / thumbHeight * thumbWidth < AppGlobals
                .getShortSide(context)) {
            scaleWidth = scaleWidth
                    * ((float) AppGlobals.getShortSide(context) / ((float) deltaX / thumbHeight * thumbWidth));
        }

        // 判断有没有全面屏
        float scale1 = ((float) AppGlobals.getLongSide(context) / (float) AppGlobals
                .getShortSide(context));
        boolean b1 = hasNavigationBar(context);
        if (scale1 > 1.8 || b1) {
            transY += 45;
            LogUtil2.log("全面屏微调");
        }

        // Non-positive horizontal offsets become 1, as in runEnterAnimation.
        transX = transX <= 0 ? 1 : transX;

        ViewPropertyAnimator anim = itemImage.animate();
        anim.setDuration(300).setInterpolator(new AccelerateInterpolator());
        if (!Float.isNaN(scaleWidth)) {
            anim.scaleX(scaleWidth);
        }
        if (!Float.isNaN(scaleHeight)) {
            anim.scaleY(scaleHeight);
        }
        if (!Float.isNaN(scaleWidth)) {
            anim.translationX(transX);
        }
        if (!Float.isNaN(scaleHeight)) {
            anim.translationY(transY);
        }
        // ViewPropertyAnimator moves from the view's current scale and translation to these
        // absolute targets.
        anim.setListener(new ExitAnimatorListener(this)).start();
    }

    /**
     * 从最后的数据源开始退场动画
     */
    private void runFadeOutAnimation() {
        // Used when the current page has no matching thumbnail: the image scales up threefold
        // about its centre while fading out over 500 ms. fillAfter keeps the transparent end
        // state, and HideAfterAnimationListener handles the end.
        progressView.setVisibility(View.INVISIBLE);
        pictureLayout.setVisibility(View.VISIBLE);
        controlView.setVisibility(View.INVISIBLE);
        itemImage.setVisibility(View.INVISIBLE);
        controlsVisible = false;
        WindowManager.LayoutParams attr = ((Activity) (context)).getWindow()
                .getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((Activity) (context)).getWindow().setAttributes(attr);
        ((Activity) (context)).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        ViewAnimations.fadeOut(this.blackView);
        AnimationSet animationSet = new AnimationSet(false);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        animationSet.addAnimation(alphaAnimation);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 3, 1, 3,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(500);
        itemImage.startAnimation(animationSet);
        Animation.AnimationListener animelstener = new HideAfterAnimationListener(
                this);
        animationSet.setAnimationListener(animelstener);
    }

    /**
     * 初始化和绑定页面等元素
     *
     */
    void bindViews(View parent) {
        // Wires the given content view: pager, counter, adapter, click and page listeners, and
        // footer buttons.
        pager = (HackyViewPager) parent.findViewById(R.id.album_viewpager);
        counterText = (TextView) parent.findViewById(com.ixvavel.xjj.R.id.photo_select_tag);
        if (selectMode == 1) {
            counterText.setVisibility(View.GONE);
        }
        updateCounter();
        adapter = new PhotoPagerAdapter();
        pager.setAdapter(adapter);
        // The pager starts at 0 and moves to currentIndex only if that index exists in the counted
        // list, e.g. currentIndex 5 with 3 records stays on page 0.
        pager.setCurrentItem(0);
        if (sourceType == 2
                || sourceType == 5) {
            if (photoInfos != null && photoInfos.size() > currentIndex) {
                pager.setCurrentItem(currentIndex);
            }
        } else if (photoUrls != null && photoUrls.size() > currentIndex) {
            pager.setCurrentItem(currentIndex);
        }

        updateControlsVisibility();
        // register listeners
        pager.addOnPageChangeListener(new PhotoPageChangeListener(this));

        pager.setOnClickListener(new PagerClickListener(this));

        footerLayout = (RelativeLayout) parent
                .findViewById(R.id.rl_photo_footer);
        // The footer shows only for photo records (types 2 and 5) whose userId equals the
        // signed-in uid in string form; a missing userId or any other type hides it.
        if (TextUtils.isEmpty(userId)) {
            footerLayout.setVisibility(View.GONE);
        } else {
            if (sourceType == 2
                    || sourceType == 5) {
                if (AppGlobals.currentUser != null
                        && userId.equals(AppGlobals.currentUser.getUid() + "")) {
                    footerLayout.setVisibility(View.VISIBLE);
                } else {
                    footerLayout.setVisibility(View.GONE);
                }
            } else {

                footerLayout.setVisibility(View.GONE);
            }
        }
        saveButton = (TextView) parent.findViewById(R.id.photo_save_btn);
        deleteButton = (TextView) parent.findViewById(R.id.photo_delete_btn);
        // Both buttons receive listeners even while the footer is hidden.
        saveButton.setOnClickListener(new SaveImageClickListener(this));
        deleteButton.setOnClickListener(new DeleteConfirmClickListener(this));
    }

    public void onClose() {

    }

    /**
     * Multi-image viewer over thumbnail views and URLs; currentIndex must be a valid index into
     * imageViews, since that view becomes sourceImage.
     */
    public ImagePreviewDialog(ArrayList<ImageView> imageView,
                              RelativeLayout parent, Context context, int currentIndex,
                              int flag, ArrayList<String> photoUrls, String userId,int selectMode) {
        this.currentIndex = currentIndex;
        this.container = parent;
        this.context = context;
        this.imageViews = imageView;
        this.sourceImage = imageViews.get(currentIndex);
        this.thumbnails = this.buildThumbnails(imageViews);
        this.sourceType = flag;
        this.photoUrls.addAll(photoUrls);
        this.userId = userId;
        this.selectMode = selectMode;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.startIndex = currentIndex;
        initViews();
    }

    /**
     * Same as the constructor above, but selectMode stays 0, so the counter remains visible.
     */
    public ImagePreviewDialog(ArrayList<ImageView> imageView,
                              RelativeLayout parent, Context context, int currentIndex,
                              int flag, ArrayList<String> photoUrls, String userId) {
        this.currentIndex = currentIndex;
        this.container = parent;
        this.context = context;
        this.imageViews = imageView;
        this.sourceImage = imageViews.get(currentIndex);
        this.thumbnails = this.buildThumbnails(imageViews);
        this.sourceType = flag;
        this.photoUrls.addAll(photoUrls);
        this.userId = userId;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.startIndex = currentIndex;
        initViews();
    }

    /**
     * Viewer over photo records; sourceImage is the tapped view and need not be
     * imageViews.get(currentIndex).
     */
    public ImagePreviewDialog(ImageView sourceImage,
                              ArrayList<ImageView> imageViews, RelativeLayout parent,
                              Context context, int currentIndex,
                              ArrayList<AnchorPhotoInfo> photoInfos, int flag,
                              String userId) {
        this.currentIndex = currentIndex;
        this.container = parent;
        this.context = context;
        if (this.imageViews.size() == 0) {
            this.imageViews.clear();
            this.imageViews.addAll(imageViews);
        }
        this.sourceImage = sourceImage;
        this.thumbnails = this.buildThumbnails(this.imageViews);
        this.sourceType = flag;
        this.photoInfos.clear();
        this.photoInfos.addAll(photoInfos);
        // From here photoInfos is the caller's list, so later changes to it are seen by both
        // sides.
        this.photoInfos = photoInfos;
        this.userId = userId;
        this.startIndex = currentIndex;
        addPhotoUrls(photoInfos);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initViews();
    }

    /**
     * 加一个图片地址只集合
     */
    private void addPhotoUrls(ArrayList<AnchorPhotoInfo> photoInfos) {
        // Adds one URL per record, in order, so photoUrls indices follow photoInfos.
        for (int i = 0; i < photoInfos.size(); i++) {
            this.photoUrls.add(photoInfos.get(i).getPhotothumburl());
        }
    }

    /**
     * Delegates to showWithAnimation, which selects and runs an exit animation.
     */
    public void show() {
        this.showWithAnimation();
    }

    /**
     * Each page shows a placeholder bitmap at once and then loads the large image into a PhotoView
     * over it.
     */
    class PhotoPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        final ImagePreviewDialog viewer = ImagePreviewDialog.this;

        @Override
        public int getCount() {
            if (sourceType == 2
                    || sourceType == 5) {
                return photoInfos == null ? 0 : photoInfos.size();
            } else {
                return photoUrls == null ? 0 : photoUrls.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public View instantiateItem(View collection, int position) {

            RelativeLayout layout = (RelativeLayout) inflater.inflate(
                    R.layout.viewpageritem_image_layout, null);
            RelativeLayout layout1 = layout;
            PhotoView photoView = (PhotoView) layout.findViewById(R.id.iv_photo);
            ImageView ivPhotoTemporary = (ImageView) layout.findViewById(R.id.iv_photo_temporary);
            String photoUrl = null;
            // The starting page uses sourceBitmap, other pages use their thumbnail, and pages
            // beyond the thumbnails use the default avatar.
            if (thumbnails != null && thumbnails.size() > position) {
                if (position == startIndex) {
                    ivPhotoTemporary.setImageBitmap(sourceBitmap);
                } else {
                    ivPhotoTemporary.setImageBitmap(thumbnails
                            .get(position));
                }
            } else {
                if (position == startIndex) {
                    ivPhotoTemporary.setImageBitmap(sourceBitmap);
                }else{
                    ivPhotoTemporary.setImageDrawable(context.getResources().getDrawable(R.drawable.anthor_moren));
                }
            }

            // Type-5 pages are returned without a load and without being added to the ViewPager.
            if (sourceType != 5 && photoInfos != null) {
                if (sourceType == 2) {
                    photoUrl = photoInfos.get(position).getPhotothumburl();
                } else {
                    photoUrl = photoUrls.get(position);
                }
                // An empty URL returns the page before it is added to the pager.
                if(TextUtils.isEmpty(photoUrl)){
                    return layout;
                }

                // replace swaps every "_s." for "_b.", e.g. a/abc_s.jpg gives image URL
                // a/abc_b.jpg and name abc_b.jpg, which is passed to the long-press listener.
                String photoName = photoUrl
                        .substring(photoUrl.lastIndexOf("/") + 1).replace("_s.",
                                "_b.");
                String imageUrl = photoUrl.replace("_s.", "_b.");

                ivPhotoTemporary.setVisibility(View.VISIBLE);
                // The callback is given the placeholder view so it can act when the load ends.
                ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this, ivPhotoTemporary);
                ImageLoader.loadUrlWithListener(context, imageUrl, photoView, R.drawable.anthor_moren_item, imageLoadCallback);
                if (photoView != null) {

                    photoView.setOnLongClickListener(new PhotoLongClickListener(this, photoView, photoName));
                    photoView.setOnPhotoTapListener(new PhotoTapListener(this));


                    ivPhotoTemporary.setOnClickListener(new OuterActionClickListener(this));
                    currentImage = photoView;
                }
                ((ViewPager) collection).addView(layout1);
            }

            return layout;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, so a removed photo
            // disappears at once.
            return POSITION_NONE;
        }
    }


    public void dismiss() {
        // Does nothing while dialog is null.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    final void showSaveDialog(final Activity context, final Bitmap currentImage, final String path) {

        // Opens a bottom sheet with a single save item; its listener receives the activity, bitmap
        // and path to act on.
        CurrencyBottomDialog.create(context).setText("保存图片").setOnClickCallback(new SaveOrReportDialogListener(this, context, currentImage, path));
    }

    public static boolean hasNavigationBar(Context context) {
        // Starts from the framework config_showNavigationBar boolean, then the qemu.hw.mainkeys
        // system property, read by reflection, overrides it. A value of "1" means no bar and "0"
        // means a bar; any other value, or any reflection failure, keeps the resource value.
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavigation = false;
        if (id > 0) {
            hasNavigation = resources.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigation = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigation = true;
            }
        } catch (Exception e) {

        }
        return hasNavigation;
    }
}

/*
 * Spawns small animated symbol images that rise from the bottom of this layout and are removed
 * when their motion ends. Two drawables are loaded at construction and alternated on each
 * addSymbol call, and every image shares one set of layout params. Each image gets its own
 * animator set: a 200 ms grow-and-fade-in, then a 5 s curved move that also fades it out, with a
 * rotation running from the start. The move's path is computed from the size captured in
 * onMeasure, so the layout should be measured before symbols are added.
 */
package com.ixvavel.sixninexiu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.BezierEvaluator;

import java.lang.ref.SoftReference;

public class SymbolLayout extends RelativeLayout {

    private RelativeLayout.LayoutParams layoutParams;

    private Drawable[] drawables;

    private int measuredHeight;
    private int measuredWidth;

    private int drawableWidth;

    private int drawableHeight;

    /**
     * Index of the drawable used last. It is -1 before the first symbol, so the first symbol uses
     * drawables[0] and later ones alternate 1, 0, 1, and so on.
     */
    private int currentIndex = -1;

    public SymbolLayout(Context context) {
        super(context);
        loadDrawables();
    }

    public SymbolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawables();
    }

    public SymbolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadDrawables();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SymbolLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadDrawables();
    }


    /**
     * Captures the size the move path is computed from; symbols added before the first measure get
     * paths built from zero sizes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    /**
     * Both images are loaded once per layout. The shared params take the first drawable's
     * intrinsic size, so the second drawable is shown at that size too.
     */
    private void loadDrawables(){
        drawables = new Drawable[2];
        Drawable d1 = getResources().getDrawable(R.drawable.video_symbol_1);
        Drawable d2 = getResources().getDrawable(R.drawable.video_symbol_2);
        drawables[0] = d1;
        drawables[1] = d2;
        drawableWidth = d1.getIntrinsicWidth();
        drawableHeight = d1.getIntrinsicHeight();
        layoutParams = new RelativeLayout.LayoutParams(
                d1.getIntrinsicWidth(),
                d1.getIntrinsicHeight());
        // These rules only place each image until the move animator starts setting its X and Y
        // directly.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

    }

    public void addSymbol(){
        ImageView imageView = new ImageView(getContext());
        if(currentIndex == 0){
            imageView.setImageDrawable(drawables[1]);
            currentIndex =1 ;
        }else if(currentIndex == 1){
            imageView.setImageDrawable(drawables[0]);
            currentIndex = 0;
        }else{
            imageView.setImageDrawable(drawables[0]);
            currentIndex = 0;
        }
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        Animator animator = buildAnimator(imageView);
        // The move animator carries its own RemoveOnEndListener as well, so the image leaves the
        // layout when either the move or the whole set ends.
        animator.addListener(new RemoveOnEndListener(imageView,this));
        animator.start();
    }



    /**
     * Builds one set per image. The fade-in is chained before the move, while the rotation is
     * added with no ordering and so starts together with the fade.
     */
    private Animator buildAnimator(View target){
        AnimatorSet animatorSet = createFadeAnimator(target);
        ValueAnimator moveAnimator = createMoveAnimator(target);
        AnimatorSet animatorSet1  = new AnimatorSet();
        animatorSet1.removeAllListeners();
        animatorSet1.playSequentially(animatorSet);
        ObjectAnimator rotateAnimator = createRotateAnimator(target);
        animatorSet1.playSequentially(rotateAnimator);
        animatorSet1.playSequentially(animatorSet, moveAnimator);
        animatorSet1.setTarget(target);
        // The move's end removes the view; the rotation, which would run on for minutes, ends with it.
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animatorSet1.cancel();
            }
        });
        return animatorSet1;
    }

    private ObjectAnimator createRotateAnimator(View target){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target,
                View.ROTATION,0,10,15,20,25,30,35,40,35,30,15,5);
        // 101 cycles of 5 s each, about 505 s in all, far longer than the 5 s move.
        objectAnimator.setRepeatCount(100);
        objectAnimator.setDuration(5000);
        return objectAnimator;
    }

    private ValueAnimator createMoveAnimator(View target){
        // Moves from bottom centre towards a point a third of the way across and down, with
        // createMidPoint(2) and createStartPoint(1) passed to BezierEvaluator. For a 1080×1920
        // layout and a 100×100 drawable, the start is (490, 1820), the end (326, 640), and the two
        // evaluator points (0, 910) and (980, 1720).
        ValueAnimator moveAnimator = ValueAnimator.ofObject(new BezierEvaluator(createMidPoint(2),
                createStartPoint(1)),new PointF((measuredWidth - drawableWidth) / 2, measuredHeight - drawableHeight),
                new PointF((measuredWidth - drawableWidth) / 3, measuredHeight / 3));
        moveAnimator.addUpdateListener(new PointUpdateListener(target));
        moveAnimator.setTarget(target);
        moveAnimator.setDuration(5000);
        moveAnimator.addListener(new RemoveOnEndListener(target, this));
        return moveAnimator;
    }



    private PointF createStartPoint(int sign){
        PointF startPoint = new PointF();
        startPoint.x = measuredWidth - 100;
        startPoint.y = measuredHeight - 200;
        return startPoint;
    }

    private PointF createMidPoint(int sign){
        PointF midPoint = new PointF();
        midPoint.x = 0;
        // sign divides the height in int arithmetic before the result becomes the float y, so
        // (1920 − 100) / 2 gives 910.
        midPoint.y = (measuredHeight - 100) / sign;
        return midPoint;
    }

    /**
     * Alpha and both scales go from 0.2 to 1 together in 200 ms, so each symbol pops in before it
     * starts moving.
     */
    private AnimatorSet createFadeAnimator(View target){
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target,
                View.ALPHA, 0.2f, 1f);
        ObjectAnimator sx = ObjectAnimator.ofFloat(target,
                View.SCALE_X, 0.2f, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(target,
                View.SCALE_Y, 0.2f, 1f);
        AnimatorSet fadeAnimatorSet = new AnimatorSet();
        fadeAnimatorSet.setDuration(200);
        fadeAnimatorSet.playTogether(alpha, sx, sy);
        fadeAnimatorSet.setTarget(target);
        return fadeAnimatorSet;
    }

    /**
     * Removes the image from the layout when an animation ends. Both the image and the layout are
     * held through soft references, and the removal is skipped if either has been cleared.
     */
    private static class RemoveOnEndListener extends AnimatorListenerAdapter{

        private  SoftReference<View> viewRef;

        private SoftReference<SymbolLayout> layoutRef;

        public RemoveOnEndListener(View target, SymbolLayout symbolLayout){
            viewRef = new SoftReference<>(target);
            layoutRef = new SoftReference<SymbolLayout>(symbolLayout);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if(layoutRef != null && viewRef != null){
                if(layoutRef.get() != null && viewRef.get() != null){
                    layoutRef.get().removeView(viewRef.get());
                }
            }
            animation.removeAllListeners();
            animation.cancel();
        }
    }

    /**
     * Places the image at each point the evaluator yields and keeps fading it over the move.
     */
    private static class PointUpdateListener implements ValueAnimator.AnimatorUpdateListener{

        private SoftReference<View> viewRef;

        public PointUpdateListener(View target){
            viewRef = new SoftReference<>(target);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if(viewRef != null){
                if(viewRef.get() !=null){
                    PointF point = (PointF)animation.getAnimatedValue();
                    viewRef.get().setX(point.x);
                    viewRef.get().setY(point.y);
                    // Alpha follows the move's fraction from 1 down to 0; at a fraction of 0.25 it
                    // is 0.75.
                    viewRef.get().setAlpha(1 - animation.getAnimatedFraction());
                }
            }
           
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
    }
}

/*
 * Static, stateless helpers for views: null-safe visibility changes, slide and circular-reveal
 * animations, Fresco and Glide image and gif loading, navigation bar detection and sizing, and
 * drawable id lookups. Navigation bar detection weighs the framework's config_showNavigationBar
 * flag, the qemu.hw.mainkeys system property read by reflection and the permanent menu key, while
 * the offset helper adds the Xiaomi force_fsg_nav_bar setting. Each call reads resources or
 * settings afresh.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;

import java.lang.reflect.Method;
import java.util.List;

import org.jetbrains.annotations.Contract;

public class ViewUtils {

    public static Drawable getDrawable2(Context context, int resId){
        // Uses the one-argument Resources.getDrawable, which applies no theme.
        return context.getResources().getDrawable(resId);
    }

    public static int getDimensionPixelSize2(Context context, int resId){
            return context.getResources().getDimensionPixelSize(resId);
    }

    public static void setInvisible(View view) {
        // Null-safe, and skips setVisibility when the view is already INVISIBLE; setVisible and
        // setGone follow the same pattern.
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null counts as neither invisible nor visible, and a GONE view is false for both checks.
     */
    @Contract("null -> false")
    public static boolean isInvisible(View view) {
        return view != null && view.getVisibility() == View.INVISIBLE;
    }

    @Contract("null -> false")
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static void setVisible(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void slideIn(View v, float offset) {
        // Moves the view from offset pixels below its place (above for a negative offset) back to
        // its layout position, with SlideInAnimatorListener attached.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", offset, 0f);
        anim.addListener(new SlideInAnimatorListener(v));
        anim.setDuration(350); // milliseconds
        anim.start();
    }

    public static void slideOut(View v, float offset) {
        // Reverse of slideIn: from the layout position out to offset, with
        // SlideOutAnimatorListener attached.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", 0f, offset);
        anim.addListener(new SlideOutAnimatorListener(v));
        anim.setDuration(350); // milliseconds
        anim.start();
    }

    private static boolean hasSoftNavigationKeys() {
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        return (!hasBackKey || !hasHomeKey);
    }

    public static boolean hasNavigationBar(Context ctx) {
        Resources resources = ctx.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // With the framework flag present, the property overrides it: "1" means no bar, "0" means
        // a bar, anything else or null keeps the flag; e.g. flag true and property "1" gives
        // false.
        if (id != 0) {
            boolean result = resources.getBoolean(id);
            String sysProperty = getSystemProperty();
            if ("1".equals(sysProperty)) {
                result = false;
            } else if ("0".equals(sysProperty)){
                result = true;
            }
            return result;
        }
        // Without the flag, a device lacking a permanent menu key is taken to have a bar.
        return !ViewConfiguration.get(ctx).hasPermanentMenuKey();
    }

    public static int[] getLocationInWindow(View view) {
        // Holds x then y of the view's top-left corner in window coordinates.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    public static void loadImageWithResize(SimpleDraweeView draweeView, Uri uri){
        ViewGroup.LayoutParams params = draweeView.getLayoutParams();
        // ImageSizeAdjuster receives the view's current layout params and the view, and listens to
        // the load; animated images start on their own.
        ImageSizeAdjuster listener = new ImageSizeAdjuster(params, draweeView);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(controller);
    }

    public static void loadImageWithResize(SimpleDraweeView draweeView, String url) {
        ViewGroup.LayoutParams params = draweeView.getLayoutParams();
        ImageSizeAdjuster listener = new ImageSizeAdjuster(params, draweeView);
        // Same as the Uri overload after parsing the string with Uri.parse.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(controller);
    }

    public static void setGone(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private static boolean isXiaomi() {
        if (TextUtils.equals("Xiaomi", Build.MANUFACTURER)) return true;
        return false;
    }

    // Looks up a drawable resource id by its field name, 0 if not found
    public static int getDrawableIdByName(String name) {
        // getField finds only public fields and, for a static field, get ignores the instance
        // passed; a missing name or a non-Integer value both land in the catch.
        R.drawable drawable = new R.drawable();
        int drawId;
        try {
            drawId = (Integer) R.drawable.class.getField(name).get(drawable);
        } catch (Exception e) {
            e.printStackTrace();
            drawId = 0;
        }
        return drawId;
    }

    // Reads the "qemu.hw.mainkeys" system property, which can force the navigation bar on or off
    private static String getSystemProperty() {
        // The hidden SystemProperties.get is reached by reflection only on API 19 and up; below
        // that, or on any Throwable, null comes back, which hasNavigationBar treats as no
        // override.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Method getMethod = Class.forName("android.os.SystemProperties")
                        .getDeclaredMethod("get", String.class);
                getMethod.setAccessible(true);
                return (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                // property not readable, treat as unset
            }
        }
        return null;
    }

    public static boolean isTopActivity(Context ctx, String className) {
        if (ctx != null && !TextUtils.isEmpty(className)) {
            // Asks for just the top task and compares its top activity's class name exactly; a
            // null context or empty name gives false.
            List<ActivityManager.RunningTaskInfo> runningTasks =
                    ((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
            if (runningTasks != null && runningTasks.size() > 0
                    && className.equals(runningTasks.get(0).topActivity.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static int getNavigationBarOffset(Context ctx){
        // Adds the default bar height to the long side only on Xiaomi with force_fsg_nav_bar
        // non-zero (0 when unset); e.g. long side 2340 and bar height 130 gives 2470.
        if (isXiaomi()){
            int navigationBarIsMin = Settings.Global.getInt(ctx.getContentResolver(),
                    "force_fsg_nav_bar", 0);
            if (navigationBarIsMin != 0)
                return AppGlobals.getLongSide(ctx) + getNavigationBarHeightDefault();
        }
        return AppGlobals.getLongSide(ctx);
    }


    public static void setBottomPadding(Context ctx, View targetView) {
        if (targetView != null) {
            // Left, top and right padding are kept; the bottom is replaced, not added to, with 48
            // dp converted by CommonUtil.dpToPx.
            targetView.setPadding(targetView.getPaddingLeft(), targetView.getPaddingTop(),
                    targetView.getPaddingRight(), CommonUtil.dpToPx(ctx, 48f));
        }
    }

    public static int getNavigationBarHeight(Context ctx) {
        // Returns 0 when hasNavigationBar says no or the framework dimen is missing, since
        // identifier 0 means not found.
        if (hasNavigationBar(ctx)) {
            Resources resources = ctx.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0)
                return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void revealView(View anchor, final View targetView, View revealView, int color, int duration) {
        // Integer division happens before the float add: anchor x 100 and width 81 give startX
        // 140; the point is relative to revealView and the radius grows from 0 to targetView's
        // width.
        int startX = (int) (anchor.getX() + anchor.getMeasuredWidth() / 2);
        int startY = anchor.getMeasuredHeight() / 2;
        int maxRadius = targetView.getWidth();
        targetView.clearAnimation();
        revealView.clearAnimation();
        Animator anim;
        if (Build.VERSION.SDK_INT >= 21)
            anim = ViewAnimationUtils.createCircularReveal(revealView, startX, startY, 0, maxRadius);
        else {
            // Before API 21 there is no circular reveal, so revealView fades in from alpha 0
            // instead.
            revealView.setAlpha(0f);
            anim = ObjectAnimator.ofFloat(revealView, "alpha", 0f, 1f);
        }
        anim.setDuration(duration);
        anim.addListener(new FadeOutAnimatorListener(targetView, color, revealView));
        // Color and visibility are set before start so the first frame already shows the color.
        revealView.setBackgroundColor(color);
        revealView.setVisibility(View.VISIBLE);
        anim.start();
    }


    public static int getNavigationBarHeightDefault() {//支持通过手势导航的底部高度
        // Unlike getNavigationBarHeight, skips the hasNavigationBar check and uses the app
        // context, so it returns the dimen even when no bar shows.
        Resources resources = AppGlobals.appContext.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0)
            return resources.getDimensionPixelSize(resourceId);
        return 0;
    }

    public static void loadImage(SimpleDraweeView draweeView, Uri uri){
        // No resize listener, unlike loadImageWithResize.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(controller);
    }

    public static int getCountdownDrawableId(int count) {
        // Counts 0 to 9 map to their digit drawable; any other count, e.g. 10 or -1, keeps this 0
        // drawable.
        int drawId = R.drawable.gm_countdown_n_0;
        switch (count) {
            case 0:
                drawId = R.drawable.gm_countdown_n_0;
                break;
            case 1:
                drawId = R.drawable.gm_countdown_n_1;
                break;
            case 2:
                drawId = R.drawable.gm_countdown_n_2;
                break;
            case 3:
                drawId = R.drawable.gm_countdown_n_3;
                break;
            case 4:
                drawId = R.drawable.gm_countdown_n_4;
                break;
            case 5:
                drawId = R.drawable.gm_countdown_n_5;
                break;
            case 6:
                drawId = R.drawable.gm_countdown_n_6;
                break;
            case 7:
                drawId = R.drawable.gm_countdown_n_7;
                break;
            case 8:
                drawId = R.drawable.gm_countdown_n_8;
                break;
            case 9:
                drawId = R.drawable.gm_countdown_n_9;
                break;
        }
        return drawId;
    }

    public static int getGiftCountDrawableId(int count) {
        // Same digit mapping, but an out-of-range count keeps the 1 drawable, not the 0 one.
        int drawId = R.drawable.live_gift_count_1;
        switch (count) {
            case 0:
                drawId = R.drawable.live_gift_count_0;
                break;
            case 1:
                drawId = R.drawable.live_gift_count_1;
                break;
            case 2:
                drawId = R.drawable.live_gift_count_2;
                break;
            case 3:
                drawId = R.drawable.live_gift_count_3;
                break;
            case 4:
                drawId = R.drawable.live_gift_count_4;
                break;
            case 5:
                drawId = R.drawable.live_gift_count_5;
                break;
            case 6:
                drawId = R.drawable.live_gift_count_6;
                break;
            case 7:
                drawId = R.drawable.live_gift_count_7;
                break;
            case 8:
                drawId = R.drawable.live_gift_count_8;
                break;
            case 9:
                drawId = R.drawable.live_gift_count_9;
                break;
        }
        return drawId;
    }

    public static void setVisibility2(View view, int visibility) {
        // Null-safe and always calls setVisibility, without the same-state check used by
        // setVisible.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void show(View view) {
        setVisibility2(view, View.VISIBLE);
    }

    public static void hide(View view) {
        // Uses GONE, exactly as gone does.
        setVisibility2(view, View.GONE);
    }

    public static void gone(View view) {
        setVisibility2(view, View.GONE);
    }

    public static void setVisibilityPair(View first, View second, int visibility) {
        // Each view is null-checked on its own, so one null does not stop the others.
        setVisibility2(first, visibility);
        setVisibility2(second, visibility);
    }

    public static void setVisibilityTriple(View first, View second, View third, int visibility) {
        setVisibilityPair(first, second, visibility);
        setVisibility2(third, visibility);
    }

    /** Closes the share dialog when it shows. */
    public static void dismissShareDialog(android.app.Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Plays a gif from a url into the view.
     */
    public static void loadGif(ImageView gifView, String url) {
        // Returns without loading for a null view or empty url; Glide ties the request to the
        // view's context.
        if (gifView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(gifView.getContext()).asGif().load(url).into(gifView);
    }

    /**
     * Plays a gif from a uri; a "res://package/id" uri names a drawable resource id.
     */
    public static void loadGif(ImageView gifView, Uri uri) {
        if (gifView == null || uri == null) {
            return;
        }
        // A res uri loads the integer id from its last path segment; a non-numeric or missing
        // segment throws NumberFormatException, which is printed, and nothing loads, and either
        // way the method returns before the generic uri load.
        if ("res".equals(uri.getScheme())) {
            try {
                int resId = Integer.parseInt(uri.getLastPathSegment());
                Glide.with(gifView.getContext()).asGif().load(resId).into(gifView);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return;
        }
        Glide.with(gifView.getContext()).asGif().load(uri).into(gifView);
    }
}

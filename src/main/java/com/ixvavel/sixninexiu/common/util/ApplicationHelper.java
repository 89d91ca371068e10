/*
 * Scales the layout sizes, margins, padding and text metrics of a view tree from a fixed 750×1334
 * design grid to the current screen. init must run first. It reads the display metrics and stores
 * a halved density and the usable screen size, and the width and height scale methods derive their
 * factors from those fields. adjustViewGroup walks the tree depth-first and hands each view to
 * adjustView, which multiplies the values in place. One shared instance is reached through
 * getInstance.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 用于修改activity中所有控件长宽的帮助类（使其具有屏幕适配效果），封装为单例类，只需要初始化一次，不需要每个Activity中都调用
 */
public class ApplicationHelper {
    /**
     * 提供适配的屏幕的宽和高，此基础下修改，控件的属性会自适应其他尺寸的屏幕
     */
    public final float designWidth = 750f;
    public final float designHeight = 1334f;
    /**
     * 屏幕显示区域的宽和高
     */
    public float screenWidth;
    public float screenHeight;
    /**
     * Half of the display density, set on every init call. Both axis scales divide by it, so they
     * are meaningless until init has run.
     */
    private float density;
    /**
     * 找到这个类的名字
     */
    private final String dimenClassName = "com.android.internal.R$dimen";
    /**
     * 单例
     */
    private static ApplicationHelper instance;

    public ApplicationHelper() {
    }

    /**
     * Creates the shared instance lazily on the first call, with no locking. The public
     * constructor can still make separate instances.
     */
    public static ApplicationHelper getInstance() {
        if (instance == null)
            instance = new ApplicationHelper();
        return instance;
    }

    /**
     * @param vGroup 根布局的ViewGroup
     * @desc 用于适配主框架根布局的方法
     */
    public void adjustViewGroup(ViewGroup vGroup) {
        // The group itself is scaled before its children. Each call multiplies the current values
        // again, so a tree must pass through only once or the sizes compound.
        adjustView(vGroup);
        for (int i = 0; i < vGroup.getChildCount(); i++) {
            View view = vGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                adjustViewGroup((ViewGroup) view);
            } else {
                adjustView(view);
            }
        }
    }


    /**
     * @desc 获取缩放比例（斜角的）
     */
    public float getDiagonalScale() {
        // Ratio of the screen diagonal to the design diagonal, with no density division, unlike
        // the axis scales.
        return (float) (Math.sqrt(screenWidth * screenWidth
                + screenHeight * screenHeight)
                / Math.sqrt(designWidth * designWidth + designHeight * designHeight));
    }



    public float getHeightScale() {
        //密度的处理
        return screenHeight / designHeight / density;
    }

    public void adjustView(View view) {
        //获取当前的长宽比例
        float wScale = getWidthScale();
        float hScale = getHeightScale();
        ViewGroup.LayoutParams params = view.getLayoutParams();

        // Only non-negative sizes are scaled, so the negative MATCH_PARENT and WRAP_CONTENT
        // markers stay intact. Results are truncated to int.
        if (params.width >= 0) {
            params.width = (int) (params.width * wScale);
        }

        if (params.height >= 0) {
            params.height = (int) (params.height * hScale);
        }

        // Horizontal margins and padding use the width scale, and vertical ones use the height
        // scale.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.rightMargin = (int) (marginParams.rightMargin * wScale);
            marginParams.leftMargin = (int) (marginParams.leftMargin * wScale);
            marginParams.topMargin = (int) (marginParams.topMargin * hScale);
            marginParams.bottomMargin = (int) (marginParams.bottomMargin * hScale);
        }

        view.setPadding((int) (view.getPaddingLeft() * wScale),
                (int) (view.getPaddingTop() * hScale),
                (int) (view.getPaddingRight() * wScale),
                (int) (view.getPaddingBottom() * hScale));

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Text size is read and written in pixels and scaled by width only. Max and min sizes
            // are scaled only when positive.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * wScale);
            if (textView.getMaxHeight() > 0)
                textView.setMaxHeight((int) (textView.getMaxHeight() * hScale));
            if (textView.getMaxWidth() > 0)
                textView.setMaxWidth((int) (textView.getMaxWidth() * wScale));

            if (textView.getMinHeight() > 0)
                textView.setMinHeight((int) (textView.getMinHeight() * hScale));
            if (textView.getMinWidth() > 0)
                textView.setMinWidth((int) (textView.getMinWidth() * wScale));
            textView.setCompoundDrawablePadding((int) (textView.getCompoundDrawablePadding() * wScale));
        }
    }

    public float getWidthScale() {
        // Example: a 1080 px wide screen at density 3 (stored as 1.5) gives 1080 / 750 / 1.5 =
        // 0.96.
        return screenWidth / designWidth / density;
    }

    public void init(Context context) {

        // 获取当前屏幕密度
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Stored density is half the reported value, so a screen reporting density 2 divides by 1.
        density = dm.density / 2;

        Log.e("ScreenHelper","init: " + density);

        // Screen size is computed only while either dimension is still zero, so later init calls
        // refresh density but keep the first size.
        if (screenWidth == 0 || screenHeight == 0) {
            int heightFixture = getSystemDimen(context, "system_bar_height", 48);

            int w = dm.widthPixels;
            int h = dm.heightPixels;
            // In landscape the axes are swapped, so screenWidth always holds the shorter side and
            // the bar height is taken from the longer one.
            if (w > h) {
                screenWidth = h;
                screenHeight = w - heightFixture;
            } else {
                screenWidth = w;
                screenHeight = h - heightFixture;
            }
        }
    }

    /**
     * Looks up the named field on the internal dimension class by reflection and returns its value
     * in pixels via getDimensionPixelOffset. Any exception, including a missing class or field,
     * returns defVal.
     */
    public int getSystemDimen(Context context, String dimenName, int defVal) {
        int resId = 0;
        try {
            Class<?> systemInternal = Class.forName(dimenClassName);

            Object instance = systemInternal.newInstance();

            resId = (Integer) systemInternal.getField(dimenName).get(instance);

            return context.getResources().getDimensionPixelOffset(resId);
        } catch (Exception e) {
            return defVal;
        }
    }
}

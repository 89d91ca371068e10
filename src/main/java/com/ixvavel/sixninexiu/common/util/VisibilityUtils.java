/*
 * Static view helpers: visibility setters for single views, fixed groups of two to eight, arrays
 * and varargs, plus drawable loading, HTML text, share-dialog dismissal and null checks. The
 * numbered group setters and setVisibilityArray pass each view to setVisibility2. That method
 * skips null views and views already in the requested state, and it handles the TOGGLE
 * pseudo-value. setVisibilityVarargs and setVisibilityOctet call View.setVisibility directly.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.view.ShareAlerDialog;

/**
 * 视图工具类
 */
public class VisibilityUtils {

    public static final int VISIBLE = View.VISIBLE;
    public static final int INVISIBLE = View.INVISIBLE;
    public static final int GONE = View.GONE;
    /**显示/隐藏切换 {@link #VISIBLE} {@link #INVISIBLE}*/
    public static final int TOGGLE = 100;

    /**
     * Does nothing for a null view or when the view already has the requested value. A view never
     * reports 100, so TOGGLE always gets past that check. Example: TOGGLE on a GONE view makes it
     * VISIBLE, and on a VISIBLE view makes it INVISIBLE, never GONE.
     */
    public static void setVisibility2(View view, int visibility){
        if (null != view && view.getVisibility() != visibility){
            if (visibility == TOGGLE){
                // Both hidden states count as hidden, so a toggle always shows them. The opposite
                // direction only goes to INVISIBLE, which keeps the view's layout space.
                if (view.getVisibility() == INVISIBLE || view.getVisibility() == GONE){
                    view.setVisibility(VISIBLE);
                }else{
                    view.setVisibility(INVISIBLE);
                }
            }else{
                // Any value other than TOGGLE goes to View.setVisibility unchecked.
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Each view is handled on its own, so a null first view does not stop the second from
     * updating.
     */
    public static void setVisibilityPair(View v1, View v2, int visibility){
        setVisibility2(v1, visibility);
        setVisibility2(v2, visibility);
    }

    public static void setVisibilityTriple(View v1, View v2, View v3, int visibility){
        setVisibility2(v1, visibility);
        setVisibility2(v2, visibility);
        setVisibility2(v3, visibility);
    }

    public static void setVisibilityQuad(View v1, View v2, View v3, View v4, int visibility){
        setVisibility2(v1, visibility);
        setVisibility2(v2, visibility);
        setVisibility2(v3, visibility);
        setVisibility2(v4, visibility);
    }

    public static void setVisibilityFive(View v1, View v2, View v3, View v4, View v5, int visibility){
        setVisibility2(v1, visibility);
        setVisibility2(v2, visibility);
        setVisibility2(v3, visibility);
        setVisibility2(v4, visibility);
        setVisibility2(v5, visibility);
    }
    public static void setVisibilitySix(View v1, View v2, View v3, View v4, View v5, View v6, int visibility){
        setVisibility2(v1, visibility);
        setVisibility2(v2, visibility);
        setVisibility2(v3, visibility);
        setVisibility2(v4, visibility);
        setVisibility2(v5, visibility);
        setVisibility2(v6, visibility);
    }

    public static void setVisibilitySeven(View v1, View v2, View v3, View v4, View v5, View v6, View v7, int visibility){
        setVisibility2(v1, visibility);
        setVisibility2(v2, visibility);
        setVisibility2(v3, visibility);
        setVisibility2(v4, visibility);
        setVisibility2(v5, visibility);
        setVisibility2(v6, visibility);
        setVisibility2(v7, visibility);
    }

    public static void setVisibilityEight(View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8, int visibility){
        setVisibility2(v1, visibility);
        setVisibility2(v2, visibility);
        setVisibility2(v3, visibility);
        setVisibility2(v4, visibility);
        setVisibility2(v5, visibility);
        setVisibility2(v6, visibility);
        setVisibility2(v7, visibility);
        setVisibility2(v8, visibility);
    }

    /**
     * A null array throws, while null entries are skipped by setVisibility2.
     */
    public static void setVisibilityArray(View[] viewArray, int visibility){
        for (int i = 0; i < viewArray.length; i++) {
            setVisibility2(viewArray[i], visibility);
        }
    }

    /**
     * There are no null checks here: the context and every image view must be non-null.
     */
    public static void setImageResources(Context context, ImageView imageView1, ImageView imageView2, int resId1, int resId2){
        imageView1.setImageDrawable(ContextCompat.getDrawable(context, resId1));
        imageView2.setImageDrawable(ContextCompat.getDrawable(context, resId2));
    }

    public static void setImageResourcesTriple(Context context, ImageView imageView1, ImageView imageView2, ImageView imageView3, int resId1, int resId2, int resId3){
        imageView1.setImageDrawable(ContextCompat.getDrawable(context, resId1));
        imageView2.setImageDrawable(ContextCompat.getDrawable(context, resId2));
        imageView3.setImageDrawable(ContextCompat.getDrawable(context, resId3));
    }

    /**
     * Null or empty text leaves the view's current text as it is rather than clearing it.
     */
    public static void setHtmlText(TextView textView, String htmlStr){
        if (null != textView && !TextUtils.isEmpty(htmlStr)){
            textView.setText(Html.fromHtml(htmlStr));
        }
    }

    /**
     * Cancels only a dialog that is showing; a null or hidden dialog is ignored.
     */
    public static void dismissShareDialog(ShareAlerDialog shareDialog){
        if (null != shareDialog && shareDialog.isShowing()){
            shareDialog.cancel();
        }
    }

    /**
     * 设置视图的可视性
     *
     * @param visibility 可视性 {@link #VISIBLE} {@link #INVISIBLE} {@link #GONE}
     * @param views      视图数组
     */
    public static void setVisibilityVarargs(int visibility, View...views){
        // Every element must be non-null, and the value goes straight to View.setVisibility with
        // no same-state or TOGGLE handling.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(visibility);
        }
    }

    public static boolean isNull(View view){
        return view == null;
    }

    public static boolean isNotNull(View view){
        return view != null;
    }

    /**
     * Short-circuits, so view2 is not checked when view1 is null.
     */
    public static boolean bothNotNull(View view1, View view2){
        return isNotNull(view1) && isNotNull(view2);
    }

    public static boolean allNotNull(View view1, View view2, View view3){
        return isNotNull(view1) && isNotNull(view2) && isNotNull(view3);
    }


    /** Sets one visibility on the eight views. */
    public static void setVisibilityOctet(View v1, View v2, View v3, View v4, View v5, View v6, View v7, View v8, int visibility) {
        // Null views are skipped, but there is no same-state check and TOGGLE is not interpreted;
        // each non-null view gets the value as given.
        for (View v : new View[]{v1, v2, v3, v4, v5, v6, v7, v8}) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }
}

/*
 * Top-level view and screen helpers shared across the app: click throttling, dp-to-pixel and
 * screen-size lookups, margin and size edits on layout params, visibility toggles, small string
 * and time formatting, masked-image rendering and navigation-bar detection. Several thin wrappers
 * (dp2px, visibleOrGone, show, hide and others) only forward to one core function, so behaviour
 * changes belong in that core function. The masked-image path decodes and composes bitmaps inside
 * runOnBackground and hands the result back to the main thread. The navigation-bar functions build
 * on each other, and getNavigationBarHeight trusts whatever hasNavigationBarShown decides.
 */
package com.ixvavel.sixninexiu.view

import android.animation.AnimatorSet
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.DisplayMetrics
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.welretia.picture.utils.StatusBarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared by every caller of isFastClick, so a click on one view can block a click on another view
 * within the interval.
 */
private var lastClickTime: Long = 0
private var defaultClickInterval: Long = 500L
/**
 * 简介:View点击过滤:默认是500ms内只让执行第一次点击操作。可指定过滤时间
 *
 * **/
fun isFastClick(clickInterval: Long = defaultClickInterval): Boolean {
    // A blocked click does not move lastClickTime. Example: a pass at 1000 ms sets it to 1000, a
    // call at 1400 returns true (diff 400 <= 500), and a call at 1600 returns false and stores
    // 1600.
    if (System.currentTimeMillis() - lastClickTime <=  clickInterval) {
        LogUtil2.log("ViewFilter : " ,"click to fast")
        return true
    }
    lastClickTime = System.currentTimeMillis()
    return false
}

/**
 * @Description Dp转Px
 */
fun dpToPx(context: Context?, dp: Float): Int {
    // Falls back to the app context when context is null; if both are null the density becomes 0
    // and the result is 0. toInt truncates, so density 2.75 times 3 dp gives 8.25 and then 8.
    return (((context ?: AppGlobals.appContext)?.resources?.displayMetrics?.density ?: 0f) * dp).toInt()
}

/**
 * @Description Dp转Px
 */
fun dpToPx(context: Context?, dp: Int): Int {
    return (((context ?: AppGlobals.appContext)?.resources?.displayMetrics?.density ?: 0f) * dp).toInt()
}

fun dpToPxFloat(context: Context?, dp: Float): Int = dpToPx(context, dp)

fun dp2px(context: Context?, dp: Int): Int = dpToPx(context, dp)

/**
 * The JvmName keeps this extension from clashing on the JVM with the top-level dpToPx(Context?,
 * Int), which compiles to the same signature.
 */
@JvmName("contextDpToPx")
fun Context?.dpToPx(dp: Int): Int = dpToPx(this, dp)

@JvmName("contextDpToPx")
fun Context?.dpToPx(dp: Float): Int = dpToPx(this, dp)

@JvmName("contextDpToPxFloat")
fun Context?.dpToPxFloat(dp: Float): Int = dpToPx(this, dp)
/**
 * @Description  获取屏幕宽度
 */
fun Context?.getScreenWidth(): Int {
      return  this?.resources?.displayMetrics?.widthPixels ?: 0
}

/**
 * The getter is renamed so it does not collide with the JVM method generated for the
 * getScreenWidth extension.
 */
val Context?.screenWidth: Int
    @JvmName("screenWidthOf") get() = getScreenWidth()

/**
 * Renamed because the plain name would clash with the Context? extension getScreenWidth on the
 * JVM.
 */
@JvmName("screenWidthFor")
fun getScreenWidth(context: Context?): Int = context.getScreenWidth()

@JvmName("screenHeightFor")
fun getScreenHeight(context: Context?): Int = context.getScreenHeight()
/**
 * @Description  获取屏幕高度
 */
fun Context?.getScreenHeight() :Int {
      return  this?.resources?.displayMetrics?.heightPixels ?: 0
}

const val EDGE_TOP = 0
const val EDGE_LEFT = 1
const val EDGE_RIGHT = 2
const val EDGE_BOTTOM = 3

/**
 * @Description  修改View上下左右边距
 * @Param view在哪个位置,setmargin 边距
 */
fun <T : View> setMargin(view: T, margin: Int, setmargin: T.() -> Int){
    // 获取当前视图的布局参数
    val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
    // Any value other than the four EDGE constants changes no margin, though the params are still
    // reassigned below.
    when (margin) {
        EDGE_TOP -> {
            // 设置顶部边距
            layoutParams?.topMargin = view.setmargin()

        }
        // Both left and right are set for either constant, and the lambda runs once per side, so
        // it is invoked twice here.
        EDGE_LEFT, EDGE_RIGHT ->{
            // 设置左侧边距
            layoutParams?.leftMargin = view.setmargin()
            // 设置右侧边距
            layoutParams?.rightMargin = view.setmargin()
        }
        EDGE_BOTTOM -> {
            // 设置底部边距
            layoutParams?.bottomMargin = view.setmargin()

        }
    }
    // 更新布局参数
    layoutParams?.let { view.layoutParams = it }
}

/**
 * @Description  修改View左右边距
 * @Param view在哪个位置,setmargin 边距
 */
fun <T : View> setMarginLeftOrRight(view: T, margin: Int, setmarginLeftOrRight:( T.() -> Int)?=null, setmarginRight: (T.() -> Int)? = null){
    // 获取当前视图的布局参数
    val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
    when (margin) {
        EDGE_LEFT -> {
            // 设置左侧边距
            layoutParams?.leftMargin = setmarginLeftOrRight!!(view)
        }
        EDGE_RIGHT ->{
            // 设置右侧边距
            layoutParams?.rightMargin = setmarginRight!!(view)
        }

    }
    // 更新布局参数
    layoutParams?.let { view.layoutParams = it }
}

/**
 * @Description  setFitWidth 设置View宽度和高度
 * @Param view
 */

fun <T : View> setFitWidth(view: T, fitterWidth: () -> Int, height: ((Int) -> Int?)? = null) {
    // The view must already have layout params; the height lambda gets the width just computed,
    // and a null return keeps the existing height.
    view.layoutParams = view.layoutParams.apply {
        val widthInt = fitterWidth()
        this.width = widthInt
        height?.invoke(widthInt)?.also {
            this.height = it
        }
    }
}

/*
* 状态栏高度
* */
fun getStatusBarHeight(context: Context): Int {
    //获取status_bar_height资源的ID
    val resourceId: Int = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android")
    //根据资源ID获取响应的尺寸值
    return context.getResources().getDimensionPixelSize(resourceId)
}
/**
 * @Description  setVisibleOrGone  Visible/Gone 切换. 传入 isShow 当 isShow为true，View显示，否则VIEW隐藏
 * @Param view
 */
fun View?.setVisibleOrGone(isShow: Boolean) {
    // The visibility is written only when it differs, so repeated calls with the same flag change
    // nothing.
    this ?: return
    if (isShow) {
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    } else {
        if (this.visibility != View.GONE) {
            this.visibility = View.GONE
        }
    }
}

/**
 * @Description 安全修改子Item View 显示或隐藏
 */
fun View?.setVisibleOrGoneSafe(isShow: Boolean) {
    // Same outcome as setVisibleOrGone, with the null check folded into each branch.
    if (isShow) {
        if (this != null && this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    } else {
        if (this != null && this.visibility != View.GONE) {
            this.visibility = View.GONE
        }
    }
}

fun View?.visibleOrGone(isShow: Boolean) = setVisibleOrGone(isShow)

fun View?.visibleOrGoneSafe(isShow: Boolean) = setVisibleOrGoneSafe(isShow)

fun View?.visibleGoneSafe(isShow: Boolean) = setVisibleOrGoneSafe(isShow)

var View?.visibleOrGoneSafe: Boolean
    /**
     * Reads true only for VISIBLE; a null view, INVISIBLE or GONE all read false.
     */
    @JvmName("isVisibleOrGoneSafe") get() = this?.visibility == View.VISIBLE
    @JvmName("assignVisibleOrGoneSafe") set(value) = setVisibleOrGoneSafe(value)

fun View?.show() = setVisibleOrGoneSafe(true)

fun View?.hide() = setVisibleOrGoneSafe(false)

/**
 * @Description  遍历views
 */
fun  setVisibleAll( isShow: Boolean,vararg views: View?) {
    for (view : View?  in views){
        view.setVisibleOrGoneSafe(isShow)
    }

}

/**
 * @Description  除法
 */
fun Int.divide(by :Float) :Float{
    // Int divided by Float yields a Float, so 7.divide(2f) is 3.5; dividing by 0f gives Infinity,
    // or NaN when the receiver is 0.
    return  this / by
}

/**
 * @Description 设置 View Visible/Invisible
 */
fun View?.setVisibleOrInvisible(isShow: Boolean) {
    this ?: return
    if (isShow) {
        if (this.visibility != View.VISIBLE) {
            this.visibility = View.VISIBLE
        }
    } else {
        if (this.visibility != View.INVISIBLE) {
            this.visibility = View.INVISIBLE
        }
    }
}

/**
 * @Description 遮罩 string
 */
fun String?.maskString(from:Int,end:Int): String {
    if (this.isNullOrBlank()) return ""
    // Out-of-range bounds return an empty string rather than the input.
    if (from < 0 || end >= this.length || from > end) return ""
    // 先进行拼接文本
    val builder = StringBuilder()
    builder.append(this.substring(0,from))
    // One asterisk per character in [from, end). Example: "13812345678".maskString(3, 7) gives
    // "138" + "****" + "5678"; from equal to end leaves the text unchanged.
    for (index : Int in 0 until  end - from){
        builder.append("*")
    }
    builder.append(this.substring(end,this.length))

    return builder.toString()
}

/**
 * @Description 格式化时间
 */

fun Long.formatSeconds(): String {
    val time = this.toInt()
    val seconds = time % 60
    // Hours are folded away by the modulo, so 3725 seconds gives minutes 2 and seconds 5, printed
    // "02:05".
    val minutes = (time / 60) % 60

    return "${minutes.padTwoDigits()}:${seconds.padTwoDigits()}"

}
/**
 * @Description 补零方法
 */
fun Int.padTwoDigits(): String {
    return if (this < 10) "0$this" else this.toString()
}

/**
 * @Description Ellipsize string
 */
fun String?.ellipsize(length: Int ) : String{
    // A null or blank receiver gives "", a non-positive length or a short enough string returns
    // the text unchanged, and "abcdef".ellipsize(4) gives "abcd...".
    if (this.isNullOrBlank() || length <= 0  || this.length <= length) return if (this.isNullOrBlank()) "" else this
    return this.substring(0,length) + "..."
}

/**
 * @Description  inflate2
 */
fun Int.inflate2(parent : ViewGroup,  attachToRoot: Boolean = false): View{
    // The receiver is a layout resource id; with attachToRoot false the inflated root is returned
    // unattached but gets layout params from parent.
    return LayoutInflater.from(parent.context).inflate(this, parent, attachToRoot)
}


/**
 * @Description  加载遮罩图
 * @Param  ImageView:View 加载遮罩图, mMaskedImage R.drawableRes
 */
@RequiresApi(Build.VERSION_CODES.O)
fun setMaskedImage(view: ImageView, context: Context, imageUrl: String?, mMaskedImage: Int) = view.getMaskBitmap(context, imageUrl, mMaskedImage)

/**
 * The API level matches Bitmap.createBitmap with a hasAlpha argument, which needs Android O. The
 * output takes the mask's size; an empty url falls back to the default_head drawable.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun ImageView.getMaskBitmap(context: Context, imageUrl: String?, mMaskedImage: Int){
    runOnBackground (onBackgroundThread ={
        val maskBm = BitmapFactory.decodeResource(resources, mMaskedImage)
        // 注意长宽是mask的长宽
        val resultBm = Bitmap.createBitmap(
            maskBm.width, maskBm.height,Bitmap.Config.ARGB_8888, true)
        val srcBmp = if (TextUtils.isEmpty(imageUrl)){
            // This default image is decoded at resource size, not scaled to the mask.
            BitmapFactory.decodeResource(resources,R.drawable.default_head)
        }else {
            ImageLoader.decodeSizedBitmap(context,imageUrl!!,maskBm.width,maskBm.height)
        }

        val canvas = Canvas(resultBm)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // 首先设置Xfermode为DST_IN,将mask图绘制到result上
        // 最终显示的是src和result相交的部分。在左上角。
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(srcBmp,0f,0f,null)
        canvas.drawBitmap(maskBm,0f,0f,paint)
        paint.xfermode = null
        runOnBackground( onMainThread = {
            setImageBitmap(resultBm)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })
    })
}

/**
 * @Description 执行异步任务
 * @Param  onMainThread 主线程回调, onBackgroundThread 异步子线程回调
 */
fun runOnBackground(
    onMainThread : () -> Unit = {},
    onBackgroundThread : suspend () -> Unit = {}): Job {
    // GlobalScope ties the work to no lifecycle; cancel the returned Job to stop it.
    return GlobalScope.launch (Dispatchers.IO){
        // Exceptions from either lambda are swallowed; if the background step throws, onMainThread
        // is skipped.
        runCatching {
            onBackgroundThread()
            withContext(Dispatchers.Main){
                onMainThread()
            }
        }
    }
}

/**
 * @Description 主线程执行任务
 */
fun runOnMainThread(
    onMainThread : () -> Unit): Job {
    return GlobalScope.launch (Dispatchers.Main){
        runCatching {
            onMainThread()
        }
    }
}

/**
 * @Description 测量 view 宽高
 */
fun View.measureWidthAndHeight(){
    // Both specs are UNSPECIFIED, so the view measures to its desired size; read measuredWidth and
    // measuredHeight afterwards.
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
}

// 空实现
fun attachAnimatorSet(view: View, animatorSet: AnimatorSet) {

}



/**
 * @Description Activity 未结束且弹窗正在显示时关闭弹窗
 */
fun PopupWindow.notNullDismiss(activity: Activity?){
    // A null activity means the popup is left open.
    if (activity != null && !activity.isFinishing && this.isShowing) this.dismiss()
}

/**
 * @Description 设置View Layout Change AutoTransition 动画
 */
fun animateLayoutChange(view: ViewGroup, duration : Long) {
    val autoTransition = AutoTransition()
    autoTransition.duration = duration
    // This must run before the children of view are changed: it records the current state and
    // animates to the layout of the next frame.
    TransitionManager.beginDelayedTransition(view, autoTransition)
}

// 根据图片名称获取 drawable 资源 ID
fun getDrawableResId(context: Context, imgName: String): Int {
    // Returns 0 when no drawable has that name.
    return context.resources.getIdentifier(imgName, "drawable", context.packageName)
}
// 导航栏显示时返回其高度，否则返回 0
fun Activity?.getNavigationBarHeight(isScreenChangeUseThisHeight :Boolean): Int {
    // When isScreenChangeUseThisHeight is true, hasNavigationBarShown always returns false, so
    // this function returns 0.
    val hasNavigationBar = this.hasNavigationBarShown(isScreenChangeUseThisHeight)
    var navigationBarHeight = 0
    if (hasNavigationBar) {
        val rs = this?.getResources()
        if (rs != null) {
            val id = rs.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the system dimension is absent, leaving the height at
            // 0.
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id)
            }
        }
    }
    return navigationBarHeight
}

/**判断虚拟导航栏是否存在 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun hasVirtualNavigationBar(windowManager: WindowManager): Boolean {
    try {
        @Suppress("DEPRECATION")
        val display: Display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        // Real metrics include system bars, while getMetrics below covers only the area the app
        // can draw in. Example: real height 2400 against 2260 means a bar exists.
        display.getRealMetrics(metrics)
        // 可能存在真实屏幕尺寸大于应用可渲染区域，表示包含虚拟导航栏
        val realHeight = metrics.heightPixels
        val realWidth = metrics.widthPixels

        // 获取应用可渲染区域的尺寸
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val displayHeight = displayMetrics.heightPixels
        val displayWidth = displayMetrics.widthPixels
        // 比较真实尺寸和可渲染区域尺寸，如果真实尺寸更大，表示存在虚拟导航栏
        return realHeight - displayHeight > 0 || realWidth - displayWidth > 0

    } catch (t: Throwable) {

        // Any failure while reading the display counts as no navigation bar.
        return false

    }

}
/**判断虚拟导航栏是否存在 */
fun Activity?.hasNavigationBarBackground(): Boolean {
    // A null activity, or a decor view that is not a ViewGroup, reports false.
    val viewGroup = this?.window?.decorView as? ViewGroup ?: return false
    for (childPos in 0 until viewGroup.childCount) {
        viewGroup.getChildAt(childPos).context.packageName
        val id = viewGroup.getChildAt(childPos).id
        // Only direct children of the decor view are checked, matched by resource entry name.
        if (id != View.NO_ID && "navigationBarBackground" == this?.resources?.getResourceEntryName(
                viewGroup.getChildAt(childPos).id
            )
        ) {
            return true
        }
    }
    return false
}
// 导航栏高度，超出真实屏幕高度的部分会被扣除
fun Activity?.getNavigationBarHeightAdjusted(): Int {
    val realScreenSize = DisplayMetrics()
    this?.windowManager?.defaultDisplay?.getRealMetrics(realScreenSize)
    val realScreenHeight = realScreenSize.heightPixels
    val hasNav = hasNavigationBarBackground()
    var nH = 0  // 底部导航栏的高度
    if (hasNav){
        val rs = this?.resources
        if (rs != null) {
            val id = rs.getIdentifier("navigation_bar_height", "dimen", "android")
            if (id > 0) {
                nH = rs.getDimensionPixelSize(id)
            }
        }
    }
    if (nH > 0){

        // Worked case: screen height 2260, status bar 80, bar 132 and real height 2400 give 72, so
        // nH becomes 60. When the sum does not exceed the real height, nH is kept.
        val heightAdjusted = this.getScreenHeight() + StatusBarUtils.getStatusBarHeight(this) + nH - realScreenHeight
        // 只有当 heightAdjusted 大于0时才减去heightAdjusted
        if (heightAdjusted > 0) {
            nH -= heightAdjusted
        }
    }

    return nH
}

// 内容区域底部与真实屏幕高度不一致时认为导航栏正在显示
fun Activity?.hasNavigationBarShown(isScreenChangeUseThisHeight :Boolean): Boolean {
    var ret = false
    this ?: return ret
    // The content view's bottom is compared with the full physical height of the display.
    val vp = this.window?.decorView?.findViewById<View>(android.R.id.content)
    vp?.let {

        var display: Display? = null
        // From Android R the activity's own display is used; earlier versions read the default
        // display from WindowManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display = this.display
        } else {
            @Suppress("DEPRECATION")
            display =
                (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        }
        if (display == null) return false

        val realDisplayMetrics = Point()
        display.getRealSize(realDisplayMetrics)
        val displayHeight = realDisplayMetrics.y
        // Before layout the bottom is still 0, which differs from the display height, so a
        // not-yet-laid-out view reads as showing a bar.
        val vpBottom =  it.bottom


        if (isScreenChangeUseThisHeight){
            ret  = false
        }else{
            ret = vpBottom != displayHeight

        }


    }
    return ret
}

/*
 * Plays wealth-grade and anchor-grade upgrade notices for one live room, one at a time. show()
 * filters each result and routes it. Results from another room go to pendingOtherList and appear
 * as a sliding banner with avatar and coloured text. Results for this room go to pendingList,
 * whose head is currentResult, and are played as an SVGA animation fetched by URL for a grade
 * band. finishCurrent and removeOtherAndNext pop the heads and start the next item. getInstance,
 * then setRoomId and setRootView, must run before show, because setRootView binds the views and
 * creates the parser, executor and queues.
 */
package com.ixvavel.sixninexiu.common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.WealthGradeResult;
import com.ixvavel.sixninexiu.common.net.SixNineClient;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;

import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 财富等级消息
 */
public class WealthGradeAnimHelper {


    /**
     * A no-arg Handler, so it is tied to the looper of the thread that constructs this helper.
     */
    Handler handler = new Handler();
    /**
     * Head of pendingList while it is being played; set in playCurrent and reset to null by
     * finishCurrent.
     */
    WealthGradeResult currentResult;
    final static String TAG = "Hr";
    private ImageView avatarView;
    SVGAImageView svgaView;
    private SVGAParser svgaParser;
    private ThreadPoolExecutor executor;
    private Context context;
    /**
     * Queue of results for the current room. Index 0 is the one playing, and later entries wait
     * for finishCurrent.
     */
    ArrayList<WealthGradeResult> pendingList;
    private View rootView;
    private RelativeLayout wealthView;
    private TextView contentView;
    private ImageView avatarBgView;
    /**
     * Process-wide instance handed out by getInstance and cleared by release.
     */
    public static WealthGradeAnimHelper instance;
    private AnimatorSet animatorSet;
    ImageView closeView;
    /**
     * Queue of results from other rooms. Index 0 is the banner on screen until removeOtherAndNext
     * drops it.
     */
    private ArrayList<WealthGradeResult> pendingOtherList;
    /**
     * Receives the outcome of each SVGA decode started in playCurrent; it is built once with a
     * reference to this helper.
     */
    SVGAParser.ParseCompletion svgaCallback = new GradeAnimationCallback(this);

    /**
     * Shows the head of the other-room queue without removing it. The avatar is loaded and the
     * banner is shown only when the helper is not released and the result has type 1; other types
     * leave the head in place until removeOtherAndNext.
     */
    private void showNextOther() {
        if (pendingOtherList != null && pendingOtherList.size() > 0) {
            WealthGradeResult result = pendingOtherList.get(0);
            if (!released)
            if (result.getType() == 1) {
                if (context != null && avatarView != null) {
                    ImageLoader.loadHeadImage(context, result.getHeadimg(), avatarView);
                }
                showContent(result);
            }
        }
    }

    /**
     * Starts the head of pendingList. It needs a current user and a bound svgaView. When the
     * result's rid equals roomId, the SVGA animation for its grade band is fetched and played.
     * Otherwise, which happens when rid is empty or roomId changed after queueing, a type-1 result
     * is shown as the banner instead.
     */
    final void playCurrent() {
        if (pendingList != null && pendingList.size() > 0) {
            boolean self = false;
            currentResult = pendingList.get(0);
            if (currentResult != null && AppGlobals.currentUser != null && svgaView != null) {
                if (!TextUtils.isEmpty(currentResult.getRid()) && TextUtils.equals(currentResult.getRid(), roomId)) {
                    LogUtil2.log(TAG, "startAnimator  parseSVGA  = " + currentResult.toString());
                    if (svgaView != null && currentResult.getType() == 2 && isSelf(currentResult.getUid())) {
                        svgaView.setFillMode(SVGAImageView.FillMode.Clear);
                    } else {
                        svgaView.setFillMode(SVGAImageView.FillMode.Clear);
                    }
                    ViewUtils.setVisible(svgaView);
                    ViewUtils.setGone(closeView);

                    // 等级段（1-6），用于选择资源
                    int level = 2;
                    // The band depends on type. Type 1: 1-10→1, 11-23→2, 24-26→3, 27-31→4,
                    // 32-34→5, 35 and up→6. Other types: 1-10→1, 11-25→2, 26-30→3, 31-35→4,
                    // 36-39→5, 40-42→6. Anything else gives 0. For example, grade 25 is band 3 for
                    // type 1 but band 2 for type 2, and grade 43 of type 2 gives 0.
                    int grade = currentResult.getGrade();
                    if (currentResult.getType() == 1) {
                        if (grade >= 1 && grade <= 10) {
                            level = 1;
                        } else if (grade >= 11 && grade <= 23) {
                            level = 2;
                        } else if (grade >= 24 && grade <= 26) {
                            level = 3;
                        } else if (grade >= 27 && grade <= 31) {
                            level = 4;
                        } else if (grade >= 32 && grade <= 34) {
                            level = 5;
                        } else if (grade >= 35) {
                            level = 6;
                        } else {
                            level = 0;
                        }
                    } else {
                        if (grade >= 1 && grade <= 10) {
                            level = 1;
                        } else if (grade >= 11 && grade <= 25) {
                            level = 2;
                        } else if (grade >= 26 && grade <= 30) {
                            level = 3;
                        } else if (grade >= 31 && grade <= 35) {
                            level = 4;
                        } else if (grade >= 36 && grade <= 39) {
                            level = 5;
                        } else if (grade >= 40 && grade <= 42) {
                            level = 6;
                        } else {
                            level = 0;
                        }
                    }

                    // For the user's own upgrade, this shows the close button and schedules
                    // ExecuteRunnable 10.5 s later on SixNineClient's handler. For types other
                    // than 1 it also updates the cached creditlevel.
                    if (isSelf(currentResult.getUid())) {
                        ViewUtils.setVisible(closeView);
                        if (currentResult.getType() != 1) {
                            AppGlobals.currentUser.setCreditlevel(currentResult.getGrade());
                        }
                        SixNineClient.getInstance().getHandler().postDelayed(new ExecuteRunnable(this), 10500L);
                        self = true;
                    }
                    // The close button image is looked up by name from the band, for example
                    // "wealth_grade_self_close_3" for band 3.
                    if (closeView != null) {
                        int identifier = AppGlobals.appContext.getResources()
                                .getIdentifier("wealth_grade_self_close_" + level, "drawable", AppGlobals.appContext.getPackageName());
                        closeView.setImageResource(identifier);
                    }
                    try {
                        String name;
                        String version;
                        // The file name combines type, ownership and band. A self type-1 upgrade
                        // in band 3 uses "ios_wealth_grade_self_3", while another user's anchor
                        // upgrade in band 5 uses "anchor_grade_upgrade_other_5". SvgaVersionHelper
                        // then supplies the version for that exact name.
                        if (currentResult.getType() == 1) {
                            name = (self ? "ios_wealth_grade_self_" : "wealth_grade_other_") + level;
                            version = SvgaVersionHelper.Companion.getInstance().getVersion(name);
                        } else {
                            name = (self ? "anchor_grade_upgrade_self_" : "anchor_grade_upgrade_other_") + level;
                            version = SvgaVersionHelper.Companion.getInstance().getVersion(name);
                        }
                        // A version string is appended as "?v=", so each new version gives a
                        // different URL. The host is rewritten by DomainConfigManager. Any exception,
                        // such as a malformed URL, is only printed.
                        svgaParser.decodeFromURL(new URL(DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.media.example/resource/mobile/activeSvga/") + name
                                + ".svga?v=" + version), svgaCallback, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!released && currentResult.getType() == 1) {
                    if (context != null && avatarView != null) {
                        ImageLoader.loadHeadImage(context, currentResult.getHeadimg(), avatarView);
                    }
                    showContent(currentResult);
                }
            }
        }
    }


    /**
     * Drops the banner that was on screen and shows the next other-room result, if any is left.
     */
    final void removeOtherAndNext() {
        if (pendingOtherList != null && pendingOtherList.size() > 0) {
            pendingOtherList.remove(0);
            if (pendingOtherList != null && pendingOtherList.size() > 0) {
                showNextOther();
            }
        }

    }

    /**
     * A null view leaves every view unbound, which makes show() return early. The layout must
     * contain svg_lover_day_flying, because init() calls into svgaView directly. The banner
     * animators are built before init so they exist when the first banner plays.
     */
    private void bindViews(View view) {
        if (view == null) {
            return;
        }
        svgaView = view.findViewById(R.id.svg_lover_day_flying);
        closeView = view.findViewById(R.id.mIvClose);
        wealthView = view.findViewById(R.id.rl_wealth_grade_view);
        contentView = view.findViewById(R.id.tv_wealth_grade_content);
        avatarBgView = view.findViewById(R.id.iv_wealth_grade_avatar_bg);
        avatarView = view.findViewById(R.id.iv_wealth_grade_avatar);

        setupAnimators(wealthView);
        if (closeView != null) {
            closeView.setOnClickListener(new ActionClickListener(this));
        }
        init();
    }

    /**
     * Pops the playing item and plays the next one, or stops when the queue empties. It relies on
     * currentResult being set whenever pendingList is non-empty, because it reads its uid to
     * decide whether to clear the view's animation.
     */
    final void finishCurrent() {
        if (pendingList != null && pendingList.size() > 0) {
            if (svgaView != null && isSelf(currentResult.getUid())) {
                svgaView.clearAnimation();
            }
            pendingList.remove(0);
            currentResult = null;
        } else {
            stopAnimation();
            return;
        }
        if (pendingList != null && pendingList.size() > 0) {
            playCurrent();
        } else {
            stopAnimation();
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Clears the static instance so the next getInstance builds a new helper. It stops and clears
     * the SVGA view, cancels the banner animation and drops the references to views and context.
     */
    public void release() {
        if (instance != null) {
            instance = null;
        }
        if (svgaView != null) {
            svgaView.stopAnimation();
            svgaView.clear();
            svgaView = null;
        }
        if (rootView != null) {
            rootView = null;
        }
        if (context != null) {
            context = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (wealthView != null) {
            wealthView = null;
        }
        if (avatarView != null) {
            avatarView = null;
        }
        if (avatarBgView != null) {
            avatarBgView = null;
        }
        if (contentView != null) {
            contentView = null;
        }
        if (closeView != null) {
            closeView = null;
        }
    }

    /**
     * 设置动画 开始播放
     */
    public void playAnimatorSet() {
        // Runs the slide-in, hold and slide-out sequence built in setupAnimators, then makes the
        // banner container visible.
        if (animatorSet != null) {
            animatorSet.start();
        }
        ViewUtils.setVisible(wealthView);
    }

    /**
     * Always hides the close button. The SVGA view is stopped and cleared only when it is still
     * animating and nothing is left in pendingList; otherwise the running animation continues.
     */
    public void stopAnimation() {
        if (pendingList != null && svgaParser != null) {
            if (svgaView != null) {
                ViewUtils.setGone(closeView);
                if (svgaView.isAnimating()) {
                    if (pendingList.size() == 0) {
                        svgaView.stopAnimation();
                        svgaView.clear();
                    }
                }
            }
        }
    }

    /**
     * Playback starts here only when the new item is the sole entry. Otherwise it waits until
     * finishCurrent reaches it.
     */
    private void enqueue(WealthGradeResult result) {
        pendingList.add(result);
        if (pendingList.size() == 1) {
                playCurrent();
        }
    }

    boolean released = false;

    /**
     * Compares as strings, with the current user's uid turned into text first, so uid 42 matches
     * "42". Returns false when no user is logged in.
     */
    private boolean isSelf(String uid) {
        if (AppGlobals.currentUser != null) {
            if (TextUtils.equals(AppGlobals.currentUser.getUid() + "", uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects one colour per pixel in row order, with alpha dropped by rebuilding an opaque RGB.
     * Pure white and pure black are skipped and repeated colours are kept. For example, the pixel
     * 0x80FF0000 becomes opaque red. The array can hold up to width × height entries, and is empty
     * for an all-white-or-black image.
     */
    public static int[] extractColors(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        ArrayList<Integer> distinctColors = new ArrayList<Integer>();

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int r = (pixel & 0xFF0000) >> 16;
            int g = (pixel & 0xFF00) >> 8;
            int b = pixel & 0xFF;
            int rgb = Color.rgb(r, g, b);

            // 排除白色和黑色
            if (rgb != Color.WHITE && rgb != Color.BLACK) {
                distinctColors.add(rgb);
            }
        }

        int[] result = new int[distinctColors.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = distinctColors.get(i);
        }
        return result;
    }

    /**
     * Lazily creates the shared helper; the context of the first call is the one kept.
     */
    public static WealthGradeAnimHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WealthGradeAnimHelper(context);
        }
        return instance;
    }

    public WealthGradeAnimHelper(Context context) {
        this.context = context;
    }

    /**
     * Needs svgaView bound. The executor keeps 3 core threads that may time out after 60 s idle.
     * Because its LinkedBlockingQueue is unbounded, extra tasks queue rather than growing the pool
     * toward 10. Both queues are recreated here, so binding a new root view discards any pending
     * results.
     */
    public void init() {
        svgaView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        svgaParser = SVGAParser.shareParser();
        executor = new ThreadPoolExecutor(3, 10, 60000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        executor.allowCoreThreadTimeOut(true);
        pendingList = new ArrayList<>();
        pendingOtherList = new ArrayList<>();
        svgaView.setCallback(new SvgaPlayListener(this));
    }

    /**
     * Compared with each result's rid: a match or an empty rid routes it to the SVGA queue, and a
     * different rid routes it to the banner queue.
     */
    private String roomId;
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
    public void setRootView(View rootView) {
        this.rootView = rootView;
        bindViews(rootView);
    }


    /**
     * Results are dropped when views are unbound, no user is logged in, or the result is stealth
     * and not the user's own. For this room, an idle helper starts at once. The user's own result
     * with equal priority replaces the current one via finishCurrent. A strictly higher priority
     * is appended behind it. Anything else is dropped, so a priority-1 result from another user is
     * ignored while a priority-2 one plays.
     */
    public void show(WealthGradeResult result) {
        LogUtil2.log(TAG, "startAnimator");
        if (svgaParser == null || svgaView == null) {
            return;
        }
        if (AppGlobals.currentUser == null) {
            return;
        }
        if (result.getIsStealth() == 1 && !isSelf(result.getUid())) {
            return;
        }
        if (!TextUtils.isEmpty(result.getRid()) && !TextUtils.equals(result.getRid(), roomId)) {
            LogUtil2.log(TAG, "startAnimator other  add");
            if (pendingOtherList == null) {
                pendingOtherList = new ArrayList<>();
            }

            pendingOtherList.add(result);
            if (pendingOtherList.size() == 1) {
                showNextOther();
            }
            return;
        }
        if (pendingList == null) {
            pendingList = new ArrayList<>();
        }
        if (currentResult == null) {
            LogUtil2.log(TAG, "startAnimator null  add");
            enqueue(result);
        } else {
            if (isSelf(result.getUid()) && currentResult.getPriority() == result.getPriority()) {
                finishCurrent();
                LogUtil2.log(TAG, "startAnimator replease add");
                enqueue(result);
            } else if (currentResult.getPriority() < result.getPriority()) {
                LogUtil2.log(TAG, "startAnimator  add");
                enqueue(result);
            }
        }
    }

    /**
     * Returns null for a null bitmap. Otherwise the bitmap is stretched to 600×600 and an opaque
     * circle is drawn; SRC_IN then keeps the bitmap's pixels only inside that circle. An exception
     * is printed and the result may be null or partly drawn.
     */
    static Bitmap toCircle(Bitmap bitmap) {
        Bitmap circleBitmap = null;
        if (bitmap == null) {
            return null;
        }

        try {
            bitmap = Bitmap.createScaledBitmap(bitmap, 600, 600, true);
            circleBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circleBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            canvas.drawCircle(600 / 2, 600 / 2, 600 / 2, paint);
            paint.reset();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return circleBitmap;
    }

    /**
     * 设置动画
     *
     * @param view 控件
     */
    private void setupAnimators(View view) {
        animatorSet = new AnimatorSet();
        // The banner starts one short-screen-side to the right, slides in over 1.2 s, holds for 6
        // s, then slides the same distance off to the left in 1.2 s, 8.4 s in all.
        int screenWidth = AppGlobals.getShortSide(AppGlobals.appContext);

        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0);
        animatorIn.setDuration(1200);

        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth);
        animatorOut.setDuration(1200);

        // Animating translationX from 0 to 0 only fills the hold time between the slide-in and
        // slide-out.
        ObjectAnimator animatorKeepMoving = ObjectAnimator.ofFloat(view, "translationX", 0, 0);
        animatorKeepMoving.setDuration(6000);

        animatorSet.playSequentially(animatorIn, animatorKeepMoving, animatorOut);
        animatorSet.addListener(new ViewAnimatorListener(this, view));
    }


    /**
     * Styles and plays the banner. The default purple look is replaced by red for grades 27-31,
     * gold for 32-34, and the bj style from 35 up. The message uses wealth_grade_content_1 below
     * 32 and content_2 from 32. From 35, the grade name is built from the numeric grade. Any
     * exception, such as a span past the text end, is printed and the banner is not started.
     */
    private void showContent(WealthGradeResult result) {
        try {
            if (result == null) {
                return;
            }
            if (contentView == null || avatarBgView == null) {
                return;
            }
            ViewUtils.setVisible(wealthView);
            contentView.setBackgroundResource(R.drawable.wealth_grade_update_purple_bg);
            avatarBgView.setImageResource(R.drawable.wealth_grade_update_purple_avatar);
            if (result.getGrade() >= 27 && result.getGrade() <= 31) {
                contentView.setBackgroundResource(R.drawable.wealth_grade_update_red_bg);
                avatarBgView.setImageResource(R.drawable.wealth_grade_update_red_avatar);
            } else if (result.getGrade() >= 32 && result.getGrade() <= 34) {
                contentView.setBackgroundResource(R.drawable.wealth_grade_update_gold_bg);
                avatarBgView.setImageResource(R.drawable.wealth_grade_update_gold_avatar);
            } else if (result.getGrade() >= 35) {
                contentView.setBackgroundResource(R.drawable.wealth_grade_update_bj_bg);
                avatarBgView.setImageResource(R.drawable.wealth_grade_update_bj_avatar);
            }
            String formatText = AppGlobals.appContext.getString(R.string.wealth_grade_content_1, result.getNickname(), result.getGardeName());
            if (result.getGrade() >= 32 && result.getGrade() <= 34) {
                formatText = AppGlobals.appContext.getString(R.string.wealth_grade_content_2, result.getNickname(), result.getGardeName());
            } else if (result.getGrade() >= 35) {
                formatText = AppGlobals.appContext.getString(R.string.wealth_grade_content_2, result.getNickname(), "神格突破晋阶" + result.getGrade() + "级");
            }

            SpannableStringBuilder ss = new SpannableStringBuilder(formatText);

            ForegroundColorSpan whiteColor = new ForegroundColorSpan(Color.parseColor("#FFFFFF"));
            ss.setSpan(whiteColor, 0, formatText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // These offsets assume the formatted text puts the nickname at index 2. With nickname
            // "Amy", the first highlight covers 2 to 6 (2 + 3 + 1). The second highlight runs to
            // the end from 10 for grades 27-31, from 6 for grades 32 and up, and from 2 otherwise.
            int startIndex = 2;
            int endIndex = startIndex + result.getNickname().length() + 1;
            ForegroundColorSpan yellowColor0 = new ForegroundColorSpan(Color.parseColor("#fffa71"));
            ss.setSpan(yellowColor0, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int startIndex1 = startIndex;
            int endIndex1 = formatText.length();
            if (result.getGrade() >= 27 && result.getGrade() <= 31) {
                startIndex1 = endIndex + 4;
            } else if ((result.getGrade() >= 32 && result.getGrade() <= 34) || (result.getGrade() >= 35)) {
                startIndex1 = endIndex;
            }

            ForegroundColorSpan yellowColor1 = new ForegroundColorSpan(Color.parseColor("#fffa71"));
            ss.setSpan(yellowColor1, startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(ss);
            playAnimatorSet();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For example, grade 7 gives "wealth_grade_anchor_color_7" when the playing result is not type
     * 1, and "wealth_grade_color_7" otherwise. Grades below 6 always use the first form.
     * currentResult must be non-null.
     */
    String colorKey(int grade) {
        String key = "wealth_grade_color_" + grade;
        if (grade >= 6 && (currentResult.getType() != 1)) {
            key = "wealth_grade_anchor_color_" + grade;
        }
        return key;
    }

    /**
     * The gradient width factor depends on text length: 1-3 characters use 15, 4-5 use 46, and 0
     * or 6+ use 64. The gradient ends at factor × 28 × length, so "abcd" gives 46 × 28 × 4 = 5152.
     * Its colours come from the pixels of the drawable named backgroundImage. The keys "mi" and
     * "img_224" get bold text of size 24 or 30 after the shader is built.
     */
    void createGradient(final String key, final String value, final String backgroundImage, final SVGADynamicEntity callback) {
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.setTextSize(28);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int length = value.length();
        int finalW = 15;
        if (length > 0 && length <= 3) {
            finalW = 15;
        } else if (length > 3 && length < 6) {
            finalW = 46;
        } else {
            finalW = 64;
        }

        int identifier = AppGlobals.appContext.getResources().getIdentifier(backgroundImage, "drawable", AppGlobals.appContext.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(AppGlobals.appContext.getResources(), identifier);

        int[] mcolorList = extractColors(bitmap);
        LinearGradient gradient = new LinearGradient(0, 10, finalW * mTextPaint.getTextSize() * value.length(), 0, mcolorList, null, Shader.TileMode.CLAMP);
        mTextPaint.setShader(gradient);
        if (TextUtils.equals(key, "mi")) {
            mTextPaint.setTextSize(24);
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            mTextPaint.setTypeface(font);
        } else if (TextUtils.equals(key, "img_224")) {
            mTextPaint.setTextSize(30);
            Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
            mTextPaint.setTypeface(font);
        }

        callback.setDynamicText(value, mTextPaint, key);
    }

    /**
     * Does nothing before init has created the executor. Otherwise, a BitmapDownloadTask for the
     * given URL, size and key runs on the executor's pool.
     */
    void loadAsync(SVGADynamicEntity callback, String imageUrl, String imageKey, int imageSize) {
        if (executor == null) return;
        executor.execute(new BitmapDownloadTask(this, imageUrl, imageSize, callback, imageKey));
    }


    /**
     * Stretches the bitmap to exactly width x height. The source bitmap is recycled unless it is
     * itself returned, so callers must not use it afterwards.
     */
    final Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        int oldHeight = bitmap.getHeight();
        int oldWidth = bitmap.getWidth();

        // Each axis is scaled on its own, so a 100×50 source scaled to 200×200 uses factors 2 and
        // 4 and loses its aspect ratio.
        float scaleW = ((float) width) / oldWidth;
        float scaleH = ((float) height) / oldHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleW, scaleH);

        Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, oldWidth,
                oldHeight, matrix, false);
        // createBitmap can hand back the same instance when no change is needed; the recycle is
        // skipped then so the returned bitmap stays usable.
        if (bmp != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bmp;
    }
}

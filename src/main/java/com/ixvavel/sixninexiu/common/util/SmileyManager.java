/*
 * Turns emoticon codes inside chat text into inline images. On first use the singleton copies
 * every Expression from ExpressionManager into parallel arrays of codes, names and resource ids
 * and into two lookup maps, then compiles one alternation pattern over the codes and one over the
 * names. Each build method scans its input with a pattern, looks each match up in a map and sets
 * an image span over the matched characters. The methods differ only in how they make the image: a
 * scaled bitmap, a resource span or a GIF. The compiled patterns are final and are never rebuilt.
 */
package com.ixvavel.sixninexiu.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.Expression;
import com.ixvavel.sixninexiu.view.GifDrawableLoader;
import com.ixvavel.sixninexiu.view.ResizableImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyManager {
    private static SmileyManager instance;
    private final Context context;

    /**
     * Shared by buildScaledSpans, which switches it between bounds-only and full decoding for
     * every match.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();
    /**
     * The arrays are sized from the list size read when the singleton is created, while
     * loadExpressions indexes them by the live size, so the list must not grow in between.
     */
    private final int count = ExpressionManager.getInstance().allExpressions.size();
    private final String[] codes = new String[this.count];
    private final String[] names = new String[this.count];
    public Integer[] emoticonResIds = new Integer[this.count];
    private final Pattern codePattern;

    private Pattern namePattern;
    private ArrayList<String> gifPaths = new ArrayList<>();
    private final HashMap<String, Integer> codeResMap = new HashMap<>();
    private final HashMap<String, Integer> nameResMap = new HashMap<>();

    /**
     * Order matters: the arrays must be filled before the patterns are built from them.
     */
    private SmileyManager() {
        this.context = AppGlobals.appContext;
        loadExpressions();
        this.codePattern = buildCodePattern();
        this.namePattern = buildNamePattern();
        initGifPaths();
    }

    public static SmileyManager getInstance() {
        if (instance == null) {
            instance = new SmileyManager();
        }
        return instance;
    }

    /**
     * Builds "(q1|q2|...)" with each code quoted, so regex characters inside codes match
     * literally, and replaces the last '|' with ')'. With codes a and b the pattern is
     * (\Qa\E|\Qb\E). Alternatives are tried in list order, so if one code is a prefix of another,
     * the earlier one wins at that position. With no codes, "(" becomes ")" and compiling it
     * throws.
     */
    private Pattern buildCodePattern() {
        StringBuilder sb = new StringBuilder(this.codes.length * 3);
        sb.append('(');
        for (String str : this.codes) {
            sb.append(Pattern.quote(str));
            sb.append('|');
        }
        sb.replace(sb.length() - 1, sb.length(), ")");
        return Pattern.compile(sb.toString());
    }

    /**
     * Uses the same construction over the names; the result serves buildNamedSpans.
     */
    private Pattern buildNamePattern() {
        StringBuilder sb = new StringBuilder(this.names.length * 3);
        sb.append('(');
        for (String str : this.names) {
            sb.append(Pattern.quote(str));
            sb.append('|');
        }
        sb.replace(sb.length() - 1, sb.length(), ")");
        return Pattern.compile(sb.toString());
    }

    /**
     * Pairs names with resource ids by index. The loop is bounded by codes.length, which equals
     * names.length because both arrays are sized from count.
     */
    private HashMap<String, Integer> buildNameResMap() {
        if (this.emoticonResIds.length != this.names.length) {
            throw new IllegalStateException("Smiley resource ID/name mismatch");
        }
        HashMap<String, Integer> hashMap = new HashMap<>(this.codes.length);
        int i = 0;
        while (true) {
            String[] strArr = this.codes;
            if (i >= strArr.length) {
                return hashMap;
            }
            hashMap.put(this.names[i], this.emoticonResIds[i]);
            i++;
        }
    }

    /**
     * Pairs codes with resource ids by index once the lengths are checked; a repeated code keeps
     * the id of its last occurrence.
     */
    private HashMap<String, Integer> buildCodeResMap() {
        if (this.emoticonResIds.length != this.codes.length) {
            throw new IllegalStateException("Smiley resource ID/text mismatch");
        }
        HashMap<String, Integer> hashMap = new HashMap<>(this.codes.length);
        int i = 0;
        while (true) {
            String[] strArr = this.codes;
            if (i >= strArr.length) {
                return hashMap;
            }
            hashMap.put(strArr[i], this.emoticonResIds[i]);
            i++;
        }
    }

    /**
     * Fills the arrays and maps in list order. For a duplicated code or name the maps keep the
     * last resource, while the arrays keep every entry.
     */
    private void loadExpressions() {
        for (int i = 0; i < ExpressionManager.getInstance().allExpressions.size(); i++) {
            Expression expression = ExpressionManager.getInstance().allExpressions.get(i);
            this.codes[i] = expression.getCode();
            this.names[i] = expression.getName();
            this.emoticonResIds[i] = Integer.valueOf(expression.getRes());
            this.codeResMap.put(expression.getCode(), Integer.valueOf(expression.getRes()));
            this.nameResMap.put(expression.getName(), Integer.valueOf(expression.getRes()));
        }
    }

    /**
     * Every match is a key of codeResMap because the pattern is built from the same codes. Each
     * image is decoded and scaled to a 20 dp square; at density 3.0 that is 60 by 60 pixels. Empty
     * input returns "" and no spans.
     */
    public CharSequence buildSmileySpans(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        Matcher matcher = this.codePattern.matcher(charSequence);
        while (matcher.find()) {
            Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), this.codeResMap.get(matcher.group()).intValue());
            int i = (int) (this.context.getResources().getDisplayMetrics().density * 20.0f);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
            // pulled into the image span.
            spannableStringBuilder.setSpan(new ResizableImageSpan(this.context, Bitmap.createScaledBitmap(decodeResource, i, i, true), 0), matcher.start(), matcher.end(), 33);
        }
        return spannableStringBuilder;
    }

    /**
     * True when any code occurs anywhere in the text.
     */
    public boolean containsSmiley(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return false;
        }
        return this.codePattern.matcher(charSequence).find();
    }

    /**
     * Asset paths of the animated faces; buildGifSpans uses a code's GIF only when the path
     * derived from that code is in this list.
     */
    private void initGifPaths() {
        this.gifPaths.add("emoticon-res/imgface89.gif");
        this.gifPaths.add("emoticon-res/imgface90.gif");
        this.gifPaths.add("emoticon-res/imgface91.gif");
        this.gifPaths.add("emoticon-res/imgface92.gif");
        this.gifPaths.add("emoticon-res/imgface93.gif");
        this.gifPaths.add("emoticon-res/imgface94.gif");
        this.gifPaths.add("emoticon-res/imgface95.gif");
        this.gifPaths.add("emoticon-res/imgface96.gif");
        this.gifPaths.add("emoticon-res/imgface97.gif");
        this.gifPaths.add("emoticon-res/imgface98.gif");
        this.gifPaths.add("emoticon-res/imgface99.gif");
        this.gifPaths.add("emoticon-res/imgface100.gif");
        this.gifPaths.add("emoticon-res/imgface101.gif");
        this.gifPaths.add("emoticon-res/imgface102.gif");
        this.gifPaths.add("emoticon-res/imgface103.gif");
        this.gifPaths.add("emoticon-res/imgface104.gif");
        this.gifPaths.add("emoticon-res/imgface105.gif");
        this.gifPaths.add("emoticon-res/imgface106.gif");
        this.gifPaths.add("emoticon-res/imgface107.gif");
        this.gifPaths.add("emoticon-res/imgface108.gif");
        this.gifPaths.add("emoticon-res/imgface109.gif");
        this.gifPaths.add("emoticon-res/imgface110.gif");
        this.gifPaths.add("emoticon-res/imgface111.gif");
        this.gifPaths.add("emoticon-res/imgface112.gif");
        this.gifPaths.add("emoticon-res/imgface114.gif");
        this.gifPaths.add("emoticon-res/imgface115.gif");
        this.gifPaths.add("emoticon-res/imgface116.gif");
        this.gifPaths.add("emoticon-res/imgface117.gif");
        this.gifPaths.add("emoticon-res/imgface118.gif");
        this.gifPaths.add("emoticon-res/imgface119.gif");
        this.gifPaths.add("emoticon-res/imgface120.gif");
        this.gifPaths.add("emoticon-res/imgface121.gif");
        this.gifPaths.add("emoticon-res/imgface122.gif");
        this.gifPaths.add("emoticon-res/imgface123.gif");
        this.gifPaths.add("emoticon-res/imgface124.gif");
        this.gifPaths.add("emoticon-res/imgface125.gif");
        this.gifPaths.add("emoticon-res/imgface126.gif");
        this.gifPaths.add("emoticon-res/imgface127.gif");
        this.gifPaths.add("emoticon-res/imgface128.gif");
        this.gifPaths.add("emoticon-res/imgface129.gif");
        this.gifPaths.add("emoticon-res/imgface130.gif");
        this.gifPaths.add("emoticon-res/imgface131.gif");
        this.gifPaths.add("emoticon-res/imgface132.gif");
        this.gifPaths.add("emoticon-res/imgface133.gif");
        this.gifPaths.add("emoticon-res/imgface134.gif");
        this.gifPaths.add("emoticon-res/imgface135.gif");
    }

    /**
     * Runs the same scan as buildSmileySpans, but hands the resource id to ResizableImageSpan
     * instead of decoding a bitmap here.
     */
    public CharSequence buildSmileySpansText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        Matcher matcher = this.codePattern.matcher(charSequence);
        while (matcher.find()) {
            spannableStringBuilder.setSpan(new ResizableImageSpan(this.context, this.codeResMap.get(matcher.group()).intValue(), 1, true), matcher.start(), matcher.end(), 33);
        }
        return spannableStringBuilder;
    }

    /**
     * Matches display names rather than codes, through namePattern and nameResMap.
     */
    public CharSequence buildNamedSpans(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        Matcher matcher = this.namePattern.matcher(charSequence);
        while (matcher.find()) {
            spannableStringBuilder.setSpan(new ResizableImageSpan(this.context, this.nameResMap.get(matcher.group()).intValue(), 0), matcher.start(), matcher.end(), 33);
        }
        return spannableStringBuilder;
    }

    public CharSequence buildGifSpans(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        try {
            Matcher matcher = this.codePattern.matcher(charSequence);
            while (matcher.find()) {
                String group = matcher.group();
                Integer num = this.codeResMap.get(group);
                // Codes of four characters or fewer get no span and stay as plain text.
                if (group.length() > 4) {
                    // animated faces are looked up by the code with its two-character delimiters stripped
                    String str = "emoticon-res/" + group.substring(2, group.length() - 2) + ".gif";
                    // Example: a 13-character code xximgface90yy gives emoticon-res/imgface90.gif,
                    // found at index 1, so a GIF span is used. A path missing from the list falls
                    // back to the static resource.
                    int indexOf = this.gifPaths.indexOf(str);
                    if (indexOf >= 0) {
                        spannableStringBuilder.setSpan(new ImageSpan(GifDrawableLoader.getInstance().loadGif(this.context, 20, this.gifPaths.get(indexOf))), matcher.start(), matcher.end(), 33);
                    } else {
                        spannableStringBuilder.setSpan(new ResizableImageSpan(this.context, num.intValue(), charSequence.toString(), 1), matcher.start(), matcher.end(), 33);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops the scan, but spans already set stay in the returned builder.
            e.printStackTrace();
        }
        return spannableStringBuilder;
    }

    /**
     * Has no empty-input guard, so an empty string yields an empty builder. Uses a plain ImageSpan
     * at the drawable's own size.
     */
    public CharSequence buildImageSpans(CharSequence charSequence) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        Matcher matcher = this.codePattern.matcher(charSequence);
        while (matcher.find()) {
            spannableStringBuilder.setSpan(new ImageSpan(this.context, this.codeResMap.get(matcher.group()).intValue()), matcher.start(), matcher.end(), 33);
        }
        return spannableStringBuilder;
    }

    /**
     * Passes the whole input text into each span along with the resource id.
     */
    public CharSequence buildSmileySpansWithText(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        Matcher matcher = this.codePattern.matcher(charSequence);
        while (matcher.find()) {
            spannableStringBuilder.setSpan(new ResizableImageSpan(this.context, this.codeResMap.get(matcher.group()).intValue(), charSequence.toString(), 1), matcher.start(), matcher.end(), 33);
        }
        return spannableStringBuilder;
    }

    /**
     * Returns the given region as a new bitmap; Bitmap.createBitmap throws when the region falls
     * outside the source.
     */
    public Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * Returns the internal array itself, so a caller's writes change the codes that
     * buildNameResMap and buildCodeResMap read, but not the compiled patterns.
     */
    public String[] getEmoticonCodes() {
        return this.codes;
    }

    /**
     * Decodes each match twice. The bounds-only pass fills outWidth and outHeight;
     * inJustDecodeBounds is then reset so the second call returns pixels. An inSampleSize of 0 is
     * treated as 1, so the full image loads and is scaled to a 40 dp square, for example 80 pixels
     * at density 2.0.
     */
    public CharSequence buildScaledSpans(CharSequence charSequence) {
        if (TextUtils.isEmpty(charSequence)) {
            return "";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);
        Matcher matcher = this.codePattern.matcher(charSequence);
        while (matcher.find()) {
            int intValue = this.codeResMap.get(matcher.group()).intValue();
            this.options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(this.context.getResources(), intValue, this.options);
            int width = this.options.outWidth;
            int height = this.options.outHeight;
            this.options.inJustDecodeBounds = false;
            this.options.inSampleSize = 0;
            Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), intValue, this.options);
            int size = (int) (this.context.getResources().getDisplayMetrics().density * 40.0f);
            spannableStringBuilder.setSpan(new ResizableImageSpan(this.context, Bitmap.createScaledBitmap(decodeResource, size, size, true), 0), matcher.start(), matcher.end(), 33);
        }
        return spannableStringBuilder;
    }
}

/*
 * Text helpers for TextViews and HTML strings. buildHighlightedText colours every literal
 * occurrence of a keyword by escaping it with escapeRegex and matching it as a regex pattern.
 * setHighlightedText and setHighlightedTextWithColor apply that result to a view. The remaining
 * methods build simple HTML fragments, compare numeric strings, and set text or visibility,
 * treating null or empty input as empty text or as a hidden view.
 */
package com.ixvavel.sixninexiu.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvavel.sixninexiu.R;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 文字辅助
 * 主要逻辑：
 * 1、关键字高亮
 * 2、格式化字符串
 * 3、更新TextView
 * </p>
 */
@SuppressLint("SetTextI18n")
public class TextHelper {

    /**
     * 构建关键字高亮文字
     *
     * @param context 上下文对象
     * @param color   关键字颜色
     * @param text    文本内容
     * @param key     关键字
     */
    public static SpannableString buildHighlightedText(Context context, int color, String text, String key) {
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableString spannableString = new SpannableString(text);
        // Escaping makes regex characters in the key match literally. With text "1+1" and key "+",
        // the pattern is "\+" and it colours index 1 to 2.
        String keyword = escapeRegex(key);
        String originalText = escapeRegex(text);
        // Both sides are escaped in the same way, so this containment test agrees with the literal
        // text. An empty key returns the text uncoloured.
        if (!originalText.contains(keyword) || TextUtils.isEmpty(keyword)) {
            return spannableString;
        }
        try {
            Pattern pattern = Pattern.compile(keyword);
            Matcher matcher = pattern.matcher(spannableString);
            // Every non-overlapping match gets its own span, so "aaa" with key "a" gets three
            // spans.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context,
                        color));
                spannableString.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        } catch (Exception e) {
            LogUtil2.error("错误：" + e.toString());
        }
        return spannableString;
    }

    public static String escapeRegex(String str) {
        if (!TextUtils.isEmpty(str)) {
            // The backslash comes first, so backslashes added for later characters are not escaped
            // a second time. "a.b" becomes "a\.b", not "a\\\.b".
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (str.contains(key)) {
                    str = str.replace(key, "\\" + key);
                }
            }
        }
        return str;
    }

    public static Spanned fromHtmlCompat(String source) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(source);
    }

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().startsWith("http://") || url.toLowerCase().startsWith("https://");
    }

    public static String nullToEmpty(String value) {
        if (!TextUtils.isEmpty(value)) {
            return value;
        } else {
            return "";
        }
    }

    public static String wrapFontColor(String value, int color) {
        // toHexString writes the full int with no zero padding. 0xF67593 gives "f67593", and an
        // alpha byte such as in 0xFFF67593 adds two more digits.
        return "<font color=\"#" + Integer.toHexString(color) + "\" >" + value + "</font>";
    }

    public static String wrapBold(String str) {
        return "<b>" + str + "</b>";
    }

    /**
     * The strings are compared as numbers, so "10" against "9" gives 1. Any string that does not
     * parse returns 0, the same as equal.
     */
    public static int compareNumeric(String source, String target) {
        try {
            if (Integer.parseInt(source) > Integer.parseInt(target)) {
                return 1;
            } else if (Integer.parseInt(source) < Integer.parseInt(target)) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatIfNotEmpty(String text, Object... args) {
        if (args == null)
            return "";
        for (Object object : args) {
            // A single null or empty-string argument makes the whole result empty. An empty
            // argument list formats the text with no arguments.
            if (object == null || object.equals("")) {
                return "";
            }
        }
        return String.format(text, args);
    }

    public static void setFormattedText(TextView textView, String formatter, Object... args) {
        if (textView == null || args == null) {
            return;
        }

        for (Object object : args) {
            // The same rule as formatIfNotEmpty, except the view is cleared instead of a string
            // being returned.
            if (object == null || object.equals("")) {
                textView.setText("");
                return;
            }
        }
        textView.setText(String.format(formatter, args));

    }

    public static void setIntText(TextView textView, int i) {
        if (textView != null) {
            textView.setText(String.valueOf(i));
        }
    }

    public static void setTextOrEmpty(TextView textview, String content) {
        if (textview == null) {
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            textview.setText(content);
        } else {
            textview.setText("");
        }
    }

    public static void setVisibleIfNotEmpty(View view, String str) {
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(str)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 设置关键字高亮
     *
     * @param context  上下文对象
     * @param textView 显示文本控件
     * @param text     文本内容
     * @param key      关键字
     */
    public static void setHighlightedText(Context context, TextView textView, String text, String key) {
        if (!TextUtils.isEmpty(text)) {
            // Highlights the key in the fixed colour resource color_f67593. A null or empty text
            // clears the view.
            textView.setText(buildHighlightedText(context, R.color.color_f67593, text, key));
        } else {
            textView.setText("");
        }
    }

    /**
     * 设置关键字高亮
     *
     * @param context  上下文对象
     * @param textView 显示文本控件
     * @param text     文本内容
     * @param key      关键字
     * @param color    字体颜色
     */
    public static void setHighlightedTextWithColor(Context context, TextView textView, String text, String key, int color) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(buildHighlightedText(context, color, text, key));
        } else {
            textView.setText("");
        }
    }
}

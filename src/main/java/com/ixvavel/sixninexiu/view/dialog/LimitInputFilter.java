/*
 * Caps an EditText's text at maxLength units, where each image-face token of 12, 13 or 14
 * characters counts as one unit. filter rejects an insertion by returning an empty string, and it
 * can show a toast with the limit message. getRemaining and isWithinLimit measure the editor's
 * current text with the same computeLength count. computeLength overwrites the shared matcher and
 * face counters on every call, so those fields hold only the latest call's values. A maxLength of
 * NO_LIMIT turns every check off.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LimitInputFilter implements InputFilter {
    private final String FILTER_TAG = "EditInputFilter >> ";
    private static final String PATTERN_TAG = "Pattern >> ";
    /**
     * Sentinel for maxLength: with it, filter passes input through, getRemaining returns -1 and
     * isWithinLimit returns true.
     */
    public static final int NO_LIMIT = -1;
    private int maxLength = -1;
    private EditText editText;
    //表情匹配
    Pattern emojiPattern = Pattern.compile(

            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    private String limitMessagePrefix = "";
    //[#imgfacex1#]
    private static final String IMG_FACE_REGEX = "\\[#imgface[\\w]*#]";

    /**
     * When false, filter rejects over-limit input without a toast; isWithinLimit shows its toast
     * whatever this flag holds.
     */
    private boolean showToast = true;
    /**
     * Matches '[#imgface', then word characters, then '#]'. For example '[#imgface1#]' is 12
     * characters and counts as one unit in computeLength.
     */
    public final Pattern imgFacePattern = Pattern.compile(IMG_FACE_REGEX);
    public Matcher matcher = null;
    private int face12Count = 0;
    private int face13Count = 0;
    private int face14Count = 0;
    /**
     * The view supplies the toast context and the text read by getRemaining and isWithinLimit.
     * maxLength may be NO_LIMIT.
     */
    public LimitInputFilter(EditText view, int maxLength) {
        this.editText = view;
        this.maxLength = maxLength;
    }

    /**
     * 方法：设置最大长度
     */
    public void setLimit(int max, String limitMessagePrefix) {
        // The prefix is put in front of every limit toast, including the one from isWithinLimit.
        maxLength = max;
        this.limitMessagePrefix = limitMessagePrefix;
    }

    /**
     * 方法：获取当前输入框内容还可以输入的字数
     */
    public int getRemaining() {
        if (maxLength == NO_LIMIT) return -1;
        EditText edit = editText;
        // An empty field returns -1, the same value as NO_LIMIT, not the full maxLength.
        if (edit == null || TextUtils.isEmpty(editText.getText().toString())) return -1;

        int len = computeLength(editText.getText().toString());
        // The result goes negative when the text is already over the limit: maxLength 10 with 12
        // units gives -2.
        return maxLength - len;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        Log.d(FILTER_TAG, "" + source + "," + start + "," + end + "," + dest + "," + dstart + "," + dend);
        if (maxLength == NO_LIMIT) return source;

        Log.d(FILTER_TAG, "TEXT : " + editText.getText());
        EditText edit = editText;
        // Checks every non-empty insertion, including one into an empty field; the replaced range
        // is not counted.
        if (edit != null && !TextUtils.isEmpty(source)) {
            // Counts dest with the dstart..dend range cut out, which is the text that stays after
            // this edit. For example, replacing 'cd' in 'abcdef' (dstart 2, dend 4) counts 'abef'
            // as 4.
            int trueLen = computeLength(dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString());
            // If the text that stays already fills the limit, any insertion is refused, even a
            // single character.
            if (trueLen >= maxLength) {
                if (showToast) {
                    ToastUtils.showToastWithContext(editText.getContext(), limitMessagePrefix + "最多输入" + maxLength + "个字");
                }
                return "";
            }
            if (!TextUtils.isEmpty(source)) {
                // An insertion is accepted whole or not at all. With maxLength 10, 8 units kept
                // and 3 units pasted, 11 > 10, so nothing is inserted instead of a shortened part.
                if (trueLen + computeLength(source.toString()) > maxLength) {
                    if (showToast) {
                        ToastUtils.showToastWithContext(editText.getContext(), limitMessagePrefix + "最多输入" + maxLength + "个字");
                    }
                    return "";
                }
            }
        }
        return source;
    }

    private int computeLength(String src) {
        Log.d(PATTERN_TAG, src);
        matcher = imgFacePattern.matcher(src);
        face12Count = 0;
        face13Count = 0;
        face14Count = 0;
        while (matcher.find()) {
            Log.d(PATTERN_TAG, "start : " + matcher.start());
            Log.d(PATTERN_TAG, "end : " + matcher.end());
            // Tokens are counted by their matched length; a match of any other length keeps its
            // full character count.
            if ((matcher.end() - matcher.start()) == 12)
                face12Count += 1;
            else if ((matcher.end() - matcher.start()) == 13)
                face13Count += 1;
            else if ((matcher.end() - matcher.start()) == 14)
                face14Count += 1;
        }
        int trueLen = src.length();
        if (face12Count > 0 || face13Count > 0 || face14Count > 0) {
            // Each counted token is reduced to one unit. Example: 'ab[#imgface1#]' has length 14
            // and one 12-character token, so 14 - (12 - 1) = 3.
            trueLen -= ((face12Count * 12) + (face13Count * 13) + (face14Count * 14)) - (face12Count + face13Count + face14Count);
        }
        Log.d(PATTERN_TAG, "原始长度 : " + src.length() + " , 真正长度 : " + trueLen);
        return trueLen;
    }

    public boolean isWithinLimit() {
        if (maxLength == NO_LIMIT) return true;
        EditText edit = editText;
        // Unlike getRemaining, an empty field is reported as not within the limit.
        if (edit == null || TextUtils.isEmpty(editText.getText().toString())) return false;
        int len = computeLength(editText.getText().toString());

        // A text of exactly maxLength units passes; only a longer text shows the toast and returns
        // false.
        if (len > maxLength) {
            String  tip =  limitMessagePrefix+"最多输入" + maxLength + "个字";
            ToastUtils2.showToast(tip);
            return false;
        }
        return true;
    }


    public void setShowToast(boolean show){
        showToast=show;
    }
}

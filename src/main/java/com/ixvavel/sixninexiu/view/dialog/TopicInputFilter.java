/*
 * Filters input for a TopicEditText, enforcing both an overall length limit and the rules for '#'
 * topic tags. filter first records the cursor position on the editor, then applies the length cap,
 * and then runs a chain of topic checks; the first check that matches decides the result. Length
 * is counted as in computeLength, where each image-face token of 12 to 14 characters counts as one
 * unit. Returning an empty string refuses the input, and returning source accepts it.
 * getTextLength, getRemaining and isWithinLimit measure the editor's current text the same way.
 */
package com.ixvavel.sixninexiu.view.dialog;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixvavel.sixninexiu.common.util.ToastUtils;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;
import com.ixvavel.sixninexiu.view.TopicEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicInputFilter implements InputFilter {
    private final String FILTER_TAG = "EditInputFilter >> ";
    private static final String PATTERN_TAG = "Pattern >> ";
    /**
     * With this sentinel, filter returns source at once and skips the topic checks as well as the
     * length cap.
     */
    public static final int NO_LIMIT = -1;
    private int maxLength = -1;
    private TopicEditText editText;
    //表情匹配
    Pattern emojiPattern = Pattern.compile(

            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
    //[#imgfacex1#]
    private static final String IMG_FACE_REGEX = "\\[#imgface[\\w]*#]";
    public final Pattern imgFacePattern = Pattern.compile(IMG_FACE_REGEX);
    public Matcher matcher = null;
    private int face12Count = 0;
    private int face13Count = 0;
    private int face14Count = 0;
    /**
     * The view must be non-null whenever maxLength is not NO_LIMIT, because filter calls it
     * directly.
     */
    public TopicInputFilter(TopicEditText view, int maxLength) {
        this.editText = view;
        this.maxLength = maxLength;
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
            if ((matcher.end() - matcher.start()) == 12)
                face12Count += 1;
            else if ((matcher.end() - matcher.start()) == 13)
                face13Count += 1;
            else if ((matcher.end() - matcher.start()) == 14)
                face14Count += 1;
        }
        int trueLen = src.length();
        if (face12Count > 0 || face13Count > 0 || face14Count > 0) {
            // Each counted token is reduced to one unit. Example: '[#imgface12#]x' is 14
            // characters with one 13-character token, so 14 - (13 - 1) = 2.
            trueLen -= ((face12Count * 12) + (face13Count * 13) + (face14Count * 14)) - (face12Count + face13Count + face14Count);
        }
        Log.d(PATTERN_TAG, "原始长度 : " + src.length() + " , 真正长度 : " + trueLen);
        return trueLen;
    }

    /**
     * 方法：获取当前输入框内容的长度
     */
    public int getTextLength() {
        int len = 0;
        // This ignores maxLength and checks for no empty field; it simply counts the current text.
        len = computeLength(editText.getText().toString());
        return len;
    }

    /**
     * 方法：获取当前输入框内容还可以输入的字数
     */
    public int getRemaining() {
        if (maxLength == NO_LIMIT) return -1;
        AppCompatEditText edit = editText;
        // An empty field returns -1, the same value as NO_LIMIT.
        if (edit == null || TextUtils.isEmpty(editText.getText().toString())) return -1;

        int len = computeLength(editText.getText().toString());
        return maxLength - len;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        Log.d("EditInputFilter >> ", "source=" + source + ",start=" + start + ",end=" + end
                + ",dest=" + dest + ",dstart=" + dstart + ",dend=" + dend);
        if (maxLength == NO_LIMIT) return source;
        // The cursor index is recorded only when the field already has text. A deletion (empty
        // source, end 0) records dstart; any other edit records dend plus end. Typing 'x' at the
        // end of 'abc' gives 3 + 1 = 4.
        if (!TextUtils.isEmpty(dest)) {
            if (TextUtils.isEmpty(source) && end == 0) {
                editText.setCursorIndex(dstart);
            } else {
                editText.setCursorIndex(dend + end);
            }
        }
        Log.d("EditInputFilter >> ", "TEXT : " + editText.getText());
        AppCompatEditText edit = editText;
        // The length check runs whenever the editor exists and source is non-empty, including an
        // insertion into an empty field.
        if (edit != null && !TextUtils.isEmpty(source)) {
            // Counts the editor's text as it was before this edit, so a range being replaced still
            // counts toward the limit.
            int trueLen = computeLength(editText.getText().toString());
            if (trueLen >= maxLength) {
                ToastUtils.showToastWithContext(editText.getContext(), "聊天最多输入" + maxLength + "个字");
                return "";
            }
            if (!TextUtils.isEmpty(source)) {
                // As with the first check, an insertion that would go past maxLength is refused
                // whole rather than cut short.
                if (trueLen + computeLength(source.toString()) > maxLength) {
                    ToastUtils.showToastWithContext(editText.getContext(), "聊天最多输入" + maxLength + "个字");
                    return "";
                }
            }
        }
        if (TextUtils.equals(source, " ") && editText.isTopicSelected()){
            ToastUtils2.showToast("话题已选择");
            return "";
        }
        // A '#' is refused when the current text already ends with '#'; the cursor position is not
        // looked at.
        if (editText.getText().toString().endsWith("#") && TextUtils.equals(source, "#")) {
            return "";
        }
        // A '#' is accepted only at the end of the text; dend < dest.length() means the edit is
        // somewhere before the end.
        if (TextUtils.equals(source, "#") && dend < dest.length()) {
            return "";
        }
        // Deleting a single space that is not at the end is undone by returning that space, so a
        // space in the middle cannot be removed this way.
        if (dend < dest.length() && TextUtils.isEmpty(source) && dest.subSequence(dstart, dend).toString().equals(" ")) {
            return dest.subSequence(dstart, dend);
        }
        // Spaces, like '#', may only be typed at the end of the text.
        if (TextUtils.equals(source, " ") && dend < dest.length()) {
            return "";
        }
        // Special characters are rejected while a topic is being typed
        if (source.length() == 1 || source.toString().startsWith("[#")) {
            if (editText.getText().toString().endsWith("#") || (!TextUtils.isEmpty(editText.getCurrentTopicStr()))) {

                // The class includes '[' and ']', so an image-face token is also refused while a
                // topic is open.
                String regex = "[`~!@$%^&*()+\\-_·=|{}~':;',\\n\\r\\[\\].<>/?~！@￥%……&*（）——+|{}【】‘；：”“'。，、？]";
                Pattern p = Pattern.compile(regex);

                Matcher m = p.matcher(source.toString());
                if (m.find()) {
                    return "";
                }
            }
        }
        // Counted in bytes of the default charset, so one character can count several times. In
        // UTF-8 a topic of 12 CJK characters is 36 bytes; adding one more CJK character gives 39 >
        // 37.
        int currentTopicLength = source.toString().getBytes().length + editText.getCurrentTopicStr().getBytes().length;
        // Fires only while a topic is being edited, the edit is at or after the last '#', the
        // source starts with neither '#' nor a space, and the byte total is over 37.
        if (!TextUtils.isEmpty(dest) && !TextUtils.isEmpty(source) && dend >= dest.toString().lastIndexOf("#") && !source.toString().startsWith("#") && !source.toString().startsWith(" ") && editText.isTopicEditing() && currentTopicLength > 37) {
            ToastUtils2.showToast("输入的话题字符超出限制");
            if (editText.getCurrentTopicStr().length() < 12) {
                // A topic shorter than 12 characters gets only enough of source to reach 12
                // characters: a 9-character topic keeps the first 3 characters.
                return source.toString().substring(0, 12 - editText.getCurrentTopicStr().length());
            }
            return "";
        }
        if (editText.isTopicLimitReached(dstart, source)) {
            return "";
        }
        // isTopicLengthExceeded is skipped for an empty field and for sources that are empty or
        // start with '#' or a space.
        if (!TextUtils.isEmpty(dest) && editText.isTopicLengthExceeded(dstart, dend, source) && !source.toString().startsWith("#")
                && !TextUtils.isEmpty(source) && !source.toString().startsWith(" ")) {
            ToastUtils2.showToast("输入的话题字符超出限制");
            return "";
        }

        // At most 3 topics: a '#' is refused when 3 exist, or when 2 exist and a third is still
        // being typed in getCurrentTopicStr.
        if (TextUtils.equals(source, "#") && (editText.getTopicCount() >= 3 || (!TextUtils.isEmpty(editText.getCurrentTopicStr()) && editText.getTopicCount() + 1 >= 3))) {
            ToastUtils2.showToast("最多添加3个话题哦");
            return "";
        }
        // Deleting a '#' that is not at the end returns '#', so that character stays in place.
        if (dend < dest.length() && TextUtils.equals(source, "") && end == 0 && TextUtils.equals(dest.subSequence(dstart, dend), "#")) {
            return "#";
        }
        return source;
    }

    public boolean isWithinLimit() {
        if (maxLength == NO_LIMIT) return true;
        AppCompatEditText edit = editText;
        if (edit == null || TextUtils.isEmpty(editText.getText().toString())) return false;

        int len = computeLength(editText.getText().toString());
        // Exactly maxLength passes and an empty field returns false; unlike LimitInputFilter, no
        // toast is shown.
        return len <= maxLength;
    }
}

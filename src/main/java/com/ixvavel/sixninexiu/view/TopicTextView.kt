/*
 * Shows post text with smiley spans and turns each #mention that matches a topic title into a
 * colored clickable link with no underline. setTopicText scans the raw string for '#' marks and
 * works out where each mention ends. It then compares the trimmed text with the titles in the list
 * and sets a ClickableTopicSpan on the smiley span builder. Tapping a link opens the topic detail
 * page, unless that topic is the one already shown. onMeasure uses reflection on DynamicLayout's
 * shared StaticLayout to cap its visible line count at maxLines while measuring.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.DynamicLayout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentSubPageActivity
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.SmileyManager
import com.ixvavel.sixninexiu.fragment.topic.DynamicTopicDetailFragment
import java.lang.reflect.Field

/**
 * 话题处理类
 *
 * */
class TopicTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val TAG = "TopicTextView"

    private val mParser: SmileyManager by lazy { SmileyManager.getInstance() }

    fun setTopicText(s: String?, topic: Topic?, list: List<Topic>?) {
        // Null or empty text returns before setText, so the view keeps whatever text it showed
        // before.
        if (s == null || s.isEmpty()) {
            return
        }
        // Offsets found in s are later used as span offsets in t, so links line up only where t
        // keeps the same characters as s.
        val t = mParser.buildSmileySpansWithText(s) as SpannableStringBuilder
        val list1 = list
        // With no topics to match, only the smiley text is shown, without the link movement method
        // or the trailing zero-width space.
        if (list1 == null || list1.isEmpty()) {
            setText(t)
            return
        }
        try {
            // LinkMovementMethod is needed for taps on ClickableTopicSpan to reach onClick.
            movementMethod = LinkMovementMethod.getInstance()
            var position = 0

            // Each pass starts at the next '#' and must move position past it (to e or end) so the
            // scan keeps moving forward.
            while (s.indexOf("#", position) >= 0) {
                position = s.indexOf("#", position)
                val s1 = s.indexOf("#", position + 1)
                val s2 = s.indexOf(" ", position)
                //匹配新的话题判断没有到下一个字符串的标志
                val s0 = s.indexOf("[", Math.max(0, position - 1))
                //[#img] 图片话题过滤
                val e = s.indexOf("]", position)
                val s4 = s.indexOf("\n", position)
                if (s0 >= 0 && e > 0   ) {
                    // A '[' directly before '#' with ']' at most 15 characters later, enclosing
                    // "#img", marks an image tag. For example, "[#img]" gives e - s0 = 5; the tag
                    // is skipped rather than linked.
                    if ((e - s0 in 0..15 ) && ( (s0 ==  position -1 ))){
                        val substring = s.substring(s0, e)
                        if (substring.contains("#img")){
                            position = e
                            continue //兼容图片话题
                        }
                    }
                }
                // The mention ends at the first space or newline after '#', whichever comes first;
                // indexOf returns -1 when neither is found.
                var end: Int
                if (s2 >= 0 && s4 >= 0) {
                    end = Math.min(s2, s4)
                } else if (s2 >= 0) {
                    end = s2
                } else {
                    end = s4
                }
                // A closing '#' can cut the mention shorter. For "#cat# hi", end = min(4, 5) = 4,
                // so the target is "cat". On the next pass, '#' at 4 is followed by a space, so
                // the scan skips to 5 and stops.
                if (s1 > 0 && end > 0) {
                    if (position == end - 1) {//#后紧跟空格或换行，继续匹配
                        position = end
                        continue
                    } else {
                        end = Math.min(s1, end)
                    }
                } else if (s1 > 0) {
                    end = s1
                } else if (end > 0) {
                    if (position == end - 1) {//#后紧跟空格或换行，继续匹配
                        position = end
                        continue
                    }
                } else {
                    end = 0
                }

                // A '[' after the '#' also ends the mention, so a following bracket tag is not
                // taken into the title.
                if (end > 0 && s0 > position) {
                    end = Math.min(end, s0)
                } else if (s0 > position) {
                    end = s0
                }

                // With no closing '#', space, newline or '[', the mention runs to the end of the
                // text.
                if (end == 0) {
                    end = s.length
                }

                // The trimmed text between '#' and end must equal a title exactly. The span covers
                // the '#' itself but not a closing '#'.
                val target = s.substring(position + 1, end)
                val trim = target.trim()
                val list2 = list1
                for (it in list2) {
                    val title = it.title
                    if (TextUtils.equals(trim, title)) {
                        val context1 = context
                        val fg = ContextCompat.getColor(context, R.color.color_ff567b)
                        // A span is set for every topic whose title matches, so duplicate titles
                        // stack spans over the same range.
                        t.setSpan(ClickableTopicSpan(context1, it, topic, fg), position, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                position = end
            }
        } catch (e: Exception) {
            e.toString()
        }
        t.append("\u200B")
        setText(t)
    }

    class ClickableTopicSpan constructor(
        val context: Context, val topic: Topic, private val sourceTopic: Topic?, private val linkColor: Int
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Quick repeated taps are ignored.
            if (CommonUtil.isQuickClick()) {
                return
            }

            // Tapping the topic whose page is already open does nothing; the comparison uses
            // Topic's equals.
            if (sourceTopic != null && sourceTopic == topic) {
                return
            }

            // The activity gets the fragment class under "CLASSFRAMENT" and the topic inside a
            // nested bundle under "key_topic".
            val intent = Intent(context, TranslucentSubPageActivity::class.java)
            intent.putExtra("CLASSFRAMENT", DynamicTopicDetailFragment::class.java)
            val bundle = Bundle()
            bundle.putParcelable("key_topic", topic)
            intent.putExtra("bundle", bundle)
            context.startActivity(intent)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = linkColor
            ds.isUnderlineText = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Limits the shared StaticLayout#mMaximumVisibleLineCount to maxLines while measuring,
        // then resets it to the max value afterwards.
        var layout: StaticLayout? = null
        var field: Field? = null

        try {
            // sStaticLayout is static, so the value read is the one shared by DynamicLayout and is
            // the same object for every view.
            val dl = DynamicLayout::class.java.getDeclaredField("sStaticLayout")
            dl.isAccessible = true
            layout = dl.get(DynamicLayout::class.java) as StaticLayout?
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        if (layout != null) {
            try {
                field = StaticLayout::class.java.getDeclaredField("mMaximumVisibleLineCount")
                field.isAccessible = true
                field.setInt(layout, maxLines)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The reset runs only when both the shared layout and the field were found. Reflection
        // failures are only printed, so measuring then proceeds without the cap.
        if (layout != null && field != null) {
            try {
                field.setInt(layout, Int.MAX_VALUE)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}

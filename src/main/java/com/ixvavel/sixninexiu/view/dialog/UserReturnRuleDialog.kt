/*
 * Rule dialog whose visible sections and texts depend on a type code and, for the together type,
 * on the egg value. initView shows or hides the two title/content pairs, fills them, wires the
 * close icon, and posts a runnable to the top image so it runs later on the UI thread. fitterView
 * sizes the top image and the scrolling content from the screen width. setViewLayoutParams derives
 * each height from the width it has just set.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.LogUtil2

class UserReturnRuleDialog : BaseDialog {

    val type: Int
    /**
     * Read only for the together type. A value of 0 hides the first title and content in initView
     * and selects the 0.7 height ratio in fitterView. Any other value shows them and selects 1.32.
     */
    private val egg: Int

    constructor(context: Context, type: Int = USER_RETURN_PAY_TYPE, egg: Int) : super(context) {
        this.type = type
        this.egg = egg
    }

    /**
     * Passes egg -1, so a together-type dialog built this way shows its first section and uses the
     * 1.32 ratio.
     */
    constructor(context: Context, type: Int = USER_RETURN_PAY_TYPE) : this(context, type, -1)

    override fun initView() {
        super.initView()

        // A type outside the four constants matches no branch, which leaves the views as the
        // layout inflates them.
        when (type) {
            USER_RETURN_PAY_TYPE -> {
                findViewById<TextView>(R.id.tvTitle1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle2).visibility = View.GONE
                findViewById<TextView>(R.id.tvContent1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvContent2).visibility = View.GONE

                findViewById<TextView>(R.id.tvContent1).text = context.getString(R.string.dialog_user_return_pay_rule)
            }
            USER_RETURN_TOGETHER_TYPE -> {
                if (egg == 0) {
                    findViewById<TextView>(R.id.tvTitle1).visibility = View.GONE
                    findViewById<TextView>(R.id.tvContent1).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvTitle1).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvContent1).visibility = View.VISIBLE
                }
                findViewById<TextView>(R.id.tvTitle2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvContent2).visibility = View.VISIBLE

                // Texts are set even when the first pair was hidden just above.
                findViewById<TextView>(R.id.tvTitle1).text = context.getString(R.string.dialog_user_return_together_title_one)
                findViewById<TextView>(R.id.tvTitle2).text = context.getString(R.string.dialog_user_return_together_title_sec)
                findViewById<TextView>(R.id.tvContent1).text = context.getString(R.string.dialog_user_return_together_content_one)
                findViewById<TextView>(R.id.tvContent2).text = context.getString(R.string.dialog_user_return_together_content_sec)
            }
            USER_RETURN_LUCK_WITHDRAW_EGG -> {
                findViewById<TextView>(R.id.tvTitle1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle2).visibility = View.GONE
                findViewById<TextView>(R.id.tvContent1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvContent2).visibility = View.GONE

                // tvTitle1 gets text although it stays GONE in this branch.
                findViewById<TextView>(R.id.tvTitle1).text = context.getString(R.string.dialog_user_return_together_title_one)
                findViewById<TextView>(R.id.tvContent1).text = context.getString(R.string.dialog_user_return_together_content_one_egg)
            }
            USER_RETURN_LUCK_WITHDRAW_LUCKY -> {
                findViewById<TextView>(R.id.tvTitle1).visibility = View.GONE
                findViewById<TextView>(R.id.tvTitle2).visibility = View.GONE
                findViewById<TextView>(R.id.tvContent1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvContent2).visibility = View.GONE

                findViewById<TextView>(R.id.tvTitle1).text = context.getString(R.string.dialog_user_return_together_title_one)
                findViewById<TextView>(R.id.tvContent1).text = context.getString(R.string.dialog_user_return_together_content_one_lucky)
            }
        }

        findViewById<ImageView>(R.id.ivDialogClose).setOnClickListener(UserReturnRuleClickListener(this))
        // post queues the runnable on the view's message queue, so it runs after initView returns
        // rather than inline.
        findViewById<ImageView>(R.id.ivDialogTop).post(UserReturnRuleFitterRunnable(this))
    }

    /**
     * Only the pay type answers true.
     */
    override fun isBottom() = type == USER_RETURN_PAY_TYPE

    override fun getContentView() = R.layout.dialog_user_return_rule

    override fun setOnBackgroundDismiss() = false

    fun fitterView() {
        var displayMetrics = context.resources.displayMetrics
        val dialogWidth = displayMetrics.widthPixels
        LogUtil2.log("user_return_dialog_width : ", dialogWidth.toString())

        val ivDialogTop = findViewById<ImageView>(R.id.ivDialogTop)
        // On a 1080 px wide screen the top image becomes 1080 × 0.77 = 831 px wide after
        // truncation, and 831 × 0.12 = 99 px high.
        setViewLayoutParams(ivDialogTop, { (dialogWidth * DIALOG_TOP_IV_PERCENT).toInt() }, { (it * DIALOG_TOP_IV_H_W_PERCENT).toInt() })

        // Height-to-width ratio for the scroll area: 0.7 unless the type is together and egg is
        // not 0.
        val PERCENT = when(type) {
            USER_RETURN_TOGETHER_TYPE -> {
                if (egg == 0) 0.7f else 1.32f
            }
            else -> {
                0.7f
            }
        }

        val nestedScrollView = findViewById<NestedScrollView>(R.id.nestedScrollView)
        // On a 1080 px screen the scroll area is 1080 × 0.68 = 734 px wide. Its height is 734 ×
        // 0.7 = 513 px, or 734 × 1.32 = 968 px.
        setViewLayoutParams(nestedScrollView, { (dialogWidth * DIALOG_BOT_CONTENT).toInt()}, { (it * PERCENT).toInt()})
    }

    /**
     * getHeight is noinline because a nullable function parameter cannot be inlined. It receives
     * the width already written, so height follows width, and when it is null the height is left
     * unchanged. The view must already have layout params, or reading their width fails. Assigning
     * layoutParams back makes the view request a new layout.
     */
    private inline fun setViewLayoutParams(view: View, getWith: () -> Int, noinline getHeight: ((with: Int) -> Int)? = null) {
        view.layoutParams.also {
            it.width = getWith()
            getHeight?.let { getHeight ->
                it.height = getHeight(it.width)
            }
        }.apply {
            view.layoutParams = this
        }
    }

    companion object {
        /**
         * Type codes matched in initView, fitterView and isBottom.
         */
        const val USER_RETURN_PAY_TYPE = 0
        const val USER_RETURN_TOGETHER_TYPE = 1
        const val USER_RETURN_LUCK_WITHDRAW_EGG = 2
        const val USER_RETURN_LUCK_WITHDRAW_LUCKY = 3

        /**
         * Fractions of the screen width, plus the top image's height as a fraction of its own
         * width.
         */
        const val DIALOG_TOP_IV_PERCENT = 0.77
        const val DIALOG_TOP_IV_H_W_PERCENT = 0.12

        const val DIALOG_BOT_CONTENT = 0.68

    }
}

/*
 * Wraps a password MBInputEditText in a box whose background switches between selected and normal
 * drawables. The constructor reads the hint and the initial selected flag from XML. It then relays
 * the field's getFocus callback to onEditGetFocus and attaches a text watcher and a visibility
 * toggle listener, both of which receive this view. getEditTextPwd reads the entered text back,
 * and setEditSelected restyles the box and the text colour together.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.MBInputEditText

@SuppressLint("Recycle")
class AccountSettingEditView : ConstraintLayout {
    // true once the constructor has finished setting up the child views
    internal var isReady: Boolean = false
    var onEditGetFocus : (() -> Unit)? = null
    @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_account_setting_edit, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AccountSettingEditView)
        // Indexes 0 and 1 follow the attribute order in the AccountSettingEditView styleable, so
        // reordering it there changes which value is read.
        val title = typedArray.getString(0)
        val isSelected = typedArray.getBoolean(1, false)
        typedArray.recycle()

        // With a null or blank title, the hint from the layout is kept.
        if (!title.isNullOrBlank()) {
            findViewById<MBInputEditText>(R.id.etPwd).hint = title
        }

        if (isSelected) {
            setBackgroundResource(R.drawable.bg_account_selected)
        } else {
            setBackgroundResource(R.drawable.bg_account_normal)
        }

        // The lambda reads onEditGetFocus when focus happens, so the callback can be assigned
        // after construction.
        findViewById<MBInputEditText>(R.id.etPwd).getFocus = {
            onEditGetFocus?.invoke()
        }
        findViewById<MBInputEditText>(R.id.etPwd).addTextChangedListener(PasswordTextWatcher(this))
        findViewById<LinearLayout>(R.id.llHideSee).setOnClickListener(PasswordVisibilityClickListener(this))
        isReady = true
    }

    fun getEditTextPwd(): String?  {
        if (findViewById<MBInputEditText>(R.id.etPwd) != null) {
            val editText = findViewById<MBInputEditText>(R.id.etPwd)
            // Whitespace-only input such as "   " gives null; any other text is returned
            // unchanged, spaces included.
            if (!editText.text.isNullOrBlank()) {
                return editText.text.toString()
            } else {
                return null
            }
        } else {
            return null
        }
    }

    fun setEditSelected(selected : Boolean) {
        if (selected) {
            setBackgroundResource(R.drawable.bg_account_selected)
            // The text colour follows the background, dark when selected and light otherwise.
            findViewById<MBInputEditText>(R.id.etPwd).setTextColor(resources.getColor(R.color.color_333333))
        } else {
            setBackgroundResource(R.drawable.bg_account_normal)
            findViewById<MBInputEditText>(R.id.etPwd).setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }
}

package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.view.View
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import java.lang.ref.SoftReference

/**
 * The treasure hunt notice shown on a user's first entry; its button closes it.
 */
class FairylandImportantTipsDialog(context: Context) : BaseDialog(context) {

    private val holder = DialogHolder().also { it.dialog = SoftReference(this) }

    override fun getContentView(): Int = R.layout.dialog_fairyland_important_tips

    override fun setDialogWith(): Float = 0.8f

    override fun setOnBackgroundDismiss(): Boolean = false

    override fun initEvents() {
        super.initEvents()
        findViewById<View>(R.id.tv_important_tips_know)?.setOnClickListener(ImportantTipsDismissListener(holder))
    }

    /** Holds the dialog softly, so the click listener does not keep it alive. */
    class DialogHolder {
        var dialog: SoftReference<FairylandImportantTipsDialog>? = null
    }
}

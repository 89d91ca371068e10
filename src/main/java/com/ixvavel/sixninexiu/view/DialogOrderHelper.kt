/*
 * Keeps an ordered queue of dialogs keyed by an identity string and shows them one at a time.
 * addDialog wraps a dialog and enqueues it but shows nothing; showing happens only when
 * dismissDialog removes an entry and asks for the next one. The private started flag and a
 * non-empty queue both gate every show, and once started turns false nothing in this object sets
 * it back to true.
 */
package com.ixvavel.sixninexiu.view

import android.app.Dialog
import com.ixvavel.sixninexiu.common.util.LogUtil2

object DialogOrderHelper {

    private const val TAG = "DilaogOrderHelper : "

    private var started = true
    private val dialogQueue: MutableList<DialogSingle> = mutableListOf()

    fun addDialog(dialog: Dialog, identity: String): DialogSingle {
        return DialogSingle(dialog, identity).also {
            enqueueDialog(it)
        }
    }

    // to enqueue the dialog
    fun enqueueDialog(dialogSingle: DialogSingle) {
        // A repeated identity replaces the old entry at the same index, so the dialog keeps its
        // place in the order instead of moving to the end.
        val index = dialogQueue.indexOfFirst { it.identity == dialogSingle.identity }
        if (index == -1) {
            dialogQueue.add(dialogSingle)
        } else {
            dialogQueue.removeAt(index).also {
                dialogQueue.add(index, dialogSingle)
            }
        }
    }

    fun dismissDialog(preIdentity: String, showNext: Boolean? = true) {
        canShowDialog {
            val preDialog =
                dialogQueue.firstOrNull { it.identity == preIdentity }
            // The entry's dialog reference is cleared before removal, so any other holder of this
            // DialogSingle no longer sees the dialog.
            preDialog?.dialog = null
            preDialog?.also { dialogQueue.remove(it) }
            // A null showNext, as passed by dismissDialogNoNext, removes the entry but neither
            // shows the next dialog nor stops the queue.
            showNext?.let {
                if (it) {
                    showFirstDialog()
                } else {
                    started = false
                }
            }
        }
    }

    fun dismissDialogNoNext(identity: String) {
        dismissDialog(identity, null)
    }

    private fun showFirstDialog() {
        canShowDialog {
            // Entries whose dialog is null are skipped but stay queued.
            dialogQueue.firstOrNull { it.dialog != null }?.dialog?.show()
        }
    }

    /**
     * The block runs only while started is true and the queue is not empty; the return value tells
     * callers whether it ran.
     */
    private fun canShowDialog(block: (() -> Unit)? = null): Boolean {
        if (!started) {
            LogUtil2.log(TAG, "dialog cannot show reason : isStart : $started , list : ${dialogQueue.isEmpty()}")
            return false
        }
        if (dialogQueue.isEmpty()) {
            LogUtil2.log(TAG, "dialog cannot show reason : isStart : $started , list : ${dialogQueue.isEmpty()}")
            return false
        }
        block?.invoke()
        return true
    }

}

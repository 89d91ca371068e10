/*
 * Pairs an optional Android Dialog with an identity string.
 */
package com.ixvavel.sixninexiu.view

import android.app.Dialog

 data class DialogSingle(var dialog: Dialog? = null, val identity: String)

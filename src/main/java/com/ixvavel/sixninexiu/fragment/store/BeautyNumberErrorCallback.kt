/*
 * Shows the server's error message as a toast and ignores the error code.
 */
package com.ixvavel.sixninexiu.fragment.store

import com.ixvavel.sixninexiu.common.util.ToastUtil2

internal val BeautyNumberErrorCallback: (Int, String?) -> Unit = { _, s ->
    ToastUtil2.showToast(s)
}

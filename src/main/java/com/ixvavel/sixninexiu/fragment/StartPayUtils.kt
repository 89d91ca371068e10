package com.ixvavel.sixninexiu.fragment

import android.content.Context
import com.ixvavel.sixninexiu.pay.ZhiFuActivity

/**
 * Opens the recharge page from a game screen. The entry name (for example
 * "toygame_rechage_argee_out") only names the caller; the recharge page takes no extras from it.
 */
object StartPayUtils {
    fun goToPay(context: Context, entry: String) {
        ZhiFuActivity.start(context)
    }
}

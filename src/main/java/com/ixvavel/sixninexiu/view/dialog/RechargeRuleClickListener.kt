/*
 * Clicking the rule button opens FirstRechargeNewInfoDialog with the dialog's rule text; null or
 * empty text does nothing.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.view.View

class RechargeRuleClickListener(private val dialog: FirstRechargeNewDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!dialog.ruleContent.isNullOrEmpty()) {
            FirstRechargeNewInfoDialog(dialog.mContext, dialog.ruleContent!!).show()
        }
    }
}

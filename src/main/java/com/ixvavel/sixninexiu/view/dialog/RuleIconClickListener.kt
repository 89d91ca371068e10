/*
 * Click listener for the rule icon of a NewUserPayDialog. It does nothing when ruleContent is
 * empty; otherwise it shows a NewYearPayRulePopup anchored below ivRule, offset 10 px down.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.ixvavel.sixninexiu.R

internal class RuleIconClickListener(private val payDialog: NewUserPayDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        if (TextUtils.isEmpty(payDialog.ruleContent)) {
            return
        }
        // The popup is built once and stored on the dialog, so later changes to ruleContent do not
        // reach it.
        if (payDialog.rulePop == null) {
            payDialog.rulePop = NewYearPayRulePopup(payDialog.context, payDialog.ruleContent)
        }
        payDialog.rulePop?.showAsDropDown(payDialog.findViewById<ImageView>(R.id.ivRule), 0, 10)
    }

}

/*
 * Checks the address form field by field and submits it through AddressEditFragment.postAddress.
 * It stops with a toast at the first failed check, in this order: name, phone present, phone
 * length, phone numeric, region chosen, detail.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ToastHelper

/**
 * saveBtn 监听器
 */
internal class SaveButtonListener(val fragment: AddressEditFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = fragment.requireView().findViewById<EditText>(R.id.et_order_address_name)?.text.toString().trim()
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showToast("请填写收件人名字！")
            return
        }
        val phone = fragment.requireView().findViewById<EditText>(R.id.et_order_address_phone)?.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.showToast("请填写收件人手机号码！")
            return
        }
        // There is only a lower bound, so "1380000000" (10 digits) fails while a 12-digit string
        // passes.
        if (phone.length < 11) {
            ToastHelper.showToast("手机号码不合法！")
            return
        }
        // Any text Long can parse passes, including a leading + or -. Strings beyond Long range
        // give null. A leading zero is lost, so "01234567890" becomes 1234567890.
        val phoneNumber = phone.toLongOrNull()
        if (phoneNumber == null) {
            ToastHelper.showToast("手机号码不合法！")
            return
        }
        // The region is checked on the fragment fields, not on the label text, so it must have
        // come from the passed address or from onActivityResult.
        if (TextUtils.isEmpty(fragment.province) || TextUtils.isEmpty(fragment.city) || TextUtils.isEmpty(fragment.county)) {
            ToastHelper.showToast("请选择收件人省市区!")
            return
        }
        val detail = fragment.requireView().findViewById<EditText>(R.id.et_order_address_details)?.text.toString().trim()
        if (TextUtils.isEmpty(detail)) {
            ToastHelper.showToast("请填写收件人详细地址!")
            return
        }
        // The name and detail are sent trimmed, and the phone is sent as the parsed Long.
        fragment.postAddress(text, phoneNumber, detail)
    }
}

/*
 * Lets the user create or edit a delivery address and send it to the shop server. onViewCreated
 * reads an optional AuctionAddressData and an order id from the arguments, prefills the form, and
 * wires the back button, the region row and the save button to their listeners. The province, city
 * and county fields are shared state. They are set from the passed address or from the extras of a
 * result intent in onActivityResult, checked by SaveButtonListener, sent by postAddress, and read
 * back by AddressSaveCallback once the server accepts. While resumed, the root view holds focus so
 * BackKeyListener can catch the back key.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AuctionAddressData
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class AddressEditFragment : BaseFragment() {
    /**
     * Public so SaveButtonListener can validate the region and AddressSaveCallback can rebuild the
     * saved address from it.
     */
    var province: String? = null
    var city: String? = null
    var county: String? = null
    /**
     * Present only when the page is opened for a specific order; postAddress then attaches it to
     * the request.
     */
    private var orderId: String? = null

    override fun createContentView(inflater: LayoutInflater?): View = inflater!!.inflate(R.layout.fragment_order_address_edit, null)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "address" argument means a new address, and that choice drives the title text.
        val data = arguments?.getParcelable<AuctionAddressData>("address")
        if (data == null) {
            requireView().findViewById<TextView>(R.id.title).text = "新建收货地址"
        } else {
            requireView().findViewById<TextView>(R.id.title).text = "编辑收货地址"
        }
        orderId = arguments?.getString("order_id")

        fillAddress(data)
    }

    private fun fillAddress(data: AuctionAddressData?) {
        if (data != null) {
            this.province = data.province
            this.city = data.city
            this.county = data.county
            // The label switches to the dark text color only once a region is known; otherwise it
            // keeps its layout color.
            requireView().findViewById<TextView>(R.id.tv_order_address_city)?.setTextColor(ContextCompat.getColor(context!!, R.color.color_333333))
            // Parts are joined with single spaces, so province "A", city "B" and county "C" show
            // as "A B C".
            requireView().findViewById<TextView>(R.id.tv_order_address_city)?.text = "${province} ${city} ${county}"
            requireView().findViewById<EditText>(R.id.et_order_address_name)?.setText(data.nickname)
            requireView().findViewById<EditText>(R.id.et_order_address_phone)?.setText(data.phone)
            requireView().findViewById<EditText>(R.id.et_order_address_details)?.setText(data.detail)
        }
        // Listeners are attached even when no data was passed, so a new address gets the same
        // controls as an edit.
        requireView().findViewById<RippleImageButton>(R.id.left_btn)?.setOnClickListener(DetailActionClickListener(this))

        requireView().findViewById<ConstraintLayout>(R.id.cl_order_address_choose)?.setOnClickListener(AddressSelectClickListener(this))

        requireView().findViewById<RoundTextView>(R.id.tv_order_address_save)?.setOnClickListener(SaveButtonListener(this))
    }

    /**
     * Only the presence of an intent is checked, not the request or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            province = data.getStringExtra("province")
            city = data.getStringExtra("city")
            county = data.getStringExtra("area")
            // The three fields are assigned before this check, but the label only changes when all
            // three are non-empty and the fragment still has a context.
            if (context != null && !TextUtils.isEmpty(province)
                && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(county)
            ) {
                view?.findViewById<TextView>(R.id.tv_order_address_city)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                view?.findViewById<TextView>(R.id.tv_order_address_city)?.text = "${province} ${city} ${county}"
            }
        }
    }

    /**
     * 收货地址保存
     */
    fun postAddress(nickname: String, phone: Long, detail: String) {
        // The region comes from the fragment fields, and the name, phone and detail come from the
        // already validated arguments.
        var params = NSRequestParams()
        params.put("province", province)
        params.put("city", city)
        params.put("county", county)
        params.put("detail", detail)
        params.put("nickname", nickname)
        params.put("phone", phone)
        // order_id is sent only when the page was opened with one.
        if (!TextUtils.isEmpty(orderId)) {
            params.put("order_id", orderId)
        }

        // AddressSaveCallback gets the detail, nickname and phone so it can rebuild the saved
        // address without reading the form again.
        SixNineClient.getInstance().postParams("https://api.shop.example/shopMall/shopMall/addAddress", params, AddressSaveCallback(this, detail, nickname, phone))

    }

    /**
     * The callback closes this page without saving.
     */
    fun showDiscardDialog() {
        val dialog = CommonRemindDialog.create(context)
            .setText("放弃", "我再想想")
            .setTitleText("是否放弃本次修改")
            .setTitleSize(17)
        dialog.setOnClickCallback(object : CommonRemindDialog.DefaultCallback() {
            override fun onDefCallback() {
                activity?.finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable and focused for its OnKeyListener to receive key events.
        // Without this, BackKeyListener would never see the back key.
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(BackKeyListener(this))
    }

    companion object {
        const val REQUEST_CODE = 10001
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

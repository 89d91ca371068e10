/*
 * Shows one shop or auction order in two modes: a confirmation form built from the goods passed
 * in, or the detail of an existing order that changes with its status. onViewCreated runs initData
 * to read the arguments and pay type, then initView to pick the layout by fromType and request the
 * order detail, then bindListeners to attach listener objects that each hold this fragment. Server
 * calls go through SixNineClient with callback objects that also hold the fragment. An address
 * chosen elsewhere arrives as the ACTION_AUCTION_ADDRESS_CHANGE broadcast, which onReceive copies
 * into order before updateOrderInfo sends it. The fields goods, address, order, payType, orderId
 * and count are the state shared between these steps.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TranslucentPayActivity
import com.ixvavel.sixninexiu.bean.AuctionAddressData
import com.ixvavel.sixninexiu.bean.AuctionOrderData
import com.ixvavel.sixninexiu.bean.BiddingShopInfo
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.ToastUtils2
import com.ixvavel.sixninexiu.common.util.setGone
import com.ixvavel.sixninexiu.common.util.setVisible
import com.ixvavel.sixninexiu.config.AppConfig
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton
import com.ixvavel.sixninexiu.view.CountDownTextView
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dpToPx

import java.text.DecimalFormat

class AuctionOrderDetailFragment : BaseFragment() {

    /**
     * Values of the from_type argument. FROM_DETAIL shows an existing order. The two confirm
     * values share applyConfirmLayout and differ only in whether cl_order_waiting_pay is shown.
     */
    companion object {
        const val FROM_CONFIRM_AUCTION = 1
        const val FROM_CONFIRM_ORDER = 2
        const val FROM_DETAIL = 3
    }

    /**
     * Set only from the arguments. It feeds the confirm layout, and createOrder dereferences it
     * with !!, so it must be non-null before an order is created.
     */
    var goods: BiddingShopInfo? = null
    /**
     * Set in this class only by the address-change broadcast. When it is null, refreshAddressView
     * shows the add-address prompt instead of a receiver.
     */
    var address: AuctionAddressData? = null
    /**
     * Read from the arguments. initView and onResume both read order_id with !!, so an order
     * without an id throws.
     */
    var order: AuctionOrderData? = null
    /**
     * The default 0 matches none of the companion constants, so initView then sets no title and
     * applies no layout.
     */
    var fromType = 0
    /**
     * A value of -1 means unset. initData always replaces it, so startPay's -1 branch only runs if
     * something outside this class sets it back to -1.
     */
    var payType = -1

    var orderId = ""
    /**
     * Sent unchanged as the count extra by startPay. This class never assigns it, so it stays
     * empty unless set from outside.
     */
    var count = ""

    /**
     * Two decimal places with at least one integer digit. For example, 12.5 formats as "12.50" and
     * 0 as "0.00".
     */
    val priceFormat = DecimalFormat("0.00")

    var serviceDesc = ""


    /**
     * Only the address-change action is handled. Each field is copied into order as well as
     * address, so a later updateOrderInfo(order) sends the new receiver. The address nickname
     * becomes order.addressee. If order is null, only address and the view change. If the bundle
     * has no "address", address becomes null and the view falls back to the add prompt.
     */
    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        super.onReceive(action, type, bundle)
        when(action){
            "ACTION_AUCTION_ADDRESS_CHANGE"->{
                address = bundle.getParcelable("address")
                order?.province = address?.province
                order?.city = address?.city
                order?.county = address?.county
                order?.detail = address?.detail
                order?.addressee = address?.nickname
                order?.phone = address?.phone
                refreshAddressView()
            }
            else->{}
        }
    }

    /**
     * Runs on every resume, including a return from TranslucentPayActivity, so the order detail is
     * requested again each time. A freshly created view gets this request from both initView and
     * here.
     */
    override fun onResume() {
        super.onResume()
        order?.let {
            orderId = it.order_id!!
            loadOrderDetail(it.order_id)
        }
        // The view must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key. The listener is attached again on each resume.
        view?.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(GiveUpBackKeyListener(this@AuctionOrderDetailFragment))
        }
    }

    /**
     * The order matters: initView reads the fromType and order that initData sets, and
     * bindListeners needs the views that initView configures.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindListeners()
    }

    /**
     * Adds the one action that onReceive handles. Without it, address changes never reach this
     * fragment.
     */
    override fun setBroadcastFilter(filter: IntentFilter) {
        super.setBroadcastFilter(filter)
        filter.apply {
            addAction("ACTION_AUCTION_ADDRESS_CHANGE")
        }
    }

    private fun initData() {
        val args = arguments
        args?.run {
            goods = getParcelable("goods")
            order = getParcelable("order")
            fromType = getInt("from_type")
        }
        // AppConfig.portB is the first choice. A value of 0 there is treated as unset and replaced
        // by a fixed code.
        payType = AppConfig.portB
        if (payType == 0) payType = 126
    }

    private fun initView() {

        // Chooses the title and the visible sections. Any fromType outside the three constants
        // keeps the layout's defaults.
        when (fromType) {
            FROM_DETAIL -> {
                view?.findViewById<TextView>(R.id.title)?.text = "订单详情"
                applyDetailLayout()
            }

            FROM_CONFIRM_AUCTION,FROM_CONFIRM_ORDER -> {
                view?.findViewById<TextView>(R.id.title)?.text = "确认订单"
                applyConfirmLayout()
            }
        }

        // Starts the detail request right after the layout is applied. The response is handled by
        // OrderDetailCallback, not here.
        order?.run {
            orderId = order_id!!
            loadOrderDetail(order_id)
        }

        // The right-hand icon is shown in every mode. bindListeners attaches
        // PaymentSubmitClickListener to it.
        view?.findViewById<ImageView>(R.id.iv_right)?.apply {
            setVisible()
            setImageResource(R.drawable.icon_auction_order_service)
        }
    }

    /**
     * Builds the confirmation form from goods, not order, and asks for the user's saved address
     * without waiting for it. The three price rows are appended to ll_order_price without clearing
     * it first, so each call adds three more rows. initView calls it once.
     */
    private fun applyConfirmLayout() {
        view?.findViewById<TextView>(R.id.tv_order_state)?.setGone()
        view?.findViewById<ImageView>(R.id.iv_order_is_auction_waiting)?.setGone()
        if (fromType == FROM_CONFIRM_AUCTION) {
            view?.findViewById<RoundConstraintLayout>(R.id.cl_order_waiting_pay)?.setGone()
        } else {
            view?.findViewById<RoundConstraintLayout>(R.id.cl_order_waiting_pay)?.setVisible()
        }
        // The receiver card is shown only for status "1" to "4". When order is null, as it can be
        // before an order exists, the card keeps its layout visibility.
        if(order?.status == "1" || order?.status == "2" || order?.status == "3" || order?.status == "4"){
            view?.findViewById<ConstraintLayout>(R.id.cl_order_receiver_address)?.setVisible()
        }
        view?.findViewById<TextView>(R.id.tv_order_auction_pay_remind)?.setGone()
        view?.findViewById<ConstraintLayout>(R.id.cl_order_goods)?.setVisible()
        view?.findViewById<ConstraintLayout>(R.id.cl_order_note_left)?.setVisible()
        view?.findViewById<ConstraintLayout>(R.id.cl_order_payway)?.setVisible()
        view?.findViewById<LinearLayout>(R.id.ll_order_details)?.setGone()
        view?.findViewById<LinearLayout>(R.id.ll_order_price)?.setVisible()
        view?.findViewById<ConstraintLayout>(R.id.cl_order_total)?.setVisible()
        loadUserAddress()
        goods?.apply {
            var fixedPrice = fixed_price
            var expressPrice = express_price
            // Empty prices become "0.0" so toFloat has a number to parse. A non-numeric price
            // would still throw NumberFormatException. For example, fixed "99" and express "10"
            // give a goods price of "99.00", a total of "¥109.00", and rows "¥99.00", "+¥10.00"
            // and "¥109.00".
            if (TextUtils.isEmpty(fixedPrice)) fixedPrice = "0.0"
            if (TextUtils.isEmpty(expressPrice)) expressPrice = "0.0"
            ImageLoader.loadRoundedUrlWithDefault(
                context,
                img1,
                view?.findViewById(R.id.iv_order_goods_cover),
                R.drawable.icon_personal_default_bg,
                com.blankj.utilcode.util.SizeUtils.dp2px(4F)
            )
            view?.findViewById<TextView>(R.id.tv_order_goods_name)?.text = goods_name
            view?.findViewById<TextView>(R.id.tv_order_goods_price)?.text =
                priceFormat.format(fixedPrice?.toFloat()).toString()
            view?.findViewById<TextView>(R.id.tv_order_totalprice)?.text =
                "¥" + priceFormat.format(fixedPrice.toFloat() + expressPrice.toFloat())
            val priceItem1 = LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_auction_order_price_item,
                    view?.findViewById<LinearLayout>(R.id.ll_order_price),
                    false
                )
            priceItem1.findViewById<TextView>(R.id.tv_order_price_item_left).text = "商品总额："
            priceItem1.findViewById<TextView>(R.id.tv_order_price_item_right).text =
                "¥" + priceFormat.format(fixedPrice?.toFloat()).toString()
            view?.findViewById<LinearLayout>(R.id.ll_order_price)?.addView(priceItem1)
            val priceItem2 = LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_auction_order_price_item,
                    view?.findViewById<LinearLayout>(R.id.ll_order_price),
                    false
                )
            priceItem2.findViewById<TextView>(R.id.tv_order_price_item_left).text = "运费："
            priceItem2.findViewById<TextView>(R.id.tv_order_price_item_right).text =
                "+¥" + priceFormat.format(expressPrice?.toFloat()).toString()
            view?.findViewById<LinearLayout>(R.id.ll_order_price)?.addView(priceItem2)
            val priceItem3 = LayoutInflater.from(context)
                .inflate(
                    R.layout.layout_auction_order_price_item,
                    view?.findViewById<LinearLayout>(R.id.ll_order_price),
                    false
                )
            // Status "1" gets the paid label; every other status, including a null order, gets the
            // payable label.
            val left = if (order?.status == "1") "实付款：" else "应付款："
            priceItem3.findViewById<TextView>(R.id.tv_order_price_item_left).text = left
            priceItem3.findViewById<TextView>(R.id.tv_order_price_item_right).text =
                "¥" + priceFormat.format(fixedPrice.toFloat() + expressPrice.toFloat()).toString()
            priceItem3.findViewById<TextView>(R.id.tv_order_price_item_right)
                .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // context!! requires the fragment to be attached. The 9dp vertical padding sets the
            // total row apart from the two rows above it.
            priceItem3.setPadding(0, context!!.dpToPx(9), 0, context!!.dpToPx(9))
            view?.findViewById<LinearLayout>(R.id.ll_order_price)?.addView(priceItem3)
        }
    }

    /**
     * Returns early when order is null. Otherwise it fills the view from the order alone,
     * splitting on status: "0" shows the pending-payment form with a countdown, and any other
     * status shows read-only detail rows.
     */
    fun applyDetailLayout() {
        order?:return
        if(order?.status == "1" || order?.status == "2" || order?.status == "3" || order?.status == "4"){
            view?.findViewById<ConstraintLayout>(R.id.cl_order_receiver_address)?.setVisible()
        }
        view?.findViewById<ConstraintLayout>(R.id.cl_order_goods)?.setVisible()
        view?.findViewById<LinearLayout>(R.id.ll_order_price)?.setVisible()
        refreshOrderAddress()
        ImageLoader.loadRoundedUrlWithDefault(
            context,
            order!!.img1,
            view?.findViewById(R.id.iv_order_goods_cover),
            R.drawable.icon_personal_default_bg,
            com.blankj.utilcode.util.SizeUtils.dp2px(4F)
        )
        view?.findViewById<TextView>(R.id.tv_order_goods_name)?.text = order?.goods_name
        var fixedPrice = order?.fixed_price
        var amount = order?.amount
        if (TextUtils.isEmpty(fixedPrice)) fixedPrice = "0"
        if (TextUtils.isEmpty(amount)) amount = "0"
        // The goods price line shows amount, defaulting to "0", rather than fixed_price.
        view?.findViewById<TextView>(R.id.tv_order_goods_price)?.text =
            priceFormat.format(amount?.toFloat()).toString()
        addOrderPriceRows()
        order?.apply {
            // The auction badge depends only on sell_type "1", whatever the status.
            if (sell_type == "1") {
                view?.findViewById<ImageView>(R.id.iv_order_is_auction)?.setVisible()
            } else {
                view?.findViewById<ImageView>(R.id.iv_order_is_auction)?.setGone()
            }
            // Any status other than "0" hides every payment control and the address arrow, so the
            // order can no longer be edited here.
            if (status != "0") {

                view?.findViewById<TextView>(R.id.tv_order_state)?.setVisible()
                view?.findViewById<ImageView>(R.id.iv_order_is_auction_waiting)?.setGone()
                view?.findViewById<LinearLayout>(R.id.ll_order_details)?.setVisible()
                view?.findViewById<RoundConstraintLayout>(R.id.cl_order_waiting_pay)?.setGone()
                view?.findViewById<ConstraintLayout>(R.id.cl_order_note_left)?.setGone()
                view?.findViewById<ConstraintLayout>(R.id.cl_order_payway)?.setGone()
                view?.findViewById<ConstraintLayout>(R.id.cl_order_total)?.setGone()
                view?.findViewById<ImageView>(R.id.iv_order_address_more)?.setGone()
                // Statuses "1" to "4" each have their own label. Any other non-zero value,
                // including null, is shown as "已完成".
                view?.findViewById<TextView>(R.id.tv_order_state)?.text = if (status == "1") {
                    "已支付"
                } else if (status == "2") {
                    "已取消"
                } else if (status == "3") {
                    "已退款"
                } else if (status == "4") {
                    "已发货"
                } else {
                    "已完成"
                }
                addOrderDetailRows()

            } else {
                view?.findViewById<TextView>(R.id.tv_order_state)?.setGone()
                view?.findViewById<RoundConstraintLayout>(R.id.cl_order_waiting_pay)?.setVisible()
                view?.findViewById<ConstraintLayout>(R.id.cl_order_note_left)?.setVisible()
                view?.findViewById<ConstraintLayout>(R.id.cl_order_payway)?.setVisible()
                view?.findViewById<LinearLayout>(R.id.ll_order_details)?.setGone()
                view?.findViewById<ConstraintLayout>(R.id.cl_order_total)?.setVisible()
                if (sell_type == "1") {
                    view?.findViewById<ImageView>(R.id.iv_order_is_auction_waiting)?.setVisible()
                    view?.findViewById<TextView>(R.id.tv_order_auction_pay_remind)?.setVisible()
                } else {
                    view?.findViewById<ImageView>(R.id.iv_order_is_auction_waiting)?.setGone()
                    view?.findViewById<TextView>(R.id.tv_order_auction_pay_remind)?.setGone()
                }
                // This local copy shadows the order's total_price so that it can be defaulted to
                // "0" before parsing.
                var total_price = total_price
                if (TextUtils.isEmpty(total_price)) total_price = "0"
                var total_price_format =
                    "¥" + priceFormat.format(total_price?.toFloat()).toString()
                if (order?.status == "1" && order?.is_show_money == 0) {
                    total_price_format = priceFormat.format(order?.total_coin).toString() + "九币"
                }
                view?.findViewById<TextView>(R.id.tv_order_totalprice)?.text = total_price_format
                // down_time is the countdown value; the lambda turns each remaining value into
                // hours, minutes and seconds. For example, 3725 gives hour 3725/3600=1, minute
                // 3725/60%60=2 and second 3725%60=5, so the text reads 01时02分05秒 when padTwoDigits
                // pads to two digits. Auction orders get a different prefix; the formatting is the
                // same.
                view?.findViewById<CountDownTextView>(R.id.tv_order_pay_time_remain)?.apply {
                    if (sell_type == "1") {
                        startCutDown(
                            "竞拍订单，支付倒计时：",
                            "",
                            down_time,
                            ""
                        ) {
                            val hour = it.toInt() / 3600
                            val minute = it.toInt() / 60 % 60
                            val second = it.toInt() % 60
                            padTwoDigits(hour) + "时" + padTwoDigits(minute) + "分" + padTwoDigits(second) + "秒"
                        }
                    } else {
                        startCutDown(
                            "剩余时间：",
                            "",
                            down_time,
                            ""
                        ) {
                            val hour = it.toInt() / 3600
                            val minute = it.toInt() / 60 % 60
                            val second = it.toInt() % 60
                            padTwoDigits(hour) + "时" + padTwoDigits(minute) + "分" + padTwoDigits(
                                second
                            ) + "秒"
                        }
                    }
                }
                // The note is filled only when the server sent one, so an empty value leaves the
                // field as it was.
                if (!TextUtils.isEmpty(leave_message)) {
                    view?.findViewById<EditText>(R.id.et_order_note_left)?.setText(leave_message)
                }
            }
        }


    }

    /**
     * Only an unpaid order (status "0") asks before leaving, with the dialog's choice handled by
     * PaymentDialogFinishListener. A null order or any other status finishes the activity at once.
     */
    fun confirmGiveUp() {
        if (order != null && TextUtils.equals(order?.status, "0")) {
            CommonRemindDialog.create(context)
                .setText("放弃", "我再想想")
                .setTitleText("是否放弃本次购买")
                .setTitleSize(17)
                .setOnClickCallback(PaymentDialogFinishListener(this))
        } else {
            activity?.finish()
        }
    }

    /**
     * Each listener object keeps a reference to this fragment. The iv_right lookup uses !!, so a
     * layout without it throws here, while the other views are skipped when missing.
     */
    private fun bindListeners() {
        view?.findViewById<RippleImageButton>(R.id.left_btn)?.setOnClickListener(
            BackClickListener(
                this@AuctionOrderDetailFragment
            )
        )
        view?.findViewById<ImageView>(R.id.iv_right)!!
            .setOnClickListener(PaymentSubmitClickListener(this))
        view?.findViewById<RadioGroup>(R.id.rg_order_payway)
            ?.setOnCheckedChangeListener(PayTypeCheckedListener(this))
        view?.findViewById<RoundTextView>(R.id.tv_goto_pay)
            ?.setOnClickListener(OrderSubmitListener(this))
        view?.findViewById<ConstraintLayout>(R.id.cl_order_receiver_address)
            ?.setOnClickListener(AddressClickListener(this))
    }

    /**
     * Draws the receiver from address. The phone is masked as its first three and last four
     * digits, so "13812345678" shows as "138****5678". The address line joins province, city,
     * county and detail with no separator.
     */
    internal fun refreshAddressView(){
        if(address!=null){
            view?.findViewById<TextView>(R.id.tv_order_address_phone)?.setVisible()
            view?.findViewById<TextView>(R.id.tv_order_address)?.setVisible()
            view?.findViewById<TextView>(R.id.tv_order_address_name)?.text = address?.nickname
            if(!TextUtils.isEmpty(address?.phone)){
                // show the phone masked as first three digits, "****", last four digits
                view?.findViewById<TextView>(R.id.tv_order_address_phone)?.text = address?.phone?.substring(0,3)+"****"+address?.phone?.substring(address?.phone?.length!!-4,address?.phone?.length!!)
            }
            view?.findViewById<TextView>(R.id.tv_order_address)?.text = address?.province + address?.city + address?.county + address?.detail
            view?.findViewById<ImageView>(R.id.iv_order_add_address)?.setImageResource(R.drawable.icon_auction_receive_address)
        }else{
            view?.findViewById<TextView>(R.id.tv_order_address_name)?.text = "请添加收货地址"
            view?.findViewById<ImageView>(R.id.iv_order_add_address)?.setImageResource(R.drawable.icon_auction_add_address)
            view?.findViewById<TextView>(R.id.tv_order_address_phone)?.setGone()
            view?.findViewById<TextView>(R.id.tv_order_address)?.setGone()
        }
    }

    /**
     * Whether an address exists is decided only by province being empty. With no province and
     * status "0", the add prompt and arrow are shown. With no province and any other status, a
     * placeholder is shown without the arrow. Otherwise the stored receiver is shown, and the
     * arrow reappears only for an unpaid auction order (sell_type "1", status "0").
     */
    private fun refreshOrderAddress() {
        order?.also {
            if ((TextUtils.isEmpty(it.province) && it.status == "0")) {
                view?.findViewById<TextView>(R.id.tv_order_address_name)?.text = "请添加收货地址"
                view?.findViewById<ImageView>(R.id.iv_order_add_address)
                    ?.setImageResource(R.drawable.icon_auction_add_address)
                view?.findViewById<TextView>(R.id.tv_order_address_phone)?.setGone()
                view?.findViewById<TextView>(R.id.tv_order_address)?.setGone()
                view?.findViewById<ImageView>(R.id.iv_order_address_more)?.setVisible()
            } else if (TextUtils.isEmpty(it.province)) {
                view?.findViewById<TextView>(R.id.tv_order_address_name)?.text = "【未添加收货信息】"
                view?.findViewById<TextView>(R.id.tv_order_address_phone)?.setGone()
                view?.findViewById<TextView>(R.id.tv_order_address)?.setGone()
                view?.findViewById<ImageView>(R.id.iv_order_address_more)?.setGone()
            } else {
                view?.findViewById<TextView>(R.id.tv_order_address_phone)?.setVisible()
                view?.findViewById<TextView>(R.id.tv_order_address)?.setVisible()
                view?.findViewById<ImageView>(R.id.iv_order_address_more)?.setGone()
                view?.findViewById<TextView>(R.id.tv_order_address_name)?.text = it.addressee
                if (it.phone != null && !TextUtils.isEmpty(it.phone)) {
                    view?.findViewById<TextView>(R.id.tv_order_address_phone)?.text =
                        it.phone?.substring(0, 3) + "****" + it.phone?.substring(
                            it.phone?.length!! - 4,
                            it.phone?.length!!
                        )
                }
                view?.findViewById<TextView>(R.id.tv_order_address)?.text =
                    it.province + it.city + it.county + it.detail
                view?.findViewById<ImageView>(R.id.iv_order_add_address)
                    ?.setImageResource(R.drawable.icon_auction_receive_address)
                if (it.sell_type == "1" && it.status == "0") {
                    view?.findViewById<ImageView>(R.id.iv_order_address_more)?.setVisible()
                }
            }
        }
    }

    /**
     * goods must be non-null because of goods!!. The address fields are sent as they are and may
     * be null when no address was chosen. The note view must exist. The server's reply goes to
     * CreateOrderCallback.
     */
    internal fun createOrder(){
        val params = NSRequestParams()
        params.put("goods_id",goods!!.goods_id)
        params.put("province",address?.province)
        params.put("city",address?.city)
        params.put("county",address?.county)
        params.put("detail",address?.detail)
        params.put("nickname",address?.nickname)
        params.put("phone",address?.phone)
        params.put("leave_message",view?.findViewById<EditText>(R.id.et_order_note_left)!!.text.toString())
        SixNineClient.getInstance().postParams("https://api.mall.example/shopMall/shopMall/createGoodsOrder",params,CreateOrderCallback(this))
    }

    /**
     * Public, and called from both initView and onResume. The id is sent as-is, even when it is
     * null.
     */
    fun loadOrderDetail(orderId:String?) {
        val param = NSRequestParams()
        param.put("order_id", orderId)
        SixNineClient.getInstance().getAsync("https://api.mall.example/shopMall/shopMall/getOrderDetail", param,OrderDetailCallback(this))
    }

    /**
     * Sends fixed os and type values. The reply goes to OrderDescCallback.
     */
    fun loadServiceDesc(){
        val param = NSRequestParams()
        param.put("os","1")
        param.put("type","3")
        SixNineClient.getInstance().getAsync("https://api.mall.example/shopMall/shopMall/getServiceDesc", param,OrderDescCallback(this))
    }

    /**
     * Takes the order as a parameter rather than using the field, though onReceive keeps the
     * field's address current for this call. The note is read from the EditText at call time, and
     * the reply goes to OrderOperationCallback.
     */
    internal fun updateOrderInfo(order:AuctionOrderData){
        val param = NSRequestParams()
        param.put("province",order.province)
        param.put("city",order.city)
        param.put("county",order.county)
        param.put("detail",order.detail)
        param.put("nickname",order.addressee)
        param.put("phone",order.phone)
        param.put("order_id",order.order_id)
        param.put("leave_message", view?.findViewById<EditText>(R.id.et_order_note_left)!!.text.toString())
        SixNineClient.getInstance().postParams("https://api.mall.example/shopMall/shopMall/updateOrderInfo", param,OrderOperationCallback(this))
    }

    /** Shows the order service description held in serviceDesc. */
    fun refreshServiceDesc(desc: String) {
        CommonRemindDialog.create(context).setTitleText(desc).setCurrencyText("我知道了")
    }

    /**
     * Sends no parameters; the reply goes to OrderAddressCallback. Only the confirm layout calls
     * this.
     */
    private fun loadUserAddress() {
        val param = NSRequestParams()
        SixNineClient.getInstance().getAsync("https://api.mall.example/shopMall/shopMall/getUserAddress", param,OrderAddressCallback(this))
    }

    /**
     * Clears ll_order_details first, so a repeated call rebuilds the rows instead of duplicating
     * them. The order number and order time are always shown. Statuses 1, 3 and 4 add payment type
     * and time, 2 adds the cancel time, 3 adds refund time and amount, and 4 adds the express
     * number. For example, status "3" gives six rows.
     */
    private fun addOrderDetailRows() {
        view?.findViewById<LinearLayout>(R.id.ll_order_details)?.removeAllViews()
        val capsule1 = LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item,
            view?.findViewById(R.id.ll_order_details), false)
        capsule1.findViewById<TextView>(R.id.tv_order_item_title)?.text = "订单编号："
        capsule1.findViewById<TextView>(R.id.tv_order_item_content)?.text = "${order?.order_id}"
        capsule1.findViewById<TextView>(R.id.tv_order_item_copy).setVisible()
        // The copy button on the order-number row is handled by ConfirmOrderListener, and the one
        // on the express row by ExpressOrderListener.
        capsule1.findViewById<TextView>(R.id.tv_order_item_copy).setOnClickListener(ConfirmOrderListener(this))
        view?.findViewById<LinearLayout>(R.id.ll_order_details)?.addView(capsule1)
        val capsule2 = LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item,
            view?.findViewById(R.id.ll_order_details), false)
        capsule2.findViewById<TextView>(R.id.tv_order_item_title).text = "下单时间："
        // An empty time leaves the row's content text as the layout defines it. The same holds for
        // the pay, cancel and refund times below.
        if (!TextUtils.isEmpty(order?.order_time))
            capsule2.findViewById<TextView>(R.id.tv_order_item_content).text = "${order?.order_time}"
        view?.findViewById<LinearLayout>(R.id.ll_order_details)?.addView(capsule2)
        if (order?.status == "1" || order?.status == "3" || order?.status == "4") {
            val capsule3 = LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item,
                view?.findViewById(R.id.ll_order_details), false)
            capsule3.findViewById<TextView>(R.id.tv_order_item_title).text = "支付方式："
            capsule3.findViewById<TextView>(R.id.tv_order_item_content).text = "${order?.pay_type}"
            view?.findViewById<LinearLayout>(R.id.ll_order_details)?.addView(capsule3)
            val capsule4 = LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item,
                view?.findViewById(R.id.ll_order_details), false)
            capsule4.findViewById<TextView>(R.id.tv_order_item_title).text = "支付时间："
            if (!TextUtils.isEmpty(order?.pay_time))
                capsule4.findViewById<TextView>(R.id.tv_order_item_content).text = "${order?.pay_time}"
            view?.findViewById<LinearLayout>(R.id.ll_order_details)?.addView(capsule4)
        }

        if (order?.status == "2") {
            val capsule6 = LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item,
                view?.findViewById(R.id.ll_order_details), false)
            capsule6.findViewById<TextView>(R.id.tv_order_item_title).text = "取消时间："
            if (!TextUtils.isEmpty(order?.cancel_time))
                capsule6.findViewById<TextView>(R.id.tv_order_item_content).text = "${order?.cancel_time}"
            view?.findViewById<LinearLayout>(R.id.ll_order_details)?.addView(capsule6)
        }

        if (order?.status == "3") {
            //退款时间
            val capsule5 = LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item,
                view?.findViewById(R.id.ll_order_details), false)
            capsule5.findViewById<TextView>(R.id.tv_order_item_title).text = "退款时间："
            if (!TextUtils.isEmpty(order?.refund_time))
                capsule5.findViewById<TextView>(R.id.tv_order_item_content).text =
                    "${order?.refund_time}"
            view?.findViewById<LinearLayout>(R.id.ll_order_details)?.addView(capsule5)
            //退款金额
            val capsule7 = LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item,
                view?.findViewById(R.id.ll_order_details), false)
            capsule7.findViewById<TextView>(R.id.tv_order_item_title).text = "退款金额："
            var refund_price_format = "¥ ${order?.refund_price}"
            // When is_show_money is 0, the refund is shown as refund_coin with the 九币 suffix
            // instead of a currency amount.
            if (order != null && order?.is_show_money == 0) {
                refund_price_format = "${order?.refund_coin}九币"
            }
            capsule7.findViewById<TextView>(R.id.tv_order_item_content).text = "${refund_price_format}"
            view?.findViewById<LinearLayout>(R.id.ll_order_details)?.addView(capsule7)
        }
        if (order?.status == "4") {
            val capsule8 = LayoutInflater.from(context).inflate(R.layout.layout_auction_order_details_item,
                view?.findViewById(R.id.ll_order_details), false)
            capsule8.findViewById<TextView>(R.id.tv_order_item_title).text = "配送单号："
            capsule8.findViewById<TextView>(R.id.tv_order_item_content).text = "${order?.express_order}"
            capsule8.findViewById<TextView>(R.id.tv_order_item_copy).setVisible()
            capsule8.findViewById<TextView>(R.id.tv_order_item_copy)
                .setOnClickListener(ExpressOrderListener(this))
            view?.findViewById<LinearLayout>(R.id.ll_order_details)?.addView(capsule8)
        }
    }

    /**
     * Clears and rebuilds the three price rows, so repeated calls are harmless. The goods total
     * comes from amount, defaulting to "0"; freight is appended unformatted; the total row is
     * 16sp, bold and red. For example, amount "88", express_price "12", total_price "100" and
     * status "0" give "¥88.00", "+¥12", and "应付款：" with "¥100.00".
     */
    private fun addOrderPriceRows(){
        view?.findViewById<LinearLayout>(R.id.ll_order_price)?.removeAllViews()
        val priceItem1 = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_auction_order_price_item,
                view?.findViewById<LinearLayout>(R.id.ll_order_price),
                false
            )
        priceItem1.findViewById<TextView>(R.id.tv_order_price_item_left).text = "商品总额："
        var fixed_price = order?.fixed_price
        if (TextUtils.isEmpty(fixed_price)) fixed_price = "0"
        var amount = order?.amount
        if (TextUtils.isEmpty(amount)) amount = "0"
        priceItem1.findViewById<TextView>(R.id.tv_order_price_item_right).text =
            "¥" + priceFormat.format(amount?.toFloat()).toString()
        view?.findViewById<LinearLayout>(R.id.ll_order_price)?.addView(priceItem1)
        val priceItem2 = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_auction_order_price_item,
                view?.findViewById<LinearLayout>(R.id.ll_order_price),
                false
            )
        priceItem2.findViewById<TextView>(R.id.tv_order_price_item_left).text = "运费："
        priceItem2.findViewById<TextView>(R.id.tv_order_price_item_right).text =
            "+¥" + order?.express_price
        view?.findViewById<LinearLayout>(R.id.ll_order_price)?.addView(priceItem2)
        val priceItem3 = LayoutInflater.from(context)
            .inflate(
                R.layout.layout_auction_order_price_item,
                view?.findViewById<LinearLayout>(R.id.ll_order_price),
                false
            )
        val left = if (order?.status == "1") "实付款：" else "应付款："
        priceItem3.findViewById<TextView>(R.id.tv_order_price_item_left).text = left
        var total_price = order?.total_price
        if (TextUtils.isEmpty(total_price)) total_price = "0"
        var total_price_format = "¥" + priceFormat.format(total_price?.toFloat()).toString()
        // Only a paid order (status "1") with is_show_money 0 shows its total as total_coin with
        // the 九币 suffix.
        if (left == "实付款：" && order != null && order?.is_show_money == 0) {
            total_price_format = priceFormat.format(order?.total_coin).toString() + "九币"
        }
        priceItem3.findViewById<TextView>(R.id.tv_order_price_item_right).text = total_price_format
        priceItem3.findViewById<TextView>(R.id.tv_order_price_item_right)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        priceItem3.findViewById<TextView>(R.id.tv_order_price_item_right)
            .setTextColor(ContextCompat.getColor(context!!, R.color.color_fe2b54))
        priceItem3.findViewById<TextView>(R.id.tv_order_price_item_right).typeface =
            Typeface.defaultFromStyle(Typeface.BOLD)
        priceItem3.setPadding(0, context!!.dpToPx(9), 0, context!!.dpToPx(9))
        view?.findViewById<LinearLayout>(R.id.ll_order_price)?.addView(priceItem3)
    }

    /**
     * Packs the order id, count, payType and fixed routing extras into a bundle and opens
     * TranslucentPayActivity. The context must be attached, because of context!!.
     */
    internal fun startPay(orderId: String) {
        if (payType == -1) {
            payType = AppConfig.portA
            if (payType == 0) payType = 110
            payType = 155
        }
        var intent = Intent(context, TranslucentPayActivity::class.java)
        var bundle = Bundle()
        bundle.putString("count", count)
        bundle.putInt("type", payType)
        bundle.putInt("rid", 0)
        bundle.putInt("formType", 10004)
        bundle.putString("subtype", "shopMall")
        bundle.putString("app_order_id", orderId)
        intent.putExtras(bundle)
        context!!.startActivity(intent)
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    /**
     * Inflated with a null parent, so the layout's root layout_ attributes are not resolved
     * against a container.
     */
    override fun createContentView(inflater: LayoutInflater?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_order_detail, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    private fun callPhone(phone:String ){
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + phone)
        startActivity(intent)
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it replaces the clipboard's plain text
     * and then shows the "复制成功" toast.
     */
    internal fun copyToClipboard(text:String){
        if (activity == null) return
        val cmb = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.text = text
        ToastUtils2.showToast("复制成功")
    }
    }

/*
 * Shows a purchase screen for two guard tiers bought for an anchor, fills it from a server list
 * and sends the buy request. On creation the fragment reads the anchor and source page from its
 * arguments and starts the guard-list request. It then wires the click handlers and builds two
 * grid adapters over iconList and buyTimeList. Tier buttons and duration picks set guardType or
 * monthIndex and call refreshSelection, which rebuilds both lists from guardList and restyles the
 * tier buttons. The buy button sends the selected price's type with a gift id, and
 * handleBuyResponse updates balances, broadcasts success or opens a top-up dialog.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.adapter.dressup.GuardPrivilegeAdapter
import com.ixvavel.sixninexiu.adapter.dressup.StorePriceAdapter
import com.ixvavel.sixninexiu.bean.BuyTimeList
import com.ixvavel.sixninexiu.bean.GuardList
import com.ixvavel.sixninexiu.bean.IconList
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.DialogUtils
import com.ixvavel.sixninexiu.common.util.DomainConfigManager
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.common.util.LiveFloatContentManager
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.fragment.BaseSimpleBroadcastFragment
import com.ixvavel.sixninexiu.pay.ZhiFuFastCDialog
import com.ixvavel.sixninexiu.view.CircleImageFrameView
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import org.json.JSONException
import org.json.JSONObject

class GuardBuyFragment : BaseSimpleBroadcastFragment(), View.OnClickListener {

    var mbContentFloatManager: LiveFloatContentManager? = null
    /**
     * Guard tiers from the server, indexed by guardType. refreshSelection reads entry 0 or 1, and
     * tier clicks are ignored while this is null.
     */
    var guardList: ArrayList<GuardList>? = null
    /**
     * 0 gives the silver styling and any other value the diamond styling. buyGuard maps 0 and 1 to
     * gift ids and leaves gid at 0 for any other value.
     */
    var guardType = 0
    /**
     * Index into the current tier's buy_time_list, set by the duration adapter's click. The value
     * 2 switches the privilege grid to the yearly icons.
     */
    var monthIndex = 0
    /**
     * These two lists are the same instances handed to the adapters in initView, so
     * refreshSelection clears and refills them in place instead of replacing them.
     */
    var iconList: ArrayList<IconList> = arrayListOf()
    var buyTimeList: ArrayList<BuyTimeList> = arrayListOf()
    var privilegeAdapter: GuardPrivilegeAdapter? = null
    var buyTimeAdapter: StorePriceAdapter? = null
    var anchorUid: String? = ""
    var anchorHeadUrl: String? = ""
    /**
     * Read from arguments. If there are no arguments it becomes null, which fails the == 0 check
     * in initView and hides the back button.
     */
    var fromPage: Int? = 0
    internal var dialog: Dialog? = null

    /**
     * initData runs first so that anchorUid, anchorHeadUrl and fromPage are set before initView
     * reads them. The list request is already in flight when the adapters are built, and
     * refreshSelection only reaches the adapters through null-safe calls.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
        initView()
    }

    fun setContentFloatManager(mbContentFloatManager: LiveFloatContentManager) {
        this.mbContentFloatManager = mbContentFloatManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.live_guard_buy_layout, null)
    }

    fun initData() {
        anchorHeadUrl = arguments?.getString("anchorHeadUrl")
        anchorUid = arguments?.getString("anchorUid")
        // getInt falls back to 0 when the key is absent but arguments exist, so in that case the
        // back button is shown.
        fromPage = arguments?.getInt("fromPage")
        requestGuardList()
    }


    fun initView() {
        requireView().findViewById<ConstraintLayout>(R.id.content).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.guardBack).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.silver_guard).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.diamond_guard).setOnClickListener(this)
        requireView().findViewById<RoundTextView>(R.id.guard_buy).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.guardExplain).setOnClickListener(this)

        if (fromPage == 0) {
            requireView().findViewById<ImageView>(R.id.guardBack).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.guardBack).visibility = View.GONE
        }

        // The adapters are built only when the fragment has a context. Without one,
        // privilegeAdapter and buyTimeAdapter stay null and later refreshes skip notifying them.
        val context = context
        if (context != null) {
            val adapter = GuardPrivilegeAdapter(context, iconList)
            privilegeAdapter = adapter
            requireView().findViewById<RecyclerView>(R.id.privilege_rv).adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.privilege_rv).layoutManager =
                GridLayoutManager(context, 4)
            // Picking a duration stores its position and rebuilds the whole selection, because the
            // privilege icons depend on monthIndex.
            val timeAdapter = StorePriceAdapter(
                context, false, buyTimeList
            ) { pos, _ ->
                monthIndex = pos
                refreshSelection()
            }
            buyTimeAdapter = timeAdapter
            requireView().findViewById<RecyclerView>(R.id.guard_long_time_rv).adapter = timeAdapter
            requireView().findViewById<RecyclerView>(R.id.guard_long_time_rv).layoutManager =
                GridLayoutManager(context, 3)
        }

        ImageLoader.loadUrlWithPlaceholderAndError(
            context,
            AppGlobals.currentUser?.avatarUrl120,
            requireView().findViewById<CircleImageFrameView>(R.id.guard_buy_head_ic_right),
            R.drawable.icon_head_default
        )
        ImageLoader.loadUrlWithPlaceholderAndError(
            context,
            anchorHeadUrl,
            requireView().findViewById<CircleImageFrameView>(R.id.guard_buy_head_ic_left),
            R.drawable.icon_head_default
        )

        // Balances above 999999 go through formatNumberUnits. For example, 1000000 is formatted,
        // while 999999 is shown as plain digits; each is followed by its currency suffix.
        AppGlobals.currentUser?.let {
            if (it.money > 999999) {
                requireView().findViewById<TextView>(R.id.nine_coin_tv).text =
                    DialogUtils.formatNumberUnits(it.money) + "九币"
            } else {
                requireView().findViewById<TextView>(R.id.nine_coin_tv).text =
                    it.money.toString() + "九币"
            }

            if (it.tokencoin > 999999) {
                requireView().findViewById<TextView>(R.id.nine_point_tv).text =
                    DialogUtils.formatNumberUnits(it.tokencoin) + "九点"
            } else {
                requireView().findViewById<TextView>(R.id.nine_point_tv).text =
                    it.tokencoin.toString() + "九点"
            }
        }
    }

    /**
     * Rebuilds the screen for the current guardType and monthIndex. It refills the duration list
     * from the tier's buy_time_list, picks the yearly or normal privilege icons, sets the tier's
     * message for the chosen duration, and then restyles both tier buttons.
     */
    fun refreshSelection() {
        iconList.clear()
        buyTimeList.clear()
        guardList?.get(guardType)?.buy_time_list?.let {
            buyTimeList.addAll(it)
        }
        // The third duration option shows the yearly privilege icons
        if (monthIndex == 2) {
            guardList?.get(guardType)?.year_icon_list?.let {
                iconList.addAll(it)
            }
        } else {
            guardList?.get(guardType)?.icon_list?.let {
                iconList.addAll(it)
            }
        }
        // The message line is hidden when the selected duration has an empty or null message, or
        // when guardList is null. Its text is then set to that same value.
        view?.findViewById<TextView>(R.id.year_send_tv)?.setVisibleOrGoneSafe(
            !TextUtils.isEmpty(
                guardList?.get(guardType)
                    ?.buy_time_list?.get(monthIndex)?.message
            )
        )
        view?.findViewById<TextView>(R.id.year_send_tv)?.text =
            guardList?.get(guardType)
                ?.buy_time_list?.get(monthIndex)?.message
        // Only the privilege adapter is notified here. The duration adapter is notified in the
        // tier branches below, and only when a context exists.
        privilegeAdapter?.notifyDataSetChanged()
        // Tier 0 uses the silver selected images and sets the duration grid to not selectable. Any
        // other tier uses the diamond images and sets it to selectable. Both branches then notify
        // the duration adapter so it redraws with the new flag and list.
        if (guardType == 0) {
            context?.let {
                view?.findViewById<ImageView>(R.id.silver_guard)
                    ?.setImageResource(R.drawable.silver_guard_select)
                view?.findViewById<ImageView>(R.id.silver_guard_iv)
                    ?.setImageResource(R.drawable.silver_guard_select_ic)
                view?.findViewById<TextView>(R.id.silver_guard_tv)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.white))
                view?.findViewById<ImageView>(R.id.diamond_guard)
                    ?.setImageResource(R.drawable.diamond_guard_noselect)
                view?.findViewById<ImageView>(R.id.diamond_guard_iv)
                    ?.setImageResource(R.drawable.diamond_guard_noselect_ic)
                view?.findViewById<TextView>(R.id.diamond_guard_tv)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.color_9b7b47))
                view?.findViewById<TextView>(R.id.year_send_tv)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.color_fd638a))
                buyTimeAdapter?.selectable = false
                buyTimeAdapter?.notifyDataSetChanged()
            }
        } else {
            context?.let {
                view?.findViewById<ImageView>(R.id.silver_guard)
                    ?.setImageResource(R.drawable.silver_guard_noselect)
                view?.findViewById<ImageView>(R.id.silver_guard_iv)
                    ?.setImageResource(R.drawable.silver_guard_noselect_ic)
                view?.findViewById<TextView>(R.id.silver_guard_tv)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.color_fd638a))
                view?.findViewById<ImageView>(R.id.diamond_guard)
                    ?.setImageResource(R.drawable.diamond_guard_select)
                view?.findViewById<ImageView>(R.id.diamond_guard_iv)
                    ?.setImageResource(R.drawable.diamond_guard_select_ic)
                view?.findViewById<TextView>(R.id.diamond_guard_tv)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.color_3d2600))
                view?.findViewById<TextView>(R.id.year_send_tv)
                    ?.setTextColor(ContextCompat.getColor(it, R.color.color_bd8020))
                buyTimeAdapter?.selectable = true
                buyTimeAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Matches the clicked view by identity against views looked up from the root on each click.
     * The tier buttons do nothing until guardList has loaded.
     */
    override fun onClick(view: View?) {
        when (view) {
            requireView().findViewById<ImageView>(R.id.guardBack) -> {
                // The back button closes nothing itself; it only sends this broadcast action.
                BroadcastHelper.getInstance().sendBroadcast("act_guard_list_dialog")
            }
            requireView().findViewById<ImageView>(R.id.silver_guard) -> {
                if (guardList == null) {
                    return
                } else {
                    guardType = 0
                    refreshSelection()
                }
            }
            requireView().findViewById<ImageView>(R.id.diamond_guard) -> {
                if (guardList == null) {
                    return
                } else {
                    guardType = 1
                    refreshSelection()
                }
            }
            requireView().findViewById<RoundTextView>(R.id.guard_buy) -> {
                // Copied to a local so the null check holds for the call. The selected price
                // item's type is sent as the month value. Any exception while reading it or
                // starting the request ends in the failure message.
                val adapt = buyTimeAdapter
                if (adapt != null) {
                    try {
                        buyGuard(guardType, adapt.priceList[adapt.selectedPosition].type)
                    } catch (e: java.lang.Exception) {
                        DialogUtils.logMessage("购买失败")
                    }
                }
            }
            requireView().findViewById<ImageView>(R.id.guardExplain) -> {
                // Opens the guard explanation page in AdvertiseActivity with the URL resolved
                // through the domain config, a title, and sharing turned off.
                val intent = Intent(activity, AdvertiseActivity::class.java)
                intent.putExtra(
                    "url",
                    DomainConfigManager.getInstance().resolveUrl("https://www.showroom.example/mobileapp/guard/guardExplain.html")
                )
                intent.putExtra("title", "守护说明")
                intent.putExtra("advertiseMentTitle", "守护说明")
                intent.putExtra("noShare", true)
                startActivity(intent)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fetches the guard tier list with empty params. The callback is given this fragment.
     */
    fun requestGuardList() {
        val httpParams = NSRequestParams()
        SixNineClient.getInstance().getAsync(
            "https://api.showroom.example/shop/getGuardListV2",
            httpParams,
            GuardBuyInfoCallback(this)
        )
    }

    /**
     * Requires a logged-in user. Otherwise it shows a login message and sends nothing.
     */
    private fun buyGuard(guardType: Int, month: Int) {
        if (AppGlobals.currentUser == null) {
            DialogUtils.logMessage("请登录！")
            return
        }

        val params = NSRequestParams()
        // Gift id of the silver (0) or diamond (1) guard
        var gid = 0
        if (guardType == 0) {
            gid = 90001
        } else if (guardType == 1) {
            gid = 90003
        }
        params.put("gid", gid)
        params.put("month", month)
        params.put("anchor_uid", anchorUid)
        // The request carries the tier's gift id, the month value and the anchor uid, and its
        // handler is given this fragment.
        NSAsyncHttpClient.getInstance()
            .getWithParams("https://api.showroom.example/shop/buyGuard", params, BuyResponseHandler(this))
    }

    /**
     * Public entry point that delegates to the private handler, so code outside the class can pass
     * a buy result in.
     */
    fun forwardBuyResponse(status: String?, response: JSONObject) {
        handleBuyResponse(status, response)
    }

    /**
     * Branches on the status string. 200 is success, 4305 shows the server message, 4301 starts
     * the top-up flow, 9002 and 9003 open the identity dialog (only while an activity is
     * attached), and anything else shows the failure message.
     */
    private fun handleBuyResponse(status: String?, response: JSONObject) {
        if ("200" == status) {
            DialogUtils.logMessage("购买成功")
            BroadcastHelper.getInstance().sendBroadcast("act_guard_pay_success")
            // Balances are refreshed from the first element of the data array. optLong yields 0
            // for a missing field, so a reply without money would set the balance to 0. A
            // malformed element is only logged, and the success broadcast still follows.
            val data = response.optJSONArray("data")
            if (data != null && data.length() > 0) {
                try {
                    val json = data.getJSONObject(0)
                    if (AppGlobals.currentUser != null) {
                        AppGlobals.currentUser?.setMoney(json.optLong("money"))
                        AppGlobals.currentUser?.setTokencoin(json.optLong("tokencoin"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The final broadcast carries the anchor uid under the key id and is sent after the
            // balance update.
            val bundle = Bundle()
            bundle.putString("id", anchorUid)
            BroadcastHelper.getInstance().sendBroadcastWithBundle("act_guard_success", 0x100005, bundle)
        } else if ("4305" == status) {
            DialogUtils.logMessage(response.optString("message"))
        } else if ("4301" == status) {
            showInsufficientBalance(activity, response)
        } else if ("9002" == status || "9003" == status) {
            activity?.let { AccountIdentityDialog.showDialog(it, status, response.optString("message")) }
        } else DialogUtils.logMessage("购买失败")
    }

    /**
     * Always shows the balance toast. The pay dialog and the slide animation follow only when the
     * reply carries a data object, and diffMoney defaults to 0 when it is absent.
     */
    private fun showInsufficientBalance(context: Context?, response: JSONObject) {
        ToastUtil2.showToast(context?.getString(R.string.yue_not_enough))
        val data = response.optJSONObject("data")
        if (data != null) {
            val diffMoney = data.optLong("diffMoney")
            context?.let {
                ZhiFuFastCDialog.startWithRid(
                    it,
                    0,
                    diffMoney,
                    EmptyPayDismissCallback()
                )
            }
            // The slide transition is applied to the host activity after the pay dialog has been
            // started.
            if (activity != null) {
                activity?.overridePendingTransition(
                    R.anim.slide_in_bottom,
                    R.anim.slide_out_bottom
                )
            }
        }
    }
}

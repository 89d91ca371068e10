/*
 * Shows the returning-user welfare page: a two-column grid of recharge rewards, a two-column grid
 * of ongoing-activity gifts, and a lottery entry. Every onResume requests the activity data with a
 * handler that holds this fragment. bindActiveData refills both backing lists in place, notifies
 * their adapters, starts three countdowns and stores gameStatus. Tapping a recharge item either
 * opens payment or claims that item's prize through requestPrize. Both item decorations read
 * calcScreenWidth, so their spacing scales with the display width.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.UserReturenActiveTogetherAdapter
import com.ixvavel.sixninexiu.adapter.UserReturenPayTogetherAdapter
import com.ixvavel.sixninexiu.bean.GiftReturnItem
import com.ixvavel.sixninexiu.bean.UserReturnActiveData
import com.ixvavel.sixninexiu.bean.UserReturnPayItem
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.LogUtil2
import com.ixvavel.sixninexiu.common.util.ToastUtils
import com.ixvavel.sixninexiu.pay.ZhiFuActivity
import kotlinx.android.synthetic.main.fragment_user_return_welfare.*

/**
 *  老用户召回
 */
class UserReturnWelfareFragment : BaseFragment() {

    val payList: MutableList<UserReturnPayItem> = mutableListOf()
    private val activeList: MutableList<GiftReturnItem> = mutableListOf()
    // Each adapter wraps the same list instance, so bindActiveData has to clear and refill the
    // lists rather than assign new ones.
    val payAdapter = UserReturenPayTogetherAdapter(payList)
    private val activeAdapter = UserReturenActiveTogetherAdapter(activeList)
    // Stays -1 until activity data with a game section arrives. It is then set from the server,
    // and becomes 3 once the lottery countdown runs out, or 2 once OldUserBackGameCallback reports
    // the lottery as already drawn.
    var gameStatus = -1
    /**充值有礼  item间隔装饰 */
    val decoration: RecyclerView.ItemDecoration = PayItemDecoration(this)
    /**活动进行中  item间隔装饰 */
    val activeDecoration: RecyclerView.ItemDecoration = ActiveItemDecoration(this)
    // Computed on first access, which needs the fragment attached to a context. After that the
    // cached width is reused.
    private val screenWidth : Int by lazy{ resources.displayMetrics.widthPixels}

    internal fun calcScreenWidth(): Int {
        return screenWidth
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_user_return_welfare
    }

    // The data is requested again on each resume, not only once.
    override fun onResume() {
        super.onResume()
        //请求活动数据
        SixNineClient.getInstance().getAsync("https://www.liveshow.example/activity/activity_olduserRecallV3/index", null, UserReturnActiveHandler(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The runnable is posted to the container's queue, so it runs after this method has
        // returned.
        llContainer.post(LayoutRunnable(this))
        tvLottery.text = getString(R.string.activity_user_return_lottery)
        rlLottery.setOnClickListener(LotteryClickListener(this))
        //初始充值有礼和活动进行中
        recyPay.layoutManager = GridLayoutManager(context, 2)
        // Worked spacing: on a 1080 px wide screen, items from position 2 onward get a 59 px top
        // gap (0.055 × 1080 = 59.4, truncated). Each column gets 38 px (0.036 × 1080 = 38.88) on
        // its inner side.
        recyPay.addItemDecoration(decoration)
        recyPay.adapter = payAdapter
        recyActive.layoutManager = GridLayoutManager(context, 2)
        recyActive.addItemDecoration(activeDecoration)
        recyActive.adapter = activeAdapter
        payAdapter.setOnStatusClickListener { status, id, position ->
            LogUtil2.log(TAG, "status : $status , id : $id , position : $position")
            // Status 0 opens payment for a logged-in user, status 1 claims the prize, and any
            // other status does nothing.
            if (status == 0){
                if (AppGlobals.currentUser == null) {
                    ToastUtils.showToast("您还未登录")
                    return@setOnStatusClickListener
                }
                // When the fragment is detached, context is null and nothing is opened.
                context?.let { ZhiFuActivity.start(it) }
            } else if (status == 1){
                //领取
                requestPrize(id,position)
            }
        }
    }

    fun refreshContainerDelayed() {
        // Finishes the host UserReturnWelfareAndLiveActivity one second later, on the view's
        // message queue.
        llContainer.postDelayed(FinishActivityRunnable(this), 1000L)
    }

    /**
     * 领取奖励
     * @param id Int
     */
    private fun requestPrize(id: Int, position: Int){
        val params = NSRequestParams()
        params.put("id", id)
        // The callback is given the reward id and list position together with this fragment.
        SixNineClient.getInstance().getAsync("https://www.liveshow.example/activity/activity_olduserRecallV3/getRechargePrize", params, UserReturnWelfareCallback(this, id, position))
    }

    /**
     * 绑定页面数据
     *  充值有礼
     *  活动进行中
     * @param data UserReturnActiveData?
     */
    @SuppressLint("SetTextI18n")
    fun bindActiveData(data: UserReturnActiveData?) {
        //充值有礼 倒计时
        tvPayTimeDown?.updateCountdown("活动倒计时: ", data?.rechargeList?.over_time, "天", "活动已结束")
        //活动进行中 倒计时
        tvActiveTimeDown?.updateCountdown("活动倒计时: ",  data?.rechargeList?.over_time, "天", "活动已结束")
        //充值有礼
        data?.rechargeList?.list?.let {
            // This runs only when the response has a recharge list. A missing list leaves the
            // previous items shown.
            payList.clear()
            payList.addAll(it)
            payAdapter.notifyDataSetChanged()
        }
        //活动进行中
        data?.freeBag?.let {
            activeList.clear()
            activeList.addAll(it)
            activeAdapter.notifyDataSetChanged()
        }
        //抽奖活动 倒计时
        data?.gameList?.let{
            // Set before the countdown starts, so a later gameOver overwrites it with 3.
            gameStatus = it.game_status
            tvLottryTimeDown?.updateCountdown("活动倒计时: ", it.time, "天", "活动已结束")
            tvLottryTimeDown?.gameOver = {
                LogUtil2.log("userReturnTime >> ", "抽奖活动结束")
                gameStatus = 3
            }
            // Visibility is decided only here at bind time. Status 0 hides the lottery entry and
            // every other value shows it, and later changes by the countdown do not update
            // visibility.
            if (gameStatus == 0) {
                rlLottery?.visibility = View.GONE
            } else {
                rlLottery?.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        private const val TAG = "UserReturnWelfareFragment >> "
        /**
         * Arguments are set only when a bundle is passed. The default null leaves them unset.
         */
        fun newInstance(bundle : Bundle? = null): UserReturnWelfareFragment {
            return UserReturnWelfareFragment().apply {
                bundle?.let { this.arguments = it }
            }
        }
    }
}

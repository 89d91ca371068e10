package com.ixvavel.sixninexiu.view.fairylandtreasurehunt

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.fairyland.FairylandShopAdapter
import com.ixvavel.sixninexiu.bean.FairylandShopGoods
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.common.net.SixNineClient
import com.ixvavel.sixninexiu.common.util.manager.ZalvoTiaRequestApi

/**
 * Bottom dialog of the shell shop: pick a goods item and an exchange count, then exchange shells
 * for it. ShopDialogDataCallback fills the goods and the count picker; ShellBalanceCallback takes
 * the exchange answer. While it is open the fragment's automatic bet dialog is held back.
 */
class FairylandShopDialog(mContext: Context, val roomId: Int, val seashellCount: String) : FairylandBottomDialog(mContext) {

    private val goods = ArrayList<FairylandShopGoods>()
    private val goodsAdapter = FairylandShopAdapter(goods)

    /** Adapter position of the selected goods, -1 while none is selected. */
    var currentSelectPostion = -1

    fun getGoods(): ArrayList<FairylandShopGoods> = goods

    fun getGoodsAdapter(): FairylandShopAdapter = goodsAdapter

    override fun getContentView(): Int {
        return R.layout.dialog_fairyland_shop
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.shellTv).text = seashellCount
        val goodsList = findViewById<RecyclerView>(R.id.goodsRecy)
        goodsList.layoutManager = GridLayoutManager(mContext, 3)
        goodsList.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener(ShopItemClickListener(this))
        findViewById<RecyclerView>(R.id.exchangeNumRecy).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.exchangeNumRecy).visibility = View.GONE
        changeButtonStatus()
    }

    override fun initDatas() {
        super.initDatas()
        ZalvoTiaRequestApi.getInstance().getShopCenterGift(ShopDialogDataCallback(this))
    }

    override fun initEvents() {
        super.initEvents()
        findViewById<ImageView>(R.id.back).setOnClickListener(ShopDismissListener(this))
        findViewById<View>(R.id.exchangeNumLayout).setOnClickListener(ExchangeNumToggleListener(this))
        findViewById<View>(R.id.exchangeBtn).setOnClickListener(ShopExchangeClickListener(this))
    }

    /**
     * The exchange button works only with a goods item and an exchange count picked.
     */
    fun changeButtonStatus() {
        val count = findViewById<TextView>(R.id.exchangeNumTv).text
        findViewById<View>(R.id.exchangeBtn).isEnabled =
            currentSelectPostion in goods.indices && !TextUtils.isEmpty(count)
    }

    /**
     * Exchanges shells for the selected goods, in the picked count.
     */
    fun exchangeGift() {
        if (currentSelectPostion !in goods.indices) return
        val count = findViewById<TextView>(R.id.exchangeNumTv).text.toString()
        if (TextUtils.isEmpty(count)) return
        val params = NSRequestParams()
        params.put("gid", goods[currentSelectPostion].gid)
        params.put("count", count)
        params.put("rid", roomId)
        SixNineClient.getInstance().postParams(
            "https://api.liveshow.example/game/treasurehunt/exchangeGift",
            params,
            ShellBalanceCallback(this)
        )
    }
}

/*
 * Shows the user's true-love fan groups as a RecyclerView list: a header row at position 0, then
 * one row per anchor bean, so adapter position n shows anchors[n-1]. The header shows the worn
 * badge (a bean with is_rep 1), how many of ten badge slots are still free, and a push toggle.
 * Anchor rows show the avatar with its frame, the badge, a live flag, points, the change in points
 * and daily progress. Toggle, more and renew actions go to the optional OnAnchorActionListener,
 * while a row click opens TrueLoveH5Activity directly.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.TrueLoveH5Activity
import com.ixvavel.sixninexiu.bean.Live
import com.ixvavel.sixninexiu.bean.TrueLoveAnchor
import com.ixvavel.sixninexiu.common.util.AppUtils
import com.ixvavel.sixninexiu.common.util.CommonUtil
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.MyToggleButton
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class TrueLoveAnchorAdapter(
    val context: Context,
    infos: List<TrueLoveAnchor.DataBean.ListBean>
) : RecyclerView.Adapter<TrueLoveAnchorAdapter.ItemViewHolder>() {

    /**
     * View type codes from getItemViewType. Only position 0 gets the header type.
     */
    private val headerType = 1
    private val itemType = 2
    var anchors: List<TrueLoveAnchor.DataBean.ListBean> = infos
    /**
     * Push state shown by the header toggle. Only updateAnchors changes it.
     */
    private var pushEnabled: Boolean = false
    /**
     * Optional receiver for header and row actions. Each listener class checks it for null at
     * click time, so it can be set after binding.
     */
    var listener: OnAnchorActionListener? = null

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) headerType else itemType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View
        view = if (viewType == headerType) {
            LayoutInflater.from(context).inflate(R.layout.item_reallove_anchor_header, parent, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_true_love_anchor, parent, false)
        }
        return ItemViewHolder(view)
    }

    /**
     * A null list keeps the current anchors, but the push flag is still updated. No notify call is
     * made here, so rows redraw only when a refresh follows.
     */
    fun updateAnchors(list: List<TrueLoveAnchor.DataBean.ListBean>?, pushEnabled: Boolean) {
        list?.let { anchors = it }
        this.pushEnabled = pushEnabled
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (getItemViewType(position) == headerType) {
            // The header scans the whole list. The last bean with is_rep 1 becomes the worn badge,
            // and each bean whose is_expire is not 1 counts toward the ten-badge limit.
            var selectItem: TrueLoveAnchor.DataBean.ListBean? = null
            var totalSize = 0
            anchors.forEach {
                if (it.getIs_rep() == 1) {
                    selectItem = it
                }
                if (it.getIs_expire() != 1) {
                    totalSize++
                }
            }
            // Both branches set visibility explicitly, so a recycled header view never keeps the
            // state from a previous bind.
            if (selectItem == null) {
                holder.itemView.findViewById<ImageView>(R.id.iv_reallove_user_tag).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_lovename_header).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.txt_reallove_wear).visibility = View.GONE
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_reallove_user_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_lovename_header).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.txt_reallove_wear).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_reallove_user_tag).setImageResource(
                    AppUtils.getTrueLoveLevelIcon(
                        selectItem!!.getLoveLevel(),
                        1,
                        false,
                        selectItem!!.getLoveTagStyle()
                    )
                )
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_lovename_header)
                    .text = (selectItem!!.getBadgeTitle())
            }
            // Free slots are 10 minus the active count, floored at zero. With 7 active beans it
            // shows 3, and with 12 active beans it shows 0.
            if (totalSize <= 10) {
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_joinmore).text = Html.fromHtml(
                    "还可以拥有<font color=\"#FD265C\">" + (10 - totalSize) + "</font>枚真爱粉丝徽章"
                )
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_joinmore).text =
                    Html.fromHtml("还可以拥有<font color=\"#FD265C\">0</font>枚真爱粉丝徽章")
            }
            // The toggle shows pushEnabled. A new PushToggleListener is attached on every header
            // bind.
            holder.itemView.findViewById<MyToggleButton>(R.id.toggle_reallove_push).setStatus(pushEnabled)
            holder.itemView.findViewById<MyToggleButton>(R.id.toggle_reallove_push)
                .setOnToggleStateChangeListener(PushToggleListener())
        } else {
            // Subtracting 1 skips the header row, so position 1 shows anchors[0].
            val bean = anchors.get(position - 1)
            // A new HeadBoxView is built on every bind to draw the avatar inside its head frame. A
            // ClassCastException here is only logged, and the rest of the row is still bound.
            try {
                val mHeadBoxView = HeadBoxView(context)
                mHeadBoxView.setHeadImage(holder.itemView.findViewById<RoundedImageView>(R.id.iv_reallove_anchor_avatar))
                mHeadBoxView.loadBoxImage(bean.getHeadframe())
                ImageLoader.loadHeadImage(context, bean.getHeadimage(), mHeadBoxView.getIv_head());
            } catch (e: ClassCastException) {
                e.printStackTrace()
            }
            holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_nickname)?.text = bean.getNickname() + "的真爱团"
            val icon = AppUtils.getTrueLoveLevelIcon(bean.getLoveLevel(), 1, false, bean.getLoveTagStyle())
            holder.itemView.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setBadge(
                bean.getLoveLevel(),
                bean.getBadgeTitle(),
                icon
            )
            // The live indicator shows only when status is 1. Its drawable is loaded either way.
            holder.itemView.findViewById<ImageView>(R.id.tv_reallove_anchor_liveing)?.visibility =
                when (bean.getStatus()) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            ImageLoader.loadResourceImage(
                context,
                R.drawable.attention_list_live,
                holder.itemView.findViewById<ImageView?>(R.id.tv_reallove_anchor_liveing)
            )
            // The wear label uses the same is_rep test as the header, so only the worn badge's row
            // shows it.
            holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_wear)?.visibility =
                when (bean.getIs_rep()) {
                    1 -> View.VISIBLE
                    else -> View.GONE
                }
            holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expe)?.text =
                "我的真爱值：" + bean.getPoints()
            // The sign of love_chg_range sets the style. Positive uses color c_ff638a with the
            // level-up icon, negative uses c_63a0ff with the level-down icon, and zero hides the
            // view. The text shows the absolute value, so -15 displays 15 next to the down icon.
            if (bean.getLove_chg_range() > 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expechange).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expechange)
                    .setTextColor(context.getResources().getColor(R.color.c_ff638a))
                val drawable = context.getResources().getDrawable(R.drawable.icon_reallove_level_up)
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expechange)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else if (bean.getLove_chg_range() < 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expechange).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expechange)
                    .setTextColor(context.getResources().getColor(R.color.c_63a0ff))
                val drawable = context.getResources().getDrawable(R.drawable.icon_reallove_level_down)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expechange)
                    ?.setCompoundDrawables(null, null, drawable, null)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expechange).visibility =
                    View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expechange)?.text =
                Math.abs(bean.getLove_chg_range()).toString()
            // Once day_points reaches max_points, the cap message replaces the progress. 50/50
            // shows the cap text, and 30/50 shows "30/50".
            if (bean.getDay_points() >= bean.getMax_points()) {
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expeearn)?.text =
                    "今日已达上限"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_expeearn)?.text =
                    "今日可得真爱值" + bean.getDay_points() + "/" + bean.getMax_points()
            }
            holder.itemView.findViewById<TextView>(R.id.tv_reallove_anchor_overtime).text =
                bean.getExpireStr()
            // The click listeners are created on every bind so they capture this row's current
            // position and bean.
            holder.itemView.findViewById<ImageView>(R.id.iv_reallove_anchor_more)
                .setOnClickListener(TrueLoveAnchorMoreClickListener(position, bean, holder))
            holder.itemView.findViewById<RoundTextView>(R.id.tv_reallove_anchor_renew)
                .setOnClickListener(TrueLoveRenewClickListener(position, bean))
            holder.itemView.setOnClickListener(AnchorClickListener(bean))
        }
    }

    /**
     * The extra row is the header, so an empty list still shows one row.
     */
    override fun getItemCount(): Int {
        return anchors.size + 1
    }

    /**
     * The time is in seconds and is compared with the device clock in seconds. Integer division
     * truncates toward zero, so 3.5 days left gives 3 and an expiry less than a day ago gives 0.
     * From 0 to 5 days the text counts days; any other value shows the formatted expiry date.
     */
    fun formatExpireTime(time: Long): String {
        val printTime: String
        val serverTime = System.currentTimeMillis() / 1000
        val remainDay = (time - serverTime).toInt() / 24 / 60 / 60
        printTime = if (remainDay >= 0 && remainDay <= 5) {
            "到期" + remainDay + "天"
        } else {
            "到期 " + CommonUtil.formatDate(time)
        }
        return printTime
    }


    /*****************************************************************************************************
     * 变化监听
     ***************************************************************************************************** */
    inner class PushToggleListener : MyToggleButton.OnToggleStateChangeListener {
        /**
         * Sends 1 for open and 0 for closed.
         */
        override fun onToggleStateChanged(isOpen: Boolean) {
            if (listener != null) {
                listener!!.onPushToggled(if (isOpen) 1 else 0)
            }
        }

    }

    inner class TrueLoveAnchorMoreClickListener(
        private val position: Int,
        private val bean: TrueLoveAnchor.DataBean.ListBean,
        private val holder: ItemViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (listener != null) {
                // The position is the adapter position, one more than the bean's index in anchors.
                // The row's more icon view is sent along with it.
                listener!!.onAnchorMoreClick(position, bean, holder.itemView.findViewById(R.id.iv_reallove_anchor_more))
            }
        }

    }

    inner class TrueLoveRenewClickListener(
        private val position: Int,
        private val bean: TrueLoveAnchor.DataBean.ListBean
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (listener != null) {
                // Renew clicks are reported through onAnchorClick, since the interface has no
                // separate renew callback.
                listener!!.onAnchorClick(position, bean)
            }
        }

    }

    inner class AnchorClickListener(
        private val bean: TrueLoveAnchor.DataBean.ListBean
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The Live carries only rid. It is both stored in ZalvoTiaApplication.roomBeanTemp and
            // passed as an extra.
            val live = Live()
            live.rid = (bean.getRid())
            ZalvoTiaApplication.roomBeanTemp = live
            val intent = Intent(context, TrueLoveH5Activity::class.java)
            intent.putExtra(ZalvoTiaApplication.KEY_ROOMBEAN, live)
            // targetUid is sent as a string, and from is always "1".
            intent.putExtra("targetUid", "" + bean.getUid())
            intent.putExtra("from", "1")
            context.startActivity(intent)
        }

    }

    /*****************************************************************************************************
     * 布局复用
     ***************************************************************************************************** */
    class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Receives header toggle changes and the more and renew clicks of each row. A plain row click
     * does not go through this interface.
     */
    interface OnAnchorActionListener {

        fun onPushToggled(open: Int)

        fun onAnchorMoreClick(position: Int, anchor: TrueLoveAnchor.DataBean.ListBean?, moreView: View)

        fun onAnchorClick(position: Int, anchor: TrueLoveAnchor.DataBean.ListBean?)

    }

}

/*
 * Fills a list of gift numbers. Each row shows an entry from numbers, an optional label from names
 * and, for 1314, 520 and 3344, a matching background, text color and heart icon. Both arrays sit
 * in Ref.ObjectRef holders that are read on every call, so the owner can swap in new arrays and
 * refresh without building a new adapter. Rows are recycled through a ViewHolder kept in the view
 * tag and are inflated with the context of sendLayout.
 */
package com.ixvavel.sixninexiu.view

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import kotlin.jvm.internal.Ref

class GiftNumAdapter(
        private val sendLayout: GiftSendLayout,
        private val numbers: Ref.ObjectRef<Array<String>?>,
        private val names: Ref.ObjectRef<Array<String>?>
    ): BaseAdapter() {

        override fun getCount(): Int {
            // A null numbers array gives an empty list.
            return numbers.element?.size ?:0
        }

        /**
         * Rows are built from the position alone, so the adapter provides no item object or stable
         * id.
         */
        override fun getItem(position: Int): Any? {
            return null
        }

        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var view = convertView
            val holder: ViewHolder
            if (view == null) {
                holder = ViewHolder()
                // The row is inflated without a parent. The holder is stored in the tag so that a
                // recycled view skips the id lookups.
                view = View.inflate(sendLayout.mContext, R.layout.ns_live_pop_chat_to_item_list, null)
                holder.numView = view.findViewById(R.id.tv_num)
                holder.nameView = view.findViewById(R.id.tv_name)
                holder.heartView = view.findViewById(R.id.iv_heart)
                holder.layout = view.findViewById(R.id.gift_num_list_layout)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            val num = numbers.element?.get(position) ?: "0"
            holder.numView?.text = num
            // When names is set, it needs an entry at every position numbers has, or get throws.
            if (names.element == null) {
                holder.nameView.setVisibleOrGone(false)
            } else {
                holder.nameView.setVisibleOrGone(true)
                holder.nameView?.text = names.element?.get(position) ?: ""
            }
            // The entry "-1" hides the number while the row and any name stay shown. That entry
            // then falls into the else branch below.
            val visibleOrGone = TextUtils.equals(numbers.element?.get(position) ?: "0", "-1")
            holder.numView.setVisibleOrGone(!visibleOrGone)
            // Each entry must parse as an Int, or toInt throws. For example, "520" selects the 520
            // styling, while "10" and "-1" get the plain styling.
            when (numbers.element?.get(position)?.toInt() ?: 0) {
                1314 -> {
                    holder.layout?.setBackgroundResource(R.drawable.bg_gift_heart_1314)
                    holder.numView?.setTextColor(ContextCompat.getColor(sendLayout.mContext, R.color.color_8873f6))
                    holder.heartView.setVisibleOrGone(true)
                    holder.heartView?.setImageResource(R.drawable.icon_gift_heart_1314)
                }

                520 -> {
                    holder.layout?.setBackgroundResource(R.drawable.bg_gift_heart_520)
                    holder.numView?.setTextColor(ContextCompat.getColor(sendLayout.mContext, R.color.color_00b38e))
                    holder.heartView.setVisibleOrGone(true)
                    holder.heartView?.setImageResource(R.drawable.icon_gift_heart_520)
                }

                3344 -> {
                    holder.layout?.setBackgroundResource(R.drawable.bg_gift_heart_3344)
                    holder.numView?.setTextColor(ContextCompat.getColor(sendLayout.mContext, R.color.color_ff567b))
                    holder.heartView.setVisibleOrGone(true)
                    holder.heartView?.setImageResource(R.drawable.icon_gift_heart_3344)
                }

                else -> {
                    // Every branch sets the background, text color and heart, so a recycled row
                    // never keeps styling from its earlier position. Resource 0 clears the image.
                    holder.layout?.setBackgroundResource(R.drawable.transparent)
                    holder.numView?.setTextColor(ContextCompat.getColor(sendLayout.mContext, R.color.white))
                    holder.heartView.setVisibleOrGone(false)
                    holder.heartView?.setImageResource(0)
                }
            }
            return view
        }

        /**
         * Holds the four looked-up views of one row.
         */
        inner class ViewHolder {
            var numView: TextView? = null
            var nameView: TextView? = null
            var heartView: ImageView? = null
            var layout: ConstraintLayout? = null
        }
    }

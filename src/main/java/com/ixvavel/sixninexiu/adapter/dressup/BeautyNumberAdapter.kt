/*
 * Shows a list of Account numbers as cells that are each a third of the screen's short side less a
 * margin, with a tier badge and an optional selection border. All the work happens in
 * onBindViewHolder. It sizes the cell, fills in the number, colours the badge by account.bit, and
 * draws the border from selectedPosition and isSearch. Last, it attaches an AccountClickListener
 * built from this adapter, the position and the account. selectedPosition is public mutable state
 * that is read only while binding, and the adapter never modifies numberList itself.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.Account
import com.ixvavel.sixninexiu.AppGlobals
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe

/**
 * numberList is read by index on every bind, so changes to it made from outside must be followed
 * by a matching notify call before the next layout.
 */
class BeautyNumberAdapter(val context: Context, val isSearch: Boolean, val numberList: ArrayList<Account>) :
    RecyclerView.Adapter<BeautyNumberAdapter.BeautyNumberViewHolder>() {

    /**
     * A callback typed for an account and its position. It starts as null.
     */
    var clickListener: ((account: Account, position: Int) -> Unit)? = null

    /**
     * -1 matches no adapter position, so with this value no cell gets the selected border.
     * Assigning it does not re-bind anything, so a notify call is needed before the border moves.
     */
    var selectedPosition = -1//默认初值


    override fun getItemCount(): Int {
        return numberList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyNumberViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_store_beauty_number, parent, false)
        return BeautyNumberViewHolder(v)
    }

    override fun onBindViewHolder(holder: BeautyNumberViewHolder, position: Int) {
        val account = this.numberList[position]
        // The width is the short side minus dpToPx(context, 44), split into thirds with integer
        // division. For example, 1080 px and 132 px give (1080 - 132) / 3 = 316 px.
        holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).layoutParams.width =
            (AppGlobals.getShortSide(context) - dpToPx(context, 44)) / 3
        holder.view.findViewById<TextView>(R.id.tv_beauty_number).text = account.accountid
        // The badge is shown only when is_good is exactly 1. The colours below are set whether or
        // not it is visible.
        holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).setVisibleOrGoneSafe(
            account.is_good == 1
        )
        // bit is compared as a string against "3" through "7", and each match sets a two-colour
        // gradient and a text colour. Any other value, null included, sets neither.
        if(account.bit == "3") {//三位数
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).delegate.setGradientColors(
                ContextCompat.getColor(
                    context,
                    R.color.color_6c6c6c
                ), ContextCompat.getColor(context, R.color.color_000000)
            )
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_ffda9e
                )
            )
        } else if(account.bit == "4") {//四位数
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).delegate.setGradientColors(
                ContextCompat.getColor(
                    context,
                    R.color.color_fde1b4
                ), ContextCompat.getColor(context, R.color.color_e1c389)
            )
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_232222
                )
            )
        } else if(account.bit == "5") {//五位数
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).delegate.setGradientColors(
                ContextCompat.getColor(
                    context,
                    R.color.color_b474ff
                ), ContextCompat.getColor(context, R.color.color_af2dff)
            )
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else if(account.bit == "6") {//六位数
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).delegate.setGradientColors(
                ContextCompat.getColor(
                    context,
                    R.color.color_ff7777
                ), ContextCompat.getColor(context, R.color.color_ff2828)
            )
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else if(account.bit == "7") {//七位数
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).delegate.setGradientColors(
                ContextCompat.getColor(
                    context,
                    R.color.color_ff97ae
                ), ContextCompat.getColor(context, R.color.color_ff567b)
            )
            holder.view.findViewById<RoundTextView>(R.id.tv_beauty_number_good).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
        //选中边框
        if (position == selectedPosition) {
            // The selected border has stroke width 1. For bits 4 to 7 its colour equals the second
            // gradient colour of that tier's badge, for example color_af2dff for "5", while bit 3
            // uses color_d3aa52. Any other bit value sets no stroke here.
            if(account.bit == "3") {//三位数
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeWidth(
                    1
                )
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeColor(
                    ContextCompat.getColor(context, R.color.color_d3aa52)
                )
            } else if(account.bit == "4") {//四位数
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeWidth(
                    1
                )
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeColor(
                    ContextCompat.getColor(context, R.color.color_e1c389)
                )
            } else if(account.bit == "5") {//五位数
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeWidth(
                    1
                )
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeColor(
                    ContextCompat.getColor(context, R.color.color_af2dff)
                )
            } else if(account.bit == "6") {//六位数
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeWidth(
                    1
                )
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeColor(
                    ContextCompat.getColor(context, R.color.color_ff2828)
                )
            } else if(account.bit == "7") {//七位数
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeWidth(
                    1
                )
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeColor(
                    ContextCompat.getColor(context, R.color.color_ff567b)
                )
            }
        } else {
            // An unselected cell gets a 1-width color_e2e2e2 border in search mode. Otherwise
            // width 0 hides the stroke and leaves its colour as it was.
            if (isSearch) {
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeWidth(
                    1
                )
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeColor(
                    ContextCompat.getColor(context, R.color.color_e2e2e2)
                )
            } else {
                holder.view.findViewById<RoundConstraintLayout>(R.id.cl_beauty_number_container).delegate.setStrokeWidth(
                    0
                )
            }
        }
        // A new listener is built on every bind, so it carries the position and account as of this
        // bind. If items move without this cell being re-bound, that position can differ from the
        // holder's current adapter position.
        val accountClickListener = AccountClickListener(this, position, account)
        holder.view.setOnClickListener(accountClickListener)
    }

    /**
     * Holds only the root view, so every child is looked up with findViewById on each bind.
     */
    class BeautyNumberViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}

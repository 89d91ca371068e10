package com.ixvavel.sixninexiu.adapter.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.callback.OnItemClickListener
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView

/**
 * Holds the views of one sign-in day cell. A click on the whole cell is forwarded to the listener
 * together with the adapter position.
 */
class SignGiftDayViewHolder(itemView: View, private val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /** Setting it changes only the field; the click listener stays on the itemView given in init. */
    var rootView: View? = itemView
    /**
     * Views are looked up once, at construction. Any of them is null if the layout lacks that id.
     * Their setters replace the references without looking anything up again.
     */
    var dayIdText:TextView? = rootView?.findViewById(R.id.tv_sign_day_id)
    var awardIcon: ImageView? = rootView?.findViewById(R.id.iv_day_award_icon)
    var awardText: TextView? = rootView?.findViewById(R.id.tv_day_award)
    var selectBg: ImageView? = rootView?.findViewById(R.id.iv_select_bg)
    var signResultButton: ImageButton? = rootView?.findViewById(R.id.iv_sign_result)
    private var contentView: View? = rootView?.findViewById(R.id.cv_content)
    var awardIconBg: ImageView? = rootView?.findViewById(R.id.iv_day_award_icon_bg)
    var strokeView: VoiceSouceSVGView? = rootView?.findViewById(R.id.svg_sign_stroke)

    fun setContentView(contentView: View?) {
        this.contentView = contentView
    }

    fun getContentView():View? = contentView


    override fun onClick(v: View) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) while the item is removed or
        // awaiting layout. It is passed on unchanged.
        listener?.onItemClick(adapterPosition, v)
    }


    /**
     * Runs after the property initializers above, since it is declared last, so rootView is
     * already set.
     */
    init {
        rootView?.setOnClickListener(this)
    }

}

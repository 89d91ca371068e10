/*
 * Shows privacy options in a RecyclerView, mixing section title rows, which are items with a
 * title, and option rows with a checkbox. Option rows for "allowPart" and "notAllowPart" also
 * show, while checked, the nicknames from allowList or noAllowList. Each bind gives the checkbox a
 * CheckBoxClickListener, and gives those two rows an ItemClickListener; both are built from this
 * adapter and the bound item. The two listener fields are filled through setItemClickListener and
 * setCheckClickListener.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.IsAllowListBean
import com.ixvavel.sixninexiu.bean.ParsePrivateSetBean

class VoicePrivateSetAdapter(
    private val context: Context,
    private val datas: ArrayList<ParsePrivateSetBean>,
    private val allowList: ArrayList<IsAllowListBean>,
    private val noAllowList: ArrayList<IsAllowListBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var itemClickListener: OnItemClickListener? = null
    internal var checkClickListener: OnCheckClickListener? = null

    /**
     * Returns the same list the adapter renders, so edits made through it appear once the adapter
     * is notified.
     */
    val data: ArrayList<ParsePrivateSetBean>?
        get() = datas

    override fun getItemCount(): Int {
        return if (datas != null && datas.size > 0) {
            datas.size
        } else 0
    }

    /**
     * A null title, or a missing item, means an option row (type 0). Any non-null title, even an
     * empty one, means a title row (type 1).
     */
    override fun getItemViewType(position: Int): Int {
        val parsePrivateSetBean = datas?.get(position)
        return if (parsePrivateSetBean?.title == null) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = datas?.get(position)
        if (holder is VoiceSetViewHolder) {
            // Only value 1 counts as checked; a null bean leaves the box unchecked.
            holder.checkBox.isChecked = bean != null && bean.value == 1
            // Rows past index 7 are numbered again from 1 by position, so position 8 shows "1."
            // and position 9 shows "2.". Earlier rows use the item's own index field.
            if (position > 7) {
                holder.nameView.text = (position - 7).toString() + "." + bean?.optioname
            } else {
                holder.nameView.text = bean?.index.toString() + "." + bean?.optioname
            }
            // A new listener is set on every bind, so it always refers to the item now shown in
            // this row.
            holder.checkBox.setOnClickListener(  CheckBoxClickListener( this,bean))
            // Only the two partial-list options get a row click and the title and nickname lines;
            // all other options hide both.
            if (TextUtils.equals(bean?.option, "allowPart") || TextUtils.equals(
                    bean?.option,
                    "notAllowPart"
                )
            ) {
                holder.itemView.setOnClickListener(   ItemClickListener( this,bean))
                if (bean != null && bean.value == 1) {
                    holder.titleView.visibility = View.VISIBLE
                } else {
                    holder.titleView.visibility = View.GONE
                }
                // Nicknames are joined with a full-width comma, so A, B, C becomes "A，B，C". When
                // the list is empty, contentView is cleared and hidden.
                holder.contentView.text = ""
                // The reset matters because a recycled holder may still carry names from the other
                // option.
                holder.contentView.visibility = View.GONE
                // At most one of the two blocks can match, since option cannot equal both strings.
                // Each block shows its names only while the option is checked.
                if (allowList.size > 0 && TextUtils.equals(bean?.option, "allowPart")) {
                    var name = allowList[0].nickname
                    for (i in 1 until allowList.size) {
                        name =
                            name + "，" + allowList[i].nickname
                    }
                    holder.contentView.text = name
                    if (bean != null && bean.value == 1) {
                        holder.contentView.visibility = View.VISIBLE
                    } else {
                        holder.contentView.visibility = View.GONE
                    }
                }
                if (noAllowList.size > 0 && TextUtils.equals(
                        bean?.option,
                        "notAllowPart"
                    )
                ) {
                    var name = noAllowList[0].nickname
                    for (i in 1 until noAllowList.size) {
                        name =
                            name + "，" + noAllowList[i].nickname
                    }
                    holder.contentView.text = name
                    if (bean != null && bean.value == 1) {
                        holder.contentView.visibility = View.VISIBLE
                    } else {
                        holder.contentView.visibility = View.GONE
                    }
                }

            } else {
                holder.titleView.visibility = View.GONE
                holder.contentView.visibility = View.GONE
            }

        } else if (holder is TitleViewHolder) {
            // Title rows show only their text and get no listeners.
            holder.titleView.text = bean?.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Type 0 inflates the option layout and anything else the title layout, matching
        // getItemViewType.
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_recycle_voiceset, parent, false)
            VoiceSetViewHolder(view)
        } else {
            val view2 = LayoutInflater.from(context).inflate(R.layout.item_recycle_privatesettitle, parent, false)
            TitleViewHolder(view2)
        }

    }

    fun setItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.itemClickListener = mOnItemClickListener
    }

    fun setCheckClickListener(mOnItemClickListener: OnCheckClickListener) {
        this.checkClickListener = mOnItemClickListener
    }

    interface OnCheckClickListener {
        fun onCheckClick(position: Int, value: Int, type: String)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, value: Int, type: String)
    }

    class VoiceSetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox
        val nameView: TextView
        val titleView: TextView
        val contentView: TextView

        init {
            checkBox = itemView.findViewById(R.id.item_voiceset_check)
            nameView = itemView.findViewById(R.id.item_voiceset_tv_name)
            titleView = itemView.findViewById(R.id.item_voiceset_title)
            contentView = itemView.findViewById(R.id.item_voiceset_name)
        }
    }

    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView

        init {
            titleView = itemView.findViewById(R.id.tim_privateset_rv_title)
        }

    }

}

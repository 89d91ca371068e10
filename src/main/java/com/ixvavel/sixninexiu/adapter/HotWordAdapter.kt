/*
 * Binds hot words into rows inflated from one layout, each showing either a text chip or an image
 * according to the word's type. Image loading and clicks go through helper objects that receive
 * this adapter and the holder or position. The row count is capped when the adapter's type is 1.
 */
package com.ixvavel.sixninexiu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.HotWord
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import com.ixvavel.sixninexiu.view.shape.RoundTextView

class HotWordAdapter(val context: Context,val type: Int, val hotwordList: ArrayList<HotWord>) :
    RecyclerView.Adapter<HotWordAdapter.HotWordViewHolder>() {
    var itemClickListener: ((postion: Int,word: HotWord)->Unit)? = null
    override fun onBindViewHolder(holder: HotWordViewHolder, position: Int) {
        var word = hotwordList[position]
        // Type 0 shows the text and hides the image, and type 1 does the reverse. Any other type
        // leaves the visibility the recycled row last had.
        if (word.type == 0) {
            holder.view.findViewById<RoundTextView>(R.id.tv_hot_word)?.setVisibleOrGoneSafe(true)
            holder.view.findViewById<ImageView>(R.id.iv_hot_word)?.setVisibleOrGoneSafe(false)
            holder.view.findViewById<RoundTextView>(R.id.tv_hot_word)?.text = word.chatWord
        } else if (word.type == 1) {
            holder.view.findViewById<RoundTextView>(R.id.tv_hot_word)?.setVisibleOrGoneSafe(false)
            holder.view.findViewById<ImageView>(R.id.iv_hot_word)?.setVisibleOrGoneSafe(true)
            Glide.with(holder.view).asBitmap().load(word.imgsrc)
                .into(HotWordBitmapTarget(this, holder))
        }

        holder.view.setOnClickListener(
            HotWordClickListener(this,position,word)
        )


    }

    override fun getItemCount(): Int {
        // With type 1, at most five rows show: a list of 8 gives 5 and a list of 3 gives 3. Other
        // types show every word.
        if (type == 1) {
            if (hotwordList.size>5){
                return 5
            }else{
                return hotwordList.size
            }
        }
        return hotwordList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotWordViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_hotword_room, parent, false)
        return HotWordViewHolder(view)
    }

    class HotWordViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}

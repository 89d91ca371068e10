/*
 * A RecyclerView adapter that shows each IconList entry as one item_guard_buy_privilege row. The
 * list size sets the item count, and binding loads the entry's img_url into privilege_iv through
 * ImageLoader.loadHeadImage and writes its name into privilege_tv.
 */
package com.ixvavel.sixninexiu.adapter.dressup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.IconList
import com.ixvavel.sixninexiu.common.util.ImageLoader
import kotlinx.android.synthetic.main.item_guard_buy_privilege.view.*

class GuardPrivilegeAdapter(val context: Context, val guardPrivileges: ArrayList<IconList>) :
    RecyclerView.Adapter<GuardPrivilegeAdapter.GuardPrivilegeViewHolder>() {

    // The list passed in is read directly, so RecyclerView only sees later changes to it after it
    // is notified.
    override fun getItemCount(): Int {
        return guardPrivileges.size
    }


    // The parent is passed so that layout params are resolved, but attachToRoot is false because
    // RecyclerView attaches the view itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuardPrivilegeViewHolder {
        return GuardPrivilegeViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.item_guard_buy_privilege,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GuardPrivilegeViewHolder, position: Int) {
        ImageLoader.loadHeadImage(
            context,
            guardPrivileges.get(position).img_url,
            holder.view.privilege_iv
        )
        holder.view.privilege_tv.text = guardPrivileges[position].name
    }

    // Only the inflated root is kept, and the child views are looked up from it when each row is
    // bound.
    class GuardPrivilegeViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    }
}

/*
 * Shows one owned dress-up item in a bottom dialog and lets the user wear it or take it off. The
 * dialog is built only through createDressUpDialog. initView draws the name, expiry text, buy
 * button and frame preview, and setupDressState paints the wear labels from the item's isactive
 * flag. A tap on the state button calls setDressup, which works out the id string to send and asks
 * StoreHelper to apply it: a frame id for head frames, or the whole comma-joined worn badge list
 * for badges. The badge list is shared with the caller and is edited in place before the request.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.httphelp.StoreHelper
import com.ixvavel.sixninexiu.common.util.ToastUtil2
import com.ixvavel.sixninexiu.view.DressUpFrameView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dp2px
import com.ixvavel.sixninexiu.view.setVisibleOrGoneSafe
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.dialog_my_dressup.*

/**
 * 我的装扮详情弹窗：展示装扮并切换穿戴状态
 */
class MyDressUpDialog private constructor(
    val mContext: Context,
    val dressUpTab: DressUpTab,
    val dressUpGoods: DressUpGoods,
    dressBadgeList:MutableList<DressUpGoods>,
    var onDressChange: ((dressUpTab: DressUpTab, dressUpGoods: DressUpGoods, isChange: Boolean) -> Unit)?
) : BaseDialog(mContext) {

     // Fills the fixed parts of the dialog and the preview. The buy button shows only when state
     // is 4 or 5. With a background URL, Glide loads it with 8dp rounded corners and every target
     // callback calls showDressUp again. On success the loaded drawable becomes the background, on
     // clear the default rounded shape comes back, and on failure the current background is kept.
     // Without a URL the default shape is set at once.
     @SuppressLint("CheckResult")
     private fun setupDressup() {
         tv_dressup_name.text = dressUpGoods.name
         setupDressState()
         tv_dressup_time_remain.text = dressUpGoods.deadLine
         tv_dressup_buy.setVisibleOrGoneSafe(dressUpGoods.state == 4 || dressUpGoods.state == 5)
         if (!TextUtils.isEmpty(dressUpGoods.background)){
             Glide.with(context).load(dressUpGoods.background).apply(
                 RequestOptions().transform(RoundedCornersTransformation(dp2px(context,8),0))).into(object :
                 CustomViewTarget<DressUpFrameView, Drawable>(cl_dressup_container) {
                 override fun onLoadFailed(errorDrawable: Drawable?) {
                     cl_dressup_container.showDressUp(
                         dressUpTab,
                         dressUpGoods,
                         video_dress_up_anim,
                         true
                     )
                 }

                 override fun onResourceReady(
                     resource: Drawable,
                     transition: Transition<in Drawable>?
                 ) {
                     cl_dressup_container.background = resource
                     cl_dressup_container.showDressUp(
                         dressUpTab,
                         dressUpGoods,
                         video_dress_up_anim,
                         true
                     )
                 }

                 override fun onResourceCleared(placeholder: Drawable?) {
                     cl_dressup_container.background =
                         ContextCompat.getDrawable(context, R.drawable.shape_e9eaeb_corner8)
                     cl_dressup_container.showDressUp(
                         dressUpTab,
                         dressUpGoods,
                         video_dress_up_anim,
                         true
                     )
                 }
             })
         }else{
             cl_dressup_container.background = ContextCompat.getDrawable(context, R.drawable.shape_e9eaeb_corner8)
         }
         // Runs in both branches, so the preview appears immediately and, when a background is
         // loading, is drawn again once Glide reports back.
         cl_dressup_container?.showDressUp(dressUpTab, dressUpGoods, video_dress_up_anim, true)
     }

    // Rewrites the status text and the button from isactive, where 1 means worn and any other
    // value counts as not worn. Because it reads the current flag, it is called again after a
    // successful change.
    private fun setupDressState(){
        if (dressUpGoods.isactive == 1){
            tv_dressup_desc?.text = "穿戴中"
            tv_dressup_desc?.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b))
            tv_dressup_state?.text = "取消穿戴"
            tv_dressup_state?.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b))
            tv_dressup_state?.delegate?.solidColor = ContextCompat.getColor(mContext, R.color.color_ff567b)
            tv_dressup_state?.delegate?.shapeType = 1
            tv_dressup_state?.delegate?.setGradientColors(
                ContextCompat.getColor(
                    mContext,
                    R.color.white
                ), ContextCompat.getColor(mContext, R.color.white)
            )
        } else{
            tv_dressup_desc?.text = "未穿戴"
            tv_dressup_desc?.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
            tv_dressup_state?.text = "穿戴"
            tv_dressup_state?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            tv_dressup_state?.delegate?.shapeType = 0
            tv_dressup_state?.delegate?.setGradientColors(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_ff567b
                ), ContextCompat.getColor(mContext, R.color.color_FFAD9B)
            )
        }
    }

    override fun initView() {
        super.initView()
        setupDressup()
    }

    override fun initDatas() {
        super.initDatas()

        // Sends the opposite of the current flag: 0 when isactive is 1, otherwise 1.
        tv_dressup_state.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                     setDressup(if (dressUpGoods.isactive == 1)0 else 1)
            }
        })
        // The buy button and the placeholder area only close the dialog.
        tv_dressup_buy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
        view_placeholder.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }

        })
    }

    // Holds the caller's list object itself, not a copy, so formatBadge's additions and removals
    // are seen by the caller too.
    val dressBadgeList :MutableList<DressUpGoods> = dressBadgeList

    /**
     * 按穿戴状态更新徽章列表，返回以逗号分隔的徽章 id
     */
    private fun formatBadge(newState: Int):String{
          val stringBuilder = StringBuilder()
           when(newState){
            1->{
                var isAdd = false
                // Scans the whole list for an entry with the same badge_id, with TextUtils.equals
                // also treating two nulls as equal, so a badge is never added twice.
                for (goods in dressBadgeList){
                    if (TextUtils.equals(goods.badge_id,dressUpGoods.badge_id)){
                        isAdd = true
                    }
                }
                if (!isAdd){
                    dressBadgeList.add(dressUpGoods)
                }
            }
            else -> {
                // Removes through the iterator, so every entry with a matching badge_id goes,
                // duplicates included, without a concurrent modification error.
                val iterator = dressBadgeList.iterator()
                while (iterator.hasNext()){
                    if (TextUtils.equals(iterator.next().badge_id,dressUpGoods.badge_id)){
                        iterator.remove()
                    }
                }
            }
        }
        // The lambda's dressUpGoods parameter shadows the property and means each list item here.
        // Commas go only between ids: ids 3 and 7 plus a newly worn 9 give "3,7,9", taking off 7
        // from 3 and 7 gives "3", and an empty list gives an empty string.
        dressBadgeList.forEachIndexed {index, dressUpGoods ->
            stringBuilder.append(dressUpGoods.badge_id)
            if (index != dressBadgeList.size-1){
                stringBuilder.append(",")
            }
        }
        return stringBuilder.toString()
    }

    fun setDressup(newState: Int) {
        // A copy taken before formatBadge edits the list, so the error handler can put the list
        // back as it was.
        val badgeBackup = dressBadgeList.toList()
        // Head frames send frame_id only when wearing and the id is not null, and an empty string
        // when taking off. Badges send the full worn list after this change. Other tabs send an
        // empty string.
        val dressupId = when{
            dressUpTab.id == StoreHelper.TYPE_HEADFRAME -> if (newState == 1&&dressUpGoods.frame_id !=null) dressUpGoods.frame_id else ""
            dressUpTab.id == StoreHelper.TYPE_BADGE -> formatBadge(newState)
            else -> ""
        }
        StoreHelper.setDressUpItem(dressUpTab,dressUpGoods,dressupId.toString(),newState,{
            // State, callback and buttons change only after the request succeeds. On error the
            // message is shown, the badge list is put back and the dialog stays open.
            dressUpGoods.isactive = newState
            // The callback's Boolean is false only for newState 0.
            if (newState == 0){
                onDressChange?.invoke(dressUpTab,dressUpGoods,false)
            }else{
                onDressChange?.invoke(dressUpTab,dressUpGoods,true)
            }
            setupDressState()
            dismiss()
        },{
            // Only the badge branch edited the list, so only that tab restores it.
            errCode,errMsg ->
            if (dressUpTab.id == StoreHelper.TYPE_BADGE) {
                dressBadgeList.clear()
                dressBadgeList.addAll(badgeBackup)
            }
            ToastUtil2.showToast(errMsg)
        })
    }

    override fun getContentView(): Int {
       return R.layout.dialog_my_dressup
    }

    override fun isBottomPop(): Boolean {
        return true
    }

    override fun setDialogWith(): Float {
        return 1f
    }

    companion object {
        const val A_HUNDRED_MILLION: Long = 100000000
        const val TENTHOUSAND: Long = 10000

        /**
         * With the constructor private, this factory is the way to build the dialog.
         */
        fun createDressUpDialog(
            context: Context,
            dressUpTab: DressUpTab,
            dressUpGoods: DressUpGoods,
            dressBadgeList:MutableList<DressUpGoods>,
            onDressChange: ((dressUpTab: DressUpTab, dressUpGoods: DressUpGoods, isChange: Boolean) -> Unit)?
        ):MyDressUpDialog {
            return MyDressUpDialog(context, dressUpTab, dressUpGoods,dressBadgeList, onDressChange)
        }
    }

}

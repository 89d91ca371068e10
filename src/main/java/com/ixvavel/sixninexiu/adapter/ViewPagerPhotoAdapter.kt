/*
 * Shows LiaoLiaoDynamic entries as full-size pages, one per entry, using a single holder type
 * whose views are switched on or off per entry. Video entries hide the photo views and tag the
 * video layout with the video url and position, leaving playback to AlbumVideoClickListener. Image
 * entries load a large variant of the thumbnail url into a zoomable PhotoView and attach tap,
 * click and long-press listeners that each hold the adapter. A long press reaches saveImage, which
 * builds a bottom dialog for saving the bitmap to a path derived from the url.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic
import com.ixvavel.sixninexiu.common.util.ImageLoader
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.photoview.PhotoView
import com.ixvavel.sixninexiu.view.inflate2
import com.ixvavel.sixninexiu.view.setVisibleOrGone
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible

class ViewPagerPhotoAdapter(
    val activity: FragmentActivity,
    private val dataList: ArrayList<LiaoLiaoDynamic>,
    private val currentPosition: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var currentView: View? = null

    /**
     * Returns the live list, not a copy, so callers that change it must notify the adapter
     * themselves.
     */
    fun getDataList(): ArrayList<LiaoLiaoDynamic> {
        return dataList
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun getCurrentView(): View? {
        return currentView
    }

    fun setCurrentView(currentView: View?) {
        this.currentView = currentView
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates PhotoViewHolder, so this check always passes.
        if (holder is PhotoViewHolder) {
            if (dataList[position].isvideo==1) {
                holder.tempImageView.setVisibleOrGone(false)
                holder.progressBar.setVisibleOrGone(false)
                holder.photoView.setVisibleOrGone(false)
                holder.videoLayout.setVisibleOrGone(true)
                // The video url and position are stored as tags on the layout; the play icon's
                // listener is built with only the adapter.
                holder.videoLayout.setTag(R.id.tag_key_video_path, dataList[position].videourl)
                holder.videoLayout.setTag(R.id.tag_key_current_position, position)
                holder.playIcon.setOnClickListener(AlbumVideoClickListener(this))
            } else {
            holder.photoView.setVisibleOrGone(true)
            holder.tempImageView.setVisibleOrGone(true)
            holder.progressBar.setVisibleOrGone(true)
            holder.videoLayout.setVisibleOrGone(false)
            // Each image bind overwrites currentView, so it follows bind order rather than the
            // page on screen.
            setCurrentView(holder.photoView)
            // A null imageurl becomes an empty string, so the substring and replace steps below
            // need no null check.
            val imageUrl = dataList[position].imageurl
                ?:""
            // the large image shares the thumbnail's url with "_s." replaced by "_b."
            val subString = imageUrl.substring(imageUrl.indexOf("/") + 1)
            val savePath = subString.replace("_s.", "_b.")
            // Every "_s." occurrence is replaced, and a url without one loads unchanged.
            val loadUrl = imageUrl.replace("_s.", "_b.")
            holder.tempImageView.setVisibleOrInvisible(true)
            ImageLoader.loadUrlWithListener(
                activity, loadUrl, holder.photoView, R.drawable.dynamic_square,
                PhotoLoadListener(holder)
            )
            // These listeners are created anew on every bind; the long-press one also captures
            // this holder and savePath.
            holder.photoView.setOnPhotoTapListener(RefreshOwner( this))
            holder.tempImageView.setOnClickListener(ActivityBackClickListener(this))
            holder.photoView.setOnLongClickListener(
                DrawingCacheLongClickListener(
                   this, holder, savePath)
            )
        }
    }
        }

    /**
     * viewType is ignored and every page inflates the same layout, so onBindViewHolder alone
     * decides between video and photo.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhotoViewHolder(R.layout.viewpageritem_video_layout.inflate2(parent, false))
    }

    /**
     * The dialog's text is "保存图片" (save image), and its click callback carries the bitmap and
     * savePath.
     */
    private fun showSaveDialog(activity: Activity, bitmap: Bitmap, savePath: String?) {
        CurrencyBottomDialog.create(activity).setText("保存图片").setOnClickCallback(
            ImageSaveDialogListener(
               activity, bitmap, savePath)
        )
    }

    /**
     * A static entry lets listeners that hold only an adapter reach the private showSaveDialog.
     */
    companion object {
        // Entry for DrawingCacheLongClickListener: a long press offers to save the photo.
        fun saveImage(adapter: ViewPagerPhotoAdapter, activity: Activity, bitmap: Bitmap, savePath: String?) =
            adapter.showSaveDialog(activity, bitmap, savePath)
    }

    /**
     * Looks up each child view once, at creation; the ids must exist in
     * viewpageritem_video_layout, or the non-null fields fail when the holder is constructed.
     */
    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: ConstraintLayout
        val photoView: PhotoView
        val tempImageView: ImageView
        val progressBar: ProgressBar
        val videoLayout: RelativeLayout
        val playIcon: ImageView

        init {
            itemLayout = itemView.findViewById(R.id.item_photo_album_layout)
            photoView = itemView.findViewById(R.id.item_iv_photo)
            tempImageView = itemView.findViewById(R.id.item_iv_photo_temporary)
            progressBar = itemView.findViewById(R.id.item_progress)
            playIcon = itemView.findViewById(R.id.item_photo_album_play_iv)
            videoLayout = itemView.findViewById(R.id.item_video_layout)
        }
    }

}

/*
 * Opens the album browser for a dynamic's photos when one of its images is tapped, zooming the new
 * screen in.
 */
package com.ixvavel.sixninexiu.fragment

import android.content.Intent
import android.widget.ImageView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AlbumBrowerActivity
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.view.AutoSoftImgView

import java.util.ArrayList

class DynamicPhotoClickListener(
    private val listFragment: DynamicDetailFragment,
    private val dynamic: Dynamic
) : AutoSoftImgView.OnPhotoClickListener {
    override fun onPhotoClick(
        curPosition: Int,
        photoUrl: String?,
        photoViews: ArrayList<ImageView?>?,
        isGz: Boolean
    ) {
        val photoIntent = Intent(listFragment.getContext(), AlbumBrowerActivity::class.java).apply {
            putExtra("curPosition", curPosition)
            putExtra("dynamicType", 1)
            // Thumbnail URLs are collected in the order of dynamic.photo, so curPosition indexes
            // into this list; a null photo list gives an empty one.
            val photoList = ArrayList<String?>()
            dynamic.photo?.forEach { photoInfo ->
                photoList.add(photoInfo.photothumburl)
            }
            putStringArrayListExtra("photoList", photoList)
        }
        listFragment.activity!!.startActivity(photoIntent)
        // Exit animation 0 leaves the current screen without its own transition.
        listFragment.activity!!.overridePendingTransition(R.anim.zoom_in, 0)
    }

}

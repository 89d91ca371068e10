/*
 * Fills one list of photo urls from the intent and shows it as a horizontal RecyclerView that
 * snaps one photo per page, with a "position/count" label. The label is set once for the start
 * photo and again each time a scroll comes to rest. A tap on any photo closes the page.
 */
package com.ixvavel.sixninexiu.activity

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo
import com.ixvavel.sixninexiu.common.util.ImageLoader

/**
 * Pages through photos full screen, starting at "curPosition". "dynamicType" 1 passes the photo
 * urls as "photoList"; 2 passes the anchor's photos as "datas".
 */
class AlbumBrowerActivity : BaseActivity() {

    /**
     * Urls in display order; the adapter, the label and the start clamp all read this list, which
     * is filled once in initViews.
     */
    private val urls = ArrayList<String?>()

    override fun setContentView() {
        setContentView(R.layout.activity_album_brower)
    }

    override fun initViews() {
        super.initViews()
        // Type 2 maps each AnchorPhotoInfo to its photothumburl; any other value, the default 1
        // included, reads photoList. A missing extra leaves the list empty.
        if (intent.getIntExtra("dynamicType", 1) == 2) {
            (intent.getSerializableExtra("datas") as? ArrayList<AnchorPhotoInfo>)?.forEach { urls.add(it.photothumburl) }
        } else {
            intent.getStringArrayListExtra("photoList")?.let { urls.addAll(it) }
        }
        val indexView = findViewById<TextView>(R.id.tvIndex)
        val pager = findViewById<RecyclerView>(R.id.rvPhotos)
        val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        pager.layoutManager = layoutManager
        // PagerSnapHelper makes each fling settle on a single full-width page.
        PagerSnapHelper().attachToRecyclerView(pager)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                ImageLoader.loadUrl(this@AlbumBrowerActivity, urls[position], holder.itemView as ImageView, R.drawable.anthor_moren)
            }

            override fun getItemCount(): Int = urls.size
        }
        pager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only a fully visible item counts; when none is, the position is -1 and
                    // showIndex leaves the label as it was.
                    showIndex(indexView, layoutManager.findFirstCompletelyVisibleItemPosition())
                }
            }
        })
        // The start index is clamped to the list: with 5 urls a curPosition of 9 becomes 4, a
        // negative one becomes 0, and an empty list gives 0.
        val start = intent.getIntExtra("curPosition", 0).coerceIn(0, maxOf(urls.size - 1, 0))
        pager.scrollToPosition(start)
        showIndex(indexView, start)
    }

    private fun showIndex(indexView: TextView, position: Int) {
        if (position >= 0 && urls.isNotEmpty()) {
            indexView.text = "${position + 1}/${urls.size}"
        }
    }
}

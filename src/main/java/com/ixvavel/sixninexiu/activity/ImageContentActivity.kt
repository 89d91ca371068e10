/*
 * Shows one image full-screen. It enters through a shared-element transition from a view in the
 * calling activity and leaves when the image is tapped.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.core.app.ActivityOptionsCompat

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.common.util.ImageLoader

class ImageContentActivity : BaseActivity() {

    companion object {
        /**
         * The string "bigImg" is used twice: as the transition name for the source view and as the
         * extra key for the image path. A null path is passed through unchanged.
         */
        fun startActivity(context: Activity, path: String?, view: ImageView) {
            val intent: Intent? = Intent(context, ImageContentActivity::class.java)
            val transitionName: String? = "bigImg"
            val bundle: Bundle? = ActivityOptionsCompat.makeSceneTransitionAnimation(
                context,
                view,
                transitionName!!
            ).toBundle()
            intent?.putExtra("bigImg", path)
            context.startActivity(intent, bundle)
        }
    }


    override fun setContentView() {
        setContentView(R.layout.activity_content_image)
        ImageLoader.loadUrlDefault(
            this, intent.getStringExtra("bigImg"),
            findViewById<ImageView>(
                R.id.imageview
            )
        )
        // A tap goes through back handling rather than calling finish directly, so the activity's
        // back behavior applies on exit.
        findViewById<ImageView>(R.id.imageview).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }
}

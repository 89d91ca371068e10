/*
 * Shows a popup whose whole content is an inflated layout holding a WebView. Building the window
 * is enough to configure that WebView for scripts, wide viewports and DOM storage and to start
 * loading a fixed remote page, so callers only need to position and show it.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.PopupWindow
import com.ixvavel.sixninexiu.R

class CupidRuleWindow(context: Context) : PopupWindow(context){

    @SuppressLint("InflateParams")
    var ruleView : View = LayoutInflater.from(context).inflate(R.layout.layout_cupid_rule,null,false)

    init {
        contentView = ruleView
        val loveWeb =  ruleView.findViewById<WebView>(R.id.love_web)
        loveWeb?.apply {
            settings?.run {
                javaScriptEnabled = true
                defaultTextEncodingName = "UTF-8"
                useWideViewPort = true
                domStorageEnabled = true
            }
        }
        // Focusable lets the popup take touch and key input, and the zero colour gives it a fully
        // transparent background.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))
        loveWeb.loadUrl("https://www.liveshow.example/mobileapp/game/aishen/index.html?v=1")
    }
}

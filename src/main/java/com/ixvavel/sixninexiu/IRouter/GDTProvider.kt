/*
 * ARouter service contract: init receives a Context, then showAd places the ad for posId inside
 * the given container.
 */
package com.ixvavel.sixninexiu.IRouter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.template.IProvider

interface GDTProvider:IProvider {

    override fun init(context: Context?)

    fun showAd(activity: Activity?,container:ViewGroup,posId:String)
}

/*
 * ARouter service contract for a camera live-push component. It covers attaching a preview to host
 * views, starting and stopping a publish, camera, flash, beauty and mute toggles, and forwarding
 * the host's lifecycle callbacks. It also has a second set of anchor-room calls (initView through
 * openMusicPanel).
 */
package com.ixvavel.sixninexiu.IRouter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface IAliLivePush : IProvider {

    fun bindActivity(activity: Activity)

    fun attachToContainer(container: FrameLayout, context: Context)

    /**
     * The fragment and the tag may be null. The containerId names the layout slot inside the given
     * view.
     */
    fun bindFragment(fragment: Fragment?,view: View,containerId: Int,tag: String?)

    fun initPreview(
        activity: Activity,
        renderView: View,
        resolutionViewStub: ViewStub
    )

    /**
     * The recording default of false belongs to the interface. Kotlin overrides cannot declare
     * their own default, so every implementation gets false when a caller leaves the argument out.
     */
    fun startPublish(pushUrl: String, activity: Context, recording: Boolean = false)

    fun pausePush()

    fun resumePush()

    fun resetPush()

    fun stopPublish()

    fun switchCamera()

    fun toggleFlash()

    fun toggleBeauty()

    fun toggleMute()

    fun onStart()

    fun onPause()

    fun onDestroy()

    /**
     * Reports whether a publish is in progress, so callers can check it before calling start or
     * stop.
     */
    fun isPushing(): Boolean

    fun startPreview()

    fun setCoverBitmap(bitmap: Bitmap?)

    fun stopPreview()

    fun release()

    fun startPlay()

    /** The anchor room's forms of the calls above. */
    fun initView(activity: FragmentActivity?, clickView: View, beautyStub: ViewStub)

    fun attachPreview(container: FrameLayout, activity: FragmentActivity?)

    fun setPushImage(bitmap: Bitmap?)

    fun onResume()

    fun stopPush()

    fun exitRoom()

    fun showEffectPanel(fragment: Fragment, container: View, containerId: Int, tag: String)

    fun openStickerPanel()

    fun openMusicPanel()
}

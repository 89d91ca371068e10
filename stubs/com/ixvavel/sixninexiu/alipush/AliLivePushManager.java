// Stand-in for the app's live-push module (camera preview and stream push, the IAliLivePush provider that
// ModuleRouter looks up under /alipush/manager), which is not in the sources. It keeps the push URL and
// the preview, publish and pause state the anchor page reads back (isPushing); no camera is opened and no
// stream is captured or sent. Its route is ARouter$$Group$$alipush.
package com.ixvavel.sixninexiu.alipush;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvavel.sixninexiu.IRouter.IAliLivePush;

@Route(path = "/alipush/manager")
public class AliLivePushManager implements IAliLivePush {
    private String pushUrl;
    private boolean previewing;
    private boolean pushing;
    private boolean paused;
    private boolean muted;
    private boolean frontCamera = true;
    private boolean flashOn;
    private boolean beautyOn;
    private Bitmap coverBitmap;

    @Override
    public void init(Context context) {
    }

    public String getPushUrl() {
        return pushUrl;
    }

    @Override
    public boolean isPushing() {
        return pushing;
    }

    @Override
    public void startPreview() {
        previewing = true;
    }

    @Override
    public void stopPreview() {
        previewing = false;
    }

    /** Without an address there is nothing to publish to, so nothing starts. */
    @Override
    public void startPublish(String pushUrl, Context activity, boolean recording) {
        if (TextUtils.isEmpty(pushUrl)) {
            return;
        }
        this.pushUrl = pushUrl;
        previewing = true;
        pushing = true;
        paused = false;
    }

    @Override
    public void pausePush() {
        paused = pushing;
    }

    @Override
    public void resumePush() {
        paused = false;
    }

    @Override
    public void resetPush() {
        paused = false;
    }

    @Override
    public void stopPublish() {
        pushing = false;
        paused = false;
    }

    @Override
    public void stopPush() {
        stopPublish();
    }

    @Override
    public void exitRoom() {
        release();
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        stopPublish();
        previewing = false;
    }

    @Override
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    @Override
    public void toggleFlash() {
        flashOn = !flashOn;
    }

    @Override
    public void toggleBeauty() {
        beautyOn = !beautyOn;
    }

    @Override
    public void toggleMute() {
        muted = !muted;
    }

    @Override
    public void setCoverBitmap(Bitmap bitmap) {
        coverBitmap = bitmap;
    }

    @Override
    public void setPushImage(Bitmap bitmap) {
        coverBitmap = bitmap;
    }

    // No camera view, effect or music panel exists here: the calls below that place them do nothing.

    @Override
    public void bindActivity(Activity activity) {
    }

    @Override
    public void attachToContainer(FrameLayout container, Context context) {
    }

    @Override
    public void bindFragment(Fragment fragment, View view, int containerId, String tag) {
    }

    @Override
    public void initPreview(Activity activity, View renderView, ViewStub resolutionViewStub) {
    }

    @Override
    public void initView(FragmentActivity activity, View clickView, ViewStub beautyStub) {
    }

    @Override
    public void attachPreview(FrameLayout container, FragmentActivity activity) {
    }

    @Override
    public void showEffectPanel(Fragment fragment, View container, int containerId, String tag) {
    }

    @Override
    public void openStickerPanel() {
    }

    @Override
    public void openMusicPanel() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void startPlay() {
    }
}

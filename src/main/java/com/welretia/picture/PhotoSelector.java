/*
 * Collects picker options into SelectorConfig's static fields through a fluent chain, then
 * launches PhotoPickerActivity. The Activity given to create both starts the picker and receives
 * its result.
 */
package com.welretia.picture;

import android.app.Activity;
import android.content.Intent;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.welretia.picture.data.SelectedPhotos;
import com.welretia.picture.config.SelectorConfig;
import com.welretia.picture.ui.PhotoPickerActivity;

/**
 * 打开全屏照片选择页；选择结果以 "keyOfEasyPhotosResult"（ArrayList&lt;Photo&gt;）经 onActivityResult 返回
 */
public class PhotoSelector {
    private final Activity activity;

    private PhotoSelector(Activity activity) {
        this.activity = activity;
    }

    public static PhotoSelector create(Activity activity, boolean showCamera, GlideEngine imageEngine) {
        // Resets the shared selector state and any earlier selection, so options set on an earlier
        // chain do not carry over.
        SelectorConfig.clear();
        SelectedPhotos.clear();
        SelectorConfig.showCamera = showCamera;
        SelectorConfig.imageEngine = imageEngine;
        return new PhotoSelector(activity);
    }

    public PhotoSelector setFileProviderAuthority(String fileProviderAuthority) {
        SelectorConfig.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public PhotoSelector setCount(int count) {
        SelectorConfig.maxCount = count;
        return this;
    }

    /** 0：图片和视频可混选；其他值：只能选同一类 */
    public PhotoSelector setMode(int mode) {
        // Any nonzero mode turns mixed selection off.
        SelectorConfig.mixedSelect = mode == 0;
        return this;
    }

    public PhotoSelector onlyVideo() {
        // No method turns this back off on the same chain.
        SelectorConfig.videoOnly = true;
        return this;
    }

    /** 只列出不超过这个秒数的视频 */
    public PhotoSelector setMaxSeconds(int seconds) {
        SelectorConfig.videoMaxSecond = seconds;
        return this;
    }

    public void start(int requestCode) {
        // The intent carries no extras and the options are held in SelectorConfig's static fields,
        // so every setter must run before start.
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class), requestCode);
    }
}

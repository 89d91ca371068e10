/*
 * Instances hold no state. create and the chained setters write static fields of SelectorConfig,
 * which PhotoSelector.create also resets, so building either one discards the other's settings.
 */
package com.welretia.picture;

import android.app.Activity;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.welretia.picture.data.SelectedPhotos;
import com.welretia.picture.config.SelectorConfig;

/**
 * 设置内嵌的照片选择页（PhotoPickerFragment）：每次 create 都从默认设置和空选择开始
 */
public class PhotoPickerConfig {
    private PhotoPickerConfig() {
    }

    public static PhotoPickerConfig create(Activity activity, boolean showCamera, GlideEngine imageEngine) {
        // Clearing first and then assigning means the camera flag and the engine always come from
        // this call.
        SelectorConfig.clear();
        SelectedPhotos.clear();
        SelectorConfig.showCamera = showCamera;
        SelectorConfig.imageEngine = imageEngine;
        return new PhotoPickerConfig();
    }

    public PhotoPickerConfig authority(String fileProviderAuthority) {
        SelectorConfig.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public PhotoPickerConfig maxCount(int maxCount) {
        // No range check is made; the value goes to SelectorConfig as given.
        SelectorConfig.maxCount = maxCount;
        return this;
    }
}

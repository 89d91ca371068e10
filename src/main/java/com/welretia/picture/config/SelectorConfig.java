/*
 * Holds the picker's settings as public static fields that the pages read directly, so one set of
 * values is shared across the process and the last write wins. clear() puts every field back to
 * the value its declaration gives. A session therefore starts from defaults only if clear() runs
 * before that session's own values are written.
 */
package com.welretia.picture.config;

import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;

/**
 * 选择器的全局设置，由 PhotoPickerConfig / PhotoSelector 写入，选择页读取
 */
public class SelectorConfig {
    /** FileProvider 的 authority，拍照时必须已设置 */
    public static String fileProviderAuthority = null;
    /** 照片列表是否显示拍照按钮 */
    public static boolean showCamera = false;
    /** 最多可选数量 */
    public static int maxCount = 1;
    /** 图片、视频各自的上限（混选时） */
    public static int maxImageCount = Integer.MAX_VALUE;
    /**
     * Integer.MAX_VALUE means no separate limit. SelectedPhotos.addPhoto compares the count of
     * selected entries of the same kind against these two fields, apart from the overall maxCount.
     */
    public static int maxVideoCount = Integer.MAX_VALUE;
    /** 是否允许图片和视频混选 */
    public static boolean mixedSelect = true;
    /** 是否只选视频 */
    public static boolean videoOnly = false;
    /** 视频最长秒数，0 表示不限 */
    public static int videoMaxSecond = 0;
    /** 是否选择原图 */
    public static boolean selectedOriginal = false;
    /** 加载缩略图和大图 */
    public static GlideEngine imageEngine = GlideEngine.getInstance();
    /** 相册列表、照片列表中额外插入的项（如广告），null 表示没有 */
    public static Object extraAlbumItem = null;
    /**
     * Both extra items are only ever tested against null here, through hasExtraAlbumItem and
     * hasExtraPhotoItem.
     */
    public static Object extraPhotoItem = null;

    public static boolean hasExtraAlbumItem() {
        return extraAlbumItem != null;
    }

    public static boolean hasExtraPhotoItem() {
        return extraPhotoItem != null;
    }

    /** 只选视频时不显示拍照按钮 */
    public static boolean isCameraHidden() {
        // Returns the same flag as isVideoOnly and does not look at showCamera, so video-only mode
        // hides the camera whatever showCamera says.
        return videoOnly;
    }

    public static boolean isVideoOnly() {
        return videoOnly;
    }

    /** 每次打开选择器前恢复默认值 */
    public static void clear() {
        fileProviderAuthority = null;
        showCamera = false;
        maxCount = 1;
        maxImageCount = Integer.MAX_VALUE;
        maxVideoCount = Integer.MAX_VALUE;
        mixedSelect = true;
        videoOnly = false;
        videoMaxSecond = 0;
        selectedOriginal = false;
        extraAlbumItem = null;
        extraPhotoItem = null;
        // A custom engine set for one session does not carry into the next, because the field goes
        // back to the shared GlideEngine instance.
        imageEngine = GlideEngine.getInstance();
    }
}

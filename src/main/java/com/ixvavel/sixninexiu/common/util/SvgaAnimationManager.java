/*
 * Plays SVGA animations by name. The singleton gets a shared parser once and makes the target view
 * visible. It then decodes the file from a local frame stream when FrameResourceManager has one,
 * or from a remote resource URL otherwise. The callbacks receive the view through a soft
 * reference.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.io.FileInputStream;
import java.lang.ref.SoftReference;
import java.net.URL;

public class SvgaAnimationManager {

    private static final String TAG = "En";
    private static SvgaAnimationManager instance;
    private SVGAParser svgaParser;

    /**
     * 获取单例类
     */
    public static SvgaAnimationManager getInstance() {
        // init runs once, on first access, so the parser is fetched a single time.
        if (null == instance) {
            instance = new SvgaAnimationManager();
            instance.init();
        }
        return instance;
    }

    /**
     * 初始化
     */
    private SvgaAnimationManager init() {
        svgaParser = SVGAParser.Companion.shareParser();
        return this;
    }

    /**
     * 播放svga动画
     */
    public void startAnimation(SVGAImageView mSvgaImageView, String svgaType) {

        LogUtil2.log(TAG, "startAnimator");
        if (null == svgaParser) {
            return;
        }
        // The view is wrapped in a SoftReference here, and the load callbacks get that reference
        // instead of the view.
        loadAnimation(new SoftReference<SVGAImageView>(mSvgaImageView), svgaType);
    }


    /**
     * 加载svga动画
     */
    private void loadAnimation(SoftReference<SVGAImageView> ref, final String svgaName) {

        if (ref != null) {
            if (ref.get() != null) {
                ref.get().setVisibility(View.VISIBLE);
            }
        }
        try {
            // The name gets the .svga suffix, so "crown" becomes "crown.svga" for both the local
            // lookup and the remote URL.
            String fileName = svgaName + ".svga";
            //先尝试从本地加载svga
            FileInputStream fileInputStream = FrameResourceManager.Companion.getInstance().openFrameStream(fileName);
            // A null stream means there is no local copy; the remote URL is the resolved base plus
            // the same file name.
            if (fileInputStream == null) {
                //本地没有则从网络加载
                String url = DomainConfigManager.Companion.getInstance().toResourceUrl("https://img.img.9xiu.com/resource/mobile/newSvga/head/") + fileName;
                URL mUrl = new URL(url);
                svgaParser.decodeFromURL(mUrl, new SvgaLoadCallback(this,ref), null);
            } else {
                svgaParser.decodeFromInputStream(fileInputStream, fileName, new LocalSvgaLoadCallback(this, ref), true, null, fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

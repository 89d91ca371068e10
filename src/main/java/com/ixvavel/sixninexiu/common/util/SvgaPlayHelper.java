/*
 * Plays SVGA animations in one SVGAImageView, loading them from an asset name or a URL.
 * ensureParser must be called first, because both loaders return silently while parser is null.
 * url holds the latest URL request, and it is compared with loadedUrl to skip a repeat load. reset
 * and clear both null these two values, and reset also stops and clears a running animation.
 */
package com.ixvavel.sixninexiu.common.util;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.net.URL;

/**
 * SVGA动画播放辅助类
 * 提供SVGA动画文件的加载、播放和清理功能
 */
public class SvgaPlayHelper {
    /**
     * SVGA图像视图实例
     */
    SVGAImageView imageView;
    
    /**
     * 当前播放的URL地址
     */
    String url;
    
    /**
     * 已加载的URL地址
     */
    String loadedUrl;
    
    /**
     * SVGA文件解析器实例
     */
    private SVGAParser parser;

    /**
     * 构造函数
     * @param imageView SVGA图像视图实例
     */
    public SvgaPlayHelper(SVGAImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * 重置SVGA动画播放器状态
     * 停止当前动画播放并清理资源
     */
    public void reset() {
        SVGAImageView svgaView = this.imageView;
        if (svgaView == null) {
            return;
        }
        this.url = null;
        this.loadedUrl = null;
        // The view is stopped and cleared only while it is animating.
        if (svgaView.isAnimating()) {
            this.imageView.stopAnimation();
            this.imageView.clear();
        }
    }

    /**
     * 确保SVGA解析器已初始化
     * 如果解析器未初始化则创建新的解析器实例
     */
    public void ensureParser() {
        if (this.parser == null) {
            // The library's shared parser is fetched once and cached in this field.
            this.parser = SVGAParser.shareParser();
        }
    }

    /**
     * 从本地资源文件加载SVGA动画
     * 从asset目录下加载SVGA动画文件
     * @param model 动画文件标识名称
     */
    public void loadAsset(String model) {
        SVGAParser svgaParser;
        if (this.imageView == null || (svgaParser = this.parser) == null) {
            return;
        }
        try {
            // The .svga extension is appended to the name. For example, "gift" loads gift.svga
            // from assets.
            svgaParser.decodeFromAssets(model + ".svga", new GiftSvgaCallback(this), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从网络地址加载SVGA动画
     * 支持缓存机制，避免重复加载相同动画
     * @param url SVGA动画文件的网络地址
     */
    public void loadUrl(String url) {
        SVGAParser svgaParser;
        if (this.imageView == null || (svgaParser = this.parser) == null) {
            return;
        }
        try {
            // url is set before the repeat check, so it records the latest request even when the
            // load is skipped.
            this.url = url;
            // The load is skipped only for a non-empty URL that does not contain blind_box and
            // equals loadedUrl. A blind_box URL is decoded again on every call, even when it is
            // the same URL twice.
            if (!TextUtils.isEmpty(this.url) && !this.url.contains("blind_box") && TextUtils.equals(this.loadedUrl, this.url)) {
                return;
            }
            // An empty or malformed URL makes new URL throw MalformedURLException, which the catch
            // below prints.
            svgaParser.decodeFromURL(new URL(this.url), new BannerSvgaCallback(this), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike reset, clear leaves the view and any running animation untouched.
     */
    public void clear() {
        this.url = null;
        this.loadedUrl = null;
    }
}

/*
 * Base of optional viewer lifecycle callbacks; every method is empty, so a subclass overrides only
 * the events it needs, with or without the URL.
 */
package com.ixvavel.sixninexiu.common.util;

/**
 * 可选回调，默认为空实现
 *
 */
public abstract class PhotoViewerCallbacks {

    public void onShow(){
    }

    public void onShowUrl(String url){
    }

    public void onHide(){
    }

    public void onHideUrl(String url){
    }

    public void onStart(){
    }

    public void onStartUrl(String url){
    }

    public void onStop(){
    }

    public void onStopUrl(String url){
    }

    public void onReset(){
    }

    public void onFinish(){
    }
}

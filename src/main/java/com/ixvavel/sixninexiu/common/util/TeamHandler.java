/*
 * Dispatches Team3v3Manager's messages on this Handler. The addition timeout hides the add
 * content, and the result timeout hides the result images. A delayed data message updates the team
 * list from the MBLive3V3DataBean in msg.obj. Tick messages and unknown codes do nothing.
 */
package com.ixvavel.sixninexiu.common.util;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.ixvavel.sixninexiu.bean.MBLive3V3DataBean;

/**
 * 团队处理消息处理器
 * 处理3v3团队相关的异步消息，如隐藏添加内容、隐藏结果图片等操作
 */
class TeamHandler extends Handler {
    /**
     * 3v3团队管理器实例
     */
    final Team3v3Manager manager;

    /**
     * 构造函数
     * @param manager 3v3团队管理器实例
     */
    TeamHandler(Team3v3Manager manager) {
        this.manager = manager;
    }

    /**
     * 消息处理方法
     * 根据消息类型执行相应的任务
     * @param msg 消息对象
     */
    @Override // android.os.Handler
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case Team3v3Manager.MSG_TICK:
                break;
            case Team3v3Manager.MSG_ADDITION_TIMEOUT:
                this.manager.hideAddContent();
                break;
            case Team3v3Manager.MSG_RESULT_TIMEOUT:
                this.manager.hideResultImages();
                break;
            case Team3v3Manager.MSG_DATA_DELAYED:
                // msg.obj must be an MBLive3V3DataBean. Any other type throws ClassCastException,
                // and null throws NullPointerException on the next line.
                MBLive3V3DataBean dataBean = (MBLive3V3DataBean) msg.obj;
                this.manager.updateTeamList(dataBean.getTeamList());
                break;
        }
    }
}

package com.ixvavel.sixninexiu.common.util;

import android.app.Activity;
import android.view.View;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.PKAnchorInfo;

/**
 * Callbacks for an anchor's own PK view. Implementers must also provide LiveRoomView's methods.
 */
public interface PkAnchorView extends LiveRoomView {

	/**
	 * 展示主播自己数据
	 */
	void showAnchorView(View anchorView);

	/**
	 * 展示主播自己数据
	 * 
	 * @param pkInfo
	 *            对战信息
	 */
	void showAnchorInfo(View anchorView, PKAnchorInfo pkInfo);

	/**
	 * 隐藏或展示主播自己数据
	 */
	void setAnchorVisible(boolean result);

	/**
	 * 展示对战信息
	 */
	void showPkInfo(PKAnchorInfo pkInfo);

	/**
	 * 
	 * 展示加入了桌子对战信息
	 * 
	 * @param pkInfo
	 *            pk信息
	 * @param content
	 *            进入话题
	 */
	void showPkInfoWithMessage(PKAnchorInfo pkInfo, String content);

	/**
	 * PK结束
	 */
	void onPkEnd();

	/**
	 * 设置PK状态
	 */
	void setPkRunning(boolean state);

	/**
	 * 获取上下文
	 */
	Activity getActivity();

	/**
	 * 重置PK状态
	 */
	void resetPkView();

	/**
	 * 获取主播自身信息
	 */
	AnchorInfo getAnchorInfo();

}

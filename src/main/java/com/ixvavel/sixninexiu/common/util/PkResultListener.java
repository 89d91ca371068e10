package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.PkUserThmeBean;

import java.util.ArrayList;

/* [PK结果回调监听器] */
class PkResultListener implements PKEnumUtils.ColorsCallback {

    /**
     * Both sides' colour callbacks make the same setTeamColors call. Only pkType and colorType
     * tell A from B; the side shows up only in the log text.
     */
    final PkController controller;

    /**
     * PK结果监听器构造方法
     *
     * @param pkController PK控制器实例
     */
    PkResultListener(PkController pkController) {
        this.controller = pkController;
    }

    /**
     * 处理B方颜色回调
     *
     * @param pkType      PK类型
     * @param colorType   颜色类型
     * @param userThemes  用户主题列表
     */
    @Override
    public void showGray(PKEnumUtils.PKTypeEnum pkType, PKEnumUtils.ColorTypeEnum colorType,
                          ArrayList<PkUserThmeBean> userThemes) {
        controller.setTeamColors(pkType,colorType,userThemes);
        LogUtil2.c("B打印UID返回数据" + pkType + "," + colorType);
    }

    /**
     * 处理A方颜色回调
     *
     * @param pkType      PK类型
     * @param colorType   颜色类型
     * @param userThemes  用户主题列表
     */
    @Override
    public void showMvp(PKEnumUtils.PKTypeEnum pkType, PKEnumUtils.ColorTypeEnum colorType,
                          ArrayList<PkUserThmeBean> userThemes) {
        controller.setTeamColors(pkType,colorType,userThemes);
        LogUtil2.c("A打印UID返回数据" + pkType + "," + colorType);
    }
}

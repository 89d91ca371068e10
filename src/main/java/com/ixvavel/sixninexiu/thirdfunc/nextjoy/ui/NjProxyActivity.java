/*
 * Hosts the NextJoy H5 game centre fragment on a full-screen, screen-on window, then opens the
 * game whose URL arrives in the intent extras under "gameUrl".
 */
package com.ixvavel.sixninexiu.thirdfunc.nextjoy.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.nextjoy.h5sdk.NJH5GameCenterSDK;
import com.nextjoy.h5sdk.view.fragment.NJH5GameCenterFragment;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;

public class NjProxyActivity extends BaseActivity {

    private NJH5GameCenterFragment gameFragment;

    private String gameUrl ="";

    @Override
    protected void setContentView() {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 屏幕设置常亮
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置布局
        setContentView(R.layout.ns_nextjoy_game);
        // 获取传递参数
        getBundleData();
        // 初始化界面
        initView();
        //跳转到游戏
        jumpToGame();
    }

    private void jumpToGame() {
        // A missing extra yields null, and isEmpty treats null like ""; in either case no game is
        // entered, though the fragment is still shown.
        if (!TextUtils.isEmpty(gameUrl)){
            NJH5GameCenterSDK.getInstance().enterGameApi(this, gameUrl);
        }
    }

    private void getBundleData() {
        Bundle bundle =getIntent().getExtras();
        if (bundle != null){
            gameUrl=bundle.getString("gameUrl");
        }
    }
    private void initView() {

        gameFragment = new NJH5GameCenterFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.nextjoy_main, gameFragment);
        transaction.commit();

    }

}

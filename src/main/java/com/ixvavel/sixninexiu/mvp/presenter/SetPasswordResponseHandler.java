package com.ixvavel.sixninexiu.mvp.presenter;

import android.text.TextUtils;

import com.loopj.android.http.TextHttpResponseHandler;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.util.UserSessionManager;
import com.ixvavel.sixninexiu.fragment.AttentionFragment;
import com.ixvavel.sixninexiu.fragment.HomeAttentionFragment;
import com.ixvavel.sixninexiu.game.MySharedPrefs;
import com.ixvavel.sixninexiu.login.LoginRequest;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Reply handler for the set-password request. It first hides the presenter's loading indicator on
 * both failure and success, and a failed request does nothing more. On success, a body with code
 * "200" and a data object that LoginRequest parses into a user leads to several steps: the user is
 * saved through the application settings, the session is marked logged in, both attention
 * fragments are flagged to refresh, the game preference stored under the user's uid is cleared,
 * the login and badge refresh broadcasts are sent, and the view shows a toast and finishes. A
 * non-200 code shows the server message or a default failure text, and data that cannot be parsed
 * into a user shows a server-error text.
 */
class SetPasswordResponseHandler extends TextHttpResponseHandler {
    final SetPasswordPresenter presenter;

    SetPasswordResponseHandler( SetPasswordPresenter setPasswordPresenter ) {
        this.presenter = setPasswordPresenter;
    }

    @Override
    public void onFailure( int i, Header[] headerArr, String str, Throwable th ) {
        this.presenter.view.showLoading( false );
    }

    @Override
    public void onSuccess( int i, Header[] headerArr, String str ) {
        this.presenter.view.showLoading( false );
        // A null body only hides the loading indicator. Malformed JSON also shows the server-error
        // toast.
        if ( str != null ) {
            try {
                JSONObject jSONObject = new JSONObject( str );
                if ( jSONObject.optString( "code" ).equals( "200" ) ) {
                    JSONObject data = jSONObject.optJSONObject( "data" );
                    UserBase parseUserBase = data == null ? null : LoginRequest.parseUserBase( data );
                    if ( parseUserBase == null ) {
                        this.presenter.view.showToast( "服务器异常" );
                        return;
                    }
                    ZalvoTiaApplication.setUseOnkeyRegist( false );
                    ZalvoTiaApplication.setOnekeyRegistChangePwd( true );
                    ZalvoTiaApplication.appSettings.saveUser( parseUserBase, "", "onekeylogincmcm", "cmquick" );
                    UserSessionManager settings = ZalvoTiaApplication.appSettings;
                    UserSessionManager.loggedIn = true;
                    ZalvoTiaApplication.setOnekeyRegistChangePwd( true );
                    HomeAttentionFragment.needRefresh = true;
                    AttentionFragment.needRefresh = true;
                    MySharedPrefs.removeGameValue( AppGlobals.appContext, "" + parseUserBase.getUid() );
                    SetPasswordPresenter.notifyLoginRefresh();
                    BroadcastHelper.getInstance().sendBroadcast( "action_refersh_badge", 1048581, null );
                    this.presenter.view.showToast( "设置密码成功" );
                    this.presenter.view.successFinish();
                    return;
                }
                String optString = jSONObject.optString( "message" );
                if ( TextUtils.isEmpty( optString ) ) {
                    optString = "修改失败";
                }
                this.presenter.view.showToast( optString );
            } catch ( Exception e ) {
                e.printStackTrace();
                this.presenter.view.showToast( "服务器异常" );
            }
        }
    }
}

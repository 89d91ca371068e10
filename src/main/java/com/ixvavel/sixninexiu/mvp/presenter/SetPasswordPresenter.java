package com.ixvavel.sixninexiu.mvp.presenter;

import android.os.Bundle;

import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.bean.UserBase;
import com.ixvavel.sixninexiu.broadcast.BroadcastHelper;
import com.ixvavel.sixninexiu.common.net.NSAsyncHttpClient;
import com.ixvavel.sixninexiu.common.net.NSRequestParams;
import com.ixvavel.sixninexiu.mvp.view.SetPasswordView;

/**
 * Sends a set-password request. The request goes out only when a current user with a non-null
 * token exists; otherwise nothing happens and no loading indicator appears. When it does go out,
 * it shows loading and posts the password to the setPassword endpoint, and
 * SetPasswordResponseHandler handles the reply. notifyLoginRefresh lets that handler send the
 * login broadcast, which carries isFresh set to true and the code 1048581.
 */
public class SetPasswordPresenter extends BasePresenter<SetPasswordView> implements SetPasswordContract {
    public SetPasswordPresenter( SetPasswordView setPasswordView ) {
        super( setPasswordView );
    }

    static void notifyLoginRefresh() {
        sendRefreshBroadcast();
    }

    private static void sendRefreshBroadcast() {
        Bundle bundle = new Bundle();
        bundle.putBoolean( "isFresh", true );
        BroadcastHelper.getInstance().sendBroadcast( "com.zalvotia.login", 1048581, bundle );
    }

    @Override
    public void setPassword( String pwd, String str ) {
        UserBase userBase = AppGlobals.currentUser;
        if ( userBase != null && userBase.getToken() != null ) {
            this.view.showLoading( true );
            NSAsyncHttpClient instance = NSAsyncHttpClient.getInstance();
            NSRequestParams nSRequestParams = new NSRequestParams();
            nSRequestParams.put( "password", pwd );
            instance.postParams( "https://api.app.example/user/setPassword", nSRequestParams, new SetPasswordResponseHandler( this ) );
        }
    }
}

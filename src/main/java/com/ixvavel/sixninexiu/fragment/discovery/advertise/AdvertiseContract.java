/*
 * Declares the advertise contract as a pair of interfaces: AdvertisePresenter, which extends
 * BaseView, and AdvertiseView, which extends Presenter bound to AdvertisePresenter.
 */
package com.ixvavel.sixninexiu.fragment.discovery.advertise;

import com.ixvavel.sixninexiu.bean.AdvertiseResultInfo;
import com.ixvavel.sixninexiu.mvp.BaseView;
import com.ixvavel.sixninexiu.mvp.Presenter;
import com.ixvavel.sixninexiu.mvp.contract.PresenterContracts;

public class AdvertiseContract extends PresenterContracts {

    /**
     * Callbacks for finished actions, loaded advertise results with their code, message and
     * request type, failures, and the refresh loading state.
     */
    public interface AdvertisePresenter extends BaseView {
        void onActionDone(int what, String value, boolean more);

        void onAdvertiseLoaded(int code, String message, AdvertiseResultInfo result, int requestType, String extra, boolean more);

        void onActionFailed(int what, String errMsg, boolean more, String value);

        void onRefreshState(boolean loading);
    }

    /**
     * Adds error and result reporting to the Presenter type bound to AdvertisePresenter.
     */
    public interface AdvertiseView extends Presenter<AdvertisePresenter> {
        void onError(boolean disableRefresh, String value, int requestType);

        void onResult(boolean more, String value, int what);
    }
}

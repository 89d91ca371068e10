/*
 * Declares an empty ExtraPresenter view type and an ExtraView presenter type that loads extra data
 * by uid and start offset.
 */
package com.ixvavel.sixninexiu.fragment.discovery.advertise;

import com.ixvavel.sixninexiu.mvp.BaseView;
import com.ixvavel.sixninexiu.mvp.Presenter;
import com.ixvavel.sixninexiu.mvp.contract.PresenterContracts;

public class ExtraContract extends PresenterContracts {

    public interface ExtraPresenter extends BaseView {
    }

    public interface ExtraView extends Presenter<ExtraPresenter> {
        void onExtraLoaded(String uid, int start);
    }
}

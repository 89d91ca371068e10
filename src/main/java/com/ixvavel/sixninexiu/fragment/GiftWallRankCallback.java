/*
 * Handles one page of gift-wall rank results for GiftWallRankFloatFragment, reading and writing
 * the fragment's page counter and adapter. Page 1 replaces the adapter's data and later pages
 * append to it. A full page of 20 or more rows keeps load-more open, and a shorter page ends it.
 * Page 3 appends at most 10 rows and always ends load-more. Error responses, empty data, thrown
 * exceptions and transport failures all end load-more. Callers must keep the page counter starting
 * at 1, because each successful page moves it up by one.
 */
package com.ixvavel.sixninexiu.fragment;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvavel.sixninexiu.bean.GiftWallRankBaseBean;
import com.ixvavel.sixninexiu.common.net.OkHttpJsonResponseHandler;
import com.ixvavel.sixninexiu.common.util.LogUtil2;
import com.ixvavel.sixninexiu.common.util.ToastUtils2;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

public final class GiftWallRankCallback extends OkHttpJsonResponseHandler<GiftWallRankBaseBean> {
    final GiftWallRankFloatFragment fragment;

    GiftWallRankCallback(GiftWallRankFloatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int i, @Nullable String s, @Nullable String s1, @Nullable GiftWallRankBaseBean giftWallRankBaseBean) {
        try {
            Activity activity = fragment.getActivity();
            // If the activity is gone or finishing, nothing is touched: the adapter keeps its
            // state and the page is not advanced.
            if (activity != null && !activity.isFinishing()) {
                // Null bean, a non-200 code, null data and an empty list all take the else
                // branch below.
                if (giftWallRankBaseBean != null && giftWallRankBaseBean.getCode() == 200 && giftWallRankBaseBean.getData() != null && !giftWallRankBaseBean.getData().isEmpty()) {
                    int size = giftWallRankBaseBean.getData().size();
                    if (fragment.getPage() == 1) {
                        // 20 is the full-page size; for example, 20 rows calls loadMoreComplete so
                        // the next page can load, while 15 rows calls loadMoreEnd(true).
                        if (size >= 20) {
                            if (fragment.getAdapter() != null) {
                                fragment.getAdapter().loadMoreComplete();
                            }
                        } else if (fragment.getAdapter() != null) {
                            fragment.getAdapter().loadMoreEnd(true);
                        }

                        if (fragment.getAdapter() != null) {
                            // setNewData replaces any earlier rows, so a reload that starts again
                            // at page 1 does not duplicate the list.
                            fragment.getAdapter().setNewData(giftWallRankBaseBean.getData());
                        }
                    } else {
                        if (size >= 20) {
                            if (fragment.getAdapter() != null) {
                                fragment.getAdapter().loadMoreComplete();
                            }
                        } else if (fragment.getAdapter() != null) {
                            fragment.getAdapter().loadMoreEnd(true);
                        }

                        // On page 3 only the first 10 rows are appended.
                        // Load-more is then ended even if the page was full.
                        if (fragment.getPage() == 3) {
                            if (fragment.getAdapter() != null) {
                                fragment.getAdapter().addData(CollectionsKt.take(giftWallRankBaseBean.getData(), 10));
                            }

                            if (fragment.getAdapter() != null) {
                                fragment.getAdapter().loadMoreEnd(true);
                            }
                        } else if (fragment.getAdapter() != null) {
                            fragment.getAdapter().addData(giftWallRankBaseBean.getData());
                        }
                    }

                    // The page advances only after a non-empty success, so a failed request
                    // retries the same page; for example, after page 2 loads the counter becomes
                    // 3.
                    fragment.setPage(fragment.getPage() + 1);
                } else {
                    if (fragment.getAdapter() != null) {
                        fragment.getAdapter().loadMoreEnd(true);
                    }

                    // The third argument carries the message shown to the user here, which may be
                    // null.
                    ToastUtils2.showToast(s1);
                }
            }
        } catch (Exception e) {
            // Any exception in the branch above, such as one thrown by the adapter, still ends
            // load-more so the footer does not stay in the loading state; the page is not
            // advanced.
            if (fragment.getAdapter() != null) {
                fragment.getAdapter().loadMoreEnd(true);
            }

            LogUtil2.log("GiftWallRankFloatFragment    getRankInfo    " + e.getMessage());
        }
    }


    @Override
    public void onFailure(
            int i,
            @Nullable String msg) {
        // Like onSuccess, this does nothing once the activity is gone.
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            if (fragment.getAdapter() != null) {
                fragment.getAdapter().loadMoreEnd(true);
            }

            ToastUtils2.showToast(msg);
        }
    }

}

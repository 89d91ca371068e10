/*
 * Static helpers that drive a SmartRefreshLayout and a StateView from the result of a load. Each
 * method does nothing when its view is null, and each treats a null list the same as an empty one.
 * Methods ending in List behave exactly like the same-named method without that suffix.
 */
package com.ixvavel.sixninexiu.common.util;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新状态工具类 - 处理刷新控件和状态视图的更新
 */
public class RefreshStateHelper {

    /**
     * 完成刷新/停止加载更多
     */
    public static void finishRefresh(SmartRefreshLayout refreshLayout, boolean isRefresh) {
        // A null layout is ignored. The false branch makes the same finishRefresh() then finishLoadMore() calls as
        // finishLoadMore with hasMore false.
        if (refreshLayout == null) return;
        // With isRefresh true, the layout is only marked as having no more data; no finish call is
        // made here.
        if (isRefresh) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    public static void finishLoadMore(SmartRefreshLayout refreshLayout, boolean hasMore) {
        // A null layout is ignored. hasMore true calls only finishLoadMore(); false calls finishRefresh() followed by finishLoadMore().
        if (refreshLayout == null) return;
        if (hasMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 显示空状态（无数据）
     */
    public static void showEmptyIfNoData(StateView stateView, List<?> data) {
        if (stateView == null) return;
        // Only empty data has an effect; a non-empty list leaves the StateView as it is.
        if (data == null || data.size() <= 0) {
            stateView.showEmpty();
        }
    }


    public static void hideEmptyIfHasData(StateView stateView, List<?> data) {
        if (stateView == null) return;
        // Empty data switches the StateView to its loading state; non-empty data changes nothing.
        if (data == null || data.size() <= 0) {
            stateView.showLoading();
        }
    }

    public static void showEmptyIfNoDataList(StateView stateView, ArrayList<?> data) {
        if (stateView == null) return;
        if (data == null || data.size() <= 0) {
            stateView.showEmpty();
        }
    }

    public static void hideEmptyIfHasDataList(StateView stateView, ArrayList<?> data) {
        if (stateView == null) return;
        if (data == null || data.size() <= 0) {
            stateView.showLoading();
        }
    }

    public static void showEmptyWithText(StateView stateView, ArrayList<?> data, String text) {
        if (stateView == null) return;
        if (data == null || data.size() <= 0) {
            // Works like showEmptyIfNoDataList but shows the given text through showEmptyMessage.
            stateView.showEmptyMessage(text);
        }
    }

    public static void updateStateByData(StateView stateView, List<?> data, boolean isLoading) {
        if (stateView == null) return;
        // isLoading takes precedence over the data check. While loading, content is shown even for
        // an empty list, and the empty state appears only once loading is false.
        if (isLoading) {
            stateView.showContent();
        } else if (data == null || data.size() <= 0) {
            stateView.showEmptyState();
        } else {
            stateView.showContent();
        }
    }

    public static void showEmptyOrLoading(StateView stateView, List<?> data, boolean isLoading, String message) {
        if (stateView == null) return;
        if (isLoading) {
            stateView.showContent();
        } else if (data == null || data.size() <= 0) {
            // Same order as updateStateByData, with the message shown in place of the empty state.
            stateView.showMessage(message);
        } else {
            stateView.showContent();
        }
    }

    public static void updateStateByDataList(StateView stateView, ArrayList<?> data, boolean isLoading) {
        if (stateView == null) return;
        if (isLoading) {
            stateView.showContent();
        } else if (data == null || data.size() <= 0) {
            stateView.showEmptyState();
        } else {
            stateView.showContent();
        }
    }

    public static void showEmptyOrErrorCode(StateView stateView, List<?> data, boolean isLoading, int errorCode, String message) {
        if (stateView == null) return;
        if (isLoading) {
            stateView.showContent();
        } else if (data == null || data.size() <= 0) {
            // Same order again, with the error code and message shown when loading has finished
            // and nothing arrived.
            stateView.showErrorCode(errorCode, message);
        } else {
            stateView.showContent();
        }
    }

    public static void showEmptyOrLoadingList(StateView stateView, ArrayList<?> data, boolean isLoading, String message) {
        if (stateView == null) return;
        if (isLoading) {
            stateView.showContent();
        } else if (data == null || data.size() <= 0) {
            stateView.showMessage(message);
        } else {
            stateView.showContent();
        }
    }

    public static void showEmptyOrErrorCodeList(StateView stateView, ArrayList<?> data, boolean isLoading, int errorCode, String message) {
        if (stateView == null) return;
        if (isLoading) {
            stateView.showContent();
        } else if (data == null || data.size() <= 0) {
            stateView.showErrorCode(errorCode, message);
        } else {
            stateView.showContent();
        }
    }

    public static boolean isEmptyAndLoading(StateView stateView, List<?> data, boolean isLoading) {
        if (stateView == null) return false;
        // True only for empty data while still loading; a null StateView returns false whatever
        // the data.
        return (data == null || data.size() <= 0) && isLoading;
    }

    public static boolean isEmptyAndLoadingList(StateView stateView, ArrayList<?> data, boolean isLoading) {
        if (stateView == null) return false;
        return (data == null || data.size() <= 0) && isLoading;
    }

    public static void setScrollViewVisibility(NestedScrollView scrollView, List<?> data, boolean isLoading) {
        if (scrollView == null) return;
        // The scroll view is visible only when loading has finished and the data is empty, the
        // same case in which the state methods show their empty view; otherwise it is gone.
        if (!isLoading && (data == null || data.size() <= 0)) {
            scrollView.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.GONE);
        }
    }
}

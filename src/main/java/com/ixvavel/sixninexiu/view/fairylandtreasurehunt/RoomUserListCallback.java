/*
 * Receives one page of room users for a FriedlanderDialog and updates its list, paging state and
 * refresh layout. A non-empty page goes to the adapter; a page of exactly 99 users advances the
 * dialog's page counter and ends the refresh with false, anything shorter ends it with true. An
 * empty result shows the empty-state text on the first page, otherwise just ends the refresh with
 * true.
 */
package com.ixvavel.sixninexiu.view.fairylandtreasurehunt;

import android.util.Log;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.FairyRoomUserBean;
import com.ixvavel.sixninexiu.common.util.RefreshStateHelper;
import com.ixvavel.sixninexiu.common.util.manager.Callbacks;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.view.StateView;
import com.ixvavel.sixninexiu.view.dialog.BaseDialog;

import java.util.List;

final class RoomUserListCallback implements Callbacks.FairyRoomUserListCallback {
    final FriedlanderDialog dialog;

    RoomUserListCallback(FriedlanderDialog friedlanderDialog) {
        this.dialog = friedlanderDialog;
    }

    @Override
    public void onRoomUsers(List<FairyRoomUserBean> list) {
        boolean empty;
        // A null list and an empty list take the same path.
        if (list != null && !list.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }
        if (!empty) {
            // The adapter receives the page number before it is incremented, so it sees the page
            // these users belong to.
            this.dialog.getMFairyRoomUserAdapter().refreshUsers(list, this.dialog.getPage());
            // A full page means more users may follow
            if (list.size() == 99) {
                // Example: page 0 returning 99 users moves to page 1 and passes false; page 1
                // returning 40 users keeps page 1 and passes true.
                this.dialog.setPage(this.dialog.getPage() + 1);
                RefreshStateHelper.finishRefresh((SmartRefreshLayout) this.dialog.findViewById(R.id.smartRefreshLayout), false);
                Log.d(BaseDialog.TAG, "getRoomUserList: load");
                return;
            }
            RefreshStateHelper.finishRefresh((SmartRefreshLayout) this.dialog.findViewById(R.id.smartRefreshLayout), true);
            Log.d(BaseDialog.TAG, "getRoomUserList: End");
        } else if (this.dialog.getPage() == 0) {
            ((StateView) this.dialog.findViewById(R.id.state_fairy_view)).showEmptyText("暂无观众");
        } else {
            // An empty later page leaves the already shown users in place and only passes true to
            // end the refresh.
            RefreshStateHelper.finishRefresh((SmartRefreshLayout) this.dialog.findViewById(R.id.smartRefreshLayout), true);
        }
    }
}

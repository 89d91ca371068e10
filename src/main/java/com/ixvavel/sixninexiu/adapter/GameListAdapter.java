/*
 * Lists game entries and at most a task entry in a live room, choosing between two view holders by
 * the item's game id. A game id of "-10000" marks the task row, which is bound with the room info
 * and can be refreshed alone through a LiveTaskBean payload. Every other item is a game row bound
 * with the showAll flag.
 */
package com.ixvavel.sixninexiu.adapter;

import android.text.TextUtils;
import android.view.View;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.LiveTaskBean;
import com.ixvavel.sixninexiu.bean.RoomInfo;
import com.ixvavel.sixninexiu.game.Version;
import com.ixvavel.sixninexiu.holder.BaseRecyclerViewHolder;
import com.ixvavel.sixninexiu.holder.GameViewHolder;
import com.ixvavel.sixninexiu.holder.TaskViewHolder;

import java.util.List;

public class GameListAdapter extends BaseRecyclerAdapter<Version> {

    private static final int TYPE_TASK = 2;
    private static final int TYPE_GAME = 1;

    /**
     * Passed to every game row on bind; changing it does not redraw rows until they are bound
     * again.
     */
    private boolean showAll;
    private RoomInfo roomInfo;

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public GameListAdapter(RoomInfo roomInfo) {

        this.roomInfo = roomInfo;
    }

    @Override
    protected int getLayoutId(int position) {
        // An argument equal to TYPE_TASK (2) selects the task layout; any other value selects the
        // game layout.
        if (position == TYPE_TASK) {
            return R.layout.item_mblive_more_task;
        }
        return R.layout.layout_mblive_show_game;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact id "-10000" gives TYPE_TASK; any other id, null included, gives
        // TYPE_GAME.
        String gameId = items.get(position).getGameId();
        if (TextUtils.equals(gameId, "-10000")) {
            return TYPE_TASK;
        }
        return TYPE_GAME;
    }

    @Override
    public BaseRecyclerViewHolder createViewHolder(View view, int position) {
        if (position == TYPE_TASK) {
            return new TaskViewHolder(view);
        }
        return new GameViewHolder(view);
    }

    @Override
    public void bindItem(BaseRecyclerViewHolder baseViewHolder2, int position) {
        int itemViewType = getItemViewType(position);
        // The type is recomputed from the item, so the cast matches the holder that
        // createViewHolder built for that type.
        if (itemViewType == TYPE_TASK) {
            ((TaskViewHolder) baseViewHolder2).bind(items, position, roomInfo);
        } else {
            ((GameViewHolder) baseViewHolder2).bind(items, position, showAll);
        }
    }

    @Override
    public void bindItemWithPayloads(BaseRecyclerViewHolder baseViewHolder2, int position, List<Object> payloads) {
        super.bindItemWithPayloads(baseViewHolder2, position, payloads);
        // Only the first payload is looked at, and only a LiveTaskBean on a task row updates the
        // task in place.
        if (!payloads.isEmpty()) {
            Object o = payloads.get(0);
            if (o instanceof LiveTaskBean) {
                LiveTaskBean bean = (LiveTaskBean) o;
                int itemViewType = getItemViewType(position);
                if (itemViewType == TYPE_TASK) {
                    ((TaskViewHolder) baseViewHolder2).updateTask(bean);
                }
            }
        }
    }

    public void updateTask(LiveTaskBean bean) {
        // Posts the bean as a payload for position 0, so it reaches bindItemWithPayloads. It takes
        // effect only when the item at position 0 has the "-10000" id.
        notifyItemChanged(0, bean);
    }
}

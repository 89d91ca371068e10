/*
 * Radio-group listener for RankFansFragment's rank-period popup. It stores the checked id, sets
 * the period label, reloads the rank list for the room and dismisses the popup. The id is stored
 * before loadRankList runs, so the reload starts after the selection is saved.
 */
package com.ixvavel.sixninexiu.fragment;

import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.PopupWindowHelper;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

final class RankTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    RankTypeCheckedListener(RankFansFragment fragment, PopupWindowHelper callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int rankId) {
        fragment.setSelectedRankId(rankId);
        // Month, total and week ids set the month, all-time and week labels. Any other id leaves
        // the label as it was, but the list still reloads and the popup still closes.
        switch (rankId) {
            case R.id.rb_reallove_rank_month: {
                // The cached lookup can return null, for example once the view is gone, and then
                // the label update is skipped.
                TextView rankTypeView = (RoundTextView) fragment._$_findCachedViewById(R.id.tv_reallove_rank_type);
                if (rankTypeView != null) {
                    rankTypeView.setText("月榜");
                }
                break;
            }
            case R.id.rb_reallove_rank_total: {
                TextView rankTypeView = (RoundTextView) fragment._$_findCachedViewById(R.id.tv_reallove_rank_type);
                if (rankTypeView != null) {
                    rankTypeView.setText("总榜");
                }
                break;
            }
            case R.id.rb_reallove_rank_week: {
                TextView rankTypeView = (RoundTextView) fragment._$_findCachedViewById(R.id.tv_reallove_rank_type);
                if (rankTypeView != null) {
                    rankTypeView.setText("周榜");
                }
                break;
            }
            default:
                break;
        }
        fragment.loadRankList(fragment.getRoomId());
        callback.dismiss();
    }

    /**
     * Fragment whose selection, label and list this listener updates.
     */
    final RankFansFragment fragment;

    /**
     * Popup holding the radio group; it is dismissed after every change.
     */
    final PopupWindowHelper callback;
}

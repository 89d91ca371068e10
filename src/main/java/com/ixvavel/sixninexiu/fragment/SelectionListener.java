/*
 * Stores the type picked in the live-start panel in the owning fragment's selectedType,
 * overwriting any earlier choice.
 */
package com.ixvavel.sixninexiu.fragment;

import com.ixvavel.sixninexiu.common.util.LiveStartPanel;

class SelectionListener implements LiveStartPanel.TypeSelectedListener {
    final MbPlayLiveRoomFragment owner;

        SelectionListener(MbPlayLiveRoomFragment f) {
            owner = f;
        }

        @Override
        public void onTypeSelected(int type) {
            owner.selectedType = type;
        }
    }

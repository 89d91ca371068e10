package com.ixvavel.sixninexiu.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds PagerTipsTabStrip.SavedState from a parcel when the framework restores state.
 */
class SavedStateCreator implements Parcelable.Creator<PagerTipsTabStrip.SavedState> {

    public PagerTipsTabStrip.SavedState createFromParcel(Parcel in) {
        return new PagerTipsTabStrip.SavedState(in);
    }

    public PagerTipsTabStrip.SavedState[] newArray(int size) {
        return new PagerTipsTabStrip.SavedState[size];
    }
}

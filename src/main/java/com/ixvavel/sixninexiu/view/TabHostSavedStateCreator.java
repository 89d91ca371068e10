/*
 * Rebuilds JXFragmentTabHost.SavedState from a parcel when the framework restores saved state, and
 * makes typed arrays of it.
 */
package com.ixvavel.sixninexiu.view;

import android.os.Parcel;
import android.os.Parcelable;

class TabHostSavedStateCreator implements Parcelable.Creator<JXFragmentTabHost.SavedState> {

    public JXFragmentTabHost.SavedState createFromParcel(Parcel in) {
        // The SavedState parcel constructor does all the reading.
        return new JXFragmentTabHost.SavedState(in);
    }

    public JXFragmentTabHost.SavedState[] newArray(int size) {
        // Every slot starts as null.
        return new JXFragmentTabHost.SavedState[size];
    }
}

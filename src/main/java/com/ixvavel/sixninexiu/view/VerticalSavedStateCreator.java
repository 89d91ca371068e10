/*
 * Parcelable creator callbacks for VerticalViewPager.SavedState. createFromParcel rebuilds a state
 * from the parcel with the supplied class loader, and newArray returns a typed array of nulls of
 * the requested size.
 */
package com.ixvavel.sixninexiu.view;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

class VerticalSavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    public VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    public VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}

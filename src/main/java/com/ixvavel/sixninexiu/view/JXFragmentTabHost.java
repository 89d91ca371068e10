/*
 * onSaveInstanceState wraps the superclass state in a SavedState that also carries the current tab
 * tag. onRestoreInstanceState unwraps it, lets FragmentTabHost restore its own part first, and
 * then selects the saved tag. A state of any other type goes straight to the superclass.
 */
package com.ixvavel.sixninexiu.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentTabHost;

/**
 * A FragmentTabHost that keeps the selected tab's tag across a restore of the view state
 * (SavedState, rebuilt by TabHostSavedStateCreator) and selects that tab again.
 */
public class JXFragmentTabHost extends FragmentTabHost {

    public JXFragmentTabHost(Context context) {
        super(context);
    }

    public JXFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static class SavedState extends View.BaseSavedState {
        String curTab;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // The fields are read in the order writeToParcel writes them: the base state first,
            // then the tag.
            curTab = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }

        /**
         * Parcelable requires a public static field named CREATOR to rebuild this class from a
         * Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new TabHostSavedStateCreator();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState ss = new SavedState(super.onSaveInstanceState());
        ss.curTab = getCurrentTabTag();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A Parcelable that was not built by onSaveInstanceState is handed to the superclass
        // unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // Selecting by tag after the superclass restore makes the saved tag decide which tab is
        // current.
        setCurrentTabByTag(ss.curTab);
    }
}

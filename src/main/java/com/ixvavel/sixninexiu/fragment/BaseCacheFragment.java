package com.ixvavel.sixninexiu.fragment;

/**
 * Base of the Kotlin pages that look views up through kotlinx.android.synthetic. The synthetic
 * plugin gives each subclass its own per-id view cache (_$_findCachedViewById) and clears it in
 * onDestroyView, so a new view never gets views from the old one.
 */
public abstract class BaseCacheFragment extends BaseFragment {

    public abstract boolean prepareData();
}

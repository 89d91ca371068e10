package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import java.util.HashMap;

/**
 * Caches findViewById results per id for the current view. onDestroyView clears the cache, so a
 * new view never gets views from the old one.
 */
public abstract class BaseCacheFragment extends BaseFragment {
    private HashMap viewCache;

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result is stored but counts as a miss, so ids absent from the view are looked up
        // again. With no view, returns null without caching.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public abstract boolean prepareData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}

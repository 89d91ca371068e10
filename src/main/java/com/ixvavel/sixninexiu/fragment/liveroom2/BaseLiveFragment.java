/*
 * Base fragment that inflates its layout from getLayoutId only once and reuses that root view,
 * then runs the empty setupViews and bindViews hooks, and runs initData after the view is created;
 * subclasses fill in these hooks.
 */
package com.ixvavel.sixninexiu.fragment.liveroom2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvavel.sixninexiu.fragment.BaseFragment;

public abstract class BaseLiveFragment extends BaseFragment {

    public View rootView6;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Later calls reuse rootView6 without inflating again, but setupViews and bindViews still
        // run on every call.
        if (null ==rootView6){
            rootView6 = inflater.inflate(getLayoutId(), null);
        }
        setupViews();
        bindViews(rootView6);
        return rootView6;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after the superclass has finished onViewCreated, so it comes after
        // bindViews.
        initData();
    }


    public void setupViews() {

    }

    public void bindViews(View rootView) {

    }

    public void initData() {

    }

    abstract public int getLayoutId();
}

package com.ixvavel.sixninexiu.fragment;

import android.view.View;

import com.ixvavel.sixninexiu.view.ResizeLayout;

class KeyboardVisibilityListener
    implements ResizeLayout.KeyboardListener
{

    final VideoInfoFragment owner;

    @Override
    public void onKeyboardHeightChanged(int i)
    {
    }

    @Override
    public void onKeyboardHidden()
    {
        View panelView = owner.customGiftNumLayout;
        // Only a keyboard hide is handled, and only while the custom gift number input exists and
        // is on screen. Height changes and shows are ignored.
        if(panelView != null && panelView.isShown())
            owner.resetGiftInput();
    }

    @Override
    public void onKeyboardShown()
    {
    }

    KeyboardVisibilityListener(VideoInfoFragment videoinfofragment)
    {
        owner = videoinfofragment;
    }
}

package com.ixvavel.sixninexiu.fragment;

class SetTextRunnable implements Runnable {
    final TitleChromeClient owner;
    final String text;

    SetTextRunnable(TitleChromeClient owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    /**
     * The page is marked loaded even when text is null.
     */
    public void run() {
        owner.fragment.isLoaded = true;
        // text only decides whether to set the title. The value shown comes from helpJson, where the chrome client stores the title.
        if (text != null) {
            owner.fragment.titleView.setText(owner.fragment.helpJson);
        }
    }
}

package com.ixvavel.sixninexiu.fragment;

class ReloadRunnable implements Runnable{
    final CommentPostHandler owner;

    ReloadRunnable(CommentPostHandler owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // Reaches two owners up from CommentPostHandler and refreshes there.
        owner.owner.owner.refresh();
    }
}

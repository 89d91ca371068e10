package com.ixvavel.sixninexiu.fragment;

class ReloadRunnable implements Runnable{
    final CommentPostHandler owner;

    ReloadRunnable(CommentPostHandler owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // Reloads the first comment page of the fragment that posted the comment.
        owner.owner.loadComments(true);
    }
}

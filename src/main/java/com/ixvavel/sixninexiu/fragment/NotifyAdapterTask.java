package com.ixvavel.sixninexiu.fragment;

class NotifyAdapterTask implements Runnable {

    final FamilyMemberResponseHandler2 owner;

    NotifyAdapterTask(FamilyMemberResponseHandler2 owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        // The adapter may not exist when the task runs, so a null adapter is skipped.
        if(owner.owner.adapter != null){
            owner.owner.adapter.notifyDataSetChanged();
        }
    }
}

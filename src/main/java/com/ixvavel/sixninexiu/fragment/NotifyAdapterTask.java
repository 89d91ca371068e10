/*
 * Runnable that tells the family member search adapter its data changed, reaching the fragment
 * through the response handler's owner; a null adapter is skipped.
 */
package com.ixvavel.sixninexiu.fragment;

class NotifyAdapterTask implements Runnable {

    final FamilyMemberSearchResponseHandler owner;

    NotifyAdapterTask(FamilyMemberSearchResponseHandler owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if(owner.owner.adapter != null){
            owner.owner.adapter.notifyDataSetChanged();
        }
    }
}

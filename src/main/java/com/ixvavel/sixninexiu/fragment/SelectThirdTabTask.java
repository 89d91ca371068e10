/*
 * Runnable that switches the owning LiveHallFragment's view pager to the page at index 3, which is
 * the fourth page counting from zero.
 */
package com.ixvavel.sixninexiu.fragment;

class SelectThirdTabTask implements Runnable {

    final LiveHallFragment owner;
    SelectThirdTabTask(LiveHallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.viewPager.setCurrentItem(3);
   }
}

/*
 * Reloads the discovery page from page 0 with loadData(0, true), then calls registerListeners and
 * loadTopics, in that order.
 */
package com.ixvavel.sixninexiu.fragment;

class DiscoveryRefreshTask implements Runnable{
    final DiscoveryFragment fragment;
    @Override
    public void run() {
        fragment.loadData(0, true);
        fragment.registerListeners();
        fragment.loadTopics();
    }

    DiscoveryRefreshTask(DiscoveryFragment f){ fragment=f;}
}

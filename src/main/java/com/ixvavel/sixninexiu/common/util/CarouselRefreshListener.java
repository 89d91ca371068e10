/*
 * Refresh callback that clears the controller's bgImageUrl, then calls saveAnnouncement with a
 * null item and both flags false.
 */
package com.ixvavel.sixninexiu.common.util;

class CarouselRefreshListener implements CarouselController.RefreshCallback {
    final CarouselController carouselController;

    CarouselRefreshListener(CarouselController carouselController){
        this.carouselController = carouselController;
    }

    @Override
    public void onRefresh() {
        carouselController.bgImageUrl = "";
        carouselController.saveAnnouncement(null,
                false, false);
    }
}

package com.ixvavel.sixninexiu.audio;

/**
 * Each run calls startRotateAnimation on the view it was built with.
 */
final class NewSayHelloRunnable implements Runnable {
    final NewDynamicSayHelloView sayHelloView;

    NewSayHelloRunnable(NewDynamicSayHelloView sayHelloView) {
        this.sayHelloView = sayHelloView;
    }

    @Override
    public final void run() {
        this.sayHelloView.startRotateAnimation();
    }
}

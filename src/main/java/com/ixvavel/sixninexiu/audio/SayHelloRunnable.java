package com.ixvavel.sixninexiu.audio;

/**
 * Each run calls startRotateAnimation on the view it was built with.
 */
final class SayHelloRunnable implements Runnable {

    SayHelloRunnable(DynamicSayHelloView sayHelloView) {
        this.sayHelloView = sayHelloView;
    }

    @Override
    public final void run() {
        this.sayHelloView.startRotateAnimation();
    }

    final DynamicSayHelloView sayHelloView;
}

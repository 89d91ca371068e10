package com.ixvavel.sixninexiu.audio;

/**
 * Each run calls kickStartAnimation on the view it was built with.
 */
final class SayHelloRunnable implements Runnable {

    SayHelloRunnable(DynamicSayHelloView sayHelloView) {
        this.sayHelloView = sayHelloView;
    }

    @Override
    public final void run() {
        DynamicSayHelloView.kickStartAnimation(this.sayHelloView);
    }

    final DynamicSayHelloView sayHelloView;
}

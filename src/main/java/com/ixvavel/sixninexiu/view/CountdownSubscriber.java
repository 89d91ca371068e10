package com.ixvavel.sixninexiu.view;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Runs the confession wall's countdown: the subscription is kept in countdownTimer so that
 * cancelCountdown can stop it, and the field is cleared when the run ends.
 */
class CountdownSubscriber implements Subscriber<Long> {
    final QixiConfessionWallView view;

    CountdownSubscriber(QixiConfessionWallView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Subscription s) {
        view.countdownTimer = s;
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(Long tick) {
    }

    @Override
    public void onError(Throwable t) {
        view.countdownTimer = null;
    }

    @Override
    public void onComplete() {
        view.countdownTimer = null;
    }
}

// Stand-in for Novate's BaseSubscriber (not served): an rx.Subscriber that hands errors on as com.tamic.novate.Throwable.
package com.tamic.novate;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
    }

    /**
     * The error is handed on wrapped, then onCompleted runs too, so the clean-up a subclass keeps
     * there (hiding a loading view) also happens when the request fails.
     */
    @Override
    public void onError(java.lang.Throwable e) {
        onError(new Throwable(e));
        onCompleted();
    }

    public abstract void onError(Throwable e);
}

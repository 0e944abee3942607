// Stand-in for novate's BaseSubscriber (novate is served by no registry): an RxJava 1 subscriber
// whose errors arrive wrapped as com.tamic.novate.Throwable.
package com.tamic.novate;

import android.content.Context;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    public BaseSubscriber(Context context) {
    }

    public abstract void onError(Throwable e);

    @Override
    public void onError(java.lang.Throwable e) {
        onError(new Throwable(e));
    }

    @Override
    public void onCompleted() {
    }
}

package com.taltetec.safetycontrol.base;

import android.content.Context;

import com.tamic.novate.BaseSubscriber;

/**
 * The app's subscriber for Novate calls: callers give onNext and onError.
 */
public abstract class MyBaseSubscriber<T> extends BaseSubscriber<T> {

    public MyBaseSubscriber(Context context) {
        super(context);
    }
}

package com.yuntongxun.ecsdk.core;

import android.content.Context;

/**
 * Base of the SDK's call services: the Context they work in.
 */
public abstract class BaseCallService {

    protected Context context;

    protected BaseCallService(Context context) {
        this.context = context;
    }
}

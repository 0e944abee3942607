// Stand-in for novate's callback.RxStringCallback (novate is served by no registry): receives an
// upload's answer as text, with the request's tag.
package com.tamic.novate.callback;

import com.tamic.novate.Throwable;

public abstract class RxStringCallback {

    public abstract void onNext(Object tag, String response);

    public abstract void onError(Object tag, Throwable e);

    public abstract void onCancel(Object tag, Throwable e);
}

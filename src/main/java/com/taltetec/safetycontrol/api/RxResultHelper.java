package com.taltetec.safetycontrol.api;

import com.taltetec.safetycontrol.exception.ErrorCount;
import com.taltetec.safetycontrol.exception.ServerException;

import rx.Observable;

public class RxResultHelper {

    /**
     * Passes the server's answer on; an empty answer becomes a ServerException.
     */
    public static <T> Observable.Transformer<T, T> handleResult() {
        return observable -> observable.flatMap(result -> result == null
                ? Observable.<T>error(new ServerException(ErrorCount.NETERROR))
                : Observable.just(result));
    }
}

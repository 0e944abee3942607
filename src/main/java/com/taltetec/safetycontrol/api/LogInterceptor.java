/*
 * Logs each HTTP exchange passing through the OkHttp chain: method, address, response code and the
 * time spent waiting for the response.
 */
package com.taltetec.safetycontrol.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Integer division from nanoseconds, so 2,500,000 ns is logged as 2 ms.
        long ms = (System.nanoTime() - start) / 1000000;
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + " ms)");
        return response;
    }
}

/*
 * Builds the Novate HTTP client from Constants.TestUrl with logging, an SSL socket factory and a
 * hostname verifier, then creates the HttpApi proxy from it. Each getter call builds a fresh
 * client, so the fields only keep the most recent instance.
 */
package com.taltetec.safetycontrol.api;

import android.content.Context;

import com.taltetec.safetycontrol.utils.SSLHelper;
import com.taltetec.safetycontrol.utils.UnSafeHostnameVerifier;
import com.tamic.novate.Novate;

public class NovateInit {

    Context context;

    public NovateInit(Context context) {
        this.context = context;
    }

    HttpApi mHttpApi;

    /**
     * Calls getNovate, so each call builds a new client and a new proxy and overwrites any value
     * given to setmHttpApi.
     */
    public HttpApi getmHttpApi() {
        mHttpApi = getNovate().create(HttpApi.class);
        return mHttpApi;
    }

    public void setmHttpApi(HttpApi mHttpApi) {
        this.mHttpApi = mHttpApi;
    }

    Novate novate;

    /**
     * Builds a new client on each call and replaces any value given to setNovate; the context is
     * passed to both the builder and SSLHelper.
     */
    public Novate getNovate() {
        novate = new Novate.Builder(context)
                .baseUrl(Constants.TestUrl)
                .addInterceptor(new LogInterceptor())
                .addSSLSocketFactory(SSLHelper.getSSLCertifcation(context))
                .addHostnameVerifier(new UnSafeHostnameVerifier())
                .build();
        return novate;
    }

    public void setNovate(Novate novate) {
        this.novate = novate;
    }
}

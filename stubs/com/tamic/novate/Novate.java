// Stand-in for novate's Novate (novate is served by no registry): a Retrofit 2 client over
// OkHttp 3 with RxJava 1 calls and Gson bodies; requests run on an io thread and their results
// reach the Android main thread.
package com.tamic.novate;

import android.content.Context;

import com.tamic.novate.callback.RxStringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class Novate {

    private final Retrofit retrofit;

    private Novate(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public <T> void call(Observable<T> observable, BaseSubscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Posts the file as the multipart part "file" to the url and hands the answer's text to the
     * callback, with the url as its tag.
     */
    public void rxUploadWithPart(String url, File file, RxStringCallback callback) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        retrofit.create(UploadService.class).upload(url, part)
                .map(response -> {
                    try {
                        return response.string();
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> callback.onNext(url, text), e -> callback.onError(url, new Throwable(e)));
    }

    interface UploadService {
        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @Part MultipartBody.Part file);
    }

    public static class Builder {

        private String baseUrl;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private SSLSocketFactory sslSocketFactory;
        private HostnameVerifier hostnameVerifier;

        /**
         * The context is ignored here, whereas the library's Builder keeps it for its own use.
         */
        public Builder(Context context) {
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * A factory built on the platform's trust managers (OkHttp is given the same).
         */
        public Builder addSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public Builder addHostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Novate build() {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                client.addInterceptor(interceptor);
            }
            if (sslSocketFactory != null) {
                client.sslSocketFactory(sslSocketFactory, platformTrustManager());
            }
            if (hostnameVerifier != null) {
                client.hostnameVerifier(hostnameVerifier);
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return new Novate(retrofit);
        }

        private static X509TrustManager platformTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                return (X509TrustManager) factory.getTrustManagers()[0];
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
